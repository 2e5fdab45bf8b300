/*
 * A TextView whose every constructor runs the TextView constructor with the same arguments and
 * then calls initFont, so setup placed there applies however the view is created.
 */
package com.bralefen.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewWithNumberFont extends TextView {

	public TextViewWithNumberFont(Context context) {
		super(context);
		initFont();
	}

	public TextViewWithNumberFont(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFont();
	}

	public TextViewWithNumberFont(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initFont();
	}
	private void initFont(){
		
	}
}
