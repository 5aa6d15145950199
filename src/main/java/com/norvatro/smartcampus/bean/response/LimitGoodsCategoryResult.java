/*
 * Holds the restricted category ids as bare strings, with no names or other details attached.
 */
package com.norvatro.smartcampus.bean.response;

import java.util.List;

/**
 * 限制消费的商品类别id
 */
public class LimitGoodsCategoryResult {
    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
