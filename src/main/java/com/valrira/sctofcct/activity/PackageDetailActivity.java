package com.valrira.sctofcct.activity;

import android.app.Activity;

/**
 * A course package's detail page (extra sid): a screen outside this part of the app, here the plainest activity that opens.
 */
public class PackageDetailActivity extends Activity {
}
