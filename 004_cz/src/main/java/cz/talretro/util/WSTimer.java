/*
 * Measures elapsed time with System.nanoTime, adding up the time from each start/stop pair into
 * one total; duration() also counts the interval still running, and done() stops the timer and
 * prints the message with the total in milliseconds to standard output.
 */
package cz.talretro.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Simple timer for counting performance of code blocks
 */
public class WSTimer {

	private static final Logger LOG = LoggerFactory.getLogger(WSTimer.class);
	
	private String message;
	private long startTime;
	private long estimatedTime;
	private boolean running;
	
	public WSTimer(String message) {
		this(message, true);
	}

	public WSTimer(String message, boolean startAutomatically) {
		init(message, startAutomatically);
	}

	private void init(String message, boolean startAutomatically) {
		this.message = message;
		reset();
		if (startAutomatically) {
			start();	
		}
	}

	/**
	 * Calling this while already running overwrites startTime, so the interval in progress is lost
	 * from the total.
	 */
	public void start() {
		this.startTime = System.nanoTime();
		this.running = true;
	}
	
	public long stop() {
		if (this.running) {
			// Calling stop when not running adds nothing and just returns the total.
			this.estimatedTime += System.nanoTime() - this.startTime;
			this.running = false;
		}
		return this.estimatedTime;
	}
	
	public long duration() {
		long duration = this.estimatedTime;
		if (this.running) {
			duration += System.nanoTime() - this.startTime;
		}
		return duration;
	}

	public boolean isRunning() {
		return this.running;
	}
	
	public void reset() {
		stop();
		this.estimatedTime = 0;
	}
	
	public void done() {
		stop();
		printTime();
	}
	
	public void printTime() {
		printTime(this.message);
	}
	
	public void printTime(String message) {
		long duration = duration();
		// A zero total prints nothing.
		if (duration != 0) {
			System.out.println(appendTime(message));
		}
	}
	
	public String getMessageWithTime() {
		return appendTime(this.message);
	}
	
	public String appendTime(String message) {
		return message + " - " + getTimelog();
	}
	
	public String getTimelog() {
		long duration = duration();
		// Integer division truncates, so 1,999,999 ns shows as "1 ms".
		return "time: " + duration / 1000000 + " ms";
	}

}
