package com.bralefen.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.bralefen.bean.AuchorBean;
import com.bralefen.capture.CaptureActivity;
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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/** J14: the floating bar, its chat and its home button while the live goes on in the background. */
@RunWith(RobolectricTestRunner.class)
public class FloatBarServiceTest {
    private ActivityController<CaptureActivity> controller;
    private ServiceController<FloatBarService> service;

    @After
    public void leave() {
        service.destroy();
        controller.destroy();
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

    /** Goes live as a streamer does, then taps the tip's "home" and runs the service it started. */
    private FloatBarService goHomeFromLive() throws Exception {
        LiveFlow.login();
        PrepareLiveActivity prepare = LiveFlow.openPrepare();
        LiveFlow.chooseTitleGameQuality(prepare);
        controller = LiveFlow.begin(prepare);
        LiveFlow.await(() -> ((LiveView) controller.get().findViewById(R.id.live_view)).getRoomId() != null);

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
