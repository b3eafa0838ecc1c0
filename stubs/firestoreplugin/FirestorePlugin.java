package firestoreplugin;

import com.google.firebase.firestore.FirebaseFirestore;
import java.util.HashMap;

public class FirestorePlugin {
  /** The firestore instances by app name. */
  public static final HashMap<String, FirebaseFirestore> instanceCache = new HashMap<>();

  public static FirebaseFirestore getFirestore(AppMessage app) {
    // An app name with no cached instance gives null in this stub, unlike the Flutter Firestore
    // plugin, which builds and caches a new instance for that app.
    return instanceCache.get(app.appName);
  }
}
