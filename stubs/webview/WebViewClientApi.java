package webview;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import app.messaging.ErrorFactory;
import channels.MessageChannel;
import collections.ListFactory;
import results.ResultBox;

public class WebViewClientApi {
  public final ProxyRegistrar registrar;

  public WebViewClientApi(ProxyRegistrar registrar) {
    this.registrar = registrar;
  }

  public void onReceivedHttpError(WebViewClient client, WebView webView, WebResourceRequest request, WebResourceResponse response, ReplyHandler reply) {
    if (registrar.ignoreCallsToDart) {
      reply.invoke(new ResultBox(ErrorFactory.create("", "ignore-calls-error", "Calls to Dart are being ignored.")));
      return;
    }
    String name = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpError";
    new MessageChannel(registrar.messenger, name, registrar.getCodec(), null)
        .send(ListFactory.listOf(client, webView, request, response), new ChannelReply(reply, name, 0));
  }
}
