/*
 * Builds the country list once and binds it to a ListView with a selection callback. On the first
 * populate call, a Base64 string resource is decoded to UTF-8 and parsed as a JSON array of
 * name/code objects. The list is sorted with this class's own compare, and a no-country entry with
 * code UNK is put at the top. Later calls reuse the cached lists. Each call builds a new adapter
 * that marks the stored preferred country, and each click reports the country to the listener and
 * moves the check mark.
 */
package app.picker;

import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import app.data.LocaleManager;
import app.data.RankingsDataManager;

import com.divisionbyzero.livetennis.AnalyticsApplication;
import com.divisionbyzero.livetennis.MainActivity;
import com.divisionbyzero.livetennis.R;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CountryPicker implements Comparator<Country>
{
	// Variables
	public CountrySelectionListener listener;
	public CountryAdapter adapter;	
	public List<Country> countries;
	public List<Country> filteredCountries;
	
	public CountryPicker()
	{
		
	}
	
	/**
	 * Populate the countries listview
	 * @param countriesView the countries listview
	 */
	public void populate(ListView countriesView, MainActivity mainActivity)
	{
		String langCode = LocaleManager.getInstance().getLanguageCode();
		
		// Check countries
		if(countries == null)
		{
			try
			{				
				countries = new ArrayList<Country>();				
				
				// Countries encoded in base64
				byte[] encoded = Base64.decode(MainActivity.instance.getResources().getString(R.string.countries_code), 0);
				String code = new String(encoded, "UTF-8");
				
				JSONArray data = new JSONArray(code);
				for (int i = 0; i < data.length(); i++) 
				{
					JSONObject object = data.getJSONObject(i);
					
					String name = object.getString("name");
					String cc = object.getString("code");
					
					// Both TPE and TWN become TPE when the language is zh-Hans and TWN otherwise,
					// so only one of the two codes is used for a given language.
					if(cc.equals("TPE") || cc.equals("TWN"))
					{
						if(langCode.equals("zh-Hans"))
						{
							cc = "TPE";
						}
						else
						{
							cc = "TWN";
						}
					}
					
					Country country = new Country();
					country.code = cc;
					country.name = name;			
					
					countries.add(country);
				}
				
				// Sort countries
				Collections.sort(countries, this);
				
				// Inserted after sorting, so it stays first whatever its localized name is.
				Country country = new Country();
				country.code = "UNK";
				country.name = AnalyticsApplication.instance.getResources().getString(R.string.no_country);			
				
				countries.add(0, country);
				
				// Add to filtered list
				filteredCountries = new ArrayList<Country>();
				filteredCountries.addAll(countries);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}				
		
		// The activity becomes the listener on every call, replacing any earlier one.
		this.listener = mainActivity;
	
		// Selected code
		String code = RankingsDataManager.getInstance().getPreferredCountry();
		
		// Populate data in listview
		adapter = new CountryAdapter(mainActivity, filteredCountries);
		adapter.selectedCode = code;
		countriesView.setAdapter(adapter);
		
		// Listen for selection
		countriesView.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) 
			{
				if(listener != null)
				{
					// The position indexes filteredCountries, the same list the adapter shows.
					Country country = filteredCountries.get(position);
					
					listener.onCountrySelected(country.name, country.code);
					adapter.selectedCode = country.code;
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * For Russian, Japanese and Chinese, names are compared as they are. For other languages, NFD
	 * splits each accented letter into a base letter plus a mark, and every non-ASCII char is then
	 * removed, so "Émirats" sorts as "Emirats". The result is a case-sensitive String.compareTo.
	 */
	@Override
	public int compare(Country a, Country b) 
	{
		String aName;
		String bName;
		
		if(LocaleManager.getInstance().getLanguageCode().startsWith("ru") ||
				LocaleManager.getInstance().getLanguageCode().startsWith("ja") ||
				LocaleManager.getInstance().getLanguageCode().startsWith("zh"))
		{
			aName = a.name;
			bName = b.name;
		}
		else // remove accents
		{
			aName = Normalizer.normalize(a.name, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
			bName = Normalizer.normalize(b.name, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
		}
		
		return aName.compareTo(bName);
	}
}
