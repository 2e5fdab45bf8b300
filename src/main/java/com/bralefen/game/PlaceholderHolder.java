/*
 * Declares an empty final class with no fields or methods.
 */
package com.bralefen.game;

public final class PlaceholderHolder {
}
