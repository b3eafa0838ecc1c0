/*
 * Runs as a Runnable that carries four untyped arguments and an integer, and run casts those
 * arguments to the types the chosen branch needs. Kind 0 hands a transport event to a named
 * backend and stores it inside a guarded section. Kind 1 builds an aggregation request from a
 * query, sends it and completes a task source. Kind 2 initializes an app from option fields and
 * waits on a second stage. Kinds 3 and 4 run Firestore named and aggregate queries and reply with
 * messages, and the rest forward WebView error callbacks across a message channel.
 */
package app.dispatch;

import android.os.Looper;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import app.handlers.ActionDispatcher;

import app.messaging.Client;
import app.messaging.CompletionListener;
import app.messaging.CoreQuery;
import app.messaging.CoreTarget;
import app.messaging.ErrorFactory;

import backends.TransportBackend;

import bridge.PigeonParser;
import rpc.MethodDescriptor;

import cct.CctBackend;
import cct.IndexedFunction;

import channels.MessageChannel;

import collections.ErrorReplies;
import collections.ListFactory;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.protobuf.b0_2;

import persistence.EventStore;

import firebaseapp.AppInstance;
import firebaseapp.AppOptions;

import firebasecore.CorePlugin;
import firebasecore.InitializeResponse;
import firebasecore.OptionsMessage;
import firebasecore.PigeonReply;

import firestoreapi.AggregateField;
import firestoreapi.AggregateQuery;
import firestoreapi.AggregateSnapshot;
import firestoreapi.AverageField;
import firestoreapi.CountField;
import firestoreapi.FieldPath;
import firestoreapi.FirestoreQuery;
import firestoreapi.NamedQueryLookup;
import firestoreapi.QuerySnapshot;
import firestoreapi.SumField;

import firestoreplugin.AggregateQueryMessage;
import firestoreplugin.AggregateResultMessage;
import firestoreplugin.AggregateSourceMessage;
import firestoreplugin.AggregateTypeMessage;
import firestoreplugin.AppMessage;
import firestoreplugin.FirestorePlugin;
import firestoreplugin.QueryOptionsMessage;
import firestoreplugin.QuerySnapshotMessage;
import firestoreplugin.ResultCallback;

import firestoreproto.AggregationProto;
import firestoreproto.AggregationQueryProto;
import firestoreproto.AggregationRequestProto;
import firestoreproto.AvgProto;
import firestoreproto.CountProto;
import firestoreproto.FieldRefProto;
import firestoreproto.FirestoreRpcs;
import firestoreproto.QueryTargetProto;
import firestoreproto.StructuredQueryProto;
import firestoreproto.SumProto;

import kotlin.jvm.internal.Intrinsics;

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.logging.Logger;

import platform.MessageCodec;
import platform.Messenger;

import preconditions.Checks;

import registrar.ApiRegistrar;

import remote.RemoteConnection;
import remote.Datastore;
import remote.RemoteSerializer;
import remote.RemoteClient;

import results.FailureResult;
import results.ResultBox;

import runnables.IndexedRunnable;

import schedule.ScheduleCallback;

import store.StatusCode;
import store.StoreException;

import sync.SyncGuard;

import helpers.TaskHelpers;

import tasks.Task;
import tasks.TaskSource;

import transport.TransportEvent;
import transport.TransportTarget;

import util.DirectExecutors;

import webkitcompat.ResourceErrorCompat;

import webview.ChannelReply;
import webview.CompatWebViewClient;
import webview.PlainWebViewClient;
import webview.ReplyHandler;
import webview.WebViewClientApi;

// Runs one of several deferred operations; kind selects which one and how the four arguments are read.
public final class DispatchTask implements Runnable {
  /**
   * Values 0 to 7 each have their own branch in run; any other value, negative ones included,
   * falls through to the final plain request-error branch.
   */
  public final int kind;
  /**
   * These four hold whatever the chosen kind expects; their types are checked only by the casts in
   * run, so a wrong argument fails there with ClassCastException rather than at construction.
   */
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;

  /**
   * Stores the arguments as given with no checks, so null or mismatched values are accepted here;
   * kind comes last in the parameter list but is the first thing run reads.
   */
  public DispatchTask(
      Object first, Object second, Object third, Object fourth, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }

