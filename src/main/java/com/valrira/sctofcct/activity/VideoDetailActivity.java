package com.valrira.sctofcct.activity;

import android.app.Activity;

/**
 * A course's detail page (extras cid, subject_id): a screen outside this part of the app, here the plainest activity that opens.
 */
public class VideoDetailActivity extends Activity {
}
