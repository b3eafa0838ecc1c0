package helpers;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

import listeners.ListenerHandle;
import tasks.Task;
import tasks.TaskSource;
import util.DirectExecutors;

public final class TaskHelpers {
    public static Task forResult(Object result) {
        TaskSource source = new TaskSource();
        source.setResult(result);
        return source.task;
    }

    public static Task forException(Exception e) {
        TaskSource source = new TaskSource();
        source.setException(e);
        return source.task;
    }

    /** Blocks until the task settles; its failure comes out as the cause of an ExecutionException. */
    public static Object await(Task task) throws ExecutionException, InterruptedException {
        // Unlike Play services' Tasks.await, which throws IllegalStateException when called on the
        // main thread, this stub never checks the calling thread and simply blocks it.
        CountDownLatch settled = new CountDownLatch(1);
        task.addOnCompleteListener(DirectExecutors.IMMEDIATE, t -> settled.countDown());
        settled.await();
        if (!task.isSuccessful()) throw new ExecutionException(task.getException());
        return task.getResult();
    }

    /** Disposes the handle when the activity stops. */
    public static void bindToActivity(Activity activity, ListenerHandle handle) {
        activity.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityStopped(Activity a) {
                a.unregisterActivityLifecycleCallbacks(this);
                handle.dispose();
            }

            public void onActivityCreated(Activity a, Bundle state) {}
            public void onActivityStarted(Activity a) {}
            public void onActivityResumed(Activity a) {}
            public void onActivityPaused(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, Bundle state) {}
            public void onActivityDestroyed(Activity a) {}
        });
    }
}
