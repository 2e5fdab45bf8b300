/*
 * Shows a circular avatar with a corner badge and an optional gold frame, built from an inflated
 * layout holding an avatar drawee, a border image and a corner image. Sizes come from styled
 * attributes in the two-argument constructor, and initView applies them as margins.
 * loadAvatarDetailed then fills the avatar, picks the badge bitmap and chooses gold or plain
 * border styling by comparing the gold level with GOLD_LEVEL.
 */
package com.bralefen.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bralefen.event.AppPrefs;
import com.bralefen.game.R;
import com.bralefen.game.base.BaseApplication;
import com.bralefen.game.base.GameTypeface;
import com.bralefen.image.FrescoImageLoader;
import com.bralefen.utils.BitmapUtils;

public class GoldBorderRoundedView extends RelativeLayout {

	private SimpleDraweeView headerView;
	private ImageView borderView;
	private ImageView cornerView;
	private View goldLayout;
	/**
	 * Radius in pixels, later used as the badge's side length; the default 10 is taken as raw
	 * pixels, while XML values are converted to pixels by getDimension.
	 */
	private float radius = DEFAULT_RADIUS;
	private float borderWidth = DEFAULT_BORDER_WIDTH;
	private static final float DEFAULT_RADIUS = 10;
	private static final float DEFAULT_BORDER_WIDTH = 2;
	/**
	 * Resolved from the application's resources during class initialisation, so BaseApplication
	 * must already hold the application when this class is first used.
	 */
	private static final int TRANSPARENT_COLOR = BaseApplication.getApplication()
            .getResources()
            .getColor(android.R.color.transparent);
	private int borderColor = TRANSPARENT_COLOR;
	/**
	 * Threshold for the gold frame, read once when the class initialises; later changes to the
	 * config version are not seen by this field.
	 */
	public static final int GOLD_LEVEL = AppPrefs.getConfigVersion();

	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.gold_border_round_view,
				this);
		goldLayout = findViewById(R.id.golder_layout);
		headerView = (SimpleDraweeView) findViewById(R.id.header_iv);
		borderView = (ImageView) findViewById(R.id.border_iv);
		cornerView = (ImageView) findViewById(R.id.conner_iv);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) headerView
				.getLayoutParams();
		// The avatar is inset by borderWidth on every side and the badge by half of that,
		// truncated to whole pixels: a width of 3 gives margins of 3 and 1.
		lp.topMargin = (int) borderWidth;
		lp.bottomMargin = (int) borderWidth;
		lp.leftMargin = (int) borderWidth;
		lp.rightMargin = (int) borderWidth;
		headerView.setLayoutParams(lp);
		lp = (RelativeLayout.LayoutParams) cornerView.getLayoutParams();
		lp.bottomMargin = (int) (borderWidth/2);
		lp.rightMargin = (int) (borderWidth/2);
		cornerView.setLayoutParams(lp);
	}

	public GoldBorderRoundedView(Context context) {
		super(context);
		initView(context);
	}

	public GoldBorderRoundedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				com.bralefen.game.AttrStyleables.GOLD_BORDER_ROUNDED_VIEW);
		// Attributes are read by index in the order radius, border width, colour; the one- and
		// three-argument constructors keep the defaults instead.
		radius = a.getDimension(0, DEFAULT_RADIUS);
		borderWidth = a.getDimension(1, DEFAULT_BORDER_WIDTH);
		borderColor = a.getColor(2, 0);
		if (borderColor == 0) {
			borderColor = TRANSPARENT_COLOR;
		}
		initView(context);
		a.recycle();
	}

	public GoldBorderRoundedView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public void loadAvatar(String headerUrl, int pindao,
			int origHeadGoldLevel) {
		loadAvatarDetailed(headerUrl, pindao, origHeadGoldLevel, false, null);
	}

	public void loadAvatarDetailed(final String headerUrl,
			int pindao, final int origHeadGoldLevel, boolean bFont,
			String sFont) {
		// 头像图像
		if (bFont) {
			FrescoImageLoader.getInstance().displayUri(headerView,
					FrescoImageLoader.fileUri(GameTypeface.resolveFont(sFont)));
		} else {
			FrescoImageLoader.getInstance().displayUri(headerView, headerUrl);
		}

		// 频道图像
		Bitmap bitmap = BitmapUtils.getBitmap(pindao);
		if (pindao == 0) {
			bitmap = BitmapUtils.getFallbackBitmap(origHeadGoldLevel);
		}
		// The badge is a square whose side is radius truncated to an int.
		int pindaoSize = (int) (radius);
		ViewGroup.LayoutParams lp = cornerView.getLayoutParams();
		lp.height = pindaoSize;
		lp.width = pindaoSize;
		cornerView.setLayoutParams(lp);
		if (bitmap != null) {
			cornerView.setImageBitmap(bitmap);
		} else {
			cornerView.setImageResource(0);
		}

		int nBorderColor = getResources().getColor(R.color.header_gold_color);
		// 黄金边框，只显示金边
		if (origHeadGoldLevel >= GOLD_LEVEL) {
			borderView.setImageResource(R.drawable.head_gold_bottom_border);
		} else {
			// 普通边框
			borderView.setImageResource(0);
			nBorderColor = borderColor;
		}
		RoundingParams roundingParams = headerView.getHierarchy()
				.getRoundingParams();
		// The ring stays 2 pixels wide whatever borderWidth is, and is drawn in the gold colour or
		// in borderColor as chosen above.
		roundingParams.setBorder(nBorderColor, 2);
		roundingParams.setRoundAsCircle(true);
		headerView.getHierarchy().setRoundingParams(roundingParams);
	}

}
