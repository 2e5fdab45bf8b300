package com.bralefen.dialog.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.bralefen.bean.AuchorBean;
import com.bralefen.game.R;
import com.bralefen.stub.backend.BackendState;
import com.bralefen.stub.backend.HomeRoutes;
import com.bralefen.user.UserPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The viewer card of the live room (J11), as the host sees it. */
@RunWith(RobolectricTestRunner.class)
public class MiniProfileDialogTest {

    private String host;
    private String viewer;

    @Before
    public void reset() {
        HomeRoutes.clear();
        UserPrefs.clearUserData(0);
        BackendState.Account account = BackendState.newAccount(null, "x", "Host");
        AuchorBean bean = new AuchorBean();
        bean.uid = account.uid;
        bean.nickname = "Host";
        bean.token = BackendState.issueToken(account);
        UserPrefs.saveAuchorBean(bean);
        host = account.uid;
        viewer = BackendState.newAccount(null, "x", "Viewer").uid;
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String text(MiniProfileDialog card, int id) {
        return ((TextView) card.dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void followSilenceAdminAndKickChangeTheBackendAndTheButtons() throws Exception {
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        MiniProfileDialog card = new MiniProfileDialog(room);
        List<String> kickedIds = new ArrayList<String>();
        card.setListener(kickedIds::add);
        card.show(viewer, "Viewer", "live1");
        waitUntil(() -> card.author != null && card.miniProfile != null);
        assertEquals("Viewer", text(card, R.id.username_tv));

        Set<String> follows = BackendState.setOf(BackendState.follows, host);
        card.dialog.findViewById(R.id.layout_focus).performClick();
        waitUntil(() -> follows.contains(viewer) && "已关注".equals(text(card, R.id.user_follow_tv)));
        card.dialog.findViewById(R.id.layout_focus).performClick();
        waitUntil(() -> !follows.contains(viewer) && "关注".equals(text(card, R.id.user_follow_tv)));

        Set<String> silenced = BackendState.setOf(HomeRoutes.silenced, "live1");
        card.dialog.findViewById(R.id.layout_silence).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitUntil(() -> silenced.contains(viewer) && "取消禁言".equals(text(card, R.id.silence_tv)));
        card.dialog.findViewById(R.id.layout_silence).performClick();
        waitUntil(() -> !silenced.contains(viewer) && "禁言".equals(text(card, R.id.silence_tv)));

        Set<String> admins = BackendState.setOf(BackendState.roomAdmins, host);
        card.dialog.findViewById(R.id.layout_area_controller).performClick();
        waitUntil(() -> admins.contains(viewer) && "取消场控".equals(text(card, R.id.tv_area_controller)));
        card.dialog.findViewById(R.id.layout_area_controller).performClick();
        waitUntil(() -> !admins.contains(viewer) && "设为场控".equals(text(card, R.id.tv_area_controller)));

        card.dialog.findViewById(R.id.layout_kick).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitUntil(() -> BackendState.setOf(HomeRoutes.kicked, "live1").contains(viewer) && kickedIds.contains(viewer));
        assertTrue(!card.dialog.isShowing());
    }
}
