package com.bralefen.live.prepare;

import android.content.Intent;
import android.view.View;

import com.bralefen.event.AppPrefs;
import com.bralefen.game.R;
import com.bralefen.imagepicker.gallery.GalleryActivity;

/**
 * Clicks of the prepare screen: game (110), cover photo (114) and quality (119) selection, the
 * landscape and portrait buttons, the title field and "begin live". It also holds the chosen
 * orientation.
 */
class PrepareLiveClickListener extends PrepareClickListener {
    private boolean landscape = true;

    PrepareLiveClickListener(PrepareLiveActivity activity) {
        super(activity);
    }

    private PrepareLiveActivity prepare() {
        return (PrepareLiveActivity) activity;
    }

    @Override
    public void onClick(View view) {
        PrepareLiveActivity act = prepare();
        switch (view.getId()) {
            case R.id.prepare_game_combination:
            case R.id.prepare_live_game_text_view:
            case R.id.prepare_live_game_notification_text_view:
                act.startActivityForResult(new Intent(act, LiveGameSelectionActivity.class), 110);
                break;
            case R.id.prepare_avatar:
            case R.id.prepare_avatar_camera:
            case R.id.prepare_change_avatar_text_view:
                act.startActivityForResult(new Intent(act, GalleryActivity.class), 114);
                break;
            case R.id.prepare_live_quality_text_view:
            case R.id.prepare_live_quality_notification_text_view:
                act.startActivityForResult(new Intent(act, LiveQualitySelectionActivity.class), 119);
                break;
            case R.id.live_landscape_text_view:
                setLandscape(true);
                updateOrientationButtons(false);
                break;
            case R.id.live_portrait_text_view:
                setLandscape(false);
                updateOrientationButtons(false);
                break;
            case R.id.prepare_live_title_edit_text:
                // onTouchEvent takes the focus away by making the field unfocusable.
                act.titleEdit.setFocusableInTouchMode(true);
                act.titleEdit.requestFocus();
                break;
            case R.id.begin_live_view:
                beginLive(act);
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    private void beginLive(PrepareLiveActivity act) {
        AppPrefs.setLastLivingTitle(act.titleEdit.getText().toString().trim());
        if (!act.validateInput()) {
            return;
        }
        // The overlay permission is only suggested, once; the next tap goes live without it.
        if (!act.permissionHelper.canDrawOverlays() && !act.permissionDialogShown) {
            act.permissionDialogShown = true;
            act.showOverlayPermissionDialog();
            return;
        }
        act.startPreview();
    }

    void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    boolean isLandscape() {
        return landscape;
    }

    /** Marks the chosen orientation; the first call, from restoring the settings, is silent. */
    void updateOrientationButtons(boolean restoring) {
        PrepareLiveActivity act = prepare();
        act.landscapeText.setSelected(landscape);
        act.landscapeImage.setSelected(landscape);
        act.portraitText.setSelected(!landscape);
        act.portraitImage.setSelected(!landscape);
    }
}
