/*
 * Drives the add-account screen and the customer-service dialog against the API server that
 * ScreenTest starts. One test checks that the bind button enables only once both fields have text,
 * and that a successful bind finishes with result code 5023 and the account as an extra, which the
 * cash-back overview then passes on to withdrawal. Another checks that a failed bind leaves the
 * screen open with its loading dialog hidden. The third runs four screens through the dialog's
 * copy, jump, close and reopen behaviour.
 */
package com.valrira.sctofcct;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.valrira.sctofcct.activity.AddAccountActivity;
import com.valrira.sctofcct.activity.CashBackActivity;
import com.valrira.sctofcct.activity.CashBackListActivity;
import com.valrira.sctofcct.activity.RequestCashBackActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends ScreenTest {

    /**
     * Builds and sets up the screen through ScreenTest.start with an explicit intent.
     */
    private AddAccountActivity open() throws Exception {
        return start(AddAccountActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddAccountActivity.class));
    }

    @Test
    public void bindsWhenBothFieldsAreFilled() throws Exception {
        AddAccountActivity a = open();
        // With both fields empty the button starts disabled, and filling in only the name keeps it
        // disabled.
        assertFalse(a.tvBindSure.isEnabled());
        a.etTrueName.setText("李四");
        assertFalse(a.tvBindSure.isEnabled());
        a.etAccount.setText("new@example.com");
        assertTrue(a.tvBindSure.isEnabled());
        a.tvBindSure.performClick();
        // The bind goes over HTTP, so the looper is pumped until the activity finishes itself.
        waitUntil(a::isFinishing);
        assertEquals(5023, shadowOf(a).getResultCode());
        assertEquals("new@example.com", shadowOf(a).getResultIntent().getStringExtra("aliAccount"));

        // The account must also have reached the server: a fresh overview, once its total has
        // changed from 0.00, hands it to the withdrawal screen.
        CashBackActivity overview = launch(CashBackActivity.class);
        waitUntil(() -> !"0.00".contentEquals(overview.tvTotalCash.getText()));
        overview.tvGoGetCash.performClick();
        assertEquals("new@example.com", nextStarted(overview).getStringExtra("aliAccount"));
    }

    @Test
    public void serverErrorKeepsTheScreen() throws Exception {
        AddAccountActivity a = open();
        a.etAccount.setText("new@example.com");
        // A name of one space still enables the button, so the enable check looks at length, not
        // at trimmed text; the test relies on the server answering this with an error toast.
        a.etTrueName.setText(" ");
        assertTrue(a.tvBindSure.isEnabled());
        a.tvBindSure.performClick();
        // Waits for any toast. The failure must neither finish the screen nor leave the loading
        // dialog up.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(a.isFinishing());
        assertFalse(a.loadingDialog.isShowing());
    }

    @Test
    public void customerServiceDialog() throws Exception {
        // Each of these screens has the same service icon, so the whole dialog sequence runs once
        // per screen.
        Class<?>[] screens = {AddAccountActivity.class, CashBackActivity.class, CashBackListActivity.class,
                RequestCashBackActivity.class};
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        for (Class<?> screen : screens) {
            Activity a = start(screen.asSubclass(Activity.class), new Intent(RuntimeEnvironment.getApplication(), screen));
            click(a.getWindow().getDecorView(), R.id.iv_custom_service);
            // Opening the dialog puts its id text, less the label prefix, on the clipboard. The
            // screen's class name is the assertion message, so a failure names the screen.
            Dialog dialog = dialogWith(R.id.tv_wechat_id);
            assertTrue(dialog.isShowing());
            String wechatId = ((TextView) dialog.findViewById(R.id.tv_wechat_id)).getText().toString().replace("微信号：", "");
            assertEquals(screen.getName(), wechatId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

            // No messenger package is installed yet, so both jump buttons only show a toast and
            // start no activity.
            click(dialog.getWindow().getDecorView(), R.id.ll_jump_wechat);
            assertEquals("请先安装微信应用", ShadowToast.getTextOfLatestToast());
            click(dialog.getWindow().getDecorView(), R.id.ll_jump_qq);
            assertEquals("未检测到QQ，请先安装QQ~", ShadowToast.getTextOfLatestToast());
            assertNull(nextStarted(a));
            click(dialog.getWindow().getDecorView(), R.id.iv_close);
            assertFalse(dialog.isShowing());

            // Built once: opening again shows the same dialog and copies nothing again.
            clipboard.setText("other");
            click(a.getWindow().getDecorView(), R.id.iv_custom_service);
            assertTrue(dialog.isShowing());
            assertEquals(dialog, dialogWith(R.id.tv_wechat_id));
            assertEquals("other", clipboard.getText().toString());

            // Installing a package with this name is enough for the second jump button to start a
            // view intent with its chat scheme and to close the dialog.
            PackageInfo tim = new PackageInfo();
            tim.packageName = "com.tencent.tim";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(tim);
            click(dialog.getWindow().getDecorView(), R.id.ll_jump_qq);
            Intent qq = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, qq.getAction());
            assertEquals("mqqwpa", qq.getData().getScheme());
            assertFalse(dialog.isShowing());
            // The package is removed so the next screen in the loop again starts with nothing
            // installed.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.tencent.tim");
        }
    }
}
