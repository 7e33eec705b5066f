/*
 * Button handler that runs RateDialogHelper.onDialogAction and then setOptOut(context, true),
 * whichever button index it is bound to.
 */
package app.ratedialog;

import android.content.Context;
import android.content.DialogInterface;

public final class RateCancelListener implements DialogInterface.OnClickListener
{
	public final Context context;

	public RateCancelListener( Context c )
	{
		context = c;
	}

	@Override
	public void onClick( DialogInterface dialog, int which )
	{
		RateDialogHelper.onDialogAction();
		RateDialogHelper.setOptOut( context, true );
	}
}
