/*
 * getFileUrlList() returns the list field itself, which is null if it was never set.
 */
package com.norvatro.smartcampus.bean.response;

import java.util.List;

/**
 * 上传文件后服务器返回的文件名
 */
public class UploadManyFileResult {
    private List<String> fileUrlList;

    public List<String> getFileUrlList() {
        return fileUrlList;
    }
}
