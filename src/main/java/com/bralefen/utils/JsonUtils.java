package com.bralefen.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.lidroid.xutils.BaseBean;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JsonUtils
{
	private JsonUtils()
	{
		// Blocks instantiation even through reflection.
		throw new AssertionError();
	}

	private final static double version = 1.0;

    /**
     * The cached instances differ in both flags; this one does not serialize nulls.
     */
    private final static Gson gson = buildGson(false, false);

    public static final Gson getGson() {
        // Builds a new instance on every call instead of returning the cached one.
        return buildGson(true , false);
    }

	private final static Gson gsonSerializeNulls = buildGson(true, true);

	/**
	 * 构建Gson对象
	 *
	 * @param serializeNulls
	 *          是否序列化null
	 * @param complexMapKeySerialization
	 *          是否序列化非引索类型
	 * @return Gson
	 */
    private final static Gson buildGson(boolean serializeNulls, boolean complexMapKeySerialization)
	{
        GsonBuilder builder = new GsonBuilder();
		if (serializeNulls)
		{
			builder.serializeNulls();
		}

		builder.setVersion(version);
		builder.setPrettyPrinting();
		
		if (complexMapKeySerialization)
		{
			builder.enableComplexMapKeySerialization();
		}
		return builder.create();
	}

	/**
	 * Get Gson Object
	 *
	 * @return instance of Gson
	 */
	public final static Gson getDefaultGson()
	{
		return gson;
	}

	public final static Gson getGson(boolean serializeNulls)
	{
		if (serializeNulls)
		{
			return gsonSerializeNulls;
		}
		else
		{
			return gson;
		}
	}

	public final static String toJson(Object src)
	{
		// Defaults to gsonSerializeNulls.
		return toJson(src, true);
	}

	/**
	 * Convert Java Object to JSON format string
	 *
	 * @param src
	 *          src object
	 * @param serializeNulls
	 *          set whether serialize nullable
	 * @return string
	 */
	public final static String toJson(Object src, boolean serializeNulls)
	{
		return serializeNulls ? gsonSerializeNulls.toJson(src) : gson.toJson(src);
	}

	/**
	 * Convert the JSON format string to Java object
	 *
	 * @param json
	 *          string
	 * @param classOfV
	 *          Class
	 * @return instance of object type V
	 */
	public final static <V> V fromJson(String json, Class<V> classOfV)
	{
		// All fromJson overloads use the gson instance, never gsonSerializeNulls.
		return gson.fromJson(json, classOfV);
	}

	/**
	 * Convert the JSON format string to Java object
	 *
	 * @param json
	 *          string
	 * @param typeOfV
	 *          Type
	 * @return instance of object type V
	 */
	public final static <V> V fromJson(String json, Type typeOfV)
	{
		return gson.fromJson(json, typeOfV);
	}

	public final static <V> V fromJson(Reader reader, Class<V> classOfV)
	{
		return gson.fromJson(reader, classOfV);
	}

	public final static <V> V fromJson(Reader reader, Type typeOfV)
	{
		return gson.fromJson(reader, typeOfV);
	}

    public static HashMap<String, String> toStringMap(Object src, boolean serializeNulls)
	{
        Gson gson = serializeNulls ? gsonSerializeNulls : getDefaultGson();
		HashMap<String, String> result = new HashMap<String, String>();
		// Null input returns null rather than an empty map.
		if (src == null)
		{
			return null;
		}
		try
		{
			for (Map.Entry<String, JsonElement> entry : gson.toJsonTree(src).getAsJsonObject().entrySet()){
				String k = entry.getKey();
				JsonElement v = entry.getValue();
				// Entries where v.s() is true are skipped. If an exception is thrown, the entries
				// collected so far are returned.
				if (!v.isJsonNull()) {
					result.put(k, v.isJsonPrimitive() ? v.getAsString() : v.toString());
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Any exception, including malformed JSON or a class without a usable no-arg constructor,
	 * returns null.
	 */
	public static <T extends BaseBean> T parseBaseBean(String result , Class<T> classOfV){
		T baseBean = null;
		try{
			JSONObject json = new JSONObject(result);
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                baseBean = JsonUtils.fromJson(data.toString() , classOfV);
                // data keeps the raw text of the "data" object.
                baseBean.data = data.toString();
            }
			if (baseBean == null) {
			    // A missing "data" object still yields an instance carrying the envelope fields.
			    baseBean = classOfV.newInstance();
            }
            // Missing keys give 0 or an empty string from the opt methods.
            baseBean.errno = json.optInt("errno");
            baseBean.errmsg = json.optString("errmsg");
            baseBean.time = json.optLong("time");
            baseBean.consume = json.optInt("consume");
            baseBean.md5 = json.optString("md5");
		}catch (Exception e){
			e.printStackTrace();
			baseBean = null;
		}
		return baseBean;
	}
}
