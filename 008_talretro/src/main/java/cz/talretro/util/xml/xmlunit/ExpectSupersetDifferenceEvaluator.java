package cz.talretro.util.xml.xmlunit;

import org.xmlunit.diff.Comparison;
import org.xmlunit.diff.ComparisonResult;
import org.xmlunit.diff.DifferenceEvaluator;

/**
 * Accepts a test document that holds more than the control one: elements and attributes present
 * only in the test document, and the different counts and order of children they cause, are
 * SIMILAR instead of DIFFERENT. Anything the control document has must still match.
 */
public class ExpectSupersetDifferenceEvaluator implements DifferenceEvaluator {

	@Override
	public ComparisonResult evaluate(Comparison comparison, ComparisonResult outcome) {
		if (outcome == ComparisonResult.EQUAL) {
			return outcome;
		}
		switch (comparison.getType()) {
			case CHILD_NODELIST_LENGTH:
			case CHILD_NODELIST_SEQUENCE:
			case ELEMENT_NUM_ATTRIBUTES:
				return ComparisonResult.SIMILAR;
			case CHILD_LOOKUP:
				// only in the test document
				if (comparison.getControlDetails().getTarget() == null) {
					return ComparisonResult.SIMILAR;
				}
				return outcome;
			case ATTR_NAME_LOOKUP:
				// attribute only in the test document
				if (comparison.getControlDetails().getValue() == null) {
					return ComparisonResult.SIMILAR;
				}
				return outcome;
			default:
				return outcome;
		}
	}
}
