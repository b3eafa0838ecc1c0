package app.messaging;

import results.FailureResult;

public final class ErrorFactory {
    /** An error answered to or by the Dart side, with its code and details. */
    public static class ChannelError extends RuntimeException {
        public final String code;
        public final Object details;

        ChannelError(String code, String message, Object details) {
            super(message);
            this.code = code;
            this.details = details;
        }
    }

    public static FailureResult create(Object details, String code, String message) {
        return new FailureResult(new ChannelError(code, message, details));
    }
}
