package com.norvatro.smartcampus.bean.response;

/**
 * 聊天账号注册的结果；调用方尚未读取任何字段
 */
public class ChatRegisterResult {
}
