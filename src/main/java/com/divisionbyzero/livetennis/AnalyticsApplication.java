/*
 * The app's Application class. It publishes itself through static fields for code without a
 * context of its own. It records the device locale before the app applies any language, then
 * applies the stored language at start and again on each configuration change.
 */
package com.divisionbyzero.livetennis;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import app.data.LocaleManager;

import java.util.Locale;

/**
 * The app's Application: shares itself with the code that has no context of its own, and applies
 * the stored language at each start and on every configuration change.
 */
public class AnalyticsApplication extends Application
{
    public static AnalyticsApplication instance;
    public static Context appContext;
    public static Context context;
    /**
     * The device's own locale, which the default language entry returns to.
     */
    public static Locale deviceLocale;

    @Override
    public void onCreate()
    {
        super.onCreate();
        // The three statics point at the same object; they are null until onCreate runs.
        instance = this;
        appContext = this;
        context = this;
        // Read before applyLanguage runs, so it holds the device's own setting.
        deviceLocale = Locale.getDefault();
        // The stored value must not be null, since applyLanguage calls isEmpty on it.
        applyLanguage(LocaleManager.getInstance().getPreference("PREFERRED_LANGUAGE_KEY"));
    }

    /**
     * An empty code stands for the device language.
     */
    public static void applyLanguage(String code)
    {
        // "de" gives Locale.forLanguageTag("de"); "" goes back to deviceLocale.
        LocaleManager.setLocale(code.isEmpty() ? deviceLocale : Locale.forLanguageTag(code));
        // Applied to the Application's resources; each activity applies it separately.
        LocaleManager.getInstance().applyLocale(instance);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Applies the app's locale to the new configuration.
        LocaleManager.applyConfiguration(this, newConfig);
    }
}
