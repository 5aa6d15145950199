/*
 * Receives, once per batch, the uploaded URLs and the local paths that failed.
 */
package com.norvatro.smartcampus.network.Oss;

import java.util.List;

public interface UploadFilesListener {
    // 文件上传完毕
    void onUploadComplete(List<String> success, List<String> failure);
}
