/*
 * Builds and reports XMLUnit diffs between a control and a test XML source. diffBuilder holds the
 * shared setup: the superset evaluator, element pairing by name, and ignored comments and
 * whitespace. buildDiff and buildDiffStrict wrap a URL and a DOM document into Input sources and
 * build from that setup. getSchemaDiff uses its own builder, whose evaluator tolerates reordered
 * enumeration options. hasDifferences and diffToString then read a built Diff, and count or print
 * only DIFFERENT results unless told to show all.
 */
package cz.talretro.util.xml.xmlunit;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xmlunit.builder.DiffBuilder;
import org.xmlunit.builder.Input;
import org.xmlunit.diff.Comparison;
import org.xmlunit.diff.ComparisonResult;
import org.xmlunit.diff.ComparisonType;
import org.xmlunit.diff.DefaultNodeMatcher;
import org.xmlunit.diff.Diff;
import org.xmlunit.diff.Difference;
import org.xmlunit.diff.DifferenceEvaluator;
import org.xmlunit.diff.ElementSelector;
import org.xmlunit.diff.ElementSelectors;
import org.xmlunit.placeholder.PlaceholderDifferenceEvaluator;

public final class XmlUnitUtil {

	private XmlUnitUtil() {

	}

	public static Diff buildDiff(URL control, Document test) {
		return diffBuilder(Input.fromURL(control), Input.fromDocument(test)).build();
	}

	/**
	 * Returns the unbuilt builder so callers can add settings before build().
	 * ElementSelectors.byName pairs control and test elements by element name alone.
	 */
	public static DiffBuilder diffBuilder(Object control, Object test) {
		return DiffBuilder.compare(control).withTest(test)
				.withDifferenceEvaluator(new ExpectSupersetDifferenceEvaluator())
				.withNodeMatcher(new DefaultNodeMatcher(new ElementSelector[]{ElementSelectors.byName}))
				.ignoreComments()
				.ignoreWhitespace();
	}

	public static Diff buildDiffStrict(URL control, Document test) {
		return buildDiffStrict(Input.fromURL(control), Input.fromDocument(test));
	}

	public static Diff buildDiffStrict(Object control, Object test) {
		// withDifferenceEvaluator replaces the evaluator set in diffBuilder instead of chaining to
		// it, so the strict diff applies placeholder matching without the superset rule and keeps
		// the other settings.
		return diffBuilder(control, test).withDifferenceEvaluator(new PlaceholderDifferenceEvaluator())
				.build();
	}

	/**
	 * SIMILAR results do not count; the first DIFFERENT one returns true, and a diff with none
	 * returns false.
	 */
	public static boolean hasDifferences(Diff diff) {
		Iterable<Difference> differences = diff.getDifferences();
		for (Difference difference : differences) {
			if (difference.getResult() == ComparisonResult.DIFFERENT) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Produkuje textovou reprezentaci vysledku porovnani
	 */
	public static String diffToString(Diff diff) {
		return diffToString(diff, false);
	}

	/**
	 * Without showAll only DIFFERENT results are listed, in the order reported. Each line reads
	 * "[RESULT] comparison" after a leading newline, and an empty list falls back to the Diff's
	 * own toString.
	 */
	public static String diffToString(Diff diff, boolean showAll) {
		List<Difference> differenceList = new ArrayList<>();

		for (Difference i : diff.getDifferences()) {
			if (showAll || i.getResult() == ComparisonResult.DIFFERENT) {
				differenceList.add(i);
			}
		}

		if (showAll) {
			Collections.sort(differenceList, new Comparator<Difference>() {

				@Override
				public int compare(Difference o1, Difference o2) {
					// Sorts in descending enum order; with XMLUnit's EQUAL, SIMILAR, DIFFERENT
					// ordering, DIFFERENT entries print first.
					return o2.getResult().compareTo(o1.getResult());
				}
			});
		}
		StringBuilder res = new StringBuilder();
		if (!differenceList.isEmpty()) {
			res.append("\n");
			for (Difference d : differenceList) {
				res.append("[").append(d.getResult().toString()).append("] ").append(d.getComparison())
						.append("\n");
			}
		} else {
			res.append(diff);
		}
		return res.toString();
	}

	public static Diff getSchemaDiff(URL expected, URL checked, boolean ignoreAnnotations) {
		// The checked schema is the control side here and expected is the test side.
		DiffBuilder diffBuilder = DiffBuilder.compare(checked).withTest(expected).checkForSimilar()
				.withDifferenceEvaluator(getDifferenceEvaluatorIgnoringAttrValuesWithDifferentOrderOfEnumOptions())
				.ignoreComments()
				.ignoreWhitespace();
		if (ignoreAnnotations) {
			// Drops every node whose local name is annotation, whatever its namespace prefix.
			diffBuilder.withNodeFilter((Node node) -> !"annotation".equals(node.getLocalName()));
		}
		return diffBuilder.build();
	}

	/*
	 * Hodnoty komplexnich atributu (napr. enumerace definovane SimpleTypem)
	 * jsou v XML reprezentovany jako konkretni moznost oddelena od
	 * validnich moznosti znakem '|', vse uzavrene do zavorek.
	 * 
	 * Napr. (ROLE1|ROLE2){1}
	 * 
	 * Uvedene hodnoty mohou mit ruzne poradi a na to by se mel diff odkazovat
	 * ERROR (viz uvedene SIMILAR) a ne na to, ze je enumerace jina, nebo ze se
	 * uvedena hodnota neshoduje s definovanymi moznostmi. Atribut ale nesmi
	 * obsahovat vicekrat tu stejnou definovanou hodnotu.
	 * 
	 * Uvedene se tyka pouzite 'formy' atributu 'value'
	 */
	private static DifferenceEvaluator getDifferenceEvaluatorIgnoringAttrValuesWithDifferentOrderOfEnumOptions() {
		// matches() is applied below, so the whole value must have this form; for
		// "(ROLE1|ROLE2){1}" group 1 is "ROLE1|ROLE2".
		Pattern regexOptionsList = Pattern.compile("\\((.+)\\)\\{1\\}");

		Function<Comparison.Detail, Matcher> getMatcher = d -> regexOptionsList.matcher(String.valueOf(d.getValue()));
		// Splitting on the bar and sorting makes the array order-independent: "(B|A){1}" and
		// "(A|B){1}" both give [A, B]. Duplicates remain, so "(A|A){1}" gives [A, A], which does
		// not equal [A].
		Function<Matcher, String[]> parseArray = m -> Arrays.stream(m.group(1).split("\\|")).sorted()
				.toArray(String[]::new);

		return (comparison, result) -> {
			if (result == ComparisonResult.EQUAL) {
				return result;
			}

			// Only attribute values are reconsidered. A null detail value becomes the text "null",
			// never matches, and keeps its original result.
			if (comparison.getType() == ComparisonType.ATTR_VALUE) {
				Matcher ctrlMatcher = getMatcher.apply(comparison.getControlDetails());
				Matcher testMatcher = getMatcher.apply(comparison.getTestDetails());

				if (ctrlMatcher.matches() && testMatcher.matches()
						&& Arrays.equals(parseArray.apply(ctrlMatcher), parseArray.apply(testMatcher))) {
					return ComparisonResult.SIMILAR;
				}
			}

			return result;
		};
	}

	public static Diff getSchemaDiff(URL expected, URL checked) {
		return getSchemaDiff(expected, checked, false);
	}

	public static Diff getSchemaDiffIgnoreAnnotations(URL expected, URL checked) {
		return getSchemaDiff(expected, checked, true);
	}
}
