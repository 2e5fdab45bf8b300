/*
 * Gson type token capturing ArrayList<GameEntity>, so Gson can parse a JSON array into game
 * entries.
 */
package com.bralefen.live.prepare;

import java.util.ArrayList;

class GameListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<LiveGameSelectionActivity.GameEntity>> {
    final LiveGameSelectionActivity activity;

    GameListTypeToken(LiveGameSelectionActivity activity) {
        super();
        this.activity = activity;
    }
}
