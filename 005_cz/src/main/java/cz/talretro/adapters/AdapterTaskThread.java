/*
 * Runs an adapter task on a java.util.Timer, first one interval after the thread starts and then
 * repeating with that delay, passing no progress listener and an argument map that stays empty.
 */
package cz.talretro.adapters;

import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Periodicky spousti task adapteru v intervalu danem adapterem.
 */
public class AdapterTaskThread extends Thread {
	private static final Logger LOG = LoggerFactory.getLogger(AdapterTaskThread.class);
	private Timer timer =  null;
	private AdapterTask adapterTask;
	private UctoProject uctoProject;
	private Adapter adapter;
	private Map<String, String> internalArgs = new HashMap<String, String>();

	public AdapterTaskThread(AdapterTask adapterTask, UctoProject uctoProject, Adapter adapter){
		this.adapterTask  = adapterTask;
		this.uctoProject = uctoProject;
		this.adapter = adapter;
	}
	
	public void close(){
		adapterTask.close();
		// timer is null until run() has executed, so close() must come after the thread has
		// started and run.
		timer.cancel();
		this.interrupt();
	}

	@Override
	public void run() {
		// Minutes to milliseconds: an interval of 5 gives 300,000 ms.
		long interval = adapter.getMinuteInterval() * 60 *1000;
		this.timer = new Timer();
		timer.schedule(new AdapterTimerTask(), interval, interval);
	}

	class AdapterTimerTask extends TimerTask {
		
		@Override
		public void run() {
			try {
				adapterTask.process(null, uctoProject, adapter.getAdapterConfig(), internalArgs);
			} catch (IOException | WSBusinessException exc) {
				// Failures are only logged, so the timer keeps scheduling later runs.
				LOG.error("AdapterTimerTask failed.", exc);
			}
		}

	}
}
