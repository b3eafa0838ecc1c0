package firebasecore;

import firebaseapp.AppOptions;

public record InitializeResponse(String name, AppOptions options, String authDomain) {
}
