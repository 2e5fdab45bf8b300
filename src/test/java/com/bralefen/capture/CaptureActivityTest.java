/*
 * Drives a live broadcast end to end: goLive logs in, fills the prepare screen and starts
 * CaptureActivity, then waits until the backend has recorded the live and the room view holds its
 * id. The tests read that record through record(), the mirrored screen through the display named
 * "live", and views through text(); after each test, leave() tears the activity down. They cover a
 * normal stop with its duration, a stop on network loss, and the screen encoder kept running while
 * the activity is in the background.
 */
package com.bralefen.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.display.DisplayManager;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.net.ConnectivityManager;
import android.view.Display;
import android.view.Surface;
import android.view.TextureView;
import android.widget.TextView;

import com.bralefen.capture.screen.ScreenCaptureHelper;
import com.bralefen.dialog.CommonDialog;
import com.bralefen.game.R;
import com.bralefen.game.live.LiveView;
import com.bralefen.live.finish.LiveFinishActivity;
import com.bralefen.live.prepare.LiveFlow;
import com.bralefen.live.prepare.PrepareLiveActivity;
import com.bralefen.stub.backend.BackendState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** J13: the live itself, from the prepare screen to the finish screen. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {
    /**
     * Set by goLive; record() matches lives by this account's uid.
     */
    private BackendState.Account account;
    /**
     * leave() needs this, so every test must call goLive first.
     */
    private ActivityController<CaptureActivity> controller;
    private CaptureActivity live;

    @After
    public void leave() {
        // Runs the lifecycle down to destroy, in that order, even after a test has already
        // finished the activity.
        controller.pause().stop().destroy();
    }

    @Test
    public void startsShowsAndStopsTheLive() throws Exception {
        goLive();
        // The same map is read again below, so the test expects the backend to update it in place
        // when the live stops.
        Map<String, Object> record = record();
        assertEquals("王者上分直播", record.get("content"));
        assertEquals("和平精英", record.get("game"));
        assertEquals("usign-" + account.uid, record.get("usign"));
        assertEquals("640", record.get("width"));
        LiveView room = (LiveView) live.findViewById(R.id.live_view);
        assertEquals(record.get("liveid"), room.getRoomId());
        assertEquals("ID:" + account.uid, text(R.id.text_host_id));
        assertEquals("0人", text(R.id.text_top_people_count));
        // Robolectric's TextureView gets no surface of its own: the test hands one over as the window does
        TextureView glView = (TextureView) live.findViewById(R.id.OpenGlView);
        // A size of 640 x 360 matches the record's width of 640; the mirrored display is then
        // expected to report that real size.
        glView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        LiveFlow.await(() -> screenDisplay() != null);
        Point size = new Point();
        screenDisplay().getRealSize(size);
        assertEquals(new Point(640, 360), size);

        // Advancing the clock by 65 s (1 min 5 s) should show 00:01:05 and later give a recorded
        // duration of "65".
        ShadowSystemClock.advanceBy(Duration.ofSeconds(65));
        LiveFlow.await(() -> "00:01:05".equals(text(R.id.live_time)));

        // Closing asks for confirmation in a CommonDialog; its sure button stops the live.
        live.findViewById(R.id.live_bottom_close).performClick();
        ((CommonDialog) ShadowDialog.getLatestDialog()).sureView.performClick();
        LiveFlow.await(() -> "stopped".equals(record.get("state")));
        assertEquals("65", record.get("duration"));
        // Building the finish screen from the started intent checks that the intent carries what
        // that screen needs to show 00:01:05.
        Intent finish = shadowOf(live).getNextStartedActivity();
        LiveFinishActivity screen = Robolectric.buildActivity(LiveFinishActivity.class, finish).setup().get();
        assertEquals("00:01:05", ((TextView) screen.findViewById(R.id.live_finish_duration)).getText().toString());
        assertTrue(live.isFinishing());
        // After the stop, both the mirrored display and the media projection are expected to be
        // gone.
        assertNull(screenDisplay());
        assertNull(ScreenCaptureHelper.getProjection());
    }

    @Test
    public void networkLossFromTheSdkStopsTheLive() throws Exception {
        goLive();
        Context app = RuntimeEnvironment.getApplication();
        // Clearing the active network and sending CONNECTIVITY_ACTION reports a lost connection;
        // the live should stop and show a toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        LiveFlow.await(() -> "stopped".equals(record().get("state")));
        assertEquals("网络可能出问题了", LiveFlow.toastText());
    }

    @Test
    public void encodesTheScreenWhileTheStreamerIsInTheGame() throws Exception {
        // Each configured encoder's format lands here; CopyOnWriteArrayList lets await read the
        // list while codec callbacks add to it.
        List<MediaFormat> encoders = new CopyOnWriteArrayList<>();
        // Registers a test AVC encoder of up to 1024 x 1024 that consumes nothing and only records
        // its format.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(1024, 1024,
                new ShadowMediaCodec.CodecConfig.Codec() {
                    @Override
                    public void process(ByteBuffer in, ByteBuffer out) {
                    }

                    @Override
                    public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
                        encoders.add(format);
                    }
                }));
        goLive();
        TextureView glView = (TextureView) live.findViewById(R.id.OpenGlView);
        glView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        // One encoder is expected once the surface exists: the live screen's own.
        LiveFlow.await(() -> screenDisplay() != null && encoders.size() == 1);
        assertEquals(Display.STATE_ON, screenDisplay().getState());

        // home key: the live screen stops, the projection stays and its display feeds an encoder of its own,
        // set up from the encoder config as the live screen's was
        controller.pause().stop();
        // off the released texture; Robolectric's encoder has no input surface, so the display shows nothing
        LiveFlow.await(() -> encoders.size() == 2 && screenDisplay().getState() == Display.STATE_OFF);
        // The background encoder must match the first in width, height and bit rate.
        for (String key : new String[] {MediaFormat.KEY_WIDTH, MediaFormat.KEY_HEIGHT, MediaFormat.KEY_BIT_RATE}) {
            assertEquals(encoders.get(0).getInteger(key), encoders.get(1).getInteger(key));
        }

        // Returning to the foreground should turn the display back on.
        controller.restart().resume();
        LiveFlow.await(() -> screenDisplay().getState() == Display.STATE_ON);
        live.findViewById(R.id.live_bottom_close).performClick();
        ((CommonDialog) ShadowDialog.getLatestDialog()).sureView.performClick();
        LiveFlow.await(() -> screenDisplay() == null);
        // Removes the test encoder so later tests do not get it.
        ShadowMediaCodec.clearCodecs();
    }

    /** Prepares a live as a streamer does, then starts it and waits for the live id. */
    private void goLive() throws Exception {
        // record() finds the live by this account's uid.
        account = LiveFlow.login();
        PrepareLiveActivity prepare = LiveFlow.openPrepare();
        LiveFlow.chooseTitleGameQuality(prepare);
        controller = LiveFlow.begin(prepare);
        live = controller.get();
        // Waits for both the backend record and the room id, since the tests compare them.
        LiveFlow.await(() -> record() != null && ((LiveView) live.findViewById(R.id.live_view)).getRoomId() != null);
    }

    /** The live the backend stand-in recorded for this streamer. */
    private Map<String, Object> record() {
        // Returns the first live whose uid matches, or null before the backend has one.
        for (Map<String, Object> l : BackendState.lives.values()) {
            if (account.uid.equals(l.get("uid"))) {
                return l;
            }
        }
        return null;
    }

    /** The display the live mirrors the screen into. */
    private Display screenDisplay() {
        // Looks the display up by name on each call, so null means it was released or never made.
        for (Display d : RuntimeEnvironment.getApplication().getSystemService(DisplayManager.class).getDisplays()) {
            if ("live".equals(d.getName())) {
                return d;
            }
        }
        return null;
    }

    /**
     * Assumes the view with this id is a TextView on the live screen.
     */
    private String text(int id) {
        return ((TextView) live.findViewById(id)).getText().toString();
    }
}
