// Stand-in for the bottom navigation library's logging helper: logs while DEBUG is on.
package it.sephiroth.android.library.bottomnavigation;

import android.util.Log;

public final class MiscUtils {

    public static final MiscUtils INSTANCE = new MiscUtils();

    public void log(int level, String format, Object... args) {
        if (BottomNavigation.DEBUG) {
            Log.println(level, "BottomNavigation", String.format(format, args));
        }
    }
}
