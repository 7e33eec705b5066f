/*
 * Clears RateDialogHelper.dialogReference each time the dialog is dismissed, whatever closed it.
 */
package app.ratedialog;

import android.content.DialogInterface;

public final class ClearOnDismissListener implements DialogInterface.OnDismissListener
{
	@Override
	public void onDismiss( DialogInterface dialog )
	{
		RateDialogHelper.dialogReference.clear();
	}
}
