package webkitcompat;

import android.webkit.WebResourceError;

public class ResourceErrorCompat {
  public final WebResourceError error;

  public ResourceErrorCompat(WebResourceError error) {
    this.error = error;
  }
}
