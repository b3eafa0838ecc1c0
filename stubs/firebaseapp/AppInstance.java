package firebaseapp;

import android.content.Context;
import java.util.HashMap;

/** A named app with its options; names are unique in the process. */
public class AppInstance {
  static final HashMap<String, AppInstance> instances = new HashMap<>();
  public final String name;
  public final AppOptions options;

  AppInstance(String name, AppOptions options) {
    this.name = name;
    this.options = options;
  }

  /**
   * The name is used untrimmed here, while FirebaseApp.initializeApp trims it.
   */
  public static synchronized AppInstance initialize(Context context, AppOptions options, String name) {
    if (instances.containsKey(name)) throw new IllegalStateException("FirebaseApp name " + name + " already exists!");
    AppInstance app = new AppInstance(name, options);
    instances.put(name, app);
    return app;
  }
}
