/*
 * Goes live from the launcher, joins viewers to the room through the IM harness, opens a viewer's
 * card from the audience list and drives its buttons. Each toggle is checked twice: in the backend
 * sets for follows, silenced users, admins and kicked users, and in the card's label. setUp binds
 * the background service and clears the home routes; tearDown ends the live and resets the
 * harness. The second test checks the silence button on a card whose room status has not loaded
 * yet.
 */
package com.bralefen.dialog.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.bralefen.capture.CaptureActivity;
import com.bralefen.game.R;
import com.bralefen.live.prepare.LiveFlow;
import com.bralefen.push.ImHarness;
import com.bralefen.stub.backend.BackendState;
import com.bralefen.stub.backend.HomeRoutes;
import com.bralefen.stub.im.ImStubServer;
import com.bralefen.user.UserPrefs;

import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The viewer card of the live room (J11), as the host opens it from the audience list. */
@RunWith(RobolectricTestRunner.class)
public class MiniProfileDialogTest {
    /**
     * Set by each test; tearDown ends it.
     */
    private ActivityController<CaptureActivity> live;

    @Before
    public void setUp() throws Exception {
        // Resets the harness before binding, so state from an earlier test does not leak in.
        ImHarness.reset();
        ImHarness.bindBgService();
        HomeRoutes.clear();
    }

    @After
    public void tearDown() throws Exception {
        live.pause().stop().destroy();
        ImHarness.reset();
    }

    /**
     * Waits up to 8000 ms, counting the condition only once started services are running, and
     * fails the test on timeout.
     */
    private static void waitUntil(BooleanSupplier condition) throws Exception {
        assertTrue(ImHarness.await(() -> ImHarness.runStartedServices() != null && condition.getAsBoolean(), 8000));
    }

    private static String text(Dialog card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void followSilenceAdminAndKickChangeTheBackendTheButtonsAndTheRoom() throws Exception {
        live = LiveFlow.goLiveFromLauncher();
        String rid = LiveFlow.room(live.get()).getRoomId();
        String host = UserPrefs.getUid();
        // try-with-resources closes the viewer member at the end, even when an assertion fails.
        try (ImHarness.Member viewer = new ImHarness.Member("Viewer")) {
            viewer.join(rid);
            waitUntil(() -> LiveFlow.audience(live.get()).containsKey(viewer.uid));
            LiveFlow.audience(live.get()).get(viewer.uid).performClick();
            Dialog card = ShadowDialog.getLatestDialog();
            // the user's profile (location) and room status (admin button) have loaded
            waitUntil(() -> "Viewer".equals(text(card, R.id.username_tv)) && !"位置获取中".equals(text(card, R.id.host_location_tv))
                    && card.findViewById(R.id.layout_area_controller).isEnabled());

            // setOf is read before the click and checked later, so the test expects this set to be
            // updated in place.
            Set<String> follows = BackendState.setOf(BackendState.follows, host);
            card.findViewById(R.id.layout_focus).performClick();
            waitUntil(() -> follows.contains(viewer.uid) && "已关注".equals(text(card, R.id.user_follow_tv)));
            card.findViewById(R.id.layout_focus).performClick();
            waitUntil(() -> !follows.contains(viewer.uid) && "关注".equals(text(card, R.id.user_follow_tv)));

            Set<String> silenced = BackendState.setOf(HomeRoutes.silenced, rid);
            card.findViewById(R.id.layout_silence).performClick();
            // The test confirms silencing, but lifts it below with a single tap and no
            // confirmation.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
            waitUntil(() -> silenced.contains(viewer.uid) && "取消禁言".equals(text(card, R.id.silence_tv)));
            card.findViewById(R.id.layout_silence).performClick();
            waitUntil(() -> !silenced.contains(viewer.uid) && "禁言".equals(text(card, R.id.silence_tv)));

            Set<String> admins = BackendState.setOf(BackendState.roomAdmins, host);
            // The admin toggle, like follow, takes effect without confirmation.
            card.findViewById(R.id.layout_area_controller).performClick();
            waitUntil(() -> admins.contains(viewer.uid) && "取消场控".equals(text(card, R.id.tv_area_controller)));
            card.findViewById(R.id.layout_area_controller).performClick();
            waitUntil(() -> !admins.contains(viewer.uid) && "设为场控".equals(text(card, R.id.tv_area_controller)));

            // A kick is confirmed, then must reach the backend, drop the viewer from the audience,
            // close the card and remove the viewer from the IM room.
            card.findViewById(R.id.layout_kick).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
            waitUntil(() -> BackendState.setOf(HomeRoutes.kicked, rid).contains(viewer.uid)
                    && !LiveFlow.audience(live.get()).containsKey(viewer.uid));
            assertFalse(card.isShowing());
            assertFalse(ImStubServer.startShared().members(rid).contains(viewer.uid));
        }
    }

    @Test
    public void silenceOnAnotherViewersCardAsksToSilenceThemWhileItLoads() throws Exception {
        live = LiveFlow.goLiveFromLauncher();
        String rid = LiveFlow.room(live.get()).getRoomId();
        // Waits until the host is a member of the IM room before the viewers join.
        waitUntil(() -> ImStubServer.startShared().members(rid).contains(UserPrefs.getUid()));
        try (ImHarness.Member first = new ImHarness.Member("Viewer"); ImHarness.Member second = new ImHarness.Member("Viewer2")) {
            first.join(rid);
            second.join(rid);
            waitUntil(() -> LiveFlow.audience(live.get()).containsKey(first.uid) && LiveFlow.audience(live.get()).containsKey(second.uid));
            LiveFlow.audience(live.get()).get(first.uid).performClick();
            Dialog card = ShadowDialog.getLatestDialog();
            // An enabled admin button marks that this card's room status has loaded.
            waitUntil(() -> card.findViewById(R.id.layout_area_controller).isEnabled());
            card.findViewById(R.id.layout_silence).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
            waitUntil(() -> "取消禁言".equals(text(card, R.id.silence_tv)));
            // Dismissed before the second card opens, so the latest dialog is then that card.
            card.dismiss();

            // before the second viewer's room status arrives, a tap asks to silence them, not to lift it
            LiveFlow.audience(live.get()).get(second.uid).performClick();
            Dialog secondCard = ShadowDialog.getLatestDialog();
            // Tapped at once, before the card loads; a new dialog must appear, the confirmation
            // that silencing asks for.
            secondCard.findViewById(R.id.layout_silence).performClick();
            assertNotSame(secondCard, ShadowDialog.getLatestDialog());
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
            Set<String> silenced = BackendState.setOf(HomeRoutes.silenced, rid);
            // Both viewers in the set shows that the tap silenced the second viewer rather than
            // acting on the first viewer's silenced state.
            waitUntil(() -> silenced.contains(first.uid) && silenced.contains(second.uid));
        }
    }
}
