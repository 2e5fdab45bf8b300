/*
 * Four device-model flags kept in app preferences. Each setter takes a comma-separated model list
 * from cloud control: an empty list stores false at once; any other list goes to a pool task that
 * matches it against Build.MODEL and stores the result. Until that task runs, the getters return
 * the old value.
 */
package com.bralefen.cloudcontrol;

import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.bralefen.event.AppPrefs;

public class CloudControlFlags
{
  static final String EAR_FEEDBACK_KEY = "white_list_ear_feed_back";
  
  static final String BLACK_HARD_ENCODE_KEY = "black_list_hard_encode";
  
  static final String WHITE_HARD_ENCODE_KEY = "white_list_hard_encode";
  
  static final String LOCAL_VIDEO_IOS_ERROR_KEY = "localvideo_ios_play_error";
  
  public static boolean isEarFeedbackWhite()
  {
    return AppPrefs.getBoolean("white_list_ear_feed_back", false);
  }
  
  public static void setEarFeedbackWhite(String models)
  {
    if (TextUtils.isEmpty(models)) {
      AppPrefs.putBoolean("white_list_ear_feed_back", false);
    } else {
      AsyncTask.THREAD_POOL_EXECUTOR.execute(new EarFeedbackTask(models));
    }
  }
  
  public static boolean isBlackHardEncode()
  {
    return AppPrefs.getBoolean("black_list_hard_encode", false);
  }
  
  public static void setBlackHardEncode(String models)
  {
    if (TextUtils.isEmpty(models)) {
      AppPrefs.putBoolean("black_list_hard_encode", false);
    } else {
      AsyncTask.THREAD_POOL_EXECUTOR.execute(new BlackHardEncodeTask(models));
    }
  }
  
  public static boolean isWhiteHardEncode()
  {
    return AppPrefs.getBoolean("white_list_hard_encode", false);
  }
  
  public static void setWhiteHardEncode(String models)
  {
    if (TextUtils.isEmpty(models)) {
      AppPrefs.putBoolean("white_list_hard_encode", false);
    } else {
      AsyncTask.THREAD_POOL_EXECUTOR.execute(new WhiteHardEncodeTask(models));
    }
  }
  
  public static boolean isLocalVideoIosPlayError()
  {
    return AppPrefs.getBoolean("localvideo_ios_play_error", false);
  }
  
  public static void setLocalVideoIosPlayError(String models)
  {
    if (TextUtils.isEmpty(models)) {
      AppPrefs.putBoolean("localvideo_ios_play_error", false);
    } else {
      AsyncTask.THREAD_POOL_EXECUTOR.execute(new LocalVideoIosErrorTask(models));
    }
  }
  
  // Comma-separated model list; an entry may start or end with '*' as a wildcard.
  static synchronized boolean matchesDeviceModel(String models)
  {
    // Returns false for an empty list or an empty device model.
    if ((!TextUtils.isEmpty(models)) && (!TextUtils.isEmpty(Build.MODEL)))
    {
      // Entries are not trimmed, so " ABC1" with a leading space never matches model "ABC1".
      String[] array = models.split(",");
      if (array != null) {
        for (int i = 0; i < array.length; i++)
        {
          String temp = array[i];
          if (!TextUtils.isEmpty(temp))
          {
            if (temp.contains("*"))
            {
              // Every '*' is removed, not only the edge one; a lone "*" becomes empty and then
              // matches any model through endsWith.
              String temptemp = temp.replace("*", "");
              if (temp.startsWith("*"))
              {
                // A leading '*' is a case-sensitive suffix test: "*X9" matches model "ZX9".
                if (Build.MODEL.endsWith(temptemp)) {
                  return true;
                }
              }
              else if (temp.endsWith("*"))
              {
                // A trailing '*' is a case-sensitive prefix test; an entry with '*' only in the
                // middle matches nothing.
                if (Build.MODEL.startsWith(temptemp)) {
                  return true;
                }
              }
            }
            else if (Build.MODEL.toLowerCase().equals(temp.toLowerCase()))
            {
              // Reached when an entry without '*' equals the model, ignoring case.
              return true;
            }
          }
        }
      }
    }
    return false;
  }
}
