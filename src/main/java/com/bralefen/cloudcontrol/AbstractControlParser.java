/*
 * Base parser for cloud-control entries: parse reads the JSON text, buildInfo fills a record with
 * value and expiry, then the subclass hooks set type and expand and onParsed reacts. apply is left
 * to subclasses.
 */
package com.bralefen.cloudcontrol;

import android.text.TextUtils;

import com.bralefen.cloudcontrol.info.ControlDBInfo;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractControlParser
  implements ControlEntryParser
{
  protected int getType(JSONObject tree)
  {
    return 1;
  }
  
  protected String getExpand(JSONObject tree)
  {
    return "";
  }
  
  protected void onParsed(ControlDBInfo controldbinfo) {}
  
  public ControlDBInfo parse(String key, String json)
  {
    JSONObject tree = null;
    try
    {
      tree = new JSONObject(json);
    }
    catch (JSONException e)
    {
      // Malformed JSON returns null without calling onParsed.
      return null;
    }
    ControlDBInfo info = buildInfo(key, tree);
    if (info != null)
    {
      info.type = getType(tree);
      info.expand = getExpand(tree);
    }
    // onParsed also runs with null when buildInfo fails, so overrides must check for null.
    onParsed(info);
    
    return info;
  }
  
  public static ControlDBInfo buildInfo(String key, JSONObject tree)
  {
    if ((key == null) || (tree == null)) {
      return null;
    }
    ControlDBInfo info = null;
    try
    {
      // When ControlManager already caches a record for this key, that object is updated in place,
      // so its other fields carry over.
      info = ControlManager.getInstance().getInfo(key);
      if (info == null) {
        info = new ControlDBInfo();
      }
      String data = tree.getString("value");
      long expire = tree.getLong("expire");
      
      info.key = key;
      // Empty text, or the literal "null" in any letter case, is stored as an empty value.
      if ((!TextUtils.isEmpty(data)) && (!data.equalsIgnoreCase("null"))) {
        info.value = data.trim();
      } else {
        info.value = "";
      }
      info.savetime = System.currentTimeMillis();
      info.expiretime = expire;
    }
    catch (JSONException e)
    {
      info = null;
    }
    return info;
  }
}
