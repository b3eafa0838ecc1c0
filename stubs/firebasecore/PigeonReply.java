package firebasecore;

public interface PigeonReply {
  void success(Object result);

  void error(Throwable error);
}
