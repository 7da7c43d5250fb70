/*
 * Screen where the user enters an account and a real name and binds them as a cash-back account.
 * The context, apiService and loading helpers are inherited; setListeners wires the back button, a
 * customer-service dialog, two text watchers that gate the confirm button, and the confirm click.
 * Confirm sends both fields through apiService. On success it returns the account to the caller
 * with result code 5023 and finishes. On error it shows the server message and leaves the screen
 * open for another try.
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

import retrofit2.Call;

import util.AppUtils;
import util.ToastUtils;

public class AddAccountActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    public ImageView ivBack;  // 返回
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_custom_service)
    public ImageView ivCustomService;     // 客服
    @BindView(R.id.tv_bind_sure)
    public TextView tvBindSure;  // 确定绑定
    @BindView(R.id.et_account)
    public EditText etAccount; // 支付宝 账号
    /**
     * Together with etAccount, its text decides whether tvBindSure is enabled.
     */
    @BindView(R.id.et_true_name)
    public EditText etTrueName;
    /**
     * Built on the first customer-service click and reused afterwards, so its views and listeners
     * are created only once.
     */
    private AlertDialog serviceDialog;  // 客服弹窗

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_account;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 设置 客服
        ivCustomService.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The first click builds the dialog; later clicks only show the cached one again.
                if (serviceDialog == null) {
                    View contentView = LayoutInflater.from(context).inflate(R.layout.service_dialog_layout, null, false);
                    ImageView ivClose = contentView.findViewById(R.id.iv_close);
                    TextView tvWechatId = contentView.findViewById(R.id.tv_wechat_id);
                    String WECHAT_ID = "10000000000";
                    String wechatStr = "微信号：" + WECHAT_ID;
                    tvWechatId.setText(wechatStr);
                    LinearLayout llJumpQQ = contentView.findViewById(R.id.ll_jump_qq);
                    LinearLayout llJumpWechat = contentView.findViewById(R.id.ll_jump_wechat);
                    // The id is copied to the clipboard only while the dialog is built, so it is
                    // ready to paste before the user switches apps; later reshows skip this step.
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("Label", WECHAT_ID);
                    cm.setPrimaryClip(clipData);

                    ivClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            serviceDialog.dismiss();
                        }
                    });

                    // 启动微信
                    llJumpWechat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The SDK handle is used here only to ask whether the WeChat app is
                            // installed.
                            IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
                            if (iwxapi.isWXAppInstalled()) {
                                Intent intent = new Intent();
                                // Starts the app's launcher activity explicitly by component;
                                // FLAG_ACTIVITY_NEW_TASK puts it in its own task instead of on top
                                // of this screen.
                                ComponentName cmp = new ComponentName("com.tencent.mm",
                                        "com.tencent.mm.ui.LauncherUI");
                                intent.setAction(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setComponent(cmp);
                                startActivity(intent);
                                serviceDialog.dismiss();
                            } else {
                                ToastUtils.show(context, "请先安装微信应用",
                                        Toast.LENGTH_SHORT);
                            }
                        }
                    });
                    // 启动QQ
                    llJumpQQ.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 启动QQ
                            if (!AppUtils.isAppInstalled(context, "com.tencent.mobileqq") &&
                                    !AppUtils.isAppInstalled(context, "com.tencent.tim")) {
                                Toast.makeText(context, "未检测到QQ，请先安装QQ~", Toast.LENGTH_SHORT).show();
                            } else {
                                // Hands a URI with the mqqwpa scheme to whichever installed app
                                // handles ACTION_VIEW for it, then closes the dialog.
                                context.startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=1000000001")));
                                serviceDialog.dismiss();
                            }
                        }
                    });
                    // The result of show() is stored, so the builder's show returns the same
                    // AlertDialog that later clicks reopen.
                    serviceDialog = new MyDailogBuilder(context)
                            .setView(contentView, true)
                            .setWidthRatio(0.86f)
                            .setCancelable(false)
                            .create()
                            .show();
                } else {
                    serviceDialog.show();
                }
            }
        });

        // 文本发生变化 listener
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button turns on when whichever field changes second leaves both non-empty,
                // and off when either field is cleared.
                if (!tvBindSure.isEnabled() && !TextUtils.isEmpty(s)) {
                    if (!TextUtils.isEmpty(etTrueName.getText().toString())) {
                        tvBindSure.setEnabled(true);
                    }
                } else if (TextUtils.isEmpty(s)) {
                    tvBindSure.setEnabled(false);
                }
            }
        });

        // 真实姓名文本变化
        etTrueName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the account watcher with the fields swapped, so the outcome does
                // not depend on which field is filled first.
                if (!tvBindSure.isEnabled() && !TextUtils.isEmpty(s)) {
                    if (!TextUtils.isEmpty(etAccount.getText().toString())) {
                        tvBindSure.setEnabled(true);
                    }
                } else if (TextUtils.isEmpty(s)) {
                    tvBindSure.setEnabled(false);
                }

            }
        });


        // 确认绑定按钮
        tvBindSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading view stays until one of the callbacks hides it.
                showLoading("绑定中...");
                // Both fields are read at click time; the watchers enable the button only when
                // both are non-empty.
                apiService.bindCashBackAccount(etAccount.getText().toString(), etTrueName.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onError(int errorCode, String msg) {
                        hideLoading();
                        // Only the message is shown; the inputs stay so the user can retry.
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        Toast.makeText(context, "绑定成功！", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // The caller reads the bound account from the result intent under the key
                        // aliAccount.
                        bundle.putString("aliAccount", etAccount.getText().toString());
                        intent.putExtras(bundle);
                        // setResult has to run before finish so that this result reaches the
                        // caller.
                        setResult(5023, intent);
                        AddAccountActivity.this.finish();
                        hideLoading();
                    }
                });
            }
        });
    }

    @Override
    public void initStatusBar() {
        StatusBarUtils.setColor(this, ContextCompat.getColor(context, R.color.white));
    }
}
