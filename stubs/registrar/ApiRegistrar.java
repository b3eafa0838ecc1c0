package registrar;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import platform.MessageCodec;
import platform.Messenger;

/** Holds the messenger and the codec that sends each proxied instance as its identifier. */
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
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try {
      write(new DataOutputStream(bytes), message);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return ByteBuffer.wrap(bytes.toByteArray());
  }

  public Object decodeMessage(ByteBuffer message) {
    try {
      return message == null ? null : read(new DataInputStream(new ByteArrayInputStream(message.array())));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  void write(DataOutputStream out, Object value) throws IOException {
    if (value == null) {
      out.write(0);
    } else if (value instanceof String) {
      out.write(1);
      out.writeUTF((String) value);
    } else if (value instanceof List) {
      out.write(2);
      out.writeInt(((List<?>) value).size());
      for (Object item : (List<?>) value) write(out, item);
    } else {
      out.write(3);
      out.writeInt(identifiers.computeIfAbsent(value, v -> { instances.add(v); return instances.size() - 1; }));
    }
  }

  Object read(DataInputStream in) throws IOException {
    switch (in.read()) {
      case 1:
        return in.readUTF();
      case 2:
        List<Object> list = new ArrayList<>();
        for (int n = in.readInt(); n > 0; n--) list.add(read(in));
        return list;
      case 3:
        return instances.get(in.readInt());
      default:
        return null;
    }
  }
}
