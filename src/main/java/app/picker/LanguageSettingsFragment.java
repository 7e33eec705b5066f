/*
 * Shows a language list built from two parallel static arrays and reports taps to the hosting
 * context. onAttach takes the context as the listener when it implements
 * LanguageSelectionListener. onCreateView marks the stored PREFERRED_LANGUAGE_KEY value. On each
 * tap, it passes the code to the listener and moves the check mark.
 */
package app.picker;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import app.data.LocaleManager;
import app.fragment.BaseFragment;

import com.divisionbyzero.livetennis.AnalyticsApplication;
import com.divisionbyzero.livetennis.R;

import java.text.Normalizer;
import java.util.Comparator;

public class LanguageSettingsFragment extends BaseFragment implements Comparator
{
	// Variables
	public LanguageSelectionListener listener;
	public LanguageAdapter adapter;
	/**
	 * Index i of languageNames must match index i of languageCodes. Entry 0 has the empty code and
	 * a localized label read from resources when the class is initialized, so
	 * AnalyticsApplication.instance must already be set by then.
	 */
	public static String[] languageNames = new String[]{
			AnalyticsApplication.instance.getResources().getString(R.string.default_language),
			"Deutsch", 
			"English", 
			"Espa\u00f1ol", 
			"Fran\u00e7ais",
			"Italiano",
			"\u65e5\u672c\u8a9e", // Japanese
			"Nederlands",
			"Portugu\u00eas",
			"\u0420\u0443\u0441\u0441\u043a\u0438\u0439", // Russian
			"\u7b80\u4f53\u4e2d\u6587", // Simplified Chinese
			"\u7e41\u9ad4\u4e2d\u6587" // Traditional Chinese
	};
	
	public static String[] languageCodes = new String[]{
			"",
			"de", 
			"en", 
			"es", 
			"fr",
			"it",
			"ja", // Japanese
			"nl",
			"pt",
			"ru", // Russian
			"zh-Hans", // Simplified Chinese
			"zh-Hant" // Traditional Chinese
	};
	
	public LanguageSettingsFragment()
	{
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View root = inflater.inflate(R.layout.fragment_settings, null);
		
		// The stored value is compared against languageCodes, so the mark only appears if it was
		// stored in the same form.
		String selectedLanguage = LocaleManager.getInstance().getPreference("PREFERRED_LANGUAGE_KEY");
		ListView languageListView = (ListView) root.findViewById(R.id.language_picker_listview);
		
		adapter = new LanguageAdapter(getContext(), languageNames, languageCodes);
		adapter.selectedLanguage = selectedLanguage;		
		languageListView.setAdapter(adapter);
		
		// Listen for selection
		languageListView.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) 
			{
				// Without a listener, taps do nothing, and the check mark does not move either.
				if(listener != null)
				{
					String code = languageCodes[position];
					
					listener.onLanguageSelected(code);
					adapter.selectedLanguage = code;
					adapter.notifyDataSetChanged();
				}
			}
		});
		
		
		return root;
	}
	
	@Override
	public void onAttach(Context context) 
	{	
		super.onAttach(context);
		
		if(context instanceof LanguageSelectionListener )
		{
			listener = (LanguageSelectionListener) context;	
		}
	}

	/**
	 * Orders Country objects by name with the same rule as CountryPicker: names are kept as they
	 * are for ru, ja and zh, and accents are stripped otherwise. Arguments that are not Country
	 * fail the casts with ClassCastException.
	 */
	@Override
	public int compare(Object arg0, Object arg1) 
	{
		Country a = (Country)arg0;
		Country b = (Country)arg1;
		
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
