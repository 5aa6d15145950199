/*
 * Holds two lists of module entries, baseApplication and otherApplication, and each element
 * carries the same four fields: an int id, an icon, an intro and a name. The two nested types are
 * separate classes with identical shapes, so an element of one list cannot go into the other
 * without copying its fields.
 */
package com.norvatro.smartcampus.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable is imported but not implemented here. Only OtherApplicationBean elements can go
 * through Java serialization; this container and BaseApplicationBean cannot.
 */
public class HomePageResult {

    private List<BaseApplicationBean> baseApplication;
    private List<OtherApplicationBean> otherApplication;

    public List<BaseApplicationBean> getBaseApplication() {
        return baseApplication;
    }

    public List<OtherApplicationBean> getOtherApplication() {
        return otherApplication;
    }

    /**
     * The given list reference is stored without a copy, so later changes the caller makes to that
     * list show through getBaseApplication. A null argument makes the getter return null.
     */
    public void setBaseApplication(List<BaseApplicationBean> baseApplication) {
        this.baseApplication = baseApplication;
    }

    public void setOtherApplication(List<OtherApplicationBean> otherApplication) {
        this.otherApplication = otherApplication;
    }

    public static class BaseApplicationBean {

        private int appModuleId;
        private String moduleIcon;
        private String moduleIntro;
        private String moduleName;

        public int getAppModuleId() {
            return appModuleId;
        }

        public String getModuleIcon() {
            return moduleIcon;
        }

        public String getModuleIntro() {
            return moduleIntro;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setAppModuleId(int appModuleId) {
            this.appModuleId = appModuleId;
        }

        public void setModuleIcon(String moduleIcon) {
            this.moduleIcon = moduleIcon;
        }

        public void setModuleIntro(String moduleIntro) {
            this.moduleIntro = moduleIntro;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }
    }

    public static class OtherApplicationBean implements Serializable{

        private int appModuleId;
        private String moduleIcon;
        private String moduleIntro;
        private String moduleName;

        public int getAppModuleId() {
            return appModuleId;
        }

        public String getModuleIcon() {
            return moduleIcon;
        }

        public String getModuleIntro() {
            return moduleIntro;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setAppModuleId(int appModuleId) {
            this.appModuleId = appModuleId;
        }

        public void setModuleIcon(String moduleIcon) {
            this.moduleIcon = moduleIcon;
        }

        public void setModuleIntro(String moduleIntro) {
            this.moduleIntro = moduleIntro;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }
    }
}
