/*
 * Remote call sending a key, a value, extras and two flags through binder.sendEntry, together with
 * a time. The time is a boxed timeout that may be null.
 */
package app.remote.calls;

import android.os.Bundle;
import android.os.RemoteException;

final class TimedCall extends RemoteService.Call {
  private final RemoteService service;
  /**
   * Boxed so that an absent timeout can be expressed as null.
   */
  private final Long timeout;
  private final String key;
  private final String value;
  private final Bundle extras;
  private final boolean notify;
  private final boolean force;

  TimedCall(RemoteService remoteService, Long timeout, String key, String value, Bundle extras,
      boolean notify, boolean force) {
    remoteService.super();
    this.service = remoteService;
    this.timeout = timeout;
    this.key = key;
    this.value = value;
    this.extras = extras;
    this.notify = notify;
    this.force = force;
  }

  @Override final void execute() throws RemoteException {
    // A null timeout falls back to the inherited timestamp, so sendEntry always receives a long. A
    // timeout of 5000L, for example, is sent as 5000.
    long timeout = this.timeout == null ? this.timestamp : this.timeout.longValue();
    this.service.binder.sendEntry(this.key, this.value, this.extras, this.notify, this.force,
        timeout);
  }
}
