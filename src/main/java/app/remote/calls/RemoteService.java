/*
 * Holds the binder passed in at construction and defines the shapes of its calls: Binder lists the
 * remote methods, Callback receives a Bundle answer, and Call is a Runnable that performs one
 * binder invocation. Because Call is an inner class, each instance can reach the enclosing
 * service's binder field, and run turns a RemoteException from execute into an onFailure call.
 */
package app.remote.calls;

import android.os.Bundle;
import android.os.RemoteException;

import app.remote.wrapper.Wrapper;

/**
 * A bound remote service: its calls forward their arguments to the binder handed in by whoever
 * binds the service.
 */
public class RemoteService {

    final Binder binder;

    public RemoteService(Binder binder) {
        this.binder = binder;
    }

    /** The remote side's methods, as the calls invoke them. */
    public interface Binder {
        void sendActivity(Wrapper activity, String key, String value, long timestamp)
                throws RemoteException;

        void sendBundle(Bundle extras, Callback callback, long timestamp) throws RemoteException;

        void requestValue(String key, Callback callback) throws RemoteException;

        void requestValues(String key, String value, boolean flag, Callback callback)
                throws RemoteException;

        void sendEntry(String key, String value, Bundle extras, boolean notify, boolean force,
                long timeout) throws RemoteException;

        void sendObjects(int code, String tag, Wrapper first, Wrapper second, Wrapper third)
                throws RemoteException;

        void sendObject(String key, String name, Wrapper value, boolean flag, long timestamp)
                throws RemoteException;
    }

    /** Answers a call that asks for values. */
    public interface Callback {
        void onResult(Bundle result);
    }

    /**
     * One queued call to the binder, stamped with the time it was made.
     */
    abstract class Call implements Runnable {
        /**
         * Milliseconds since the epoch when the call object was created, or 0 for an unstamped
         * call.
         */
        final long timestamp;

        Call() {
            this(true);
        }

        /** A call made without a stamp has timestamp 0. */
        Call(boolean stamped) {
            this.timestamp = stamped ? System.currentTimeMillis() : 0;
        }

        abstract void execute() throws RemoteException;

        /**
         * Does nothing by default; subclasses override it to react when execute throws
         * RemoteException.
         */
        protected void onFailure() {
        }

        @Override
        public final void run() {
            // Only RemoteException is caught; any other exception from execute propagates out of
            // run.
            try {
                execute();
            } catch (RemoteException e) {
                onFailure();
            }
        }
    }
}
