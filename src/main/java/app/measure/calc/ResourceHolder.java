/*
 * Holds the Resources that subclass calculators use to look up labels.
 */
package app.measure.calc;

import android.content.res.Resources;

abstract class ResourceHolder {

    Resources resources;

    ResourceHolder(Resources resources) {
        this.resources = resources;
    }

}
