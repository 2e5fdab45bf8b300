package com.bralefen.game.base;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the plain activities. destroyed turns true in onDestroy, for callbacks that arrive late.
 */
public class BaseActivity extends Activity {
    protected boolean destroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destroyed = false;
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }
}
