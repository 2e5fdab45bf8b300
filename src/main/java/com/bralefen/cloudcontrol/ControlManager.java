/*
 * Keeps cloud-control records in a key-indexed cache loaded from the database at construction, and
 * fetches fresh values for the requested keys in one HTTP request. refreshAndPersist decides per
 * key whether to apply the cached record, fetch a new one, or both. ControlResponseHandler later
 * parses each returned value with that key's parser, saves it through saveInfo and applies it. The
 * static parsers map pairs known keys with their parsers.
 */
package com.bralefen.cloudcontrol;

import android.text.TextUtils;

import com.bralefen.cloudcontrol.info.ControlDBInfo;
import com.bralefen.event.GameDatabase;
import com.bralefen.network.HttpRequestHelper;
import com.bralefen.network.SystemUrls;
import com.bralefen.network.request.HttpRequest;
import com.bralefen.utils.LogUtils;
import com.bralefen.utils.UrlUtils;
import com.lidroid.xutils.BaseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ControlManager
  implements CloudControlKeys
{
  private static final String TAG = ControlManager.class.getSimpleName();
  private GameDatabase database = null;
  private static ControlManager instance = null;
  /**
   * Maps key to record; filled by loadFromDatabase and replaced per key by saveInfo.
   */
  private Hashtable<String, ControlDBInfo> infoCache = null;
  public static final int SWITCH_ON = 1;
  public static final int SWITCH_OFF = 0;
  public static final int MODE_NONE = 0;
  public static final int MODE_ONE = 1;
  public static final int MODE_TWO = 2;
  public static final int MODE_THREE = 3;
  public static final Map<String, ControlEntryParser> parsers = new HashMap();
  /**
   * Declared before the static block, so it is already set when the block stores it.
   */
  private static final ControlEntryParser DEFAULT_PARSER = new StringControlHandler();
  
  public static ControlManager getInstance()
  {
    // The first call builds the manager, which loads every stored record from the database.
    if (instance == null) {
      instance = new ControlManager();
    }
    return instance;
  }
  
  public ControlManager()
  {
    loadFromDatabase();
  }
  
  public void refresh(Map<String, ControlEntryParser> itemSet)
  {
    // Passes true, so ControlResponseHandler applies the results in onFinish rather than
    // onSuccess.
    refreshAndPersist(itemSet, true);
  }
  
  public void refreshAndPersist(Map<String, ControlEntryParser> itemSet, boolean local)
  {
    if ((itemSet == null) || (itemSet.size() == 0)) {
      return;
    }
    Map<String, ControlEntryParser> hashMap = new HashMap();
    // Without a cache, every key is fetched.
    if (this.infoCache == null)
    {
      hashMap.putAll(itemSet);
    }
    else
    {
      Iterator<Map.Entry<String, ControlEntryParser>> it = itemSet.entrySet().iterator();
      while (it.hasNext())
      {
        Map.Entry<String, ControlEntryParser> entry = it.next();
        String key = entry.getKey();
        ControlEntryParser entryParser = entry.getValue();
        // Keys with a null parser are skipped: they are neither applied nor fetched.
        if (entryParser != null) {
          if (this.infoCache.get(key) != null) {
            ControlDBInfo info = (ControlDBInfo)this.infoCache.get(key);
            // A record with expiretime 0 is fetched again without its cached value being applied
            // first.
            if ((info == null) || (info.expiretime == 0L)) {
              hashMap.put(key, entryParser);
            } else if (!info.isExpire()) {
              // A cached record that has not expired is applied, and its key is left out of the
              // request.
              entryParser.apply(info);
            } else {
              // expired: apply the cached value now and still request a fresh one
              entryParser.apply(info);
              
              // The key is fetched again through a DelegatingControlDBStore that wraps the
              // original parser.
              ControlEntryParser instance = new DelegatingControlDBStore(entryParser);
              hashMap.put(key, instance);
            }
          } else {
            hashMap.put(key, entryParser);
          }
        }
      }
    }
    if (hashMap.size() < 0) {
      return;
    }
    requestRemote(hashMap, local);
  }
  
  public void register(String key, ControlEntryParser entryParser)
  {
    // Does not touch the static parsers map; it only refreshes this one key.
    if ((key == null) || (entryParser == null)) {
      return;
    }
    Map<String, ControlEntryParser> itemSet = new HashMap();
    itemSet.put(key, entryParser);
    refresh(itemSet);
  }
  
  private void requestRemote(Map<String, ControlEntryParser> itemSet, boolean local)
  {
    if ((itemSet == null) || (itemSet.size() == 0)) {
      return;
    }
    // Example: keys cover_url and danmu_join_text go out as module "cover_url,danmu_join_text", in
    // the map's iteration order.
    String modeuleString = UrlUtils.joinWithSeparator(itemSet.keySet(), ",");
    
    // The handler keeps this map, so it reads exactly the keys requested here.
    HttpRequest<BaseBean> request = new HttpRequest(1, SystemUrls.CONFIG_MULTI_URL, new ControlResponseHandler(this, local, itemSet));
    
    request.addParam("module", modeuleString);
    HttpRequestHelper.asyncRequest(request);
  }
  
  private void loadFromDatabase()
  {
    if (this.database == null) {
      this.database = GameDatabase.getInstance();
    }
    // Reloading clears the cache first, so records missing from the database disappear from it.
    if (this.infoCache == null) {
      this.infoCache = new Hashtable();
    } else
      this.infoCache.clear();
    List<ControlDBInfo> list = this.database.findAll(ControlDBInfo.class);
    if ((list != null) && (list.size() > 0))
    {
      LogUtils.logVerbose("ctrl-debug", "ControlManager init: " + list.size());
      Iterator<?> it = list.iterator();
      while (it.hasNext())
      {
        ControlDBInfo info = (ControlDBInfo)it.next();
        // Rows with a null or empty key are skipped; a later row with the same key replaces an
        // earlier one.
        if ((info != null) && (!TextUtils.isEmpty(info.key))) {
          this.infoCache.put(info.key, info);
        }
      }
    }
    else
    {
      LogUtils.logVerbose("ctrl-debug", "ControlManager init: list is null");
    }
    LogUtils.logVerbose("ctrl-debug", "ControlManager init: hashtable :" + this.infoCache.size());
  }
  
  /**
   * Unlike buildInfo, this always makes a new record, rejects a JSON null value or expire, and
   * sets type to 1; any failure returns null.
   */
  public static ControlDBInfo parseRawInfo(String key, String json)
  {
    try
    {
      JSONObject tree = new JSONObject(json);
      if ((tree.isNull("value")) || (tree.isNull("expire"))) {
        return null;
      }
      String value = tree.getString("value");
      long expiretime = tree.getLong("expire");
      ControlDBInfo info = new ControlDBInfo();
      info.key = key;
      if ((!TextUtils.isEmpty(value)) && (!value.toLowerCase().equals("null"))) {
        info.value = value.trim();
      } else {
        info.value = "";
      }
      info.savetime = System.currentTimeMillis();
      info.expiretime = expiretime;
      info.type = 1;
      return info;
    }
    catch (Exception e) {}
    return null;
  }
  
  public ControlDBInfo getInfo(String key)
  {
    // Null when the cache does not exist or the key is unknown.
    if (this.infoCache != null) {
      return (ControlDBInfo)this.infoCache.get(key);
    }
    return null;
  }
  
  public void saveInfo(ControlDBInfo info)
  {
    if ((info == null) || (TextUtils.isEmpty(info.key)) || (this.database == null) || (this.infoCache == null)) {
      return;
    }
    // Copying the cached record's _id keeps the new record on the same database id as the one it
    // replaces.
    ControlDBInfo mapInfo = (ControlDBInfo)this.infoCache.get(info.key);
    if (mapInfo != null) {
      info._id = mapInfo._id;
    }
    this.database.saveObject(info);
    // The cache is updated after the save, so getInfo then returns this new object.
    this.infoCache.put(info.key, info);
  }
  
  /**
   * Example: "a\n\nb" gives [a, b]; empty lines are dropped, and empty input returns null rather
   * than an empty list.
   */
  public static synchronized ArrayList<String> splitLines(String content)
  {
    ArrayList<String> back = null;
    if (TextUtils.isEmpty(content)) {
      return back;
    }
    String[] temp = content.split("\n");
    if (temp == null) {
      return back;
    }
    if (0 == 0) {
      back = new ArrayList();
    }
    for (int i = 0; i < temp.length; i++) {
      if (!TextUtils.isEmpty(temp[i])) {
        back.add(temp[i]);
      }
    }
    return back;
  }
  
  /**
   * Returns the array under key as strings; returns null for empty inputs, a missing or JSON-null
   * key, or any parse failure.
   */
  public static synchronized ArrayList<String> parseStringArray(String json, String key)
  {
    if ((TextUtils.isEmpty(key)) || (TextUtils.isEmpty(json))) {
      return null;
    }
    try
    {
      JSONObject tree = new JSONObject(json);
      if (!tree.isNull(key))
      {
        JSONArray array = tree.getJSONArray(key);
        ArrayList<String> back = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
          back.add(array.getString(i));
        }
        return back;
      }
      return null;
    }
    catch (Exception e) {}
    return null;
  }
  
  static
  {
    // Keys with no special handling share the one DEFAULT_PARSER instance; each model-list key
    // below gets its own ModelListControlHandler.
    parsers.put("danmu_join_text", DEFAULT_PARSER);
    parsers.put("helper_start_live_change_pic_min_level_config", new IntControlHandler(8));
    parsers.put("helper_realname_ver_switch_config", DEFAULT_PARSER);
    parsers.put("helper_realname_force_ver_config", DEFAULT_PARSER);
    parsers.put("bralefen_assistant_game_list", DEFAULT_PARSER);
    parsers.put("helper_record_encode_bitrate_720p", DEFAULT_PARSER);
    parsers.put("helper_record_encode_bitrate_360p", DEFAULT_PARSER);
    parsers.put(CoverManager.COVER_URL_KEY, new CoverControlHandler());
    parsers.put(CoverManager.COVER_POINT_URL_KEY, DEFAULT_PARSER);
    parsers.put(CloudControlFlags.EAR_FEEDBACK_KEY, new ModelListControlHandler());
    parsers.put(CloudControlFlags.BLACK_HARD_ENCODE_KEY, new ModelListControlHandler());
    parsers.put(CloudControlFlags.WHITE_HARD_ENCODE_KEY, new ModelListControlHandler());
    parsers.put(CloudControlFlags.LOCAL_VIDEO_IOS_ERROR_KEY, new ModelListControlHandler());
  }
}
