/*
 * Shows a numeric host level as white or gold text over a level badge background, with the text
 * size and padding picked by an integer style. Construction reads the style and sets up the
 * typeface, gravity and per-style paddings in initView, and each setLevel call then picks the
 * badge, text colour, visibility and padding from the level. Styles 0 and 1 right-align the number
 * and adjust the right padding by digit count. Other styles use large badges with fixed left and
 * top padding.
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

/**
 * view to show the HostLevel
 */
public class HostLevelView extends TextView{
	
	/**
	 * Right paddings in pixels for one-, two- and three-digit levels, set only for styles 0 and 1;
	 * for other styles they stay 0.
	 */
	private int paddingSingle;
	private int paddingTen;
	private int paddingHundred;
	private int paddingRight;
	private int style = 0;
	
	/**
	 * Left and top paddings are set only for styles 2 and 3 and are applied only by the
	 * large-badge branch of setLevel.
	 */
	private int paddingLeft;
	private int paddingTop;
	private int paddingBottom;

	public HostLevelView(Context context) {
		super(context);
		initView(context);
	}

	public HostLevelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Style is read from index 0 of the LevelView attributes before initView runs, because
		// initView branches on it; a missing attribute gives 0.
		TypedArray t = context.obtainStyledAttributes(attrs, AttrStyleables.LevelView);
		style = t.getInt(0, 0);
		initView(context);
		t.recycle();
	}

	/**
	 * This constructor does not read the attributes, so style stays 0 whatever the layout
	 * declares.
	 */
	public HostLevelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}
	
	private void initView(Context context){
		this.setTypeface(GameTypeface.getTypeface());
		this.setTextColor(Color.WHITE);
		this.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		this.setBackgroundResource(R.drawable.nlevel_host_1);
		// A style outside 0–3 keeps TextView's default text size and leaves every padding field at
		// 0.
		if(style==0){
			this.setTextSize(9);
		}else if(style==1){
			this.setTextSize(13);
		}else if(style==2){
			this.setTextSize(16);
		}else if(style==3){
			this.setTextSize(14);
		}
		
		
		if(style==0){
			paddingSingle = ScreenUtils.dpToPx(7.32f);
			paddingTen = ScreenUtils.dpToPx(4.395f);
			paddingHundred = ScreenUtils.dpToPx(2.93f);
		}else if(style==1){
			paddingSingle = ScreenUtils.dpToPx(15f);
			paddingTen = ScreenUtils.dpToPx(10f);
			paddingHundred = ScreenUtils.dpToPx(8f);
		}else if(style==2){
			paddingLeft=ScreenUtils.dpToPx(52f);
			paddingTop=ScreenUtils.dpToPx(20f);
			this.setGravity(Gravity.LEFT);
		}else if(style==3){
			paddingLeft=ScreenUtils.dpToPx(40f);
			paddingTop=ScreenUtils.dpToPx(15f);
			this.setGravity(Gravity.LEFT);
		}
		
		// Sets the right padding used before the first setLevel call; for styles 2 and 3 it is 0
		// because paddingTen is never set there.
		paddingRight = paddingTen;
		
		paddingBottom = 0;
	}
	
	public void setLevel(int level){
		if(level>=41){
			this.setTextColor(Color.parseColor("#f4d923"));
		}else{
			this.setTextColor(Color.WHITE);
		}
		this.setVisibility(View.VISIBLE);
		// A level below 1 hides the view, but the background and text below are still updated.
		if(level<1){
			this.setVisibility(View.GONE);
		}
		// Every style except 0 and 1 takes the large badges, which use only left and top padding.
		if(style!=0&&style!=1){
			int id = R.drawable.nlevel_host_1_big;
			if (level <= 5){
				id = R.drawable.nlevel_host_1_big;
			}else if(level > 5 && level <= 10){
				id = R.drawable.nlevel_host_2_big;
			}else if(level > 10 && level <= 15){
				id = R.drawable.nlevel_host_3_big;
			}else if(level > 15 && level <= 20){
				id = R.drawable.nlevel_host_4_big;
			}else if(level > 20 && level <= 25){
				id = R.drawable.nlevel_host_5_big;
			}else if(level > 25 && level <= 30){
				id = R.drawable.nlevel_host_6_big;
			}else if(level > 30 && level <= 35){
				id = R.drawable.nlevel_host_7_big;
			}else if(level > 35 && level <= 40){
				id = R.drawable.nlevel_host_8_big;
			}else if(level > 40 && level <= 50){
				id = R.drawable.nlevel_host_9_big;
			}else if(level > 50){
				id = R.drawable.nlevel_host_10_big;
			}
			this.setBackgroundResource(id);
			this.setPadding(paddingLeft, paddingTop, 0, 0);
		}else{
			int id = R.drawable.nlevel_host_1;
			// Zero and negative levels fall into this first tier and get single-digit padding.
			if (level <= 5){
				id = R.drawable.nlevel_host_1;
				paddingRight = paddingSingle;
			}else if(level > 5 && level <= 10){
				id = R.drawable.nlevel_host_2;
				// Level 10 is the only two-digit value in this tier, so it takes the two-digit
				// padding.
				if(level==10){
					paddingRight = paddingTen;
				}else{
					paddingRight = paddingSingle;
				}
			}else if(level > 10 && level <= 15){
				id = R.drawable.nlevel_host_3;
				paddingRight = paddingTen;
			}else if(level > 15 && level <= 20){
				id = R.drawable.nlevel_host_4;
				paddingRight = paddingTen;
			}else if(level > 20 && level <= 25){
				id = R.drawable.nlevel_host_5;
				paddingRight = paddingTen;
			}else if(level > 25 && level <= 30){
				id = R.drawable.nlevel_host_6;
				paddingRight = paddingTen;
			}else if(level > 30 && level <= 35){
				id = R.drawable.nlevel_host_7;
				paddingRight = paddingTen;
			}else if(level > 35 && level <= 40){
				id = R.drawable.nlevel_host_8;
				paddingRight = paddingTen;
			}else if(level > 40 && level <= 50){
				id = R.drawable.nlevel_host_9;
				paddingRight = paddingTen;
			}else if(level > 50){
				id = R.drawable.nlevel_host_10;
				paddingRight = paddingTen;
				// For example, with style 0 and level 100, this branch gives paddingRight =
				// dpToPx(2.93f), the smallest of the three paddings.
				if(level>99){
					paddingRight = paddingHundred;
				}
			}
			this.setBackgroundResource(id);
			this.setPadding(0, 0, paddingRight, paddingBottom);
		}
		this.setText(level+"");
	}

}
