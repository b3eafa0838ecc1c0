package futures;

import com.google.common.util.concurrent.SettableFuture;

public final class CompleterFuture {
    public final SettableFuture<Object> delegate = SettableFuture.create();
}
