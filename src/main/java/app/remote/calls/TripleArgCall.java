/*
 * Remote call sending an int code, a tag and three wrapped objects to binder.sendObjects. Unlike
 * the other calls it uses the outer constructor super(false) and passes no timestamp.
 */
package app.remote.calls;

import android.os.RemoteException;
import app.remote.wrapper.Wrapper;

final class TripleArgCall extends RemoteService.Call {
  private final RemoteService service;
  private final Object first;
  private final int code;
  private final String tag;
  private final Object second;
  private final Object third;

  TripleArgCall(RemoteService remoteService, boolean flag, int code, String tag, Object first,
      Object second, Object third) {
    remoteService.super(false);
    this.service = remoteService;
    this.code = code;
    this.tag = tag;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override final void execute() throws RemoteException {
    // Each object is wrapped separately and sent in the order first, second, third.
    this.service.binder.sendObjects(this.code, this.tag, Wrapper.wrap(this.first),
        Wrapper.wrap(this.second), Wrapper.wrap(this.third));
  }
}
