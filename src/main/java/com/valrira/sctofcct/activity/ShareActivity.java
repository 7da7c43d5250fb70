package com.valrira.sctofcct.activity;

import android.content.Context;
import android.content.Intent;

import com.valrira.sctofcct.baseclass.BaseActivity;

/**
 * A screen that can share the invite link through the system's share chooser.
 */
public abstract class ShareActivity extends BaseActivity {
    private static final String INVITE_URL = "http://activity.example/inviteReceive/#/";

    public void showShareDialog(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, "邀请好友一起学习，领取返现：" + INVITE_URL);
        context.startActivity(Intent.createChooser(send, "邀请好友"));
    }
}
