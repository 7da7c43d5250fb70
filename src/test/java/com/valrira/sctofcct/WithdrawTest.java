/*
 * Drives the withdrawal screen through two Robolectric scenarios. In the first, a bound account
 * withdraws part of the balance, then the cash overview screen's figures and the invite-again
 * hand-off are checked. In the second, no account is bound: one is added through an activity
 * result, an over-balance withdrawal fails, and a retry with a smaller amount succeeds. Both use
 * open and sendCaptcha, and rely on start, launch, waitUntil, waitForToast and server from the
 * ScreenTest base. The server's figures are expected to match the 120.00 balance passed to the
 * screen.
 */
package com.valrira.sctofcct;

import android.content.Intent;
import android.view.View;

import com.valrira.sctofcct.activity.AddAccountActivity;
import com.valrira.sctofcct.activity.CashBackActivity;
import com.valrira.sctofcct.activity.RequestCashBackActivity;
import com.valrira.sctofcct.activity.WebDisActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WithdrawTest extends ScreenTest {

    /** The withdrawal screen as the overview starts it. */
    private RequestCashBackActivity open(String account) throws Exception {
        // The phone extra must be the same number sendCaptcha later looks up, or the code read
        // back will not match the one sent for this screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RequestCashBackActivity.class)
                .putExtra("aliAccount", account).putExtra("cashBalance", "120.00").putExtra("phonenum", "13800000000");
        return start(RequestCashBackActivity.class, intent);
    }

    private void sendCaptcha(RequestCashBackActivity a) throws Exception {
        // Waiting for the success toast makes sure the send request has finished before the code
        // is read, so lastCaptcha is not asked too early.
        a.tvSendCaptcha.performClick();
        waitForToast("发送成功！");
        a.etCaptcha.setText(server.lastCaptcha("13800000000"));
    }

    @Test
    public void withdrawsAndInvitesAgain() throws Exception {
        RequestCashBackActivity a = open("user@example.com");
        assertEquals(View.VISIBLE, a.llHaveAccount.getVisibility());
        assertEquals(View.GONE, a.ivAddCashAccount.getVisibility());
        assertEquals("user@example.com", a.tvAccount.getText().toString());
        // Taking all fills the field with the balance from the intent, 120.00, and the clear icon
        // then empties it.
        a.tvGetAllCash.performClick();
        assertEquals("120.00", a.etCash.getText().toString());
        a.ivCleanCashInput.performClick();
        assertEquals("", a.etCash.getText().toString());
        a.etCash.setText("20.00");
        // An amount alone leaves confirm disabled; it turns on only once the captcha field is
        // filled too.
        assertFalse(a.tvSureGetCash.isEnabled());
        sendCaptcha(a);
        assertTrue(a.tvSureGetCash.isEnabled());
        a.tvSureGetCash.performClick();
        // The withdraw answer arrives asynchronously, so the test polls until the success panel
        // shows before checking the title and the hidden form.
        waitUntil(() -> a.llGetCashSucceed.getVisibility() == View.VISIBLE);
        assertEquals("提现成功", a.tvTitle.getText().toString());
        assertEquals(View.GONE, a.llGetCashContainer.getVisibility());

        // The overview reads the server, which is expected to start from 120.00: 120.00 − 20.00
        // leaves 100.00, and the already-withdrawn total of 250.00 includes this 20.00.
        CashBackActivity overview = launch(CashBackActivity.class);
        waitUntil(() -> "100.00".equals(overview.tvCashBalance.getText().toString()));
        assertEquals("250.00", overview.tvAlreadyGetCash.getText().toString());

        // Invite again starts WebDisActivity for result with request code 5014, and any result
        // coming back, here code 0 with no data, finishes the withdrawal screen.
        a.tvInviteAgain.performClick();
        ShadowActivity.IntentForResult web = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(WebDisActivity.class.getName(), web.intent.getComponent().getClassName());
        assertEquals(5014, web.requestCode);
        shadowOf(a).receiveResult(web.intent, 0, null);
        assertTrue(a.isFinishing());
    }

    @Test
    public void addsAnAccountThenTriesAgainAfterAFailure() throws Exception {
        // With a null account the add button shows, and confirm stays disabled even after an
        // amount and a captcha are entered.
        RequestCashBackActivity a = open(null);
        assertEquals(View.VISIBLE, a.ivAddCashAccount.getVisibility());
        assertEquals(View.GONE, a.llHaveAccount.getVisibility());
        a.etCash.setText("500.00");
        sendCaptcha(a);
        assertFalse(a.tvSureGetCash.isEnabled());

        a.ivAddCashAccount.performClick();
        ShadowActivity.IntentForResult add = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AddAccountActivity.class.getName(), add.intent.getComponent().getClassName());
        assertEquals(5013, add.requestCode);
        // Result code 5023 with an aliAccount extra is taken as a newly added account: the row
        // shows it, and confirm turns on because amount and captcha are already filled.
        shadowOf(a).receiveResult(add.intent, 5023, new Intent().putExtra("aliAccount", "new@example.com"));
        assertEquals("new@example.com", a.tvAccount.getText().toString());
        assertEquals(View.VISIBLE, a.llHaveAccount.getVisibility());
        assertTrue(a.tvSureGetCash.isEnabled());

        // More than the balance: the failed panel; try again with a smaller amount.
        a.tvSureGetCash.performClick();
        waitUntil(() -> a.llGetCashFailed.getVisibility() == View.VISIBLE);
        assertEquals("提现失败", a.tvTitle.getText().toString());
        // The retry sends no new captcha, so it depends on the code entered earlier still being
        // accepted after the failed attempt.
        a.etCash.setText("10.00");
        a.tvTryAgain.performClick();
        waitUntil(() -> a.llGetCashSucceed.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.llGetCashFailed.getVisibility());

        // Change account starts the same add-account flow, request code 5013, as the add button.
        a.tvChangeAccount.performClick();
        assertEquals(5013, shadowOf(a).getNextStartedActivityForResult().requestCode);
    }
}
