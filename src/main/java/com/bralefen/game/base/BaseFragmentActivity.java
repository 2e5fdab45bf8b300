package com.bralefen.game.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

/**
 * Base of the app's screens. With useDefaultSetup (the default) the window has no title bar; a
 * screen that sets it false before super.onCreate keeps the window as its theme makes it.
 * destroyed turns true in onDestroy, for callbacks that arrive late.
 */
public class BaseFragmentActivity extends FragmentActivity {
    protected boolean useDefaultSetup = true;
    protected boolean destroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (useDefaultSetup) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstanceState);
        destroyed = false;
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }
}
