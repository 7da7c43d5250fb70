/*
 * Shows a paged list of cash-back records with pull-to-refresh and load-more, plus a
 * customer-service contact dialog. initViews gives the adapter an empty list and makes this
 * activity the refresh layout's listener. initData asks for the first page. onRefresh and
 * onLoadMore change the shared page counter and then call loadCashBackList. Its isLoadMore flag
 * decides whether results replace or extend the adapter's rows, and whether an empty or failed
 * answer shows the "no more" text or the blank placeholder.
 */
package com.valrira.sctofcct.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import statusbar.StatusBarUtils;

import butterknife.BindView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.WebViewCjktRefreshView;
import com.canyinghao.canrefresh.classic.RotateRefreshView;
import com.valrira.sctofcct.R;
import com.valrira.sctofcct.adapter.RvCashBackListAdapter;
import com.valrira.sctofcct.baseclass.BaseActivity;
import com.valrira.sctofcct.baseclass.BaseResponse;
import com.valrira.sctofcct.bean.CashBackListBean;
import com.valrira.sctofcct.callback.HttpCallback;
import com.valrira.sctofcct.utils.dialog.MyDailogBuilder;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import util.AppUtils;
import util.ToastUtils;
import util.DimenUtils;
import util.ListDividerDecoration;

/**
 * Implements both CanRefreshLayout listener interfaces, so the layout calls onRefresh and
 * onLoadMore on this activity directly.
 */
