// Stand-in for the ArcFace SDK (vendor download, not served by the registry): the head angles of one face, in degrees,
// as FaceEngine.process works them out (roll is 0).
package com.arcsoft.face;

public class Face3DAngle {
    float yaw;
    float pitch;

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }
}
