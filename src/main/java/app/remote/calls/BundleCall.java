/*
 * Remote call forwarding a Bundle, a callback and the inherited timestamp to binder.sendBundle. If
 * the call fails, the callback gets null instead.
 */
package app.remote.calls;

import android.os.Bundle;
import android.os.RemoteException;

final class BundleCall extends RemoteService.Call {
  private final RemoteService service;
  private final Bundle extras;
  private final RemoteService.Callback callback;

  BundleCall(RemoteService remoteService, Bundle extras, RemoteService.Callback callback) {
    remoteService.super();
    this.service = remoteService;
    this.extras = extras;
    this.callback = callback;
  }

  @Override final void execute() throws RemoteException {
    this.service.binder.sendBundle(this.extras, this.callback, this.timestamp);
  }

  /**
   * The callback is dereferenced without a check, so it must be non-null here.
   */
  @Override protected final void onFailure() {
    this.callback.onResult(null);
  }
}
