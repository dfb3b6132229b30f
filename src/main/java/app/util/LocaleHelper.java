/*
 * Returns the first, highest-priority locale in the resources configuration of the given context.
 */
package app.util;

import android.content.Context;
import android.support.v4.os.ConfigurationCompat;

import java.util.Locale;

public class LocaleHelper {

    /** The locale of the app's current configuration. */
    public static Locale getLocale(Context context) {
        return ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0);
    }
}
