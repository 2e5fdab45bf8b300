/*
 * Checks the drag rules of the pull-to-refresh header and the load-more footer. The header test
 * sets a 100 px threshold and walks through the ready, refreshing, success and normal states,
 * checking the status text and the height each drag leaves. The footer test checks the height
 * bounds around its max height and the no-more text.
 */
package com.bralefen.views.listview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.bralefen.game.R;

import com.bralefen.views.listview.footer.RefreshFooterExample;
import com.bralefen.views.listview.header.AbsRefreshHeader;
import com.bralefen.views.listview.header.RefreshHeaderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pull-to-refresh header and load-more footer: states and the bounds of a drag. */
@RunWith(RobolectricTestRunner.class)
public class PullRefreshRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void headerReadiesPastThresholdAndKeepsItsBounds() {
        AbsRefreshHeader header = RefreshHeaderFactory.createChiliHeader(context);
        header.setThreshold(100);

        // A drag of 150 goes past the threshold of 100, so the header enters the ready state.
        header.drag(150);
        assertTrue(header.isReadyState());
        assertEquals("松开刷新", header.getStatusView().getText().toString());
        header.drag(500);
        // A drag of 500 stops at 200, twice the threshold.
        assertEquals(200, header.getCurrentHeight());

        header.setRefreshingState();
        assertEquals("刷新中", header.getStatusView().getText().toString());
        // While refreshing, pulling back by 300 doesn't take the height below the threshold of
        // 100.
        header.drag(-300);
        assertEquals(100, header.getCurrentHeight());

        header.setSuccessState();
        // After success, a further drag of 50 leaves the height at 100.
        header.drag(50);
        assertEquals(100, header.getCurrentHeight());
        header.setNormalState();
        assertEquals("下拉刷新", header.getStatusView().getText().toString());
    }

    @Test
    public void footerDragGrowsToAtLeastMaxDownAndAtMostTwiceMaxUp() {
        RefreshFooterExample footer = new RefreshFooterExample(context);
        footer.setMaxHeight(50);

        footer.drag(20);
        // A small downward drag of 20 still yields 50, because the max height acts as the floor
        // here.
        assertEquals(50, footer.getCurrentHeight());
        footer.drag(-500);
        // A 500 px drag upward is capped at 100, twice the max height of 50.
        assertEquals(100, footer.getCurrentHeight());

        footer.setNoMoreText("没有了");
        footer.setNoMoreState();
        assertEquals("没有了", ((TextView) footer.findViewById(R.id.tv_tips)).getText().toString());
    }
}
