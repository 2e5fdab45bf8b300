/*
 * Drives the live room's share menu end to end. goLive runs the streamer's prepare flow through
 * LiveFlow and yields a running CaptureActivity. pick opens the menu from the share button, and
 * choose clicks the item whose ShareMenuItem tag carries a given icon. The tests then check what
 * the backend recorded in ShareRoutes, and what the app handed to Android: clipboard text, started
 * intents, toasts and saved files. Two tests skip going live and build a SharePopup on the home
 * screen instead.
 */
package com.bralefen.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bralefen.capture.CaptureActivity;
import com.bralefen.dialog.ConfirmDialog;
import com.bralefen.game.R;
import com.bralefen.live.prepare.LiveFlow;
import com.bralefen.live.prepare.PrepareLiveActivity;
import com.bralefen.user.UserMainActivity;
import com.bralefen.stub.backend.BackendState;
import com.bralefen.stub.backend.ShareRoutes;
import com.bralefen.utils.FileUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

/** J17: sharing the live from the room screen's share button. */
@RunWith(RobolectricTestRunner.class)
public class SharePopupTest {
    /**
     * The signed-in account whose uid the share requests, posts and links are checked against.
     * goLive sets it, and so do the tests that skip going live.
     */
    private BackendState.Account account;
    /**
     * Kept so leave can finish the live activity's lifecycle. It stays null in tests that never go
     * live.
     */
    private ActivityController<CaptureActivity> controller;
    private CaptureActivity live;

