package com.bralefen.game.live.areacontroller;

import com.bralefen.bean.AuchorBean;

/**
 * One room admin of /roomAdmin/list.
 */
public class AreaControllerUserBean {
    public AuchorBean user;
}
