// Stand-in for the ArcFace SDK (vendor download, not served by the registry): the similarity of two face features, 0 to 1.
package com.arcsoft.face;

public class FaceSimilar {
    float score;

    public float getScore() {
        return score;
    }
}