  /**
   * Kinds 0, 2, 3 and 4 wrap their work in try blocks and report failures by logging, by failing
   * the task source or by an error reply; kinds 1, 5, 6, 7 and the final branch let exceptions
   * propagate to whichever thread runs this task.
   */
  public void run() {
    int kind = this.kind;
    if (kind == 0) {
      EventScheduler scheduler = (EventScheduler) this.first;
      TransportTarget request = (TransportTarget) this.second;
      ScheduleCallback callback = (ScheduleCallback) this.third;
      TransportEvent event = (TransportEvent) this.fourth;
      Logger logger = EventScheduler.LOGGER;
      try {
        // The backend is looked up by the request's backend name; a null result means none is
        // registered under that name, and nothing is stored.
        TransportBackend backend = scheduler.backendRegistry.get(request.backendName);
        if (backend == null) {
          String errorMessage = String.format("Transport backend '%s' is not registered", request.backendName);
          logger.warning(errorMessage);
          new IllegalArgumentException(errorMessage);
        } else {
          // The registered backend is cast to CctBackend; one of any other type throws
          // ClassCastException, which the catch below logs like any other failure.
          TransportEvent encodedPayload = ((CctBackend) backend).decorate(event);
          SyncGuard guard = scheduler.guard;
          // The store task is built from the decorated event, not the original one, and runs
          // through the guard's critical section once the guard is cast to EventStore.
          DispatchCallback storeTask = new DispatchCallback(scheduler, request, encodedPayload, 0);
          ((EventStore) guard).runCritical(storeTask);
        }
        callback.getClass();
      } catch (Exception reason) {
        // Failures are logged with their message only and are not rethrown, so the caller sees no
        // error from this branch.
        logger.warning("Error scheduling event " + reason.getMessage());
        callback.getClass();
      }
    } else if (kind == 1) {
      Client client = (Client) this.first;
      CoreQuery query = (CoreQuery) this.second;
      List aggregateFields = (List) this.third;
      TaskSource completionSource = (TaskSource) this.fourth;
      RemoteClient connection = client.remoteStore;
      Task pendingResult;
      // Without network the branch builds no request and uses an already failed task with status
      // UNAVAILABLE, so the caller's source is still completed through the same listeners.
      if (connection.networkAvailable) {
        Datastore datastore = connection.datastore;
        RemoteSerializer serializer = datastore.serializer;
        CoreTarget target;
        // Synchronizing on the query means the lazily built aggregate target is computed once and
        // then shared by later aggregations of the same query; it is built with the query's
        // explicit order.
        synchronized (query) {
          if (query.aggregateTarget == null) {
            query.aggregateTarget = query.toTarget(query.explicitOrder);
          }
          target = query.aggregateTarget;
        }
        QueryTargetProto queryTarget = serializer.encodeQueryTarget(target);
        // Maps each generated alias back to the caller's alias; it goes to the result mapper below
        // so server results can be reported under the original names.
        HashMap<String, String> aliasMap = new HashMap<>();
        datastore.serializer.getClass();
        b0_2 builder = AggregationQueryProto.newBuilder();
        StructuredQueryProto structuredQuery = queryTarget.getStructuredQuery();
        builder.g();
        AggregationQueryProto.setStructuredQuery((AggregationQueryProto) builder.D, structuredQuery);
        ArrayList<AggregationProto> aggregations = new ArrayList<>();
        HashSet<String> seen = new HashSet<>();
        int aliasIndex = 1;
        // Each distinct alias is requested once, under a generated alias mapped back to it.
        for (AggregateField field : (List<AggregateField>) aggregateFields) {
          if (seen.contains(field.alias)) {
            continue;
          }
          String fieldAlias = field.alias;
          seen.add(fieldAlias);
          // Example: fields aliased "a", "b", "a" yield aggregate_1 for "a" and aggregate_2 for
          // "b"; the repeat is skipped before the counter advances, so the numbering has no gaps.
          int nextIndex = aliasIndex + 1;
          String alias = "aggregate_" + aliasIndex;
          aliasMap.put(alias, fieldAlias);
          b0_2 aggregation = AggregationProto.newBuilder();
          b0_2 fieldRef = FieldRefProto.newBuilder();
          // The field reference is built for every field, but only sum and average attach it;
          // count uses the default CountProto and ignores the path.
          String fieldPath = field.getFieldPath();
          fieldRef.g();
          FieldRefProto.setFieldPath((FieldRefProto) fieldRef.D, fieldPath);
          FieldRefProto fieldReference = (FieldRefProto) fieldRef.e();
          if (field instanceof CountField) {
            CountProto count = CountProto.getDefault();
            aggregation.g();
            AggregationProto.setCount((AggregationProto) aggregation.D, count);
          } else if (field instanceof SumField) {
            b0_2 sum = SumProto.newBuilder();
            sum.g();
            SumProto.setField((SumProto) sum.D, fieldReference);
            SumProto sumProto = (SumProto) sum.e();
            aggregation.g();
            AggregationProto.setSum((AggregationProto) aggregation.D, sumProto);
          } else {
            // Any AggregateField that is not a count, sum or average throws here, and because this
            // branch has no try block the exception leaves run.
            if (!(field instanceof AverageField)) {
              throw new RuntimeException("Unsupported aggregation");
            }
            b0_2 average = AvgProto.newBuilder();
            average.g();
            AvgProto.setField((AvgProto) average.D, fieldReference);
            AvgProto averageProto = (AvgProto) average.e();
            aggregation.g();
            AggregationProto.setAvg((AggregationProto) aggregation.D, averageProto);
          }
          aggregation.g();
          AggregationProto.setAlias((AggregationProto) aggregation.D, alias);
          aggregations.add((AggregationProto) aggregation.e());
          aliasIndex = nextIndex;
        }
        builder.g();
        // Aggregations are added in the order in which each alias first occurs.
        AggregationQueryProto.addAllAggregations((AggregationQueryProto) builder.D, aggregations);
        AggregationQueryProto aggregationQuery = (AggregationQueryProto) builder.e();
        b0_2 requestBuilder = AggregationRequestProto.newBuilder();
        // The request's parent comes from the encoded query target, so it matches the structured
        // query placed in the aggregation.
        String parent = queryTarget.getParent();
        requestBuilder.g();
        AggregationRequestProto.setParent((AggregationRequestProto) requestBuilder.D, parent);
        requestBuilder.g();
        AggregationRequestProto.setQuery((AggregationRequestProto) requestBuilder.D, aggregationQuery);
        RemoteConnection channel = datastore.connection;
        MethodDescriptor method = FirestoreRpcs.runAggregationQueryMethod();
        AggregationRequestProto request = (AggregationRequestProto) requestBuilder.e();
        TaskSource responseSource = new TaskSource();
        // The call is created for the aggregation method, and on completion a DispatchCallback
        // given the channel, response source and request runs on the async queue's executor;
        // responseSource's task is what the next step waits on.
        channel.callFactory.createCall(method).addOnCompleteListener(channel.asyncQueue.executor, new DispatchCallback(channel, responseSource, request, 10));
        // The raw response is converted on the datastore worker's executor by an ActionDispatcher
        // that holds aliasMap.
        pendingResult = responseSource.task.continueWith(datastore.worker.executor, new ActionDispatcher(datastore, 12, aliasMap));
      } else {
        pendingResult = TaskHelpers.forException(new StoreException("Failed to get result from server.", StatusCode.UNAVAILABLE));
      }
      // Success and failure each go through a CompletionListener wrapping the caller's source, so
      // the network path and the offline path end the same way.
      CompletionListener successListener = new CompletionListener(completionSource);
      pendingResult.addSuccessListener(DirectExecutors.IMMEDIATE, successListener);
      pendingResult.addFailureListener(new CompletionListener(completionSource));
    } else if (kind == 2) {
      CorePlugin plugin = (CorePlugin) this.first;
      OptionsMessage options = (OptionsMessage) this.second;
      String appName = (String) this.third;
      TaskSource taskCompletionSource = (TaskSource) this.fourth;
      try {
        String apiKey = options.apiKey;
        // apiKey and appId must be non-empty; a failed check lands in the catch below and fails
        // taskCompletionSource.
        Checks.requireNotEmpty("ApiKey must be set.", apiKey);
        String appId = options.appId;
        Checks.requireNotEmpty("ApplicationId must be set.", appId);
        String databaseUrl = options.databaseUrl;
        String messagingSenderId = options.messagingSenderId;
        String projectId = options.projectId;
        String storageBucket = options.storageBucket;
        String trackingId = options.trackingId;
        // The constructor takes appId, apiKey, databaseUrl, trackingId, messagingSenderId,
        // storageBucket, projectId in that order, which differs from the order in which the fields
        // are read above; keep that order.
        AppOptions appOptions = new AppOptions(appId, apiKey, databaseUrl, trackingId, messagingSenderId, storageBucket, projectId);
        try {
          Looper.prepare();
        } catch (Exception alreadyPrepared) {
          // This thread may already have a looper.
        }
        String authDomain = options.authDomain;
        // An auth domain is recorded per app name only when one is given; with null, any domain
        // stored earlier under the same name stays in the static map.
        if (authDomain != null) {
          CorePlugin.customAuthDomains.put(appName, authDomain);
        }
        // Initialization uses the plugin's application context together with the given app name.
        AppInstance firebaseApp = AppInstance.initialize(plugin.applicationContext, appOptions, appName);
        TaskSource uiThreadTaskCompletionSource = new TaskSource();
        // The second stage runs on the shared cached pool and completes
        // uiThreadTaskCompletionSource; this thread blocks on await until it does, and any
        // exception thrown by that wait reaches the catch.
        FlutterFirebasePlugin.cachedThreadPool.execute(new IndexedRunnable(plugin, firebaseApp, uiThreadTaskCompletionSource, 11));
        InitializeResponse awaitedTaskResult = (InitializeResponse) TaskHelpers.await(uiThreadTaskCompletionSource.task);
        taskCompletionSource.setResult(awaitedTaskResult);
      } catch (Exception exception) {
        taskCompletionSource.setException(exception);
      }
    } else if (kind == 3) {
      AppMessage app = (AppMessage) this.first;
      String queryName = (String) this.second;
      ResultCallback callback2 = (ResultCallback) this.third;
      QueryOptionsMessage options = (QueryOptionsMessage) this.fourth;
      try {
        FirebaseFirestore flutterFirestore = FirestorePlugin.getFirestore(app);
        NamedQueryLookup queryLookup = new NamedQueryLookup(queryName, 0);
        // The lookup is done by name, and its task result is mapped to a query by IndexedFunction
        // on the immediate executor, then awaited.
        Task namedQueryTask = (Task) flutterFirestore.k.findNamedQuery(queryLookup);
        IndexedFunction toQuery =
            new IndexedFunction(11, flutterFirestore);
        FirestoreQuery loadedQuery =
            (FirestoreQuery) TaskHelpers.await(namedQueryTask.continueWith(DirectExecutors.IMMEDIATE, toQuery));
        // A null query means the name was not found; this is reported through the reply's error
        // path rather than thrown.
        if (loadedQuery == null) {
          NullPointerException exception =
              new NullPointerException(
                  "Named query has not been found. Please check it has been loaded properly via loadBundle().");
          ((PigeonReply) callback2).error(exception);
        } else {
          // The options' source is converted for get, and their timestamp behavior is converted
          // for building the snapshot message.
          QuerySnapshot snapshot =
              (QuerySnapshot) TaskHelpers.await(loadedQuery.get(PigeonParser.toSource(options.source)));
          QuerySnapshotMessage flutterQuerySnapshot =
              PigeonParser.toSnapshotMessage(snapshot, PigeonParser.toTimestampBehavior(options.serverTimestampBehavior));
          ((PigeonReply) callback2).success(flutterQuerySnapshot);
        }
      } catch (Exception e) {
        // Any failure, including one raised by the awaits, is sent back as an error reply.
        ErrorReplies.sendError(callback2, e);
      }
    } else if (kind == 4) {
      AggregateQuery query = (AggregateQuery) this.first;
      AggregateSourceMessage source = (AggregateSourceMessage) this.second;
      List fields = (List) this.third;
      ResultCallback result = (ResultCallback) this.fourth;
      try {
        // Only the source with ordinal 0 is accepted; any other value throws and is reported
        // through sendError.
        if (source.ordinal() != 0) {
          throw new IllegalArgumentException("Unknown AggregateSource value: " + source);
        }
        AggregateSnapshot snapshot = (AggregateSnapshot) TaskHelpers.await(query.get());
        ArrayList<AggregateResultMessage> response = new ArrayList<>();
        for (AggregateQueryMessage field : (List<AggregateQueryMessage>) fields) {
          // Results follow the order of the requested fields. Type ordinals 0, 1 and 2 map to
          // count, sum and average, and any other ordinal adds nothing, so the list can be shorter
          // than fields.
          switch (field.type.ordinal()) {
            case 0: {
              AggregateTypeMessage type = AggregateTypeMessage.COUNT;
              // The count is widened to a double, and its result carries no field path.
              Double value = (double) snapshot.getCount();
              AggregateResultMessage countResult = new AggregateResultMessage();
              countResult.setType(type);
              countResult.field = null;
              countResult.value = value;
              response.add(countResult);
              break;
            }
            case 1: {
              AggregateTypeMessage type = AggregateTypeMessage.SUM;
              String path = field.field;
              Object sum = snapshot.get(new SumField(FieldPath.of(path)));
              // A missing sum throws NullPointerException, which fails the whole reply through
              // sendError, whereas a missing average below is passed on as a null value.
              Objects.requireNonNull(sum);
              Double value = ((Number) sum).doubleValue();
              AggregateResultMessage sumResult = new AggregateResultMessage();
              sumResult.setType(type);
              sumResult.field = field.field;
              sumResult.value = value;
              response.add(sumResult);
              break;
            }
            case 2: {
              AggregateTypeMessage type = AggregateTypeMessage.AVERAGE;
              String path = field.field;
              Number average = (Number) snapshot.getDouble(new AverageField(FieldPath.of(path)));
              Double value = average != null ? Double.valueOf(average.doubleValue()) : null;
              AggregateResultMessage averageResult = new AggregateResultMessage();
              averageResult.setType(type);
              averageResult.field = field.field;
              averageResult.value = value;
              response.add(averageResult);
              break;
            }
            default:
              break;
          }
        }
        ((PigeonReply) result).success(response);
      } catch (Exception exception) {
        ErrorReplies.sendError(result, exception);
      }
    } else if (kind == 5) {
      CompatWebViewClient client = (CompatWebViewClient) this.first;
      WebView webView = (WebView) this.second;
      WebResourceRequest request = (WebResourceRequest) this.third;
      ResourceErrorCompat error = (ResourceErrorCompat) this.fourth;
      // The reply handler is built first so that the ignore-calls path can complete it without
      // touching the channel.
      ReplyHandler reply = new ReplyHandler(6);
      WebViewClientApi api = client.api;
      api.getClass();
      // Null arguments throw here before any message is sent; this branch has no try block, so the
      // exception leaves run.
      Intrinsics.checkNotNullParameter(webView, "webViewArg");
      Intrinsics.checkNotNullParameter(request, "requestArg");
      Intrinsics.checkNotNullParameter(error, "errorArg");
      ApiRegistrar apiRegistrar = api.registrar;
      // When calls to Dart are ignored, the reply is completed at once with an
      // "ignore-calls-error" failure and nothing is sent.
      if (apiRegistrar.ignoreCallsToDart) {
        FailureResult failure = ErrorFactory.create("", "ignore-calls-error", "Calls to Dart are being ignored.");
        reply.invoke(new ResultBox(failure));
      } else {
        Messenger messenger = apiRegistrar.messenger;
        MessageCodec codec = apiRegistrar.getCodec();
        // A new channel is created for each event; the arguments go as a list in the order client,
        // webView, request, error, and the reply wrapper gets the same channel name.
        MessageChannel channel = new MessageChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestErrorCompat", codec, null);
        channel.send(ListFactory.listOf(client, webView, request, error),
            new ChannelReply(reply, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestErrorCompat", 11));
      }
    } else if (kind == 6) {
      CompatWebViewClient client = (CompatWebViewClient) this.first;
      WebView webView = (WebView) this.second;
      WebResourceRequest request = (WebResourceRequest) this.third;
      WebResourceResponse response = (WebResourceResponse) this.fourth;
      WebViewClientApi api = client.api;
      ReplyHandler reply = new ReplyHandler(2);
      api.onReceivedHttpError(client, webView, request, response, reply);
    } else if (kind == 7) {
      PlainWebViewClient client = (PlainWebViewClient) this.first;
      WebView webView = (WebView) this.second;
      WebResourceRequest request = (WebResourceRequest) this.third;
      WebResourceResponse response = (WebResourceResponse) this.fourth;
      WebViewClientApi api = client.api;
      ReplyHandler reply = new ReplyHandler(15);
      api.onReceivedHttpError(client, webView, request, response, reply);
    } else {
      PlainWebViewClient client = (PlainWebViewClient) this.first;
      WebView webView = (WebView) this.second;
      WebResourceRequest request = (WebResourceRequest) this.third;
      WebResourceError error = (WebResourceError) this.fourth;
      ReplyHandler reply = new ReplyHandler(10);
      WebViewClientApi api = client.api;
      api.getClass();
      Intrinsics.checkNotNullParameter(webView, "webViewArg");
      Intrinsics.checkNotNullParameter(request, "requestArg");
      Intrinsics.checkNotNullParameter(error, "errorArg");
      ApiRegistrar apiRegistrar = api.registrar;
      if (apiRegistrar.ignoreCallsToDart) {
        FailureResult failure = ErrorFactory.create("", "ignore-calls-error", "Calls to Dart are being ignored.");
        reply.invoke(new ResultBox(failure));
      } else {
        Messenger messenger = apiRegistrar.messenger;
        MessageCodec codec = apiRegistrar.getCodec();
        MessageChannel channel = new MessageChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError", codec, null);
        channel.send(ListFactory.listOf(client, webView, request, error),
            new ChannelReply(reply, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError", 4));
      }
    }
  }
}
