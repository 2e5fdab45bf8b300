/*
 * Static Gson wrappers that differ in how failures surface: the Class-first fromJson falls back to
 * a new default instance, fromJsonElement to null and fromJsonList to an empty list, while toJson
 * and the String-first fromJson let exceptions through.
 */
package com.bralefen.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GsonHelper<T> {

	public static Gson gson = new Gson();

	public static <T> T fromJson(Class<T> clazz, String jsonString) throws IllegalAccessException, InstantiationException {
		T t;
		try {
			t = gson.fromJson(jsonString, clazz);
		} catch (Exception e) {
			e.printStackTrace();
			// Needs an accessible no-arg constructor; otherwise its declared exceptions reach the
			// caller.
			t = clazz.newInstance();
		}
		return t;
	}

	public static <T> T fromJsonElement(Class<T> clazz, JsonElement jsonElement) {
		T t = null;
		try {
			t = gson.fromJson(jsonElement.toString(), clazz);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return t;
	}

	public static <T> List<T> fromJsonList(Class<T[]> clazz, String jsonStr) {
		List<T> list;
		try {
			T[] t = gson.fromJson(jsonStr, clazz);
			// Copied into an ArrayList so the result can grow; a null array from null input throws
			// here and ends as an empty list.
			list = new ArrayList<T>(Arrays.asList(t));
		} catch (Exception e) {
			e.printStackTrace();
			list = new ArrayList<T>();
		}
		return list;
	}

	public static <T> String toJson(T t) {
		return gson.toJson(t);
	}

	public final static <V> V fromJson(String json, Class<V> classOfV) {
		return gson.fromJson(json, classOfV);
	}
}
