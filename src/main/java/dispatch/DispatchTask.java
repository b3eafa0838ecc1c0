/*
 * Bundles many unrelated deferred actions into one Runnable. The kind integer picks a branch, and
 * target holds the object that branch casts and acts on. Pairing a kind with the wrong target type
 * fails with ClassCastException only when the task runs. Some branches hand work on: kind 8
 * schedules a fresh kind 8 task for the same job, and kinds 6, 7 and the default post to executors
 * or controllers. Kinds 13 and 15 exist to throw on whatever thread runs them.
 */
package dispatch;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.internal.ads.hj1;
import com.google.android.gms.internal.ads.lo;
import com.google.android.gms.internal.ads.wi0;

import layout.LayoutInfo;

import auth.Account;

import collections.NoItems;

import app.messaging.OnlineState;
import app.messaging.Transaction;

import local.GarbageCollector;
import local.LocalDocuments;
import local.LocalStore;

import store.AdCallback;
import store.DocumentCache;
import store.IndexBackfiller;
import store.MigrationRunner;
import store.MutationQueue;
import store.OverlayCache;
import store.RowHandler;
import store.SqlPersistence;

import app.handlers.ActionDispatcher;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;

import tasks.Task;

import remote.ConnectivityTracker;
import remote.RemoteClient;
import remote.Stream;
import remote.StreamState;
import remote.StreamTask;

import async.TimerKind;

import jobs.ScheduledJob;

import ads.AdManager;
import ads.AdTask;
import ads.AdWrapper;
import ads.Controller;
import ads.LoadTask;

import messaging.PendingIntentWork;

import views.BundleOwner;
import views.ViewVisibility;

import logging.Logger;

import callbacks.Receiver;

import scheduling.Scheduler;

import lambdas.LambdaTask;

import executors.SerialExecutor;

import mutation.MutationBatch;

import streams.StreamCallback;

import sync.Monitor;

import prefs.StoredQueue;

import engine.EngineHolder;

import startup.StartupTask;

import replies.Reply;

import support.TransactionRunner;

import util.AsyncQueue;

import kotlin.jvm.internal.Intrinsics;

