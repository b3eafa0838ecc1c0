package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Looper;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import app.messaging.Client;
import app.messaging.CoreQuery;
import bundleproto.BundledQueryProto;
import bundleproto.LimitType;
import cct.CctBackend;
import com.google.firebase.firestore.FirebaseFirestore;
import firebasecore.CorePlugin;
import firebasecore.InitializeResponse;
import firebasecore.OptionsMessage;
import firestoreapi.*;
import firestoreplugin.*;
import firestoreproto.StructuredQueryProto;
import helpers.TaskHelpers;
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.ExecutionException;
import local.LocalStore;
import model.CollectionRoot;
import model.Document;
import model.Version;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import persistence.EventStore;
import platform.Messenger;
import proto.DocumentProto;
import proto.Value;
import remote.*;
import schedule.ScheduleCallback;
import rpc.Channel;
import serialization.LocalSerializer;
import store.SqlPersistence;
import store.StatusCode;
import store.StoreException;
import tasks.TaskSource;
import time.Timestamp;
import transport.TransportEvent;
import transport.TransportTarget;
import util.AsyncQueue;
import util.DirectExecutors;
import webview.*;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
  static final String DB = "projects/p/databases/d", CHANNEL = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.";
  final RemoteSerializer ser = new RemoteSerializer(DB);
  final SqlPersistence db = new SqlPersistence(SQLiteDatabase.create(null), new LocalSerializer(ser));
  final AsyncQueue queue = new AsyncQueue();
  final Channel server = new Channel();
  final Client client = new Client(new RemoteClient(new Datastore(ser,
      new RemoteConnection(new CallProvider(TaskHelpers.forResult(server), queue), queue), queue)));
  final FirestoreQuery rooms = new FirestoreQuery(new CoreQuery("rooms", -1), new FirebaseFirestore(client));
  final List<Object> replies = new ArrayList<>();
  final ResultCallback reply = new ResultCallback() {
    public void success(Object result) { replies.add(result); }

    public void error(Throwable error) { replies.add(error); }
  };
  final Messenger messenger = new Messenger();
  final ProxyRegistrar registrar = new ProxyRegistrar(messenger);
  final WebView view = new WebView(RuntimeEnvironment.getApplication());
  final WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(
      getClass().getClassLoader(), new Class<?>[] {WebResourceRequest.class}, (p, m, a) -> null);
  final WebResourceError error = new WebResourceError() {
    public int getErrorCode() { return -2; }

    public CharSequence getDescription() { return "offline"; }
  };

  void put(String path, long n) {
    server.documents.put(DB + "/documents/" + path, DocumentProto.of(DB + "/documents/" + path, Map.of("n", Value.of(n))));
  }

  Map<?, ?> aggregate(AggregateField... fields) throws Exception {
    TaskSource source = new TaskSource();
    new DispatchTask(client, rooms.query, List.of(fields), source, 1).run();
    return (Map<?, ?>) TaskHelpers.await(source.task);
  }

  void listen(String method) {
    messenger.handlers.put(CHANNEL + method, message -> {
      replies.add(registrar.decodeMessage(message));
      return registrar.encodeMessage(List.of());
    });
  }

  @Test
  public void storesDecoratedEventsOfRegisteredBackendsOnly() {
    EventStore store = new EventStore(SQLiteDatabase.create(null));
    EventScheduler scheduler = new EventScheduler(DirectExecutors.IMMEDIATE, store);
    ScheduleCallback callback = new ScheduleCallback() {};
    scheduler.schedule(new TransportTarget("cct"), new TransportEvent("log", new byte[] {1}), callback);
    assertEquals(0, DatabaseUtils.queryNumEntries(store.getDatabase(), "events"));
    scheduler.backendRegistry.put("cct", new CctBackend());
    scheduler.schedule(new TransportTarget("cct"), new TransportEvent("log", new byte[] {1}), callback);
    assertEquals(1, DatabaseUtils.queryNumEntries(store.getDatabase(), "events"));
    assertEquals(Build.MODEL, DatabaseUtils.stringForQuery(store.getDatabase(), "SELECT value FROM event_metadata WHERE name = 'model'", null));
  }

  @Test
  public void aggregatesOnTheBackendUnderTheCallersAliases() throws Exception {
    put("rooms/a", 2);
    put("rooms/b", 3);
    put("halls/c", 7);
    FieldPath n = FieldPath.of("n");
    assertEquals(Map.of("count", Value.of(2L), "sum_n", Value.of(5L), "average_n", Value.of(2.5)),
        aggregate(new CountField(), new SumField(n), new CountField(), new AverageField(n)));
    assertThrows(RuntimeException.class, () -> aggregate(new AggregateField("max", n) {}));
    client.remoteStore.networkAvailable = false;
    Exception offline = assertThrows(ExecutionException.class, () -> aggregate(new CountField()));
    assertEquals(StatusCode.UNAVAILABLE, ((StoreException) offline.getCause()).code);
  }

  @Test
  public void initializesNamedAppOnThePluginPool() throws Exception {
    OptionsMessage options = new OptionsMessage();
    options.apiKey = "key";
    options.appId = "1:1:android:1";
    options.authDomain = "auth.test";
    CorePlugin plugin = new CorePlugin(RuntimeEnvironment.getApplication());
    TaskSource source = new TaskSource();
    FlutterFirebasePlugin.cachedThreadPool.execute(new DispatchTask(plugin, options, "second", source, 2));
    InitializeResponse response = (InitializeResponse) TaskHelpers.await(source.task);
    assertEquals("second", response.name);
    assertEquals("auth.test", response.options.authDomain);
    options.apiKey = null;
    TaskSource failed = new TaskSource();
    new DispatchTask(plugin, options, "third", failed, 2).run();
    assertEquals("ApiKey must be set.", failed.task.getException().getMessage());
  }

  @Test
  public void runsNamedQueryFromTheBundleCache() {
    client.localStore = new LocalStore(db, "u");
    Version at = new Version(new Timestamp(5, 0));
    db.execute("INSERT INTO named_queries VALUES (?, 1, 0, ?)", "all-rooms",
        BundledQueryProto.of(DB + "/documents", StructuredQueryProto.of("rooms", -1), LimitType.FIRST).toByteArray());
    db.documentCache.saveDocument(new Document(new CollectionRoot("rooms/a"), at, Map.of("n", Value.of(4L)), Document.State.FOUND), at);
    AppMessage app = new AppMessage();
    app.appName = "named";
    FirestorePlugin.instanceCache.put("named", rooms.firestore);
    QueryOptionsMessage options = new QueryOptionsMessage();
    options.source = SourceMessage.CACHE;
    new DispatchTask(app, "all-rooms", reply, options, 3).run();
    new DispatchTask(app, "none", reply, options, 3).run();
    assertEquals(Map.of("rooms/a", Map.of("n", 4L)), ((QuerySnapshotMessage) replies.get(0)).documents);
    assertEquals("Named query has not been found. Please check it has been loaded properly via loadBundle().",
        ((NullPointerException) replies.get(1)).getMessage());
  }

  @Test
  public void answersAggregateResults() {
    put("rooms/a", 1);
    put("rooms/b", 2);
    List<AggregateQueryMessage> fields = new ArrayList<>();
    for (String spec : new String[] {"COUNT", "SUM n", "AVERAGE n", "AVERAGE m"}) {
      AggregateQueryMessage field = new AggregateQueryMessage();
      field.type = AggregateTypeMessage.valueOf(spec.split(" ")[0]);
      field.field = spec.contains(" ") ? spec.split(" ")[1] : null;
      fields.add(field);
    }
    FieldPath n = FieldPath.of("n");
    AggregateQuery query = new AggregateQuery(rooms, List.of(new CountField(), new SumField(n), new AverageField(n), new AverageField(FieldPath.of("m"))));
    new DispatchTask(query, AggregateSourceMessage.SERVER, fields, reply, 4).run();
    List<Double> values = new ArrayList<>();
    for (Object result : (List<?>) replies.get(0)) values.add(((AggregateResultMessage) result).value);
    assertEquals(Arrays.asList(2.0, 3.0, 1.5, null), values);
  }

  @Test
  public void forwardsRequestErrorsUnlessCallsAreIgnored() {
    listen("onReceivedRequestErrorCompat");
    listen("onReceivedRequestError");
    CompatWebViewClient compat = new CompatWebViewClient(new WebViewClientApi(registrar));
    PlainWebViewClient plain = new PlainWebViewClient(compat.api);
    compat.onReceivedError(view, request, error);
    plain.onReceivedError(view, request, error);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of(compat, view, request), ((List<?>) replies.get(0)).subList(0, 3));
    assertEquals(List.of(plain, view, request, error), replies.get(1));
    registrar.ignoreCallsToDart = true;
    plain.onReceivedError(view, request, error);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(2, replies.size());
  }

  @Test
  public void forwardsHttpErrorsOfBothClients() {
    listen("onReceivedHttpError");
    WebResourceResponse response = new WebResourceResponse("text/plain", "utf-8", 404, "Not Found", null, null);
    PlainWebViewClient plain = new PlainWebViewClient(new WebViewClientApi(registrar));
    CompatWebViewClient compat = new CompatWebViewClient(plain.api);
    compat.onReceivedHttpError(view, request, response);
    plain.onReceivedHttpError(view, request, response);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of(List.of(compat, view, request, response), List.of(plain, view, request, response)), replies);
  }
}
