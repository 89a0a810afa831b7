/*
 * Unchecked exception carrying a numeric error code. getErrorType maps code 1 and code 4 to named
 * types and any other code to an unknown-error type.
 */
package cz.talretro.uiswing.util;

public class ImageConsumerRTException extends RuntimeException {

	private static final long serialVersionUID = 7137134765299322434L;

	private final int errorCode;
	
	public ImageConsumerRTException(int code) {
		this.errorCode = code;
	}
	
	public String getErrorType() {
		switch(errorCode) {
		case 1: return "ScannerImageConsumerError";
		case 4: return "ScannerImageConsumerAborted";
		default: return "ScannerImageConsumerUnknownError";
		}
	}

}
