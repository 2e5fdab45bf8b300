/*
 * Receives the multi-key control response and, for each requested key, parses the returned text,
 * saves the record and applies it. The persist flag picks the callback: true applies in onFinish,
 * false in onSuccess. Errors are ignored.
 */
package com.bralefen.cloudcontrol;

import android.text.TextUtils;

import com.bralefen.cloudcontrol.info.ControlDBInfo;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.utils.LogUtils;
import com.lidroid.xutils.BaseBean;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ControlResponseHandler
  implements ResponseCallback<BaseBean>
{
  final ControlManager owner;
  final boolean persist;
  /**
   * Keys and parsers of the request, so only the requested keys are read from the response.
   */
  final Map pendingParsers;
  
  ControlResponseHandler(ControlManager owner, boolean persist, Map pendingParsers)
  {
    this.owner = owner;
    this.persist = persist;
    this.pendingParsers = pendingParsers;
  }
  
  public void onSuccess(BaseBean response)
  {
    if (!persist) {
      applyResponse(response);
    }
  }
  
  public void onError(HttpException error, int status, String message, BaseBean response) {}
  
  public void onFinish(BaseBean response)
  {
    if (persist) {
      applyResponse(response);
    }
  }
  
  private void applyResponse(BaseBean response)
  {
    // With no data, nothing is parsed and no parser's apply runs.
    if ((response == null) || (TextUtils.isEmpty(response.data))) {
      return;
    }
    try
    {
      long time = System.currentTimeMillis();
      JSONObject tree = new JSONObject(response.data);
      
      Iterator<?> it = pendingParsers.entrySet().iterator();
      while (it.hasNext())
      {
        Map.Entry<String, ControlEntryParser> entry = (Map.Entry)it.next();
        
        String key = (String)entry.getKey();
        ControlEntryParser entryParser = (ControlEntryParser)entry.getValue();
        if ((key != null) && (entryParser != null)) {
          try
          {
            // A key missing from the response throws here and is skipped by the catch below, so
            // its parser is never applied.
            String string = tree.getString(key);
            ControlDBInfo info = entryParser.parse(key, string);
            if (info != null) {
              owner.saveInfo(info);
            }
            // apply runs even when parse returned null, so parsers must accept null.
            entryParser.apply(info);
          }
          catch (Exception e) {}
        }
      }
      LogUtils.logVerbose("ctrl-debug", "onResponse: consume " + (System.currentTimeMillis() - time));
    }
    catch (JSONException e)
    {
      // Only a response body that is not a JSON object reaches here; failures for single keys are
      // caught inside the loop.
      e.printStackTrace();
    }
  }
}
