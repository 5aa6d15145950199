package com.norvatro.smartcampus.bean.response;

/**
 * 上传头像的结果；调用方尚未读取任何字段
 */
public class AvatarResult {
}
