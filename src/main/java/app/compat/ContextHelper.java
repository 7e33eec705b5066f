/*
 * Reports whether a context uses device protected storage, always false on platforms below API 24.
 */
package app.compat;

import android.content.Context;
import android.os.Build;

public final class ContextHelper {
    /**
     * False before API 24, where device protected storage does not exist.
     */
    public static boolean isDeviceProtectedStorage(Context context) {
        return Build.VERSION.SDK_INT >= 24 && context.isDeviceProtectedStorage();
    }
}
