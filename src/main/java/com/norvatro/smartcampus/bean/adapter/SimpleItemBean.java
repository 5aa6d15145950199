package com.norvatro.smartcampus.bean.adapter;

/**
 * 简单列表的一项：类型、图标资源与名称
 */
public class SimpleItemBean {
    private int type;
    private int resId;
    private String itemName;

    public int getType() {
        return type;
    }

    public int getResId() {
        return resId;
    }

    public String getItemName() {
        return itemName;
    }
}
