package firebaseapp;

public record AppOptions(String appId, String apiKey, String databaseUrl, String trackingId, String messagingSenderId,
    String storageBucket, String projectId) {
}
