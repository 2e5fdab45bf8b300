/*
 * Shows a dialog that uses the ScaleInDialog style in both cases and picks the land or standard
 * layout by isBand. Touching outside the dialog or pressing the bound button dismisses it, with no
 * callback.
 */
package com.bralefen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.bralefen.game.R;
import com.bralefen.utils.LogUtils;

public class SecondViewIntroDialog extends Dialog implements View.OnClickListener {
	private Context context;
	
	public SecondViewIntroDialog(Context context, boolean isBand) {
		super(context, R.style.ScaleInDialog);
		this.context = context;
		
		initLayout(isBand);
	}

	/**
	 * isBand only selects the layout; the constructor fixes the window style no matter what isBand
	 * is.
	 */
	public void initLayout(boolean isBand) {
		setCanceledOnTouchOutside(true); //设置点击外部可取消
		LogUtils.logDebug("GNM673", "SecondViewIntroDialog  island=" + isBand);
		setContentView(isBand ? R.layout.dialog_secondview_intro_land : R.layout.dialog_secondview_intro);
		bindButton();
	}
	
	private void bindButton(){
		findViewById(R.id.secondview_intro_btn).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.secondview_intro_btn){
		}
		dismiss();
	}
}
