package messaging;

import android.content.Intent;
import java.util.concurrent.CompletableFuture;

public final class PendingIntentWork {
    public final Intent intent;
    public final CompletableFuture<Object> completion = new CompletableFuture<>();

    public PendingIntentWork(Intent intent) {
        this.intent = intent;
    }
}
