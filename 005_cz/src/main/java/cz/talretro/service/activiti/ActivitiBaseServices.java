/*
 * Keeps a per-thread stack of WSBaseService objects: setCurrent pushes, clear pops and getCurrent
 * returns the top, so each setCurrent on a thread should be matched by one clear.
 */
package cz.talretro.service.activiti;

import cz.talretro.service.WSBaseService;

import java.util.ArrayList;
import java.util.List;

public abstract class ActivitiBaseServices {
	/**
	 * Null when nothing is pushed on this thread; clear removes the list once it is empty, so
	 * getCurrent then returns null and a clear with nothing pushed does nothing.
	 */
	private static ThreadLocal<List<WSBaseService>> currentService = new ThreadLocal<List<WSBaseService>>();
	
	public static void setCurrent(WSBaseService baseService) {
		if (baseService == null) {
			throw new IllegalArgumentException("baseService can't be null");
		}
		List<WSBaseService> list = currentService.get();
		if (list == null) { 
			list = new ArrayList<WSBaseService>();
			currentService.set(list);
		}
		list.add(baseService);
	}
	
	public static void clear() {
		List<WSBaseService> list = currentService.get();
		if (list == null) {
			return;
		}
		list.remove(list.size() - 1);
		if (list.isEmpty()) {
			currentService.remove();
		}
	}
	
	public static WSBaseService getCurrent() {
		List<WSBaseService> list = currentService.get();
		if (list == null) return null;
		return list.get(list.size() - 1);
	}
}