/** Runs one of several deferred actions, selected by {@link #kind}, on {@link #target}. */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kinds without their own case, such as 1 or anything above 23, reach the default branch
        // and need an AdWrapper target.
        switch (this.kind) {
            case 0:
                // Goes through the static helper because only BackPressDialog can reach Dialog's
                // super method.
                BackPressDialog.invokeSuperOnBackPressed((BackPressDialog) this.target);
                break;
            case 2:
                ArrayList transitioningViews = (ArrayList) this.target;
                Intrinsics.checkNotNullParameter(transitioningViews, "$transitioningViews");
                ViewVisibility.apply(4, transitioningViews);
                break;
            case 3:
                BundleOwner bundleOwner = (BundleOwner) this.target;
                bundleOwner.getClass();
                throw null;
            case 4:
                ProcessLifecycleOwner processOwner = (ProcessLifecycleOwner) this.target;
                Intrinsics.checkNotNullParameter(processOwner, "this$0");
                // ON_PAUSE needs resumedCounter at 0 and sets pauseSent. ON_STOP needs startedCounter
                // at 0 and pauseSent set, so ON_STOP cannot be sent before ON_PAUSE.
                if (processOwner.resumedCounter == 0) {
                    processOwner.pauseSent = true;
                    processOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (processOwner.startedCounter == 0 && processOwner.pauseSent) {
                    processOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    processOwner.stopSent = true;
                }
                break;
            case 5:
                Receiver receiver = (Receiver) this.target;
                Intrinsics.checkNotNullParameter(receiver, "$callback");
                // The callback receives a LayoutInfo built from the empty NoItems instance, never
                // null.
                receiver.accept(new LayoutInfo(NoItems.INSTANCE));
                break;
            case 6:
                Scheduler scheduler = (Scheduler) this.target;
                scheduler.getClass();
                // The scheduler's work is not done here: it is wrapped and later run on the
                // scheduler's serial executor.
                LambdaTask lambdaTask = new LambdaTask(4, scheduler);
                Object executor = scheduler.executor;
                ((SerialExecutor) executor).execute(lambdaTask);
                break;
            case 7:
                TransactionRunner holder = (TransactionRunner) this.target;
                RemoteClient client = holder.client;
                client.getClass();
                Transaction session = new Transaction(client.datastore);
                ((Task) holder.function.apply(session)).addOnCompleteListener(holder.queue.executor, new ActionDispatcher(holder, 7, session));
                break;
            case 8:
                ScheduledJob job = (ScheduledJob) this.target;
                IndexBackfiller backfiller = (IndexBackfiller) job.backfiller;
                backfiller.getClass();
                // The backfill runs inside one persistence transaction, whose result is the count
                // of documents written that is logged next.
                int written = ((Integer) backfiller.persistence.runTransaction("Backfill Indexes", new LambdaTask(15, backfiller))).intValue();
                Logger.log(1, "IndexBackfiller", "Documents written: %s", Integer.valueOf(written));
                long delay = IndexBackfiller.scheduleDelay;
                TimerKind timerKind = TimerKind.INDEX_BACKFILL;
                // Each run schedules the next kind 8 run after the fixed scheduleDelay, so the
                // backfill keeps repeating, and job.pending always holds the latest scheduled
                // handle.
                DispatchTask next = new DispatchTask(8, job);
                job.pending = ((AsyncQueue) job.queue).schedule(timerKind, delay, next);
                break;
            case 9:
                wi0 collectionJob = (wi0) this.target;
                LocalStore collector = (LocalStore) collectionJob.F;
                GarbageCollector gcTarget = (GarbageCollector) collectionJob.H;
                collector.getClass();
                // Garbage collection runs in its own transaction. D is set only after that call
                // returns, and only then is i() called.
                collector.persistence.runTransaction("Collect garbage", new ActionDispatcher(collector, 8, gcTarget));
                collectionJob.D = true;
                collectionJob.i();
                break;
            case 10:
                MigrationRunner runner = (MigrationRunner) this.target;
                runner.getClass();
                final Boolean[] found = {Boolean.FALSE};
                ((SqlPersistence) runner.persistence).query("SELECT migration_name FROM data_migrations").forEach(new RowHandler(3, found));
                // Overlays are rebuilt only when the row exists. Otherwise nothing further is
                // queried or deleted.
                if (found[0].booleanValue()) {
                    HashSet uids = new HashSet();
                    ((SqlPersistence) runner.persistence).query("SELECT DISTINCT uid FROM mutation_queues").forEach(new RowHandler(4, uids));
                    DocumentCache documentCache = ((SqlPersistence) runner.persistence).documentCache;
                    // For each user id that has a mutation queue, the keys from all of its batches
                    // are collected, and those documents are recalculated through LocalDocuments.
                    for (String uid : (HashSet<String>) uids) {
                        Account account = new Account(uid);
                        SqlPersistence persistence = (SqlPersistence) runner.persistence;
                        MutationQueue queue = persistence.mutationQueue(account, persistence.indexManager(account));
                        Set keys = new HashSet();
                        for (MutationBatch batch : queue.entries()) {
                            keys.addAll(batch.getKeys());
                        }
                        OverlayCache overlays = ((SqlPersistence) runner.persistence).overlayCache(account);
                        new LocalDocuments(documentCache, queue, overlays, ((SqlPersistence) runner.persistence).indexManager(account)).recalculate(documentCache.getAll(keys));
                    }
                    SqlPersistence sqlPersistence = (SqlPersistence) runner.persistence;
                    Object[] args = {"BUILD_OVERLAYS"};
                    // Runs only after every user is processed, so if an exception stops the loop,
                    // the BUILD_OVERLAYS row remains.
                    sqlPersistence.execute("DELETE FROM data_migrations WHERE migration_name = ?", args);
                    break;
                }
                break;
            case 11:
                StreamCallback streamCallback = (StreamCallback) this.target;
                Logger.log(1, ((Stream) streamCallback.stream).getClass().getSimpleName(), "(%x) Stream is open", Integer.valueOf(System.identityHashCode((Stream) streamCallback.stream)));
                Stream stream = (Stream) streamCallback.stream;
                // Opening resets the backoff. An idle task is scheduled only when none is pending,
                // so repeated opens do not stack idle timers.
                stream.state = StreamState.Open;
                stream.backoff.reset();
                if (stream.idleTask == null) {
                    stream.idleTask = stream.queue.schedule(stream.timerKind, Stream.idleTimeout, new StreamTask(stream, 1));
                    break;
                }
                break;
            case 12:
                ConnectivityTracker tracker = (ConnectivityTracker) this.target;
                // This task is the timeout firing, so its handle is cleared before the state
                // changes.
                tracker.timeoutTask = null;
                // Checks that the state is still UNKNOWN when the timeout fires, before the
                // tracker logs the issue and switches to OFFLINE.
                hj1.u("Timer should be canceled if we transitioned to a different state.", tracker.state == OnlineState.UNKNOWN);
                tracker.logIssue(String.format(Locale.ENGLISH, "Backend didn't respond within %d seconds\n", 10));
                tracker.setState(OnlineState.OFFLINE);
                break;
            case 13:
                Throwable throwable = (Throwable) this.target;
                // An out-of-memory error is rethrown as a new OutOfMemoryError with the original
                // as its cause, which keeps it an Error. Any other throwable is wrapped in a
                // RuntimeException.
                if (throwable instanceof OutOfMemoryError) {
                    OutOfMemoryError outOfMemoryError = new OutOfMemoryError("Firestore (25.1.1) ran out of memory. Check your queries to make sure they are not loading an excessive amount of data.");
                    outOfMemoryError.initCause(throwable);
                    throw outOfMemoryError;
                }
                throw new RuntimeException("Internal error in Cloud Firestore (25.1.1).", throwable);
            case 14:
                lo loTask = (lo) this.target;
                ((AsyncQueue) loTask.H).verifyOnQueue();
                if (((ScheduledFuture) loTask.G) != null) {
                    loTask.m();
                    ((Runnable) loTask.F).run();
                }
                break;
            case 15:
                RuntimeException runtimeException = (RuntimeException) this.target;
                // Rethrows the stored exception on whichever thread runs this task.
                throw runtimeException;
            case 16:
                Monitor monitor = (Monitor) this.target;
                monitor.update(false);
                break;
            case 17:
                StoredQueue storedQueue = (StoredQueue) this.target;
                // Holding the deque's lock while the string is built saves one consistent snapshot
                // of the items.
                synchronized (((ArrayDeque) storedQueue.items)) {
                    SharedPreferences.Editor editor = ((SharedPreferences) storedQueue.preferences).edit();
                    String prefKey = storedQueue.key;
                    StringBuilder builder = new StringBuilder();
                    Iterator iterator = ((ArrayDeque) storedQueue.items).iterator();
                    while (iterator.hasNext()) {
                        builder.append((String) iterator.next());
                        // Every item is followed by the separator, including the last. For
                        // example, items a and b with separator "," give "a,b,".
                        builder.append(storedQueue.separator);
                    }
                    // commit() writes synchronously, unlike apply(), so the value is stored before
                    // the lock is released.
                    editor.putString(prefKey, builder.toString()).commit();
                }
                break;
            case 18:
                PendingIntentWork work = (PendingIntentWork) this.target;
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + work.intent.getAction() + " finishing.");
                // Completing with null after the warning releases anything waiting on this work.
                work.completion.complete(null);
                break;
            case 19:
                ((FlutterJNI) ((EngineHolder) ((StartupTask) this.target).holder).jni).prefetchDefaultFontManager();
                break;
            case 20:
                ((io.flutter.plugin.platform.p_2) this.target).g(false);
                break;
            case 21:
                ((Reply) this.target).send(null);
                break;
            case 22:
                Controller controller = (Controller) this.target;
                AdCallback adCallback = controller.callback;
                // Cancels the callback only if one exists and is active. pending is cleared in
                // either case.
                if (adCallback != null && adCallback.isActive()) {
                    controller.callback.cancel();
                }
                controller.pending = null;
                break;
            case 23:
                ((LoadTask) this.target).start();
                break;
            default:
                AdManager manager = ((AdWrapper) this.target).manager;
                ((Controller) manager.controller).post(new AdTask(12, manager));
                break;
        }
    }
}
