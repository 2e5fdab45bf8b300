/*
 * Tests the emoji panels with Robolectric. The first test builds a plain activity holding an
 * EmojiconEditText and a FaceView whose listener inserts each tapped item's tag at the cursor. It
 * then checks the resulting text and that each tag got an EmojiImageSpan. The second test sets the
 * user's level to 10, opens a LiveEmojiView, switches to its second tab and checks which gift
 * cells are locked. Both tests call EmojiManager's init before building a panel.
 */
package com.bralefen.views.face.faceview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.bralefen.game.R;
import com.bralefen.user.UserPrefs;
import com.bralefen.views.emoji.EmojiconEditText;
import com.bralefen.views.face.emoji.EmojiManager;
import com.bralefen.views.face.emoji.EmojiSelectListener;
import com.bralefen.views.face.model.EmojiItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The emoji panel: a tap on a face puts its tag into the EditText, shown as the face's image; the
 * live panel's gift tab shows the gifts and locks those above the user's level.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceViewEmojiTest {

    @Test
    public void tappedFaceIsInsertedAndShownAsImage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EmojiManager.getInstance().init();
        // An EmojiconEditText rather than a plain EditText, so inserted tags can become the image
        // spans that the last assert counts.
        final EditText input = new EmojiconEditText(activity, null);
        FaceView panel = new FaceView(activity);
        LinearLayout root = new LinearLayout(activity);
        root.addView(input);
        root.addView(panel);
        activity.setContentView(root);
        panel.setEmojiSelectListener(new EmojiSelectListener() {
            // Delete taps need no handling here, since the test only checks what the face taps
            // insert.
            @Override
            public void onDeleteClick(EmojiItem item) {
            }

            @Override
            public void onEmojiClick(EmojiItem item) {
                // Inserts at the current selection, so each tag lands after the one before it.
                input.getText().insert(input.getSelectionStart(), item.tag);
            }
        });

        GridView firstPage = panel.pageViews.get(0);
        // Cell 0 gives [angry] and cell 2 gives [smile]; cell 3 adds nothing, so the text ends up
        // as '[angry][smile]'.
        firstPage.performItemClick(null, 0, 0);
        firstPage.performItemClick(null, 3, 3); // the delete cell has no face
        firstPage.performItemClick(null, 2, 2);

        Editable text = input.getText();
        assertEquals("[angry][smile]", text.toString());
        // Two spans, one for each tag, show that both tags are drawn as images.
        assertEquals(2, text.getSpans(0, text.length(), EmojiImageSpan.class).length);
    }

    @Test
    public void giftTabShowsTheGiftsAndLocksTheOneAboveTheUsersLevel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Level 10 sets the lock line: gifts that need a higher level are expected to be locked.
        UserPrefs.setLevel(10);
        EmojiManager.getInstance().init();
        LiveEmojiView panel = new LiveEmojiView(activity);
        activity.setContentView(panel);

        ViewGroup tabs = (ViewGroup) panel.findViewById(R.id.chat_enjimotion_viewpager_tab);
        // Two tabs, of which the second is the gift tab.
        assertEquals(2, tabs.getChildCount());
        tabs.getChildAt(1).performClick();
        // Idling the main looper lets the page change from the tab click settle before the current
        // item is read.
        shadowOf(Looper.getMainLooper()).idle();

        GridView gifts = panel.pageViews.get(panel.viewPager.getCurrentItem());
        // Each name starts with the level it needs: 0 and 10 are within level 10, while 30 is
        // above it.
        assertEquals(3, gifts.getChildCount()); // 0_rose, 10_star, 30_crown
        assertEquals(View.GONE, gifts.getChildAt(0).findViewById(R.id.face_imageview_vip).getVisibility());
        assertEquals(View.GONE, gifts.getChildAt(1).findViewById(R.id.face_imageview_vip).getVisibility());
        assertEquals(View.VISIBLE, gifts.getChildAt(2).findViewById(R.id.face_imageview_vip).getVisibility());
        // Besides showing the vip mark, a locked gift's image is dimmed to 0.4 alpha.
        assertEquals(0.4f, gifts.getChildAt(2).findViewById(R.id.face_imageview).getAlpha(), 0.001f);
    }
}
