package com.valrira.sctofcct.activity;

import android.app.Activity;

/**
 * The user's courses: a screen outside this part of the app, here the plainest activity that opens.
 */
public class MyCourseActivity extends Activity {
}
