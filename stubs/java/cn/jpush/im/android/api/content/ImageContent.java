// Stand-in for the JMessage IM SDK (cn.jiguang.sdk:jmessage, not served by the registry): an image message; it keeps the
// local path of the picture, which also serves as its thumbnail. No network: the service is in-process, so
// every member reads the same file and a "download" hands that file back.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.ImServer;
import cn.jpush.im.android.api.model.Message;

import java.io.File;
import java.io.FileNotFoundException;

public class ImageContent extends MessageContent {
    private final String localPath;

    public ImageContent(File file) throws FileNotFoundException {
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException(String.valueOf(file));
        }
        this.localPath = file.getAbsolutePath();
    }

    /** Runs the callback at once, on the calling thread. */
    public static void createImageContentAsync(File file, CreateImageContentCallback callback) {
        try {
            callback.gotResult(0, ImServer.describe(0), new ImageContent(file));
        } catch (FileNotFoundException e) {
            callback.gotResult(ImServer.FILE_NOT_FOUND, ImServer.describe(ImServer.FILE_NOT_FOUND), null);
        }
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getLocalThumbnailPath() {
        return localPath;
    }

    public void downloadThumbnailImage(Message message, DownloadCompletionCallback callback) {
        ImServer.download(message, localPath, callback);
    }

    public void downloadOriginImage(Message message, DownloadCompletionCallback callback) {
        ImServer.download(message, localPath, callback);
    }

    @Override
    public ContentType getContentType() {
        return ContentType.image;
    }

    public abstract static class CreateImageContentCallback {
        public abstract void gotResult(int responseCode, String responseMessage, ImageContent imageContent);
    }
}
