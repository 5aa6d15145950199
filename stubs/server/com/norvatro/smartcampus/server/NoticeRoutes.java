// Stand-in for the campus server (see CampusServer): the notice and message endpoints. Teacher notices, school
// notices and system messages are listed newest first with newsType 1 once the account has read them; reading one
// adds the account to its readBy, which the unread counts follow. Likes, read confirmations, feedback with its
// replies and the common questions are kept in the seed state.
package com.norvatro.smartcampus.server;

import static com.norvatro.smartcampus.server.CampusServer.has;
import static com.norvatro.smartcampus.server.CampusServer.obj;
import static com.norvatro.smartcampus.server.CampusServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

final class NoticeRoutes {
    private NoticeRoutes() {
    }

    static void register(CampusServer s) {
        String p = CampusServer.PARENT, base = CampusServer.BASE;

        // teacher notices of the classes of the user's students (userId, userType 1 student / 2 parent)
        s.route(p + "teacherNoticeListNew", true, r -> page(r, addressed(s, "teacherNotices", "classIds", classes(s, r)),
                n -> teacherNotice(s, r, n)));
        s.route(p + "teacherNoticeDetailNew", true, r -> {
            JsonObject n = record(s, "teacherNotices", r.p("teacherNoticeId"));
            String account = str(user(s, r), prefix(r) + "Account");
            add(n, "readBy", account);
            JsonObject v = teacherNotice(s, r, n);
            v.addProperty("confirmReadFlag", has(n, "confirmedBy", account) ? 1 : 0);
            v.addProperty("unreadAmount", s.unread("teacherNotices", "classIds", classes(s, r), account));
            return v;
        });
        // a like by the same user again takes it back
        s.route(p + "favorTeacherNotice", true, r -> {
            JsonObject n = record(s, "teacherNotices", r.p("teacherNoticeId"));
            JsonArray favors = n.getAsJsonArray("favorBy");
            JsonElement mine = null;
            for (JsonElement f : favors) if (str(f, "user").equals(userKey(r))) mine = f;
            if (mine != null) favors.remove(mine);
            else favors.add(obj("user", userKey(r), "name", str(user(s, r), prefix(r) + "Name"), "avatar", r.p("noticeFavorUserImages")));
            JsonObject favor = favor(n, userKey(r));
            return obj("favorStatus", favor.get("favorFlag"), "favorTotal", favor.get("favorAmount"), "favorPeople", favor.get("favorPeople"));
        });
        s.route(p + "confirmTeacherNoticeRead", true, r -> {
            add(record(s, "teacherNotices", r.p("teacherNoticeId")), "confirmedBy", str(user(s, r), prefix(r) + "Account"));
            return null;
        });
        s.route(p + "favorTeacherNoticePeopleList", true, r -> obj("list", record(s, "teacherNotices", r.p("teacherNoticeId")).get("favorBy")));

        // school notices of a school and system messages to an account (or to all), read by userAccount
        s.route(p + "schoolNoticeList", true, r -> page(r, addressed(s, "schoolNotices", "schoolId", Set.of(r.p("schoolId"))),
                n -> readView(n, r.p("userAccount"))));
        s.route(p + "schoolNoticeDetail", true, r -> readDetail(s, r, "schoolNotices", r.p("schoolNoticeId"), "schoolId", r.p("schoolId")));
        s.route(p + "systemMsgList", true, r -> page(r, addressed(s, "systemMsgs", "userAccounts", Set.of(r.p("userAccount"))),
                m -> readView(m, r.p("userAccount"))));
        s.route(p + "systemMsgDetail", true, r -> readDetail(s, r, "systemMsgs", r.p("id"), "userAccounts", r.p("userAccount")));

        // feedback (newest first) with its pictures and the replies to it; common questions of a school
        s.list(base + "app/suggest/getList", true, "feedbacks", true, s::pub, "suggestUserType", "suggestUserId");
        s.route(base + "app/suggest/adviceFeedbackDetail", true, r -> {
            JsonObject f = record(s, "feedbacks", r.p("id"));
            JsonArray pics = new JsonArray();
            for (String pic : str(f, "questionImages").split(",")) if (!pic.isEmpty()) pics.add(pic);
            return obj("baseInfo", f, "questionPicsList", pics, "customerReplyList", f.get("replies"));
        });
        s.route(base + "app/suggest/addOrUpdate", true, r -> {
            JsonArray all = new JsonArray();
            all.add(obj("id", s.nextId("feedbacks", "id"), "suggestUserType", r.p("suggestUserType"), "suggestUserId", r.p("suggestUserId"),
                    "questionType", Integer.parseInt(r.p("questionType")), "suggestContent", r.p("suggestContent"),
                    "suggestUserPhone", r.p("suggestUserPhone"), "questionImages", r.p("questionImages"),
                    "importTime", System.currentTimeMillis(), "replies", new JsonArray()));
            all.addAll(s.db.getAsJsonArray("feedbacks"));
            s.db.add("feedbacks", all);
            return null;
        });
        s.list(CampusServer.TEACH + "question/getList", true, "usualQuestions", true, s::pub, "schoolId");
    }

