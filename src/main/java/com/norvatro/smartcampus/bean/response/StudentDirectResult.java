/*
 * Serializable, so an instance can be put whole into an Intent or Bundle extra; its three String
 * fields serialize as well.
 */
package com.norvatro.smartcampus.bean.response;

import java.io.Serializable;

/**
 * 学生指南：标题、内容与图片
 */
public class StudentDirectResult implements Serializable {
    private String title;
    private String content;
    private String pic;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPic() {
        return pic;
    }
}
