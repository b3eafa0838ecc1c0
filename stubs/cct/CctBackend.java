package cct;

import android.os.Build;
import backends.TransportBackend;
import transport.TransportEvent;

public class CctBackend implements TransportBackend {
  /** A copy of the event with the device's details added to its metadata. */
  public TransportEvent decorate(TransportEvent event) {
    TransportEvent decorated = new TransportEvent(event.transportName, event.payload);
    decorated.metadata.putAll(event.metadata);
    decorated.metadata.put("sdk-version", String.valueOf(Build.VERSION.SDK_INT));
    decorated.metadata.put("model", Build.MODEL);
    return decorated;
  }
}
