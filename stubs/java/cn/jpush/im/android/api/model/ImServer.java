// Stand-in for the JMessage IM SDK (cn.jiguang.sdk:jmessage, not served by the registry): the in-process IM
// service behind JMessageClient and ContactManager. It holds users, groups, each user's conversations and
// messages, no-disturb flags and friend invitations in memory, loaded by JMessageClient.init from the seed file
// cn/jpush/im/seed.json on the class path. A message sent is stored for every member; the other members get a
// copy that counts as unread and reaches their event receivers, or waits for their next login when they are
// offline. Unanswered friend invitations reach the invited user's receivers as ContactNotifyEvents after each
// login, on the main thread. A receiver belongs to the user logged in when it registered (or, registered before
// any login, to whoever is logged in), so the same process can act as several members in turn. Callbacks run at
// once, on the calling thread.
package cn.jpush.im.android.api.model;

import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.content.EventNotificationContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.event.ContactNotifyEvent;
import cn.jpush.im.android.api.event.ConversationRefreshEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.api.BasicCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

public final class ImServer {
    /** Result codes. Callers tell 0 from the rest, and GroupInfoActivity reads 898006 as "no such group". */
    public static final int NOT_LOGGED_IN = 871300;
    public static final int USER_NOT_EXIST = 801003;
    public static final int WRONG_PASSWORD = 801004;
    public static final int GROUP_NOT_EXIST = 898006;
    public static final int NOT_A_MEMBER = 898007;
    public static final int NO_INVITATION = 805001;
    public static final int FILE_NOT_FOUND = 871301;

    static String appKey;
    static final Map<String, UserInfo> users = new LinkedHashMap<>();
    static final Map<String, String> passwords = new HashMap<>();
    static final Map<Long, GroupInfo> groups = new LinkedHashMap<>();
    /** owner username -> group id -> that owner's conversation */
    static final Map<String, Map<Long, Conversation>> conversations = new HashMap<>();
    static final Map<String, Integer> noDisturbGlobal = new HashMap<>();
    /** invited username -> usernames of those who invited them */
    static final Map<String, Set<String>> invitations = new HashMap<>();
    static final Map<String, Set<String>> friends = new HashMap<>();
    /** receiver -> the username it belongs to, or null for "whoever is logged in" */
    static final Map<Object, String> receivers = new LinkedHashMap<>();
    static UserInfo me;

    private ImServer() {
    }

    public static String describe(int code) {
        switch (code) {
            case 0: return "Success";
            case NOT_LOGGED_IN: return "user not logged in";
            case USER_NOT_EXIST: return "user not exist";
            case WRONG_PASSWORD: return "invalid password";
            case GROUP_NOT_EXIST: return "group not exist";
            case NOT_A_MEMBER: return "user not in group";
            case NO_INVITATION: return "no such invitation";
            default: return "file not found";
        }
    }

