/*
 * Drives DispatchTask kinds 0 to 4 and the two webview client classes under Robolectric. Firestore
 * calls go to an in-memory Channel whose documents map holds the backend's data. Kind 0 runs
 * through EventScheduler into SQLite, kinds 1 and 4 aggregate, kind 2 initializes an app and kind
 * 3 runs named queries. The webview clients report errors through messenger handlers, which record
 * what they receive in replies alongside ResultCallback answers.
 */
package app.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.*;
import android.webkit.*;
import app.messaging.*;
import bundleproto.*;
import cct.CctBackend;
import com.google.firebase.firestore.FirebaseFirestore;
import firebasecore.*;
import firestoreapi.*;
import firestoreplugin.*;
import firestoreproto.StructuredQueryProto;
import helpers.TaskHelpers;
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;
import java.lang.reflect.Proxy;
import java.util.*;
import local.LocalStore;
import model.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import persistence.EventStore;
import platform.Messenger;
import proto.*;
import remote.*;
import rpc.Channel;
import schedule.ScheduleCallback;
import serialization.LocalSerializer;
import store.*;
import tasks.TaskSource;
import transport.*;
import util.*;
import webview.*;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
  static final String DB = "projects/p/databases/d";
  final RemoteSerializer ser = new RemoteSerializer(DB);
  final AsyncQueue queue = new AsyncQueue();
  final Channel server = new Channel();
  /**
   * The remote stack gets the server channel through an already resolved task, so calls reach
   * server.documents without any network.
   */
  final Client client = new Client(new RemoteClient(new Datastore(ser,
      new RemoteConnection(new CallProvider(TaskHelpers.forResult(server), queue), queue), queue)));
  final FirestoreQuery rooms = new FirestoreQuery(new CoreQuery("rooms", -1), new FirebaseFirestore(client));
  final FieldPath n = FieldPath.of("n");
  final List<Object> replies = new ArrayList<>();
  final ResultCallback reply = new ResultCallback() {
    public void success(Object result) { replies.add(result); }
    public void error(Throwable error) { replies.add(error); }
  };
  final ProxyRegistrar registrar = new ProxyRegistrar(new Messenger());
  final PlainWebViewClient plain = new PlainWebViewClient(new WebViewClientApi(registrar));
  final CompatWebViewClient compat = new CompatWebViewClient(plain.api);
  final WebView view = new WebView(RuntimeEnvironment.getApplication());
  /**
   * A request proxy whose every method returns null; the tests only check that the same object is
   * forwarded.
   */
  final WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(
      getClass().getClassLoader(), new Class<?>[] {WebResourceRequest.class}, (p, m, a) -> null);
  final WebResourceError error = new WebResourceError() {
    public int getErrorCode() { return 0; }
    public CharSequence getDescription() { return null; }
  };

  /**
   * Stores a document named under DB with one integer field n; e.g. put("rooms/a", 2) adds
   * DB/documents/rooms/a with n = 2.
   */
  void put(String path, long value) {
    String name = DB + "/documents/" + path;
    server.documents.put(name, DocumentProto.of(name, Map.of("n", Value.of(value))));
  }

  /**
   * Runs kind 1 on this thread and blocks on its task; failures come out of await wrapped, with
   * the store error as the cause.
   */
  Object aggregate(AggregateField... fields) throws Exception {
    var source = new TaskSource();
    new DispatchTask(client, rooms.query, List.of(fields), source, 1).run();
    return TaskHelpers.await(source.task);
  }

  /**
   * Runs queued main-looper work; the forwarding tests only see their replies after it.
   */
  void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Records the decoded arguments of each message sent to method and answers with an empty list.
   */
  void listen(String method) {
    registrar.messenger.handlers.put("dev.flutter.pigeon.webview_flutter_android.WebViewClient." + method, message -> {
      replies.add(registrar.decodeMessage(message));
      return registrar.encodeMessage(List.of());
    });
  }

  @Test
  public void storesEventsOfRegisteredBackends() {
    // DirectExecutors.IMMEDIATE runs the task inline, so each assertion can follow schedule at
    // once.
    var sql = SQLiteDatabase.create(null);
    var scheduler = new EventScheduler(DirectExecutors.IMMEDIATE, new EventStore(sql));
    Runnable schedule = () -> scheduler.schedule(new TransportTarget("cct"), new TransportEvent("t", null), new ScheduleCallback() {});
    schedule.run();
    // With no backend under "cct" the event is not stored; once CctBackend is registered, the
    // stored event carries the device model as metadata "model".
    assertEquals(0, DatabaseUtils.queryNumEntries(sql, "events"));
    scheduler.backendRegistry.put("cct", new CctBackend());
    schedule.run();
    assertEquals(Build.MODEL, DatabaseUtils.stringForQuery(sql, "SELECT value FROM events, event_metadata WHERE name = 'model'", null));
  }

  @Test
  public void aggregatesOnTheBackend() throws Exception {
    // halls/c lies outside rooms, so count is 2, sum is 2 + 3 = 5 and average is 2.5; the repeated
    // CountField still gives one "count" entry.
    put("rooms/a", 2);
    put("rooms/b", 3);
    put("halls/c", 7);
    assertEquals(Map.of("count", Value.of(2L), "sum_n", Value.of(5L), "average_n", Value.of(2.5)),
        aggregate(new CountField(), new SumField(n), new CountField(), new AverageField(n)));
    // An aggregate type outside count, sum and average must fail.
    assertThrows(RuntimeException.class, () -> aggregate(new AggregateField("max", n) {}));
    // With the network marked unavailable, the same call fails with UNAVAILABLE as the cause.
    client.remoteStore.networkAvailable = false;
    var offline = assertThrows(Exception.class, () -> aggregate(new CountField()));
    assertEquals(StatusCode.UNAVAILABLE, ((StoreException) offline.getCause()).code);
  }

  @Test
  public void initializesNamedApp() throws Exception {
    var options = new OptionsMessage();
    options.apiKey = "key";
    options.appId = "app";
    options.authDomain = "a.b";
    var plugin = new CorePlugin(null);
    var source = new TaskSource();
    // On the plugin's cached pool, kind 2 answers with the app name it was given and the options'
    // auth domain.
    FlutterFirebasePlugin.cachedThreadPool.execute(new DispatchTask(plugin, options, "second", source, 2));
    var response = (InitializeResponse) TaskHelpers.await(source.task);
    assertEquals(List.of("second", "a.b"), List.of(response.name(), response.authDomain()));
    // Without an API key the task fails with this message, and it has already failed by the time
    // run returns.
    options.apiKey = null;
    source = new TaskSource();
    new DispatchTask(plugin, options, "second", source, 2).run();
    assertEquals("ApiKey must be set.", source.task.getException().getMessage());
  }

  @Test
  public void runsNamedQuery() {
    var db = new SqlPersistence(SQLiteDatabase.create(null), new LocalSerializer(ser));
    client.localStore = new LocalStore(db, "u");
    // Named query "all" over rooms with no limit; in ActionDispatcherTest these two columns come
    // back as the read time's seconds and nanos.
    db.execute("INSERT INTO named_queries VALUES (?, 1, 0, ?)", "all",
        BundledQueryProto.of(DB + "/documents", StructuredQueryProto.of("rooms", -1), LimitType.FIRST).toByteArray());
    // The one cached document, which is what the CACHE source answers.
    db.documentCache.saveDocument(new Document(new CollectionRoot("rooms/a"), Version.NONE, Map.of("n", Value.of(4L)), Document.State.FOUND), Version.NONE);
    var app = new AppMessage();
    // Kind 3 looks the Firestore instance up by the app's name, so the cache must hold rooms'
    // instance before the run.
    FirestorePlugin.instanceCache.put(app.appName, rooms.firestore);
    var options = new QueryOptionsMessage();
    options.source = SourceMessage.CACHE;
    new DispatchTask(app, "all", reply, options, 3).run();
    new DispatchTask(app, "none", reply, options, 3).run();
    assertEquals(Map.of("rooms/a", Map.of("n", 4L)), ((QuerySnapshotMessage) replies.get(0)).documents);
    assertTrue(replies.get(1) instanceof NullPointerException);
  }

  @Test
  public void runsNamedQueryOfLastDocumentsFromCacheOrServer() {
    var db = new SqlPersistence(SQLiteDatabase.create(null), new LocalSerializer(ser));
    client.localStore = new LocalStore(db, "u");
    db.execute("INSERT INTO named_queries VALUES (?, 1, 0, ?)", "last",
        BundledQueryProto.of(DB + "/documents", StructuredQueryProto.of("rooms", 2), LimitType.LAST).toByteArray());
    // Cache and server hold the same three documents with different n, 1 and 2, so each reply
    // shows where it was answered from.
    for (var id : List.of("rooms/p1", "rooms/p2", "rooms/p3")) {
      db.documentCache.saveDocument(new Document(new CollectionRoot(id), Version.NONE, Map.of("n", Value.of(1L)), Document.State.FOUND), Version.NONE);
      put(id, 2);
    }
    var app = new AppMessage();
    FirestorePlugin.instanceCache.put(app.appName, rooms.firestore);
    var options = new QueryOptionsMessage();
    // LAST with limit 2 answers p2 and p3, the last two of the three, from the cache and then from
    // the server.
    for (var source : List.of(SourceMessage.CACHE, SourceMessage.SERVER, SourceMessage.SERVER)) {
      options.source = source;
      new DispatchTask(app, "last", reply, options, 3).run();
      // After the first reply this stays true; after the second it is false, so the third run,
      // from SERVER, replies UNAVAILABLE.
      client.remoteStore.networkAvailable = replies.size() < 2;
    }
    assertEquals(Map.of("rooms/p2", Map.of("n", 1L), "rooms/p3", Map.of("n", 1L)), ((QuerySnapshotMessage) replies.get(0)).documents);
    assertEquals(Map.of("rooms/p2", Map.of("n", 2L), "rooms/p3", Map.of("n", 2L)), ((QuerySnapshotMessage) replies.get(1)).documents);
    assertEquals(StatusCode.UNAVAILABLE, ((StoreException) replies.get(2)).code);
  }

  @Test
  public void answersAggregateResults() {
    put("rooms/a", 1);
    put("rooms/b", 2);
    var fields = new ArrayList<AggregateQueryMessage>();
    // Expected values: count 2, sum 1 + 2 = 3, and a null average because no document has field m;
    // the values are reported as doubles.
    for (var spec : "COUNT n,SUM n,AVERAGE m".split(",")) {
      var field = new AggregateQueryMessage();
      field.type = AggregateTypeMessage.valueOf(spec.split(" ")[0]);
      field.field = spec.split(" ")[1];
      fields.add(field);
    }
    var query = new AggregateQuery(rooms, List.of(new CountField(), new SumField(n), new AverageField(FieldPath.of("m"))));
    new DispatchTask(query, AggregateSourceMessage.SERVER, fields, reply, 4).run();
    var values = new ArrayList<>();
    for (var result : (List<AggregateResultMessage>) replies.get(0)) values.add(result.value);
    assertEquals(Arrays.asList(2.0, 3.0, null), values);
  }

  @Test
  public void forwardsRequestErrors() {
    // The compat client reports under the Compat method name and the plain one under the plain
    // name; only the first argument of the compat reply is checked.
    listen("onReceivedRequestErrorCompat");
    listen("onReceivedRequestError");
    compat.onReceivedError(view, request, error);
    plain.onReceivedError(view, request, error);
    idle();
    assertEquals(compat, ((List<?>) replies.get(0)).get(0));
    assertEquals(List.of(plain, view, request, error), replies.get(1));
    // With ignoreCallsToDart set, the plain client sends nothing, so the count stays at two.
    registrar.ignoreCallsToDart = true;
    plain.onReceivedError(view, request, error);
    idle();
    assertEquals(2, replies.size());
  }

  @Test
  public void forwardsHttpErrors() {
    // Both clients report HTTP errors under the same method name, each passing itself, the view,
    // the request and the response.
    listen("onReceivedHttpError");
    var response = new WebResourceResponse(null, null, null);
    compat.onReceivedHttpError(view, request, response);
    plain.onReceivedHttpError(view, request, response);
    idle();
    assertEquals(List.of(List.of(compat, view, request, response), List.of(plain, view, request, response)), replies);
  }
}
