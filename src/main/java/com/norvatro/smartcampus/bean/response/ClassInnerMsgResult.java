package com.norvatro.smartcampus.bean.response;

/**
 * 班级内消息；调用方尚未读取任何字段
 */
public class ClassInnerMsgResult {
}
