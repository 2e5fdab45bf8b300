package com.bralefen.game.live.areacontroller;

/**
 * Posted on the default bus when a room admin is set (1) or removed (2) from the profile card.
 */
public class AreaControllerStateBean {
    public int type;
}
