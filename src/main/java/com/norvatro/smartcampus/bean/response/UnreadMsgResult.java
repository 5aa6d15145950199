package com.norvatro.smartcampus.bean.response;

/**
 * 未读消息数；调用方尚未读取任何字段
 */
public class UnreadMsgResult {
}
