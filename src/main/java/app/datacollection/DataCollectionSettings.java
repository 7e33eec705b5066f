/*
 * Loads a per-name data collection flag once, at construction, and keeps it in an AtomicBoolean.
 * The constructor first picks a storage context, then opens private shared preferences whose file
 * name ends with the given name, and then resolves the flag. A value stored in those preferences
 * wins; otherwise an application manifest meta-data entry with the same key is used; otherwise the
 * flag is true.
 */
package app.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import app.compat.ContextHelper;
import app.events.Publisher;

import java.util.concurrent.atomic.AtomicBoolean;

public class DataCollectionSettings {
	public final SharedPreferences preferences;
	public final Context context;
	public final AtomicBoolean dataCollectionEnabled;
	
	public DataCollectionSettings(Context context, String name, Publisher publisher) {
		// Use device protected storage unless the given context already is
		this.context = Build.VERSION.SDK_INT >= 24 && !ContextHelper.isDeviceProtectedStorage(context)
				? context.createDeviceProtectedStorageContext()
				: context;
		// Each name gets its own preferences file, so instances built with different names never
		// share the stored flag.
		preferences = this.context.getSharedPreferences("com.google.firebase.common.prefs:" + name, Context.MODE_PRIVATE);
		dataCollectionEnabled = new AtomicBoolean(readIsDataCollectionDefaultEnabled());
	}
	
	/**
	 * A missing package manager, missing meta-data, a missing key or a NameNotFoundException each
	 * make the flag fall back to enabled (true).
	 */
	private boolean readIsDataCollectionDefaultEnabled() {
		if (preferences.contains("firebase_data_collection_default_enabled")) {
			return preferences.getBoolean("firebase_data_collection_default_enabled", true);
		} else {
			try{
				PackageManager packageManager = context.getPackageManager();
				if (packageManager != null) {
					ApplicationInfo ai = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
					return ai != null && ai.metaData != null
							&& ai.metaData.containsKey("firebase_data_collection_default_enabled")
							? ai.metaData.getBoolean("firebase_data_collection_default_enabled")
							: true;
				} else {
					return true;
				}
			} catch (PackageManager.NameNotFoundException e) {
				return true;
			}
		}
	}
}
