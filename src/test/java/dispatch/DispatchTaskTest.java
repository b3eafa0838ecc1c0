/*
 * Mostly tests DispatchTask, a Runnable whose integer kind picks the action it runs on its target,
 * with one test per kind or group of kinds. Simple kinds run on the test thread through run. Kinds
 * that touch the AsyncQueue, the database or streams go through onQueue, which enqueues the task
 * and waits for it. A SqlPersistence over an in-memory SQLite database and a RemoteSerializer back
 * the storage tests. These check table counts, the Firestore log tag and the delay before the next
 * scheduled run.
 */
package dispatch;

import static helpers.TaskHelpers.*;
import static org.junit.Assert.*;

import ads.*;
import android.content.Intent;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import app.handlers.ActionDispatcher;
import app.messaging.*;
import com.google.android.gms.internal.ads.*;
import java.util.*;
import java.util.concurrent.*;
import local.*;
import mutation.Mutation;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import remote.*;
import store.*;
import tasks.Task;
import util.*;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    /**
     * ser.name(A) is the key the fake server must hold after a commit.
     */
    static final model.CollectionRoot A = new model.CollectionRoot("a");
    RemoteSerializer ser = new RemoteSerializer("d");
    SqlPersistence db = new SqlPersistence(SQLiteDatabase.create(null), new serialization.LocalSerializer(ser));
    AsyncQueue queue = new AsyncQueue();

    /**
     * Runs the task directly on the calling thread, outside the queue.
     */
    static void run(int kind, Object target) {
        new DispatchTask(kind, target).run();
    }

    /**
     * Blocks until the queued task has finished, so the assertions that follow see its effects.
     */
    void onQueue(int kind, Object target) throws Exception {
        await(queue.enqueue(new DispatchTask(kind, target)));
    }

    long count(String table) {
        return DatabaseUtils.queryNumEntries(db.db, table);
    }

    /**
     * Casts the handle's field to Delayed and reads the remaining delay in whole seconds; getDelay
     * truncates, so 9.5 s reads as 9.
     */
    static long delay(Object handle) {
        return ((Delayed) ((lo) handle).G).getDelay(TimeUnit.SECONDS);
    }

    /**
     * Reads only the first message logged under the Firestore tag, so each test that uses it
     * relies on its action logging first.
     */
    static String log() {
        return ShadowLog.getLogsForTag("Firestore").get(0).msg;
    }

    @Test
    public void backPress() {
        // Overrides getLifecycle to return a new registry on each call.
        var dialog = new BackPressDialog(Robolectric.setupActivity(android.app.Activity.class)) {
            public Lifecycle getLifecycle() {
                return new LifecycleRegistry();
            }
        };
        dialog.show();
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void hidesViews() {
        var view = new android.view.View(RuntimeEnvironment.getApplication());
        // Kind 2 sets every view in the list to 4, which is View.INVISIBLE.
        run(2, new ArrayList<>(List.of(view)));
        assertEquals(4, view.getVisibility());
    }

    @Test
    public void pauseThenStop() {
        var owner = new ProcessLifecycleOwner();
        // With one activity still resumed, running the pause task leaves the lifecycle at
        // INITIALIZED.
        owner.resumedCounter = 1;
        owner.pauseSent = false;
        owner.delayedPauseRunnable.run();
        assertEquals(Lifecycle.State.INITIALIZED, owner.getLifecycle().getCurrentState());
        // activityPaused drops the counter to zero and posts the pause task 700 ms out. Idling for
        // those 700 ms runs it, which moves the lifecycle to CREATED.
        owner.activityPaused();
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        assertEquals(Lifecycle.State.CREATED, owner.getLifecycle().getCurrentState());
    }

    @Test
    public void noFeatures() {
        Object[] got = {null};
        // Kind 5 hands the receiver a LayoutInfo with no display features.
        run(5, (callbacks.Receiver) v -> got[0] = v);
        assertTrue(((layout.LayoutInfo) got[0]).displayFeatures.isEmpty());
    }

    @Test
    public void scheduler() {
        // Runnable::run executes work inline, so the queued item runs while the kind 6 task runs.
        var scheduler = new scheduling.Scheduler(Runnable::run);
        int[] ran = {0};
        scheduler.work.add(() -> ran[0]++);
        run(6, scheduler);
        assertEquals(1, ran[0]);
    }

    @Test
    public void transaction() throws Exception {
        var server = new rpc.Channel();
        // The client reaches the in-process rpc.Channel through the shared queue, so a committed
        // write shows up in server.documents.
        var client = new Client(new RemoteClient(new Datastore(ser, new RemoteConnection(new CallProvider(forResult(server), queue), queue), queue)));
        // Kind 1 runs the function in a transaction: the added mutation is committed, and the
        // function's "done" becomes the task's result.
        assertEquals("done", await((Task) new ActionDispatcher(null, 1, (Function) tx -> {
            ((Transaction) tx).mutations.add(new Mutation(A, Map.of(), null));
            return forResult("done");
        }).apply(client)));
        assertEquals(Set.of(ser.name(A)), server.documents.keySet());
        var boom = new Exception();
        var failed = new ActionDispatcher(null, 1, (Function) tx -> forException(boom)).apply(client);
        // The function's failure reaches the caller as the cause of the ExecutionException thrown
        // by await.
        assertSame(boom, assertThrows(ExecutionException.class, () -> await((Task) failed)).getCause());
    }

    @Test
    public void backfill() throws Exception {
        // Debug logging lets the backfiller's written-count message reach ShadowLog.
        logging.Logger.debug = true;
        db.execute("INSERT INTO remote_documents (path) VALUES ('a')");
        var job = new jobs.ScheduledJob(new IndexBackfiller(db), queue);
        onQueue(8, job);
        // One remote document yields one index entry, and the next backfill is scheduled more than
        // 9 seconds out.
        assertTrue(count("index_entries") == 1 && log().endsWith("written: 1") && delay(job.pending) > 9);
    }

    @Test
    public void garbage() throws Exception {
        db.execute("INSERT INTO remote_documents (path) VALUES ('a')");
        var job = new wi0(new LocalStore(db, "u"), new local.GarbageCollector(new GarbageCollectorDelegate(db), new c4_2(100, 0, 9)), queue);
        onQueue(9, job);
        // After kind 9, the one remote document is gone, job.D is true and the next run is more
        // than 99 seconds away.
        assertTrue(count("remote_documents") == 0 && job.D && delay(job.E) > 99);
    }

    @Test
    public void migration() {
        var writes = new proto.CommitRequest();
        proto.CommitRequest.addWrite(writes, ser.encodeMutation(new Mutation(A, Map.of(), null)));
        // The mutation row holds the CommitRequest's encoded bytes.
        db.execute("INSERT INTO mutations VALUES ('u', 1, ?)", (Object) writes.toByteArray());
        db.execute("INSERT INTO mutation_queues (uid) VALUES ('u')");
        run(10, new MigrationRunner(db));
        // With no BUILD_OVERLAYS row in data_migrations, kind 10 writes no overlays.
        assertEquals(0, count("document_overlays"));
        db.execute("INSERT INTO data_migrations VALUES ('BUILD_OVERLAYS')");
        run(10, new MigrationRunner(db));
        // Once that row exists, overlays must outnumber data_migrations rows by exactly one.
        assertEquals(1, count("document_overlays") - count("data_migrations"));
    }

    @Test
    public void streamOpen() throws Exception {
        var stream = new Stream(queue, null);
        var opened = new streams.StreamCallback(stream);
        // A nonzero backoff delay lets the test see kind 11 reset it to 0.
        stream.backoff.delay = 5;
        onQueue(11, opened);
        var idle = stream.idleTask;
        onQueue(11, opened);
        // The second open must leave the same idle task in place rather than schedule a new one.
        assertTrue(stream.state == StreamState.Open && stream.backoff.delay == 0 && idle == stream.idleTask);
    }

    @Test
    public void offline() {
        var tracker = new ConnectivityTracker();
        run(12, tracker);
        // Kind 12 marks the tracker OFFLINE and logs a message mentioning 10 seconds.
        assertTrue(tracker.state == OnlineState.OFFLINE && log().contains("within 10 seconds"));
    }

    @Test
    public void delayedTask() throws Exception {
        int[] ran = {0};
        lo[] task = {null};
        // Scheduling is done on the queue. Kind 14 then runs the zero-delay task once and leaves
        // task[0].G null.
        await(queue.enqueue(() -> task[0] = queue.schedule(null, 0, () -> ran[0]++)));
        onQueue(14, task[0]);
        assertTrue(ran[0] == 1 && task[0].G == null);
    }

    @Test
    public void monitor() {
        var monitor = new sync.Monitor();
        run(16, monitor);
        assertFalse(monitor.value);
    }

    @Test
    public void storesQueue() {
        var p = RuntimeEnvironment.getApplication().getSharedPreferences("q", 0);
        var q = new prefs.StoredQueue(p, "k", ",");
        ((ArrayDeque) q.items).addAll(List.of("a", "b"));
        // Kind 17 writes each item followed by the "," separator, so two items give "a,b,".
        run(17, q);
        assertEquals("a,b,", p.getString("k", null));
    }

    @Test
    public void slowIntent() {
        var work = new messaging.PendingIntentWork(new Intent());
        run(18, work);
        // getNow(1) would give 1 if the completion were still pending, so null shows that kind 18
        // completed it with null.
        assertNull(work.completion.getNow(1));
    }

    @Test
    public void engine() {
        var jni = new io.flutter.embedding.engine.FlutterJNI();
        var views = new io.flutter.plugin.platform.p_2();
        var reply = new replies.Reply();
        // Across kinds 19 to 21, fonts are prefetched through FlutterJNI, the platform views
        // object is left untouched, and the reply is sent with a null value.
        run(19, new startup.StartupTask(new engine.EngineHolder(jni)));
        run(20, views);
        run(21, reply);
        assertTrue(jni.fontManagerPrefetched && reply.sent && !views.got && reply.value == null);
    }

    @Test
    public void ads() {
        var controller = new Controller();
        controller.callback = new store.AdCallback();
        controller.pending = 1;
        // Kind 22 deactivates the callback and clears pending. Kind 23 starts the load task.
        run(22, controller);
        var load = new LoadTask();
        run(23, load);
        assertTrue(!controller.callback.isActive() && controller.pending == null && load.started);
        var wrapper = new AdWrapper();
        run(1, wrapper);
        // Kind 1 on a wrapper posts an AdTask of kind 12 to its manager's controller.
        assertEquals(12, ((AdTask) ((Controller) wrapper.manager.controller).posted.get(0)).kind);
    }

    @Test
    public void throwingKinds() {
        // Kind 3 throws NullPointerException on a fresh BundleOwner.
        assertThrows(NullPointerException.class, () -> run(3, new views.BundleOwner()));
        var oom = new OutOfMemoryError();
        // Kind 13 throws a new OutOfMemoryError whose cause is the given one, and a
        // RuntimeException for other errors. Kind 15 throws the RuntimeException it holds,
        // unchanged.
        assertSame(oom, assertThrows(OutOfMemoryError.class, () -> run(13, oom)).getCause());
        assertThrows(RuntimeException.class, () -> run(13, new Error()));
        var e = new RuntimeException();
        assertSame(e, assertThrows(RuntimeException.class, () -> run(15, e)));
    }
}
