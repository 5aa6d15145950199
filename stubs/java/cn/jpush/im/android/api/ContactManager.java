// Stand-in for the JMessage IM SDK (cn.jiguang.sdk:jmessage, not served by the registry): answers to friend
// invitations held by the in-process IM service (model.ImServer); accepting makes the two users friends.
package cn.jpush.im.android.api;

import cn.jpush.im.android.api.model.ImServer;
import cn.jpush.im.api.BasicCallback;

public class ContactManager {

    public static void acceptInvitation(String userName, String appKey, BasicCallback callback) {
        int code = ImServer.answerInvitation(userName, true);
        callback.gotResult(code, ImServer.describe(code));
    }

    public static void declineInvitation(String userName, String appKey, String reason, BasicCallback callback) {
        int code = ImServer.answerInvitation(userName, false);
        callback.gotResult(code, ImServer.describe(code));
    }
}
