/*
 * Base for the screen tests. Before each test it starts an ApiServer on a free port and points the
 * app's base URL property at it, and after each test it stops it. Subclasses start activities with
 * launch or start, then pump the main looper with waitUntil, because HTTP answers come from other
 * threads and only take effect when the looper idles. The other helpers find shown dialogs, read
 * started intents, click views by id and simulate a drag.
 */
package com.valrira.sctofcct;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.valrira.sctofcct.net.RetrofitClient;
import com.valrira.sctofcct.stub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the screens against the API stand-in, started in-process on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    protected ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start(0);
        // Set before any activity starts, so requests sent during setup already reach this server.
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, server.getBaseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts a launcher activity as the manifest declares it. */
    protected <T extends Activity> T launch(Class<T> cls) throws Exception {
        // setPackage limits the query to this app's own activities.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        boolean declared = false;
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
            // Every match is checked; the loop does not stop at the first one.
            declared |= info.activityInfo.name.equals(cls.getName());
        }
        assertTrue(cls + " is no launcher", declared);
        // The same intent, now made explicit, keeps the launcher action and category for the
        // activity to see.
        return start(cls, main.setClass(RuntimeEnvironment.getApplication(), cls));
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) throws Exception {
        // Robolectric's setup runs create, start, postCreate, resume and visible, so the screen is
        // laid out and its first requests are sent.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (the HTTP answers come from other threads). */
    protected void waitUntil(Callable<Boolean> condition) throws Exception {
        // Polls for up to 10 seconds, sleeping 5 ms between rounds so worker threads can post
        // their answers; each round idles the looper before testing the condition.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(5)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
        }
        fail("timed out");
    }

    protected void waitForToast(String text) throws Exception {
        // Only the latest toast is compared, so a matching toast from earlier in the test passes
        // at once if no other toast came after it.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The last dialog shown that holds a view with this id, or null. */
    protected static Dialog dialogWith(int id) {
        Dialog found = null;
        // Later matches overwrite earlier ones, so the most recently shown dialog with the id is
        // returned.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(id) != null) {
                found = dialog;
            }
        }
        return found;
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void click(View root, int id) {
        // performClick returns false when the view has no click listener, which fails the test.
        assertTrue(root.findViewById(id).performClick());
    }

    /** A finger drag of dy px from the middle of the view. */
    protected static void drag(View view, float dy) {
        // Events go straight to the view, so the coordinates are relative to the view itself.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four moves of a quarter of dy each, 10 ms apart, then release at the full distance at 50
        // ms; with dy -400 the finger ends 400 px above where it started.
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
