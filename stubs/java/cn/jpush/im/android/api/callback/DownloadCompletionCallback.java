// Stand-in for the JMessage IM SDK (cn.jiguang.sdk:jmessage, not served by the registry): the file a download produced.
package cn.jpush.im.android.api.callback;

import java.io.File;

public abstract class DownloadCompletionCallback {
    public abstract void onComplete(int responseCode, String responseMessage, File file);
}
