/*
 * Button handler doing the same three steps as the cancel handler: onDialogAction, then
 * resetInstallDate and resetLaunchTimes for the stored context.
 */
package app.ratedialog;

import android.content.Context;
import android.content.DialogInterface;

public final class RateFeedbackListener implements DialogInterface.OnClickListener
{
	public final Context context;

	public RateFeedbackListener( Context c )
	{
		context = c;
	}

	@Override
	public void onClick( DialogInterface dialog, int which )
	{
		RateDialogHelper.onDialogAction();
		RateDialogHelper.resetInstallDate( context );
		RateDialogHelper.resetLaunchTimes( context );
	}
}
