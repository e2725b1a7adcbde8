package com.safedk.android.utils;

import android.util.Log;

/**
 * Stand-in for the call monitor of an ad SDK, which the app reports its calls to: it only logs them.
 */
public final class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
