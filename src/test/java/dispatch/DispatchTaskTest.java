package dispatch;

import static helpers.TaskHelpers.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import androidx.lifecycle.g0_2;
import app.handlers.ActionDispatcher;
import app.messaging.*;
import async.TimerKind;
import com.google.android.gms.internal.ads.*;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;
import local.*;
import logging.Logger;
import model.CollectionRoot;
import mutation.Mutation;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import proto.*;
import remote.*;
import serialization.LocalSerializer;
import store.*;
import tasks.Task;
import util.*;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    static final CollectionRoot A = new CollectionRoot("c/a");
    RemoteSerializer ser = new RemoteSerializer("projects/p/databases/d");
    SqlPersistence db = new SqlPersistence(SQLiteDatabase.create(null), new LocalSerializer(ser));
    AsyncQueue queue = new AsyncQueue();
    Context app = RuntimeEnvironment.getApplication();

    static void run(int kind, Object target) {
        new DispatchTask(kind, target).run();
    }

    void onQueue(int kind, Object target) throws Exception {
        await(queue.enqueue(new DispatchTask(kind, target)));
    }

    long count(String table) {
        return DatabaseUtils.queryNumEntries(db.db, table);
    }

    static long delay(Object handle) {
        return ((ScheduledFuture<?>) ((lo) handle).G).getDelay(TimeUnit.SECONDS);
    }

    @Test
    public void backPressCancelsDialog() {
        BackPressDialog dialog = new BackPressDialog(Robolectric.buildActivity(Activity.class).setup().get()) {};
        boolean[] cancelled = {false};
        dialog.setOnCancelListener(d -> cancelled[0] = true);
        dialog.show();
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled[0] && !dialog.isShowing());
    }

    @Test
    public void hidesTransitioningViews() {
        ArrayList<View> views = new ArrayList<>(List.of(new View(app)));
        run(2, views);
        assertEquals(View.INVISIBLE, views.get(0).getVisibility());
    }

    @Test
    public void processOwnerPausesBeforeStopping() {
        g0_2 owner = new g0_2();
        owner.C = owner.D = 1;
        owner.E = owner.F = false;
        owner.I.run();
        assertEquals("INITIALIZED", owner.H.state);
        owner.activityPaused();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals("STARTED", owner.H.state);
        owner.C = 0;
        owner.I.run();
        assertEquals("CREATED", owner.H.state);
    }

    @Test
    public void layoutInfoHasNoFeatures() {
        Object[] got = {null};
        run(5, (callbacks.Receiver) v -> got[0] = v);
        assertTrue(((layout.LayoutInfo) got[0]).displayFeatures.isEmpty());
    }

    @Test
    public void schedulerRunsQueuedWork() {
        scheduling.Scheduler scheduler = new scheduling.Scheduler(Runnable::run);
        int[] ran = {0};
        scheduler.work.add(() -> ran[0]++);
        run(6, scheduler);
        assertEquals(1, ran[0]);
    }

    @Test
    public void transactionRunsAndCommits() throws Exception {
        Client client = new Client(new RemoteClient(new Datastore(ser, new RemoteConnection(new CallProvider(forResult(new rpc.Channel()), queue), queue), queue)));
        Task done = (Task) new ActionDispatcher(null, 1, (Function) tx -> {
            ((Transaction) tx).mutations.add(new Mutation(A, Map.of(), null));
            return forResult("done");
        }).apply(client);
        assertEquals("done", await(done));
        Exception boom = new Exception();
        Task failed = (Task) new ActionDispatcher(null, 1, (Function) tx -> forException(boom)).apply(client);
        assertSame(boom, assertThrows(ExecutionException.class, () -> await(failed)).getCause());
    }

    @Test
    public void backfillsIndexesAndReschedules() throws Exception {
        Logger.debug = true;
        db.execute("INSERT INTO remote_documents (path) VALUES ('c/a'), ('c/b')");
        jobs.ScheduledJob job = new jobs.ScheduledJob(new IndexBackfiller(db), queue);
        onQueue(8, job);
        assertEquals(2, count("index_entries"));
        assertTrue(ShadowLog.getLogsForTag("Firestore").get(0).msg.endsWith("Documents written: 2"));
        assertEquals(59, delay(job.pending));
    }

    @Test
    public void collectsGarbageAndReschedules() throws Exception {
        db.execute("INSERT INTO remote_documents (path) VALUES ('c/a')");
        wi0 job = new wi0(new LocalStore(db, "u"), new local.GarbageCollector(new GarbageCollectorDelegate(db), new c4_2(100, 0, 9)), queue);
        onQueue(9, job);
        assertEquals(0, count("remote_documents"));
        assertTrue(job.D);
        assertEquals(299, delay(job.E));
    }

    @Test
    public void migrationBuildsOverlays() {
        CommitRequest writes = new CommitRequest();
        CommitRequest.addWrite(writes, ser.encodeMutation(new Mutation(A, Map.of(), null)));
        db.execute("INSERT INTO mutations VALUES ('u', 1, ?)", (Object) writes.toByteArray());
        db.execute("INSERT INTO mutation_queues (uid) VALUES ('u')");
        run(10, new MigrationRunner(db));
        assertEquals(0, count("document_overlays"));
        db.execute("INSERT INTO data_migrations VALUES ('BUILD_OVERLAYS')");
        run(10, new MigrationRunner(db));
        assertEquals(1, count("document_overlays"));
        assertEquals(0, count("data_migrations"));
    }

    @Test
    public void openedStreamSchedulesOneIdleTimer() throws Exception {
        Stream stream = new Stream(queue, TimerKind.STREAM_IDLE);
        stream.backoff.delay = 5;
        onQueue(11, new streams.StreamCallback(stream));
        Object idle = stream.idleTask;
        onQueue(11, new streams.StreamCallback(stream));
        assertEquals(StreamState.Open, stream.state);
        assertEquals(0, stream.backoff.delay);
        assertSame(idle, stream.idleTask);
    }

    @Test
    public void onlineStateTimeoutGoesOffline() {
        ConnectivityTracker tracker = new ConnectivityTracker();
        run(12, tracker);
        assertEquals(Event.OFFLINE, tracker.state);
        assertTrue(ShadowLog.getLogsForTag("Firestore").get(0).msg.contains("within 10 seconds"));
    }

    @Test
    public void delayedTaskRunsOnce() throws Exception {
        int[] ran = {0};
        lo[] task = {null};
        await(queue.enqueue(() -> task[0] = queue.schedule(TimerKind.STREAM_IDLE, 0, () -> ran[0]++)));
        await(queue.enqueue(() -> {}));
        onQueue(14, task[0]);
        assertEquals(1, ran[0]);
        assertNull(task[0].G);
    }

    @Test
    public void monitorUpdatedWithFalse() {
        sync.Monitor monitor = new sync.Monitor();
        run(16, monitor);
        assertFalse(monitor.value);
    }

    @Test
    public void storesQueueWithSeparators() {
        SharedPreferences p = app.getSharedPreferences("q", 0);
        prefs.StoredQueue stored = new prefs.StoredQueue(p, "k", ",");
        ((ArrayDeque) stored.items).addAll(List.of("a", "b"));
        run(17, stored);
        assertEquals("a,b,", p.getString("k", null));
    }

    @Test
    public void slowIntentCompletesWithNull() throws Exception {
        messaging.PendingIntentWork work = new messaging.PendingIntentWork(new Intent("x"));
        run(18, work);
        assertTrue(work.completion.isDone());
        assertNull(work.completion.get());
    }

    @Test
    public void engineStandIns() {
        io.flutter.embedding.engine.FlutterJNI jni = new io.flutter.embedding.engine.FlutterJNI();
        run(19, new startup.StartupTask(new engine.EngineHolder(jni)));
        io.flutter.plugin.platform.p_2 views = new io.flutter.plugin.platform.p_2();
        run(20, views);
        replies.Reply reply = new replies.Reply();
        run(21, reply);
        assertTrue(jni.fontManagerPrefetched && reply.sent && !views.got);
        assertNull(reply.value);
    }

    @Test
    public void adStandIns() {
        ads.Controller controller = new ads.Controller();
        controller.callback = new store.AdCallback();
        controller.pending = 1;
        run(22, controller);
        assertFalse(controller.callback.isActive());
        assertNull(controller.pending);
        ads.LoadTask load = new ads.LoadTask();
        run(23, load);
        assertTrue(load.started);
        ads.AdWrapper wrapper = new ads.AdWrapper();
        run(1, wrapper);
        assertEquals(12, ((ads.AdTask) ((ads.Controller) wrapper.manager.controller).posted.get(0)).kind);
    }

    @Test
    public void throwingKinds() {
        assertThrows(NullPointerException.class, () -> run(3, new views.BundleOwner()));
        OutOfMemoryError oom = new OutOfMemoryError();
        assertSame(oom, assertThrows(OutOfMemoryError.class, () -> run(13, oom)).getCause());
        assertTrue(assertThrows(RuntimeException.class, () -> run(13, new Error())).getMessage().startsWith("Internal error"));
        RuntimeException stored = new RuntimeException();
        assertSame(stored, assertThrows(RuntimeException.class, () -> run(15, stored)));
    }
}
