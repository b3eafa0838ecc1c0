package runnables;

import firebaseapp.AppInstance;
import firebasecore.CorePlugin;
import firebasecore.InitializeResponse;
import tasks.TaskSource;

public final class IndexedRunnable implements Runnable {
  final Object first, second, third;
  final int kind;

  public IndexedRunnable(Object first, Object second, Object third, int kind) {
    this.first = first;
    this.second = second;
    this.third = third;
    this.kind = kind;
  }

  public void run() {
    // Kind 11 answers an initialized app's name, options and auth domain.
    AppInstance app = (AppInstance) second;
    ((TaskSource) third).setResult(new InitializeResponse(app.name, app.options, CorePlugin.customAuthDomains.get(app.name)));
  }
}
