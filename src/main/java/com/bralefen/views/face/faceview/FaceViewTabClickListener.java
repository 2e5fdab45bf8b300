/*
 * Switches a FaceView's pager to the tab whose EmojiTab is stored in the clicked view's tag, then
 * marks that tab selected.
 */
package com.bralefen.views.face.faceview;

import android.view.View;

import com.bralefen.views.face.model.EmojiTab;

class FaceViewTabClickListener implements View.OnClickListener {

    final FaceView faceView;

    FaceViewTabClickListener(FaceView resouce) {
        faceView = resouce;
    }

    @Override
    public void onClick(View v) {
        EmojiTab temp = (EmojiTab) v.getTag();
        if (temp != null) {
            int curItem = faceView.viewPager.getCurrentItem();
            // The pager only jumps when the current page lies outside the tab's startPage to
            // endPage range, so a page already inside that tab is kept; false makes the jump
            // without a scroll animation.
            if (curItem < temp.startPage || curItem > temp.endPage) {
                faceView.viewPager.setCurrentItem(temp.startPage, false);
            }
        }

        faceView.selectTab(temp.tabIndex);
    }

}
