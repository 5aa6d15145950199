// Stand-in for the JMessage IM SDK (cn.jiguang.sdk:jmessage, not served by the registry): a typed result.
package cn.jpush.im.android.api.callback;

public abstract class RequestCallback<T> {
    public abstract void gotResult(int responseCode, String responseMessage, T result);
}
