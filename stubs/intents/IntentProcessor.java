package intents;

import android.content.Intent;

/** Handed in by the host: takes each intent once it is processed. */
public interface IntentProcessor {
    void handleIntent(Intent intent);
}
