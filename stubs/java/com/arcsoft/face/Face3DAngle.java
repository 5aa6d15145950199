// Stand-in for the ArcFace SDK (vendor download, not served by the registry): the head angles of one face, in degrees.
package com.arcsoft.face;

public class Face3DAngle {
    private float yaw;
    private float pitch;

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }
}
