/*
 * Declares the Retrofit calls behind the cash-back and coupon screens, each relative to the base
 * URL that RetrofitClient picks. POST calls send form fields, and GET calls send query parameters.
 * Every answer is parsed into the BaseResponse envelope, with a typed payload where a screen reads
 * it and a raw envelope where only the status matters.
 */
package com.valrira.sctofcct.net;

import com.valrira.sctofcct.baseclass.BaseResponse;
import com.valrira.sctofcct.bean.CashBackInfoBean;
import com.valrira.sctofcct.bean.CashBackListBean;
import com.valrira.sctofcct.bean.MyCouponBean;
import com.valrira.sctofcct.bean.UseCouponCourseBean;
import com.valrira.sctofcct.bean.UseCouponPackageBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's HTTP API for the cash-back and coupon screens.
 */
public interface APIService {

    @FormUrlEncoded
    @POST("cashback/account")
    Call<BaseResponse> bindCashBackAccount(@Field("alipay_account") String account, @Field("real_name") String realName);

    @FormUrlEncoded
    @POST("sms/captcha")
    Call<BaseResponse> sendMessageCaptcha(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("cashback/qualification")
    Call<BaseResponse> getCashBackQualification(@Field("phone") String phone, @Field("code") String code);

    @GET("cashback/info")
    Call<BaseResponse<CashBackInfoBean>> getCashBackInfo();

    /**
     * The page number goes into the query, for example cashback/list?page=2.
     */
    @GET("cashback/list")
    Call<BaseResponse<CashBackListBean>> getCashBackListInfo(@Query("page") int page);

    @FormUrlEncoded
    @POST("cashback/withdraw")
    Call<BaseResponse> getCashBack(@Field("phone") String phone, @Field("code") String code, @Field("type") String type,
                                   @Field("alipay_account") String account, @Field("money") String money);

    @GET("coupon/usable")
    Call<BaseResponse<MyCouponBean>> getUsableCouponData(@Query("token") String token);

    /**
     * Uses the same path as the call above but adds order_id, so usable is judged for that order;
     * the one-argument form leaves order_id out of the query.
     */
    @GET("coupon/usable")
    Call<BaseResponse<MyCouponBean>> getUsableCouponData(@Query("token") String token, @Query("order_id") int orderId);

    @FormUrlEncoded
    @POST("coupon/exchange")
    Call<BaseResponse> exchangeCourse(@Field("token") String token, @Field("tid") int tid, @Field("subject_id") int subjectId,
                                      @Field("csrf_token") String csrfToken);

    @GET("coupon/courses")
    Call<BaseResponse<List<UseCouponCourseBean>>> getCouponCourses(@Query("ticket_id") String ticketId);

    @GET("coupon/packages")
    Call<BaseResponse<List<UseCouponPackageBean>>> getCouponPackages(@Query("ticket_id") String ticketId);
}
