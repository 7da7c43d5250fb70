package com.valrira.sctofcct.baseclass;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

import com.valrira.sctofcct.net.APIService;
import com.valrira.sctofcct.net.RetrofitClient;

/**
 * Base of the screens: sets the content view from getLayoutId(), binds the views, then runs the hooks
 * in the order initStatusBar, initTitle, initViews, initHandler, initData, setListeners.
 */
public abstract class BaseActivity extends FragmentActivity {
    public Context context;
    public APIService apiService;
    public ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before getLayoutId(), which some screens use to colour the status bar.
        context = this;
        apiService = RetrofitClient.getAPIService();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initStatusBar();
        initTitle();
        initViews();
        initHandler();
        initData();
        setListeners();
    }

    public abstract int getLayoutId();

    public void initStatusBar() {
    }

    public void initTitle() {
    }

    public void initViews() {
    }

    public void initHandler() {
    }

    public void initData() {
    }

    public void setListeners() {
    }

    public void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    /**
     * Safe when nothing shows.
     */
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
