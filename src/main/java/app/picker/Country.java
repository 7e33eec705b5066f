package app.picker;

/**
 * Code and name are filled in directly after construction.
 */
public class Country
{
	public String code;
	public String name;

	/**
	 * Class representing a country and its related information
	 */
	public Country()
	{
	}
}
