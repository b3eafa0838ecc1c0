package webview;

import app.messaging.ErrorFactory;
import java.util.List;
import java.util.function.Consumer;
import results.ResultBox;

/** Turns Dart's answer on a channel into a result: no list is a connection error, a longer one an error. */
public final class ChannelReply implements Consumer<Object> {
  final ReplyHandler reply;
  final String channelName;
  final int kind;

  public ChannelReply(ReplyHandler reply, String channelName, int kind) {
    this.reply = reply;
    this.channelName = channelName;
    this.kind = kind;
  }

  public void accept(Object answer) {
    List<?> list = answer instanceof List ? (List<?>) answer : null;
    reply.invoke(new ResultBox(list == null
        ? ErrorFactory.create("", "channel-error", "Unable to establish connection on channel: '" + channelName + "'.")
        : list.size() > 1 ? ErrorFactory.create(list.get(2), (String) list.get(0), (String) list.get(1)) : kotlin.Unit.INSTANCE));
  }
}
