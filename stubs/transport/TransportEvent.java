package transport;

import java.util.HashMap;

public final class TransportEvent {
  public final String transportName;
  public final byte[] payload;
  public final HashMap<String, String> metadata = new HashMap<>();

  public TransportEvent(String transportName, byte[] payload) {
    this.transportName = transportName;
    this.payload = payload;
  }
}
