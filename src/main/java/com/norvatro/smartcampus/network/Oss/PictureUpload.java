/*
 * Uploads local image files to an OSS bucket through the OSS SDK and reports where each one ended
 * up. One OSS client is built per instance, and it gets temporary credentials from an STS token
 * server. addTask uploads a single file and reports to an UploadFileListener. addTasks starts one
 * asynchronous put per path, collects the object URLs and the failed paths until every put has
 * finished, then hands both lists to an UploadFilesListener. Every context passed in is cast to
 * Activity, because the single shared progress dialog is only shown, updated and dismissed through
 * runOnUiThread.
 */
package com.norvatro.smartcampus.network.Oss;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.IntelliApplication;
import com.norvatro.smartcampus.utils.DialogUtil;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.view.dialog.ProgressDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class PictureUpload {


    /**
     * Lazily filled by getInstance; the constructor is public as well, so other instances can
     * still be created directly.
     */
    private static PictureUpload pictureUpload;
    /**
     * Built once in the constructor and used for every put this instance starts.
     */
    private OSS oss;
    /**
     * Token endpoint that the credential provider queries for temporary STS credentials.
     */
    String stsServer = "https://sts-server.example:8888/smart-campus-tool/sts/osstoken";
    /**
     * Used both to build the client and to compose the public object URL in getOSSFileUrl.
     */
    private String endpoint = "oss-cn-hangzhou.aliyuncs.com";
    // bucket名称
    private String bucket = "example-front-bucket";
    // 计数器
    private int number = 0;
    // 成功文件列表
    private List<String> success = new ArrayList<>();
    // 失败文件列表
    private List<String> failure = new ArrayList<>();
    // oss异步任务
    private List<OSSAsyncTask> ossAsyncTasks = new ArrayList<>();
    // 进度对话框
    private ProgressDialog progressDialog;
    // 单个文件上传监听
    private UploadFileListener uploadFileListener;
    // 多个文件上传监听
    private UploadFilesListener uploadFilesListener;
    /**
     * Field initializers run before the constructor body, so the provider already exists when the
     * constructor builds the OSSClient; it reads stsServer, which is declared and initialised
     * above it.
     */
    private OSSCredentialProvider credentialProvider = new OSSAuthCredentialsProvider(stsServer);


    /**
     * 单例设计模式
     *
     * @return PictureUpload实例
     */
    public static PictureUpload getInstance() {
        if (pictureUpload == null) {
            pictureUpload = new PictureUpload();
        }
        return pictureUpload;
    }

    /**
     * 构造函数
     */
    public PictureUpload() {

        // Every put made by this client uses 15-second connection and socket timeouts, at most 9
        // concurrent requests and up to 2 retries after an error.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(9);
        conf.setMaxErrorRetry(2);
        oss = new OSSClient(IntelliApplication.getInstance(), endpoint, credentialProvider, conf);
    }

    /**
     * 获取图片上传成功后在OSS中的URL
     *
     * @param request 上传图片的请求
     * @return 图片在OSS中的URL
     */
    private String getOSSFileUrl(PutObjectRequest request) {
        return "http://" + bucket + "." + endpoint + "/" + request.getObjectKey();
    }

    /**
     * 显示（创建）进度对话框
     *
     * @param context 上下文
     */
    private void showProgressDialog(Context context) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is created only once and reused until dismissProgressDialog clears
                // the field; if it is already on screen, show is not called again.
                if(progressDialog == null) {
                    progressDialog = (ProgressDialog) DialogUtil.buildProgressDialog(
                            context, context.getResources().getString(R.string.uploading)
                    );
                    // Not cancelable, so the back button cannot close it while puts are running.
                    progressDialog.setCancelable(false);
                    if(progressDialog.isShowing()) {
                        return;
                    }
                }
                else {
                    progressDialog.setCancelable(false);
                    if(progressDialog.isShowing()) {
                        return;
                    }
                }
                progressDialog.show();
            }
        });
    }

    /**
     * 更新进度对话框
     *
     * @param context 上下文
     */
    private void updateProgressDialog(Context context, int progress) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Progress that arrives after the dialog was dismissed finds the field null and is
                // dropped.
                if(progressDialog != null) {
                    progressDialog.updateProgress(progress);
                }
            }
        });
    }

    /**
     * 关闭进度对话框
     *
     * @param context 上下文
     */
    private void dismissProgressDialog(Context context) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(progressDialog != null) {
                     progressDialog.dismiss();
                     // Clearing the field makes the next showProgressDialog build a fresh dialog.
                     progressDialog = null;
                }
            }
        });
    }

    /**
     * 添加图片上传任务
     *
     * @param context 上下文
     * @param folder 文件夹
     * @param uploadFilePath 上传图片的本地路径
     * @param uploadFileListener 上传监听
     */
    public void addTask(final Context context, String folder, String uploadFilePath, UploadFileListener uploadFileListener) {
        // This field is shared by all single-file calls, and the callbacks read it when they fire,
        // so a still-running earlier put reports to whichever listener the latest addTask stored.
        this.uploadFileListener = uploadFileListener;
        // Earlier tasks are forgotten here but not cancelled; they keep running, and cancelTasks
        // can no longer reach them.
        ossAsyncTasks.clear();
        File uploadFile = new File(uploadFilePath);
        String uuid = UUID.randomUUID().toString().replace("-", "");
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String dateString = simpleDateFormat.format(new Date());
        String fileName = uploadFile.getName();
        // Example: "IMG_01.JPG" yields "jpg". A name without a dot gives lastIndexOf -1, so start
        // index 0 makes the whole name the extension.
        String substring = fileName.substring(fileName.lastIndexOf(".") + 1);
        String extension = substring.toLowerCase();
        // Example: folder "avatar" gives "avatar/" followed by 32 hex digits, a yyyyMMddHHmmss
        // timestamp and ".jpg"; the UUID keeps keys unique even within the same second.
        String objectKey = folder + File.separator + uuid + dateString + "." + extension;
        ObjectMetadata metadata = new ObjectMetadata();
        // The local path travels in the request's user metadata so that onFailure can read it back
        // from the request.
        metadata.addUserMetadata("filePath", uploadFile.getPath());
        metadata.addUserMetadata("fileName", uploadFile.getName());
        metadata.addUserMetadata("objectKey", objectKey);
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, uploadFile.getPath(), metadata);
        showProgressDialog(context);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Example: 512 of 2048 bytes gives 512*100/2048 = 25. Multiplying before dividing
                // keeps the integer result from truncating to 0.
                int progress = (int)(currentSize * 100 / totalSize);
                updateProgressDialog(context, progress);
            }
        });
        // The dialog helpers post to the UI thread, so these callbacks may run on any thread.
        OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                dismissProgressDialog(context);
                String url = getOSSFileUrl(request);
                LogUtil.i("onSuccess(): " + url);
                PictureUpload.this.uploadFileListener.onUploadSuccess(url);
            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                dismissProgressDialog(context);
                // Reads back the path that was stored in the metadata when the request was built.
                String filePath = (String) request.getMetadata().getUserMetadata().get("filePath");
                PictureUpload.this.uploadFileListener.onUploadFailure(filePath);
            }
        });
        ossAsyncTasks.add(task);
    }

    /**
     * 添加图片上传任务
     *
     * @param context 上下文
     * @param folder 文件夹
     * @param uploadFilePaths 上传图片的本地路径集合
     * @param uploadFilesListener 多文件上传监听
     */
    public void addTasks(final Context context, String folder, List<String> uploadFilePaths, UploadFilesListener uploadFilesListener) {
        this.uploadFilesListener = uploadFilesListener;
        // Resets the batch state; the task list, both result lists and the counter describe only
        // this call.
        ossAsyncTasks.clear();
        success.clear();
        failure.clear();
        number = 0;
        // With an empty list no put starts, no dialog appears and the listener is never called.
        for(String uploadFilePath: uploadFilePaths) {
            File uploadFile = new File(uploadFilePath);
            String uuid = UUID.randomUUID().toString().replace("-", "");
            @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            String dateString = simpleDateFormat.format(new Date());
            String fileName = uploadFile.getName();
            String substring = fileName.substring(fileName.lastIndexOf(".") + 1);
            String extension = substring.toLowerCase();
            String objectKey = folder + File.separator + uuid + dateString + "." + extension;
            ObjectMetadata metadata = new ObjectMetadata();
            metadata.addUserMetadata("filePath", uploadFile.getPath());
            metadata.addUserMetadata("fileName", uploadFile.getName());
            metadata.addUserMetadata("objectKey", objectKey);
            PutObjectRequest put = new PutObjectRequest(bucket, objectKey, uploadFile.getPath(), metadata);
            // Called once per file, but it only creates and shows the dialog on the first call.
            showProgressDialog(context);
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    // Every put of the batch writes to the same dialog, so it shows the percentage
                    // of whichever file reported last.
                    int progress = (int)(currentSize * 100 / totalSize);
                    updateProgressDialog(context, progress);
                }
            });
            OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    String url = getOSSFileUrl(request);
                    LogUtil.i("onSuccess(): " + url);
                    // Puts can complete concurrently, up to nine at once, so the counter and lists
                    // are updated under the instance lock.
                    synchronized (PictureUpload.this) {
                    number++;
                    LogUtil.i("number: " + number);
                    success.add(url);
                    // Example: with 3 paths, two successes and one failure in any order bring
                    // number to 3, and whichever callback comes third reports both lists.
                    if(number == uploadFilePaths.size()) {
                        dismissProgressDialog(context);
                        PictureUpload.this.uploadFilesListener.onUploadComplete(success, failure);
                    }
                    else if(number > uploadFilePaths.size()) {
                        dismissProgressDialog(context);
                        cancelTasks();
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtil.showTipDialog(
                                        context,
                                        "异步上传图片顺序出错"
                                );
                            }
                        });
                    }
                    }
                }
                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // 两种异常通常只有一个非空
                    if (clientException != null) {
                        LogUtil.e("ClientException: " + clientException.getMessage());
                    }
                    if (serviceException != null) {
                        LogUtil.e("ServiceException: " + serviceException.getMessage());
                    }
                    synchronized (PictureUpload.this) {
                    number++;
                    // The path comes from the metadata set when the request was built, so failures
                    // are reported by local path, not by URL.
                    String filePath = (String) request.getMetadata().getUserMetadata().get("filePath");
                    failure.add(filePath);
                    if(number == uploadFilePaths.size()) {
                        dismissProgressDialog(context);
                        PictureUpload.this.uploadFilesListener.onUploadComplete(success, failure);
                    }
                    else if(number > uploadFilePaths.size()) {
                        dismissProgressDialog(context);
                        cancelTasks();
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtil.showTipDialog(
                                        context,
                                        "异步上传图片顺序出错"
                                );
                            }
                        });
                    }
                    }
                }
            });
            ossAsyncTasks.add(task);
        }
    }

    /**
     * 撤销未完成的图片上传任务
     */
    public void cancelTasks() {
        // Only the tasks of the latest addTask or addTasks call are listed here, and finished ones
        // are skipped.
        for(OSSAsyncTask task: ossAsyncTasks) {
            if (!task.isCompleted()) {
                task.cancel();
            }
        }
    }
}
