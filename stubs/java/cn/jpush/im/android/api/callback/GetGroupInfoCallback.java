// Stand-in for the JMessage IM SDK (cn.jiguang.sdk:jmessage, not served by the registry): one group.
package cn.jpush.im.android.api.callback;

import cn.jpush.im.android.api.model.GroupInfo;

public abstract class GetGroupInfoCallback {
    public abstract void gotResult(int responseCode, String responseMessage, GroupInfo groupInfo);
}
