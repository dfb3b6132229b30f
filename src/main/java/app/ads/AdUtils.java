/*
 * Tells callers whether to hide ads; returns false for every context.
 */
package app.ads;

import android.content.Context;

public class AdUtils {

    public static boolean isAdsDisabled(Context context) {
        return false;
    }
}