    /** Drops all state and loads the seed afresh. */
    public static void load() {
        users.clear();
        passwords.clear();
        groups.clear();
        conversations.clear();
        noDisturbGlobal.clear();
        invitations.clear();
        friends.clear();
        receivers.clear();
        me = null;
        try (InputStream in = ImServer.class.getClassLoader().getResourceAsStream("cn/jpush/im/seed.json")) {
            JSONObject seed = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            appKey = seed.getString("appKey");
            JSONArray array = seed.getJSONArray("users");
            for (int i = 0; i < array.length(); i++) {
                JSONObject user = array.getJSONObject(i);
                String userName = user.getString("username");
                users.put(userName, new UserInfo(userName, user.getString("nickname"), null));
                passwords.put(userName, user.getString("password"));
            }
            array = seed.getJSONArray("groups");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                GroupInfo group = new GroupInfo(object.getLong("id"), object.getString("name"),
                        object.getJSONObject("description").toString());
                JSONArray members = object.getJSONArray("members");
                for (int j = 0; j < members.length(); j++) {
                    JSONObject member = members.getJSONObject(j);
                    group.members.add(new GroupMemberInfo(users.get(member.getString("username")),
                            member.optString("nickname", null)));
                }
                groups.put(group.groupID, group);
            }
            array = seed.getJSONArray("messages");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                MessageContent content = object.has("event") ? new EventNotificationContent(object.getString("event"))
                        : new TextContent(object.getString("text"));
                store(new Message(users.get(object.optString("from", null)), groups.get(object.getLong("group")),
                        content, object.getLong("time"), MessageDirect.send), false);
            }
            array = seed.getJSONArray("invitations");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                setOf(invitations, object.getString("to")).add(object.getString("from"));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read cn/jpush/im/seed.json", e);
        }
    }

    public static void login(String userName, String password, BasicCallback callback) {
        UserInfo user = users.get(userName);
        if (user == null) {
            callback.gotResult(USER_NOT_EXIST, describe(USER_NOT_EXIST));
            return;
        }
        if (!passwords.get(userName).equals(password)) {
            callback.gotResult(WRONG_PASSWORD, describe(WRONG_PASSWORD));
            return;
        }
        me = user;
        callback.gotResult(0, describe(0));
        boolean refreshed = false;
        for (Conversation conversation : conversationsOf(userName).values()) {
            if (!conversation.offline.isEmpty()) {
                post(userName, new OfflineMessageEvent(new ArrayList<>(conversation.offline)));
                conversation.offline.clear();
                refreshed = true;
            }
        }
        if (refreshed) {
            post(userName, new ConversationRefreshEvent());
        }
        for (String from : setOf(invitations, userName)) {
            ContactNotifyEvent event = new ContactNotifyEvent(from, appKey);
            new Handler(Looper.getMainLooper()).post(() -> post(userName, event));
        }
    }

    public static void logout() {
        me = null;
    }

    /** A copy of the logged-in user, or null. */
    public static UserInfo myInfo() {
        return me == null ? null : new UserInfo(me.userName, me.nickname, me.avatarPath);
    }

    public static UserInfo user(String userName) {
        return users.get(userName);
    }

    public static int updateMyInfo(UserInfo.Field field, UserInfo info) {
        if (me == null) {
            return NOT_LOGGED_IN;
        }
        if (field == UserInfo.Field.nickname) {
            me.nickname = info.getNickname();
        }
        return 0;
    }

    public static int updateAvatar(File file) {
        if (me == null) {
            return NOT_LOGGED_IN;
        }
        if (file == null || !file.isFile()) {
            return FILE_NOT_FOUND;
        }
        me.avatarPath = file.getAbsolutePath();
        return 0;
    }

    public static Integer noDisturbGlobal() {
        return me == null ? null : noDisturbGlobal.containsKey(me.userName) ? noDisturbGlobal.get(me.userName) : 0;
    }

    public static int setNoDisturbGlobal(int noDisturb) {
        if (me == null) {
            return NOT_LOGGED_IN;
        }
        noDisturbGlobal.put(me.userName, noDisturb);
        return 0;
    }

    /** The logged-in user's conversations, latest message first; null when not logged in. */
    public static List<Conversation> conversationList() {
        if (me == null) {
            return null;
        }
        List<Conversation> list = new ArrayList<>(conversationsOf(me.userName).values());
        list.sort((a, b) -> Long.compare(time(b), time(a)));
        return list;
    }

    private static long time(Conversation conversation) {
        Message latest = conversation.getLatestMessage();
        return latest == null ? 0 : latest.createTime;
    }

    public static Conversation groupConversation(long groupId) {
        return me == null ? null : conversationsOf(me.userName).get(groupId);
    }

    public static boolean deleteGroupConversation(long groupId) {
        return me != null && conversationsOf(me.userName).remove(groupId) != null;
    }

    /** Ids of the groups the logged-in user is in; null when not logged in. */
    public static List<Long> groupIdList() {
        if (me == null) {
            return null;
        }
        List<Long> ids = new ArrayList<>();
        for (GroupInfo group : groups.values()) {
            if (group.getGroupMember(me.userName, null) != null) {
                ids.add(group.groupID);
            }
        }
        return ids;
    }

    public static GroupInfo group(long groupId) {
        return groups.get(groupId);
    }

    public static List<GroupMemberInfo> members(long groupId) {
        GroupInfo group = groups.get(groupId);
        return group == null ? null : new ArrayList<>(group.members);
    }

    public static Message createGroupMessage(long groupId, MessageContent content) {
        return new Message(me, groups.get(groupId), content, System.currentTimeMillis(), MessageDirect.send);
    }

    /** Stores the message for all members, then reports upload progress and the result to its callbacks. */
    public static void send(Message message) {
        int code = me == null ? NOT_LOGGED_IN : message.group == null ? GROUP_NOT_EXIST
                : message.group.getGroupMember(me.userName, null) == null ? NOT_A_MEMBER : 0;
        if (code == 0) {
            store(message, true);
            if (message.uploadProgressCallback != null) {
                message.uploadProgressCallback.onProgressUpdate(1.0);
            }
        }
        if (message.sendCompleteCallback != null) {
            message.sendCompleteCallback.gotResult(code, describe(code));
        }
    }

    /**
     * The sender keeps the message itself; every other member who has not blocked the group gets a received
     * copy counted as unread. A live message reaches the receivers of online members and waits in the
     * conversation of offline ones; seed messages (live false) are history and reach nobody.
     */
    private static void store(Message message, boolean live) {
        if (message.fromUser != null) {
            conversation(message.fromUser.userName, message.group).messages.add(message);
        }
        for (GroupMemberInfo member : message.group.members) {
            String userName = member.userInfo.userName;
            if (message.fromUser == null || !userName.equals(message.fromUser.userName)) {
                if (message.group.blockedBy.contains(userName)) {
                    continue;
                }
                Message copy = new Message(message.fromUser, message.group, message.content, message.createTime,
                        MessageDirect.receive);
                Conversation conversation = conversation(userName, message.group);
                conversation.messages.add(copy);
                conversation.unreadCount++;
                if (live && (me != null && userName.equals(me.userName) || receivers.containsValue(userName))) {
                    post(userName, new MessageEvent(copy));
                } else if (live) {
                    conversation.offline.add(copy);
                }
            }
        }
    }

    static Conversation conversation(String owner, GroupInfo group) {
        Map<Long, Conversation> map = conversationsOf(owner);
        Conversation conversation = map.get(group.groupID);
        if (conversation == null) {
            conversation = new Conversation(group);
            map.put(group.groupID, conversation);
        }
        return conversation;
    }

    private static Map<Long, Conversation> conversationsOf(String owner) {
        Map<Long, Conversation> map = conversations.get(owner);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(owner, map);
        }
        return map;
    }

    private static Set<String> setOf(Map<String, Set<String>> map, String key) {
        Set<String> set = map.get(key);
        if (set == null) {
            set = new HashSet<>();
            map.put(key, set);
        }
        return set;
    }

    /** Answers an invitation from userName to the logged-in user; accepting makes the two friends. */
    public static int answerInvitation(String userName, boolean accept) {
        if (me == null) {
            return NOT_LOGGED_IN;
        }
        if (!setOf(invitations, me.userName).remove(userName)) {
            return NO_INVITATION;
        }
        if (accept) {
            setOf(friends, me.userName).add(userName);
            setOf(friends, userName).add(me.userName);
        }
        return 0;
    }

    /** The file is already local: it is handed back as downloaded. */
    public static void download(Message message, String path, DownloadCompletionCallback callback) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            callback.onComplete(FILE_NOT_FOUND, describe(FILE_NOT_FOUND), null);
            return;
        }
        if (message.downloadProgressCallback != null) {
            message.downloadProgressCallback.onProgressUpdate(1.0);
        }
        callback.onComplete(0, describe(0), file);
    }

    public static void register(Object receiver) {
        receivers.put(receiver, me == null ? null : me.userName);
    }

    public static void unregister(Object receiver) {
        receivers.remove(receiver);
    }

    /**
     * Calls the public onEvent(X) and onEventMainThread(X) methods, X taking the event, of the user's receivers;
     * onEventMainThread runs on the main thread.
     */
    private static void post(String userName, final Object event) {
        for (Map.Entry<Object, String> entry : new ArrayList<>(receivers.entrySet())) {
            String owner = entry.getValue() != null ? entry.getValue() : me == null ? null : me.userName;
            if (!userName.equals(owner)) {
                continue;
            }
            final Object receiver = entry.getKey();
            for (final Method method : receiver.getClass().getMethods()) {
                boolean mainThread = method.getName().equals("onEventMainThread");
                if ((mainThread || method.getName().equals("onEvent")) && method.getParameterTypes().length == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    Runnable call = () -> {
                        try {
                            method.invoke(receiver, event);
                        } catch (ReflectiveOperationException e) {
                            throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
                        }
                    };
                    if (mainThread && Looper.myLooper() != Looper.getMainLooper()) {
                        new Handler(Looper.getMainLooper()).post(call);
                    } else {
                        call.run();
                    }
                }
            }
        }
    }
}
