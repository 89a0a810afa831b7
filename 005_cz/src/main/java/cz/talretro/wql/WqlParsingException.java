/*
 * Turns ANTLR parse failures into a business exception whose Czech message reports a malformed WQL
 * query, adding the 1-based column and token text when a token is known.
 */
package cz.talretro.wql;

import cz.talretro.service.WSBusinessException;

import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.misc.ParseCancellationException;

public final class WqlParsingException extends WSBusinessException {
	WqlParsingException(RecognitionException cause) {
		super(message(cause), cause);
	}

	WqlParsingException(ParseCancellationException cause) {
		super(message(cause), cause);
	}

	/**
	 * Only a cancellation that wraps a RecognitionException, as BailErrorStrategy produces, is
	 * supported. Any other cause makes the constructor throw IllegalStateException.
	 */
	private static String message(ParseCancellationException cause) {
		if (cause.getCause() instanceof RecognitionException) {
			return message((RecognitionException) cause.getCause());
		} else {
			throw new IllegalStateException("Unsupported cause of ParseCancellationException.", cause);
		}
		
	}

	private static String message(RecognitionException e) {
		if (e.getOffendingToken() == null) {
			// no token, so no position to report
			return "Špatný formát WQL dotazu";
		} else {
			// ANTLR columns start at 0, so a token at column 4 is reported as position 5.
			return "Špatný formát WQL dotazu, problém na pozici " + (e.getOffendingToken().getCharPositionInLine() + 1) + " poblíž textu '" + e.getOffendingToken().getText() + "'";
		}
	}
}
