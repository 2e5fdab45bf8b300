package com.bralefen.bean.link;

/**
 * One linked guest of a live room, parsed from the audience reply. The app reads none of its
 * fields.
 */
public class SlaveLink {
}
