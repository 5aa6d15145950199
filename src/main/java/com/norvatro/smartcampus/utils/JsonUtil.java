/*
 * Serializes maps or any object to a JSON string using a fresh default Gson instance on each call.
 */
package com.norvatro.smartcampus.utils;

import com.google.gson.Gson;

import java.util.Map;

public class JsonUtil {

    public static String map2json(Map<?, ?> map) {
        Gson gson = new Gson();
        String json = gson.toJson(map).toString();
        return json;
    }

    // 转成json
    public static String toJsonStringFromBean(Object src) {
        String json = new Gson().toJson(src);
        return json;
    }

}
