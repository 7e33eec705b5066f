/*
 * Resolves a drawable id from its resource name in the app's package;
 * AnalyticsApplication.instance must be set first.
 */
package app.res;

import com.divisionbyzero.livetennis.AnalyticsApplication;

/**
 * Looks up drawables by resource name, such as "flag_esp"; 0 when there is none.
 */
public final class ResourceIds {
    public static int getIdByName(String name) {
        return AnalyticsApplication.instance.getResources().getIdentifier(name, "drawable", AnalyticsApplication.instance.getPackageName());
    }
}
