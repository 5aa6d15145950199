/*
 * Describes a release: version, size and notes as text, plus a download address; being
 * Serializable, it can pass whole in an Intent or Bundle.
 */
package com.norvatro.smartcampus.bean.response;

import java.io.Serializable;

/**
 * 版本检查：updateIf为0表示有新版本，isForceUpdate为0表示强制更新
 */
public class VersionCheckResult implements Serializable {
    /**
     * Both flags use 0 for yes, and a key missing from the response also leaves 0, which reads as
     * yes.
     */
    private int updateIf;
    private int isForceUpdate;
    private String versionNum;
    private String softwareSize;
    private String updateNotes;
    private String downloadAddress;

    public int getUpdateIf() {
        return updateIf;
    }

    public int getIsForceUpdate() {
        return isForceUpdate;
    }

    public String getVersionNum() {
        return versionNum;
    }

    public String getSoftwareSize() {
        return softwareSize;
    }

    public String getUpdateNotes() {
        return updateNotes;
    }

    public String getDownloadAddress() {
        return downloadAddress;
    }
}
