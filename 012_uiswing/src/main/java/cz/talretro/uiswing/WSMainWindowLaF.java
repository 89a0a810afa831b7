package cz.talretro.uiswing;

/**
 *
 * Main-like class that runs the application with the Windows look and feel.
 * 
 */
public final class WSMainWindowLaF {

	private WSMainWindowLaF() {
	}

	public static void main(String[] args) {
		// Entry point only; startup is delegated to TalreTro.runApplication.
		TalreTro.runApplication(4);
	}

}
