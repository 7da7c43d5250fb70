package com.valrira.sctofcct.activity;

import android.app.Activity;

/**
 * The user's used and expired coupons: a screen outside this part of the app, here the plainest activity that opens.
 */
public class UselessCouponActivity extends Activity {
}
