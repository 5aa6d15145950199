/*
 * One goods category as an id and its display text, both strings read through getters only.
 */
package com.norvatro.smartcampus.bean.response;

/**
 * 商品类别
 */
public class GoodsCategoryResult {
    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
