/*
 * Defines no members, and its private constructor stops code outside the class from creating an
 * instance.
 */
package com.bralefen.comm.message;

public final class MessageConstants {

	private MessageConstants() {}
}
