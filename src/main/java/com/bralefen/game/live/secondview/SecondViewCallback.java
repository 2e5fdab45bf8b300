package com.bralefen.game.live.secondview;

/** Told when the second view (another camera joined to the live) opens or closes. */
public interface SecondViewCallback {
    void onSecondViewChange(boolean opened, String connectId);
}
