// Stands in for the Flutter engine's binary messenger and the Dart handlers behind it.
package platform;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.function.Consumer;
import java.util.function.UnaryOperator;

public class Messenger {
  public final HashMap<String, UnaryOperator<ByteBuffer>> handlers = new HashMap<>();

  /** Delivers the message to the channel's handler and hands back its reply (null without a handler). */
  public void send(String channel, ByteBuffer message, Consumer<ByteBuffer> reply) {
    UnaryOperator<ByteBuffer> handler = handlers.get(channel);
    reply.accept(handler == null ? null : handler.apply(message));
  }
}
