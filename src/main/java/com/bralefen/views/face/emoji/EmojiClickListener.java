package com.bralefen.views.face.emoji;

import com.bralefen.views.face.model.EmojiItem;

/**
 * Taps and drags on the gift (GIF) grid.
 */
public interface EmojiClickListener {
	void onGifClick(EmojiItem item);

	void onGifDrag(EmojiItem item, int position, float x, float y, float rawX, float rawY);

	void onGifDragEnd();
}
