// Stand-in for the campus server (see CampusServer): the face endpoints. Face features are kept per school, user and
// user type as the app sends them (collection faceFeatures); the student's face photo is the student record's
// studentFacialPicture.
package com.norvatro.smartcampus.server;

import static com.norvatro.smartcampus.server.CampusServer.obj;
import static com.norvatro.smartcampus.server.CampusServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Iterator;

final class FaceRoutes {
    private FaceRoutes() {
    }

    static void register(CampusServer s) {
        s.route("api/face/checkeExist", false, r -> obj("existFlag", features(s, r, false) ? 1 : 0));
        s.route("api/face/delete", false, r -> {
            features(s, r, true);
            return null;
        });
        // a new upload replaces the user's features
        s.route("api/face/batchAdd", false, r -> {
            features(s, r, true);
            JsonObject f = obj("schoolId", r.p("schoolId"), "userId", r.p("userId"), "userType", r.p("userType"), "userSex", r.p("userSex"));
            f.add("featuresMap", JsonParser.parseString(r.p("featuresMap")));
            s.db.getAsJsonArray("faceFeatures").add(f);
            return null;
        });
        s.route(CampusServer.TEACH + "student/getStudentInfo", true, r -> {
            JsonObject st = s.first("students", "studentId", r.p("id"));
            if (st == null) throw CampusServer.refused("学生不存在");
            return obj("id", str(st, "studentId"), "account", str(st, "studentAccount"), "studentName", str(st, "studentName"),
                    "studentSex", str(st, "studentSex"), "studentType", st.get("studentType"), "headImage", str(st, "studentAvatar"),
                    "facialPicture", str(st, "studentFacialPicture"), "schoolId", str(st, "schoolId"), "gradeId", str(st, "gradeId"),
                    "classId", str(st, "classId"));
        });
        s.route(CampusServer.TEACH + "student/updateFacialPicture", true, r -> {
            JsonObject st = s.first("students", "studentId", r.p("studentId"));
            if (st == null) throw CampusServer.refused("学生不存在");
            st.addProperty("studentFacialPicture", r.p("facialPictureUrl"));
            return null;
        });
    }

    /** Whether the request's user (schoolId, userId, userType) has face features; with drop they are removed. */
    static boolean features(CampusServer s, CampusServer.Req r, boolean drop) {
        boolean found = false;
        for (Iterator<JsonElement> it = s.db.getAsJsonArray("faceFeatures").iterator(); it.hasNext(); ) {
            JsonElement f = it.next();
            if (str(f, "schoolId").equals(r.p("schoolId")) && str(f, "userId").equals(r.p("userId"))
                    && str(f, "userType").equals(r.p("userType"))) {
                found = true;
                if (drop) it.remove();
            }
        }
        return found;
    }
}
