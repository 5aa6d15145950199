// Stand-in for the campus server (not available): the endpoints of homework (list, detail that marks it read,
// like, who liked it, submit), course files (by scope, search, subjects) and guide videos, over the seed's
// "homework", "courseFiles" and "guideResources".
package com.norvatro.smartcampus.server;

import static com.norvatro.smartcampus.server.CampusServer.BASE;
import static com.norvatro.smartcampus.server.CampusServer.PARENT;
import static com.norvatro.smartcampus.server.CampusServer.has;
import static com.norvatro.smartcampus.server.CampusServer.obj;
import static com.norvatro.smartcampus.server.CampusServer.refused;
import static com.norvatro.smartcampus.server.CampusServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class HomeworkCourseRoutes {
    private HomeworkCourseRoutes() {
    }

    static void register(CampusServer s) {
        s.route(PARENT + "homeworkListNew", true, r -> {
            List<JsonObject> hits = homeworkOf(s, r);
            JsonArray list = new JsonArray();
            for (JsonObject h : page(hits, r)) list.add(view(s, h, r));
            return obj("list", list, "totalCount", hits.size());
        });
        s.route(PARENT + "homeworkDetailNew", true, r -> {
            JsonObject h = homework(s, r), user = user(s, r);
            String account = str(user, "1".equals(r.p("userType")) ? "studentAccount" : "parentAccount");
            if (!has(h, "readBy", account)) h.getAsJsonArray("readBy").add(account);
            JsonObject v = view(s, h, r);
            v.addProperty("unreadAmount", s.unread("homework", "classIds", classesOf(s, r), account));
            JsonArray names = new JsonArray(), shown = new JsonArray();
            for (JsonElement e : h.getAsJsonArray("submissions")) {
                JsonObject sub = e.getAsJsonObject();
                names.add(str(sub, "submitUserName"));
                if (sub.get("openFlag").getAsInt() == 1 || isUser(sub, r)) shown.add(sub);
                if (isUser(sub, r)) v.addProperty("confirmSubmitFlag", 1);
            }
            v.add("alreadySubmitPeopleName", names);
            v.add("submitHomework", shown);
            return v;
        });
        s.route(PARENT + "favorHomework", true, r -> {
            JsonObject h = homework(s, r);
            JsonArray favors = h.getAsJsonArray("favors");
            JsonElement mine = null;
            for (JsonElement f : favors) if (isUser(f.getAsJsonObject(), r)) mine = f;
            if (mine != null) favors.remove(mine);
            else favors.add(obj("userType", r.p("userType"), "userId", r.p("userId"), "name", name(user(s, r)),
                    "avatar", r.p("homeworkFavorUserImages")));
            JsonObject favor = favor(h, r);
            return obj("favorStatus", favor.get("favorFlag"), "favorTotal", favor.get("favorAmount"), "favorPeople", favor.get("favorPeople"));
        });
        s.route(PARENT + "favorHomeworkPeopleList", true, r -> {
            JsonArray list = new JsonArray();
            for (JsonElement f : homework(s, r).getAsJsonArray("favors"))
                list.add(obj("name", str(f, "name"), "avatar", str(f, "avatar")));
            return obj("list", list);
        });
        s.route(PARENT + "submitHomework", true, r -> {
            r.fields.put("homeworkId", r.p("homeworkNoticeId"));
            JsonObject h = homework(s, r), user = user(s, r);
            JsonArray images = new JsonArray();
            for (String image : r.p("homeworkImage").split(",")) if (!image.isEmpty()) images.add(image);
            int id = 1;
            for (JsonElement e : s.db.getAsJsonArray("homework")) id += e.getAsJsonObject().getAsJsonArray("submissions").size();
            h.getAsJsonArray("submissions").add(obj("id", id,
                    "homeworkNoticeId", str(h, "id"), "userType", r.p("userType"), "userId", r.p("userId"),
                    "submitUserName", name(user), "submitUserAvatar", str(user, "1".equals(r.p("userType")) ? "studentAvatar" : "parentAvatar"),
                    "content", r.p("content"), "homeworkAudio", r.p("homeworkAudio"), "homeworkAudioDuration", r.p("homeworkAudioDuration"),
                    "homeworkImage", images, "openFlag", Integer.parseInt(r.p("openFlag")), "importTime", System.currentTimeMillis()));
            return null;
        });

        // course files: 2 one class's, 3 one school's, 4 shared outside the school; 5 (search) what is shared beyond a class
        s.route(PARENT + "courseFileList", true, r -> {
            List<JsonObject> hits = new ArrayList<>();
            String scope = r.p("sharedScope");
            for (JsonObject f : s.select("courseFiles", r, "classId:classIds", "schoolId", "subjectId")) {
                boolean inScope = "5".equals(scope) ? !"2".equals(str(f, "sharedScope")) : str(f, "sharedScope").equals(scope);
                if (inScope && str(f, "name").contains(r.p("name"))) hits.add(f);
            }
            JsonArray list = new JsonArray();
            for (JsonObject f : page(hits, r)) {
                JsonObject v = f.deepCopy();
                v.addProperty("subjectName", str(s.first("subjects", "id", str(f, "subjectId")), "subjectName"));
                list.add(v);
            }
            return obj("list", list, "totalCount", hits.size());
        });
        s.list(PARENT + "subjectList", true, "subjects", false, s::pub, "schoolId");
        s.list(BASE + "system/resource/systemIntroductionRes", false, "guideResources", false, s::pub, "resourceType");
    }

    /** The homework addressed to the classes of the user's students (a student's own class), newest first. */
    static List<JsonObject> homeworkOf(CampusServer s, CampusServer.Req r) {
        Set<String> classes = classesOf(s, r);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : s.db.getAsJsonArray("homework"))
            if (classes.stream().anyMatch(c -> has(e.getAsJsonObject(), "classIds", c))) hits.add(e.getAsJsonObject());
        hits.sort(Comparator.comparingLong((JsonObject h) -> h.get("importTime").getAsLong()).reversed());
        return hits;
    }

    static Set<String> classesOf(CampusServer s, CampusServer.Req r) {
        Set<String> classes = new HashSet<>();
        if ("1".equals(r.p("userType"))) classes.add(str(s.first("students", "studentId", r.p("userId")), "classId"));
        else for (JsonObject student : s.studentsOf(r.p("userId"))) classes.add(str(student, "classId"));
        return classes;
    }

    static List<JsonObject> page(List<JsonObject> hits, CampusServer.Req r) {
        int start = Integer.parseInt(r.p("start")), end = Math.min(start + Integer.parseInt(r.p("count")), hits.size());
        return start < end ? hits.subList(start, end) : List.of();
    }

    static JsonObject homework(CampusServer s, CampusServer.Req r) {
        JsonObject h = s.first("homework", "id", r.p("homeworkId"));
        if (h == null) throw refused("作业不存在");
        return h;
    }

    /** A homework as the list and the detail read it: read flag (newsType) and likes of the asking user. */
    static JsonObject view(CampusServer s, JsonObject h, CampusServer.Req r) {
        JsonObject v = h.deepCopy();
        for (String hidden : Arrays.asList("classIds", "readBy", "favors", "submissions")) v.remove(hidden);
        String account = str(user(s, r), "1".equals(r.p("userType")) ? "studentAccount" : "parentAccount");
        v.addProperty("newsType", has(h, "readBy", account) ? 1 : 0);
        v.add("favor", favor(h, r));
        return v;
    }

    static JsonObject favor(JsonObject h, CampusServer.Req r) {
        JsonArray avatars = new JsonArray();
        int flag = 0;
        for (JsonElement f : h.getAsJsonArray("favors")) {
            avatars.add(str(f, "avatar"));
            if (isUser(f.getAsJsonObject(), r)) flag = 1;
        }
        return obj("favorAmount", String.valueOf(avatars.size()), "favorFlag", flag, "favorPeople", avatars);
    }

    static boolean isUser(JsonObject o, CampusServer.Req r) {
        return str(o, "userType").equals(r.p("userType")) && str(o, "userId").equals(r.p("userId"));
    }

    static JsonObject user(CampusServer s, CampusServer.Req r) {
        return "1".equals(r.p("userType")) ? s.first("students", "studentId", r.p("userId")) : s.first("parents", "parentId", r.p("userId"));
    }

    static String name(JsonObject user) {
        return str(user, user != null && user.has("parentName") ? "parentName" : "studentName");
    }
}
