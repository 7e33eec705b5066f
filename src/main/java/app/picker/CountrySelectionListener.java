/*
 * Declares the callback that receives a chosen country's name and code.
 */
package app.picker;

public interface CountrySelectionListener
{
	public void onCountrySelected(String name, String code);
}
