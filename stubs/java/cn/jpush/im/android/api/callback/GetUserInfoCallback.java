// Stand-in for the JMessage IM SDK (cn.jiguang.sdk:jmessage, not served by the registry): one user.
package cn.jpush.im.android.api.callback;

import cn.jpush.im.android.api.model.UserInfo;

public abstract class GetUserInfoCallback {
    public abstract void gotResult(int responseCode, String responseMessage, UserInfo info);
}
