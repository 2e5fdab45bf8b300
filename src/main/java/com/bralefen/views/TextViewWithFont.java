package com.bralefen.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bralefen.game.base.GameTypeface;

/**
 * TextView drawn in the app's typeface.
 */
public class TextViewWithFont extends TextView {

	public TextViewWithFont(Context context) {
		super(context);
		initFont();
	}

	public TextViewWithFont(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFont();
	}

	public TextViewWithFont(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initFont();
	}

	private void initFont() {
		setTypeface(GameTypeface.getTypeface());
	}
}
