package cz.talretro.wql.generated;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ErrorNode;
import org.antlr.v4.runtime.tree.TerminalNode;

/**
 * This class provides an empty implementation of {@link WqlListener},
 * which can be extended to create a listener which only needs to handle a subset
 * of the available methods.
 */
public class WqlBaseListener implements WqlListener {
	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p>The default implementation does nothing.</p>
	 */
	@Override
	public void enterQuery(WqlParser.QueryContext ctx) {
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p>The default implementation does nothing.</p>
	 */
	@Override
	public void exitQuery(WqlParser.QueryContext ctx) {
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p>The default implementation does nothing.</p>
	 */
	@Override
	public void enterOrExpression(WqlParser.OrExpressionContext ctx) {
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p>The default implementation does nothing.</p>
	 */
	@Override
	public void exitOrExpression(WqlParser.OrExpressionContext ctx) {
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p>The default implementation does nothing.</p>
	 */
	@Override
	public void enterAndExpression(WqlParser.AndExpressionContext ctx) {
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p>The default implementation does nothing.</p>
	 */
	@Override
	public void exitAndExpression(WqlParser.AndExpressionContext ctx) {
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p>The default implementation does nothing.</p>
	 */
	@Override
	public void enterNotExpression(WqlParser.NotExpressionContext ctx) {
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p>The default implementation does nothing.</p>
	 */
	@Override
	public void exitNotExpression(WqlParser.NotExpressionContext ctx) {
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p>The default implementation does nothing.</p>
	 */
	@Override
	public void enterTerm(WqlParser.TermContext ctx) {
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p>The default implementation does nothing.</p>
	 */
	@Override
	public void exitTerm(WqlParser.TermContext ctx) {
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p>The default implementation does nothing.</p>
	 */
	@Override
	public void enterSimpleTerm(WqlParser.SimpleTermContext ctx) {
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p>The default implementation does nothing.</p>
	 */
	@Override
	public void exitSimpleTerm(WqlParser.SimpleTermContext ctx) {
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p>The default implementation does nothing.</p>
	 */
	@Override
	public void enterSubselectFilterTerm(WqlParser.SubselectFilterTermContext ctx) {
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p>The default implementation does nothing.</p>
	 */
	@Override
	public void exitSubselectFilterTerm(WqlParser.SubselectFilterTermContext ctx) {
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p>The default implementation does nothing.</p>
	 */
	@Override
	public void enterTrivialFilterTerm(WqlParser.TrivialFilterTermContext ctx) {
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p>The default implementation does nothing.</p>
	 */
	@Override
	public void exitTrivialFilterTerm(WqlParser.TrivialFilterTermContext ctx) {
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p>The default implementation does nothing.</p>
	 */
	@Override
	public void enterComparisonFilterTerm(WqlParser.ComparisonFilterTermContext ctx) {
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p>The default implementation does nothing.</p>
	 */
	@Override
	public void exitComparisonFilterTerm(WqlParser.ComparisonFilterTermContext ctx) {
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p>The default implementation does nothing.</p>
	 */
	@Override
	public void enterBetweenFilterTerm(WqlParser.BetweenFilterTermContext ctx) {
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p>The default implementation does nothing.</p>
	 */
	@Override
	public void exitBetweenFilterTerm(WqlParser.BetweenFilterTermContext ctx) {
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p>The default implementation does nothing.</p>
	 */
	@Override
	public void enterInFilterTerm(WqlParser.InFilterTermContext ctx) {
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p>The default implementation does nothing.</p>
	 */
	@Override
	public void exitInFilterTerm(WqlParser.InFilterTermContext ctx) {
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p>The default implementation does nothing.</p>
	 */
	@Override
	public void enterInSubtreeFilterTerm(WqlParser.InSubtreeFilterTermContext ctx) {
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p>The default implementation does nothing.</p>
	 */
	@Override
	public void exitInSubtreeFilterTerm(WqlParser.InSubtreeFilterTermContext ctx) {
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p>The default implementation does nothing.</p>
	 */
	@Override
	public void enterValues(WqlParser.ValuesContext ctx) {
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p>The default implementation does nothing.</p>
	 */
	@Override
	public void exitValues(WqlParser.ValuesContext ctx) {
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p>The default implementation does nothing.</p>
	 */
	@Override
	public void enterValue(WqlParser.ValueContext ctx) {
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p>The default implementation does nothing.</p>
	 */
	@Override
	public void exitValue(WqlParser.ValueContext ctx) {
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p>The default implementation does nothing.</p>
	 */
	@Override
	public void enterEveryRule(ParserRuleContext ctx) {
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p>The default implementation does nothing.</p>
	 */
	@Override
	public void exitEveryRule(ParserRuleContext ctx) {
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p>The default implementation does nothing.</p>
	 */
	@Override
	public void visitTerminal(TerminalNode node) {
	}

	/**
	 * {@inheritDoc}
	 * <p/>
	 * <p>The default implementation does nothing.</p>
	 */
	@Override
	public void visitErrorNode(ErrorNode node) {
	}
}
