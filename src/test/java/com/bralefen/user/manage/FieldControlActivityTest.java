/*
 * Tests the room admin screens with Robolectric against BackendState. Each test logs a new host
 * account into UserPrefs and keeps the host's admin set from BackendState.roomAdmins, so the test
 * can seed that set and inspect it directly. The main test lists one seeded admin and adds a
 * second through the search screen started by the add button. It then reopens the list and removes
 * the first admin after the confirm dialog. The other test checks that a list opened from a live
 * room hides the add button.
 */
package com.bralefen.user.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bralefen.game.R;
import com.bralefen.stub.backend.BackendState;
import com.bralefen.stub.backend.HomeRoutes;
import com.bralefen.user.UserPrefs;
import com.bralefen.bean.AuchorBean;

import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Room admins (J10): the list, adding from the user search, removing after the confirm dialog. */
@RunWith(RobolectricTestRunner.class)
public class FieldControlActivityTest {

    /**
     * The test relies on this set showing the changes the screens make through the backend, and
     * adding to it seeds the list the screen loads.
     */
    private Set<String> admins;

    @Before
    public void reset() {
        HomeRoutes.clear();
        UserPrefs.clearUserData(0);
        BackendState.Account host = BackendState.newAccount(null, "x", "Host");
        AuchorBean bean = new AuchorBean();
        bean.uid = host.uid;
        bean.nickname = "Host";
        bean.token = BackendState.issueToken(host);
        UserPrefs.saveAuchorBean(bean);
        // setOf gives the host's entry in roomAdmins, which the test later adds to and checks
        // after the screens' requests.
        admins = BackendState.setOf(BackendState.roomAdmins, host.uid);
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 250 rounds of running main-thread work and sleeping 20 ms, about five seconds in
        // all, then a hard assert on the condition.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static TextView action(ListView list, int position) {
        // Builds a new row from the adapter with a null convertView, so the label read here comes
        // from the adapter's current data rather than a row already on screen.
        return (TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.add_filedcontrol);
    }

    @Test
    public void adminsAreListedAddedFromSearchAndRemoved() throws Exception {
        // Both accounts are created before any screen opens, so the list load and the search can
        // find them.
        String carol = BackendState.newAccount(null, "x", "Carol").uid;
        String bob = BackendState.newAccount(null, "x", "FieldBob").uid;
        // Carol is seeded directly as an admin, so the first load shows exactly one row.
        admins.add(carol);
        FieldControlActivity screen = Robolectric.buildActivity(FieldControlActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.fieldcontrolactivity_listview);
        waitUntil(() -> list.getAdapter().getCount() == 1);

        screen.findViewById(R.id.fieldcontrolactivity_add).performClick();
        // Robolectric records the search screen's intent without launching it, so the test builds
        // the activity from that intent itself.
        Intent searchIntent = shadowOf(screen).getNextStartedActivity();
        SearchFieldControlActivity search = Robolectric.buildActivity(SearchFieldControlActivity.class, searchIntent).setup().get();
        ((EditText) search.findViewById(R.id.edit_keyword)).setText("FieldBob");
        search.findViewById(R.id.btn_search).performClick();
        ListView results = search.findViewById(R.id.list_view);
        // The keyword 'FieldBob' is expected to match only Bob.
        waitUntil(() -> results.getAdapter().getCount() == 1);
        assertEquals("设为场控", action(results, 0).getText().toString());
        action(results, 0).performClick();
        // The click adds Bob in the backend and flips the row's label, and both happen only after
        // the reply arrives.
        waitUntil(() -> admins.contains(bob) && "取消场控".equals(action(results, 0).getText().toString()));

        // A second list screen is opened so the list loads again, now with both Carol and Bob.
        screen = Robolectric.buildActivity(FieldControlActivity.class).setup().get();
        ListView reloaded = screen.findViewById(R.id.fieldcontrolactivity_listview);
        waitUntil(() -> reloaded.getAdapter().getCount() == 2);
        // Row 0 is expected to be Carol, since the wait below checks that she left the set.
        action(reloaded, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitUntil(() -> !admins.contains(carol) && reloaded.getAdapter().getCount() == 1);
    }

    @Test
    public void fromTheLiveRoomThereIsNoAddButton() {
        // fromLive set to 1 opens the list as it is opened from the live room.
        Intent intent = new Intent().putExtra("fromLive", 1);
        FieldControlActivity screen = Robolectric.buildActivity(FieldControlActivity.class, intent).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.fieldcontrolactivity_add).getVisibility());
    }
}
