package com.bralefen.views.selectlist;

/**
 * The letter sets of the index bars: A-Z then #, and the same led by the ☆ of the pinned entries.
 */
public final class IndexLetters {
    public static final String[] DEFAULT_LETTERS = new String[]{"A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
            "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public static final String[] ALTERNATE_LETTERS = new String[]{"☆", "A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
            "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private IndexLetters() {
    }
}
