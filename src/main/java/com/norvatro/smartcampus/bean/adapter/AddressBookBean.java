package com.norvatro.smartcampus.bean.adapter;

/**
 * 通讯录的一行；type 0为字母分组标题，1为联系人
 */
public class AddressBookBean {
    private int type;
    private String sort;
    private String id;
    private String name;
    private String avatarUrl;
    private String phone;

    public int getType() {
        return type;
    }

    public String getSort() {
        return sort;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
