/*
 * Small wrappers around one shared static Gson instance for converting JSON to objects and back.
 * Each method handles a parse failure its own way.
 */
package com.qihoo.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * JSON 相关
 */
public class JSONUtils<T> {
    public static Gson gson = new Gson();

    /**
     * On any parse failure it prints the trace and returns a new instance from the class's
     * no-argument constructor. That reflective call can throw the declared exceptions.
     */
    public static <T> T fromJson(Class<T> clazz, String json) throws IllegalAccessException, InstantiationException {
        T result;
        try {
            result = gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            result = clazz.newInstance();
        }

        return result;
    }

    /**
     * Returns null when conversion fails, including when json itself is null, because the
     * NullPointerException from toString is caught.
     */
    public static <T> T fromJson(Class<T> clazz, JsonElement json) {
        T result = null;
        try {
            result = gson.fromJson(json.toString(), clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * The parsed array is copied into a modifiable ArrayList. Any exception yields an empty list
     * instead.
     */
    public static <T> List<T> fromJsonArray(Class<T[]> clazz, String json) {
        List<T> result;
        try {
            T[] array = gson.fromJson(json, clazz);
            result = new ArrayList<T>(Arrays.asList(array));

        } catch (Exception e) {
            result = new ArrayList<T>();
            e.printStackTrace();
        }

        return result;
    }


    /**
     * Serialization errors are not caught here and reach the caller.
     */
    public static <T> String toJson(T clazz) {
        String result;
        result = gson.toJson(clazz);

        return result;
    }


}
