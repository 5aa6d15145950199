// Stand-in for the JMessage IM SDK (cn.jiguang.sdk:jmessage, not served by the registry): an int result (the no-disturb flag).
package cn.jpush.im.android.api.callback;

public abstract class IntegerCallback {
    public abstract void gotResult(int responseCode, String responseMessage, Integer value);
}
