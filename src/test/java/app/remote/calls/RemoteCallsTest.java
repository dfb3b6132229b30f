/*
 * Checks that each RemoteService call class passes its arguments to the binder in the right order.
 * Every binder is a dynamic proxy of RemoteService.Binder. The recording proxy logs the method
 * name and then each argument into sent, turning IBinder arguments back into the objects they
 * wrap, so the expected lists can name the original Activity, Bundle and Callback. The failing
 * proxy throws on every method, which checks how calls with a callback behave when the remote side
 * is gone.
 */
package app.remote.calls;

import android.app.Activity;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.remote.wrapper.Wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RemoteCallsTest {

    /**
     * Shared by the recording proxy and run. It is cleared before each call, so every assertion
     * sees the traffic of one call only.
     */
    private final List<Object> sent = new ArrayList<>();

    /** A binder that records each method and its arguments, unwrapping the wrapped ones. */
    private RemoteService recording() {
        return new RemoteService((RemoteService.Binder) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{RemoteService.Binder.class},
                (proxy, method, args) -> {
                    sent.add(method.getName());
                    for (Object arg : args) {
                        // An argument that reached the binder as an IBinder is unwrapped, so it
                        // compares equal to the object the test passed to the call's constructor.
                        sent.add(arg instanceof IBinder ? Wrapper.unwrap((IBinder) arg) : arg);
                    }
                    // The tests read only the recorded list, so no binder method needs a real
                    // return value.
                    return null;
                }));
    }

    private static RemoteService failing() {
        return new RemoteService((RemoteService.Binder) Proxy.newProxyInstance(
                RemoteCallsTest.class.getClassLoader(), new Class[]{RemoteService.Binder.class},
                (proxy, method, args) -> {
                    // Every binder method throws RemoteException, so the failure path of each call
                    // runs.
                    throw new RemoteException("gone");
                }));
    }

    /**
     * Returns a copy, because the next run clears sent.
     */
    private List<Object> run(RemoteService.Call call) {
        sent.clear();
        call.run();
        return new ArrayList<>(sent);
    }

    @Test
    public void callsForwardTheirArgumentsToTheBinder() {
        RemoteService service = recording();
        Activity activity = new Activity();
        Bundle extras = new Bundle();
        RemoteService.Callback callback = result -> { };
        // Taken before the calls are built, so a call's construction-time timestamp can be shown
        // to be no earlier than this.
        long before = System.currentTimeMillis();

        ActivityCall activityCall = new ActivityCall(service, activity, "k", "v");
        assertTrue(activityCall.timestamp >= before);
        // The call's own timestamp is the last argument sent, so the expected list reads it from
        // the call rather than using a fixed number.
        assertEquals(Arrays.asList("sendActivity", activity, "k", "v", activityCall.timestamp), run(activityCall));
        BundleCall bundleCall = new BundleCall(service, extras, callback);
        assertEquals(Arrays.asList("sendBundle", extras, callback, bundleCall.timestamp), run(bundleCall));
        assertEquals(Arrays.asList("requestValue", "k", callback), run(new CallbackCall(service, "k", callback)));
        assertEquals(Arrays.asList("requestValues", "k", "v", false, callback),
                run(new FlaggedCall(service, "k", "v", false, callback)));
        // An explicit time of 9L is sent exactly as given.
        assertEquals(Arrays.asList("sendEntry", "k", "v", extras, false, false, 9L),
                run(new TimedCall(service, 9L, "k", "v", extras, false, false)));
        // With null in place of the time, TimedCall sends its own timestamp instead.
        TimedCall untimed = new TimedCall(service, null, "k", "v", extras, true, true);
        assertEquals(Arrays.asList("sendEntry", "k", "v", extras, true, true, untimed.timestamp), run(untimed));
        // TripleArgCall's leading boolean never reaches the binder; only the five values after it
        // are sent.
        assertEquals(Arrays.asList("sendObjects", 1, "t", "a", 2, activity),
                run(new TripleArgCall(service, true, 1, "t", "a", 2, activity)));
        // ValueCall sends its number as 3.5 and then appends its timestamp, like the activity and
        // bundle calls.
        ValueCall valueCall = new ValueCall(service, "k", "n", 3.5, false);
        assertEquals(Arrays.asList("sendObject", "k", "n", 3.5, false, valueCall.timestamp), run(valueCall));
    }

    @Test
    public void aFailedCallAnswersItsCallbackWithNull() {
        RemoteService service = failing();
        List<Object> answers = new ArrayList<>();
        RemoteService.Callback callback = answers::add;
        // Each of these three calls answers its callback exactly once with null when the binder
        // throws, so three nulls arrive in order and run does not rethrow.
        new BundleCall(service, new Bundle(), callback).run();
        new CallbackCall(service, "k", callback).run();
        new FlaggedCall(service, "k", "v", true, callback).run();
        assertEquals(Arrays.asList(null, null, null), answers);
        // ValueCall has no callback, so its failure must add nothing and must not escape run.
        new ValueCall(service, "k", "n", 1, true).run();
        assertEquals(3, answers.size());
    }
}
