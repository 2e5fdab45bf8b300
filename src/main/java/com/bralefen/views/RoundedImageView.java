/*
 * Draws a small badge bitmap over the bottom-right corner of a drawee image, after the drawee
 * itself has drawn. The badge is looked up in BitmapUtils by id, falling back to a second id only
 * when the first yields no bitmap. The setters store ids and flags and then invalidate, so the
 * next onDraw uses them.
 */
package com.bralefen.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bralefen.utils.BitmapUtils;

public class RoundedImageView extends SimpleDraweeView  {

	public RoundedImageView(Context context, GenericDraweeHierarchy hierarchy) {
		super(context, hierarchy);
		init();
	}

	public RoundedImageView(Context context) {
		super(context);
		init();
	}

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RoundedImageView(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public RoundedImageView(Context context, AttributeSet attrs,int defStyleAttr,int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}
	
	/**
	 * Reused by every onDraw, so drawing allocates no rectangles; srcRect's left and top stay 0,
	 * so the whole bitmap is scaled into dstRect.
	 */
	private Rect srcRect = new Rect();
	private Rect dstRect = new Rect();
	private void init(){
		
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (this.showBitmap) {
			Bitmap bitmap = BitmapUtils.getBitmap(bitmapId);
			if (bitmap == null && useFallback) {
				bitmap = BitmapUtils.getFallbackBitmap(fallbackBitmapId);
			}
			if (bitmap != null) {
				// The badge takes 1/3.5 of the view in each direction (the variable named height
				// is taken from the width) and sits a tenth of its size in from the right and
				// bottom: a 140 by 140 view gives 40, so dstRect spans 96 to 136 on both axes.
				int height = (int) (getWidth() / 3.5f);
				int width = (int) (getHeight() / 3.5f);
				srcRect.right = bitmap.getWidth();
				srcRect.bottom = bitmap.getHeight();
				dstRect.top = getHeight() - width - width / 10;
				dstRect.left = getWidth() - height - height / 10;
				dstRect.right = getWidth() - height / 10;
				dstRect.bottom = getHeight() - width / 10;
				canvas.drawBitmap(bitmap, srcRect, dstRect, null);
			}
		}
	}
	
	int bitmapId = 0;
	int fallbackBitmapId = 0;
	
	public void setBitmapIds(int bitmapId,int fallbackBitmapId){
		this.bitmapId = bitmapId;
		this.fallbackBitmapId = fallbackBitmapId;
		invalidate();
	}
	
	boolean showBitmap = true;
	public void setBitmapIdsWithFlag(int bitmapId,int fallbackBitmapId,boolean showBitmap) {
		this.showBitmap = showBitmap;
		setBitmapIds(bitmapId, fallbackBitmapId);
	}
	
	boolean useFallback = true;
	/**
	 * Sets useFallback, then delegates to setBitmapIdsWithFlag for showBitmap and the ids, ending
	 * in one invalidate.
	 */
	public void setBitmapIdsWithFlags(int bitmapId,int fallbackBitmapId,boolean showBitmap,boolean useFallback) {
		this.useFallback = useFallback;
		setBitmapIdsWithFlag(bitmapId, fallbackBitmapId, showBitmap);
	}
		
	

}
