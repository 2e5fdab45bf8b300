/*
 * Declares an empty final class with no fields or methods.
 */
package com.rallavel.lib.asocial;

public final class AsocialConstants {
}
