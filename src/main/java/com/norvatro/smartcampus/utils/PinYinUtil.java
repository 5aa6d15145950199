package com.norvatro.smartcampus.utils;

import com.github.promeg.pinyinhelper.Pinyin;

/**
 * 汉字转拼音
 */
public class PinYinUtil {


    public static String getFirstLetterString(String str) {

        StringBuffer pinyin = new StringBuffer();

        // The string returned by Pinyin.toPinyin is split on "." and only the first character of each
        // segment is kept. Empty segments are skipped.
        String s = Pinyin.toPinyin(str, ".");

        String[] strArr = s.split("\\.");


        for (String eachStr : strArr) {
            char[] chars = eachStr.toCharArray();
            if (chars.length == 0) {
                continue;
            }
            pinyin.append(chars[0]);
        }

        return pinyin.toString();

    }
}
