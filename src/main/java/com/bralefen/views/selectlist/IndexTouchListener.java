/*
 * Same callback shape as IndexSelectListener: index string, needChange flag.
 */
package com.bralefen.views.selectlist;

public interface IndexTouchListener {
    public void onIndexSelected(String index, boolean needChange);
}
