// Stand-in for android_extend (helper library of the ArcFace demo, not served by the registry): a byte stream that
// hands out the bytes written to it.
package com.guo.android_extend.java;

import java.io.ByteArrayOutputStream;

public class ExtByteArrayOutputStream extends ByteArrayOutputStream {

    public byte[] getByteArray() {
        return toByteArray();
    }
}
