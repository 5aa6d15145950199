package com.norvatro.smartcampus.bean.response;

/**
 * 首页的学校信息；调用方尚未读取任何字段
 */
public class HomePageSchoolInfoResult {
}
