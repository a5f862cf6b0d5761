package language;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

import app.prefs.AppPreferences2;

/**
 * The app language the user chose (a language code such as "en" or "hi", "en" until one is set),
 * the vernacular-lite mode the backend recommends, and the context wrapper that applies the language.
 */
public final class LanguagePrefs {

    private static final String LANGUAGE = "app_language";
    private static final String VERNACULAR_LITE_MODE = "vernacular_lite_mode";

    private LanguagePrefs() {
    }

    public static String getLanguage(Context context) {
        return AppPreferences2.getInstance(context).appStore.getString(LANGUAGE, "en");
    }

    public static String getLanguageCode(Context context) {
        return getLanguage(context);
    }

    public static void setLanguage(Context context, String languageCode) {
        AppPreferences2.getInstance(context).appStore.putString(LANGUAGE, languageCode);
    }

    public static void setVernacularLiteMode(Context context, String mode) {
        AppPreferences2.getInstance(context).appStore.putString(VERNACULAR_LITE_MODE, mode);
    }

    /** A context whose resources use the chosen language. */
    public static Context wrapContext(Context base) {
        Locale locale = new Locale(getLanguage(base));
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        return base.createConfigurationContext(configuration);
    }
}
