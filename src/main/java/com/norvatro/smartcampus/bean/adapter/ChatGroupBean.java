/*
 * Describes one chat group by a string class id, a numeric group id and a name. It is
 * Serializable, so a whole group can be passed as one object.
 */
package com.norvatro.smartcampus.bean.adapter;

import java.io.Serializable;

public class ChatGroupBean implements Serializable {

    private String classId;
    /**
     * Stored as a long, unlike the string class id.
     */
    private long groupId;
    private String groupName;

    public String getClassId() {
        return classId;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
