package com.norvatro.smartcampus.utils;

import c.c.b.a.c_2;

/**
 * 汉字转拼音
 */
public class PinYinUtil {


    public static String getFirstLetterString(String str) {

        StringBuffer pinyin = new StringBuffer();

        // The string returned by c_2.g is split on "." and only the first character of each
        // segment is kept. An empty segment makes chars[0] throw ArrayIndexOutOfBoundsException.
        String s = c_2.g(str, ".");

        String[] strArr = s.split("\\.");


        for (String eachStr : strArr) {
            char[] chars = eachStr.toCharArray();
            pinyin.append(chars[0]);
        }

        return pinyin.toString();

    }
}
