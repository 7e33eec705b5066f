/*
 * Keeps the app's chosen locale in static state and pushes it into Android resources. It also
 * derives a language code from the JVM default locale and builds a scores URL from a stored
 * language preference or that code. setLocale must run first: applyConfiguration and applyLocale
 * do nothing while appLocale is null. Preferences are plain strings in the private
 * "applicationPrefs" store.
 */
package app.data;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import com.divisionbyzero.livetennis.AnalyticsApplication;

import java.util.Locale;

public class LocaleManager
{
    public static Locale        appLocale;
    /**
     * Matched as prefixes of the default locale string. In getLanguageCode the last matching
     * prefix wins, so the order matters only if prefixes overlap.
     */
    public static String[]      localePrefixes     = new String[] { "en", "fr", "de", "es", "it", "ja", "nl", "pt", "ru", "zh" };
    /**
     * Exact codes accepted by isSupportedLanguage. Chinese is split into zh-Hans and zh-Hant,
     * which matches what getLanguageCode returns.
     */
    public static String[]      supportedLanguages = new String[] { "de", "en", "es", "fr", "it", "ja", "nl", "pt", "ru", "zh-Hans", "zh-Hant" };
    public static LocaleManager instance;

    public static void applyConfiguration(final Application application, final Configuration configuration)
    {
        // Skipped below API 17 or with no app locale. The incoming configuration is copied, so the
        // caller's object is not modified.
        if ((LocaleManager.appLocale != null) && (Build.VERSION.SDK_INT >= 17))
        {
            final Configuration localized = new Configuration(configuration);
            localized.locale = LocaleManager.appLocale;
            final Resources resources = application.getBaseContext().getResources();
            resources.updateConfiguration(localized, resources.getDisplayMetrics());
        }
    }

    /**
     * Passing null clears appLocale but leaves the JVM default locale as it was.
     */
    public static void setLocale(final Locale appLocale)
    {
        LocaleManager.appLocale = appLocale;
        if (LocaleManager.appLocale != null)
        {
            Locale.setDefault(LocaleManager.appLocale);
        }
    }

    public static LocaleManager getInstance()
    {
        if (LocaleManager.instance == null)
        {
            LocaleManager.instance = new LocaleManager();
        }
        return LocaleManager.instance;
    }

    public String getPreference(final String key)
    {
        // A missing key yields "", which getScoresUrl treats as "no preference".
        return AnalyticsApplication.appContext.getSharedPreferences("applicationPrefs", Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * Returns the default locale when its string starts with a known prefix, else US English. For
     * example, "fr_CA" gives fr_CA, and "sv_SE" gives Locale.US.
     */
    public Locale getCurrentLocale()
    {
        Locale locale = Locale.US;
        for (final String prefix : localePrefixes)
        {
            if (Locale.getDefault().toString().startsWith(prefix))
            {
                locale = Locale.getDefault();
            }
        }
        return locale;
    }

    public void applyLocale(final Context context)
    {
        if (LocaleManager.appLocale != null)
        {
            try
            {
                final Resources resources = context.getResources();
                final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                final Configuration configuration = resources.getConfiguration();
                final Configuration localized = new Configuration(configuration);
                // From API 17 setLocale is used; older devices only have the public locale field.
                if (Build.VERSION.SDK_INT >= 17)
                {
                    localized.setLocale(LocaleManager.appLocale);
                }
                else
                {
                    localized.locale = LocaleManager.appLocale;
                }
                context.getResources().updateConfiguration(localized, displayMetrics);
            }
            catch (Exception ex)
            {
                // On failure the resources keep their previous configuration.
                ex.printStackTrace();
            }
        }
    }

    public void setPreference(final String key, final String value)
    {
        final SharedPreferences.Editor edit = AnalyticsApplication.appContext.getSharedPreferences("applicationPrefs", Context.MODE_PRIVATE).edit();
        edit.putString(key, value);
        // commit writes synchronously and blocks the caller until the value is stored.
        edit.commit();
    }

    public String getLanguageCode()
    {
        // Lowercased so that script and region tags match case-insensitively. For example, "zh_TW"
        // becomes "zh_tw", which matches "zh" and contains "tw", giving zh-Hant. "pt_BR" gives
        // "pt", and an unmatched locale stays "en".
        final String lowerCase = Locale.getDefault().toString().toLowerCase();
        String code = "en";
        for (final String prefix : localePrefixes)
        {
            if (lowerCase.startsWith(prefix))
            {
                code = prefix;
                if (prefix.equals("zh"))
                {
                    // "hans" is tested first, so an explicit Simplified script wins over a
                    // Traditional region. For example, "zh_tw_#hans" gives zh-Hans, and plain
                    // "zh_cn" also falls to zh-Hans.
                    code = (!lowerCase.contains("hans") && (lowerCase.contains("hant") || lowerCase.contains("tw") || lowerCase.contains("hk") || lowerCase.contains("mo"))) ? "zh-Hant" : "zh-Hans";
                }
            }
        }
        return code;
    }

    public boolean isSupportedLanguage(final String language)
    {
        // Exact, case-sensitive comparison, so "ZH-HANS" is not supported. language must be
        // non-null.
        boolean supported = false;
        for (final String supportedLanguage : supportedLanguages)
        {
            if (language.equals(supportedLanguage))
            {
                supported = true;
            }
        }
        return supported;
    }

    public String getScoresUrl()
    {
        String languageCode = this.getPreference("PREFERRED_LANGUAGE_KEY");
        if (languageCode.isEmpty())
        {
            languageCode = this.getLanguageCode();
        }
        String url;
        // English and both Chinese codes share the base URL. Every other code gets a suffix; for
        // example, "de" gives ".../scores-de".
        if (!languageCode.equals("en") && !languageCode.startsWith("zh"))
        {
            url = "https://scores.example/scores-" + languageCode;
        }
        else
        {
            url = "https://scores.example/scores";
        }
        return url;
    }
}