    /** The records of a collection addressed to one of the targets, or to all (an empty target list). */
    static List<JsonObject> addressed(CampusServer s, String collection, String targetField, Set<String> targets) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : s.db.getAsJsonArray(collection)) {
            JsonObject o = e.getAsJsonObject();
            boolean hit = o.get(targetField).isJsonArray() && o.getAsJsonArray(targetField).size() == 0;
            for (String t : targets) hit |= has(o, targetField, t);
            if (hit) hits.add(o);
        }
        return hits;
    }

    /** One page (start, count) of the records, newest first, as {list, totalCount}. */
    static JsonObject page(CampusServer.Req r, List<JsonObject> hits, Function<JsonObject, JsonObject> view) {
        hits.sort(Comparator.comparingLong((JsonObject o) -> o.get("importTime").getAsLong()).reversed());
        int start = Integer.parseInt(r.p("start")), end = Math.min(start + Integer.parseInt(r.p("count")), hits.size());
        JsonArray page = new JsonArray();
        for (int i = start; i < end; i++) page.add(view.apply(hits.get(i)));
        return obj("list", page, "totalCount", hits.size());
    }

    static JsonObject record(CampusServer s, String collection, String id) {
        JsonObject o = s.first(collection, "id", id);
        if (o == null) throw CampusServer.refused("该消息不存在");
        return o;
    }

    /** One record of a collection, marked read by userAccount, with what stays unread of those addressed the same way. */
    static JsonObject readDetail(CampusServer s, CampusServer.Req r, String collection, String id, String targetField, String target) {
        JsonObject o = record(s, collection, id);
        add(o, "readBy", r.p("userAccount"));
        JsonObject v = readView(o, r.p("userAccount"));
        v.addProperty("unreadTotal", s.unread(collection, targetField, Set.of(target), r.p("userAccount")));
        return v;
    }

    /** A copy of the record with newsType 0 (unread) or 1 (read by the account). */
    static JsonObject readView(JsonObject o, String account) {
        JsonObject v = o.deepCopy();
        v.addProperty("newsType", has(o, "readBy", account) ? 1 : 0);
        return v;
    }

    static JsonObject teacherNotice(CampusServer s, CampusServer.Req r, JsonObject n) {
        JsonObject v = readView(n, str(user(s, r), prefix(r) + "Account"));
        v.add("favor", favor(n, userKey(r)));
        return v;
    }

    /** The likes of a notice as the app reads them: amount (text), whether the user liked it, the likers' avatars. */
    static JsonObject favor(JsonObject n, String userKey) {
        JsonArray people = new JsonArray();
        int flag = 0;
        for (JsonElement f : n.getAsJsonArray("favorBy")) {
            people.add(str(f, "avatar"));
            if (str(f, "user").equals(userKey)) flag = 1;
        }
        return obj("favorAmount", String.valueOf(people.size()), "favorFlag", flag, "favorPeople", people);
    }

    static void add(JsonObject o, String field, String value) {
        if (!has(o, field, value)) o.getAsJsonArray(field).add(value);
    }

    /** "student" for userType 1, else "parent": the prefix of the user's fields. */
    static String prefix(CampusServer.Req r) {
        return "1".equals(r.p("userType")) ? "student" : "parent";
    }

    static JsonObject user(CampusServer s, CampusServer.Req r) {
        return s.first(prefix(r) + "s", prefix(r) + "Id", r.p("userId"));
    }

    static String userKey(CampusServer.Req r) {
        return r.p("userType") + ":" + r.p("userId");
    }

    /** The classes of the user's students: the student's own, or those of the parent's students. */
    static Set<String> classes(CampusServer s, CampusServer.Req r) {
        Set<String> classes = new HashSet<>();
        for (JsonObject student : "1".equals(r.p("userType")) ? List.of(user(s, r)) : s.studentsOf(r.p("userId")))
            classes.add(str(student, "classId"));
        return classes;
    }
}
