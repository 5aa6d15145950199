/*
 * Holds the details of one message about a student: content, an int message type, the student's
 * name and picture, and a total count.
 */
package com.norvatro.smartcampus.bean.response;

public class TruancyMsgDetailResult {

    private String content;
    private String id;
    /**
     * An int code whose values this class does not interpret. It is 0 until set.
     */
    private int messageType;
    private String studentName;
    private String studentPic;
    /**
     * A plain int named total. Nothing here says what it counts or links it to the other fields.
     */
    private int total;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentPic() {
        return studentPic;
    }

    public int getTotal() {
        return total;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setStudentPic(String studentPic) {
        this.studentPic = studentPic;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
