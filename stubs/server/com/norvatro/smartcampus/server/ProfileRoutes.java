// Stand-in for the campus server (see CampusServer): the profile and family-account endpoints. A user (accountType 1
// student by studentAccount, else parent by parentAccount) changes its name, avatar, password or phone; a student's
// parents are listed from the bindings (isParentManager 0 = the managing parent), and a manager promotes, deletes or
// adds one (a phone without an account gets a new parent account with the initial password 000000).
package com.norvatro.smartcampus.server;

import static com.norvatro.smartcampus.server.CampusServer.obj;
import static com.norvatro.smartcampus.server.CampusServer.refused;
import static com.norvatro.smartcampus.server.CampusServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ProfileRoutes {
    private ProfileRoutes() {
    }

    static void register(CampusServer s) {
        String p = CampusServer.PARENT;

        // name (name) or avatar (headImage), whichever the request carries
        s.route(p + "updateUserData", true, r -> {
            JsonObject user = user(s, r);
            String prefix = "1".equals(r.p("accountType")) ? "student" : "parent";
            if (r.fields.containsKey("name")) user.addProperty(prefix + "Name", r.p("name"));
            if (r.fields.containsKey("headImage")) user.addProperty(prefix + "Avatar", r.p("headImage"));
            return null;
        });
        s.route(p + "updatePassword", true, r -> {
            JsonObject user = user(s, r);
            if (!str(user, "password").equals(r.p("oldPassword"))) throw refused("原密码错误");
            user.addProperty("password", r.p("newPassword"));
            return null;
        });
        s.route(p + "updatePhoneBefore", true, r -> {
            if (s.parent(r.p("newPhone")) != null || s.first("students", "studentPhone", r.p("newPhone")) != null)
                throw refused("该手机号已被使用");
            return null;
        });
        // the login password comes RSA-encrypted under oldPassword
        s.route(p + "updatePhone", true, r -> {
            JsonObject user = user(s, r);
            if (!str(user, "password").equals(s.decrypt(r.p("oldPassword")))) throw refused("登录密码错误");
            s.checkCode(r.p("newPhone"), r.p("verifyCode"));
            user.addProperty("1".equals(r.p("accountType")) ? "studentPhone" : "parentPhone", r.p("newPhone"));
            return null;
        });

        s.route(p + "parentList", true, r -> {
            JsonArray list = new JsonArray();
            for (JsonElement b : s.db.getAsJsonArray("bindings")) {
                if (!str(b, "studentId").equals(r.p("studentId"))) continue;
                JsonObject parent = s.first("parents", "parentId", str(b, "parentId"));
                list.add(obj("parentId", str(parent, "parentId"), "parentName", str(parent, "parentName"),
                        "parentAccount", str(parent, "parentAccount"), "parentPhone", str(parent, "parentPhone"),
                        "parentAvatar", str(parent, "parentAvatar"), "isParentManager", manager(b) ? 0 : 1));
            }
            JsonObject manager = s.managerOf(r.p("studentId"));
            return obj("isParentManager", manager != null && str(manager, "parentId").equals(r.p("parentId")) ? 0 : 1, "list", list);
        });
        s.route(p + "updateParentManager", true, r -> {
            binding(s, r);
            for (JsonElement b : s.db.getAsJsonArray("bindings"))
                if (str(b, "studentId").equals(r.p("studentId")))
                    b.getAsJsonObject().addProperty("isManager", str(b, "parentId").equals(r.p("parentId")) ? 1 : 0);
            return null;
        });
        s.route(p + "deleteParentAccount", true, r -> {
            s.db.getAsJsonArray("bindings").remove(binding(s, r));
            return null;
        });
        s.route(p + "addParentAccount", true, r -> {
            String phone = r.p("parentPhone");
            s.checkCode(phone, r.p("verifyCode"));
            JsonObject parent = s.parent(phone);
            if (parent == null) {
                parent = obj("parentId", s.nextId("parents", "parentId"), "parentAccount", phone, "parentPhone", phone,
                        "password", "000000", "parentName", r.p("parentName"), "parentAvatar", "", "jimusername", "", "jimpassword", "");
                s.db.getAsJsonArray("parents").add(parent);
            }
            for (JsonElement b : s.db.getAsJsonArray("bindings"))
                if (str(b, "parentId").equals(str(parent, "parentId")) && str(b, "studentId").equals(r.p("studentId")))
                    throw refused("该家长已绑定此学生");
            s.db.getAsJsonArray("bindings").add(obj("parentId", str(parent, "parentId"), "studentId", r.p("studentId"),
                    "relationshipId", r.p("relationshipId"), "isManager", 0));
            return null;
        });
    }

    /** The account a request names by accountType and account. */
    static JsonObject user(CampusServer s, CampusServer.Req r) {
        JsonObject user = "1".equals(r.p("accountType")) ? s.first("students", "studentAccount", r.p("account"))
                : s.first("parents", "parentAccount", r.p("account"));
        if (user == null) throw refused("账号不存在");
        return user;
    }

    /** The binding of the request's parentId to its studentId. */
    static JsonObject binding(CampusServer s, CampusServer.Req r) {
        for (JsonElement b : s.db.getAsJsonArray("bindings"))
            if (str(b, "parentId").equals(r.p("parentId")) && str(b, "studentId").equals(r.p("studentId"))) return b.getAsJsonObject();
        throw refused("该家长未绑定此学生");
    }

    static boolean manager(JsonElement binding) {
        return binding.getAsJsonObject().get("isManager").getAsInt() == 1;
    }
}
