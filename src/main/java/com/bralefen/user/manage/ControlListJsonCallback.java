/*
 * Parses the list of users who hold the control role into the search screen's map, keyed by the
 * admin string. It then lets the screen mark its results.
 */
package com.bralefen.user.manage;

import com.bralefen.network.HttpException;
import com.bralefen.network.request.JsonCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ControlListJsonCallback implements JsonCallback {
   
   final SearchFieldControlActivity activity;
   
   ControlListJsonCallback(SearchFieldControlActivity a){
      activity = a;
   }
   
   @Override
   public void onSuccess(JSONObject obj) {
       if (activity.fieldControlMap != null) {
    	 activity.fieldControlMap.clear();
       }
	   // A missing "data" key throws JSONException. Entries read before the exception stay in the
	   // map, and marking still runs below.
	   try {
		   JSONArray array = obj.getJSONArray("data");
		   if (array != null) {
			   int len =  array.length();
			   for (int i = 0; i < len; i++) {
				   JSONObject item = array.getJSONObject(i);
				   FieldControlItemBean simpleUser = new FieldControlItemBean();
				   simpleUser.admin = item.getString("admin");
				   simpleUser.type = item.getString("type");
				   // A repeated admin value replaces the earlier entry, so the last one wins.
				   activity.fieldControlMap.put(simpleUser.admin, simpleUser);
			   }
		   }
	   } catch (JSONException e) {
		e.printStackTrace();
	   }
      activity.applyControlTypes();
   }
   
   @Override
   public void onFailure(HttpException error, int errno, String message, JSONObject obj) {
      // The map is not cleared on failure, so entries from an earlier successful load still apply.
      activity.applyControlTypes();
   }
   
}
