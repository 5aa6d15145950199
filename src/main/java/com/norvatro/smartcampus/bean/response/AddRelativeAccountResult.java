package com.norvatro.smartcampus.bean.response;

/**
 * 添加亲属账号的结果；调用方尚未读取任何字段
 */
public class AddRelativeAccountResult {
}
