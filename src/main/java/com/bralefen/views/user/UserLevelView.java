/*
 * Shows a user level as a number over one of 23 badge tiers, or as a separate official badge with
 * no number. Construction reads the style and sets up the per-style text size and paddings in
 * initView. setLevel passes a non-official flag to setLevelWithOfficial, which picks the colour,
 * visibility, badge and padding. Styles 0 and 1 use small badges, right-aligned text and a right
 * padding chosen by digit count. Every other style uses large badges with fixed left and top
 * padding.
 */
package com.bralefen.views.user;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bralefen.game.R;
import com.bralefen.game.base.GameTypeface;
import com.bralefen.game.AttrStyleables;
import com.bralefen.utils.ScreenUtils;

public class UserLevelView extends TextView {
	/**
	 * The single, ten and hundred paddings are right paddings in pixels, set only for styles 0 and
	 * 1. paddingRight holds the last value applied and carries over between calls.
	 */
	private int paddingSingle;
	private int paddingTen;
	private int paddingHundred;
	private int paddingRight;
	private int paddingLeft;
	private int paddingTop;
	private int paddingBottom;
	private int style = 0;

	public UserLevelView(Context context) {
		super(context);
		initView(context);
	}

	public UserLevelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Style must be known before initView because both the size and the padding choices depend
		// on it; it comes from attribute index 0 and defaults to 0.
		TypedArray t = context.obtainStyledAttributes(attrs, AttrStyleables.LevelView);
		style = t.getInt(0, 0);
		initView(context);
		t.recycle();
	}

	/**
	 * The attributes are not read here, so a view made this way always uses style 0.
	 */
	public UserLevelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		this.setTypeface(GameTypeface.getTypeface());
		this.setTextColor(Color.WHITE);
		this.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		this.setBackgroundResource(R.drawable.nlevel_1);
		if (style == 0) {
			this.setTextSize(9);
		} else if (style == 1) {
			this.setTextSize(13);
		} else if (style == 2) {
			this.setTextSize(16);
		} else if (style == 3) {
			this.setTextSize(14);
		}

		if (style == 0) {
			paddingSingle = ScreenUtils.dpToPx(7.32f);
			paddingTen = ScreenUtils.dpToPx(4.395f);
			paddingHundred = ScreenUtils.dpToPx(2.93f);
		} else if (style == 1) {
			paddingSingle = ScreenUtils.dpToPx(15f);
			paddingTen = ScreenUtils.dpToPx(10f);
			paddingHundred = ScreenUtils.dpToPx(7f);
		} else if (style == 2) {
			paddingLeft = ScreenUtils.dpToPx(52f);
			paddingTop = ScreenUtils.dpToPx(20f);
			this.setGravity(Gravity.LEFT);
		} else if (style == 3) {
			paddingLeft = ScreenUtils.dpToPx(40f);
			paddingTop = ScreenUtils.dpToPx(15f);
			this.setGravity(Gravity.LEFT);
		}

		// Starts from the two-digit padding; for styles 2 and 3, paddingTen and so this value are
		// 0.
		paddingRight = paddingTen;
		paddingBottom = 0;
	}

	public void setLevel(int level) {
		// Always passes a non-official flag, so the numbered badge is always shown.
		setLevelWithOfficial(level, false);
	}

	public void setLevelWithOfficial(int level, boolean isOfficial) {
		// Levels from 96 up get dark text instead of white, a different threshold from the tier
		// boundaries below.
		if (level >= 96) {
			this.setTextColor(Color.parseColor("#32201a"));
		} else {
			this.setTextColor(Color.WHITE);
		}
		this.setVisibility(View.VISIBLE);
		if (style != 0 && style != 1) {
			// An official badge clears the text and leaves the padding from any earlier call in
			// place. The view stays visible even if level is below 1.
			if (isOfficial) {
				this.setText("");
				this.setBackgroundResource(R.drawable.nlevel_official_big);
			} else {
				// Hiding happens first, but the badge and text are still set, so a later VISIBLE
				// call shows them.
				if (level < 1) {
					this.setVisibility(View.GONE);
				}
				int id = R.drawable.nlevel_1_big;
				// Tiers are ten levels wide up to 40 and five levels wide after that, with every
				// level above 130 in the last tier.
				if (level <= 10) {
					id = R.drawable.nlevel_1_big;
				} else if (level > 10 && level <= 20) {
					id = R.drawable.nlevel_2_big;
				} else if (level > 20 && level <= 30) {
					id = R.drawable.nlevel_3_big;
				} else if (level > 30 && level <= 40) {
					id = R.drawable.nlevel_4_big;
				} else if (level > 40 && level <= 45) {
					id = R.drawable.nlevel_5_big;
				} else if (level > 45 && level <= 50) {
					id = R.drawable.nlevel_6_big;
				} else if (level > 50 && level <= 55) {
					id = R.drawable.nlevel_7_big;
				} else if (level > 55 && level <= 60) {
					id = R.drawable.nlevel_8_big;
				} else if (level > 60 && level <= 65) {
					id = R.drawable.nlevel_9_big;
				} else if (level > 65 && level <= 70) {
					id = R.drawable.nlevel_10_big;
				} else if (level > 70 && level <= 75) {
					id = R.drawable.nlevel_11_big;
				} else if (level > 75 && level <= 80) {
					id = R.drawable.nlevel_12_big;
				} else if (level > 80 && level <= 85) {
					id = R.drawable.nlevel_13_big;
				} else if (level > 85 && level <= 90) {
					id = R.drawable.nlevel_14_big;
				} else if (level > 90 && level <= 95) {
					id = R.drawable.nlevel_15_big;
				} else if (level > 95 && level <= 100) {
					// Here 96–100 share one badge; the small branch splits the same range only to
					// change padding.
					id = R.drawable.nlevel_16_big;
				} else if (level > 100 && level <= 105) {
					id = R.drawable.nlevel_17_big;
				} else if (level > 105 && level <= 110) {
					id = R.drawable.nlevel_18_big;
				} else if (level > 110 && level <= 115) {
					id = R.drawable.nlevel_19_big;
				} else if (level > 115 && level <= 120) {
					id = R.drawable.nlevel_20_big;
				} else if (level > 120 && level <= 125) {
					id = R.drawable.nlevel_21_big;
				} else if (level > 125 && level <= 130) {
					id = R.drawable.nlevel_22_big;
				} else if (level > 130) {
					id = R.drawable.nlevel_23_big;
				}
				this.setBackgroundResource(id);
				this.setText(level + "");
				this.setPadding(paddingLeft, paddingTop, 0, 0);
			}
		} else {
			// The small official badge also skips setPadding, so the right padding stays whatever
			// it last was.
			if (isOfficial) {
				this.setText("");
				this.setBackgroundResource(R.drawable.nlevel_official);
			} else {
				if (level < 1) {
					this.setVisibility(View.GONE);
				}
				int id = R.drawable.nlevel_1;
				// Zero and negative levels land here with single-digit padding. Level 10 is the
				// only two-digit value and gets the ten padding.
				if (level <= 10) {
					id = R.drawable.nlevel_1;
					if (level == 10) {
						paddingRight = paddingTen;
					} else {
						paddingRight = paddingSingle;
					}
				} else if (level > 10 && level <= 20) {
					id = R.drawable.nlevel_2;
					paddingRight = paddingTen;
				} else if (level > 20 && level <= 30) {
					id = R.drawable.nlevel_3;
					paddingRight = paddingTen;
				} else if (level > 30 && level <= 40) {
					id = R.drawable.nlevel_4;
					paddingRight = paddingTen;
				} else if (level > 40 && level <= 45) {
					id = R.drawable.nlevel_5;
					paddingRight = paddingTen;
				} else if (level > 45 && level <= 50) {
					id = R.drawable.nlevel_6;
					paddingRight = paddingTen;
				} else if (level > 50 && level <= 55) {
					id = R.drawable.nlevel_7;
					paddingRight = paddingTen;
				} else if (level > 55 && level <= 60) {
					id = R.drawable.nlevel_8;
					paddingRight = paddingTen;
				} else if (level > 60 && level <= 65) {
					id = R.drawable.nlevel_9;
					paddingRight = paddingTen;
				} else if (level > 65 && level <= 70) {
					id = R.drawable.nlevel_10;
					paddingRight = paddingTen;
				} else if (level > 70 && level <= 75) {
					id = R.drawable.nlevel_11;
					paddingRight = paddingTen;
				} else if (level > 75 && level <= 80) {
					id = R.drawable.nlevel_12;
					paddingRight = paddingTen;
				} else if (level > 80 && level <= 85) {
					id = R.drawable.nlevel_13;
					paddingRight = paddingTen;
				} else if (level > 85 && level <= 90) {
					id = R.drawable.nlevel_14;
					paddingRight = paddingTen;
				} else if (level > 90 && level <= 95) {
					id = R.drawable.nlevel_15;
					paddingRight = paddingTen;
				} else if(level>95&&level<=99){
					id = R.drawable.nlevel_16;
					paddingRight = paddingTen;
				}else if (level == 100) {
					paddingRight = paddingHundred;
					id = R.drawable.nlevel_16;
				} else if (level > 100 && level <= 105) {
					paddingRight = paddingHundred;
					id = R.drawable.nlevel_17;
				} else if (level > 105 && level <= 110) {
					paddingRight = paddingHundred;
					id = R.drawable.nlevel_18;
				} else if (level > 110 && level <= 115) {
					paddingRight = paddingHundred;
					id = R.drawable.nlevel_19;
				} else if (level > 115 && level <= 120) {
					paddingRight = paddingHundred;
					id = R.drawable.nlevel_20;
				} else if (level > 120 && level <= 125) {
					paddingRight = paddingHundred;
					id = R.drawable.nlevel_21;
				} else if (level > 125 && level <= 130) {
					paddingRight = paddingHundred;
					id = R.drawable.nlevel_22;
				} else if (level > 130) {
					paddingRight = paddingHundred;
					id = R.drawable.nlevel_23;
				}
				this.setBackgroundResource(id);
				this.setText(level + "");
				// Only the right padding is set, so with right gravity it sets how far the number
				// sits from the badge's right edge.
				this.setPadding(0, 0, paddingRight, paddingBottom);
			}
		}
	}

}
