/*
 * WSBusinessException that ResitelRekurze throws when a dependency cycle is found. Its
 * constructors only forward to the superclass.
 */
package cz.talretro.service.uses.impl.sestava;

import cz.talretro.service.WSBusinessException;

public class ZacykleniException extends WSBusinessException {
	
	public ZacykleniException(){
		super();
	}

	public ZacykleniException(String message, Throwable cause) {
		super(message, cause);
	}

	public ZacykleniException(Throwable cause) {
		super(cause);
	}

	public ZacykleniException(String message) {
		super(message);
	}

}
