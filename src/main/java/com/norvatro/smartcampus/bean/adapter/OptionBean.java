package com.norvatro.smartcampus.bean.adapter;

/**
 * 选项：id与显示的名称
 */
public class OptionBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The wheel picker shows this text.
     */
    @Override
    public String toString() {
        return name;
    }
}
