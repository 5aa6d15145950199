// Part of the campus server stand-in: the endpoints of the school-info screens (school and company news,
// competitions, student direct, class circle, timetable, exams and grades), computed from the seed's records.
package com.norvatro.smartcampus.server;

import static com.norvatro.smartcampus.server.CampusServer.PARENT;
import static com.norvatro.smartcampus.server.CampusServer.TEACH;
import static com.norvatro.smartcampus.server.CampusServer.has;
import static com.norvatro.smartcampus.server.CampusServer.obj;
import static com.norvatro.smartcampus.server.CampusServer.refused;
import static com.norvatro.smartcampus.server.CampusServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class SchoolInfoRoutes {
    private SchoolInfoRoutes() {
    }

    static void register(CampusServer s) {
        // school news: list, one with the reader's like, like or unlike, comments (newest first)
        s.list(PARENT + "schoolDynamicList", true, "schoolNews", true, n -> pick(n, "id", "title", "pic", "importTime"), "schoolId");
        s.route(PARENT + "schoolDynamicDetail", true, r -> {
            JsonObject news = news(s, r);
            return favor(pick(news, "id", "content", "pic", "isReference", "referenceUrl"), news, r.p("favorAccount"));
        });
        s.route(PARENT + "updateSchoolDynamicFavor", true, r -> {
            JsonObject news = news(s, r);
            JsonArray by = news.getAsJsonArray("favorBy");
            if (!by.remove(new JsonPrimitive(r.p("favorAccount")))) by.add(r.p("favorAccount"));
            return favor(new JsonObject(), news, r.p("favorAccount"));
        });
        s.list(PARENT + "schoolDynamicCommentList", true, "schoolNewsComments", true, s::pub, "schoolNewsId");
        s.route(PARENT + "schoolDynamicComment", true, r -> {
            news(s, r);
            boolean student = "1".equals(r.p("commentAccountType"));
            String account = r.p("commentAccount");
            JsonObject user = found(student ? s.first("students", "studentAccount", account) : s.parent(account), "账号不存在");
            JsonArray comments = new JsonArray();
            comments.add(obj("id", s.nextId("schoolNewsComments", "id"), "schoolNewsId", r.p("schoolNewsId"),
                    "userName", str(user, student ? "studentName" : "parentName"),
                    "userAvatar", str(user, student ? "studentAvatar" : "parentAvatar"),
                    "content", r.p("content"), "commentTime", System.currentTimeMillis()));
            comments.addAll(s.db.getAsJsonArray("schoolNewsComments"));
            s.db.add("schoolNewsComments", comments);
            return null;
        });

        // company news, competitions, student direct
        byPage(s, "appInterface/student/getCompanyDynamicList", "companyNews", true, n -> pick(n, "id", "title", "pic", "importTime"));
        s.route("appInterface/student/getCompanyDynamicDetail", false,
                r -> pick(found(s.first("companyNews", "id", r.p("id")), "新闻不存在"), "webPageUrl"));
        s.list(TEACH + "school/activities/getList", true, "competitions", true, s::pub, "schoolId");
        byPage(s, PARENT + "studentDirectList", "studentDirect", false, s::pub, "schoolId");

        // class circle and timetable of the request's class
        s.route(PARENT + "classCircle", true, r -> {
            JsonObject circle = found(s.first("classCircles", "classId", r.p("classId")), "班级不存在");
            JsonArray teachers = new JsonArray(), committee = new JsonArray();
            for (JsonObject t : s.select("teachers", r, "classId:classIds"))
                teachers.add(obj("teacherId", t.get("id").getAsLong(), "teacherName", str(t, "name"),
                        "subjectName", subject(s, str(t, "subjectId"))));
            for (JsonObject c : s.select("classCommittees", r, "classId"))
                committee.add(obj("classCommitteeName", str(s.first("students", "studentId", str(c, "studentId")), "studentName"),
                        "positionName", str(c, "positionName")));
            return obj("commonInfo", obj("className", str(s.first("classes", "id", r.p("classId")), "name"),
                    "studentTotal", s.select("students", r, "classId").size(), "teacherTotal", teachers.size(),
                    "classSendWord", str(circle, "classSendWord"),
                    "classLeaderName", str(s.first("teachers", "id", str(circle, "headTeacherId")), "name")),
                    "subjectTeacherList", teachers, "classCommitteeList", committee);
        });
        s.list(PARENT + "studentClassSchedule", true, "lessons", false, l -> {
            JsonObject v = s.pub(l);
            v.addProperty("subjectName", subject(s, str(l, "subjectId")));
            return v;
        }, "classId", "weekValue");

        // exams of the class; one exam's results ranked in the class; one student's rank and subject scores
        s.list(TEACH + "exam/getList", true, "exams", true, s::pub, "schoolId", "gradeId", "classId:classIds");
        s.route(PARENT + "examGradeList", true, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject student : s.select("students", r, "classId")) {
                JsonObject row = result(s, r.p("examId"), student);
                if (row != null) rows.add(row);
            }
            rows.sort(Comparator.comparingInt(row -> row.get("classRank").getAsInt()));
            return rows;
        });
        s.route(PARENT + "examRank", true, r -> result(s, r.p("examId"), s.first("students", "studentId", r.p("studentId"))));
        s.route(PARENT + "examGradeDetail", true, r -> {
            String classId = str(s.first("students", "studentId", r.p("studentId")), "classId");
            JsonArray subjects = new JsonArray();
            for (JsonElement e : s.db.getAsJsonArray("examScores")) {
                if (!str(e, "examId").equals(r.p("examId")) || !str(e, "studentId").equals(r.p("studentId"))) continue;
                for (JsonElement score : e.getAsJsonObject().getAsJsonArray("scores")) {
                    JsonObject teacher = null;
                    for (JsonElement t : s.db.getAsJsonArray("teachers"))
                        if (str(t, "subjectId").equals(str(score, "subjectId")) && has(t.getAsJsonObject(), "classIds", classId))
                            teacher = t.getAsJsonObject();
                    subjects.add(obj("id", str(score, "subjectId"), "subjectName", subject(s, str(score, "subjectId")),
                            "subjectScore", str(score, "score"),
                            "subjectPic", "", "teacherName", str(teacher, "name"), "teacherAvatar", str(teacher, "headImage"),
                            "teacherComment", str(score, "comment")));
                }
            }
            return subjects;
        });
    }

    /** A list endpoint whose JSON body sends the page number (10 a page) as "offset"; optionally answered in an array. */
    static void byPage(CampusServer s, String path, String collection, boolean inArray,
                       Function<JsonObject, JsonObject> view, String... filters) {
        s.list(path, false, collection, inArray, view, filters);
        CampusServer.Handler list = s.routes.get(path);
        s.route(path, false, r -> {
            r.fields.put("page", r.fields.remove("offset"));
            Object answer = list.handle(r);
            return inArray ? List.of(answer) : answer;
        });
    }

    static JsonObject news(CampusServer s, CampusServer.Req r) {
        return found(s.first("schoolNews", "id", r.p("schoolNewsId")), "动态不存在");
    }

    static JsonObject favor(JsonObject answer, JsonObject news, String account) {
        answer.addProperty("favorStatus", has(news, "favorBy", account) ? 1 : 0);
        answer.addProperty("favorTotal", news.getAsJsonArray("favorBy").size());
        return answer;
    }

    /** A student's result in an exam: total score, class and grade rank and their change since the grade's exam before; null if absent. */
    static JsonObject result(CampusServer s, String examId, JsonObject student) {
        JsonObject exam = s.first("exams", "id", examId), before = null;
        BigDecimal total = totals(s, examId).get(str(student, "studentId"));
        if (exam == null || total == null) return null;
        for (JsonElement e : s.db.getAsJsonArray("exams"))
            if (str(e, "gradeId").equals(str(exam, "gradeId")) && time(e) < time(exam) && (before == null || time(e) > time(before)))
                before = e.getAsJsonObject();
        int classRank = rank(s, examId, student, "classId"), gradeRank = rank(s, examId, student, "gradeId");
        int classBefore = before == null ? 0 : rank(s, str(before, "id"), student, "classId");
        int gradeBefore = before == null ? 0 : rank(s, str(before, "id"), student, "gradeId");
        return obj("examId", examId, "examName", str(exam, "name"), "testTime", time(exam), "studentId", str(student, "studentId"),
                "studentName", str(student, "studentName"), "studentAvatar", str(student, "studentAvatar"),
                "totalScore", total.stripTrailingZeros().toPlainString(),
                "classRank", String.valueOf(classRank), "classRankChange", classBefore == 0 ? 0 : classRank - classBefore,
                "gradeRank", String.valueOf(gradeRank), "gradeRankChange", gradeBefore == 0 ? 0 : gradeRank - gradeBefore);
    }

    /** A student's place by total score among the exam's takers of the same class or grade; 0 if the student took no part. */
    static int rank(CampusServer s, String examId, JsonObject student, String field) {
        Map<String, BigDecimal> totals = totals(s, examId);
        BigDecimal own = totals.get(str(student, "studentId"));
        if (own == null) return 0;
        int rank = 1;
        for (Map.Entry<String, BigDecimal> t : totals.entrySet())
            if (t.getValue().compareTo(own) > 0 && str(s.first("students", "studentId", t.getKey()), field).equals(str(student, field)))
                rank++;
        return rank;
    }

    static Map<String, BigDecimal> totals(CampusServer s, String examId) {
        Map<String, BigDecimal> totals = new HashMap<>();
        for (JsonElement e : s.db.getAsJsonArray("examScores")) {
            if (!str(e, "examId").equals(examId)) continue;
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonElement score : e.getAsJsonObject().getAsJsonArray("scores")) sum = sum.add(new BigDecimal(str(score, "score")));
            totals.put(str(e, "studentId"), sum);
        }
        return totals;
    }

    static long time(JsonElement exam) {
        return exam.getAsJsonObject().get("testTime").getAsLong();
    }

    static String subject(CampusServer s, String subjectId) {
        return str(s.first("subjects", "id", subjectId), "subjectName");
    }

    static JsonObject pick(JsonObject o, String... fields) {
        JsonObject v = new JsonObject();
        for (String f : fields) v.add(f, o.get(f));
        return v;
    }

    static JsonObject found(JsonObject o, String message) {
        if (o == null) throw refused(message);
        return o;
    }
}
