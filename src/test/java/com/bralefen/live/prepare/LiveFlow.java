package com.bralefen.live.prepare;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.bralefen.bean.AuchorBean;
import com.bralefen.event.AppPrefs;
import com.bralefen.game.R;
import com.bralefen.stub.backend.BackendState;
import com.bralefen.user.UserMainActivity;
import com.bralefen.user.UserPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

/** Steps of going live shared by the live tests: a logged-in streamer, the prepare screen, its results. */
public final class LiveFlow {
    public static final String GAMES = "[{\"name\":\"王者荣耀\",\"orientation\":false},{\"name\":\"和平精英\",\"orientation\":true}]";

    private LiveFlow() {
    }

    /** A backend account logged in on the app, allowed to change the cover, with the cloud game list. */
    public static BackendState.Account login() {
        BackendState.Account account = BackendState.newAccount("13800000001", "pw123456", "主播");
        AuchorBean bean = new AuchorBean();
        bean.uid = account.uid;
        bean.token = BackendState.issueToken(account);
        bean.nickname = "主播";
        UserPrefs.saveAuchorBean(bean);
        UserPrefs.setLevel(10);
        UserPrefs.setUsign("usign-" + account.uid);
        AppPrefs.putString("bralefen_assistant_game_list", GAMES);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
        return account;
    }

    /** From home, the start-live entry opens the prepare screen; screen capture is allowed. */
    public static PrepareLiveActivity openPrepare() {
        UserMainActivity home = Robolectric.buildActivity(UserMainActivity.class).setup().get();
        home.findViewById(R.id.start_live_layout).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        PrepareLiveActivity prepare = Robolectric.buildActivity(PrepareLiveActivity.class, next).setup().get();
        ShadowActivity.IntentForResult capture = shadowOf(prepare).getNextStartedActivityForResult();
        Bundle token = new Bundle();
        token.putBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, new Binder());
        shadowOf(prepare).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtras(token));
        shadowOf(prepare).clearNextStartedActivities();
        return prepare;
    }

    /** Clicks a view that opens a screen for a result, acts on that screen, and hands back its result. */
    public static void pick(Activity prepare, int openId, Class<? extends Activity> screen, Consumer<Activity> action) {
        prepare.findViewById(openId).performClick();
        ShadowActivity.IntentForResult request = shadowOf(prepare).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(screen, request.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        action.accept(picker);
        shadowOf(prepare).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Title, game (row 1, a landscape game) and quality ("标清") chosen as a streamer does. */
    public static void chooseTitleGameQuality(PrepareLiveActivity prepare) {
        setTitle(prepare, "王者上分直播");
        pick(prepare, R.id.prepare_live_game_text_view, LiveGameSelectionActivity.class,
                a -> ((RecyclerView) a.findViewById(R.id.live_game_selection_recycler_view)).getChildAt(1).performClick());
        pick(prepare, R.id.prepare_live_quality_text_view, LiveQualitySelectionActivity.class,
                a -> a.findViewById(R.id.live_quality_standard_text_view).performClick());
    }

    /** The text of the app's last toast. */
    public static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    public static void setTitle(Activity prepare, String title) {
        ((EditText) prepare.findViewById(R.id.prepare_live_title_edit_text)).setText(title);
    }

    /** Polls the main looper until the condition holds, for at most 10 s. */
    public static void await(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
