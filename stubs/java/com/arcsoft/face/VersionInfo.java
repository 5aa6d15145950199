// Stand-in for the ArcFace SDK (vendor download, not served by the registry): the engine version, filled by FaceEngine.getVersion.
package com.arcsoft.face;

public class VersionInfo {
    String version;

    @Override
    public String toString() {
        return version;
    }
}
