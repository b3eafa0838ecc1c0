package firebasecore;

import android.content.Context;
import java.util.HashMap;

public class CorePlugin {
  public static final HashMap<String, String> customAuthDomains = new HashMap<>();
  public final Context applicationContext;

  public CorePlugin(Context applicationContext) {
    this.applicationContext = applicationContext;
  }
}
