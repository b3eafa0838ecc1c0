/*
 * Dispatches callback work by pairing two objects with an int kind: each instance stores primary,
 * kind and secondary, and each interface method casts the two objects to the types its branch
 * expects. apply registers listeners or queues queries on a Client, turns a cursor row into a
 * NamedQuery, or filters documents. onComplete finishes a transaction by committing its mutations
 * and relays task outcomes to platform MethodResult objects, while then, get and execute handle
 * aggregation results, garbage collection, bundle and batch bookkeeping, and event cleanup. Kind 7
 * creates a second instance with kind 6, so one transaction passes through both branches in that
 * order.
 */
package app.handlers;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;
import android.util.SparseArray;

import app.dispatch.DispatchCallback;
import app.messaging.Client;
import app.messaging.CoreQuery;
import app.messaging.Subscriber;
import app.messaging.SubscriberTask;
import app.messaging.Transaction;

import bundle.BundleInfo;
import bundle.BundledQuery;
import bundle.NamedQuery;

import bundleproto.BundledQueryProto;
import bundleproto.LimitType;

import clientops.ClientTask;

import collections.VersionMap;

import com.google.android.gms.internal.ads.c4_2;
import com.google.android.gms.internal.ads.hj1;
import com.google.protobuf.b0_2;
import com.google.protobuf.o0;

import continuations.SwitchContinuation;

import database.PluginDatabaseException;

import dbcore.DatabaseError;
import dbcore.DatabaseFailure;

import errors.ErrorDetails;

import events.Event;
import events.EventConsumer;

import execution.ExecutorTask;

import firestoreproto.StructuredQueryProto;

import helpers.TaskHelpers;

import intents.IntentProcessor;
import intents.PendingRequests;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import jobs.Job;

import listeners.ListenerHandle;

import logging.Logger;

import local.AdCallback;
import local.CollectionResult;
import local.GarbageCollector;
import local.GarbageCollectorDelegate;
import local.LocalDocuments;
import local.LocalStore;
import local.SequenceBuffer;
import local.SequenceCollector;

import mapping.ResultMapper;

import marshal.ProtoMarshaller;

import metrics.DropReason;

import model.CollectionRoot;
import model.Document;
import model.Version;

import mutation.Mutation;
import mutation.MutationBatch;
import mutation.MutationResult;
import mutation.ReadCheckMutation;

import persistence.EventStore;

import platform.EventSink;
import platform.MethodCall;
import platform.MethodResult;

import plugins.MessagingPlugin;

import proto.AggregateResponse;
import proto.CommitRequest;
import proto.CommitResponse;
import proto.ServiceSupport;
import proto.Value;
import proto.Write;

import references.AtomicSource;

import remote.CallProvider;
import remote.Datastore;
import remote.RemoteConnection;
import remote.RemoteSerializer;

import results.Subscription;

import review.InAppReviewPlugin;

import reviewdata.ReviewFlowInfo;

import rpc.Channel;
import rpc.MethodBuilder;
import rpc.MethodDescriptor;
import rpc.MethodType;

import runners.JobRunnable;
import runners.ReferenceSource;

import scheduling.DroppedEvent;
import scheduling.Uploader;

import serialization.LocalSerializer;

import states.StateCheck;

import store.DocumentCache;
import store.QueryRequest;
import store.RegistrationHandle;
import store.ResultSnapshot;
import store.ResultSource;
import store.StatusCode;
import store.StoreException;

import support.TransactionRunner;

import sync.CriticalSection;

import tasks.CompleteListener;
import tasks.Continuation;
import tasks.FailureListener;
import tasks.Task;
import tasks.TaskSource;

import time.Timestamp;

import util.DirectExecutors;
import util.Function;
import util.QueueExecutor;
import util.Supplier;

/**
 * The same instance can be passed as any of the implemented interfaces, but only the method whose
 * switch contains its kind reads primary and secondary as the expected types; a kind and interface
 * that do not match fail with ClassCastException. accept, onFailure and runAsync do not read kind
 * at all.
 */
public final class ActionDispatcher implements CriticalSection, EventConsumer, Continuation, CompleteListener, Supplier, FailureListener, Function {
    public final Object primary;
    /**
     * Selects the branch in apply, onComplete, execute, get and then; an unmatched value falls
     * through to each method's default branch.
     */
    public final int kind;
    public final Object secondary;

