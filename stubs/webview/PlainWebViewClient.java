package webview;

import android.webkit.WebViewClient;

public class PlainWebViewClient extends WebViewClient {
  public static int INIT_FLAG;
  public final WebViewClientApi api;

  public PlainWebViewClient(WebViewClientApi api) {
    this.api = api;
  }
}
