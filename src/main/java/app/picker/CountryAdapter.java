/*
 * Adapts a list of Country entries for a ListView. Each row shows the country name, a flag image
 * looked up by country code, and a check mark on the selected code. Rows are recycled through a
 * ViewHolder stored in the view tag. The caller moves the mark by changing selectedCode and
 * calling notifyDataSetChanged.
 */
package app.picker;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.data.DrawableIds;

import com.divisionbyzero.livetennis.R;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;

public class CountryAdapter extends BaseAdapter 
{	
	// Variables
	public LayoutInflater inflater;
	public Context context;
	/**
	 * Compared with each row's code in getView; rows whose code equals this value show the
	 * selected mark.
	 */
	public String selectedCode = "";	
	public List<Country> countries;
	
	/**
	 * Adapter for showing countries in a listview
	 * @param c
	 * @param items
	 */
	public CountryAdapter(Context c, List<Country> items)
	{
		context = c;
		countries = items;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() 
	{
		return countries.size();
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
		
		Country country = countries.get(position);		
		
		// Check view
		if (convertView == null) 
		{      	
			holder = new ViewHolder();
			// Inflates the row and looks up its child views once, then caches them in the tag so
			// reused rows skip findViewById.
			convertView = inflater.inflate(R.layout.layout_country_selection_row, null);
			
			holder.title = (TextView)convertView.findViewById(R.id.row_title);
			holder.icon = (ImageView)convertView.findViewById(R.id.row_icon);
			holder.selected = (ImageView)convertView.findViewById(R.id.row_selected);
			      	
			convertView.setTag(holder);      	
		}
        else 
        {
        	holder = (ViewHolder)convertView.getTag();   
        }
		
		// Set data
		holder.title.setText(country.name);
		
		// Flag drawables are found by field name; for example, code "FRA" becomes flag_fra, which
		// is read by reflection from DrawableIds. Locale.ENGLISH keeps the lowercasing independent
		// of the device locale. If the lookup fails, the error is logged and id stays -1.
		String fileName = "flag_" + country.code.toLowerCase(Locale.ENGLISH);
		int id = -1;
		
		try
		{
			Field field = DrawableIds.class.getField(fileName);
			id = field.getInt(null);
		}
		catch (Exception e)
		{
		    Log.e("CountryCodePicker", "Failure to get drawable id.", e);
		}				
		
		holder.icon.setImageResource(id);
		
		if(!country.code.equals(this.selectedCode)
				&& !(country.code == "UNK" && this.selectedCode.equals("")))
		{
			// Visibility is set in both branches because a recycled row may still show the mark
			// from its previous position.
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
		public ImageView icon;
		public ImageView selected;
	}
}
