// Stand-in for the maker's base library (not served): debug logging.
package lib.base.core.utils;

import android.util.Log;

public class LogHelper {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
