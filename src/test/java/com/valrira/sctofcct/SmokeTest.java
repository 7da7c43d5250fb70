package com.valrira.sctofcct;

import com.valrira.sctofcct.activity.CashBackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class SmokeTest extends ScreenTest {
    @Test
    public void overview() throws Exception {
        final CashBackActivity a = Robolectric.buildActivity(CashBackActivity.class).setup().get();
        waitUntil(() -> a.tvTotalCash.getText().length() > 0);
        assertEquals("350.00", a.tvTotalCash.getText().toString());
    }
}
