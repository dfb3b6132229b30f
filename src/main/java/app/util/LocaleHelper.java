package app.util;

import android.content.Context;

import java.util.Locale;

public class LocaleHelper {

    /** The locale of the app's current configuration. */
    public static Locale getLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }
}
