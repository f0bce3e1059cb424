/*
 * Gives a background-then-main-thread pattern, with one new thread per execute call.
 */
package com.umeng.socialize.common;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs doInBackground on a thread of its own, then onPostExecute with its result on the main thread.
 */
public abstract class UMAsyncTask<Result> {

	protected abstract Result doInBackground();

	protected void onPostExecute(Result result) {
	}

	public void execute() {
		// Bound to the main looper, so onPostExecute runs there even if execute is called from
		// another thread.
		Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			Result result = doInBackground();
			mainHandler.post(() -> onPostExecute(result));
		}).start();
	}
}
