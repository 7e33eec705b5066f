/*
 * Handles a button press on the consent dialog. The negative button opens the subscription screen.
 * Any other button records acceptance of targeted ads, marks consent on the activity and
 * broadcasts that ads may show.
 */
package app.data;

import android.util.Log;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.divisionbyzero.livetennis.MainActivity;
import com.divisionbyzero.livetennis.R;

public class ConsentFormListener implements MaterialDialog.SingleButtonCallback
{
    public final MainActivity activity;

    public ConsentFormListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final MaterialDialog consentForm, final DialogAction which) {
        if (which == DialogAction.NEGATIVE) {
            Log.d("CONSENT FORM", "Subscribe to the ad-free version");
            MainActivity.selectNavigationItem(this.activity, R.id.nav_subscription);
        }
        else {
            RankingsDataManager.getInstance().database.acceptTargetedAds();
            this.activity.consentGiven = true;
            RankingsDataManager.getInstance().sendShowAdsBroadcast();
        }
        // Runs after either branch, so the activity never keeps a reference to a dialog that has
        // already been answered.
        this.activity.consentDialog = null;
    }
}