    /** Goes live as a streamer does; a portrait live takes the game of row 0. */
    private void goLive(boolean portrait) throws Exception {
        account = LiveFlow.login();
        PrepareLiveActivity prepare = LiveFlow.openPrepare();
        LiveFlow.chooseTitleGameQuality(prepare);
        // Only the portrait case picks a game: LiveFlow.pick opens the selection screen from the
        // game text view and clicks the first row of its list.
        if (portrait) {
            LiveFlow.pick(prepare, R.id.prepare_live_game_text_view, com.bralefen.live.prepare.LiveGameSelectionActivity.class,
                    a -> ((android.support.v7.widget.RecyclerView) a.findViewById(R.id.live_game_selection_recycler_view)).getChildAt(0).performClick());
        }
        controller = LiveFlow.begin(prepare);
        live = controller.get();
        // Drains the main looper so work posted while the live screen started has run before a
        // test clicks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void leave() {
        // Tests that build a SharePopup on the home screen leave controller null and are skipped
        // here; otherwise the live activity is paused, stopped and destroyed in that order.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Opens the share menu and clicks the item with this icon. */
    private void pick(int icon) {
        live.findViewById(R.id.live_bottom_share).performClick();
        choose(icon);
    }

    /** Clicks the item with this icon in the share menu that is showing. */
    private static void choose(int icon) {
        // The menu is taken to be the most recently shown dialog, so it must be the last dialog
        // opened; if a later dialog has been shown, that dialog is searched instead.
        android.app.Dialog menu = ShadowDialog.getLatestDialog();
        ViewGroup items = (ViewGroup) menu.findViewById(R.id.share_view);
        // Falls back to share_view_land when the dialog's layout has no share_view.
        if (items == null) {
            items = (ViewGroup) menu.findViewById(R.id.share_view_land);
        }
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            // Items are matched by the icon in their ShareMenuItem tag, not by position, and the
            // first match is clicked.
            if (((com.bralefen.share.bean.ShareMenuItem) item.getTag()).icon == icon) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError("no such share item");
    }

    /**
     * Registers only a package name with the shadow package manager, which is enough for the app's
     * installed-app checks seen in the Weibo test.
     */
    private static void install(String packageName) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    @Test
    public void commandFromTheStandInLandsOnTheClipboard() throws Exception {
        goLive(false);
        // Counts the recorded shares first, so the request made by this click is read at that
        // index whatever earlier work left in the shared list.
        int before = ShareRoutes.SHARES.size();
        pick(R.drawable.ic_share_command_selector_new);
        // The share reply arrives asynchronously; the test waits until an ErrorDialog is the
        // latest dialog.
        LiveFlow.await(() -> ShadowDialog.getLatestDialog() instanceof ErrorDialog);
        Map<String, String> asked = ShareRoutes.SHARES.get(before);
        assertEquals("cipher", asked.get("towhere"));
        assertEquals(account.uid, asked.get("author"));
        ((ErrorDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_sure).performClick();
        // The clipboard is read only after the dialog's confirm button has been clicked. Its first
        // item must begin with the fixed command prefix and contain the fixed phrase checked
        // below.
        ClipboardManager clipboard = (ClipboardManager) live.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.startsWith("复制这条口令 #") && copied.contains("王者上分直播"));
    }

    @Test
    public void weiboShareStartsTheInstalledAppWithTheLiveLink() throws Exception {
        goLive(false);
        // Without the package, the first pick only shows the not-installed toast. After install,
        // the same pick starts an ACTION_SEND intent aimed at that package.
        pick(R.drawable.ic_share_weibo_selector_new);
        assertEquals("分享失败，请确认已安装客户端", LiveFlow.toastText());
        install("com.sina.weibo");
        pick(R.drawable.ic_share_weibo_selector_new);
        Intent sent = shadowOf(live).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.sina.weibo", sent.getPackage());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text must start with the fixed hashtag and carry the streamer's uid as a
        // userid query parameter.
        assertTrue(text, text.startsWith("#示例直播#") && text.contains("&userid=" + account.uid));
    }

    /** The replay menu (which no screen opens yet) hands "Share to my feed" to its screen, which posts and closes; a second post is refused. */
    @Test
    public void myFeedFromTheReplayMenuPostsAndCloses() throws Exception {
        account = LiveFlow.login();
        UserMainActivity home = Robolectric.buildActivity(UserMainActivity.class).setup().get();
        SharePopup replayMenu = new SharePopup(home);
        replayMenu.setReplayContent(account.uid, "replay-7", null, "", "", true, "主播", "回放", null, true);
        // The same replay is shared twice, each time through a newly started ShareToHJActivity.
        // Each pass waits for that screen to finish before the menu is shown again.
        for (int time = 1; time <= 2; time++) {
            replayMenu.show();
            choose(R.drawable.ic_share_bralefen_selector_new);
            // The screen is built from the intent the home screen just started, so each pass must
            // consume exactly one started intent.
            ShareToHJActivity screen = Robolectric.buildActivity(ShareToHJActivity.class,
                    shadowOf(home).getNextStartedActivity()).setup().get();
            ((EditText) screen.findViewById(R.id.share_hj_text)).setText("好看");
            screen.findViewById(R.id.share_hj_send).performClick();
            LiveFlow.await(screen::isFinishing);
        }
        // The second post of the same replay is refused.
        assertEquals("内容不能多次转发哦~", LiveFlow.toastText());
        // The last post must carry the sender's uid, the replay id as relateid and the typed text.
        // Counting posts by this uid shows the refused second attempt recorded nothing.
        Map<String, String> post = ShareRoutes.POSTS.get(ShareRoutes.POSTS.size() - 1);
        assertEquals(account.uid, post.get("uid"));
        assertEquals("replay-7", post.get("relateid"));
        assertEquals("好看", post.get("content"));
        assertEquals(1, ShareRoutes.POSTS.stream().filter(p -> account.uid.equals(p.get("uid"))).count());
    }

    /** A page link set after the live's content (which no screen does yet) is shared with its own title, not the live's. */
    @Test
    public void linkSetAfterTheLiveIsWhatGetsShared() throws Exception {
        account = LiveFlow.login();
        UserMainActivity home = Robolectric.buildActivity(UserMainActivity.class).setup().get();
        SharePopup popup = new SharePopup(home);
        // Live content is set first and link content second. The Weibo intent must carry the
        // link's title as its subject.
        popup.setShareContent(account.uid, "live-7", null, "", "", true, "主播", "直播", null);
        popup.setLinkContent("page-7", "http://example.com/event", "活动", "来看看", "", "event");
        install("com.sina.weibo");
        popup.show();
        choose(R.drawable.ic_share_weibo_selector_new);
        Intent sent = shadowOf(home).getNextStartedActivity();
        assertEquals("活动", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.endsWith(" http://example.com/event?userid=" + account.uid));
    }

    /** Native graphics: Fresco decodes into reused bitmaps, which only the real BitmapFactory does. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void qrCodeOfTheLiveIsSavedToTheAlbumAndSharedThroughTheApp() throws Exception {
        goLive(true);
        // Counts generated images first, so the QR image made by this click is read at index
        // before.
        int before = ShareRoutes.IMAGES_MADE.get();
        pick(R.drawable.ic_share_qrcode_selector_new);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView tips = popup.findViewById(R.id.qrcode_tips);
        // Fresco sets the loaded image on a later frame, so the clock moves on while waiting.
        for (int i = 0; i < 250 && !tips.getText().toString().startsWith("长按或扫描"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Bytes 1 to 3 of a PNG file are the ASCII letters PNG, so this checks that the backend
        // produced a real PNG image.
        assertEquals("PNG", new String(ShareRoutes.image(before), 1, 3, "US-ASCII"));

        popup.findViewById(R.id.btn_share_save).performClick();
        assertEquals("已保存到本地相册", LiveFlow.toastText());
        // Saving must leave exactly one share_ file in the FileUtils directory, so any earlier
        // share_ file there would fail the count. The file must be over 100 bytes and open with
        // the JPEG start marker 0xFF 0xD8.
        File[] saved = new File(FileUtils.getDirPath()).listFiles((dir, name) -> name.startsWith("share_"));
        assertEquals(1, saved.length);
        byte[] jpeg = Files.readAllBytes(saved[0].toPath());
        assertTrue(jpeg.length > 100 && (jpeg[0] & 0xff) == 0xff && (jpeg[1] & 0xff) == 0xd8);

        // Sharing through the app needs its package installed and a launcher activity that
        // resolves. The ResolveInfo registers that launcher entry, so the app can start it once
        // the ConfirmDialog is confirmed.
        install("com.tencent.mm");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.tencent.mm");
        ResolveInfo main = new ResolveInfo();
        main.activityInfo = new ActivityInfo();
        main.activityInfo.packageName = "com.tencent.mm";
        main.activityInfo.name = "com.tencent.mm.ui.LauncherUI";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher, main);
        popup.findViewById(R.id.btn_share_wx).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_sure).performClick();
        // Only the package of the started component is checked, not the activity name.
        assertEquals("com.tencent.mm", shadowOf(live).getNextStartedActivity().getComponent().getPackageName());
    }
}
