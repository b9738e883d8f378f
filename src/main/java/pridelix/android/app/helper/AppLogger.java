/*
 * Sends every message to Log.d under one fixed tag, so all tap logs can be filtered together.
 */
package pridelix.android.app.helper;

import android.util.Log;

/**
 * Debug log of the app's taps.
 */
public class AppLogger {
    private static final String TAG = "Pridelix";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
