// Stand-in for the JMessage IM SDK (cn.jiguang.sdk:jmessage, not served by the registry): upload/download progress, 0 to 1.
package cn.jpush.im.android.api.callback;

public abstract class ProgressUpdateCallback {
    public abstract void onProgressUpdate(double progress);
}
