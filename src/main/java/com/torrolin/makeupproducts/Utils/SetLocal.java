package com.torrolin.makeupproducts.Utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Applies a language code ("en", "hi", "ru", "fr") to the app's default locale and to the given
 * context's resources. A null code leaves the locale as it is.
 */
public class SetLocal {
    public static void setLocaleData(Context context, String language) {
        if (language == null) {
            return;
        }
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }
}
