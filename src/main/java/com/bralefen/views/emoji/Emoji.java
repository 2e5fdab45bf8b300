/*
 * Value object for one emoji, built through static factories that fill either an index and a
 * character or a text form. Equality and hash code depend only on text, so emojis built with
 * create, whose text stays null, all compare equal to one another.
 */
package com.bralefen.views.emoji;

import java.io.Serializable;
import java.util.Objects;

public class Emoji implements Serializable {
    private static final long serialVersionUID = 1L;
    private char character;
    private String text;
    private int index;

    private Emoji() {
    }

    public static Emoji create(int idx, int codePoint) {
        Emoji emoji = new Emoji();
        emoji.index = idx;
        // The cast keeps only the low 16 bits of the code point; codePointToString is the path
        // that keeps a full supplementary code point.
        emoji.character = (char) codePoint;
        return emoji;
    }

    public static Emoji ofText(String text) {
        Emoji emoji = new Emoji();
        emoji.text = text;
        return emoji;
    }

    public static Emoji ofChar(char ch) {
        Emoji emoji = new Emoji();
        emoji.text = Character.toString(ch);
        return emoji;
    }

    public static Emoji ofRaw(String raw) {
        Emoji emoji = new Emoji();
        emoji.text = raw;
        return emoji;
    }

    public Emoji(String text) {
        this.text = text;
    }

    public char getCharacter() {
        return character;
    }

    public int getIndex() {
        return index;
    }

    public String getText() {
        return text;
    }

    @Override
    public boolean equals(Object obj) {
        return ((obj instanceof Emoji) && Objects.equals(text, ((Emoji) obj).text));
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(text);
    }

    public static final String codePointToString(int codePoint) {
        // A code point in the Basic Multilingual Plane fits in one char, while one above it, such
        // as 0x10000, becomes a two-char surrogate pair.
        if (Character.charCount(codePoint) == 1) {
            return String.valueOf((char) codePoint);
        } else {
            return new String(Character.toChars(codePoint));
        }
    }
}
