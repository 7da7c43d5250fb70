/*
 * Lets the user withdraw a cash balance to a payout account. initData reads the account, balance
 * and phone number from the launching intent, setListeners wires the form, and requestCashBack
 * submits it and swaps the form for a success or failure panel. The confirm button turns on only
 * once an amount, a captcha and an account are all present, which two text watchers and the
 * account-picker result check. Sending a captcha starts CountdownHandler, which lowers
 * countdownSeconds on the activity until the send button can be used again. A support dialog is
 * built once and then reused.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import statusbar.StatusBarUtils;

import butterknife.BindView;

import com.valrira.sctofcct.R;
import com.valrira.sctofcct.baseclass.BaseActivity;
import com.valrira.sctofcct.baseclass.BaseResponse;
import com.valrira.sctofcct.callback.HttpCallback;
import com.valrira.sctofcct.utils.dialog.MyDailogBuilder;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

import retrofit2.Call;

import util.AppUtils;
import util.ToastUtils;

public class RequestCashBackActivity extends BaseActivity {

    /**
     * The view fields below are filled by RequestCashBackActivity_ViewBinding by resource ID; they
     * stay null before that binding runs and after its unbind.
     */
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_custom_service)
    public ImageView ivCustomService;
    @BindView(R.id.iv_add_cash_account)
    public ImageView ivAddCashAccount;
    @BindView(R.id.tv_account)
    public TextView tvAccount;
    @BindView(R.id.tv_change_account)
    public TextView tvChangeAccount;
    @BindView(R.id.ll_have_account)
    public LinearLayout llHaveAccount;
    @BindView(R.id.et_cash)
    public EditText etCash;
    @BindView(R.id.iv_clean_cash_input)
    public ImageView ivCleanCashInput;
    @BindView(R.id.tv_can_get_cash)
    public TextView tvCanGetCash;
    @BindView(R.id.tv_get_all_cash)
    public TextView tvGetAllCash;
    @BindView(R.id.et_captcha)
    public EditText etCaptcha;
    @BindView(R.id.tv_send_captcha)
    public TextView tvSendCaptcha;
    @BindView(R.id.tv_sure_get_cash)
    public TextView tvSureGetCash;
    @BindView(R.id.ll_get_cash_container)
    public LinearLayout llGetCashContainer;
    @BindView(R.id.tv_invite_again)
    public TextView tvInviteAgain;
    @BindView(R.id.ll_get_cash_succeed)
    public LinearLayout llGetCashSucceed;
    @BindView(R.id.tv_try_again)
    public TextView tvTryAgain;
    @BindView(R.id.ll_get_cash_failed)
    public LinearLayout llGetCashFailed;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    /**
     * Balance exactly as passed in the intent; it is shown as-is and copied verbatim into the
     * amount field by the take-all link, so no number parsing happens here.
     */
    private String cashBalance;
    /**
     * Payout account; null until the intent extra or the account picker result supplies it. It is
     * one of the three inputs that gate the confirm button.
     */
    private String aliAccount;
    /**
     * Phone number from the intent extra, used both to send the captcha and in the withdrawal
     * request.
     */
    private String phoneNumber;
    /**
     * Built on the first call to showServiceDialog and kept for later calls.
     */
    private AlertDialog serviceDialog;
    /**
     * Seconds left before a captcha may be resent, lowered by CountdownHandler. It starts at 61
     * because the first tick lowers it before it is shown, so the label runs from 60 down; it is
     * reset to 61 when the count ends.
     */
    private int countdownSeconds=61;
    /**
     * Weak reference handed to CountdownHandler so that queued messages do not keep this activity
     * alive.
     */
    private WeakReference<RequestCashBackActivity> activityRef;
    /**
     * Created in initData; it must exist before a captcha send succeeds and before onDestroy runs,
     * since both use it.
     */
    private CountdownHandler countdownHandler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_request_cash_back;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void setListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivCustomService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showServiceDialog();
            }
        });
        // The add-account icon and the change-account link both open the account screen with
        // request code 5013, and onActivityResult reads that result.
        ivAddCashAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,AddAccountActivity.class);

                startActivityForResult(intent,5013);
            }
        });
        tvChangeAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,AddAccountActivity.class);
                startActivityForResult(intent,5013);
            }
        });
        ivCleanCashInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etCash.setText("");
            }
        });
        tvGetAllCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting the text runs the amount watcher, so this alone can turn the confirm
                // button on when a captcha and an account are already present.
                etCash.setText(cashBalance);
            }
        });
        tvSendCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Made unclickable while the request is in flight so repeated taps cannot send
                // several captchas. Only an error restores it here; otherwise the countdown
                // restores it when it reaches zero.
                tvSendCaptcha.setText("发送中…");
                tvSendCaptcha.setClickable(false);
                apiService.sendMessageCaptcha(phoneNumber).enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onError(int errorCode, String msg) {
                        tvSendCaptcha.setText("发送验证码");
                        tvSendCaptcha.setClickable(true);
                        Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        // Starts the countdown with its first tick one second from now; the send
                        // button stays unclickable until the handler finishes.
                        countdownHandler.sendEmptyMessageDelayed(1,1000);
                        Toast.makeText(context,"发送成功！",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        etCash.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the amount or the captcha turns the button off. The captcha watcher and
                // the account result apply the same three checks, so whichever field is filled
                // last turns the button on.
                if (!tvSureGetCash.isEnabled()&&!TextUtils.isEmpty(editable)
                        &&!TextUtils.isEmpty(etCaptcha.getText().toString())&&!TextUtils.isEmpty(aliAccount)) {
                    tvSureGetCash.setEnabled(true);
                }else if(TextUtils.isEmpty(editable)){
                    tvSureGetCash.setEnabled(false);
                }
            }
        });
        etCaptcha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule as the amount watcher, with the roles of the two fields swapped.
                if (!tvSureGetCash.isEnabled()&&!TextUtils.isEmpty(editable)
                        &&!TextUtils.isEmpty(etCash.getText().toString())&&!TextUtils.isEmpty(aliAccount)) {
                    tvSureGetCash.setEnabled(true);
                }else if(TextUtils.isEmpty(editable)){
                    tvSureGetCash.setEnabled(false);
                }
            }
        });
        tvSureGetCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              requestCashBack();
            }
        });
        tvInviteAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The invite page is opened with request code 5014; when it returns,
                // onActivityResult closes this screen.
                Intent intent=new Intent(context,WebDisActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("jump_url","http://activity.example/inviteReceive/#/");
                bundle.putString("jump_type","invite");
                intent.putExtras(bundle);
                startActivityForResult(intent,5014);
            }
        });
        tvTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries with whatever the amount, captcha and account fields hold now. The
                // failure panel stays visible until a callback changes it.
                requestCashBack();
            }
        });
    }

    /**
     * Submits the phone number, the captcha, a fixed "1" argument, the account and the typed
     * amount, in that order. Both callbacks hide the loading indicator and the form. Success shows
     * the success panel and hides the failure panel, while an error only shows the failure panel,
     * whose retry link calls this method again.
     */
    private void requestCashBack() {
        showLoading("确认中...");
        apiService.getCashBack(phoneNumber,
                etCaptcha.getText().toString(),
                "1",aliAccount,
                etCash.getText().toString())
                .enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onError(int errorCode, String msg) {
                        tvTitle.setText("提现失败");
                        llGetCashFailed.setVisibility(View.VISIBLE);
                        llGetCashContainer.setVisibility(View.GONE);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        tvTitle.setText("提现成功");
                        llGetCashFailed.setVisibility(View.GONE);
                        llGetCashSucceed.setVisibility(View.VISIBLE);
                        llGetCashContainer.setVisibility(View.GONE);
                        hideLoading();
                    }
                });
    }

    @Override
    public void initData() {
        StatusBarUtils.setColor(this, ContextCompat.getColor(context,R.color.white));
        // The handler is created before the extras are read, so it exists even when the intent has
        // no extras.
        activityRef=new WeakReference<>(this);
        countdownHandler=new CountdownHandler(activityRef);
        Intent intent=getIntent();
        if(intent!=null){
            Bundle bundle=intent.getExtras();
            if(bundle!=null){
                // Missing keys leave these fields null; the balance label is set only when a
                // bundle exists.
                aliAccount=bundle.getString("aliAccount");
                cashBalance=bundle.getString("cashBalance");
                phoneNumber=bundle.getString("phonenum");
                tvCanGetCash.setText(cashBalance);
            }
        }
        // With a known account, the add icon gives way to the account row. Otherwise the icon
        // stays, and the user must pick an account before the confirm button can turn on.
        if(!TextUtils.isEmpty(aliAccount)){
            ivAddCashAccount.setVisibility(View.GONE);
            tvAccount.setText(aliAccount);
            llHaveAccount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the support dialog on the first call and only shows the stored one afterwards. The
     * contact ID is copied to the clipboard only when the dialog is first built, not on later
     * shows. The dialog is not cancelable, so it closes only through the close icon or after a
     * jump to one of the chat apps.
     */
    private void showServiceDialog() {
        if(serviceDialog==null){
            View dialogView = LayoutInflater.from(context).inflate(R.layout.service_dialog_layout,null,false);
            ImageView ivClose=dialogView.findViewById(R.id.iv_close);
            TextView tvWechatId=dialogView.findViewById(R.id.tv_wechat_id);
            LinearLayout llQqContainer=dialogView.findViewById(R.id.ll_jump_qq);
            LinearLayout llWechatContainer=dialogView.findViewById(R.id.ll_jump_wechat);
            tvWechatId.setText("微信号："+"10000000000");

            ClipboardManager  cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            //將要複製的字符串放到剪切板中去，Label是標簽，沒有什麼作用，隨便寫，下面那個是要複製的字符
            cmb.setPrimaryClip(ClipData.newPlainText("Label", "10000000000"));
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    serviceDialog.dismiss();
                }
            });
            // Checks through the SDK that the messaging app is installed before launching its main
            // screen in a new task. If the app is missing, only a toast is shown and the dialog
            // stays open.
            llWechatContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //若沒有安裝微信
                    IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID",true);
                    if(api.isWXAppInstalled()){

                        Intent intent = new Intent();
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        startActivity(intent);
                        serviceDialog.dismiss();
                    }else {
                        ToastUtils.show(context,"请先安装微信应用",Toast.LENGTH_SHORT);
                    }
                }
            });
            llQqContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Either of two package names counts as installed; the chat link is then
                    // opened with ACTION_VIEW and the dialog is dismissed.
                    if (!AppUtils.isAppInstalled(context, "com.tencent.mobileqq")
                            && !AppUtils.isAppInstalled(context, "com.tencent.tim")) {
                        Toast.makeText(context, "未检测到QQ，请先安装QQ~", Toast.LENGTH_SHORT).show();
                    } else {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + "123456789")));
                        serviceDialog.dismiss();
                    }
                }
            });
            // The built dialog is stored so that later calls only show it again instead of
            // rebuilding the view and listeners.
            serviceDialog=new MyDailogBuilder(context).setView(dialogView,true).setWidthRatio(0.86f).setCancelable(false).create().show();
        }else {
            serviceDialog.show();
        }
    }

    /**
     * Request 5013 returns the chosen account in the aliAccount extra, and a result without data
     * changes nothing. Request 5014 is the invite page, and any return from it closes this screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        if(requestCode==5013){
            if(data!=null){
                Bundle bundle=data.getExtras();
                aliAccount=bundle.getString("aliAccount");
                if(!TextUtils.isEmpty(aliAccount)){
                    ivAddCashAccount.setVisibility(View.GONE);
                    tvAccount.setText(aliAccount);
                    llHaveAccount.setVisibility(View.VISIBLE);
                }
                // Same three-input check as the text watchers, because picking an account may be
                // the last missing input.
                if(!tvSureGetCash.isEnabled()&&!TextUtils.isEmpty(etCash.getText().toString())
                        &&!TextUtils.isEmpty(etCaptcha.getText().toString())&&!TextUtils.isEmpty(aliAccount)) {
                    tvSureGetCash.setEnabled(true);
                }
            }
        }else if(requestCode==5014){
           finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending countdown ticks go with the screen.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // Counts down the captcha resend delay once per second
    public static class CountdownHandler extends Handler {
        private final WeakReference<RequestCashBackActivity> reference;

        /**
         * The reference is resolved on each message, so the handler does not keep the activity.
         */
        public CountdownHandler(WeakReference<RequestCashBackActivity> reference) {
            this.reference=reference;
        }

        @Override
        public void handleMessage(Message msg) {
            // A null activity means it has been collected, so the message is dropped and the
            // countdown stops.
            RequestCashBackActivity activity=reference.get();
            if(activity!=null){
                if(msg.what==1){
                    // Example: after the send succeeds, tick one lowers 61 to 60; tick sixty
                    // lowers 2 to 1 and schedules another; tick sixty-one reaches 0, restores the
                    // label and clickability, and resets the count to 61. That is about 61 seconds
                    // in all.
                    activity.countdownSeconds--;
                    activity.tvSendCaptcha.setText(activity.countdownSeconds+"s后重发");
                    if(activity.countdownSeconds>0){
                        sendEmptyMessageDelayed(1,1000);
                    }else {
                        activity.tvSendCaptcha.setText("发送验证码");
                        activity.tvSendCaptcha.setClickable(true);
                        activity.countdownSeconds=61;
                    }
                }
            }
        }
    }
}
