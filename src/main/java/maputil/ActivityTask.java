/*
 * Wraps a Play services Task with an optional Activity, so callers can chain success and failure
 * listeners without checking whether an Activity is present. Each add method uses the
 * Activity-scoped overload when an Activity was given; the Tasks library drops such listeners when
 * that Activity stops. The task that comes back is then rewrapped with the same Activity.
 */
package maputil;

import android.app.Activity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

/**
 * Task 封装, 可选绑定 Activity 注册监听
 */
public class ActivityTask<TResult> {
    public final Task<TResult> task;
    /**
     * Null means listeners are registered with no lifecycle scope.
     */
    private final Activity activity;

    private ActivityTask(Task<TResult> task, Activity activity) {
        this.task = task;
        this.activity = activity;
    }

    public static <TResult> ActivityTask<TResult> of(Task<TResult> task, Activity activity) {
        return new ActivityTask<>(task, activity);
    }

    private ActivityTask<TResult> withTask(Task<TResult> newTask) {
        // When the library returns the same task instance, this wrapper is reused and no new one
        // is allocated.
        if (newTask == task) return this;
        return new ActivityTask<>(newTask, activity);
    }

    public ActivityTask<TResult> addOnFailureListener(OnFailureListener listener) {
        Task<TResult> newTask;
        if (activity != null) {
            newTask = task.addOnFailureListener(activity, listener);
        } else {
            newTask = task.addOnFailureListener(listener);
        }
        return withTask(newTask);
    }

    public ActivityTask<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        Task<TResult> newTask;
        if (activity != null) {
            newTask = task.addOnSuccessListener(activity, listener);
        } else {
            newTask = task.addOnSuccessListener(listener);
        }
        return withTask(newTask);
    }
}
