/*
 * Tests the letter index bar by laying it out at 60 by 540 and dispatching synthetic touches. The
 * listener records each letter with a + while the finger is down and a - on release. The expected
 * list checks the order: the top slot gives A, a move to y 105 gives F, and a release far below
 * the bar clamps to the last letter.
 */
package com.bralefen.views.selectlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The index bar of the country-code list: letter under the finger, strip, release clamp. */
@RunWith(RobolectricTestRunner.class)
public class ListViewTouchIndexViewTest {

    private static MotionEvent touch(int action, float x, float y) {
        // Down time, event time and meta state are all 0, since only the action and the position
        // matter to the bar.
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    @Test
    public void firstTouchOnTopSlotGivesFirstLetterAndReleaseClampsToLast() {
        ListViewTouchIndexView bar = new ListViewTouchIndexView(RuntimeEnvironment.getApplication());
        bar.layout(0, 0, 60, 540); // 27 letters, 20px slots; the touch strip is the right 30px
        final List<String> seen = new ArrayList<>();
        bar.setIndexListener((key, start) -> seen.add(key + (start ? "+" : "-")));

        // x 10 lies left of the touch strip, so the bar declines the touch and nothing is
        // recorded.
        assertFalse(bar.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 5)));
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 5));
        // 105 / 20 gives slot 5, the sixth letter, F.
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 105));
        // y 900 lies past the last slot at 520 to 540, so the release is clamped to slot 26, '#'.
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 50, 900));

        assertEquals(List.of("A+", "F+", "#-"), seen);
    }
}
