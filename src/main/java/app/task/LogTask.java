/*
 * TaskListener that times a task from onStart and logs its outcome. Each log line is tagged with a
 * main-thread marker or the current thread's name. onStart must run first; otherwise startTime is
 * 0 and the elapsed value equals the current epoch milliseconds.
 */
package app.task;

import android.os.Looper;

import app.async.chain.TaskListener;

import java.text.MessageFormat;

import app.strings.StringLookup;
import lib.android.common.Logger;

public class LogTask implements TaskListener {
    private String message;
    private long startTime;

    public LogTask(String message) {
        this.message = message;
    }

    private String elapsedTime() {
        // Elapsed milliseconds since onStart, passed to MessageFormat. For example, a start of
        // 1000 and a current time of 1250 gives 250.
        return MessageFormat.format(StringLookup.decode(""), System.currentTimeMillis() - this.startTime);
    }

    private String currentThreadName() {
        // Comparing loopers gives the main thread a fixed tag. Any other thread, including one
        // with its own looper, is tagged by its name.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return StringLookup.decode("");
        }
        return MessageFormat.format(StringLookup.decode(""), Thread.currentThread().getName());
    }

    @Override
    public void onSuccess() {
        Logger.info(currentThreadName(), MessageFormat.format(StringLookup.decode(""), this.message, elapsedTime(), StringLookup.decode("")));
    }

    @Override
    public void onStart() {
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public void onError(Throwable t) {
        // t.getMessage() may be null, which MessageFormat renders as the text "null".
        Logger.error(currentThreadName(), MessageFormat.format(StringLookup.decode(""), message, elapsedTime(), t.getMessage()));
    }

	/**
	 * Nothing is logged on completion, since success and error already report the outcome.
	 */
	@Override
	public void onComplete() {
	}
}
