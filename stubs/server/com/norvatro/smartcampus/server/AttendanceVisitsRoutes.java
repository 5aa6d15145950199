// Part of the campus server stand-in: body temperature readings, attendance (sign) records, time off, visits with the
// class teachers, and school-uniform QR codes.
package com.norvatro.smartcampus.server;

import static com.norvatro.smartcampus.server.CampusServer.obj;
import static com.norvatro.smartcampus.server.CampusServer.refused;
import static com.norvatro.smartcampus.server.CampusServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Registers one group of campus-server routes on the CampusServer passed to register; the static
 * helpers read and change the server's in-memory db and answer a bad request by throwing
 * refused(...).
 */
final class AttendanceVisitsRoutes {
    /** A reading at or above this many degrees is abnormal. */
    static final double FEVER = 37.3;
    /**
     * Several interfaces share this one path and are told apart by the "type" inside the JSON
     * "key" parameter, so its route wraps whatever handler the path had before.
     */
    static final String STUDENT_MAIN = "appInterface/student/main";

    private AttendanceVisitsRoutes() {
    }

    /**
     * Adds each route to s in turn. The STUDENT_MAIN route captures the handler registered for
     * that path at the moment this runs, so a handler meant to sit behind it must be registered
     * before register is called.
     */
    static void register(CampusServer s) {
        // body temperature: the student's readings split into normal and abnormal
        s.route("smart-campus-device/getTemperatureByStudentId", false, r -> {
            // The student is looked up once and its name and avatar are copied into every reading.
            JsonObject student = s.first("students", "studentId", r.p("studentId"));
            JsonArray normal = new JsonArray(), abnormal = new JsonArray();
            // Each "temp" is parsed as a double, so a value that is not a number throws. The limit
            // counts as abnormal: 37.3 goes to abnormal, 37.2 to normal.
            for (JsonObject t : s.select("temperatures", r, "studentId"))
                (Double.parseDouble(str(t, "temp")) >= FEVER ? abnormal : normal).add(obj("studentId", str(t, "studentId"),
                        "studentName", str(student, "studentName"), "headImage", str(student, "studentAvatar"),
                        "ioTime", str(t, "ioTime"), "temp", str(t, "temp")));
            return obj("normal", normal, "abnormal", abnormal);
        });

        // attendance: classroom ("7") and dormitory ("27") records of the student, newest first, paged by start/count
        sign(s, CampusServer.PARENT + "signList", "7");
        sign(s, CampusServer.PARENT + "signListDormitory", "27");

        // time off: the student's requests, newest first, 10 a page ("offset" is the page number); apply; detail
        s.route("appInterface/student/getStudentLeaveList", false, r -> {
            List<JsonObject> leaves = s.select("leaves", r, "studentId");
            // Reversed before paging, so page 1 starts from the last record in the order select
            // returns.
            Collections.reverse(leaves);
            // "offset" counts pages from 1. With 25 leaves and offset 3: start = min(20, 25) = 20,
            // end = min(30, 25) = 25, giving 5 requests. A page past the end is empty because
            // start is clamped to the size.
            int start = Math.min((Integer.parseInt(r.p("offset")) - 1) * 10, leaves.size());
            return leaves.subList(start, Math.min(start + 10, leaves.size()));
        });
        s.route("appInterface/student/saveLeave", false, r -> {
            // The student must exist before anything is stored. A new request gets the next id,
            // states 1 and empty remarks.
            if (s.first("students", "studentId", r.p("studentId")) == null) throw refused("学生不存在");
            s.db.getAsJsonArray("leaves").add(obj("id", s.nextId("leaves", "id"), "studentId", r.p("studentId"), "startDate",
                    r.p("startDate"), "endDate", r.p("endDate"), "content", r.p("content"), "states", 1, "remarks", ""));
            return null;
        });
        s.route("appInterface/student/getLeaveDetail", false, r -> {
            JsonObject leave = s.first("leaves", "id", r.p("id"));
            if (leave == null) throw refused("请假记录不存在");
            return leave;
        });

        // visits: registered when a parent shows a visit code; listed by the visitor's phone, oldest first
        s.route("smart-campus-visitor/visit/addByApp", false, r -> {
            // The teacher's name is copied into the visit, so the visit keeps that name even if
            // the teacher record changes later.
            JsonObject teacher = s.first("teachers", "id", r.p("teacherId"));
            if (teacher == null) throw refused("老师不存在");
            s.db.getAsJsonArray("visits").add(obj("id", s.nextId("visits", "id"), "name", r.p("name"), "phone", r.p("phone"),
                    "type", r.p("type"), "visitEvent", r.p("visitEvent"), "schoolId", r.p("schoolId"), "teacherId", r.p("teacherId"),
                    "teacherName", str(teacher, "name"), "importTime", System.currentTimeMillis(),
                    "visitTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(r.p("visitDate")).getTime()));
            return null;
        });
        s.list("smart-campus-visitor/visit/getVisitList", true, "visits", true, v -> v, "info:phone");

        // school-uniform QR codes: the uniform and, once bound, its student; binding goes through the "key" interface
        s.route("appInterface/erweima/main", false, r -> {
            JsonObject u = uniform(s, r.p("id"));
            JsonObject student = s.first("students", "studentId", str(u, "studentId"));
            // bindingType is 1 and student is filled only when the uniform's studentId finds a
            // student. A studentId that matches no student reads as unbound, with student null.
            return obj("bindingType", student == null ? 0 : 1, "clothes", obj("pic", str(u, "pic"), "clothesName",
                    str(u, "clothesName"), "clothesColor", str(u, "clothesColor"), "clothesSize", str(u, "clothesSize")),
                    "student", student == null ? null : obj("pic", str(student, "studentAvatar"), "phone", str(student, "studentPhone"),
                            "studentName", str(student, "studentName"), "studentNo", str(student, "studentAccount"),
                            "className", str(s.first("classes", "id", str(student, "classId")), "name"),
                            "schoolName", str(s.first("schools", "id", str(student, "schoolId")), "schoolName")));
        });
        // the "key" interface carries its name and token inside its JSON; other names go on to the handler before this one
        CampusServer.Handler before = s.routes.get(STUDENT_MAIN);
        // The captured handler gets the request unchanged whenever the key's type is not
        // bindingQrCode.
        s.route(STUDENT_MAIN, false, r -> {
            // A malformed key fails in JsonParser, and a key that is not a JSON object fails in
            // getAsJsonObject, before any check below runs.
            JsonObject key = JsonParser.parseString(r.p("key")).getAsJsonObject(), data = key.getAsJsonObject("data");
            if (!"bindingQrCode".equals(str(key, "type"))) {
                if (before == null) throw refused("未知接口");
                return before.handle(r);
            }
            // A token with no session is refused with CODE_TOKEN_EXPIRE rather than the code
            // refused() uses, so the client can tell an expired login from other refusals.
            if (!s.sessions.containsKey(str(key, "token")))
                throw new CampusServer.Refused(CampusServer.CODE_TOKEN_EXPIRE, "登录已过期，请重新登录");
            JsonObject u = uniform(s, str(data, "id"));
            // The checks run in order: the uniform exists, its studentId is still empty, then the
            // student exists. Only after all three pass is studentId written into the object that
            // first returned.
            if (!str(u, "studentId").isEmpty()) throw refused("该校服已绑定");
            if (s.first("students", "studentId", str(data, "studentId")) == null) throw refused("学生不存在");
            u.addProperty("studentId", str(data, "studentId"));
            return null;
        });
    }

    /**
     * Keeps the student's records whose groupType equals the given string exactly, then pages
     * them. "start" is a 0-based index and "count" is a page size. With 12 matches, start 10 and
     * count 5, the page holds entries 10 and 11 and totalCount is 12, the number of matches before
     * paging.
     */
    static void sign(CampusServer s, String path, String groupType) {
        s.route(path, true, r -> {
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject e : s.select("signs", r, "studentId")) if (str(e, "groupType").equals(groupType)) hits.add(e);
            int start = Math.min(Integer.parseInt(r.p("start")), hits.size());
            List<JsonObject> page = hits.subList(start, Math.min(start + Integer.parseInt(r.p("count")), hits.size()));
            JsonObject student = s.first("students", "studentId", r.p("studentId"));
            return obj("list", page, "totalCount", hits.size(), "studentInfo", obj("studentId", str(student, "studentId"),
                    "studentName", str(student, "studentName"), "facialPicture", str(student, "studentFacialPicture"),
                    "studentType", str(student, "studentType")));
        });
    }

    /**
     * Shared by the QR lookup and the binding route, so both refuse an unknown uniform id the same
     * way.
     */
    static JsonObject uniform(CampusServer s, String id) {
        JsonObject u = s.first("uniforms", "id", id);
        if (u == null) throw refused("无效的校服二维码");
        return u;
    }
}
