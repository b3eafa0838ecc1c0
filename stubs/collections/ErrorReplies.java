package collections;

import firebasecore.PigeonReply;
import java.util.concurrent.ExecutionException;

public final class ErrorReplies {
  /** Answers the failure; an awaited task's failure is answered as its cause. */
  public static void sendError(PigeonReply reply, Exception e) {
    reply.error(e instanceof ExecutionException ? e.getCause() : e);
  }
}
