/*
 * Routes the keyboard's search action to the search button's click, so it runs the same path as a
 * tap.
 */
package com.bralefen.user.manage;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 编辑器动作监听器
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

   final SearchFieldControlActivity activity;
   
   SearchEditorActionListener(SearchFieldControlActivity a) {
      activity = a;
   }

   @Override
   public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      switch (actionId) {
      case EditorInfo.IME_ACTION_SEARCH:
         activity.searchButton.performClick();
         break;
      }
      // Returning false leaves the action unconsumed for every action id, so the editor's default
      // handling still runs.
      return false;
   }
}
