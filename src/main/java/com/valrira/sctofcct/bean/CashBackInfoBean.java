/*
 * Holds the cash-back summary that cashback/info returns inside the BaseResponse envelope. Gson
 * fills the fields by their snake_case names, and every value, amounts and counts included, stays
 * a string.
 */
package com.valrira.sctofcct.bean;

/**
 * The cash-back summary: the user's phone, balance, totals, invite count and bound account.
 */
public class CashBackInfoBean {
    private String phone;
    private String balance;
    private String total_money;
    private String invite_num;
    private String already_money;
    private String alipay_account;

    public String getPhone() {
        return phone;
    }

    public String getBalance() {
        return balance;
    }

    public String getTotal_money() {
        return total_money;
    }

    public String getInvite_num() {
        return invite_num;
    }

    public String getAlready_money() {
        return already_money;
    }

    public String getAlipay_account() {
        return alipay_account;
    }
}
