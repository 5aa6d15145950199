// Stand-in for the Aurora IMUI chat input (cn.jiguang.imui:chatinput, not served by the registry): one entry (icon and name) of
// the action grid that ActionGridAdapter shows.
package cn.jiguang.imui.chatinput.model;

public class ActionItem {
    private String name;
    private int resId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
