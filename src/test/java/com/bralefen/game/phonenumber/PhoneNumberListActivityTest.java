/*
 * Drives the country-code picker starting from LoginActivity. Tapping the login screen's location
 * row starts PhoneNumberListActivity, and the test builds that activity from the same intent. It
 * picks a row either by touching the index bar or by typing in the search box, then hands the
 * picker's result back to the login screen with receiveResult. The helpers pump the main looper
 * while loading finishes, and lay out the window at 480 by 800 so the ListView's shown rows can be
 * read. A second test removes the network and expects the empty view.
 */
package com.bralefen.game.phonenumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bralefen.game.R;
import com.bralefen.stub.backend.HomeRoutes;
import com.bralefen.user.LoginActivity;
import com.bralefen.views.selectlist.IndexLetters;
import com.bralefen.views.selectlist.ListViewTouchIndexView;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The country-code picker (J07), started from the password login screen. */
@RunWith(RobolectricTestRunner.class)
public class PhoneNumberListActivityTest {

    @Before
    public void reset() {
        // Cleared before each test so every test starts from the same HomeRoutes state.
        HomeRoutes.clear();
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 250 rounds with a 20 ms sleep each, about 5 s, running posted main-looper work
        // every round; the final assert fails the test if the condition never held.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // getChildCount and getFirstVisiblePosition read laid-out rows, so the decor view is
        // measured and laid out at a fixed 480 by 800 before they are read.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /** Taps the shown row of that name and hands the picker's result back to the login screen. */
    private static void pickShownRow(Activity picker, ListView list, String name, LoginActivity login, Intent pick) {
        // Only rows currently shown exist as children, so the named row must already be scrolled
        // into view.
        layout(picker);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView nameView = list.getChildAt(i).findViewById(R.id.phonenumber_listview_item_text_s);
            // Every shown row whose name text equals name is clicked; rows without that text view
            // are skipped.
            if (nameView != null && name.equals(nameView.getText().toString())) {
                nameView.performClick();
            }
        }
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's result code and intent are handed to the login screen, which then shows the
        // picked country and code.
        shadowOf(login).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    @Test
    public void aCountryPickedByIndexOrBySearchShowsItsCodeOnLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The intent this tap starts is reused for both picker launches and as the request both
        // results answer.
        login.findViewById(R.id.select_mobile_location_layout).performClick();
        Intent pick = shadowOf(login).getNextStartedActivity();
        assertEquals(PhoneNumberListActivity.class.getName(), pick.getComponent().getClassName());

        PhoneNumberListActivity picker = Robolectric.buildActivity(PhoneNumberListActivity.class, pick).setup().get();
        ListView list = picker.findViewById(R.id.phonenumberlistsview_listview);
        // The list only becomes visible once loading ends; waitUntil pumps the looper until then.
        waitUntil(() -> list.getVisibility() == View.VISIBLE);
        layout(picker);
        ListViewTouchIndexView bar = picker.findViewById(R.id.phonenumberlistsview_bar);
        int r = Arrays.asList(IndexLetters.ALTERNATE_LETTERS).indexOf("R");
        // The touch lands in the middle of the letter's band. For example, if "R" were at index 17
        // of 27 letters on a 540 px bar, y = 17.5 × 540 / 27 = 350.
        float y = (r + 0.5f) * bar.getHeight() / IndexLetters.ALTERNATE_LETTERS.length;
        // A single ACTION_DOWN near the bar's right edge is expected to scroll the list, which the
        // first visible position above 0 confirms.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() - 1, y, 0));
        layout(picker);
        assertTrue(list.getFirstVisiblePosition() > 0);
        pickShownRow(picker, list, "日本", login, pick);
        assertEquals("日本 +81", ((TextView) login.findViewById(R.id.select_mobile_location_tv)).getText().toString());

        // A new picker is built from the same request for the search path.
        picker = Robolectric.buildActivity(PhoneNumberListActivity.class, pick).setup().get();
        ListView loaded = picker.findViewById(R.id.phonenumberlistsview_listview);
        waitUntil(() -> loaded.getVisibility() == View.VISIBLE);
        picker.findViewById(R.id.phonenumber_barlayout_serach).performClick();
        ((EditText) picker.findViewById(R.id.phonenumberserach_edittext_serach)).setText("巴");
        ListView results = picker.findViewById(R.id.phonenumberserach_listview);
        // The search for "巴" must narrow the results to exactly one row before it is picked.
        waitUntil(() -> results.getAdapter().getCount() == 1);
        pickShownRow(picker, results, "巴西", login, pick);
        assertEquals("巴西 +55", ((TextView) login.findViewById(R.id.select_mobile_location_tv)).getText().toString());
    }

    @Test
    public void withNothingToListTheEmptyViewShows() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the picker is expected to show empty_view and hide
        // loading_view.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        PhoneNumberListActivity picker = Robolectric.buildActivity(PhoneNumberListActivity.class).setup().get();
        waitUntil(() -> picker.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, picker.findViewById(R.id.loading_view).getVisibility());
    }
}
