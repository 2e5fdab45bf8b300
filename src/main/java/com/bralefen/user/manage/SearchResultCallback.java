/*
 * Handles the user-search reply for SearchFieldControlActivity. It casts the raw result to
 * SearchInfo and writes the results into the activity's shared users list.
 */
package com.bralefen.user.manage;

import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;

/**
 * 搜索结果回调
 */
class SearchResultCallback implements ResponseCallback {

   final SearchFieldControlActivity activity;
   
   SearchResultCallback(SearchFieldControlActivity a){
      activity = a;
   }
   
   @Override
   public void onSuccess(Object obj) {
      onSearchSuccess((SearchInfo) obj);
   }

   @Override
   public void onFailure(HttpException error, int errno, String message, Object obj) {
      onSearchFailed(error, errno, message, (SearchInfo)obj);
   }

   @Override
   public void onEmpty(Object obj) {
      onSearchEmpty((SearchInfo) obj);
   }
   
   public void onSearchSuccess(SearchInfo bean) {
      activity.loading = false;
      activity.hideLoading();
      // Results are cleared first, so a reply with no users shows the empty view through
      // updateList.
      activity.users.clear();
      if (bean != null && bean.users != null && bean.users.size() > 0) {
        activity.users.addAll(bean.users);
        // With results, drawing waits for the role list. applyControlTypes calls updateList once
        // that request ends, whether it succeeds or fails.
        activity.loadControlList();
        return;
      }
      activity.updateList();
   }
   
   public void onSearchFailed(HttpException error, int errno, String message, SearchInfo bean) {
      // A failure only hides the spinner, since resetList already emptied the list.
      activity.loading = false;
      activity.hideLoading();
   }
   
   public void onSearchEmpty(SearchInfo bean) {
   }
}
