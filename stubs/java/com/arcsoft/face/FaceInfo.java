// Stand-in for the ArcFace SDK (vendor download, not served by the registry): one face found in a frame: its rectangle in frame coordinates.
package com.arcsoft.face;

import android.graphics.Rect;

public class FaceInfo {
    private final Rect rect = new Rect();

    public Rect getRect() {
        return rect;
    }
}
