package com.bralefen.bean.link;

import java.util.List;

/**
 * The guests linked to a live room ("link" of the audience reply).
 */
public class LinkSlaveInfo {
    public List<SlaveLink> slave;
}
