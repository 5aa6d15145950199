// Stand-in for the ArcFace SDK (vendor download, not served by the registry): the engine's detect mode.
package com.arcsoft.face.enums;

public enum DetectMode {
    ASF_DETECT_MODE_VIDEO
}
