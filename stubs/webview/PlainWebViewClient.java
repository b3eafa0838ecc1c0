package webview;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import app.dispatch.DispatchTask;

public class PlainWebViewClient extends WebViewClient {
  public final WebViewClientApi api;

  public PlainWebViewClient(WebViewClientApi api) {
    this.api = api;
  }

  @Override
  public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    api.registrar.runOnMainThread(new DispatchTask(this, view, request, error, 8));
  }

  @Override
  public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
    api.registrar.runOnMainThread(new DispatchTask(this, view, request, response, 7));
  }
}
