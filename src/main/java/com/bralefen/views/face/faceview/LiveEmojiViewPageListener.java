/*
 * Keeps a LiveEmojiView's dot indicator and tab bar in step with the pager. On each page change it
 * uses the page grid's adapter iconSize as a tab key. It then sets the dots from the tab's page
 * range and selects that tab.
 */
package com.bralefen.views.face.faceview;

import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.bralefen.views.face.emoji.EmojiManager;
import com.bralefen.views.face.model.EmojiTab;

class LiveEmojiViewPageListener implements ViewPager.OnPageChangeListener {

    final LiveEmojiView liveEmojiView;

    LiveEmojiViewPageListener(LiveEmojiView resource) {
        liveEmojiView = resource;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        GridView currentAdapter = liveEmojiView.pageViews.get(position);
        FaceGridAdapter adapter = (FaceGridAdapter) currentAdapter.getAdapter();

        EmojiTab temp = null;
        int emoChoice = adapter.iconSize;
        
        // Only the portrait tab table is used here, whatever the orientation.
        temp = EmojiManager.tabs.get(emoChoice);
        int totalPage = temp.pageCount;
        // Page index within the tab, e.g. pager page 5 in a tab starting at page 3 is dot 2 of
        // pageCount.
        int pageOffset = position - temp.startPage;

        // The dots are set the same way in both branches; currentTab changes only when the tab key
        // differs.
        if (liveEmojiView.currentTab == emoChoice) {
            liveEmojiView.dotIndicator.setPageState(pageOffset, totalPage);
        } else {
            liveEmojiView.currentTab = emoChoice;
            liveEmojiView.dotIndicator.setPageState(pageOffset, totalPage);
        }

        liveEmojiView.selectTab(temp.tabIndex);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

}
