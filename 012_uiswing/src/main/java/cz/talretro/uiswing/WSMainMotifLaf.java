package cz.talretro.uiswing;

public final class WSMainMotifLaf {
	
	private WSMainMotifLaf() {
	}

	public static void main(String[] args) {
		// Entry point only; all startup is delegated to TalreTro.runApplication.
		TalreTro.runApplication(3);
	}

}
