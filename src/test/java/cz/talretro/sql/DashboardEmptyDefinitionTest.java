package cz.talretro.sql;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class DashboardEmptyDefinitionTest {

	/** A new dashboard panel starts from the empty definition shipped in var/; the panel's definition is mandatory. */
	@Test
	public void emptyPanelDefinitionIsShipped() {
		assertFalse(new VarResourceProvider().getEmptyDashboardDefinition().isBlank());
	}
}
