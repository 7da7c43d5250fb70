/*
 * Exercises the cash-back list screen's paging and pull-to-refresh against the API server. The
 * server gives ten rows on the first page and two on the second, after which the screen shows its
 * no-more label. open waits for the first page. pull scrolls to a row before dragging, so the
 * refresh layout sees the list at an edge. The error test stops the server partway through to
 * check that a failure keeps the rows or hides the list.
 */
package com.valrira.sctofcct;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.valrira.sctofcct.activity.CashBackListActivity;
import com.valrira.sctofcct.stub.ApiServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CashBackListTest extends ScreenTest {

    private CashBackListActivity open() throws Exception {
        CashBackListActivity a = start(CashBackListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CashBackListActivity.class));
        waitUntil(() -> a.rvCashBackList.getAdapter().getItemCount() == 10);
        return a;
    }

    private static String firstMoney(CashBackListActivity a) {
        // Runs pending layout so the first row is bound before its money text is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) a.rvCashBackList.getChildAt(0).findViewById(R.id.tv_cash_money)).getText().toString();
    }

    /** Scrolls the list to the row, then drags the refresh layout by dy px. */
    private static void pull(CashBackListActivity a, int row, float dy) {
        a.rvCashBackList.scrollToPosition(row);
        // The scroll only takes effect after a layout pass, which idling the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        drag(a.crlRefresh, dy);
    }

    @Test
    public void pagesRefreshesAndSaysNoMore() throws Exception {
        CashBackListActivity a = open();
        assertEquals("¥20.00", firstMoney(a));
        AnimationDrawable frames = (AnimationDrawable) a.canRefreshHeader.findViewById(R.id.iv_frame_ani).getBackground();

        // Dragging up 400 px at the last row loads the next page; dragging down 400 px at row 0
        // refreshes.
        pull(a, 9, -400);
        waitUntil(() -> a.rvCashBackList.getAdapter().getItemCount() == 12);
        assertEquals(View.INVISIBLE, a.tvNoMore.getVisibility());

        pull(a, 11, -400);
        waitUntil(() -> a.tvNoMore.getVisibility() == View.VISIBLE);
        assertEquals(12, a.rvCashBackList.getAdapter().getItemCount());

        pull(a, 0, 400);
        // The header's frame animation runs while the refresh is in flight, and stops once it has
        // ended and the layout has scrolled back to 0.
        assertTrue(frames.isRunning());
        waitUntil(() -> a.rvCashBackList.getAdapter().getItemCount() == 10);
        assertFalse(frames.isRunning());
        assertEquals(View.INVISIBLE, a.tvNoMore.getVisibility());
        assertEquals(0, a.crlRefresh.getScrollY());
    }

    @Test
    public void errorsKeepTheRowsOrShowTheBlankPlaceholder() throws Exception {
        CashBackListActivity a = open();
        // The port is kept so that a restarted server answers at the base URL the client already
        // uses.
        int port = server.getPort();
        server.stop();
        // A failed load-more keeps the rows, and the next one asks for the same page.
        pull(a, 9, -400);
        // A failed load adds no rows to count, so the wait is on the layout springing back
        // instead.
        waitUntil(() -> a.crlRefresh.getScrollY() == 0);
        assertEquals(View.VISIBLE, a.crlRefresh.getVisibility());
        assertEquals(10, a.rvCashBackList.getAdapter().getItemCount());
        // The field is replaced so that ScreenTest's @After stops the restarted server.
        server = ApiServer.start(port);
        pull(a, 9, -400);
        waitUntil(() -> a.rvCashBackList.getAdapter().getItemCount() == 12);

        server.stop();
        // A failed refresh, unlike a failed load-more, hides the list and shows the blank image
        // and text.
        pull(a, 0, 400);
        waitUntil(() -> a.ivBlank.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, a.tvBlank.getVisibility());
        assertEquals(View.GONE, a.crlRefresh.getVisibility());
    }
}
