/*
 * Adapts completion callbacks that receive a Throwable, or null on success, as a one-argument
 * function. invoke sends every kind to handleCompletion. Kind 0 moves a Deferred's outcome into a
 * Completer's future, kind 1 removes a runnable from a handler, and any other kind resumes a
 * continuation with the stored value.
 */
package app.handlers;

import kotlin.Unit;

import dispatchers.HandlerDispatcher;

import kotlin.jvm.functions.Function1;

import futures.Completer;
import futures.CompleterFuture;

import helpers.Deferred;

import java.util.concurrent.CancellationException;

import kotlin.jvm.internal.Lambda;

import coroutine.Resumable;

/**
 * Fields follow the (primary, kind, secondary) order of the constructor; primary and secondary
 * must match the types the chosen kind casts them to.
 */
public final class CompletionCallback extends Lambda implements Function1 {
    public final int kind;

    public final Object primary;
    public final Object secondary;

    public CompletionCallback(Object primary, int kind, Object secondary) {
        // An arity of 1 matches the single Throwable argument that invoke receives.
        super(1);

        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    public final void handleCompletion(Throwable exc) {

        int kind = this.kind;

        Object secondaryValue = this.secondary;
        Object primaryValue = this.primary;


        switch (kind) {
            case 0:
                if (exc != null) {

                    // A CancellationException cancels the future, any other throwable is set as
                    // its exception, and null takes the Deferred's completed value.
                    boolean b = exc instanceof CancellationException;
                    if (b) {
                        Completer completer = (Completer) primaryValue;

                        // attempted is set before the future is touched, so it stays true even
                        // when the future is null or has already completed.
                        completer.attempted = true;
                        CompleterFuture future = completer.future;
                        int i = 0;
                        if ((future != null) && future.delegate.cancel(true)) {
                            i = 1;
                        }

                        // The three fields are cleared only when the delegate accepted the
                        // outcome; if it refused, they keep their references.
                        if (i != 0) {
                            completer.tag = null;
                            completer.future = null;
                            completer.cancellationFuture = null;
                        }
                    } else {
                        Completer completer = (Completer) primaryValue;
                        completer.attempted = true;

                        CompleterFuture future = completer.future;
                        int i = 0;
                        if (future != null && future.delegate.setException(exc)) {
                            i = 1;
                        }

                        if (i != 0) {
                            completer.tag = null;
                            completer.future = null;
                            completer.cancellationFuture = null;
                        }
                    }
                } else {

                    Completer completer = (Completer) primaryValue;

                    Deferred futureObject = (Deferred) secondaryValue;

                    // The completed value is read only on this null-exception path.
                    Object object = futureObject.getCompleted();

                    completer.attempted = true;
                    CompleterFuture completedFuture = completer.future;


                    boolean isFutureJobCompleted = completedFuture != null && completedFuture.delegate.set(object);

                    if (isFutureJobCompleted) {
                        completer.tag = null;
                        completer.future = null;
                        completer.cancellationFuture = null;
                    }
                }
                return;
            case 1:
                HandlerDispatcher dispatcher = (HandlerDispatcher) primaryValue;
                Runnable runnable = (Runnable) secondaryValue;

                dispatcher.handler.removeCallbacks(runnable);
                return;
            default:
                Resumable cancellableContinuationImpl = (Resumable) primaryValue;

                // The throwable is ignored here, and the stored secondary value is what is
                // resumed.
                cancellableContinuationImpl.resume(secondaryValue);

        }
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        // Every kind takes the same path; the branching happens inside handleCompletion.
        switch (kind) {
            case 0:
                handleCompletion((Throwable) obj);
                return unit;
            case 1:
                handleCompletion((Throwable) obj);
                return unit;
            default:
                handleCompletion((Throwable) obj);
                return unit;
        }
    }
}
