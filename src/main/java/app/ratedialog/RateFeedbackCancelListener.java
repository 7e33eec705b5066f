/*
 * Runs when the dialog is cancelled, for example by the back key or a touch outside: calls
 * onDialogAction, then resets the install date and launch times.
 */
package app.ratedialog;

import android.content.Context;
import android.content.DialogInterface;

public final class RateFeedbackCancelListener implements DialogInterface.OnCancelListener
{
	public final Context context;

	public RateFeedbackCancelListener( Context c )
	{
		context = c;
	}

	@Override
	public void onCancel( DialogInterface dialog )
	{
		RateDialogHelper.onDialogAction();
		RateDialogHelper.resetInstallDate( context );
		RateDialogHelper.resetLaunchTimes( context );
	}
}
