package webview;

import android.os.Handler;
import android.os.Looper;
import platform.Messenger;
import registrar.ApiRegistrar;

public class ProxyRegistrar extends ApiRegistrar {
  public ProxyRegistrar(Messenger messenger) {
    super(messenger);
  }

  public void runOnMainThread(Runnable task) {
    new Handler(Looper.getMainLooper()).post(task);
  }
}
