package runnables;

import firebaseapp.AppInstance;
import firebaseapp.AppOptions;
import firebasecore.CorePlugin;
import firebasecore.InitializeResponse;
import firebasecore.OptionsMessage;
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
    // Kind 11 answers an initialized app's name and options.
    AppInstance app = (AppInstance) second;
    AppOptions options = app.options;
    OptionsMessage message = new OptionsMessage();
    message.apiKey = options.apiKey;
    message.appId = options.appId;
    message.databaseUrl = options.databaseUrl;
    message.messagingSenderId = options.messagingSenderId;
    message.projectId = options.projectId;
    message.storageBucket = options.storageBucket;
    message.trackingId = options.trackingId;
    message.authDomain = CorePlugin.customAuthDomains.get(app.name);
    InitializeResponse response = new InitializeResponse();
    response.name = app.name;
    response.options = message;
    ((TaskSource) third).setResult(response);
  }
}
