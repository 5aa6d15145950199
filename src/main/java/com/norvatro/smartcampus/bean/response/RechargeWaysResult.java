/*
 * Unlike the response beans around it, this class has setters, so entries can be built in code and
 * their selected flag switched later; id can be set but has no getter.
 */
package com.norvatro.smartcampus.bean.response;

/**
 * 充值方式：名称、图标资源与是否选中
 */
public class RechargeWaysResult {
    private int id;
    private String name;
    private int pic;
    private boolean selected;

    public String getName() {
        return name;
    }

    public int getPic() {
        return pic;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(int pic) {
        this.pic = pic;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
