/*
 * Business exception that carries only a message; findSazbyDph declares it for several matching
 * VAT rates.
 */
package cz.talretro.service.nast;

import cz.talretro.service.WSBusinessException;

public class TooManySazebDphException extends WSBusinessException {

	private static final long serialVersionUID = -8312477340133877887L;

	public TooManySazebDphException(String message) {
		super(message);
	}

}
