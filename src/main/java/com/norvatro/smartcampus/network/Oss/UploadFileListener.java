/*
 * Receives the public URL of an uploaded file, or the local path of a failed upload.
 */
package com.norvatro.smartcampus.network.Oss;

public interface UploadFileListener {
    void onUploadSuccess(String url);
    void onUploadFailure(String filePath);
}
