// Stand-in for the JMessage IM SDK (cn.jiguang.sdk:jmessage, not served by the registry): the ids of the groups the user is in.
package cn.jpush.im.android.api.callback;

import java.util.List;

public abstract class GetGroupIDListCallback {
    public abstract void gotResult(int responseCode, String responseMessage, List<Long> groupIDList);
}
