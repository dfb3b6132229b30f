/*
 * Remote call passing a key, a value, a boolean flag and a callback to binder.requestValues. The
 * flag is forwarded unchanged and is not read here. If the call fails, onFailure hands null to
 * that same callback.
 */
package app.remote.calls;

import android.os.RemoteException;

final class FlaggedCall extends RemoteService.Call {
  private final RemoteService service;
  private final String key;
  private final String value;
  private final boolean flag;
  private final RemoteService.Callback callback;

  FlaggedCall(RemoteService remoteService, String key, String value, boolean flag,
      RemoteService.Callback callback) {
    remoteService.super();
    this.service = remoteService;
    this.key = key;
    this.value = value;
    this.flag = flag;
    this.callback = callback;
  }

  @Override final void execute() throws RemoteException {
    this.service.binder.requestValues(this.key, this.value, this.flag, this.callback);
  }

  @Override protected final void onFailure() {
    this.callback.onResult(null);
  }
}
