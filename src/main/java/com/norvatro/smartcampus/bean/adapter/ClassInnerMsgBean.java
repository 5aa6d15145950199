package com.norvatro.smartcampus.bean.adapter;

import java.io.Serializable;
import java.util.List;

/**
 * 班级内消息；type 0为顶部横幅，newsType 0未读 1已读
 */
public class ClassInnerMsgBean implements Serializable {
    private String id;
    private String newsId;
    private int type;
    private int newsType;
    private String title;
    private String content;
    private String voice;
    private String gmtCreate;
    private StudentBean student;
    private List<PicListBean> picList;

    public String getId() {
        return id;
    }

    public String getNewsId() {
        return newsId;
    }

    public int getType() {
        return type;
    }

    public int getNewsType() {
        return newsType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getVoice() {
        return voice;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public StudentBean getStudent() {
        return student;
    }

    public List<PicListBean> getPicList() {
        return picList;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public static class StudentBean implements Serializable {
        private String pic;

        public String getPic() {
            return pic;
        }
    }

    public static class PicListBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
