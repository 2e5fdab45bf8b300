package com.bralefen.views.face.emoji;

import com.bralefen.views.face.model.EmojiItem;

/**
 * Taps on the face grid: the delete cell and an emoji.
 */
public interface EmojiSelectListener {
	void onDeleteClick(EmojiItem item);

	void onEmojiClick(EmojiItem item);
}
