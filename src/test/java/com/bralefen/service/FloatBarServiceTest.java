package com.bralefen.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.opengl.GLES20;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;

import com.bralefen.bean.AuchorBean;
import com.bralefen.capture.CaptureActivity;
import com.bralefen.capture.manager.CaptureManager;
import com.bralefen.capture.screen.ScreenCaptureHelper;
import com.bralefen.dialog.CommonDialog;
import com.bralefen.event.EventBusManager;
import com.bralefen.game.R;
import com.bralefen.game.live.LiveView;
import com.bralefen.live.prepare.LiveFlow;
import com.bralefen.live.prepare.PrepareLiveActivity;
import com.bralefen.push.bean.ChatBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowGLES20;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSurface;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** J14: the floating bar, its chat, its home and privacy buttons while the live goes on in the background. */
@RunWith(RobolectricTestRunner.class)
public class FloatBarServiceTest {
    private ActivityController<CaptureActivity> controller;
    private ServiceController<FloatBarService> service;
    private SurfaceTexture previewTexture;

    @After
    public void leave() {
        // on the live screen again, the streamer ends the live, so that the next test starts a new one
        controller.get().findViewById(R.id.live_bottom_close).performClick();
        ((CommonDialog) ShadowDialog.getLatestDialog()).sureView.performClick();
        service.destroy();
        controller.pause().stop().destroy();
    }

    @Test
    public void homeFromTheLiveStartsTheBarWithTheChatAndItsHomeButtonReturns() throws Exception {
        FloatBarService bar = goHomeFromLive();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals(1235, shadowOf(bar).getLastForegroundNotificationId());
        View barWindow = bar.barLayout;
        assertTrue(windows().contains(barWindow));
        assertTrue(windows().contains(bar.chatView));

        // room chat that arrives in the background shows in the floating chat
        ChatBean chat = new ChatBean();
        chat.type = 9;
        chat.roomId = ((LiveView) controller.get().findViewById(R.id.live_view)).getRoomId();
        chat.text = "主播好厉害";
        chat.anchorBean = new AuchorBean();
        chat.anchorBean.uid = "30002";
        chat.anchorBean.nickname = "观众";
        EventBusManager.getInstance().getDefaultBus().post(chat);
        LiveFlow.await(() -> layOut() && bar.commentAdapter.getLastChatText() != null
                && bar.commentAdapter.getLastChatText().toString().contains("主播好厉害"));

        barWindow.findViewById(R.id.home).performClick();
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(shadowOf(bar).isStoppedBySelf());
        assertFalse(windows().contains(barWindow));
        controller.restart().resume();
        assertFalse(controller.get().isFinishing());
    }

    /** Privacy from the bar in the game: the screen's frames reach the encoder black, and the game again once left. */
    @Test
    @Config(shadows = {EncoderWithInputSurface.class, FrameDraws.class})
    public void privacyFromTheBarBlacksOutTheGameInTheScreenEncoder() throws Exception {
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(1024, 1024,
                (in, out) -> { }));
        View barWindow = goHomeFromLive().barLayout;
        View privacy = barWindow.findViewById(R.id.privacy);
        // the display draws into a texture of the screen encoder's thread, not straight into the encoder
        LiveFlow.await(() -> displayTexture() != null && displayTexture() != previewTexture);
        assertFalse(EncoderWithInputSurface.inputs.contains(displayTexture()));
        assertEquals("game", screenFrame());

        privacy.performClick();
        assertEquals(4, CaptureManager.getInstance().getState());
        assertEquals("black", screenFrame());

        privacy.performClick();
        assertEquals(5, CaptureManager.getInstance().getState());
        assertEquals("game", screenFrame());
        ShadowMediaCodec.clearCodecs();
        barWindow.findViewById(R.id.home).performClick();
        controller.restart().resume();
    }

    /** The game draws one frame into the display; what the screen encoder's thread drew of it into the encoder. */
    private String screenFrame() throws Exception {
        FrameDraws.drawn.clear();
        ReflectionHelpers.callStaticMethod(SurfaceTexture.class, "postEventFromNative",
                ReflectionHelpers.ClassParameter.from(WeakReference.class, new WeakReference<>(displayTexture())));
        LiveFlow.await(() -> !FrameDraws.drawn.isEmpty());
        return FrameDraws.drawn.get(0);
    }

    /** The texture behind the surface the projection's display draws into. */
    private SurfaceTexture displayTexture() {
        VirtualDisplay display = ReflectionHelpers.getStaticField(ScreenCaptureHelper.class, "display");
        return display == null || display.getSurface() == null ? null
                : ((ShadowSurface) Shadow.extract(display.getSurface())).getSurfaceTexture();
    }

    /** An encoder with an input surface, as a device's has (Robolectric's has none). */
    @Implements(MediaCodec.class)
    public static class EncoderWithInputSurface extends ShadowMediaCodec {
        static final List<SurfaceTexture> inputs = new CopyOnWriteArrayList<>();

        @Implementation
        protected Surface createInputSurface() {
            SurfaceTexture input = new SurfaceTexture(0);
            inputs.add(input);
            return new Surface(input);
        }
    }

    /**
     * Records what GL draws: a clear is a black frame, a drawn texture the game's. It stands in for
     * ShadowGLES20 whole, so the shader and program status the live's programs check are handed on.
     */
    @Implements(GLES20.class)
    public static class FrameDraws extends ShadowGLES20 {
        static final List<String> drawn = new CopyOnWriteArrayList<>();

        @Implementation
        protected static void glClear(int mask) {
            drawn.add("black");
        }

        @Implementation
        protected static void glDrawArrays(int mode, int first, int count) {
            drawn.add("game");
        }

        @Implementation
        protected static void glGetShaderiv(int shader, int name, int[] params, int offset) {
            ShadowGLES20.glGetShaderiv(shader, name, params, offset);
        }

        @Implementation
        protected static void glGetProgramiv(int program, int name, int[] params, int offset) {
            ShadowGLES20.glGetProgramiv(program, name, params, offset);
        }
    }

    /** Goes live as a streamer does, then taps the tip's "home" and runs the service it started. */
    private FloatBarService goHomeFromLive() throws Exception {
        LiveFlow.login();
        PrepareLiveActivity prepare = LiveFlow.openPrepare();
        LiveFlow.chooseTitleGameQuality(prepare);
        controller = LiveFlow.begin(prepare);
        LiveFlow.await(() -> ((LiveView) controller.get().findViewById(R.id.live_view)).getRoomId() != null);
        // the window hands the preview its surface, and the screen is mirrored into it
        ((TextureView) controller.get().findViewById(R.id.OpenGlView)).getSurfaceTextureListener()
                .onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        LiveFlow.await(() -> displayTexture() != null);
        previewTexture = displayTexture();

        controller.get().findViewById(R.id.live_home).performClick();
        controller.pause().stop();
        Application app = RuntimeEnvironment.getApplication();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(FloatBarService.class.getName(), start.getComponent().getClassName());
        service = Robolectric.buildService(FloatBarService.class, start).create().startCommand(0, 1);
        return service.get();
    }

    /** With frames paused, runs the layout passes the windows wait for (their sync barriers hold posted work). */
    private boolean layOut() throws Exception {
        java.lang.reflect.Method traverse = Class.forName("android.view.ViewRootImpl").getDeclaredMethod("doTraversal");
        traverse.setAccessible(true);
        for (View window : windows()) {
            traverse.invoke(window.getParent());
        }
        return true;
    }

    private List<View> windows() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }
}
