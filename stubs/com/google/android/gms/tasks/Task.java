package com.google.android.gms.tasks;

/**
 * Stand-in for a Play services task: it holds the result a service answered, or none when the
 * service answered no; success listeners run only for a result.
 */
public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (result != null) {
            listener.onSuccess(result);
        }
        return this;
    }
}
