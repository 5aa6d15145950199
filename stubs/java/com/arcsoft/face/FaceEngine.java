// Stand-in for the ArcFace SDK (vendor download, not served by the registry): a plain engine without the native
// library. Init succeeds; no face detector runs, so camera frames are reported without faces; a feature is the face
// area's brightness sampled on a grid, and two features compare by the correlation of their samples.
package com.arcsoft.face;

import android.content.Context;
import android.graphics.Rect;

import com.arcsoft.face.enums.DetectMode;

import java.util.List;

public class FaceEngine {
    public static final int ASF_FACE_DETECT = 0x1;
    public static final int ASF_FACE_RECOGNITION = 0x4;
    public static final int ASF_AGE = 0x8;
    public static final int ASF_GENDER = 0x10;
    public static final int ASF_FACE3DANGLE = 0x20;
    public static final int ASF_LIVENESS = 0x80;
    public static final int ASF_OP_270_ONLY = 0x3;
    public static final int CP_PAF_NV21 = 0x802;

    private static final int FEATURE_SIDE = 16;

    private int processedFaces;

    public int init(Context context, DetectMode detectMode, int detectFaceOrientPriority, int detectFaceScaleVal,
                    int detectFaceMaxNum, int combinedMask) {
        return ErrorInfo.MOK;
    }

    public int unInit() {
        return ErrorInfo.MOK;
    }

    public static int getVersion(VersionInfo versionInfo) {
        versionInfo.version = "stand-in";
        return ErrorInfo.MOK;
    }

    public int detectFaces(byte[] data, int width, int height, int format, List<FaceInfo> faceInfoList) {
        faceInfoList.clear();
        return ErrorInfo.MOK;
    }

    public int process(byte[] data, int width, int height, int format, List<FaceInfo> faceInfoList, int combinedMask) {
        processedFaces = faceInfoList.size();
        return ErrorInfo.MOK;
    }

    /**
     * No angle estimator runs here, so only an empty process gives a (empty) result.
     */
    public int getFace3DAngle(List<Face3DAngle> face3DAngleList) {
        face3DAngleList.clear();
        return processedFaces == 0 ? ErrorInfo.MOK : ErrorInfo.MERR_UNSUPPORTED;
    }

    public int extractFaceFeature(byte[] data, int width, int height, int format, FaceInfo faceInfo, FaceFeature feature) {
        Rect rect = new Rect(faceInfo.getRect());
        if (data == null || data.length < width * height || !rect.intersect(0, 0, width, height)) {
            return ErrorInfo.MERR_INVALID_PARAM;
        }
        // The luma plane comes first in NV21.
        byte[] samples = new byte[FEATURE_SIDE * FEATURE_SIDE];
        for (int y = 0; y < FEATURE_SIDE; y++) {
            for (int x = 0; x < FEATURE_SIDE; x++) {
                samples[y * FEATURE_SIDE + x] = data[(rect.top + y * rect.height() / FEATURE_SIDE) * width
                        + rect.left + x * rect.width() / FEATURE_SIDE];
            }
        }
        feature.setFeatureData(samples);
        return ErrorInfo.MOK;
    }

    public int compareFaceFeature(FaceFeature feature1, FaceFeature feature2, FaceSimilar faceSimilar) {
        byte[] a = feature1.getFeatureData(), b = feature2.getFeatureData();
        if (a == null || b == null || a.length == 0 || a.length != b.length) {
            return ErrorInfo.MERR_INVALID_PARAM;
        }
        double meanA = 0, meanB = 0;
        for (int i = 0; i < a.length; i++) {
            meanA += (a[i] & 0xFF);
            meanB += (b[i] & 0xFF);
        }
        meanA /= a.length;
        meanB /= b.length;
        double cov = 0, varA = 0, varB = 0;
        for (int i = 0; i < a.length; i++) {
            double da = (a[i] & 0xFF) - meanA, db = (b[i] & 0xFF) - meanB;
            cov += da * db;
            varA += da * da;
            varB += db * db;
        }
        if (varA == 0 || varB == 0) {
            faceSimilar.score = java.util.Arrays.equals(a, b) ? 1f : 0f;
        } else {
            faceSimilar.score = (float) Math.max(0, cov / Math.sqrt(varA * varB));
        }
        return ErrorInfo.MOK;
    }
}