public class CashBackListActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_custom_service)
    public ImageView ivCustomService;
    @BindView(R.id.tv_no_more)
    public TextView tvNoMore;
    @BindView(R.id.can_refresh_header)
    public WebViewCjktRefreshView canRefreshHeader;
    @BindView(R.id.can_content_view)
    public RecyclerView rvCashBackList;
    @BindView(R.id.can_refresh_footer)
    public RotateRefreshView canRefreshFooter;
    @BindView(R.id.crl_refresh)
    public CanRefreshLayout crlRefresh;
    @BindView(R.id.iv_blank)
    public ImageView ivBlank;
    @BindView(R.id.tv_blank)
    public TextView tvBlank;
    /**
     * Starts empty and is handed to the adapter in initViews; rows then arrive through the
     * adapter's setData and addData calls.
     */
    private List<CashBackListBean.ListBean> list;
    private RvCashBackListAdapter adapter;
    /**
     * 1-based page number sent with every request. onRefresh resets it to 1, onLoadMore raises it
     * by one, and a failed load-more lowers it by one again.
     */
    private int page = 1;
    /**
     * Built on the first tap of the service icon and kept, so later taps show the same dialog
     * without inflating its view again.
     */
    private AlertDialog serviceDialog;



    @Override
    public void setListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivCustomService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showServiceDialog();
            }
        });
    }

    @Override
    public int getLayoutId() {
        // Sets the status bar to white as a side effect of supplying the layout id.
        StatusBarUtils.setColor(CashBackListActivity.this,ContextCompat.getColor(context,R.color.white));
        return R.layout.activity_cash_back_list;
    }

    @Override
    public void initData() {
        // The first load is a full load, so an empty first page shows the blank placeholder rather
        // than the "no more" text. The callback touches adapter and the bound views, so initViews
        // must already have run.
        loadCashBackList(false);

    }

    @Override
    public void initViews() {
        crlRefresh.setOnRefreshListener(this);
        crlRefresh.setOnLoadMoreListener(this);
        // Created before the adapter because the adapter is built around this list.
        list = new ArrayList<>();
        adapter = new RvCashBackListAdapter(context,list);
        rvCashBackList.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        // Adds a 1dp light-grey divider between rows, converted to pixels for the device density.
        rvCashBackList.addItemDecoration(new ListDividerDecoration(context,LinearLayoutManager.VERTICAL, DimenUtils.dpToPx(context,1), Color.parseColor("#F2F2F2")));
        rvCashBackList.setAdapter(adapter);
    }

    @Override
    public void onLoadMore() {
        // The counter moves forward before the request is sent. An empty load-more leaves it
        // advanced, so the next load-more asks for the page after that; a failed one steps it back.
        page++;
        loadCashBackList(true);
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the request fetch the first page, and the full-load branch
        // then replaces everything loaded so far through setData.
        page = 1;
        loadCashBackList(false);
    }

    /**
     * Requests the current page and updates the screen in the callback. With isLoadMore true, a
     * non-empty page is appended and an empty one reveals the "no more" text. With false, a
     * non-empty page replaces the rows, while a null or empty page hides the refresh layout and
     * shows the blank image and text. Example: after a refresh and two load-mores page is 3; if
     * page 3 comes back empty, tvNoMore appears and page stays 3.
     */
    private void loadCashBackList(boolean isLoadMore){
        apiService.getCashBackListInfo(page).enqueue(new HttpCallback<BaseResponse<CashBackListBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<CashBackListBean>> call, BaseResponse<CashBackListBean> response) {
                CashBackListBean cashBackListBean = response.getData();
                // A null data object is folded into the same null-or-empty test as an empty list,
                // so both branches below need only one check.
                List<CashBackListBean.ListBean> localList = cashBackListBean == null ? null : cashBackListBean.getList();
                if(isLoadMore){
                    if(localList == null || localList.size() == 0){
                        tvNoMore.setVisibility(View.VISIBLE);
                    }else{
                        adapter.addData(cashBackListBean.getList());
                        tvNoMore.setVisibility(View.INVISIBLE);
                    }
                    // Ends only the footer animation; the full-load branch ends the header with
                    // refreshComplete instead.
                    crlRefresh.loadMoreComplete();
                }else{
                    // Full loads hide the "no more" text so it does not linger from an earlier
                    // load-more.
                    tvNoMore.setVisibility(View.INVISIBLE);
                    if(localList == null || localList.size() == 0){
                        crlRefresh.setVisibility(View.GONE);
                        ivBlank.setVisibility(View.VISIBLE);
                        tvBlank.setVisibility(View.VISIBLE);
                    }else{
                        crlRefresh.setVisibility(View.VISIBLE);
                        ivBlank.setVisibility(View.GONE);
                        tvBlank.setVisibility(View.GONE);
                        adapter.setData(cashBackListBean.getList());
                    }
                    crlRefresh.refreshComplete();
                    hideLoading();
                }
            }

            @Override
            public void onError(int code, String msg) {

                // A failed load-more keeps the rows already shown and asks for the same page next
                // time. Any other error hides the list and shows the blank placeholder. Both
                // finishing calls run whichever path sent the request.
                if(isLoadMore){
                    page--;
                }else{
                    tvNoMore.setVisibility(View.INVISIBLE);
                    crlRefresh.setVisibility(View.GONE);
                    ivBlank.setVisibility(View.VISIBLE);
                    tvBlank.setVisibility(View.VISIBLE);
                }

                crlRefresh.loadMoreComplete();
                crlRefresh.refreshComplete();
                hideLoading();
            }
        });
    }

    /**
     * On the first call this inflates the dialog view, fills in the WeChat id, copies the id to
     * the clipboard, wires the three buttons and shows the dialog. Later calls only show the saved
     * dialog again, so the clipboard copy happens only while the dialog is being built.
     */
    private void showServiceDialog() {
        if (serviceDialog == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.service_dialog_layout, null, false);
            ImageView iv_close = view.findViewById(R.id.iv_close);
            TextView tv_wechat_id = view.findViewById(R.id.tv_wechat_id);
            tv_wechat_id.setText("微信号：13000000000");
            LinearLayout ll_jump_qq = view.findViewById(R.id.ll_jump_qq);
            LinearLayout ll_jump_wechat = view.findViewById(R.id.ll_jump_wechat);

            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", "13000000000");
            cmb.setPrimaryClip(clipData);

            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    serviceDialog.dismiss();
                }
            });
            ll_jump_wechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks through the WeChat SDK whether WeChat is installed. If it is, this
                    // starts WeChat's launcher activity in a new task and closes the dialog; if
                    // not, it shows a toast and leaves the dialog open.
                    boolean installed = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true).isWXAppInstalled();
                    if(installed){
                        Intent intent = new Intent();
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        startActivity(intent);
                        serviceDialog.dismiss();
                    }else {
                        ToastUtils.show(context, "请先安装微信应用", Toast.LENGTH_SHORT);
                    }
                }
            });
            ll_jump_qq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Either QQ or TIM counts as installed. The mqqwpa URI is sent as an
                    // ACTION_VIEW intent so that an installed app that handles it opens the chat.
                    if (AppUtils.isAppInstalled(context, "com.tencent.mobileqq") || AppUtils.isAppInstalled(context, "com.tencent.tim")) {
                        context.startActivity(
                                new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=10000")));
                        serviceDialog.dismiss();
                    } else {
                        Toast.makeText(context, "未检测到QQ，请先安装QQ~", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // With cancel turned off, the close icon and the two successful jumps are the ways
            // this code dismisses the dialog.
            serviceDialog = new MyDailogBuilder(context)
                    .setView(view, true)//传入自定义View,这个View就是Dialog将会要显示的
                    .setWidthRatio(0.86f)//设置对话框宽度在屏幕中的占比
                    .setCancelable(false)//设置点击Dialog旁边区域是否可以使得Dialog消失
                    .setTransparentBackground()//设置背景透明
                    .create().show();
        } else {
            serviceDialog.show();
        }
    }
}
