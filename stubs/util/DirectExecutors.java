package util;

import java.util.concurrent.Executor;

public final class DirectExecutors {
    public static final Executor IMMEDIATE = Runnable::run;
}
