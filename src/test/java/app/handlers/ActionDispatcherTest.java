package app.handlers;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import app.messaging.Client;
import app.messaging.CoreQuery;
import app.messaging.Subscriber;
import app.messaging.Transaction;
import bundle.BundleInfo;
import bundle.NamedQuery;
import bundleproto.BundledQueryProto;
import bundleproto.LimitType;
import com.google.android.gms.internal.ads.c4_2;
import com.google.protobuf.k_2;
import dbcore.DatabaseFailure;
import events.Event;
import events.EventConsumer;
import firestoreproto.StructuredQueryProto;
import helpers.TaskHelpers;
import intents.IntentProcessor;
import intents.PendingRequests;
import java.util.*;
import java.util.concurrent.*;
import local.GarbageCollector;
import local.GarbageCollectorDelegate;
import local.LocalStore;
import model.*;
import mutation.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import persistence.EventStore;
import platform.EventSink;
import platform.MethodCall;
import platform.MethodResult;
import plugins.MessagingPlugin;
import proto.*;
import references.AtomicSource;
import remote.*;
import results.Subscription;
import review.InAppReviewPlugin;
import reviewdata.ReviewFlowInfo;
import rpc.*;
import scheduling.Uploader;
import serialization.LocalSerializer;
import store.*;
import support.TransactionRunner;
import tasks.Task;
import tasks.TaskSource;
import time.Timestamp;
import util.AsyncQueue;

@RunWith(RobolectricTestRunner.class)
public class ActionDispatcherTest {
    static final String DB = "projects/p/databases/d";
    static final CollectionRoot A = new CollectionRoot("c/a"), B = new CollectionRoot("c/b");
    final RemoteSerializer ser = new RemoteSerializer(DB);
    final SqlPersistence db = new SqlPersistence(SQLiteDatabase.create(null), new LocalSerializer(ser));
    final LocalStore store = new LocalStore(db, "u");
    final EventStore events = new EventStore(SQLiteDatabase.create(null));
    final AsyncQueue queue = new AsyncQueue();
    final Channel server = new Channel();
    final Datastore ds = new Datastore(ser, new RemoteConnection(new CallProvider(TaskHelpers.forResult(server), queue), queue), queue);
    final TransactionRunner runner = new TransactionRunner(queue, null, null);
    final Transaction tx = new Transaction(ds);
    final Client client = new Client(null);
    final Subscriber subscriber = new Subscriber() {};
    final List<Object> out = new ArrayList<>();
    final MethodResult result = new MethodResult() {
        public void success(Object r) { out.add(r); }
        public void error(String c, String m, Object d) { out.addAll(Arrays.asList(c, m, d)); }
    };

    static ActionDispatcher of(Object primary, int kind, Object secondary) {
        return new ActionDispatcher(primary, kind, secondary);
    }

    static Version at(long seconds) {
        return new Version(new Timestamp(seconds, 0));
    }

    long count(String table) {
        return DatabaseUtils.queryNumEntries(db.db, table);
    }

    Object commit(Task userTask) throws Exception {
        of(runner, 7, tx).onComplete(userTask);
        return TaskHelpers.await(runner.completion.task);
    }

    Throwable commitError(Task userTask) {
        return assertThrows(ExecutionException.class, () -> commit(userTask)).getCause();
    }

