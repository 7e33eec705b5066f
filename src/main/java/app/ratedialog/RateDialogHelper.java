/*
 * Decides when a store-rating prompt is due and shows it. onStart counts launches and stamps the
 * install time once. shouldShowRateDialog compares those stored values with options.
 * showRateDialogIfNeeded builds the dialog when it is due and keeps only a weak reference to it,
 * which blocks a second dialog while the reference lasts; onDialogAction drops the reference. The
 * opt-out flag, install date and launch count persist in a private preferences file.
 */
package app.ratedialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;
import java.util.Date;

/**
 * Asks for a store rating once the app was launched often enough over enough days, unless the
 * user opted out. Install date, launch count and opt-out are kept in preferences.
 */
public final class RateDialogHelper
{
	/**
	 * These names key the stored values; renaming one loses what was already saved under it.
	 */
	public static final String PREFS_NAME = "rateDialogPrefs";
	public static final String KEY_INSTALL_DATE = "installDate";
	public static final String KEY_LAUNCH_TIMES = "launchTimes";
	public static final String KEY_OPT_OUT = "optOut";

	public static class Options
	{
		/**
		 * Shared by every later check, so changing a value here changes when any future prompt
		 * appears.
		 */
		public int installDays = 7;
		public int launchTimes = 10;
		public String storeUrl = null;
	}

	public static Options options = new Options();
	/**
	 * Starts empty, so the first check finds no dialog showing.
	 */
	public static WeakReference<Dialog> dialogReference = new WeakReference<>(null);

	public static SharedPreferences preferences( Context context )
	{
		return context.getSharedPreferences( PREFS_NAME, Context.MODE_PRIVATE );
	}

	/**
	 * Counts one launch; the first launch also stores the install date.
	 */
	public static void onStart( Context context )
	{
		SharedPreferences prefs = preferences( context );
		// 0 means no install date was stored yet, so only the first launch sets it.
		if( prefs.getLong( KEY_INSTALL_DATE, 0 ) == 0 )
		{
			resetInstallDate( context );
		}
		// Read-then-write with commit, which saves synchronously: the 10th call leaves the count
		// at 10.
		prefs.edit().putInt( KEY_LAUNCH_TIMES, prefs.getInt( KEY_LAUNCH_TIMES, 0 ) + 1 ).commit();
	}

	public static boolean shouldShowRateDialog( Context context )
	{
		SharedPreferences prefs = preferences( context );
		// With no stored install date this is the whole epoch time, so the day condition passes.
		long waitedMillis = new Date().getTime() - prefs.getLong( KEY_INSTALL_DATE, 0 );
		// 24L keeps the product a long: 7 days gives 604,800,000 ms, while 25 days in int
		// arithmetic would pass 2,147,483,647 and wrap.
		return !prefs.getBoolean( KEY_OPT_OUT, false )
				&& prefs.getInt( KEY_LAUNCH_TIMES, 0 ) >= options.launchTimes
				&& waitedMillis >= options.installDays * 24L * 60 * 60 * 1000;
	}

	/**
	 * Shows the dialog when it is due and none is showing yet.
	 */
	public static void showRateDialogIfNeeded( Context context )
	{
		// A reference still holding a dialog blocks a second dialog.
		if( dialogReference.get() == null && shouldShowRateDialog( context ) )
		{
			Dialog dialog = new AlertDialog.Builder( context )
					.setTitle( ResourceIds.rta_dialog_title )
					.setMessage( ResourceIds.rta_dialog_message )
					.setPositiveButton( ResourceIds.rta_dialog_ok, new RateNowListener( context ) )
					.setNeutralButton( ResourceIds.rta_dialog_cancel, new RateFeedbackListener( context ) )
					.setNegativeButton( ResourceIds.rta_dialog_no, new RateCancelListener( context ) )
					.setOnCancelListener( new RateFeedbackCancelListener( context ) )
					.setOnDismissListener( new ClearOnDismissListener() )
					.create();
			// Stored before show, so a repeated call during showing sees it.
			dialogReference = new WeakReference<>( dialog );
			dialog.show();
		}
	}

	/**
	 * Every answer ends this dialog: the reference to it is dropped.
	 */
	public static void onDialogAction()
	{
		// Lets the next showRateDialogIfNeeded build a new dialog.
		dialogReference.clear();
	}

	public static void setOptOut( Context context, boolean optOut )
	{
		// true keeps shouldShowRateDialog false until it is set back to false.
		preferences( context ).edit().putBoolean( KEY_OPT_OUT, optOut ).commit();
	}

	public static void resetInstallDate( Context context )
	{
		// Restarts the day count from now.
		preferences( context ).edit().putLong( KEY_INSTALL_DATE, new Date().getTime() ).commit();
	}

	public static void resetLaunchTimes( Context context )
	{
		// Restarts the launch count from zero.
		preferences( context ).edit().putInt( KEY_LAUNCH_TIMES, 0 ).commit();
	}
}
