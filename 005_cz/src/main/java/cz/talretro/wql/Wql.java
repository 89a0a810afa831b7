/*
 * Converts between WQL text and WSFilters filter trees. toFilter runs an ANTLR lexer and parser
 * that stop at the first error and returns the filter built by the query rule. fromFilter
 * delegates to WSFilterToWql.
 */
package cz.talretro.wql;

import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSBusinessException;
import cz.talretro.wql.env.WqlEnvironment;
import cz.talretro.wql.generated.WqlLexer;
import cz.talretro.wql.generated.WqlParser;

import org.antlr.v4.runtime.BailErrorStrategy;
import org.antlr.v4.runtime.BaseErrorListener;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CodePointCharStream;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Recognizer;
import org.antlr.v4.runtime.misc.ParseCancellationException;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Wql {
	private static final Logger LOG = LoggerFactory.getLogger(Wql.class);

	private Wql() {
		super();
	}

	public static WSFilters.WSFilter toFilter(String wql, WqlEnvironment env) throws WqlParsingException, WSBusinessException {
		LOG.debug("toFilter(wql={}, env={})", wql, env);
		// Blank or null text means no filter, so the method returns null instead of failing.
		if (StringUtils.isBlank(wql)) {
			return null;
		}
		try {
			CodePointCharStream input = CharStreams.fromString(wql);
			WqlLexer lexer = new WqlLexer(input);
			// On its own the lexer only reports bad input and carries on. Throwing here makes
			// lexer errors abort the parse just as parser errors do.
			lexer.addErrorListener(new BaseErrorListener() {
				@Override
				public void syntaxError(Recognizer<?, ?> recognizer, Object offendingSymbol, int line,
						int charPositionInLine, String msg, RecognitionException e) {
					throw new ParseCancellationException(msg, e);
				}
			});
			CommonTokenStream tokens = new CommonTokenStream(lexer);
			WqlParser parser = new WqlParser(tokens);
			parser.setEnv(env);
			// BailErrorStrategy stops at the first syntax error by throwing a
			// ParseCancellationException that wraps the RecognitionException, which is the form
			// WqlParsingException expects.
			parser.setErrorHandler(new BailErrorStrategy());
			return parser.query().filter;
		} catch (ParseCancellationException e) {
			throw new WqlParsingException(e);
		} catch (RecognitionException e) {
			throw new WqlParsingException(e);
		} catch (WqlParser.WSBusinessExceptionWrapper e) {
			throw e.getCause();
		}
	}

	public static String fromFilter(WSFilters.WSFilter filter) throws WqlSerializingException {
		LOG.debug("fromFilter(filter={})", filter);
		return new WSFilterToWql(filter).get();
	}
}
