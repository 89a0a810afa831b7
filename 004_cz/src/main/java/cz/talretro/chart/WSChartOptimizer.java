/*
 * Shrinks a list of value objects to a short list of chart items: the objects are sorted by a
 * numeric property, the first nonReductionSize of them (10 by default) become individual items and
 * the values of the rest are summed into one catch-all item. The title of that item is looked up
 * in a WSBundle under a fixed l10n key or passed in directly. The reduceDim1Items overloads fill
 * in the default size or bundle title and delegate to the five-argument form, which returns
 * DefaultChartItem objects holding row, column and value.
 */
package cz.talretro.chart;

import cz.talretro.config.WSBundle;
import cz.talretro.util.NumberComparator;
import cz.talretro.util.WSValueObjectComparator;
import cz.talretro.vo.WSValueObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Optimizer chart data.
 * Umožňuje redukci větší množstí položek ve vstupních datech na agregaci menšího množství položek.
 *
 */
public class WSChartOptimizer<T extends WSValueObject> {

	private static final Logger LOG = LoggerFactory.getLogger(WSChartOptimizer.class);
	
	/**
	 * Výchozí počet položek, které nejsou redukovány.
	 */
	public static final int DEFAULT_NONREDUCTION_SIZE = 10;
	
	/**
	 * Výchozí l10n klíč pro název agregace zbývajících položek.
	 */
	public static final String DEFAULT_OSTATNI_L10N_KEY = "chart.data.ostatni";
	
	/**
	 * Looks up the DEFAULT_OSTATNI_L10N_KEY label, passing "Ostatní" along as the second argument.
	 */
	public String getDefaultOstatniTitle(WSBundle bundle) {
		return bundle.getLabelTitle(DEFAULT_OSTATNI_L10N_KEY, "Ostatní");
	}
	
	public List<DefaultChartItem> reduceDim1Items(List<T> data, String categoryPropertyName, String valuePropertyName, WSBundle bundle) {
		return reduceDim1Items(data, categoryPropertyName, valuePropertyName, getDefaultOstatniTitle(bundle));
	}

	public List<DefaultChartItem> reduceDim1Items(List<T> data, String categoryPropertyName, String valuePropertyName, String ostatniTitle) {
		return reduceDim1Items(data, categoryPropertyName, valuePropertyName, DEFAULT_NONREDUCTION_SIZE, ostatniTitle);
	}

	public List<DefaultChartItem> reduceDim1Items(List<T> data, String categoryPropertyName, String valuePropertyName, int nonReductionSize, WSBundle bundle) {
		return reduceDim1Items(data, categoryPropertyName, valuePropertyName, nonReductionSize, getDefaultOstatniTitle(bundle));
	}
	
	/**
	 * Seradi data podle hodnoty, prvnich nonReductionSize polozek ponecha samostatne
	 * a hodnoty zbyvajicich polozek secte do jedne polozky s nazvem ostatniTitle.
	 */
	public List<DefaultChartItem> reduceDim1Items(List<T> data, String categoryPropertyName, String valuePropertyName, int nonReductionSize, String ostatniTitle) {
		NumberComparator<Number> comparator = new NumberComparator<Number>();
		// Sorts the caller's list itself, in place, by the value property with the comparator's
		// false flag; that order decides which objects stay individual, the caller sees the
		// reordered list afterwards, and an unmodifiable list makes Collections.sort throw.
		Collections.sort(data, new WSValueObjectComparator(valuePropertyName, comparator, false));
		List<DefaultChartItem> rslt = new ArrayList<DefaultChartItem>();
		// Caps the loop at the list length: 4 objects with a size of 10 give 4 items and no
		// remainder, while 13 objects give 10 items plus one summed item, 11 in all.
		int maxIndivItems = Math.min(data.size(), nonReductionSize);
		for (int i = 0; i < maxIndivItems; i++) {
			T ppf = data.get(i);
			String categoryKey = new WSChartFactory.DefaultKeyFormatter<T>().format(ppf, categoryPropertyName);
			Number value = new WSChartFactory.DefaultValueFormatter<T>().format(ppf, valuePropertyName);
			// The category key serves as both row and column; the value is null when the property
			// is not a Number.
			rslt.add(new DefaultChartItem(categoryKey, categoryKey, value));
		}	
		// With nonReductionSize 0 every object is summed into the single remainder item.
		if (data.size() > nonReductionSize) {
			double sum = 0.0d;
			for (int i = nonReductionSize; i < data.size(); i++) {
				T ppf = data.get(i);
				// Unlike the first loop, this casts the property directly, so a non-null value
				// that is not a Number raises ClassCastException; null values add nothing to the
				// sum.
				Number value = (Number)ppf.getValue(valuePropertyName);
				if (value != null) {
					sum += value.doubleValue();
				}	
			}
			// If every remaining value is null, the catch-all item still appears, with 0.0.
			rslt.add(new DefaultChartItem(ostatniTitle, ostatniTitle, new Double(sum)));
		}
		return rslt;
	}

	public List<DefaultChartItem> reduceDim2Items(List<T> data, String rowPropertyName, String columnPropertyName, String valuePropertyName, WSBundle bundle) {
		return reduceDim2Items(data, rowPropertyName, columnPropertyName, valuePropertyName, getDefaultOstatniTitle(bundle));
	}

	public List<DefaultChartItem> reduceDim2Items(List<T> data, String rowPropertyName, String columnPropertyName, String valuePropertyName, String ostatniTitle) {
		return reduceDim2Items(data, rowPropertyName, columnPropertyName, valuePropertyName, DEFAULT_NONREDUCTION_SIZE, ostatniTitle);
	}

	public List<DefaultChartItem> reduceDim2Items(List<T> data, String rowPropertyName, String columnPropertyName, String valuePropertyName, int nonReductionSize, WSBundle bundle) {
		return reduceDim2Items(data, rowPropertyName, columnPropertyName, valuePropertyName, nonReductionSize, getDefaultOstatniTitle(bundle));
	}
	
	public List<DefaultChartItem> reduceDim2Items(List<T> data, String rowPropertyName, String columnPropertyName, String valuePropertyName, int nonReductionSize, String ostatniTitle) {
		throw new UnsupportedOperationException("TODO");
	}
	
	public static class DefaultChartItem 
		extends WSValueObject {
	
		/**
		 * Constants that spell the three field names.
		 */
		public static final String ROW = "row";
		
		public static final String COLUMN = "column";
		
		public static final String VALUE = "value";

		
		private Object row;
		
		private Object column;
		
		private Number value;
		
		
		/**
		 * Leaves row, column and value null until set.
		 */
		public DefaultChartItem() {
		}
		
		public DefaultChartItem(Object row, Object column, Number value) {
			this.row = row;
			this.column = column;
			this.value = value;
		}
		
		/**
		 * @return row
		 */
		public Object getRow() {
			return this.row;
		}
		
		/**
		 * @param row row
		 */
		public void setRow(Object row) {
			this.row = row;
		}
		
		/**
		 * @return column
		 */
		public Object getColumn() {
			return this.column;
		}
		
		/**
		 * @param column column
		 */
		public void setColumn(Object column) {
			this.column = column;
		}
		
		/**
		 * @return value
		 */
		public Number getValue() {
			return this.value;
		}
		
		/**
		 * @param value value
		 */
		public void setValue(Number value) {
			this.value = value;
		}		
	
	}
	
}
