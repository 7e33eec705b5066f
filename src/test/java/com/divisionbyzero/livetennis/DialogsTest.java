/*
 * Exercises the subscription screen, the targeted-ads consent dialog and the rate dialog through a
 * full MainActivity started under Robolectric. Each test first seeds SharedPreferences with the
 * consent status and date, or the rate dialog's launch count, install time and opt-out. It then
 * calls start(), which builds the activity and drains the main looper so that dialogs and fragment
 * changes posted during startup are in place. The helpers read results back from preferences, the
 * fragment container, the ad view and RateDialogHelper.dialogReference.
 */
package com.divisionbyzero.livetennis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.data.PlayerDatabase;
import app.data.PurchaseFragment;
import app.data.RankingsDataManager;
import app.ratedialog.RateDialogHelper;
import app.ratedialog.ResourceIds;

import com.afollestad.materialdialogs.DialogAction;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.billing.Billing;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * One day in milliseconds; being a long keeps days * DAY from overflowing int, e.g. 30 days is
     * 2,592,000,000 ms, beyond int range.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Before
    public void setUp() {
        AppTestSupport.resetApp();
        // Options is static state read by RateDialogHelper, so a fresh instance here and in
        // tearDown stops a storeUrl set by one test from reaching the next.
        RateDialogHelper.options = new RateDialogHelper.Options();
    }

    @After
    public void tearDown() {
        RateDialogHelper.options = new RateDialogHelper.Options();
    }

    // ---- helpers

    private static SharedPreferences prefs(String name) {
        // Uses Robolectric's application context, so the test writes the same preference files the
        // app reads.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static void setConsent(String status, String date) {
        // commit() writes synchronously, so the next start or database read already sees these
        // values.
        prefs("atpSinglesPrefs").edit().putString("consentToDisplayTargetedAdsStatus", status)
                .putString("consentToDisplayTargetedAdsDate", date).commit();
    }

    private static String daysAgo(int days) {
        // Formats the calendar date that many days back as dd-MM-yyyy; the fixed Locale.US keeps
        // the output independent of the device locale.
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date(System.currentTimeMillis() - days * DAY));
    }

    /** Rate-dialog state before the start (which counts one more launch). */
    private static void setRateState(int launchesBefore, double daysSinceInstall, boolean optOut) {
        // Backdates the install time by a possibly fractional number of days, e.g. 7.01 days is
        // 605,664,000 ms before now. The launch count stored here is the one the app increments on
        // start, so 9 means the start is the 10th launch.
        prefs(RateDialogHelper.PREFS_NAME).edit()
                .putLong(RateDialogHelper.KEY_INSTALL_DATE, System.currentTimeMillis() - (long) (daysSinceInstall * DAY))
                .putInt(RateDialogHelper.KEY_LAUNCH_TIMES, launchesBefore)
                .putBoolean(RateDialogHelper.KEY_OPT_OUT, optOut).commit();
    }

    private static MainActivity start() {
        // setup() drives create, start, post-create, resume and visible; idling the looper then
        // runs work the activity posted, such as showing dialogs.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static PlayerDatabase database() {
        return RankingsDataManager.getInstance().database;
    }

    private static Fragment screen(MainActivity activity) {
        // Idles first so that a fragment transaction left pending by a click or menu choice is
        // committed before the lookup.
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static int iconRes(Fragment purchase) {
        ImageView icon = purchase.getView().findViewById(R.id.purchase_icon);
        // Robolectric records the resource id a drawable was created from, which lets the test
        // compare the icon with R.drawable constants.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private static boolean adsShown(MainActivity activity) {
        return activity.findViewById(R.id.ad_view).getVisibility() == View.VISIBLE;
    }

    private static AlertDialog rateDialog() {
        Dialog dialog = RateDialogHelper.dialogReference.get();
        // Null unless the referenced dialog is an AlertDialog that is still showing, so assertNull
        // covers both never shown and dismissed.
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    private static AlertDialog startWithDueRateDialog() {
        // Consent given today keeps the consent dialog away; 9 stored launches plus this start
        // make 10, and 8 days is past the 7-day threshold that
        // rateDialogNeedsEnoughLaunchesAndDays pins down.
        setConsent("YES", daysAgo(0));
        setRateState(9, 8, false);
        start();
        AlertDialog dialog = rateDialog();
        assertNotNull(dialog);
        return dialog;
    }

    private static void assertWaitRestarted() {
        SharedPreferences p = prefs(RateDialogHelper.PREFS_NAME);
        // The -1 default makes a missing launch count fail here instead of passing as a reset.
        assertEquals(0, p.getInt(RateDialogHelper.KEY_LAUNCH_TIMES, -1));
        assertTrue(System.currentTimeMillis() - p.getLong(RateDialogHelper.KEY_INSTALL_DATE, 0) < 60_000);
        assertFalse(p.getBoolean(RateDialogHelper.KEY_OPT_OUT, false));
    }

    // ---- job 12

    @Test
    public void subscriptionScreenBuysOnlyWhenBillingPays() {
        // Consent is stored first so that no consent dialog covers the screen and ads start
        // visible, giving a baseline for the check that subscribing hides them.
        setConsent("YES", daysAgo(0));
        MainActivity activity = start();
        assertTrue(adsShown(activity));
        MainActivity.selectNavigationItem(activity, R.id.nav_subscription);
        Fragment purchase = screen(activity);
        assertTrue(purchase instanceof PurchaseFragment);
        assertEquals("0.99", ((TextView) purchase.getView().findViewById(R.id.purchase_price)).getText().toString());
        assertEquals(R.drawable.shopping_cart_icon, iconRes(purchase));

        // Before Billing.paid is set, the click must leave the same fragment, no subscription and
        // the ads in place.
        purchase.getView().findViewById(R.id.button).performClick();
        assertTrue(purchase == screen(activity));
        assertFalse(database().isSubscribed());
        assertTrue(adsShown(activity));

        // Static switch on the billing stub that lets the next purchase go through.
        Billing.paid = true;
        purchase.getView().findViewById(R.id.button).performClick();
        // The screen is looked up again because a purchase may replace the fragment; its icon
        // changes from the cart to the check box.
        Fragment after = screen(activity);
        assertTrue(database().isSubscribed());
        assertFalse(adsShown(activity));
        assertTrue(after instanceof PurchaseFragment);
        assertEquals(R.drawable.check_box_icon, iconRes(after));
    }

    // ---- job 13

    @Test
    public void consentDialogAgreeStoresConsentAndShowsAds() {
        // No consent is seeded in this test, so the dialog is expected and ads stay hidden until
        // the user agrees.
        MainActivity activity = start();
        assertNotNull(activity.consentDialog);
        assertTrue(activity.consentDialog.isShowing());
        assertFalse(adsShown(activity));
        activity.consentDialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The click's effects are posted, so the looper is drained before checking the stored
        // consent, the ad view and that the activity cleared its dialog field.
        ShadowLooper.idleMainLooper();
        assertTrue(database().hasValidTargetedAdsConsent());
        assertTrue(adsShown(activity));
        assertNull(activity.consentDialog);
    }

    @Test
    public void consentDialogOtherButtonOpensSubscriptionScreen() {
        MainActivity activity = start();
        // The negative action routes to the subscription screen without storing any consent.
        activity.consentDialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(screen(activity) instanceof PurchaseFragment);
        assertFalse(database().hasValidTargetedAdsConsent());
        assertFalse(adsShown(activity));
    }

    @Test
    public void noConsentDialogWithValidConsentOrSubscription() {
        setConsent("YES", daysAgo(0));
        MainActivity withConsent = start();
        assertNull(withConsent.consentDialog);
        assertTrue(adsShown(withConsent));

        // Blanks the consent and writes the subscription status straight into the preference file,
        // showing that a subscriber gets neither the consent dialog nor ads.
        setConsent("", "");
        prefs("atpSinglesPrefs").edit().putString("subscriptionStatus", "YES").commit();
        MainActivity subscribed = start();
        assertNull(subscribed.consentDialog);
        assertFalse(adsShown(subscribed));
    }

    @Test
    public void consentExpiresAfterTwentyDaysAndNeedsYes() {
        // Consent 19 days old is still valid and 21 days old is not, so expiry falls between them;
        // expired consent brings the dialog back on start.
        setConsent("YES", daysAgo(19));
        assertTrue(database().hasValidTargetedAdsConsent());
        setConsent("YES", daysAgo(21));
        assertFalse(database().hasValidTargetedAdsConsent());
        assertNotNull(start().consentDialog);
        // A date that cannot be parsed still counts as valid while the status is YES, whereas NO
        // fails even with today's date.
        setConsent("YES", "not a date");
        assertTrue(database().hasValidTargetedAdsConsent());
        setConsent("NO", daysAgo(0));
        assertFalse(database().hasValidTargetedAdsConsent());
    }

    // ---- job 14

    @Test
    public void rateDialogRateNowOpensStoreAndOptsOut() {
        // The title, the message and the three buttons (positive rate, neutral later, negative no)
        // must show the strings from ResourceIds.
        AlertDialog dialog = startWithDueRateDialog();
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(app.getString(ResourceIds.rta_dialog_title), shadowOf(dialog).getTitle().toString());
        assertEquals(app.getString(ResourceIds.rta_dialog_message), shadowOf(dialog).getMessage().toString());
        assertEquals(app.getString(ResourceIds.rta_dialog_ok), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(app.getString(ResourceIds.rta_dialog_cancel), dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        assertEquals(app.getString(ResourceIds.rta_dialog_no), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        assertEquals("market://details?id=com.divisionbyzero.livetennis", rateNow(dialog));
        assertFalse(dialog.isShowing());

        RateDialogHelper.options.storeUrl = "https://store.example/livetennis";
        // startWithDueRateDialog rewrites the rate state with opt-out false, so this second dialog
        // appears despite the opt-out stored by the first rateNow.
        assertEquals("https://store.example/livetennis", rateNow(startWithDueRateDialog()));
    }

    private static String rateNow(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(prefs(RateDialogHelper.PREFS_NAME).getBoolean(RateDialogHelper.KEY_OPT_OUT, false));
        // getNextStartedActivity removes the intent from Robolectric's queue, so each rateNow call
        // sees only the intent its own click started.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        return store.getDataString();
    }

    @Test
    public void rateDialogLaterAndCancelRestartTheWait() {
        // The neutral button and a cancel both reset the launch count and the install time instead
        // of opting out.
        startWithDueRateDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertWaitRestarted();

        startWithDueRateDialog().cancel();
        ShadowLooper.idleMainLooper();
        assertWaitRestarted();
        // Cancelling also dismisses the dialog, so the reference no longer yields a showing one.
        assertNull(rateDialog());
    }

    @Test
    public void rateDialogNoThanksOptsOut() {
        startWithDueRateDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(prefs(RateDialogHelper.PREFS_NAME).getBoolean(RateDialogHelper.KEY_OPT_OUT, false));
        // Unlike the positive button, this one starts no store activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Even 21 launches after 30 days bring no dialog once the opt-out is stored.
        setRateState(20, 30, true);
        start();
        assertNull(rateDialog());
    }

    @Test
    public void rateDialogNeedsEnoughLaunchesAndDays() {
        setConsent("YES", daysAgo(0));
        // Consent written once above holds for all three starts, so only the rate state changes
        // between them; 8 stored launches plus this start make 9, one short even after 30 days.
        setRateState(8, 30, false);   // 9 launches
        start();
        assertNull(rateDialog());
        // 51 launches at 6.9 days shows that the day threshold is checked independently of the
        // launch count.
        setRateState(50, 6.9, false); // too few days
        start();
        assertNull(rateDialog());
        setRateState(9, 7.01, false); // exactly 10 launches, just over 7 days
        start();
        assertNotNull(rateDialog());
    }
}
