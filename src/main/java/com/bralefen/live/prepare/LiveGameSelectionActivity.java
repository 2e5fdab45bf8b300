/*
 * Shows a three-column grid of games parsed from JSON kept in AppPrefs and returns the tapped one
 * as the activity result. The gameClickListener field routes a tapped row's GameEntity to
 * selectGame, which puts the name, a manual flag set to true and the orientation flag into the
 * result intent, then finishes. GameEntity is Parcelable, writing the name and then one byte for
 * the flag.
 */
package com.bralefen.live.prepare;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bralefen.event.AppPrefs;
import com.bralefen.game.R;
import com.bralefen.utils.ScreenUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Lists the games of the cloud-config key bralefen_assistant_game_list. Tapping one returns it to
 * PrepareLiveActivity (request 110) as a manual pick, with whether the game supports landscape.
 */
public class LiveGameSelectionActivity extends BasePrepareActivity {
    private static final int SPAN_COUNT = 3;
    View.OnClickListener gameClickListener = new GameClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView.setText(R.string.live_game_selection_title);
        bindListeners(new PrepareClickListener(this));
        RecyclerView list = (RecyclerView) findViewById(R.id.live_game_selection_recycler_view);
        list.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        list.addItemDecoration(new GridSpacingDecoration(SPAN_COUNT, ScreenUtils.dpToPx(10.0F), true));
        list.setAdapter(new GameAdapter(this, loadGames()));
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_live_game_selection);
    }

    /**
     * Returns an empty list instead of null when no JSON is stored, when Gson throws on malformed
     * text, or when Gson yields null, as it does for the JSON text null; the adapter therefore
     * always gets a list.
     */
    private ArrayList<GameEntity> loadGames() {
        String json = AppPrefs.getGameListJson();
        ArrayList<GameEntity> games = null;
        if (json != null) {
            try {
                games = new Gson().fromJson(json, new GameListTypeToken(this).getType());
            } catch (RuntimeException ignored) {
            }
        }
        return games == null ? new ArrayList<GameEntity>() : games;
    }

    final void selectGame(GameEntity entity) {
        Intent data = new Intent();
        data.putExtra("selected_game", entity.name);
        data.putExtra("is_manual", true);
        data.putExtra("game_support_orientation", entity.orientation);
        setResult(RESULT_OK, data);
        finish();
    }

    /** One game of the cloud list: its name and whether it is played in landscape. */
    public static class GameEntity implements Parcelable {
        public static final Parcelable.Creator CREATOR = new GameEntityCreator();
        public String name;
        /**
         * Written as one byte, 1 for true and 0 for false; reading treats any non-zero byte as
         * true.
         */
        public boolean orientation;

        /**
         * Reads the fields in the order writeToParcel writes them, name first and then the flag
         * byte; changing one order without the other would mix up the values.
         */
        public GameEntity(Parcel in) {
            name = in.readString();
            orientation = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeByte((byte) (orientation ? 1 : 0));
        }
    }
}
