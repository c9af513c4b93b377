/*
 * Contract for the transport component. It supplies the event store and runtime, is built from an
 * application Context, and closes its event store when closed.
 */
package app.transport;

import android.content.Context;

import java.io.Closeable;
import java.io.IOException;

import app.persistence.EventStore;

abstract class TransportComponent implements Closeable {

  abstract EventStore getEventStore();

  @Override
  public void close() throws IOException {
    getEventStore().close();
  }

  abstract TransportRuntime getTransportRuntime();

  interface Builder {

    Builder application(Context application);

    TransportComponent build();
  }
}
