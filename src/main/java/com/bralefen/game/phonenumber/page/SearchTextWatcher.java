/*
 * Reacts to each edit of the search field: non-empty text relabels the button as search and posts
 * 521 so the search thread runs performSearch, while empty text empties the results, hides
 * emptyView and restores the cancel label.
 */
package com.bralefen.game.phonenumber.page;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final PhoneNumberSearchView searchView;

    SearchTextWatcher(PhoneNumberSearchView view) {
        searchView =view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        String keyStr = s.toString();
        if (!TextUtils.isEmpty(keyStr)) {
            searchView.cancelButton.setText("搜索");
            // Every keystroke posts its own message, and each run reads the field's current text.
            searchView.searchHandler.sendEmptyMessage(521);
        } else {
            if(searchView.searchResults != null) {
                // Clears the list in place; updateResultView gave the adapter this same list, so
                // its rows empty too before it is handed to setData again.
                searchView.searchResults.clear();
                searchView.adapter.setData(searchView.searchResults);//设置数据
            }
            searchView.emptyView.setVisibility(View.GONE);
            searchView.cancelButton.setText("取消");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
