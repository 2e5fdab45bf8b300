package com.bralefen.game.live.areacontroller;

import com.lidroid.xutils.BaseBean;

import java.util.List;

/**
 * Reply of /roomAdmin/list: the anchor's room admins.
 */
public class AreaControllerListBean extends BaseBean {
    public List<AreaControllerUserBean> list;
}
