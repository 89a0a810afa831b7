/*
 * Preloads code lists by reading every record of a fixed set of forms, plus the forms that the
 * project's modules and Intrastat support enable. loadAll builds the list of form IDs, opens one
 * WSBaseService for the project, calls readAll on each form's business logic and then closes the
 * service. startLoading runs this work on a new thread.
 */
package cz.talretro.service;

import cz.talretro.dao.WSDaoException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UctoCiselnikyLoader {
	private static final Logger LOG = LoggerFactory.getLogger(UctoCiselnikyLoader.class);
	private UctoProject project;
	
	public UctoCiselnikyLoader(UctoProject project) {
		this.project = project;
	}

	public void loadAll() {
		List<Integer> forms = new ArrayList<Integer>();
		forms.addAll(Arrays.asList(
				20001, 20013, 20024, 20025, 20004, 20005, 20009,
				20010, 20011, 20038, 20035, 20037, 20131, 20132,
				20138, 20139, 20140, 20135, 20136, 20137, 13020,
				14020, 7020, 8001, 11001, 8101, 11101, 8221,
				8201, 7001, 13001, 14001, 2101, 20042, 2001));
		
		// Each module the project can access adds one form ID. For example, a project with access
		// to only PPP and NAV adds 15301 and 15201.
		if (project.hasModulAccess("PPP")) {
			forms.add(15301);
		}
		if (project.hasModulAccess("PPV")) {
			forms.add(15401);
		}
		if (project.hasModulAccess("NAP")) {
			forms.add(15101);
		}
		if (project.hasModulAccess("NAV")) {
			forms.add(15201);
		}
		if (project.hasModulAccess("OBP")) {
			forms.add(15501);
		}
		if (project.hasModulAccess("OBV")) {
			forms.add(15601);
		}
		if (project.isIntrastatSupported()) {
			forms.add(21008);	
			forms.add(21009);
			forms.add(21010);
			forms.add(21013);
			forms.add(21014);
		}
		
		WSBaseService service = new WSBaseService(UctoFormConstants.CIS_STR_ID, null, project); 
		
		
		try {
			for (int formId : forms) {
				@SuppressWarnings("rawtypes")
				WSValueObjectBL voBL = service.getVoBL(formId);
				voBL.readAll();
			}
		} catch (WSDaoException e) {
			LOG.error("Loading failed.", e);
		} finally {
			// Runs after success and after failure, so the service is closed in both cases.
			service.close();
		}
	}

	public static Runnable getLoaderTask(UctoProject project) {
		Runnable task = new Runnable() {

			@Override
			public void run() {
				UctoCiselnikyLoader loader = new UctoCiselnikyLoader(project);
				loader.loadAll();
			}
		};
		return task;
	}

	public static void startLoading(UctoProject project) {
		Runnable task = getLoaderTask(project);
		// The thread is not kept or joined, so callers get no signal when loading finishes or
		// fails.
		Thread t = new Thread(task);
		t.start();
	}
}
