package cz.talretro.service.edi;

/**
 * Chyba na radku souboru EDI; nese pozici (sloupec) chyby v radku.
 */
class EDIRowException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final int position;

	EDIRowException(String message, int position) {
		super(message);
		this.position = position;
	}

	public int getPosition() {
		return position;
	}
}
