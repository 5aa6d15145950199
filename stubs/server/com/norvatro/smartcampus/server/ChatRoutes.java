// Stand-in for the campus server (not available): the chat area's endpoint, the teachers of a school's class for the
// contacts tab (chat itself runs through the IM service).
package com.norvatro.smartcampus.server;

final class ChatRoutes {
    private ChatRoutes() {
    }

    static void register(CampusServer s) {
        s.list(CampusServer.PARENT + "teacherContactsList", true, "teachers", false, s::pub, "schoolId", "classId:classIds");
    }
}
