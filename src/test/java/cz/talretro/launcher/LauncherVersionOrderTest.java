package cz.talretro.launcher;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class LauncherVersionOrderTest {

	/** The launcher tries installed versions highest first: numbers compare per component, a release beats rc, beta and alfa. */
	@Test
	public void highestVersionFirst() {
		List<String> versions = new ArrayList<>(Arrays.asList(
				"1.2.3", "1.2.10alfa1", "1.2.10", "1.2.10beta2", "1.10", "1.2.10rc1", "2.0", "1.2.10rc3"));
		Collections.sort(versions, new Launcher.FlexiBeeVersionComp());
		assertEquals(Arrays.asList("2.0", "1.10", "1.2.10", "1.2.10rc3", "1.2.10rc1", "1.2.10beta2", "1.2.10alfa1", "1.2.3"),
				versions);
	}
}
