/*
 * Remote call sending a key, a name, a wrapped value, a flag and the inherited timestamp to
 * binder.sendObject.
 */
package app.remote.calls;

import android.os.RemoteException;
import app.remote.wrapper.Wrapper;

final class ValueCall extends RemoteService.Call {
  private final RemoteService service;
  private final Object value;
  private final String name;
  private final String key;
  private final boolean flag;

  ValueCall(RemoteService remoteService, String key, String name, Object value, boolean flag) {
    remoteService.super();
    this.service = remoteService;
    this.key = key;
    this.name = name;
    this.value = value;
    this.flag = flag;
  }

  @Override final void execute() throws RemoteException {
    // Only the value passes through Wrapper.wrap. Key, name and flag go as they are, in
    // constructor order.
    this.service.binder.sendObject(this.key, this.name, Wrapper.wrap(this.value), this.flag,
        this.timestamp);
  }
}
