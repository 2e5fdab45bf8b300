package com.bralefen.game.live.areacontroller;

/**
 * A room-admin change of the given type.
 */
public class AreaControllerBean {
    public int type;
}
