/*
 * Opens the app's store page from the dialog and then calls setOptOut with true.
 */
package app.ratedialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public final class RateNowListener implements DialogInterface.OnClickListener
{
	public final Context context;

	public RateNowListener( Context c )
	{
		context = c;
	}

	@Override
	public void onClick( DialogInterface dialog, int which )
	{
		RateDialogHelper.onDialogAction();
		String url = "market://details?id=" + context.getPackageName();
		// A non-empty options.storeUrl replaces the default market: link built from the package
		// name.
		if( !TextUtils.isEmpty( RateDialogHelper.options.storeUrl ) )
		{
			url = RateDialogHelper.options.storeUrl;
		}

		try
		{
			context.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( url ) ) );
		}
		catch( ActivityNotFoundException e )
		{
			// If no app handles the chosen URL, falls back to the web details page for the same
			// package.
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
		}

		RateDialogHelper.setOptOut( context, true );
	}
}
