// Stand-in for the ad service's AdRequest: no ad service is served here. A plain request object.
package com.google.android.gms.ads;

/**
 * Builder has no options and the request carries nothing. The library's Builder also takes
 * settings such as keywords.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
