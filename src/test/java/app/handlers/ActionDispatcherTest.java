/*
 * Checks ActionDispatcher, whose role is chosen by the kind passed between a primary and a
 * secondary object. The fixtures are in-memory SQLite persistence, a Datastore talking to an
 * in-memory Channel, and a TransactionRunner. Tests build dispatchers with of(primary, kind,
 * secondary) and call whichever method that kind serves. They then check the database rows, server
 * documents, collected method results or task outcomes it left. Kind numbers repeat across roles,
 * e.g. kind 0 behaves differently for an Activity, a LocalStore, PendingRequests, an Uploader, an
 * event consumer, MessagingPlugin and a RegistrationHandle.
 */
package app.handlers;

import static helpers.TaskHelpers.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import app.messaging.*;
import bundle.*;
import bundleproto.*;
import com.google.android.gms.internal.ads.c4_2;
import com.google.protobuf.k_2;
import dbcore.DatabaseFailure;
import events.Event;
import events.EventConsumer;
import firestoreproto.StructuredQueryProto;
import intents.*;
import java.util.*;
import java.util.concurrent.*;
import local.*;
import model.*;
import mutation.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import persistence.EventStore;
import platform.*;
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
import tasks.*;
import time.Timestamp;
import util.AsyncQueue;

@RunWith(RobolectricTestRunner.class)
public class ActionDispatcherTest {
  String DB = "p/d";
  CollectionRoot A = new CollectionRoot("c/a"), B = new CollectionRoot("c/b");
  RemoteSerializer ser = new RemoteSerializer(DB);
  SqlPersistence db = new SqlPersistence(SQLiteDatabase.create(null), new LocalSerializer(ser));
  LocalStore store = new LocalStore(db, "u");
  EventStore events = new EventStore(SQLiteDatabase.create(null));
  AsyncQueue queue = new AsyncQueue();
  Channel server = new Channel();
  /**
   * Its connection gets the server channel through an already resolved task, so commits and
   * aggregates reach server.documents directly.
   */
  Datastore ds = new Datastore(ser, new RemoteConnection(new CallProvider(forResult(server), queue), queue), queue);
  /**
   * The commit tests await this runner's completion task for the outcome.
   */
  TransactionRunner runner = new TransactionRunner(queue, null, null);
  /**
   * Each test starts from a transaction with no reads, no writes and no recorded error.
   */
  Transaction tx = new Transaction(ds);
  Client client = new Client(null);
  Subscriber sub = new Subscriber() {};
  List<Object> out = new ArrayList<>();
  MethodResult result = new MethodResult() {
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

  /**
   * Feeds userTask to the kind 7 commit of tx and returns the cause the runner's completion fails
   * with; callers expect a failure.
   */
  Throwable commitError(Task userTask) {
    of(runner, 7, tx).onComplete(userTask);
    return assertThrows(ExecutionException.class, () -> await(runner.completion.task)).getCause();
  }

  @Test
  public void runAsync() throws Exception {
    var ran = new CountDownLatch(1);
    // Kind 0 with an AtomicSource and a one-thread pool runs the Runnable on that pool; the latch
    // waits up to five seconds for it.
    of(new AtomicSource(), 0, new ScheduledThreadPoolExecutor(1)).runAsync(ran::countDown);
    assertTrue(ran.await(5, TimeUnit.SECONDS));
  }

  @Test
  public void subscriberUntilActivityStops() throws Exception {
    var activity = Robolectric.buildActivity(Activity.class).setup();
    // Kind 0 with an Activity adds the subscriber on the client's worker; awaiting an empty task
    // queued afterwards lets the test check the set. Stopping the activity must remove the
    // subscriber again.
    of(sub, 0, activity.get()).apply(client);
    await(client.worker.enqueue(() -> {}));
    assertEquals(Set.of(sub), client.syncSubscribers);
    activity.pause().stop();
    await(client.worker.enqueue(() -> {}));
    assertTrue(client.syncSubscribers.isEmpty());
  }

  @Test
  public void namedQuery() {
    // Row values 7 and 8 come back as the read time's seconds and nanos. Parent a/b is joined with
    // collection r into path a/b/r, and LAST gives limit type 2. An unknown name gives null.
    db.execute("INSERT INTO named_queries VALUES (?, ?, ?, ?)", "n", 7, 8,
        BundledQueryProto.of(DB + "/documents/a/b", StructuredQueryProto.of("r", 5), LimitType.LAST).toByteArray());
    var named = (NamedQuery) of(store, 10, "n").get();
    assertEquals("a/b/r", named.bundledQuery().query().path);
    assertEquals(5, named.bundledQuery().query().limit);
    assertEquals(2, named.bundledQuery().limitType());
    assertEquals(new Version(new Timestamp(7, 8)), named.readTime());
    assertNull(of(store, 10, "x").get());
  }

  @Test
  public void bundleLoadedAtSameOrNewerVersion() {
    // A bundle stored at version 10 counts as loaded when asked for 10 but not for 11, and an
    // unknown bundle id is not loaded.
    db.execute("INSERT INTO bundles VALUES (?, ?, ?)", "b", 10, 0);
    assertEquals(true, of(store, 9, new BundleInfo("b", at(10))).get());
    assertEquals(false, of(store, 9, new BundleInfo("b", at(11))).get());
    assertEquals(false, of(store, 9, new BundleInfo("x", at(1))).get());
  }

  @Test
  public void documentPassesOnMatchOrKey() {
    // Kind 3 passes a document the query matches or whose key is in the set; c/a is directly in c,
    // while d/x passes only when its key is listed.
    var query = new CoreQuery("c", -1);
    var other = new Document(new CollectionRoot("d/x"), null, null, null);
    assertEquals(true, of(query, 3, Set.of()).apply(new Document(A, null, null, null)));
    assertEquals(false, of(query, 3, Set.of()).apply(other));
    assertEquals(true, of(query, 3, Set.of(other.key)).apply(other));
  }

  @Test
  public void transactionCommitsOnce() throws Exception {
    // Reading A as missing makes the commit require that A still does not exist. The user task's
    // "done" completes the runner and B is written, and a second commit of the same transaction
    // fails an assertion.
    tx.readVersions.put(A, Version.NONE);
    tx.mutations.add(new Mutation(B, Map.of(), null));
    of(runner, 7, tx).onComplete(forResult("done"));
    assertEquals("done", await(runner.completion.task));
    assertEquals(Set.of(ser.name(B)), server.documents.keySet());
    assertThrows(AssertionError.class, () -> of(runner, 7, tx).onComplete(forResult(1)));
  }

  @Test
  public void changedReadFailsWholeCommit() {
    // A now exists on the server, so the precondition fails with FAILED_PRECONDITION and B, in the
    // same commit, is not written either.
    server.documents.put(ser.name(A), DocumentProto.of(ser.name(A), Map.of()));
    tx.readVersions.put(A, Version.NONE);
    tx.mutations.add(new Mutation(B, Map.of(), null));
    assertEquals(StatusCode.FAILED_PRECONDITION, ((StoreException) commitError(forResult(1))).code);
    assertFalse(server.documents.containsKey(ser.name(B)));
  }

  @Test
  public void recordedErrorSendsNothing() {
    // An error already recorded on the transaction fails the runner with that very object, and
    // nothing reaches the server.
    tx.lastError = new StoreException("aborted", StatusCode.ABORTED);
    tx.mutations.add(new Mutation(B, Map.of(), null));
    assertSame(tx.lastError, commitError(forResult(1)));
    assertTrue(server.documents.isEmpty());
  }

  @Test
  public void failedUserTaskFailsRunner() {
    var error = new Exception();
    // A failed user task fails the runner with the same exception.
    assertSame(error, commitError(forException(error)));
  }

  @Test
  public void acknowledgedBatch() {
    // One queued batch sets n on A, and its overlay is computed. Acknowledging it at version 5
    // through kind 0 with a Subscription yields A with field n at version 5. No mutation or
    // overlay rows are left.
    var writes = new CommitRequest();
    CommitRequest.addWrite(writes, ser.encodeMutation(new Mutation(A, Map.of("n", new Value()), null)));
    db.execute("INSERT INTO mutations VALUES (?, ?, ?)", "u", 1, writes.toByteArray());
    var batch = store.mutationQueue.entries().get(0);
    store.localDocuments.recalculate(store.documentsView.getAll(batch.getKeys()));
    assertEquals(1, count("document_overlays"));
    var results = List.of(new MutationResult(at(5), List.of(new Value())));
    var docs = (Map<?, ?>) of(store, 0, new Subscription(batch, at(5), results, new k_2(new byte[1]))).get();
    assertEquals(Set.of("n"), ((Document) docs.get(A)).data.keySet());
    assertEquals(at(5), store.documentsView.getDocument(A).version);
    assertEquals(0, count("mutations") + count("document_overlays"));
  }

  long gcRows() {
    return count("targets") + count("remote_documents");
  }

  /**
   * Seeds two targets and two remote documents, with INSERT OR IGNORE so repeated calls add no
   * rows, and marks target 2 as active before the collector is built.
   */
  GarbageCollector gc(float percentile, long threshold, int max) {
    db.execute("INSERT OR IGNORE INTO targets VALUES (1, 10), (2, 5)");
    db.execute("INSERT OR IGNORE INTO remote_documents (path, sequence_number) VALUES ('c/a', 3), ('c/b', 25)");
    store.activeTargets.put(2, "listening");
    return new GarbageCollector(new GarbageCollectorDelegate(db), new c4_2(percentile, threshold, max));
  }

  @Test
  public void lruCollectsAtOrBelowCutOff() {
    // At percentile 75, two of the four seeded rows are removed.
    of(store, 8, gc(75, 0, 100)).get();
    assertEquals(2, gcRows());
  }

  @Test
  public void lruDisabledSkippedOrCapped() {
    // A threshold of -1 or Long.MAX_VALUE leaves all four rows; with max 1, exactly one row goes.
    of(store, 8, gc(100, -1, 100)).get();
    of(store, 8, gc(100, Long.MAX_VALUE, 100)).get();
    assertEquals(4, gcRows());
    of(store, 8, gc(100, 0, 1)).get();
    assertEquals(3, gcRows());
  }

  @Test
  public void aggregateFieldsUnderAliases() throws Exception {
    Value value = new Value();
    Object mapped = of(ds, 12, new HashMap<>(Map.of("aggregate_1", "total")))
        .then(forResult(AggregateResponse.of(Map.of("aggregate_1", value))));
    assertEquals(Map.of("total", value), mapped);
  }

  @Test
  public void unauthenticatedInvalidatesTokens() {
    // An UNAUTHENTICATED failure is rethrown as the same object, and both the auth and the
    // app-check providers are set to force a refresh.
    var error = new StoreException("no", StatusCode.UNAUTHENTICATED);
    assertSame(error, assertThrows(StoreException.class, () -> of(ds, 12, new HashMap<>()).then(forException(error))));
    assertTrue(ds.connection.authProvider.forceRefresh && ds.connection.appCheckProvider.forceRefresh);
  }

  @Test
  public void callOnReadyChannel() throws Exception {
    // Once the channel task resolves, kind 13 gives a task of a ClientCall bound to that channel
    // and the given method.
    var method = new MethodDescriptor();
    ClientCall call = (ClientCall) await((Task) of(ds.connection.callFactory, 13, method).then(forResult(server)));
    assertSame(server, call.channel);
    assertSame(method, call.method);
  }

  @Test
  public void resultSnapshotOrFailure() throws Exception {
    // Kind 5 settles its TaskSource with a ResultSnapshot of the map, or with the same exception.
    TaskSource ok = new TaskSource(), failed = new TaskSource();
    of(new ResultSource(), 5, ok).then(forResult(Map.of("a", 1)));
    assertEquals(Map.of("a", 1), ((ResultSnapshot) await(ok.task)).data);
    Exception error = new Exception();
    of(new ResultSource(), 5, failed).then(forException(error));
    assertSame(error, failed.task.getException());
  }

  @Test
  public void pendingRequestDropped() throws Exception {
    // Kind 0 on PendingRequests returns the given task itself and removes entry k.
    var pending = new PendingRequests();
    Task task = forResult(1);
    pending.requests.put("k", task);
    assertSame(task, of(pending, 0, "k").then(task));
    assertTrue(pending.requests.isEmpty());
  }

  @Test
  public void eventsDeletedById() {
    // Kind 1 deletes the events with ids 1 and 3, leaving one of the three rows.
    events.getDatabase().execSQL("INSERT INTO events (_id) VALUES (?), (?), (?)", new Object[] {1, 2, 3});
    of(new Uploader(events), 1, List.of(1L, 3L)).execute();
    assertEquals(1, DatabaseUtils.queryNumEntries(events.getDatabase(), "events"));
  }

  @Test
  public void droppedEventsCounted() {
    // Kind 0 adds dropped counts per tag, so 2 and then 3 for t sum to 5.
    of(new Uploader(events), 0, Map.of("t", 2)).execute();
    of(new Uploader(events), 0, Map.of("t", 3)).execute();
    assertEquals(5, DatabaseUtils.longForQuery(events.getDatabase(), "SELECT events_dropped_count FROM log_event_dropped", null));
  }

  @Test
  public void eventToFirstThenSecond() {
    Event event = new Event();
    // Kind 0 hands the event to the first consumer and then the second, so out gets 1 and then the
    // event.
    of((EventConsumer) e -> out.add(1), 0, (EventConsumer) out::add).accept(event);
    assertEquals(List.of(1, event), out);
  }

  @Test
  public void intentHandedOn() {
    Intent intent = new Intent();
    // Kind 14 passes its intent to the processor once the task completes.
    of((IntentProcessor) out::add, 14, intent).onComplete(forResult(null));
    assertEquals(List.of(intent), out);
  }

  @Test
  public void reviewFlow() {
    var plugin = new InAppReviewPlugin();
    var info = new ReviewFlowInfo();
    // Kind 16 answers true and keeps the ReviewFlowInfo on the plugin on success, and answers
    // false on failure.
    of(plugin, 16, result).onComplete(forResult(info));
    of(plugin, 16, result).onComplete(forException(new Exception()));
    assertEquals(List.of(true, false), out);
    assertSame(info, plugin.reviewInfo);
  }

  @Test
  public void databaseCallAnswer() {
    // Kind 17 answers a value as success and a DatabaseFailure with its own code and message;
    // other errors get code unknown with their message.
    of(result, 17, null).onComplete(forResult(1));
    of(result, 17, null).onComplete(forException(new DatabaseFailure("permission-denied", "no")));
    of(result, 17, new MethodCall("m")).onComplete(forException(new IllegalStateException("boom")));
    assertEquals(List.of(1, "permission-denied", "no"), out.subList(0, 3));
    assertEquals(List.of("unknown", "boom"), out.subList(4, 6));
  }

  @Test
  public void messagingCallAnswer() {
    // Kind 0 on MessagingPlugin answers errors under firebase_messaging, with details carrying
    // code unknown and the message.
    of(new MessagingPlugin(), 0, result).onComplete(forResult(1));
    of(new MessagingPlugin(), 0, result).onComplete(forException(new Exception("bad")));
    assertEquals(List.of(1, "firebase_messaging", "bad", Map.of("code", "unknown", "message", "bad")), out);
  }

  @Test
  public void failureToSinkThenListenerRemoved() throws Exception {
    client.syncSubscribers.add(sub);
    EventSink sink = (code, message, details) -> out.addAll(List.of(code, message, details));
    // The failure reaches the sink as firebase_firestore, with PERMISSION_DENIED shown as
    // permission-denied, and the handle's subscriber is removed on the worker.
    of(new RegistrationHandle(sub, client), 0, sink).onFailure(new StoreException("x", StatusCode.PERMISSION_DENIED));
    await(client.worker.enqueue(() -> {}));
    assertEquals(List.of("firebase_firestore", "x", Map.of("code", "permission-denied", "message", "x")), out);
    assertTrue(client.syncSubscribers.isEmpty());
  }
}
