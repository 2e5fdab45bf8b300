/*
 * Callback receiving a selected index string plus a needChange flag.
 */
package com.bralefen.views.selectlist;

public interface IndexSelectListener {
    public void onIndexSelected(String index, boolean needChange);
}
