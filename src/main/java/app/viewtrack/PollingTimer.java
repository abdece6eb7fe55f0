/*
 * Calls a callback repeatedly on a java.util.Timer background thread until stopped. isRunning just
 * tests whether a timer exists, so repeated start or stop calls do nothing. stop cancels both the
 * timer and the task and clears them, and the next start creates fresh ones, because a cancelled
 * Timer cannot be scheduled again.
 */
package app.viewtrack;

import java.util.Timer;
import java.util.TimerTask;

import lib.android.common.function.Action;

import app.strings.StringLookup;

/**
 * 轮询计时器的实现。
 */
public class PollingTimer
{
	private Timer timer;
	private TimerTask task;
	private DebugLogger logger;
	private Action callback;
	public PollingTimer(Action callback){
		this.callback = callback;
	}
	/**
	 * 设置用于调试的接口
	 */
	public void setLogger(DebugLogger logger) {
		this.logger = logger;
	}
	public static Action callbackOf(PollingTimer pollingTimer){
		return pollingTimer.callback;
	}
	/**
	 * 获取计时器当前是否运行。
	 */
	public boolean isRunning()
	{
		return this.timer != null;
	}

	/**
	 * 启动轮询计时器。
	 */
	public void start()
	{
		if (!this.isRunning())
		{
			if (this.logger != null)
			{
				this.logger.logDebug(StringLookup.get(""));
			}

			this.task = new PollTask();
			this.timer = new Timer();

			// The first tick comes after 500 ms, then one every 500 ms, on the timer's thread
			// rather than the UI thread.
			this.timer.schedule(this.task,500,500);
		}
	}

	/**
	 * 停止轮询计时器。
	 */
	public void stop()
	{
		if (this.isRunning())
		{
			if (this.logger != null)
			{
				this.logger.logDebug(StringLookup.get(""));
			}

			this.timer.cancel();
			this.task.cancel();
			this.timer = null;
			this.task = null;
		}
	}

	/**
	 * 处理计时器流逝的事件。
	 */
	public class PollTask extends TimerTask {

		private PollTask() {}

		@Override
		public void run() {
			// When the callback is null, each tick does nothing.
			if(callbackOf(PollingTimer.this) != null)
				callbackOf(PollingTimer.this).call();
		}
	}
}
