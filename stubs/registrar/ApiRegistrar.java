// Stand-in for the webview plugin's outside message codec, which the WebView API's messages go through.
package registrar;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import platform.MessageCodec;
import platform.Messenger;

/** Holds the messenger and the codec: nulls, strings and lists as such, any other instance as its identifier. */
public abstract class ApiRegistrar implements MessageCodec {
  public final Messenger messenger;
  public boolean ignoreCallsToDart;
  final ArrayList<Object> instances = new ArrayList<>();
  final IdentityHashMap<Object, Integer> identifiers = new IdentityHashMap<>();

  protected ApiRegistrar(Messenger messenger) {
    this.messenger = messenger;
  }

  public MessageCodec getCodec() {
    return this;
  }

  public ByteBuffer encodeMessage(Object message) {
    // Output is capped at 4096 bytes, while Flutter's StandardMessageCodec grows its buffer as
    // needed.
    ByteBuffer out = ByteBuffer.allocate(4096);
    write(out, message);
    return out.flip();
  }

  public Object decodeMessage(ByteBuffer message) {
    return message == null ? null : read(message);
  }

  void write(ByteBuffer out, Object value) {
    if (value == null) {
      out.put((byte) 0);
    } else if (value instanceof String) {
      byte[] text = ((String) value).getBytes(StandardCharsets.UTF_8);
      out.put((byte) 1).putInt(text.length).put(text);
    } else if (value instanceof List) {
      out.put((byte) 2).putInt(((List<?>) value).size());
      for (Object item : (List<?>) value) write(out, item);
    } else {
      // Numbers, booleans and maps also land here as instance identifiers, unlike Flutter's
      // StandardMessageCodec, which writes them as values.
      out.put((byte) 3).putInt(identifiers.computeIfAbsent(value, v -> { instances.add(v); return instances.size() - 1; }));
    }
  }

  Object read(ByteBuffer in) {
    switch (in.get()) {
      case 1:
        byte[] text = new byte[in.getInt()];
        in.get(text);
        return new String(text, StandardCharsets.UTF_8);
      case 2:
        List<Object> list = new ArrayList<>();
        for (int n = in.getInt(); n > 0; n--) list.add(read(in));
        return list;
      case 3:
        return instances.get(in.getInt());
      default:
        return null;
    }
  }
}
