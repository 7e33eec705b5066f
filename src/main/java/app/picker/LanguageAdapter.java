/*
 * Adapts parallel arrays of language names and codes for a ListView. Rows are recycled through a
 * ViewHolder kept in the view tag, and a check mark is shown on the row whose code equals
 * selectedLanguage.
 */
package app.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.divisionbyzero.livetennis.R;

public class LanguageAdapter extends BaseAdapter 
{	
	// Variables
	public LayoutInflater inflater;
	public Context context;
	/**
	 * An empty value matches a row whose code is the empty string, such as the default entry in
	 * LanguageSettingsFragment.
	 */
	public String selectedLanguage = "";	
	/**
	 * names and codes are read at the same index; getCount uses names.length, so codes needs at
	 * least as many entries.
	 */
	public String[] names;
	public String[] codes;
	
	/**
	 * Adapter for showing languages in a listview
	 * @param c
	 * @param names
	 * @param codes
	 */
	public LanguageAdapter(Context c, String[] names, String[] codes)
	{
		this.context = c;
		this.names = names;
		this.codes = codes;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() 
	{
		return names.length;
	}

	@Override
	public Object getItem(int arg0) 
	{
		// Not required
		return null;
	}

	@Override
	public long getItemId(int arg0) 
	{
		// Not required
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ViewHolder holder = null;
		
		String name = names[position];		
		String code = codes[position];		
		
		// Check view
		if (convertView == null) 
		{      	
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.layout_language_selection_row, null);
			
			holder.title = (TextView)convertView.findViewById(R.id.row_title);
			holder.selected = (ImageView)convertView.findViewById(R.id.row_selected);
			      	
			convertView.setTag(holder);      	
		}
        else 
        {
        	holder = (ViewHolder)convertView.getTag();   
        }
		
		// Set data
		holder.title.setText(name);		
		
		// Visibility is set in both branches because a recycled row may still show the mark from
		// its previous position.
		if(!code.equals(this.selectedLanguage))
		{
			holder.selected.setVisibility(ImageView.INVISIBLE);
		}
		else
		{
			holder.selected.setVisibility(ImageView.VISIBLE);
		}
		
		return convertView;
	}

	public static class ViewHolder
	{
		public TextView title;
		public ImageView selected;
	}
}
