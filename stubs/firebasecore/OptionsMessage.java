package firebasecore;

public class OptionsMessage {
  public String apiKey, appId, databaseUrl, messagingSenderId, projectId, storageBucket, trackingId, authDomain;
}
