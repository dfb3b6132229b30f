/*
 * Remote call that passes a wrapped Activity, a key, a value and the call's inherited timestamp to
 * the binder's sendActivity. The qualified remoteService.super() binds each call to its outer
 * RemoteService.
 */
package app.remote.calls;

import android.app.Activity;
import android.os.RemoteException;
import app.remote.wrapper.Wrapper;

final class ActivityCall extends RemoteService.Call {
  private final Activity activity;
  private final RemoteService service;
  private final String key;
  private final String value;

  ActivityCall(RemoteService remoteService, Activity activity, String key,
      String value) {
    remoteService.super();
    this.service = remoteService;
    this.activity = activity;
    this.key = key;
    this.value = value;
  }

  @Override final void execute() throws RemoteException {
    // Only the activity goes through Wrapper.wrap, while key and value are sent as they are.
    this.service.binder.sendActivity(Wrapper.wrap(this.activity), this.key, this.value,
        this.timestamp);
  }
}
