package com.bralefen.views.face.faceview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.Editable;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.bralefen.views.emoji.EmojiconEditText;
import com.bralefen.views.face.emoji.EmojiManager;
import com.bralefen.views.face.emoji.EmojiSelectListener;
import com.bralefen.views.face.model.EmojiItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The emoji panel: a tap on a face puts its tag into the EditText, shown as the face's image. */
@RunWith(RobolectricTestRunner.class)
public class FaceViewEmojiTest {

    @Test
    public void tappedFaceIsInsertedAndShownAsImage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EmojiManager.getInstance().init();
        final EditText input = new EmojiconEditText(activity, null);
        FaceView panel = new FaceView(activity);
        LinearLayout root = new LinearLayout(activity);
        root.addView(input);
        root.addView(panel);
        activity.setContentView(root);
        panel.setEmojiSelectListener(new EmojiSelectListener() {
            @Override
            public void onDeleteClick(EmojiItem item) {
            }

            @Override
            public void onEmojiClick(EmojiItem item) {
                input.getText().insert(input.getSelectionStart(), item.tag);
            }
        });

        GridView firstPage = panel.pageViews.get(0);
        firstPage.performItemClick(null, 0, 0);
        firstPage.performItemClick(null, 3, 3); // the delete cell has no face
        firstPage.performItemClick(null, 2, 2);

        Editable text = input.getText();
        assertEquals("[angry][smile]", text.toString());
        assertEquals(2, text.getSpans(0, text.length(), EmojiImageSpan.class).length);
    }
}
