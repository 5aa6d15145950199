// Stand-in for the JMessage IM SDK (cn.jiguang.sdk:jmessage, not served by the registry): the client calls,
// answered by the in-process IM service (model.ImServer) at once, on the calling thread; the user and group lookups
// answer afterwards on the main thread, as the SDK's do (the screens ask before they find their views).
package cn.jpush.im.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.callback.GetGroupIDListCallback;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.callback.IntegerCallback;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.GroupMemberInfo;
import cn.jpush.im.android.api.model.ImServer;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

public class JMessageClient {

    /** Loads the service's state afresh from its seed file. */
    public static void init(Context context) {
        ImServer.load();
    }

    public static void login(String userName, String password, BasicCallback callback) {
        ImServer.login(userName, password, callback);
    }

    public static void logout() {
        ImServer.logout();
    }

    public static UserInfo getMyInfo() {
        return ImServer.myInfo();
    }

    public static void getUserInfo(String userName, String appKey, GetUserInfoCallback callback) {
        UserInfo user = ImServer.user(userName);
        // The appKey argument is ignored, so a name is looked up only among the in-process
        // service's users. In the SDK an appKey names a user of another app, and null means the
        // app's own.
        int code = user == null ? ImServer.USER_NOT_EXIST : 0;
        later(() -> callback.gotResult(code, ImServer.describe(code), user));
    }

    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        result(ImServer.updateMyInfo(field, info), callback);
    }

    public static void updateUserAvatar(File avatar, BasicCallback callback) {
        result(ImServer.updateAvatar(avatar), callback);
    }

    public static void getNoDisturbGlobal(IntegerCallback callback) {
        Integer state = ImServer.noDisturbGlobal();
        int code = state == null ? ImServer.NOT_LOGGED_IN : 0;
        callback.gotResult(code, ImServer.describe(code), state);
    }

    public static void setNoDisturbGlobal(int noDisturb, BasicCallback callback) {
        result(ImServer.setNoDisturbGlobal(noDisturb), callback);
    }

    public static List<Conversation> getConversationList() {
        return ImServer.conversationList();
    }

    public static Conversation getGroupConversation(long groupId) {
        return ImServer.groupConversation(groupId);
    }

    public static boolean deleteGroupConversation(long groupId) {
        return ImServer.deleteGroupConversation(groupId);
    }

    public static void getGroupIDList(GetGroupIDListCallback callback) {
        List<Long> ids = ImServer.groupIdList();
        int code = ids == null ? ImServer.NOT_LOGGED_IN : 0;
        later(() -> callback.gotResult(code, ImServer.describe(code), ids));
    }

    public static void getGroupInfo(long groupId, GetGroupInfoCallback callback) {
        GroupInfo group = ImServer.group(groupId);
        int code = group == null ? ImServer.GROUP_NOT_EXIST : 0;
        later(() -> callback.gotResult(code, ImServer.describe(code), group));
    }

    public static void getGroupMembers(long groupId, RequestCallback<List<GroupMemberInfo>> callback) {
        List<GroupMemberInfo> members = ImServer.members(groupId);
        int code = members == null ? ImServer.GROUP_NOT_EXIST : 0;
        later(() -> callback.gotResult(code, ImServer.describe(code), members));
    }

    public static Message createGroupTextMessage(long groupId, String text) {
        return ImServer.createGroupMessage(groupId, new TextContent(text));
    }

    public static Message createGroupVoiceMessage(long groupId, File voiceFile, int duration) throws FileNotFoundException {
        return ImServer.createGroupMessage(groupId, new VoiceContent(voiceFile, duration));
    }

    public static void sendMessage(Message message) {
        ImServer.send(message);
    }

    public static void registerEventReceiver(Object receiver) {
        ImServer.register(receiver);
    }

    public static void unRegisterEventReceiver(Object receiver) {
        ImServer.unregister(receiver);
    }

    private static void later(Runnable answer) {
        // The answer is posted even when the caller is already on the main thread, so it always
        // runs after the caller returns.
        new Handler(Looper.getMainLooper()).post(answer);
    }

    private static void result(int code, BasicCallback callback) {
        callback.gotResult(code, ImServer.describe(code));
    }
}
