package com.mirero.base.util;

import com.google.gson.Gson;

/**
 * One shared Gson for turning objects into JSON and back.
 */
public class JsonParser {

    private static final JsonParser instance = new JsonParser();

    private final Gson gson = new Gson();

    public static JsonParser getInstance() {
        return instance;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
