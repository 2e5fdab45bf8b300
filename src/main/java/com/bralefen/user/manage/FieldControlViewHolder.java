/*
 * Caches one row's child views so FieldControlAdapter looks them up only once per inflated row. It
 * is stored as the row's tag and reused when the row is recycled.
 */
package com.bralefen.user.manage;

import android.view.View;

import com.bralefen.views.RoundedImageView;
import com.bralefen.views.TextViewWithNumberFont;
import com.bralefen.views.user.UserLevelView;

/**
 * 场控列表项的视图
 */
class FieldControlViewHolder {
   final FieldControlAdapter adapter;
   
   View contentLayout;
   RoundedImageView avatarView;
   TextViewWithNumberFont nameView;
   UserLevelView levelView;
   TextViewWithNumberFont desView;
   TextViewWithNumberFont addView; 
   FieldControlViewHolder(FieldControlAdapter a){
     adapter = a;
   }   
}
