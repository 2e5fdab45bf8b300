/*
 * Two separate checks. isValidPassword accepts 6 to 16 characters with no whitespace.
 * isSafePassword counts how many character classes appear and does not check length.
 */
package com.bralefen.utils;

import android.text.TextUtils;

/**
 * 密码规则：6-16 位，不含空白；由至少两类字符（字母、数字、符号）组成的密码才算安全。
 */
public class PasswordValidator {

    public static boolean isValidPassword(String password) {
        if (TextUtils.isEmpty(password) || password.length() < 6 || password.length() > 16) {
            return false;
        }
        for (int i = 0; i < password.length(); i++) {
            if (Character.isWhitespace(password.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isSafePassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        boolean letter = false, digit = false, other = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (Character.isLetter(c)) {
                letter = true;
            } else if (Character.isDigit(c)) {
                digit = true;
            } else {
                other = true;
            }
        }
        // Example: "abc123" has letters and digits, giving 2, so it is safe. "abcdef" gives 1, so
        // it is not. Whitespace counts as "other" here.
        return (letter ? 1 : 0) + (digit ? 1 : 0) + (other ? 1 : 0) >= 2;
    }
}
