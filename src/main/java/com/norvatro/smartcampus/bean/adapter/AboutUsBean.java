/*
 * Pairs an int image resource id with a display string for one item. Both fields start unset, at
 * zero and null, until the setters fill them.
 */
package com.norvatro.smartcampus.bean.adapter;

public class AboutUsBean {
    private int imgResId;
    private String itemName;

    public int getImgResId() {
        return imgResId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
