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
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bralefen.bean.AuchorBean;
import com.bralefen.capture.CaptureActivity;
import com.bralefen.event.AppPrefs;
import com.bralefen.game.AppStart;
import com.bralefen.game.R;
import com.bralefen.game.live.LiveView;
import com.bralefen.stub.backend.BackendState;
import com.bralefen.user.UserMainActivity;
import com.bralefen.user.UserPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;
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
        allowOverlayAndPermissions();
        return account;
    }

    private static void allowOverlayAndPermissions() {
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * A returning streamer goes live from the launcher: the app holds the token of a backend
     * account (level 10, real-name verified), the launcher's session check opens home, then the
     * prepare screen and its begin button. The live screen, once its room is known.
     */
    public static ActivityController<CaptureActivity> goLiveFromLauncher() throws Exception {
        BackendState.Account account = BackendState.newAccount("13800000001", "pw123456", "主播");
        account.profile.put("level", 10);
        account.profile.put("iscert", true);
        account.profile.put("isadult", true);
        UserPrefs.setToken(BackendState.issueToken(account));
        allowOverlayAndPermissions();
        AppStart.prepare();
        PrepareLiveActivity prepare = openPrepare((UserMainActivity) AppStart.open(AppStart.launch().nextScreen()));
        chooseTitleGameQuality(prepare);
        ActivityController<CaptureActivity> live = begin(prepare);
        await(() -> room(live.get()).getRoomId() != null);
        return live;
    }

    /** Taps the prepare screen's begin button and opens the live screen it starts. */
    public static ActivityController<CaptureActivity> begin(PrepareLiveActivity prepare) {
        prepare.findViewById(R.id.begin_live_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the room's timer icon blinks without end: frames are not run, or the looper would never be idle
        ShadowChoreographer.setPaused(true);
        return Robolectric.buildActivity(CaptureActivity.class,
                shadowOf(prepare).getNextStartedActivity()).create().start().postCreate(null).resume();
    }

    public static LiveView room(Activity live) {
        return (LiveView) live.findViewById(R.id.live_view);
    }

    /** The rows of the live screen's audience list by uid, laid out here (no frames run). */
    public static Map<String, View> audience(Activity live) {
        RecyclerView list = (RecyclerView) live.findViewById(R.id.recyclerview_horizontal);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 200);
        Map<String, View> rows = new LinkedHashMap<String, View>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.put(((AuchorBean) list.getChildAt(i).getTag()).uid, list.getChildAt(i));
        }
        return rows;
    }

    /** From home, the start-live entry opens the prepare screen; screen capture is allowed. */
    public static PrepareLiveActivity openPrepare() {
        return openPrepare(Robolectric.buildActivity(UserMainActivity.class).setup().get());
    }

    public static PrepareLiveActivity openPrepare(UserMainActivity home) {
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
