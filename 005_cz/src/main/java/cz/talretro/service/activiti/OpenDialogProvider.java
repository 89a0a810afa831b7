/*
 * Holds one process-wide dialog provider in a static field that stays null until set;
 * FlexiBeeExpression.openDialog refuses to run without one.
 */
package cz.talretro.service.activiti;

public abstract class OpenDialogProvider {
	private static OpenDialogProvider provider = null;
	
	public static void setOpenDialogProvider(OpenDialogProvider newProvider) {
		provider = newProvider;
	}
	
	public static OpenDialogProvider getProvider() {
		return provider;
	}
	
	public abstract void openDialog(String companyId, String url, boolean useAuthSessionId);

	public abstract void openDialog(String url);
}
