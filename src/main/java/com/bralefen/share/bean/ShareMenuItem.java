package com.bralefen.share.bean;

/** One item of the share menu: its label, its id (the action it runs) and its icon. */
public class ShareMenuItem {
    public final String label;
    public final int id;
    public final int icon;

    public ShareMenuItem(String label, int id, int icon) {
        this.label = label;
        this.id = id;
        this.icon = icon;
    }
}
