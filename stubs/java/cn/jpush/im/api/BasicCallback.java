// Stand-in for the JMessage IM SDK (cn.jiguang.sdk:jmessage, not served by the registry): result of a call to the
// in-process IM service: status 0 on success, another code with a description otherwise.
package cn.jpush.im.api;

public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
