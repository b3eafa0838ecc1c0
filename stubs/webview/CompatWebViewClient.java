package webview;

import android.webkit.WebViewClient;

public class CompatWebViewClient extends WebViewClient {
  public static int INIT_FLAG;
  public final WebViewClientApi api;

  public CompatWebViewClient(WebViewClientApi api) {
    this.api = api;
  }
}
