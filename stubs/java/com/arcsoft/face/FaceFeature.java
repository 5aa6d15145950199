// Stand-in for the ArcFace SDK (vendor download, not served by the registry): the feature bytes extracted from one face.
package com.arcsoft.face;

public class FaceFeature {
    private byte[] featureData;

    public byte[] getFeatureData() {
        return featureData;
    }

    public void setFeatureData(byte[] featureData) {
        this.featureData = featureData;
    }
}
