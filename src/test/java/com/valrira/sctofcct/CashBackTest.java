/*
 * Covers the cash-back overview, which the manifest declares as a launcher. The tests cover its
 * totals, the captcha button with its phone check and 60-second countdown, claiming an invitee,
 * the invite share and web page, and the hand-off to withdrawal that reloads on return. open waits
 * until the total leaves 0.00, so each test starts from loaded data. The server keeps the last
 * captcha sent to each phone, so the tests can type the real code.
 */
package com.valrira.sctofcct;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.valrira.sctofcct.activity.CashBackActivity;
import com.valrira.sctofcct.activity.CashBackListActivity;
import com.valrira.sctofcct.activity.RequestCashBackActivity;
import com.valrira.sctofcct.activity.WebDisActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CashBackTest extends ScreenTest {

    private CashBackActivity open() throws Exception {
        // launch also asserts that the manifest declares this screen as a launcher.
        CashBackActivity a = launch(CashBackActivity.class);
        waitUntil(() -> !"0.00".contentEquals(a.tvTotalCash.getText()));
        return a;
    }

    @Test
    public void overviewShowsTotals() throws Exception {
        CashBackActivity a = open();
        assertEquals("350.00", a.tvTotalCash.getText().toString());
        assertEquals("35", a.tvInviteNum.getText().toString());
        assertEquals("120.00", a.tvCashBalance.getText().toString());
        assertEquals("230.00", a.tvAlreadyGetCash.getText().toString());
        a.tvCheckCashDetail.performClick();
        // The detail link starts the list screen.
        assertEquals(CashBackListActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void captchaChecksPhoneThenCountsDown() throws Exception {
        CashBackActivity a = open();
        // Seven digits fail the 11-digit pattern, so a toast appears and the button text stays as
        // it was.
        a.etPhone.setText("1390000");
        a.tvSendCaptcha.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals("发送验证码", a.tvSendCaptcha.getText().toString());

        a.etPhone.setText("13900000001");
        a.tvSendCaptcha.performClick();
        // The label switches to sending at once, before the server answers.
        assertEquals("发送中…", a.tvSendCaptcha.getText().toString());
        waitForToast("发送成功！");
        // The server records the code it sent: six characters long.
        assertEquals(6, server.lastCaptcha("13900000001").length());
        // Each idled second ticks the label down, starting at 60, and keeps the button
        // unclickable; the 61st second restores the label and clickability.
        for (int left = 60; left > 0; left--) {
            shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(left + "s后重发", a.tvSendCaptcha.getText().toString());
            assertFalse(a.tvSendCaptcha.isClickable());
        }
        shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("发送验证码", a.tvSendCaptcha.getText().toString());
        assertTrue(a.tvSendCaptcha.isClickable());
    }

    @Test
    public void claimReloadsInfo() throws Exception {
        CashBackActivity a = open();
        a.etPhone.setText("13900000001");
        a.tvSendCaptcha.performClick();
        waitForToast("发送成功！");
        // The real code lets the claim succeed. The reload shows as the invite count going from 35
        // to 36 and the total from 350.00 to 360.00.
        a.etVerificationCode.setText(server.lastCaptcha("13900000001"));
        a.tvGetQualification.performClick();
        waitUntil(() -> "36".equals(a.tvInviteNum.getText().toString()));
        assertEquals("360.00", a.tvTotalCash.getText().toString());
        assertFalse(a.loadingDialog.isShowing());
    }

    @Test
    public void claimErrors() throws Exception {
        CashBackActivity a = open();
        a.etPhone.setText("13900000001");
        // A made-up code for a phone that was sent no captcha fails with only a toast and opens no
        // notice dialog.
        a.etVerificationCode.setText("000000");
        a.tvGetQualification.performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(dialogWith(R.id.tv_to_invite));

        // A phone nobody invited: status 41000 opens the notice, built once and reused.
        a.etPhone.setText("13900000009");
        a.tvSendCaptcha.performClick();
        waitForToast("发送成功！");
        a.etVerificationCode.setText(server.lastCaptcha("13900000009"));
        a.tvGetQualification.performClick();
        waitUntil(() -> dialogWith(R.id.tv_to_invite) != null);
        Dialog notice = dialogWith(R.id.tv_to_invite);
        assertEquals("该手机号不是您邀请的用户", ShadowToast.getTextOfLatestToast());
        // Tapping the invite action closes the notice and opens the web screen at the invite page.
        click(notice.getWindow().getDecorView(), R.id.tv_to_invite);
        assertFalse(notice.isShowing());
        Intent web = nextStarted(a);
        assertEquals(WebDisActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://activity.example/inviteReceive/#/", web.getStringExtra("jump_url"));
        // Phone and code are still filled in, so claiming again gets the same status answer.
        a.tvGetQualification.performClick();
        waitUntil(notice::isShowing);
        assertEquals(notice, dialogWith(R.id.tv_to_invite));
        click(notice.getWindow().getDecorView(), R.id.iv_close);
        assertFalse(notice.isShowing());
    }

    @Test
    public void inviteShareAndCheckInvite() throws Exception {
        CashBackActivity a = open();
        // Sharing wraps a text ACTION_SEND intent, whose text holds the invite link, in a chooser.
        a.tvInviteAgain.performClick();
        Intent chooser = nextStarted(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://activity.example/inviteReceive/#/"));

        a.llCheckInvite.performClick();
        // The started intent is fed to a real WebDisActivity, whose first content child is a
        // WebView that must load the same link.
        WebDisActivity web = start(WebDisActivity.class, nextStarted(a));
        assertEquals("http://activity.example/inviteReceive/#/",
                shadowOf((WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void goWithdrawAndReloadOnReturn() throws Exception {
        CashBackActivity a = open();
        a.tvGoGetCash.performClick();
        Intent withdraw = nextStarted(a);
        assertEquals(RequestCashBackActivity.class.getName(), withdraw.getComponent().getClassName());
        // The extras come from the loaded info: the account, the 120.00 balance and the phone.
        assertEquals("user@example.com", withdraw.getStringExtra("aliAccount"));
        assertEquals("120.00", withdraw.getStringExtra("cashBalance"));
        assertEquals("13800000000", withdraw.getStringExtra("phonenum"));

        // The balance is cleared so the reload can be seen: any result from the withdrawal screen,
        // even code 0 with no data, must refill it from the server.
        a.tvCashBalance.setText("");
        shadowOf(a).receiveResult(withdraw, 0, null);
        waitUntil(() -> "120.00".equals(a.tvCashBalance.getText().toString()));
    }
}
