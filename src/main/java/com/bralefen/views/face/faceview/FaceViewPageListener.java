/*
 * Keeps a FaceView's tab bar and page dots in step with the pager. On each page change it reads
 * the page grid's adapter iconSize as the key of a tab. It then finds that tab in the landscape or
 * portrait tab table, depending on orientation, and uses it to set the dot indicator and the
 * selected tab.
 */
package com.bralefen.views.face.faceview;

import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.bralefen.views.face.emoji.EmojiManager;
import com.bralefen.views.face.model.EmojiTab;

class FaceViewPageListener implements ViewPager.OnPageChangeListener {

    final FaceView faceView;

    FaceViewPageListener(FaceView resource) {
        faceView = resource;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        GridView currentAdapter = faceView.pageViews.get(position);
        FaceGridAdapter adapter = (FaceGridAdapter) currentAdapter.getAdapter();

        EmojiTab temp = null;
        // The adapter's iconSize is used as the key into the tab tables.
        int emoChoice = adapter.iconSize;
        if (faceView.isLandscape()) {
            temp = EmojiManager.landscapeTabs.get(emoChoice);
        } else {
            temp = EmojiManager.tabs.get(emoChoice);
        }

        // If no tab matches the key, nothing is updated.
        if (temp == null)
            return;

        int totalPage = temp.pageCount;
        // Page index inside the tab, e.g. a tab starting at page 3 with pager page 5 gives offset
        // 2 out of pageCount pages.
        int pageOffset = position - temp.startPage;

        // Both branches set the dots the same way; only a change of tab updates currentTab.
        if (faceView.currentTab == emoChoice) {
            faceView.dotIndicator.setPageState(pageOffset, totalPage);
        } else {
            faceView.currentTab = emoChoice;
            faceView.dotIndicator.setPageState(pageOffset, totalPage);
        }

        faceView.selectTab(temp.tabIndex);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

}
