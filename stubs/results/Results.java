package results;

import futures.FutureResult;

public final class Results {
    public static FutureResult completed(Object value) {
        FutureResult result = new FutureResult();
        result.complete(value);
        return result;
    }
}
