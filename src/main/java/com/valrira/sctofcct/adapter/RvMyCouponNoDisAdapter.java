/*
 * Binds a list of unused coupons to rows whose single button either exchanges the coupon or uses
 * it, depending on its type. Each row's button gets a UseButtonClickListener holding this adapter,
 * the row's mode and its coupon. That listener and its dialog listeners reach the private state
 * here only through the static accessors below. One exchange dialog is kept per adapter and shared
 * by all rows, and doExchange closes it once the server accepts the exchange.
 */
package com.valrira.sctofcct.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.sctofcct.R;
import com.valrira.sctofcct.activity.MyCourseActivity;
import com.valrira.sctofcct.baseclass.BaseResponse;
import com.valrira.sctofcct.bean.MyCouponNoDisBean;
import com.valrira.sctofcct.callback.HttpCallback;
import com.valrira.sctofcct.net.RetrofitClient;
import com.valrira.sctofcct.net.TokenStore;

import java.util.List;

import base.BaseRvAdapter;
import bus.BusMessage;
import bus.MessageBus;
import event.RefreshEvent;

import retrofit2.Call;

/**
 * 优惠券列表的RecycleAdapter
 */
public class RvMyCouponNoDisAdapter extends BaseRvAdapter<MyCouponNoDisBean,RvMyCouponNoDisAdapter.MyCouponViewHolder> {
    /**
     * Read by UseButtonClickListener: 1 means a tap exchanges or picks the coupon, any other value
     * opens the coupon-use page.
     */
    private int useType;
    /**
     * Single dialog for every row; null until the first exchange tap creates it.
     */
    private AlertDialog dialog;
    /**
     * Sent as the third argument of every exchange request.
     */
    private int subjectId;


    public RvMyCouponNoDisAdapter(Context context, List<MyCouponNoDisBean> list, int useType, int subjectId) {
        super(context, list);
        this.useType = useType;
        this.subjectId = subjectId;
    }

    @Override
    public void onBindViewHolder(MyCouponViewHolder holder, final int position) {
        final MyCouponNoDisBean bean = dataList.get(position);
        // 0 means use, 1 means exchange; only types "4" and "5" select exchange, so a coupon of
        // type "2" keeps mode 0.
        int btnMode = 0;
        if(bean.getType().equals("4")||bean.getType().equals("5")){
            holder.btnUse.setText("立即兑换");
            btnMode = 1;
        }else{
            holder.btnUse.setText("立即使用");
        }
        holder.tvName.setText(bean.getName());
        holder.tvType.setText( bean.getType_name());
        holder.tvTime.setText("到期时间 "+bean.getExpire_time());
        //使用按钮监听事件
        holder.btnUse.setOnClickListener(new UseButtonClickListener(this,btnMode,bean));

    }

    @Override
    public MyCouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyCouponViewHolder(inflater.inflate(R.layout.my_coupon_recycle_item, parent, false));
    }



    public class MyCouponViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rvitem_name)
        public TextView tvName;
        @BindView(R.id.tv_rvitem_type)
        public TextView tvType;
        @BindView(R.id.tv_rvitem_time)
        public TextView tvTime;
        @BindView(R.id.btn_rvitem_use)
        public Button btnUse;


        public MyCouponViewHolder(View itemView) {
            super(itemView);
            // Fills the four annotated fields through the matching view binding, so they are set
            // before onBindViewHolder writes to them.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Sends the exchange for coupon tid. Integer.parseInt throws NumberFormatException unless tid
     * is a plain decimal integer. An error shows its message and leaves the dialog open.
     */
    private void doExchange(String tid) {
        RetrofitClient.getAPIService()
                .exchangeCourse(TokenStore.getTokenStore().getToken(),Integer.parseInt(tid),subjectId, TokenStore.getTokenStore().getCsrfToken())
                .enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        Toast.makeText(context,"兑换成功",Toast.LENGTH_SHORT).show();
                        // After success the order is: notify through the bus, open the course
                        // page, then close the shared dialog held in the adapter field.
                        BusMessage busMessage = new BusMessage<>(new RefreshEvent(null, null, true));
                        MessageBus.getInstance().post(busMessage);
                        Intent intent = new Intent(context, MyCourseActivity.class);
                        context.startActivity(intent);
                        dialog.dismiss();
                    }
                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Static accessors let the listener classes read and replace this adapter's private fields;
     * setDialog returns the dialog it stores.
     */
    public static int getUseType(RvMyCouponNoDisAdapter adapter) {
        return adapter.useType;
    }
    public static AlertDialog getDialog(RvMyCouponNoDisAdapter adapter) {
        return adapter.dialog;
    }
    public static AlertDialog setDialog(RvMyCouponNoDisAdapter adapter,AlertDialog dialog) {
        adapter.dialog = dialog;
        return dialog;
    }
    /**
     * Entry point for SureExchangeClickListener; tid is the coupon id.
     */
    public static void requestExchange(RvMyCouponNoDisAdapter adapter,String tid) {
        adapter.doExchange(tid);
    }

}
