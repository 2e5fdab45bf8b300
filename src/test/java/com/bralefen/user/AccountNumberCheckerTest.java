/*
 * Checks AccountNumberChecker.isValidNumberString on samples. Two eight-digit numbers starting
 * with 19 pass. A run of ones, the sequence 123456789, non-numeric text and zero fail.
 */
package com.bralefen.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The audience filter of the live room keeps only account numbers that pass this rule. */
@RunWith(RobolectricTestRunner.class)
public class AccountNumberCheckerTest {

    @Test
    public void specialRangePassesAndPatternedOrForeignNumbersFail() {
        assertTrue(AccountNumberChecker.isValidNumberString("19251976"));
        assertTrue(AccountNumberChecker.isValidNumberString("19999998"));
        // 19999998 passes and 19999999 fails, so the accepted range ends between them.
        assertFalse(AccountNumberChecker.isValidNumberString("19999999"));
        assertFalse(AccountNumberChecker.isValidNumberString("111111111"));
        assertFalse(AccountNumberChecker.isValidNumberString("123456789"));
        assertFalse(AccountNumberChecker.isValidNumberString("not a number"));
        assertFalse(AccountNumberChecker.isValidNumberString("0"));
    }
}
