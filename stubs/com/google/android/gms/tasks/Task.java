package com.google.android.gms.tasks;

/**
 * Stand-in for Google Play services' Task, as the Firebase stand-in answers it: already done.
 */
public class Task<T> {
	private final T mResult;

	public Task(T result) {
		mResult = result;
	}

	public boolean isSuccessful() {
		return true;
	}

	public T getResult() {
		return mResult;
	}

	public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
		listener.onComplete(this);
		return this;
	}
}
