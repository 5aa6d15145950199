// Stand-in for the ArcFace SDK (vendor download, not served by the registry): a plain engine without the native
// library, reading the luma plane of the NV21 frame it is given, in the frame's own coordinates. Init succeeds.
// detectFaces finds one face: the bounding box of the pixels that stand out from the frame's background (its most
// common luma), so a flat frame has none. process works out each face's pose from its features, the pixels inside
// the face's outline that do not stand out (eyes, mouth): from the offset of the features' box centre to the face
// box centre, yaw = asin(2 dx / width) and pitch = asin(-2 dy / height) in degrees (features right of the centre
// give a positive yaw, above it a positive pitch), roll 0. A feature is the face box's luma histogram in 16 coarse
// bins, each bin's share of the box: a turn of the same face moves its eyes and mouth inside it, not their share. Two
// features score by how much their histograms overlap (1 for the same, low for a face of another brightness).
package com.arcsoft.face;

import android.content.Context;
import android.graphics.Rect;

import com.arcsoft.face.enums.DetectMode;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.util.ArrayList;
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

    private static final int FEATURE_BINS = 16;
    private static final int STANDS_OUT = 32;

    private final List<Face3DAngle> angles = new ArrayList<>();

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
        if (data == null || data.length < width * height) {
            return ErrorInfo.MERR_INVALID_PARAM;
        }
        int background = background(data, width, height);
        Rect face = new Rect(width, height, 0, 0);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (standsOut(data[y * width + x], background)) {
                    face.union(x, y, x + 1, y + 1);
                }
            }
        }
        if (face.left < face.right) {
            FaceInfo faceInfo = new FaceInfo();
            faceInfo.getRect().set(face);
            faceInfoList.add(faceInfo);
        }
        return ErrorInfo.MOK;
    }

    public int process(byte[] data, int width, int height, int format, List<FaceInfo> faceInfoList, int combinedMask) {
        angles.clear();
        if (data == null || data.length < width * height) {
            return ErrorInfo.MERR_INVALID_PARAM;
        }
        int background = background(data, width, height);
        for (FaceInfo faceInfo : faceInfoList) {
            Rect face = faceInfo.getRect();
            if (face.isEmpty() || !new Rect(0, 0, width, height).contains(face)) {
                angles.clear();
                return ErrorInfo.MERR_INVALID_PARAM;
            }
            // the features: in each row, the pixels between the face's first and last standing-out pixel that do not
            // stand out themselves
            Rect features = new Rect(face.right, face.bottom, face.left, face.top);
            for (int y = face.top; y < face.bottom; y++) {
                int from = face.left, to = face.right - 1;
                while (from < to && !standsOut(data[y * width + from], background)) {
                    from++;
                }
                while (to > from && !standsOut(data[y * width + to], background)) {
                    to--;
                }
                for (int x = from + 1; x < to; x++) {
                    if (!standsOut(data[y * width + x], background)) {
                        features.union(x, y, x + 1, y + 1);
                    }
                }
            }
            Face3DAngle angle = new Face3DAngle();
            if (features.left < features.right) {
                angle.yaw = degrees((features.left + features.right - face.left - face.right) / (float) face.width());
                angle.pitch = degrees((face.top + face.bottom - features.top - features.bottom) / (float) face.height());
            }
            angles.add(angle);
        }
        return ErrorInfo.MOK;
    }

    /**
     * One angle per face of the last process, in its order.
     */
    public int getFace3DAngle(List<Face3DAngle> face3DAngleList) {
        face3DAngleList.clear();
        face3DAngleList.addAll(angles);
        return ErrorInfo.MOK;
    }

    public int extractFaceFeature(byte[] data, int width, int height, int format, FaceInfo faceInfo, FaceFeature feature) {
        Rect rect = new Rect(faceInfo.getRect());
        if (data == null || data.length < width * height || !rect.intersect(0, 0, width, height)) {
            return ErrorInfo.MERR_INVALID_PARAM;
        }
        // The luma plane comes first in NV21. Each bin's share of the face box, in 65535ths, as two bytes.
        int[] counts = new int[FEATURE_BINS];
        for (int y = rect.top; y < rect.bottom; y++) {
            for (int x = rect.left; x < rect.right; x++) {
                counts[(data[y * width + x] & 0xFF) * FEATURE_BINS / 256]++;
            }
        }
        ByteBuffer shares = ByteBuffer.allocate(FEATURE_BINS * 2);
        for (int count : counts) {
            shares.putChar((char) (count * 0xFFFFL / (rect.width() * rect.height())));
        }
        feature.setFeatureData(shares.array());
        return ErrorInfo.MOK;
    }

    public int compareFaceFeature(FaceFeature feature1, FaceFeature feature2, FaceSimilar faceSimilar) {
        byte[] a = feature1.getFeatureData(), b = feature2.getFeatureData();
        if (a == null || b == null || a.length == 0 || a.length != b.length) {
            return ErrorInfo.MERR_INVALID_PARAM;
        }
        // the overlap of the two histograms: the shares they have in common
        CharBuffer sharesA = ByteBuffer.wrap(a).asCharBuffer(), sharesB = ByteBuffer.wrap(b).asCharBuffer();
        long overlap = 0, totalA = 0, totalB = 0;
        for (int i = 0; i < sharesA.limit(); i++) {
            overlap += Math.min(sharesA.get(i), sharesB.get(i));
            totalA += sharesA.get(i);
            totalB += sharesB.get(i);
        }
        faceSimilar.score = overlap == 0 ? 0f : (float) overlap / Math.max(totalA, totalB);
        return ErrorInfo.MOK;
    }

    /** The most common luma of the frame. */
    private static int background(byte[] data, int width, int height) {
        int[] counts = new int[256];
        for (int i = 0; i < width * height; i++) {
            counts[data[i] & 0xFF]++;
        }
        int background = 0;
        for (int luma = 1; luma < 256; luma++) {
            if (counts[luma] > counts[background]) {
                background = luma;
            }
        }
        return background;
    }

    private static boolean standsOut(byte luma, int background) {
        return Math.abs((luma & 0xFF) - background) > STANDS_OUT;
    }

    /** The angle whose sine is the offset (in half sizes of the face), in degrees. */
    private static float degrees(float offset) {
        return (float) Math.toDegrees(Math.asin(Math.max(-1, Math.min(1, offset))));
    }
}
