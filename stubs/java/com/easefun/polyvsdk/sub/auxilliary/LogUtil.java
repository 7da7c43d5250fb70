// Stands in for the Polyv SDK's LogUtil helper.
// Small replacement written for this app: only the method its callers use.
package com.easefun.polyvsdk.sub.auxilliary;

import android.util.Log;

public final class LogUtil {

    private LogUtil() {
    }

    /** Logs msg at debug level under tag. */
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
