/*
 * Opens the user dialog for the anchor bean stored as the clicked view's tag, or shows a toast
 * when the bean looks like a guest.
 */
package com.bralefen.game.live;

import android.text.TextUtils;
import android.view.View;

import com.bralefen.bean.AuchorBean;
import com.bralefen.game.base.BaseApplication;
import com.bralefen.utils.ToastUtils;

class LiveAnchorClickListener implements View.OnClickListener {
    final LiveView liveView;
    LiveAnchorClickListener(LiveView liveView) {
        this.liveView = liveView;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            // The tag must be an AuchorBean; a tag of any other type throws ClassCastException
            // here.
            AuchorBean bean = (AuchorBean) v.getTag();
            if(bean != null){
                // A uid counts only if it is non-empty and shorter than 20 characters; empty or
                // longer ids get the same toast as beans flagged isYouke.
                if(!TextUtils.isEmpty(bean.uid) && bean.uid.length()<20){
                    if (!bean.isYouke) {
                        liveView.showUserDialog(bean.uid, bean.getVerifiedName());
                    } else {
                        ToastUtils.showToast(BaseApplication.getContext(), "这是游客");
                    }
                }else{
                    ToastUtils.showToast(BaseApplication.getContext(), "这是游客");
                }
            }
        }
    }
}
