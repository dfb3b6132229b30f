/*
 * Remote call asking the binder for the value under one key through requestValue, with the reply
 * going to the callback. On failure the callback receives null. It sends no timestamp.
 */
package app.remote.calls;

import android.os.RemoteException;

final class CallbackCall extends RemoteService.Call {
  private final RemoteService service;
  private final String key;
  private final RemoteService.Callback callback;

  CallbackCall(RemoteService remoteService, String key, RemoteService.Callback callback) {
    remoteService.super();
    this.service = remoteService;
    this.key = key;
    this.callback = callback;
  }

  @Override final void execute() throws RemoteException {
    this.service.binder.requestValue(this.key, this.callback);
  }

  @Override protected final void onFailure() {
    this.callback.onResult(null);
  }
}
