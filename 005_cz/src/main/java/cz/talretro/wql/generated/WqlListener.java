package cz.talretro.wql.generated;

import org.antlr.v4.runtime.tree.ParseTreeListener;

/**
 * This interface defines a complete listener for a parse tree produced by
 * {@link WqlParser}.
 */
public interface WqlListener extends ParseTreeListener {
	/**
	 * Enter a parse tree produced by {@link WqlParser#query}.
	 *
	 * @param ctx the parse tree
	 */
	void enterQuery(WqlParser.QueryContext ctx);

	/**
	 * Exit a parse tree produced by {@link WqlParser#query}.
	 *
	 * @param ctx the parse tree
	 */
	void exitQuery(WqlParser.QueryContext ctx);

	/**
	 * Enter a parse tree produced by {@link WqlParser#orExpression}.
	 *
	 * @param ctx the parse tree
	 */
	void enterOrExpression(WqlParser.OrExpressionContext ctx);

	/**
	 * Exit a parse tree produced by {@link WqlParser#orExpression}.
	 *
	 * @param ctx the parse tree
	 */
	void exitOrExpression(WqlParser.OrExpressionContext ctx);

	/**
	 * Enter a parse tree produced by {@link WqlParser#andExpression}.
	 *
	 * @param ctx the parse tree
	 */
	void enterAndExpression(WqlParser.AndExpressionContext ctx);

	/**
	 * Exit a parse tree produced by {@link WqlParser#andExpression}.
	 *
	 * @param ctx the parse tree
	 */
	void exitAndExpression(WqlParser.AndExpressionContext ctx);

	/**
	 * Enter a parse tree produced by {@link WqlParser#notExpression}.
	 *
	 * @param ctx the parse tree
	 */
	void enterNotExpression(WqlParser.NotExpressionContext ctx);

	/**
	 * Exit a parse tree produced by {@link WqlParser#notExpression}.
	 *
	 * @param ctx the parse tree
	 */
	void exitNotExpression(WqlParser.NotExpressionContext ctx);

	/**
	 * Enter a parse tree produced by {@link WqlParser#term}.
	 *
	 * @param ctx the parse tree
	 */
	void enterTerm(WqlParser.TermContext ctx);

	/**
	 * Exit a parse tree produced by {@link WqlParser#term}.
	 *
	 * @param ctx the parse tree
	 */
	void exitTerm(WqlParser.TermContext ctx);

	/**
	 * Enter a parse tree produced by {@link WqlParser#simpleTerm}.
	 *
	 * @param ctx the parse tree
	 */
	void enterSimpleTerm(WqlParser.SimpleTermContext ctx);

	/**
	 * Exit a parse tree produced by {@link WqlParser#simpleTerm}.
	 *
	 * @param ctx the parse tree
	 */
	void exitSimpleTerm(WqlParser.SimpleTermContext ctx);

	/**
	 * Enter a parse tree produced by {@link WqlParser#subselectFilterTerm}.
	 *
	 * @param ctx the parse tree
	 */
	void enterSubselectFilterTerm(WqlParser.SubselectFilterTermContext ctx);

	/**
	 * Exit a parse tree produced by {@link WqlParser#subselectFilterTerm}.
	 *
	 * @param ctx the parse tree
	 */
	void exitSubselectFilterTerm(WqlParser.SubselectFilterTermContext ctx);

	/**
	 * Enter a parse tree produced by {@link WqlParser#trivialFilterTerm}.
	 *
	 * @param ctx the parse tree
	 */
	void enterTrivialFilterTerm(WqlParser.TrivialFilterTermContext ctx);

	/**
	 * Exit a parse tree produced by {@link WqlParser#trivialFilterTerm}.
	 *
	 * @param ctx the parse tree
	 */
	void exitTrivialFilterTerm(WqlParser.TrivialFilterTermContext ctx);

	/**
	 * Enter a parse tree produced by {@link WqlParser#comparisonFilterTerm}.
	 *
	 * @param ctx the parse tree
	 */
	void enterComparisonFilterTerm(WqlParser.ComparisonFilterTermContext ctx);

	/**
	 * Exit a parse tree produced by {@link WqlParser#comparisonFilterTerm}.
	 *
	 * @param ctx the parse tree
	 */
	void exitComparisonFilterTerm(WqlParser.ComparisonFilterTermContext ctx);

	/**
	 * Enter a parse tree produced by {@link WqlParser#betweenFilterTerm}.
	 *
	 * @param ctx the parse tree
	 */
	void enterBetweenFilterTerm(WqlParser.BetweenFilterTermContext ctx);

	/**
	 * Exit a parse tree produced by {@link WqlParser#betweenFilterTerm}.
	 *
	 * @param ctx the parse tree
	 */
	void exitBetweenFilterTerm(WqlParser.BetweenFilterTermContext ctx);

	/**
	 * Enter a parse tree produced by {@link WqlParser#inFilterTerm}.
	 *
	 * @param ctx the parse tree
	 */
	void enterInFilterTerm(WqlParser.InFilterTermContext ctx);

	/**
	 * Exit a parse tree produced by {@link WqlParser#inFilterTerm}.
	 *
	 * @param ctx the parse tree
	 */
	void exitInFilterTerm(WqlParser.InFilterTermContext ctx);

	/**
	 * Enter a parse tree produced by {@link WqlParser#inSubtreeFilterTerm}.
	 *
	 * @param ctx the parse tree
	 */
	void enterInSubtreeFilterTerm(WqlParser.InSubtreeFilterTermContext ctx);

	/**
	 * Exit a parse tree produced by {@link WqlParser#inSubtreeFilterTerm}.
	 *
	 * @param ctx the parse tree
	 */
	void exitInSubtreeFilterTerm(WqlParser.InSubtreeFilterTermContext ctx);

	/**
	 * Enter a parse tree produced by {@link WqlParser#values}.
	 *
	 * @param ctx the parse tree
	 */
	void enterValues(WqlParser.ValuesContext ctx);

	/**
	 * Exit a parse tree produced by {@link WqlParser#values}.
	 *
	 * @param ctx the parse tree
	 */
	void exitValues(WqlParser.ValuesContext ctx);

	/**
	 * Enter a parse tree produced by {@link WqlParser#value}.
	 *
	 * @param ctx the parse tree
	 */
	void enterValue(WqlParser.ValueContext ctx);

	/**
	 * Exit a parse tree produced by {@link WqlParser#value}.
	 *
	 * @param ctx the parse tree
	 */
	void exitValue(WqlParser.ValueContext ctx);
}
