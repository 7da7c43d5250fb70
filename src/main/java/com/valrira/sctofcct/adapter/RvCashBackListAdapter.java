/*
 * Binds each withdrawal record of a CashBackListBean page to a row from item_cash_back_list. Each
 * row shows the amount after a ¥ sign, the creation time and the status text, all as the server
 * sent them. The row list itself lives in BaseRvAdapter, and its setData and addData fill it.
 */
package com.valrira.sctofcct.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrira.sctofcct.R;
import com.valrira.sctofcct.bean.CashBackListBean;

import java.util.List;

import base.BaseRvAdapter;

/**
 * 提现记录列表: one row per withdrawal, with its amount, time and status.
 */
public class RvCashBackListAdapter extends BaseRvAdapter<CashBackListBean.ListBean, RvCashBackListAdapter.CashBackViewHolder> {

    public RvCashBackListAdapter(Context context, List<CashBackListBean.ListBean> list) {
        super(context, list);
    }

    @Override
    public CashBackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CashBackViewHolder(inflater.inflate(R.layout.item_cash_back_list, parent, false));
    }

    @Override
    public void onBindViewHolder(CashBackViewHolder holder, int position) {
        CashBackListBean.ListBean bean = dataList.get(position);
        // The amount is a server string, so it is shown unchanged after the ¥ sign; "12.50"
        // becomes ¥12.50.
        holder.tvMoney.setText("¥" + bean.getMoney());
        holder.tvTime.setText(bean.getCreate_time());
        holder.tvStatus.setText(bean.getStatus());
    }

    public class CashBackViewHolder extends RecyclerView.ViewHolder {
        /**
         * Field initialisers run after super(itemView) in the constructor, so itemView is already
         * set when these lookups run.
         */
        public TextView tvMoney = itemView.findViewById(R.id.tv_cash_money);
        public TextView tvTime = itemView.findViewById(R.id.tv_cash_time);
        public TextView tvStatus = itemView.findViewById(R.id.tv_cash_status);

        public CashBackViewHolder(View itemView) {
            super(itemView);
        }
    }
}
