/*
 * Carries an arbitrary object inside a Binder: wrap stores it and unwrap reads it back from that
 * same object.
 */
package app.remote.wrapper;

import android.os.Binder;
import android.os.IBinder;

/**
 * Wraps any object in a Binder, so that it can be handed across a binder interface.
 */
public final class Wrapper extends Binder {

    private final Object value;

    private Wrapper(Object value) {
        this.value = value;
    }

    public static Wrapper wrap(Object value) {
        return new Wrapper(value);
    }

    /** The object that wrap put in the given binder. */
    public static Object unwrap(IBinder binder) {
        // The cast throws ClassCastException unless the IBinder is itself a Wrapper.
        return ((Wrapper) binder).value;
    }
}
