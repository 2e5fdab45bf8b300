package com.bralefen.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bralefen.cloudcontrol.info.ControlDBInfo;
import com.bralefen.event.AppPrefs;
import com.bralefen.event.GameDatabase;
import com.bralefen.stub.backend.BackendState;
import com.bralefen.stub.backend.ConfigRoutes;
import com.bralefen.user.LoginAndRegisterActivity;
import com.bralefen.user.UserMainActivity;
import com.bralefen.user.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** The launcher: session check (J1) and cloud config refresh (J18), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CoverActivityTest {

    @Before
    public void setUp() {
        AppStart.prepare();
    }

    @Test
    public void storedValidTokenReachesHome() {
        BackendState.Account account = BackendState.newAccount("13800000001", "x", "Anchor One");
        UserPrefs.setToken(BackendState.issueToken(account));

        AppStart app = AppStart.launch();
        assertEquals(0, app.sessionReply().errno);
        assertEquals("Anchor One", UserPrefs.getNickname());

        Intent next = app.nextScreen();
        assertEquals(UserMainActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(UserMainActivity.class, next).setup().get());
    }

    @Test
    public void startWithoutTokenReachesLogin() {
        AppStart app = AppStart.launch();

        Intent next = app.nextScreen();
        assertEquals(LoginAndRegisterActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(LoginAndRegisterActivity.class, next).setup().get());
    }

    @Test
    public void tokenTheBackendRejectsLogsOutAndReachesLogin() {
        UserPrefs.setToken("expired");

        AppStart app = AppStart.launch();
        assertEquals(1104, app.sessionReply().errno);
        assertFalse(UserPrefs.isLoggedIn());
        assertEquals(LoginAndRegisterActivity.class.getName(), app.nextScreen().getComponent().getClassName());
    }

    @Test
    public void cloudConfigLandsInAppPrefsAndGameDb() {
        ConfigRoutes.put("helper_realname_ver_switch_config", "1");
        ConfigRoutes.put("helper_realname_force_ver_config", "0");
        ConfigRoutes.put("helper_start_live_change_pic_min_level_config", "12");
        ConfigRoutes.put("bralefen_assistant_game_list", "[{\"name\":\"Chess\"}]");
        ConfigRoutes.put("danmu_join_text", "{\"danmu_level1_join_text\":\"is here!\"}");

        AppStart.launch().awaitConfig();

        assertTrue(AppPrefs.isRealnameVerifySwitchOn());
        assertFalse(AppPrefs.isRealnameForceVerify());
        assertEquals(12, AppPrefs.getMinLevelForPicChange());
        assertEquals("[{\"name\":\"Chess\"}]", AppPrefs.getGameListJson());
        assertEquals("is here!", AppPrefs.getJoinTextForLevel(1));
        List<String> stored = new ArrayList<String>();
        for (ControlDBInfo info : GameDatabase.getInstance().findAll(ControlDBInfo.class)) {
            stored.add(info.key + "=" + info.value);
        }
        assertTrue(stored.toString(), stored.contains("helper_realname_ver_switch_config=1"));
    }
}
