package channels;

import java.util.function.Consumer;
import platform.MessageCodec;
import platform.Messenger;

public class MessageChannel {
  final Messenger messenger;
  final String name;
  final MessageCodec codec;

  public MessageChannel(Messenger messenger, String name, MessageCodec codec, Object taskQueue) {
    this.messenger = messenger;
    this.name = name;
    this.codec = codec;
  }

  /**
   * Needs a non-null reply, which Flutter's channel does not.
   */
  public void send(Object message, Consumer<Object> reply) {
    messenger.send(name, codec.encodeMessage(message), bytes -> reply.accept(codec.decodeMessage(bytes)));
  }
}
