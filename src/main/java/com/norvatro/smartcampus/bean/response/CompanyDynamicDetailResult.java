package com.norvatro.smartcampus.bean.response;

/**
 * 公司动态详情页地址
 */
public class CompanyDynamicDetailResult {
    private String webPageUrl;

    public String getWebPageUrl() {
        return webPageUrl;
    }
}
