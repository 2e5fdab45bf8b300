/*
 * Hosts the control-role management screen. It builds a FieldControlView from the fromLive extra,
 * reloads the list on each resume, and marks the view destroyed when the activity is destroyed.
 */
package com.bralefen.user.manage;

import android.os.Bundle;

import com.bralefen.game.base.BaseFragmentActivity;

/**
 * 场控设置界面
 */
public class FieldControlActivity extends BaseFragmentActivity {
  int fromLive = 0;
	private FieldControlView view;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
		  // Any failure reading the extra leaves fromLive at 0, which keeps the add button
		  // visible.
		  fromLive = getIntent().getIntExtra("fromLive", 0);
		} catch (Exception e) { }
		view = new FieldControlView(this,fromLive);
		setContentView(view.getView());
	}
	
	@Override
	protected void onResume() {
	  super.onResume();
	  if (view != null) {
	    view.resumeLoad();
	  }
	}
	
	@Override
	protected void onDestroy() {
		if (view != null) {
			view.markDestroyed();
		}
		super.onDestroy();
	}
}
