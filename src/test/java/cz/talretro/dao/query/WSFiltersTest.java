package cz.talretro.dao.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.dao.query.WSQueryConstants.FilterType;
import cz.talretro.vo.dok.DoklFak;

public class WSFiltersTest {

	/** Texts compare case-insensitively with quotes doubled; numbers compare as they are. */
	@Test
	public void simpleComparisons() {
		assertEquals("upper(cast(nazev AS text)) = 'O''BRIEN'", WSFilters.eq("nazev", "O'Brien").toString());
		assertEquals("castka >= 5", WSFilters.ge("castka", 5).toString());
		assertEquals("castka BETWEEN 1 AND 5", WSFilters.between("castka", 1, 5).toString());
		assertEquals("poznam IS NULL", WSFilters.isNull("poznam").toString());
	}

	/** LIKE filters escape their own wild characters with '!' and add % only where asked. */
	@Test
	public void likeFiltersEscapeWildChars() {
		assertEquals("upper(cast(nazev AS text)) LIKE '%50!%!_A!!%' ESCAPE '!'",
				WSFilters.contains("nazev", "50%_a!").toString());
		assertEquals("upper(cast(kod AS text)) LIKE 'AB%' ESCAPE '!'", WSFilters.begins("kod", "ab").toString());
		assertEquals("upper(cast(kod AS text)) LIKE '%AB' ESCAPE '!'", WSFilters.ends("kod", "ab").toString());
		assertEquals("upper(cast(kod AS text)) NOT LIKE '%AB%' ESCAPE '!'", WSFilters.notContains("kod", "ab").toString());
	}

	/** Nested logical filters keep precedence with parentheses; NOT wraps composites only. */
	@Test
	public void logicalNesting() {
		WSFilter f = WSFilters.and(WSFilters.eq("a", 1), WSFilters.or(WSFilters.eq("b", 2), WSFilters.eq("c", 3)));
		assertEquals("a = 1 AND (b = 2 OR c = 3)", f.toString());
		assertEquals(" NOT (a = 1 AND (b = 2 OR c = 3))", WSFilters.not(f).toString());
		assertEquals("id IN (1,2,3)", WSFilters.in("id", new int[] { 1, 2, 3 }).toString());
		assertEquals("id NOT IN (4)", WSFilters.notIn("id", 4).toString());
	}

	/** Null-safe forms keep NULL rows out of positive comparisons and in for negative ones. */
	@Test
	public void safetyNull() {
		assertEquals("x IS NOT NULL AND x < 5", WSFilters.expressionSafetyNull("x", FilterType.LESSER, 5).toString());
		assertEquals("x IS NULL OR x <> 5", WSFilters.expressionSafetyNull("x", FilterType.NOT_EQUALS, 5).toString());
		assertEquals("x IS NULL OR x NOT IN (1,2)",
				WSFilters.expressionSafetyNull("x", FilterType.NOT_IN, new Object[] { 1, 2 }).toString());
	}

	/** A comparison needs a value; IN needs at least one value. */
	@Test
	public void invalidArgumentsRefused() {
		try {
			WSFilters.eq("x", null);
			fail("eq with null must be refused");
		} catch (IllegalArgumentException expected) {
			// use isNull instead
		}
		try {
			WSFilters.in("x", new Object[0]);
			fail("empty IN must be refused");
		} catch (IllegalArgumentException expected) {
			// nothing to compare with
		}
	}

	/** andSkipNulls drops missing parts and does not wrap a single remaining one. */
	@Test
	public void andSkipNulls() {
		assertEquals("a = 1", WSFilters.andSkipNulls(null, WSFilters.eq("a", 1), null).toString());
		assertEquals(null, WSFilters.andSkipNulls((WSFilter) null));
	}

	/** In HQL a virtual property is queried through its expression (the reciprocal credits wizard). */
	@Test
	public void virtualPropertyInHql() {
		assertEquals("a.sumCelkem - a.juhSum <> 0.0", WSFilters.ne("zbyvaUhradit", 0.0).toString(DoklFak.class, "a"));
	}
}