    /**
     * Argument order puts kind between the two objects, as in new ActionDispatcher(backend2, 6,
     * task) inside onComplete.
     */
    public ActionDispatcher(Object primary, int kind, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Every mode runs the job on the executor in secondary.
     * Primary must be an AtomicSource.
     */
    public void runAsync(Job task) {
        ReferenceSource holder = (ReferenceSource) this.primary;
        // Secondary is cast to ScheduledExecutorService, although only Executor.execute is used,
        // so the job runs on that executor's threads and not on the caller's.
        Executor executor = (ScheduledExecutorService) this.secondary;

        AtomicSource options = (AtomicSource) holder;

        int code = options.mode;

        switch (code) {
            case 0:
                executor.execute(new JobRunnable(task, null, 1));
                break;
            default:
                executor.execute(new JobRunnable(task, null, 1));
                break;
        }
    }

    @Override
    public Object apply(Object input) {
        int kind = this.kind;

        Object secondaryValue = this.secondary;
        Object primaryValue = this.primary;

        // Kinds 0 and 1 take a Client as input and return a registration or a Task, kind 2 maps a
        // cursor row to a NamedQuery, and any other kind treats the input as a Document and
        // returns a Boolean.
        switch (kind) {
            case 0:
                Subscriber subscriber = (Subscriber) primaryValue;
                Activity activity = (Activity) secondaryValue;
                Client client = (Client) input;

                // ensureStarted comes before any use of client.worker, both here and in kind 1.
                client.ensureStarted();


                SubscriberTask listener =
                        new SubscriberTask(
                                client,
                                subscriber,
                                0);


                // The listener is only enqueued, so the registration below is returned before the
                // queued SubscriberTask has run.
                client.worker.enqueue(listener);


                RegistrationHandle registration =
                        new RegistrationHandle(
                                subscriber,
                                client);

                // The same handle is tied to the activity and also returned, so the caller can
                // remove the listener itself as well.
                TaskHelpers.bindToActivity(activity,
                        registration);


                return registration;
            case 1:
                QueryRequest request = (QueryRequest) primaryValue;
                Function callback = (Function) secondaryValue;
                Client queryClient = (Client) input;


                queryClient.ensureStarted();

                // Work for kind 1 runs on the worker's executor and not on the calling thread.
                QueueExecutor queue = queryClient.worker.executor;


                ClientTask task =
                        new ClientTask(
                                queryClient,
                                request,
                                callback,
                                2);

                TaskSource taskSource =
                        new TaskSource();

                // taskSource is handed to the ExecutorTask and nothing else in this branch
                // completes it, so the returned task's outcome depends on that queued work.
                queue.execute(
                        new ExecutorTask(
                                task,
                                queue,
                                taskSource,
                                8));


                return taskSource.task;
            case 2:
                AdCallback adCallback = (AdCallback) primaryValue;
                String cursorId = (String) secondaryValue;

                Cursor cursor = (Cursor) input;


                // getClass() calls in this class are used only as null checks: they throw
                // NullPointerException when the reference is null and their result is discarded.
                adCallback.getClass();
                NamedQuery namedQuery = null;

                // A null cursor skips parsing and returns null; otherwise column 2 holds the
                // serialized BundledQueryProto and columns 0 and 1 together form the Timestamp
                // used as the read version.
                if (cursor != null) {
                    try {
                        BundledQueryProto proto = BundledQueryProto.parseFrom(cursor.getBlob(2));

                        LocalSerializer holder = adCallback.serializerSource;

                        holder.getClass();

                        // A FIRST limit type gives kind 1 and any other limit type keeps the
                        // default of 2; for example, a proto with limit type LAST is wrapped as
                        // BundledQuery(query, 2).
                        int kind1 = 2;

                        if (proto.getLimitType().equals(LimitType.FIRST)) {
                            kind1 = 1;
                        }

                        RemoteSerializer queries = holder.remoteSerializer;

                        String queryId = proto.getParent();

                        StructuredQueryProto parts = proto.getStructuredQuery();

                        queries.getClass();


                        // decodeQuery is static, so the queries instance only serves the null
                        // check above.
                        CoreQuery query = RemoteSerializer.decodeQuery(queryId, parts);

                        BundledQuery wrapped = new BundledQuery(query, kind1);

                        Version version = new Version(new Timestamp(cursor.getLong(0), cursor.getInt(1)));

                        // The NamedQuery takes its name from secondary, not from the row.
                        namedQuery = new NamedQuery(cursorId, wrapped, version);
                    } catch (o0 parseError) {
                        hj1.r("NamedQuery failed to parse: %s", parseError);


                        throw null;
                    }
                }
                return namedQuery;
            default:
                CoreQuery filter = (CoreQuery) primaryValue;

                Set keys = (Set) secondaryValue;

                Document doc = (Document) input;

                // Returns true when the filter matches the document or its key is in the set; for
                // example, a document the filter rejects but whose key is in keys still yields
                // true.
                if (!filter.matches(doc) && !keys.contains(doc.key)) {
                    return false;
                }

                return true;
        }
    }


    @Override
    public void onComplete(Task task) {

        int kind = this.kind;

        Object primaryValue = this.primary;

        String fallbackMessage = null;

        // The kind 7 branch commits and then attaches a kind 6 instance, so a transaction goes
        // through kind 7 first and kind 6 afterwards.
        switch (kind) {
            case 6:
                TransactionRunner backend =
                        (TransactionRunner) primaryValue;

                Task remoteTriggerTask =
                        (Task) this.secondary;

                backend.getClass();

                // On success the completion receives the result of the task held in secondary, not
                // of the task passed in; kind 7 stores its own incoming task there, so the value
                // reported is that task's result.
                if (task.isSuccessful()) {
                    backend.completion.setResult(remoteTriggerTask.getResult());
                } else {
                    backend.handleFailure(task);
                }
                return;
            case 7:
                TransactionRunner backend2 =
                        (TransactionRunner) primaryValue;

                Transaction transaction =
                        (Transaction) this.secondary;

                backend2.getClass();

                // A failed incoming task goes straight to handleFailure and no commit is
                // attempted.
                if (!task.isSuccessful()) {
                    backend2.handleFailure(task);
                } else {
                    hj1.u(
                            "A transaction object cannot be used after its update callback has been invoked.",
                            !transaction.committed);

                    // A recorded error ends the transaction with a failed task and the mutations
                    // are never sent.
                    StoreException error = transaction.lastError;

                    Task result;

                    if (error != null) {
                        result = TaskHelpers.forException(error);
                    } else {
                        // Every document that was read but not written gets a ReadCheckMutation
                        // carrying its precondition; for example, reads of {a, b} with one write
                        // to b append one check for a.
                        HashSet<CollectionRoot> readVersions =
                                new HashSet(transaction.readVersions.keySet());

                        for (Mutation mutation : transaction.mutations) {
                            readVersions.remove(mutation.key);
                        }

                        for (CollectionRoot collectionRoot : readVersions) {
                            transaction.mutations.add(
                                    new ReadCheckMutation(
                                            collectionRoot,
                                            transaction.precondition(collectionRoot)));
                        }

                        // committed is set before the request is built, so a transaction reaching
                        // this branch again fails the committed check above.
                        transaction.committed = true;

                        Datastore datastore =
                                transaction.datastore;

                        final ArrayList<Mutation> mutations =
                                transaction.mutations;


                        datastore.getClass();

                        // The request carries the database name, then one Write per mutation in
                        // list order, with the appended read checks last.
                        b0_2 commitMutations =
                                CommitRequest.newBuilder();

                        String commitDatabaseName =
                                datastore.serializer.databaseName;

                        commitMutations.g();


                        CommitRequest.setDatabase(
                                (CommitRequest) commitMutations.D,
                                commitDatabaseName);


                        for (Mutation mutation : mutations) {
                            Write mutationProto =
                                    datastore.serializer.encodeMutation(mutation);

                            commitMutations.g();
                            CommitRequest.addWrite(
                                    (CommitRequest) commitMutations.D,
                                    mutationProto);
                        }


                        final RemoteConnection connection =
                                datastore.connection;

                        // Lazily build the Commit method descriptor once, with double-checked locking
                        MethodDescriptor commitMethod =
                                ServiceSupport.commitMethod;

                        if (commitMethod == null) {
                            synchronized (ServiceSupport.class) {
                                commitMethod =
                                        ServiceSupport.commitMethod;

                                if (commitMethod == null) {

                                    MethodBuilder builder =
                                            MethodDescriptor.newBuilder();

                                    // Commit is built as a unary call whose request and response
                                    // are marshalled from the default CommitRequest and
                                    // CommitResponse instances.
                                    builder.type = MethodType.UNARY;

                                    builder.fullMethodName =
                                            MethodDescriptor.fullName(
                                                    "google.firestore.v1.Firestore",
                                                    "Commit");

                                    builder.enabled = true;

                                    CommitRequest requestInstance =
                                            CommitRequest.getDefaultInstance();

                                    builder.requestMarshaller =
                                            new ProtoMarshaller(requestInstance);

                                    CommitResponse responseInstance =
                                            CommitResponse.getDefaultInstance();

                                    builder.responseMarshaller =
                                            new ProtoMarshaller(responseInstance);


                                    commitMethod = builder.build();

                                    // The shared field is written only inside the lock and after
                                    // build(), and a second thread that entered the lock finds it
                                    // set and reuses the same descriptor.
                                    ServiceSupport.commitMethod = commitMethod;
                                }
                            }
                        }

                        CommitRequest request = (CommitRequest) commitMutations.e();

                        connection.getClass();

                        TaskSource tcs =
                                new TaskSource();

                        // The call's completion listener runs on the connection's async queue, and
                        // the outcome reaches tcs through the DispatchCallback.
                        connection.callFactory.createCall(commitMethod).addOnCompleteListener(
                                connection.asyncQueue.executor,
                                new DispatchCallback(
                                        connection,
                                        tcs,
                                        request,
                                        10));

                        // The call outcome is first continued on the datastore worker executor and
                        // then mapped on the immediate executor; result is the Task that both
                        // branches hand to the kind 6 step.
                        result = tcs.task.continueWithTask(datastore.worker.executor, new SwitchContinuation(16, datastore)).continueWith(DirectExecutors.IMMEDIATE, new ResultMapper(24));
                    }

                    // The follow-up runs on the runner's queue executor with the incoming task as
                    // secondary, so kind 6 later completes the transaction with that task's
                    // result.
                    result.addOnCompleteListener(
                            backend2.queue.executor,
                            new ActionDispatcher(
                                    backend2,
                                    6,
                                    task));
                }

                return;
            case 14:
                IntentProcessor processor =
                        (IntentProcessor) primaryValue;

                Intent intent =
                        (Intent) this.secondary;

                // Kind 14 only forwards the stored intent to the processor and ignores the task.
                processor.handleIntent(intent);
                return;
            case 16:
                InAppReviewPlugin plugin =
                        (InAppReviewPlugin) primaryValue;

                MethodResult result =
                        (MethodResult) this.secondary;

                plugin.getClass();

                Boolean onCompleteSuccess =
                        Boolean.TRUE;

                // The review info is stored only on success; both outcomes call success on the
                // result, with TRUE or FALSE, and error is never called here.
                if (task.isSuccessful()) {
                    Log.i(
                            "InAppReviewPlugin",
                            "onComplete: Successfully requested review flow");

                    plugin.reviewInfo = (ReviewFlowInfo) task.getResult();
                } else {
                    Log.w("InAppReviewPlugin", "onComplete: Unsuccessfully requested review flow");
                    onCompleteSuccess = Boolean.FALSE;
                }

                result.success(onCompleteSuccess);
                return;
            case 17:
                MethodResult result2 =
                        (MethodResult) primaryValue;

                MethodCall call =
                        (MethodCall) this.secondary;



                // Failures are turned into PluginDatabaseException in three ways: one is used as
                // it is, a DatabaseFailure is converted through DatabaseError, and any other
                // throwable is logged with the method name and wrapped by message, with a null
                // exception giving fromMessage(null).
                if (task.isSuccessful()) {
                    result2.success(task.getResult());
                } else {
                    Throwable error = task.getException();

                    PluginDatabaseException firebaseDatabaseException;

                    if (error instanceof PluginDatabaseException) {
                        firebaseDatabaseException = (PluginDatabaseException) error;
                    } else if (error instanceof DatabaseFailure) {
                        DatabaseFailure failure = (DatabaseFailure) error;

                        firebaseDatabaseException = PluginDatabaseException.fromError(DatabaseError.fromException(failure));
                    } else {
                        Log.e(
                                "firebase_database",
                                "An unknown error occurred handling native method call " + call.method,
                                error);

                        if (error == null) {
                            firebaseDatabaseException = PluginDatabaseException.fromMessage(null);
                        } else {

                            firebaseDatabaseException = PluginDatabaseException.fromMessage(error.getMessage());
                        }
                    }

                    // The platform error takes its code, message and details from the converted
                    // exception, so every failure path ends in this one call.
                    result2.error(firebaseDatabaseException.errorCode,
                            firebaseDatabaseException.errorMessage,
                            firebaseDatabaseException.details);
                }

                return;
            default:
                MessagingPlugin common =
                        (MessagingPlugin) primaryValue;

                MethodResult result3 =
                        (MethodResult) this.secondary;


                common.getClass();


                if (task.isSuccessful()) {
                    result3.success(task.getResult());
                } else {
                    Throwable reason = task.getException();

                    String errorMessage = null;

                    if (reason != null) {
                        errorMessage = reason.getMessage();
                    }

                    // The error map always has code "unknown". Its message falls back to a fixed
                    // text when there is no exception, while the message argument stays null in that
                    // case.
                    Map<Object, String> map =
                            new HashMap<>();

                    map.put("code", "unknown");

                    if (reason != null) {
                        fallbackMessage = reason.getMessage();
                    } else {
                        fallbackMessage = "An unknown error has occurred.";
                    }

                    map.put("message", fallbackMessage);

                    // The message argument is the exception's message and may be null, while the
                    // map's message entry always holds text.
                    result3.error(
                            "firebase_messaging",
                            errorMessage,
                            map);
                }

                return;
        }
    }

    @Override
    public void accept(Event event) {
        EventConsumer first =
                (EventConsumer) this.primary;

        EventConsumer second =
                (EventConsumer) this.secondary;

        // Consumers are called in order, first then second, and an exception thrown by the first
        // prevents the second from seeing the event.
        first.accept(event);

        second.accept(event);
    }


    @Override
    public Object execute() {
        int kind = this.kind;
        Object secondaryValue = this.secondary;
        Object primaryValue = this.primary;


        // Both branches return null; execute runs for its side effects on the stores.
        switch (kind) {
            case 1:
                Uploader batch =
                        (Uploader) primaryValue;

                Iterable artifacts =
                        (Iterable) secondaryValue;


                EventStore artifactDao =
                        batch.eventStore;

                artifactDao.getClass();


                // An empty iterable compiles no statement, so deletion happens only when there is
                // at least one id.
                if (artifacts.iterator().hasNext()) {

                    String artifactIds =
                            EventStore.toIdList(artifacts);

                    String deleteBatchQuery = "DELETE FROM events WHERE _id in ";

                    String query =
                            deleteBatchQuery + artifactIds;

                    // All listed events are removed by a single DELETE whose in-list comes from
                    // EventStore.toIdList.
                    artifactDao.getDatabase().compileStatement(query).execute();
                }

                return null;
            default:
                Uploader batch2 =
                        (Uploader) primaryValue;

                Map<String, Integer> stringIntegerMap =
                        (Map<String, Integer>) secondaryValue;


                batch2.getClass();


                // Each entry records one DroppedEvent with the count taken from the value and the
                // reason fixed; for example, {"t": 3} records DroppedEvent(3, "t",
                // INVALID_PAYLOD), and a null value fails when it is unboxed to long.
                for (Map.Entry<String, Integer> entry : stringIntegerMap.entrySet()) {
                    long count =
                            entry.getValue();

                    DropReason reason =
                            DropReason.INVALID_PAYLOD;


                    String transportName =
                            entry.getKey();

                    EventStore metricsDao =
                            batch2.metricsStore;

                    metricsDao.getClass();

                    DroppedEvent droppedEvent =
                            new DroppedEvent(count, transportName, reason);

                    metricsDao.record(droppedEvent);
                }

                return null;
        }
    }


    @Override
    public Object get() {
        int kind = this.kind;

        Object secondaryValue = this.secondary;

        Object primaryValue = this.primary;

        boolean matched = false;


        switch (kind) {
            case 8:
                LocalStore localStore =
                        (LocalStore) primaryValue;

                GarbageCollector trigger =
                        (GarbageCollector) secondaryValue;


                SparseArray activeTargets =
                        localStore.activeTargets;


                c4_2 triggerConfig =
                        trigger.params;

                long triggerConstant =
                        triggerConfig.b;

                // A value of -1 disables collection entirely, and the same value is then used as
                // the byte threshold the cache size must reach.
                if (triggerConstant == -1) {
                    Logger.log(1, "LruGarbageCollector", "Garbage collection skipped; disabled");
                    return new CollectionResult();
                }

                GarbageCollectorDelegate garbageCollector =
                        trigger.delegate;

                long fileSize =
                        garbageCollector.getByteSize();

                if (fileSize < triggerConfig.b) {
                    Logger.log(1, "LruGarbageCollector", "Garbage collection skipped; Cache size " + fileSize + " is lower than threshold " + triggerConfig.b);
                    return new CollectionResult();
                }

                long start = System.currentTimeMillis();

                float percentile = triggerConfig.a;


                long sequenceCount = garbageCollector.getSequenceNumberCount();
                // The collection count is a percentage of all sequence numbers, truncated to int;
                // for example, a percentile of 10 with 5000 sequence numbers gives 500, which is
                // lowered to the cap if the cap is smaller.
                float percentileFraction = (percentile / 100.0f) * ((float) sequenceCount);
                int desiredCount = (int) percentileFraction;

                if (desiredCount > triggerConfig.c) {
                    Logger.log(1, "LruGarbageCollector", "Capping sequence numbers to collect down to the maximum of " + triggerConfig.c + " from " + desiredCount);
                    desiredCount = triggerConfig.c;
                }

                long countedAt = System.currentTimeMillis();

                long lastSequenceNumber = -1;

                // With a count of zero the cutoff stays -1 and is still passed to both removal
                // calls below.
                if (desiredCount != 0) {
                    // The buffer is sized to the desired count and fed first from targets and then
                    // from orphaned documents; the head of its queue becomes the cutoff sequence
                    // number.
                    SequenceBuffer helper = new SequenceBuffer(desiredCount);

                    SequenceCollector callback1 = new SequenceCollector(helper, 0);
                    garbageCollector.forEachTarget(callback1);

                    SequenceCollector callback2 = new SequenceCollector(helper, 1);

                    garbageCollector.forEachOrphanedDocument(callback2);

                    lastSequenceNumber = helper.queue.peek();
                }

                long determinedAt = System.currentTimeMillis();
                // Targets are removed before orphaned documents, and the timestamps around each
                // step feed only the debug log.
                final int numRemoved = garbageCollector.removeTargets(lastSequenceNumber, activeTargets);
                long targetsRemovedAt = System.currentTimeMillis();
                final int totalGarbageCollected = garbageCollector.removeOrphanedDocuments(lastSequenceNumber);
                long documentsRemovedAt = System.currentTimeMillis();
                if (Logger.isDebugEnabled()) {
                    String formatted = String.format(Locale.ROOT, "LRU Garbage Collection:\n", new Object[0]) + String.format(Locale.ROOT, "\tCounted targets in %dms\n", Long.valueOf(countedAt - start)) + String.format(Locale.ROOT, "\tDetermined least recently used %d sequence numbers in %dms\n", Integer.valueOf(desiredCount), Long.valueOf(determinedAt - countedAt)) + String.format(Locale.ROOT, "\tRemoved %d targets in %dms\n", Integer.valueOf(numRemoved), Long.valueOf(targetsRemovedAt - determinedAt)) + String.format(Locale.ROOT, "\tRemoved %d documents in %dms\n", Integer.valueOf(totalGarbageCollected), Long.valueOf(documentsRemovedAt - targetsRemovedAt)) + String.format(Locale.ROOT, "Total Duration: %dms", Long.valueOf(documentsRemovedAt - start));
                    Logger.log(1, "LruGarbageCollector", formatted);
                }
                // Every path returns an empty CollectionResult, so the removal counts reach only
                // the log.
                return new CollectionResult();

            case 9:
                LocalStore localStore2 =
                        (LocalStore) primaryValue;

                BundleInfo bundle =
                        (BundleInfo) secondaryValue;


                localStore2.getClass();

                String bundleId =
                        bundle.id;

                BundleInfo cachedBundle =
                        localStore2.bundleCache.getBundleInfo(bundleId);

                // True only when a cached bundle exists with a version at least that of the
                // incoming one; for example, cached 5 against incoming 5 gives true, and no cached
                // bundle gives false.
                if (cachedBundle != null && cachedBundle.version.compareTo(bundle.version) >= 0) {
                    matched = true;
                }

                return Boolean.valueOf(matched);
            case 10:
                LocalStore localStore3 =
                        (LocalStore) primaryValue;

                String entryName =
                        (String) secondaryValue;

                // Kind 10 returns whatever the bundle cache holds under that name, without further
                // checks.
                return localStore3.bundleCache.getEntry(entryName);
            default:
                LocalStore localStore4 =
                        (LocalStore) primaryValue;

                Subscription p = (Subscription) secondaryValue;


                localStore4.getClass();

                MutationBatch batch =
                        p.batch;

                // The batch is acknowledged together with its stream token before any document is
                // updated.
                localStore4.mutationQueue.acknowledge(
                        batch,
                        p.streamToken);


                MutationBatch batch2 =
                        p.batch;

                Set<CollectionRoot> documentKeys2 =
                        batch2.getKeys();

                for (final CollectionRoot documentKey : documentKeys2) {
                    DocumentCache localDocumentsView =
                            localStore4.documentsView;

                    Document existingDoc =
                            localDocumentsView.getDocument(documentKey);

                    VersionMap docVersions =
                            p.docVersions;

                    Version docVersion =
                            docVersions.get(documentKey);

                    hj1.u(
                            "docVersions should contain every doc in the write.",
                            docVersion != null);

                    // Mutations are applied only when the cached document is older than the
                    // acknowledged version; for example, version 3 against docVersion 5 applies
                    // them, and 5 against 5 skips the document.
                    int i4 = existingDoc.version.compareTo(docVersion);
                    if (i4 < 0) {
                        List mutations =
                                batch2.mutations;

                        int baseMutations =
                                mutations.size();

                        List results =
                                (List) p.results;

                        int baseResults =
                                results.size();


                        String mismatchFormat =
                                "Mismatch between mutations length (%d) and results length (%d)";

                        boolean hasBase =
                                baseResults == baseMutations;

                        // Mutations and results are read by the same index, so the two lists must
                        // have the same length.
                        hj1.u(mismatchFormat,
                                hasBase,
                                Integer.valueOf(baseMutations),
                                Integer.valueOf(baseResults));


                        for (int i5 = 0; i5 < baseMutations; i5++) {
                            Mutation mutation =
                                    (Mutation) mutations.get(i5);

                            boolean mutationDocEqualsIterable =
                                    mutation.key.equals(existingDoc.key);

                            // Only mutations for this document's key are applied, each with the
                            // result at its own index.
                            if (mutationDocEqualsIterable) {
                                MutationResult result =
                                        (MutationResult) results.get(i5);
                                mutation.apply(existingDoc, result);
                            }
                        }

                        Document updatedDoc =
                                existingDoc;

                        boolean hasLocalMutations =
                                StateCheck.equalsOrdinal(updatedDoc.state, 1);
                        // A document whose state ordinal is 1 is not saved; any other state is
                        // written with the commit version as read time.
                        if (!hasLocalMutations) {
                            Version readTime =
                                    p.commitVersion;
                            localDocumentsView.saveDocument(existingDoc, readTime);
                        }
                    }
                }

                MutationBatch batch1 =
                        p.batch;


                // The batch leaves the mutation queue, the queue is checked, and then its id is
                // released in the batch store.
                localStore4.mutationQueue.remove(batch1);
                localStore4.mutationQueue.checkConsistency();

                MutationBatch batch3 =
                        p.batch;

                int batchId =
                        batch3.batchId;

                localStore4.batchStore.release(batchId);

                LocalDocuments localDocuments =
                        localStore4.localDocuments;


                int i6 = 0;
                Set result6 =
                        new HashSet<>();

                int size3 =
                        ((List) p.results).size();

                // Collect keys of the mutations whose results carry transform values
                while (i6 < size3) {

                    MutationResult mutationResult =
                            (MutationResult) ((List) p.results).get(i6);

                    boolean isEmpty = mutationResult.transformResults.isEmpty();

                    if (!isEmpty) {

                        MutationBatch currentBatch =
                                p.batch;

                        Mutation mutation =
                                currentBatch.mutations.get(i6);

                        // For example, results [no transforms, transforms] add only the key of
                        // mutation 1.
                        result6.add(mutation.key);
                    }

                    i6++;
                }


                // Only documents touched by transforms are recalculated, from their remote copies.
                localDocuments.recalculate(localDocuments.remoteDocuments.getAll(result6));


                MutationBatch batch4 =
                        p.batch;

                // Returns the local view of every key in the batch, including keys skipped above.
                return localStore4.localDocuments.getDocuments(batch4.getKeys());
        }
    }

    @Override
    public Object then(Task task) throws Exception {

        switch (this.kind) {
            case 5:
                ResultSource source =
                        (ResultSource) this.primary;

                TaskSource taskSource =
                        (TaskSource) this.secondary;

                source.getClass();


                // A successful Map result is wrapped with its source into a ResultSnapshot, and a
                // failure passes the exception on; the continuation itself returns null.
                if (task.isSuccessful()) {
                    taskSource.setResult(
                            new ResultSnapshot(
                                    source,
                                    (Map) task.getResult()));
                } else {
                    taskSource.setException(task.getException());
                }

                return null;
            case 12:
                Datastore datastore =
                        (Datastore) this.primary;

                HashMap map =
                        (HashMap) this.secondary;

                datastore.getClass();
                if (!task.isSuccessful()) {

                    if (task.getException() instanceof StoreException) {
                        StoreException e =
                                (StoreException) task.getException();

                        StatusCode code =
                                StatusCode.UNAUTHENTICATED;

                        StatusCode statusCode =
                                e.code;

                        // On UNAUTHENTICATED both the auth and app-check providers have
                        // invalidateToken called, then the same exception is rethrown, as are all
                        // other failures.
                        if (statusCode == code) {
                            RemoteConnection remoteDataStore =
                                    datastore.connection;

                            remoteDataStore.authProvider.invalidateToken();

                            remoteDataStore.appCheckProvider.invalidateToken();
                        }
                    }

                    throw task.getException();
                }


                HashMap<String, Value> hashMap2 =
                        new HashMap<>();

                AggregateResponse response =
                        (AggregateResponse) task.getResult();

                // Each aggregation field is renamed through the alias map; for example, map {"a0":
                // "total"} and field a0 give {"total": value}.
                for (Map.Entry entry : (Set<Map.Entry>) response.getAggregation().getFieldsMap().entrySet()) {
                    Object key =
                            entry.getKey();

                    boolean containsKey =
                            map.containsKey(key);

                    Object reportedKey =
                            entry.getKey();

                    String format = "%s not present in aliasMap";

                    hj1.u(format,
                            containsKey,
                            reportedKey);

                    Object key1 =
                            entry.getKey();

                    String newKey =
                            (String) map.get(key1);

                    Value value =
                            (Value) entry.getValue();

                    hashMap2.put(newKey, value);
                }


                return hashMap2;
            case 13:
                CallProvider callProvider =
                        (CallProvider) this.primary;

                MethodDescriptor method =
                        (MethodDescriptor) this.secondary;


                callProvider.getClass();


                Channel channel =
                        (Channel) task.getResult();

                // Returns an already completed task that wraps a new call on the channel, built
                // with the provider's call options.
                return TaskHelpers.forResult(channel.newCall(method, callProvider.callOptions));
            default:
                PendingRequests endpoint =
                        (PendingRequests) this.primary;

                String key =
                        (String) this.secondary;

                // The key is removed under the lock on the PendingRequests instance, and the
                // incoming task is returned unchanged so the chain keeps its outcome.
                synchronized (endpoint) {
                    endpoint.requests.remove(key);
                    return task;
                }
        }
    }


    @Override
    public void onFailure(Exception e2) {
        ListenerHandle listenerHandle =
                (ListenerHandle) this.primary;

        EventSink eventSink =
                (EventSink) this.secondary;

        listenerHandle.getClass();
        // The error is sent to the sink before the handle is disposed, with details built from the
        // same exception.
        eventSink.error("firebase_firestore", e2.getMessage(), ErrorDetails.fromException(e2));

        listenerHandle.dispose();
    }


}
