package cz.talretro.service;

public interface PrilohableBL{

    /**
     * Because the constant is declared in the interface, implementers can use it unqualified.
     */
    public static final String POCET_PRILOH = "pocetPriloh";
 	
	/**
	 * Vraci formId pro prilohy.
	 * @return
	 */
	public int getPrilohyFormId();

}
