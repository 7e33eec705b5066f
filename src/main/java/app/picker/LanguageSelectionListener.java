/*
 * Declares the callback that receives the chosen language code, which may be empty.
 */
package app.picker;

public interface LanguageSelectionListener
{
	public void onLanguageSelected(String code);
}
