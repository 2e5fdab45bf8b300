/*
 * Moves a LiveEmojiView's pager to the tab stored in the clicked view's tag and marks that tab
 * selected.
 */
package com.bralefen.views.face.faceview;

import android.view.View;

import com.bralefen.views.face.model.EmojiTab;

class LiveEmojiViewTabClickListener implements View.OnClickListener {

    final LiveEmojiView liveEmojiView;

    LiveEmojiViewTabClickListener(LiveEmojiView resouce) {
        liveEmojiView = resouce;
    }

    @Override
    public void onClick(View v) {
        EmojiTab temp = (EmojiTab) v.getTag();
        if (temp != null) {
            int curItem = liveEmojiView.viewPager.getCurrentItem();
            // The jump happens only when the current page is outside the tab's startPage to
            // endPage range, and without a scroll animation.
            if (curItem < temp.startPage || curItem > temp.endPage) {
            	liveEmojiView.viewPager.setCurrentItem(temp.startPage, false);
            }
        }
        liveEmojiView.selectTab(temp.tabIndex);
    }

}
