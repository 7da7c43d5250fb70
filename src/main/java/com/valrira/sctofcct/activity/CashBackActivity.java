/*
 * Runs the cash-back screen: it loads the user's cash-back totals from the server, lets the user
 * request an SMS code and claim eligibility with it, and routes to withdrawal, withdrawal history,
 * the invite web page and the share dialog. Server data arrives through enqueued callbacks that
 * write into view fields and into alipayAccount, cashBalance and phoneNum, which the withdraw
 * button later passes on. A static Handler drives the resend countdown through the activity's
 * countdownSeconds field, holding the activity only weakly. The two dialogs are built on first use
 * and reused afterwards. handler must exist before a send-code response arrives, since the success
 * callback posts to it.
 */
package com.valrira.sctofcct.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import statusbar.StatusBarUtils;

import butterknife.BindView;

import com.valrira.sctofcct.R;
import com.valrira.sctofcct.baseclass.BaseResponse;
import com.valrira.sctofcct.bean.CashBackInfoBean;
import com.valrira.sctofcct.callback.HttpCallback;
import com.valrira.sctofcct.utils.dialog.MyDailogBuilder;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

import retrofit2.Call;

import util.AppUtils;
import util.InputChecker;
import util.StringUtils;
import util.ToastUtils;

public class CashBackActivity extends ShareActivity {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.ll_check_invite)
    public LinearLayout llCheckInvite;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_verification_code)
    public EditText etVerificationCode;
    @BindView(R.id.tv_send_captcha)
    public TextView tvSendCaptcha;
    @BindView(R.id.tv_get_qualification)
    public TextView tvGetQualification;
    @BindView(R.id.ll_info_container)
    public LinearLayout llInfoContainer;
    @BindView(R.id.fl_dot)
    public FrameLayout flDot;
    @BindView(R.id.iv_custom_service)
    public ImageView ivCustomService;
    @BindView(R.id.ll_not_get_qualification)
    public LinearLayout llNotGetQualification;
    @BindView(R.id.tv_total_cash)
    public TextView tvTotalCash;
    @BindView(R.id.tv_invite_num)
    public TextView tvInviteNum;
    @BindView(R.id.tv_go_get_cash)
    public TextView tvGoGetCash;
    @BindView(R.id.tv_cash_alreay_get)
    public TextView tvAlreadyGetCash;
    @BindView(R.id.tv_invite_again)
    public TextView tvInviteAgain;
    @BindView(R.id.fl_get_qualification)
    public FrameLayout flGetQualification;
    @BindView(R.id.tv_check_cash_detail)
    public TextView tvCheckCashDetail;
    @BindView(R.id.tv_cash_waite_get)
    public TextView tvCashBalance;
    @BindView(R.id.tv_cash_back_detail)
    public TextView tvCashBackDetail;

    private CountdownHandler handler;
    /**
     * The countdown decrements this before each display. Starting at 61, the first tick after one
     * second shows 60s, and the run ends on the tick that reaches 0, about 61 seconds after a
     * successful send. It is then reset to 61 for the next send.
     */
    private int countdownSeconds = 61;

    private AlertDialog serviceDialog;
    private AlertDialog noticeDialog;
    /**
     * Filled from the last successful info response and passed unchanged to the withdrawal screen.
     * They stay null until the first load succeeds, so tapping withdraw before that passes null
     * extras.
     */
    private String alipayAccount;
    private String cashBalance;
    private String phoneNum;
    private WeakReference<CashBackActivity> activityRef;

    @Override
    public int getLayoutId() {
        // Sets the status bar to white as a side effect of supplying the layout id.
        StatusBarUtils.setColor(this, ContextCompat.getColor(context, R.color.white));
        return R.layout.activity_cash_back;
    }


    @Override
    public void setListeners() {
        tvCashBackDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //返回键
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //客服弹窗
        ivCustomService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showServiceDialog();
            }
        });
        //跳转邀请有礼
        llCheckInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the invite page in the in-app web screen; the notice dialog's button uses
                // the same URL and jump_type.
                Intent intent = new Intent(context, WebDisActivity.class);
                Bundle b = new Bundle();
                b.putString("jump_url", "http://activity.example/inviteReceive/#/");
                b.putString("jump_type", "invite");
                intent.putExtras(b);
                startActivity(intent);
            }
        });
        //发送验证码
        tvSendCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request fires only when the phone passes the checker. The button is disabled
                // at once so repeated taps can't queue more requests while the call is in flight.
                if (InputChecker.getInstance().checkPhone(etPhone.getText().toString(), context)) {
                    tvSendCaptcha.setText("发送中…");
                    tvSendCaptcha.setClickable(false);
                    apiService.sendMessageCaptcha(etPhone.getText().toString())
                            .enqueue(new HttpCallback<BaseResponse>() {
                                @Override
                                public void onSuccess
                                        (Call<BaseResponse> call, BaseResponse response) {
                                    // A successful send starts the countdown: message 1 after one
                                    // second begins the per-second ticks in CountdownHandler, and
                                    // the button stays unclickable until that run ends.
                                    handler.sendEmptyMessageDelayed(1, 1000);
                                    Toast.makeText(context, "发送成功！", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onError(int status_code, String msg) {
                                    // On failure the button is restored immediately, because no
                                    // countdown was started.
                                    tvSendCaptcha.setText("发送验证码");
                                    tvSendCaptcha.setClickable(true);
                                }
                            });
                }
            }
        });
        //获取资格
        tvGetQualification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty phone field blocks submission; the code field is sent as typed.
                if (!StringUtils.isEmpty(etPhone.getText().toString())) {
                    showLoading("提交中...");
                    apiService.getCashBackQualification
                            (etPhone.getText().toString(),
                                    etVerificationCode.getText().toString())
                            .enqueue(new HttpCallback<BaseResponse>() {
                                @Override
                                public void onSuccess
                                        (Call<BaseResponse> call, BaseResponse response) {
                                    // The loading dialog is left up here. Since it is already
                                    // showing, loadCashBackInfo won't show it again, and it hides
                                    // the dialog when its own request finishes.
                                    loadCashBackInfo();
                                }

                                @Override
                                public void onError(int status_code, String msg) {
                                    // Status 41000 also opens the notice dialog that links to the
                                    // invite page; the server message is toasted for every error.
                                    if (status_code == 41000) {
                                        showNoticeDialog();
                                    }
                                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                    hideLoading();
                                }
                            });
                }
            }
        });
        //跳转提现记录
        tvCheckCashDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, CashBackListActivity.class));
            }
        });
        //立即提现
        tvGoGetCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RequestCashBackActivity.class);
                Bundle b = new Bundle();
                b.putString("aliAccount", alipayAccount);
                b.putString("cashBalance", cashBalance);
                // These three values come from the last info load. Request code 5013 must match
                // the case in onActivityResult so the totals reload after returning.
                b.putString("phonenum", phoneNum);
                intent.putExtras(b);
                startActivityForResult(intent, 5013);
            }
        });
        //邀请有礼
        tvInviteAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog(context);
            }
        });
    }

    @Override
    public void initData() {
        loadCashBackInfo();
    }

    @Override
    public void initHandler() {
        // The weak reference lets the static handler skip ticks once the activity is gone instead
        // of keeping it alive through queued messages.
        activityRef = new WeakReference<>(this);
        handler = new CountdownHandler(activityRef);
    }

    @Override
    protected void onDestroy() {
        // Pending countdown ticks go with the screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * While messages carry what == 1, decrements countdownSeconds and relabels the send button
     * once a second, rescheduling itself until the count reaches 0.
     */
    public static class CountdownHandler extends Handler {

        private final WeakReference<CashBackActivity> reference;

        public CountdownHandler(WeakReference<CashBackActivity> reference) {
            this.reference = reference;
        }

        @Override
        public void handleMessage(Message msg) {
            CashBackActivity activity = reference.get();
            // A collected activity or any other message code ends the chain quietly, because no
            // further message is posted.
            if (activity != null && msg.what == 1) {
                activity.countdownSeconds--;
                activity.tvSendCaptcha.setText(activity.countdownSeconds + "s后重发");
                // Example: at 1 the tick makes it 0 and writes "0s后重发". The else branch then
                // immediately replaces that with the normal label, re-enables the button and
                // resets the count to 61.
                if (activity.countdownSeconds > 0) {
                    sendEmptyMessageDelayed(1, 1000);
                } else {
                    activity.tvSendCaptcha.setText("发送验证码");
                    activity.tvSendCaptcha.setClickable(true);
                    activity.countdownSeconds = 61;
                }
            }
        }
    }

    /**
     * Requests the cash-back summary and copies its fields into the views and into the fields read
     * by the withdraw button; both outcomes hide the loading dialog.
     */
    private void loadCashBackInfo() {
        // The loading dialog is shown only if it exists, isn't already showing and the activity
        // isn't finishing. When this is called from the qualification success it is already up, so
        // it isn't shown twice.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            if (!isFinishing()) {
                showLoading("加载中...");

            }
        }
        apiService.getCashBackInfo()
                .enqueue(new HttpCallback<BaseResponse<CashBackInfoBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<CashBackInfoBean>> call
                            , BaseResponse<CashBackInfoBean> response) {
                        CashBackInfoBean data = response.getData();
                        phoneNum = data.getPhone();
                        // cashBalance feeds both the balance view and the withdraw extras, so
                        // after a load both hold the same value.
                        cashBalance = data.getBalance();
                        tvTotalCash.setText(data.getTotal_money());
                        tvInviteNum.setText(data.getInvite_num());
                        tvCashBalance.setText(cashBalance);
                        tvAlreadyGetCash.setText(data.getAlready_money());
                        alipayAccount = data.getAlipay_account();
                        hideLoading();
                    }

                    @Override
                    public void onError(int status_code, String msg) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        hideLoading();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the withdrawal screen's request code triggers a reload, whatever result code it
        // returns.
        switch (requestCode) {
            case 5013:
                loadCashBackInfo();
                break;
        }
    }

    /**
     * desc: 服务弹窗
     */
    private void showServiceDialog() {
        // The dialog is built once and kept; later taps only re-show it, so the setup below,
        // including the clipboard copy, runs only on the first open.
        if (serviceDialog == null) {
            View dialogV = LayoutInflater.from(context).inflate
                    (R.layout.service_dialog_layout, null, false);
            ImageView ivClose = dialogV.findViewById(R.id.iv_close);
            TextView tvWechatId = dialogV.findViewById(R.id.tv_wechat_id);
            tvWechatId.setText("微信号：10000000000");
            LinearLayout llJumpQq = dialogV.findViewById(R.id.ll_jump_qq);
            LinearLayout llJumpWechat = dialogV.findViewById(R.id.ll_jump_wechat);
            // The customer service ID goes onto the clipboard while the dialog is built, so it is
            // already there when the chat app is launched.
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("Label", "10000000000"));
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    serviceDialog.dismiss();
                }
            });
            llJumpWechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转微信
                    //判断有无安装微信
                    IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
                    // The SDK's install check gates the launch. The explicit component opens the
                    // chat app's launcher screen as a new task, and the dialog closes only when
                    // that launch is attempted.
                    if (iwxapi.isWXAppInstalled()) {
                        Intent intent = new Intent();
                        ComponentName comp = new ComponentName("com.tencent.mm",
                                "com.tencent.mm.ui.LauncherUI");
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(comp);
                        startActivity(intent);
                        serviceDialog.dismiss();
                    } else {
                        ToastUtils.show(context, "请先安装微信应用", Toast.LENGTH_SHORT);
                    }

                }
            });
            llJumpQq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Either of the two package names counts as installed. The deep link then
                    // opens a chat with the fixed number through whichever app handles that
                    // scheme.
                    if (AppUtils.isAppInstalled(context, "com.tencent.mobileqq") ||
                            AppUtils.isAppInstalled(context, "com.tencent.tim")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789"));
                        context.startActivity(intent);
                        serviceDialog.dismiss();
                    } else {
                        Toast.makeText(context, "未检测到QQ，请先安装QQ~", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // The builder's show() result is stored here, so the dismiss calls in the listeners
            // above act on this same dialog; those listeners can only fire after this assignment.
            serviceDialog = new MyDailogBuilder(context).setView(dialogV, true)
                    .setWidthRatio(0.86f).setCancelable(false).create().show();
        } else {
            serviceDialog.show();
        }
    }

    /**
     * desc: 通知弹窗
     */
    private void showNoticeDialog() {
        // Created on the first 41000 error and reused on later ones; it offers the same invite
        // page as the invite row.
        if (noticeDialog == null) {
            View dialogV = LayoutInflater.from(context).inflate
                    (R.layout.notice_dialog_layout, null, false);
            ImageView ivClose = dialogV.findViewById(R.id.iv_close);
            TextView tvToInvite = dialogV.findViewById(R.id.tv_to_invite);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noticeDialog.dismiss();
                }
            });
            tvToInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WebDisActivity.class);
                    Bundle b = new Bundle();
                    b.putString("jump_url", "http://activity.example/inviteReceive/#/");
                    b.putString("jump_type", "invite");
                    intent.putExtras(b);
                    startActivity(intent);
                    noticeDialog.dismiss();
                }
            });

            noticeDialog = new MyDailogBuilder(context).setView(dialogV, true)
                    .setWidthRatio(0.8f).setCancelable(false).create().show();
        } else {
            noticeDialog.show();
        }
    }
}