    @Test
    public void runAsyncRunsTheJobOnTheExecutor() throws Exception {
        CountDownLatch ran = new CountDownLatch(1);
        of(new AtomicSource(), 0, Executors.newSingleThreadScheduledExecutor()).runAsync(ran::countDown);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void syncSubscriberIsRegisteredUntilTheActivityStops() throws Exception {
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(of(subscriber, 0, activity.get()).apply(client) instanceof RegistrationHandle);
        TaskHelpers.await(client.worker.enqueue(() -> {}));
        assertEquals(Set.of(subscriber), client.syncSubscribers);
        activity.pause().stop();
        TaskHelpers.await(client.worker.enqueue(() -> {}));
        assertTrue(client.syncSubscribers.isEmpty());
    }

    @Test
    public void namedQueryRowBecomesNamedQuery() {
        StructuredQueryProto query = StructuredQueryProto.of("rooms", 5);
        db.execute("INSERT INTO named_queries VALUES (?, ?, ?, ?)", "n", 7, 8,
                BundledQueryProto.of(DB + "/documents/a/b", query, LimitType.LAST).toByteArray());
        NamedQuery named = (NamedQuery) of(store, 10, "n").get();
        assertEquals("a/b/rooms", named.bundledQuery.query.path);
        assertEquals(5, named.bundledQuery.query.limit);
        assertEquals(2, named.bundledQuery.limitType);
        assertEquals(new Version(new Timestamp(7, 8)), named.readTime);
        assertNull(of(store, 10, "other").get());
    }

    @Test
    public void bundleIsLoadedAtTheSameOrANewerVersion() {
        db.execute("INSERT INTO bundles VALUES (?, ?, ?)", "b", 10, 0);
        assertEquals(true, of(store, 9, new BundleInfo("b", at(10))).get());
        assertEquals(false, of(store, 9, new BundleInfo("b", at(11))).get());
        assertEquals(false, of(store, 9, new BundleInfo("x", at(1))).get());
    }

    @Test
    public void documentPassesOnQueryMatchOrKey() {
        CoreQuery query = new CoreQuery("c", -1);
        Document other = new Document(new CollectionRoot("d/x"), Version.NONE, null, Document.State.INVALID);
        assertEquals(true, of(query, 3, Set.of()).apply(new Document(A, Version.NONE, null, Document.State.INVALID)));
        assertEquals(false, of(query, 3, Set.of()).apply(other));
        assertEquals(true, of(query, 3, Set.of(other.key)).apply(other));
    }

    @Test
    public void transactionCommitsItsWritesAfterReadChecks() throws Exception {
        tx.readVersions.put(A, Version.NONE);
        tx.mutations.add(new Mutation(B, Map.of(), null));
        assertEquals("done", commit(TaskHelpers.forResult("done")));
        assertEquals(Set.of(ser.name(B)), server.documents.keySet());
        assertThrows(AssertionError.class, () -> of(runner, 7, tx).onComplete(TaskHelpers.forResult(1)));
    }

    @Test
    public void changedReadFailsTheWholeCommit() {
        server.documents.put(ser.name(A), DocumentProto.of(ser.name(A), Map.of()));
        tx.readVersions.put(A, Version.NONE);
        tx.mutations.add(new Mutation(B, Map.of(), null));
        assertEquals(StatusCode.FAILED_PRECONDITION, ((StoreException) commitError(TaskHelpers.forResult(1))).code);
        assertFalse(server.documents.containsKey(ser.name(B)));
    }

    @Test
    public void recordedOrUserErrorFailsTheTransactionWithoutARequest() {
        tx.lastError = new StoreException("aborted", StatusCode.ABORTED);
        tx.mutations.add(new Mutation(B, Map.of(), null));
        assertSame(tx.lastError, commitError(TaskHelpers.forResult(1)));
        Exception userError = new Exception();
        assertSame(userError, new TransactionRunner(queue, null, null) {{
            of(this, 7, tx).onComplete(TaskHelpers.forException(userError));
        }}.completion.task.getException());
        assertTrue(server.documents.isEmpty());
    }

    @Test
    public void acknowledgedBatchIsStoredRemovedAndReturned() {
        CommitRequest writes = new CommitRequest();
        CommitRequest.addWrite(writes, ser.encodeMutation(new Mutation(A, Map.of("n", new Value()), null)));
        db.execute("INSERT INTO mutations VALUES (?, ?, ?)", "u", 1, writes.toByteArray());
        MutationBatch batch = store.mutationQueue.entries().get(0);
        store.localDocuments.recalculate(store.documentsView.getAll(batch.getKeys()));
        List<MutationResult> results = List.of(new MutationResult(at(5), List.of(new Value())));
        Map<?, ?> docs = (Map<?, ?>) of(store, 0, new Subscription(batch, at(5), results, new k_2(new byte[] {1}))).get();
        assertEquals(Set.of("n"), ((Document) docs.get(A)).data.keySet());
        assertEquals(at(5), store.documentsView.getDocument(A).version);
        assertEquals(0, count("mutations") + count("document_overlays"));
    }

    GarbageCollector gc(float percentile, long threshold, int max) {
        db.execute("INSERT OR IGNORE INTO targets VALUES (1, 10), (2, 5)");
        db.execute("INSERT OR IGNORE INTO remote_documents (path, sequence_number) VALUES ('c/a', 3), ('c/b', 25)");
        store.activeTargets.put(2, "listening");
        return new GarbageCollector(new GarbageCollectorDelegate(db), new c4_2(percentile, threshold, max));
    }

    @Test
    public void lruCollectionRemovesWhatIsAtOrBelowTheCutOff() {
        of(store, 8, gc(75, 0, 100)).get();
        assertEquals(2, count("targets") + count("remote_documents"));
    }

    @Test
    public void lruCollectionIsDisabledSkippedOrCapped() {
        of(store, 8, gc(100, -1, 100)).get();
        of(store, 8, gc(100, Long.MAX_VALUE, 100)).get();
        assertEquals(4, count("targets") + count("remote_documents"));
        of(store, 8, gc(100, 0, 1)).get();
        assertEquals(3, count("targets") + count("remote_documents"));
    }

    @Test
    public void aggregateFieldsComeBackUnderTheCallersAliases() throws Exception {
        Value value = new Value();
        Object mapped = of(ds, 12, new HashMap<>(Map.of("aggregate_1", "total")))
                .then(TaskHelpers.forResult(AggregateResponse.of(Map.of("aggregate_1", value))));
        assertEquals(Map.of("total", value), mapped);
    }

    @Test
    public void unauthenticatedFailureInvalidatesBothTokens() {
        StoreException error = new StoreException("no", StatusCode.UNAUTHENTICATED);
        assertSame(error, assertThrows(StoreException.class, () -> of(ds, 12, new HashMap<>()).then(TaskHelpers.forException(error))));
        assertTrue(ds.connection.authProvider.forceRefresh && ds.connection.appCheckProvider.forceRefresh);
    }

    @Test
    public void callIsCreatedOnTheReadyChannel() throws Exception {
        MethodDescriptor method = new MethodDescriptor();
        ClientCall call = (ClientCall) TaskHelpers.await((Task) of(ds.connection.callFactory, 13, method).then(TaskHelpers.forResult(server)));
        assertSame(server, call.channel);
        assertSame(method, call.method);
    }

    @Test
    public void mapResultBecomesASnapshotAndAFailureIsForwarded() throws Exception {
        ResultSource query = new ResultSource();
        TaskSource ok = new TaskSource(), failed = new TaskSource();
        of(query, 5, ok).then(TaskHelpers.forResult(Map.of("a", 1)));
        assertEquals(Map.of("a", 1), ((ResultSnapshot) TaskHelpers.await(ok.task)).data);
        Exception error = new Exception();
        of(query, 5, failed).then(TaskHelpers.forException(error));
        assertSame(error, failed.task.getException());
    }

    @Test
    public void pendingRequestIsDroppedAndTheTaskPassedOn() throws Exception {
        PendingRequests pending = new PendingRequests();
        Task task = TaskHelpers.forResult(1);
        pending.requests.put("k", task);
        assertSame(task, of(pending, 0, "k").then(task));
        assertTrue(pending.requests.isEmpty());
    }

    @Test
    public void storedEventsAreDeletedById() {
        events.getDatabase().execSQL("INSERT INTO events (_id) VALUES (?), (?), (?)", new Object[] {1, 2, 3});
        of(new Uploader(events), 1, List.of(1L, 3L)).execute();
        assertEquals(1, DatabaseUtils.queryNumEntries(events.getDatabase(), "events"));
    }

    @Test
    public void droppedEventsAreCountedPerTransport() {
        of(new Uploader(events), 0, Map.of("t", 2)).execute();
        of(new Uploader(events), 0, Map.of("t", 3, "u", 1)).execute();
        assertEquals(5, DatabaseUtils.longForQuery(events.getDatabase(), "SELECT events_dropped_count FROM log_event_dropped WHERE log_source = 't'", null));
    }

    @Test
    public void eventGoesToTheFirstConsumerThenTheSecond() {
        Event event = new Event();
        of((EventConsumer) e -> out.add("first"), 0, (EventConsumer) e -> out.add(e)).accept(event);
        assertEquals(List.of("first", event), out);
    }

    @Test
    public void processedIntentIsHandedOn() {
        Intent intent = new Intent("open");
        of((IntentProcessor) out::add, 14, intent).onComplete(TaskHelpers.forResult(null));
        assertEquals(List.of(intent), out);
    }

    @Test
    public void reviewFlowAnswersTrueAndKeepsTheInfoOrFalse() {
        InAppReviewPlugin plugin = new InAppReviewPlugin();
        ReviewFlowInfo info = new ReviewFlowInfo();
        of(plugin, 16, result).onComplete(TaskHelpers.forResult(info));
        of(plugin, 16, result).onComplete(TaskHelpers.forException(new Exception()));
        assertEquals(List.of(true, false), out);
        assertSame(info, plugin.reviewInfo);
    }

    @Test
    public void databaseCallAnswersTheResultOrTheConvertedError() {
        of(result, 17, new MethodCall("m")).onComplete(TaskHelpers.forResult("ok"));
        of(result, 17, new MethodCall("m")).onComplete(TaskHelpers.forException(new DatabaseFailure("permission-denied", "no")));
        of(result, 17, new MethodCall("m")).onComplete(TaskHelpers.forException(new IllegalStateException("boom")));
        assertEquals(List.of("ok", "permission-denied", "no", "unknown", "boom"), List.of(out.get(0), out.get(1), out.get(2), out.get(4), out.get(5)));
    }

    @Test
    public void messagingCallAnswersTheResultOrTheErrorMap() {
        of(new MessagingPlugin(), 0, result).onComplete(TaskHelpers.forResult(1));
        of(new MessagingPlugin(), 0, result).onComplete(TaskHelpers.forException(new Exception("bad")));
        assertEquals(List.of(1, "firebase_messaging", "bad", Map.of("code", "unknown", "message", "bad")), out);
    }

    @Test
    public void failureGoesToTheSinkThenTheListenerIsRemoved() throws Exception {
        client.syncSubscribers.add(subscriber);
        EventSink sink = (code, message, details) -> out.addAll(List.of(code, message, details));
        of(new RegistrationHandle(subscriber, client), 0, sink).onFailure(new StoreException("x", StatusCode.PERMISSION_DENIED));
        TaskHelpers.await(client.worker.enqueue(() -> {}));
        assertEquals(List.of("firebase_firestore", "x", Map.of("code", "permission-denied", "message", "x")), out);
        assertTrue(client.syncSubscribers.isEmpty());
    }
}
