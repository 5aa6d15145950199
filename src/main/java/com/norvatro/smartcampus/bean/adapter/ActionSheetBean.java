package com.norvatro.smartcampus.bean.adapter;

/**
 * 底部操作菜单的一项；type 0为标题
 */
public class ActionSheetBean {
    private int type;
    private String content;

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
