// Stand-in for the ArcFace SDK (vendor download, not served by the registry): the result codes the face engine returns.
package com.arcsoft.face;

public class ErrorInfo {
    public static final int MOK = 0;
    public static final int MERR_INVALID_PARAM = 2;
}
