/*
 * Builds JFreeChart charts, and the datasets they draw from, out of lists of WSValueObject. The
 * convert methods read a key and a numeric value from each object by property name through
 * pluggable KeyFormatter and ValueFormatter strategies, by default dropping objects whose value is
 * not a Number, and fill a category or pie dataset. The create methods switch on a
 * WSChartConstants enum to choose the ChartFactory builder and orientation, then tune the
 * resulting plot's transparency, renderer series settings or pie labels. All members are static
 * and the class cannot be instantiated, so callers chain a convert call into a create call.
 */
package cz.talretro.chart;

import cz.talretro.vo.WSCiselnikAPI;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSValueObject;

import java.awt.BasicStroke;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;
import java.util.List;
import java.util.Locale;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.RingPlot;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.general.PieDataset;

/**
 * Tovarna grafu.
 *
 */
public final class WSChartFactory 
	implements WSChartConstants {
	
	/**
	 * Private, so the class serves only as a holder of static methods.
	 */
	private WSChartFactory() {
	}

	/**
	 * Konverze referencovane datove tridy na CategoryDataset.
	 * Hodnoty, ktere nejsou ciselne, nejsou zahrnuty
	 */
	public static <T extends WSValueObject> CategoryDataset convertToCategoryDataSet(List<T> data, String rowPropertyName, String columnPropertyName, String valuePropertyName) {
		// Uses the default formatters: keys as produced by DefaultKeyFormatter, values only when
		// the property holds a Number.
		return convertToCategoryDataSet(data, rowPropertyName, columnPropertyName, valuePropertyName, new DefaultKeyFormatter<T>(), new DefaultValueFormatter<T>());
	}
	
	/**
	 * Konverze referencovane datove tridy na CategoryDataset.
	 * Hodnoty, ktere nejsou ciselne, nejsou zahrnuty
	 */
	public static <T extends WSValueObject> CategoryDataset convertToCategoryDataSet(List<T> data, String rowPropertyName, String columnPropertyName, String valuePropertyName, KeyFormatter<T> keyFormatter, ValueFormatter<T> valueFormatter) {
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		String rowKey, columnKey;
		Number value;
		// Each object adds at most one cell; when two objects yield the same row and column keys,
		// setValue replaces the earlier value rather than summing, so the last duplicate wins.
		for (T vo: data) {
			// A null property name puts every object under the same empty-string key, e.g. a null
			// columnPropertyName with rows A and B gives a single column "" holding one value per
			// row.
			rowKey = rowPropertyName != null ? keyFormatter.format(vo, rowPropertyName) : "";
			columnKey = columnPropertyName != null ? keyFormatter.format(vo, columnPropertyName) : "";
			value = valueFormatter.format(vo, valuePropertyName);
			// Objects whose value formats to null are skipped entirely, so they create neither a
			// row nor a column.
			if (value != null) {
				dataset.setValue(value, rowKey, columnKey);
			}
		}
		return dataset;
	}

	/**
	 * Konverze referencovane datove tridy na PieDataset.
	 * Hodnoty ktere nejsou ciselne, nejsou zahrnuty
	 */
	public static <T extends WSValueObject> PieDataset convertToPieDataSet(List<T> data, String keyPropertyName, String valuePropertyName) {
		return convertToPieDataSet(data, keyPropertyName, valuePropertyName, new DefaultKeyFormatter<T>(), new DefaultValueFormatter<T>());
	}
	
	/**
	 * Konverze referencovane datove tridy na PieDataset.
	 * Hodnoty ktere nejsou ciselne, nejsou zahrnuty
	 */
	public static <T extends WSValueObject> PieDataset convertToPieDataSet(List<T> data, String keyPropertyName, String valuePropertyName, KeyFormatter<T> keyFormatter, ValueFormatter<T> valueFormatter) {
		DefaultPieDataset dataset = new DefaultPieDataset();
		String key;
		Number value;
		// As in the category dataset, a repeated key overwrites the earlier slice's value; the key
		// property name has no null guard here and goes straight to the formatter.
		for (T vo: data) {
			key = keyFormatter.format(vo, keyPropertyName);
			value = valueFormatter.format(vo, valuePropertyName);
			if (value != null) {
				dataset.setValue(key, value);
			}
		}
		return dataset;
	}

	/**
	 * Formatovac atributu value objectu na stringovou hodnotu.
	 * 
	 */
	public interface KeyFormatter<T extends WSValueObject> {
		
		/**
		 * The result becomes a dataset key; DefaultKeyFormatter never returns null.
		 */
		String format(final T vo, String propertyName);
		
	}

	/**
	 * Vychozi formatovac atributu value objectu na stringovou hodnotu.
	 * 
	 */
	public static class DefaultKeyFormatter<T extends WSValueObject> 
		implements KeyFormatter<T> {
		
		public String format(final T vo, String propertyName) {
			Object keyObj = vo.getValue(propertyName);
			String key;
			// The WSCiselnikAPI check comes first, so an object that is both WSCiselnikAPI and
			// WSKodable is keyed by toString, not by getKod.
			if (keyObj instanceof WSCiselnikAPI) {
				key = ((WSCiselnikAPI)keyObj).toString();
			} else if (keyObj instanceof WSKodable) {
				key = ((WSKodable)keyObj).getKod();
			} else if (keyObj != null) {
				key = keyObj.toString();
			} else {
				// A missing property value yields "", so all objects lacking it share one key.
				key = "";
			}
			return key;
		}
	}

	/**
	 * Formatovac atributu value objectu na ciselnou hodnotu.
	 * 
	 */
	public interface ValueFormatter<T extends WSValueObject> {
		
		/**
		 * Returning null makes the convert methods skip the object.
		 */
		Number format(final T vo, String propertyName);
		
	}

	/**
	 * Vychozi formatovac atributu value objectu na ciselnou hodnotu.
	 * 
	 */
	public static class DefaultValueFormatter<T extends WSValueObject> 
		implements ValueFormatter<T> {
		
		public Number format(final T vo, String propertyName) {
			Object valueObj = vo.getValue(propertyName);
			// No conversion is attempted: a numeric String such as "12" yields null and the object
			// is dropped.
			return valueObj instanceof Number ? (Number)valueObj : null;
		}
	}

	/**
	 * Vytvoreni plochoveho grafu.
	 */
	public static JFreeChart createAreaChart(
			WSChartConstants.AreaType areaType, 
			String title, 
			String categoryAxisLabel,
			String valueAxisLabel, 
			CategoryDataset dataset, 
			boolean legend, 
			boolean tooltips) {
		JFreeChart chart;
		// A null areaType throws NullPointerException at the switch; each current constant has a
		// case, so the default branch is reached only by a constant added to the enum without a
		// case here.
		switch (areaType) {
		case Horizontal:
			chart = ChartFactory.createAreaChart(
					title, 
					categoryAxisLabel,
					valueAxisLabel, 
					dataset, 
					PlotOrientation.HORIZONTAL, 
					legend, 
					tooltips, 
					false);
			break;
		case Vertical:
			chart = ChartFactory.createAreaChart(
					title, 
					categoryAxisLabel,
					valueAxisLabel, 
					dataset, 
					PlotOrientation.VERTICAL, 
					legend, 
					tooltips, 
					false);
			break;
		default:
			throw new UnsupportedOperationException("Unsupported for rype " + areaType);
		}
		CategoryPlot plot = chart.getCategoryPlot();	
		// Half-transparent areas let a series drawn behind another stay visible where they
		// overlap.
		plot.setForegroundAlpha(0.5f);
		return chart;
	}

	/**
	 * Vytvoreni baroveho grafu.
	 */
	public static JFreeChart createBarChart(
			WSChartConstants.BarType barType, 
			String title, 
			String categoryAxisLabel,
			String valueAxisLabel, 
			CategoryDataset dataset, 
			boolean legend, 
			boolean tooltips) {
		JFreeChart chart;
		switch (barType) {
		case Horizontal:
			chart = ChartFactory.createBarChart(
					title, 
					categoryAxisLabel,
					valueAxisLabel, 
					dataset, 
					PlotOrientation.HORIZONTAL, 
					legend, 
					tooltips, 
					false);
			break;
		case Vertical:
			chart = ChartFactory.createBarChart(
					title, 
					categoryAxisLabel,
					valueAxisLabel, 
					dataset, 
					PlotOrientation.VERTICAL, 
					legend, 
					tooltips, 
					false);
			break;
		case Horizontal3D:
			chart = ChartFactory.createBarChart3D(
					title, 
					categoryAxisLabel,
					valueAxisLabel, 
					dataset, 
					PlotOrientation.HORIZONTAL, 
					legend, 
					tooltips, 
					false);
			break;
		case Vertical3D:
			chart = ChartFactory.createBarChart3D(
					title, 
					categoryAxisLabel,
					valueAxisLabel, 
					dataset, 
					PlotOrientation.VERTICAL, 
					legend, 
					tooltips, 
					false);
			break;
		default:
			throw new UnsupportedOperationException("Unsupported for type " + barType);
		}
		CategoryPlot plot = chart.getCategoryPlot();	
		plot.setForegroundAlpha(0.7f);
		return chart;
	}

	/**
	 * Vytvoreni liniioveho grafu.
	 */
	public static JFreeChart createLineChart(
			WSChartConstants.LineType lineType, 
			String title, 
			String categoryAxisLabel,
			String valueAxisLabel, 
			CategoryDataset dataset, 
			boolean legend, 
			boolean tooltips) {
		// Defaults for the delegating overload: a 2-pixel line and a 4x4 square centred on each
		// point, since the rectangle spans -2 to +2 on both axes.
		Stroke seriesStroke = new BasicStroke(2.0f);
		Shape seriesShape = new Rectangle2D.Double(-2.0, -2.0, 4.0, 4.0);
		
		return createLineChart(lineType, title, categoryAxisLabel, valueAxisLabel,
			dataset, legend, tooltips, seriesStroke, seriesShape);
	}

	/**
	 * Vytvoreni liniioveho grafu.
	 */
	public static JFreeChart createLineChart(
			WSChartConstants.LineType lineType, 
			String title, 
			String categoryAxisLabel,
			String valueAxisLabel, 
			CategoryDataset dataset, 
			boolean legend, 
			boolean tooltips,
			Stroke seriesStroke,
			Shape seriesShape) {
		JFreeChart chart;
		// Every line type is drawn with vertical orientation; LineType offers no orientation
		// choice.
		switch (lineType) {
		// Points, Line and LineAndPoints build the same chart here; they differ only in the shape
		// and line flags applied to the renderer below.
		case Points:
			chart = ChartFactory.createLineChart(
					title, 
					categoryAxisLabel,
					valueAxisLabel, 
					dataset, 
					PlotOrientation.VERTICAL, 
					legend, 
					tooltips, 
					false);
			break;
		case Line:
			chart = ChartFactory.createLineChart(
					title, 
					categoryAxisLabel,
					valueAxisLabel, 
					dataset, 
					PlotOrientation.VERTICAL, 
					legend, 
					tooltips, 
					false);
			break;
		case LineAndPoints:
			chart = ChartFactory.createLineChart(
					title, 
					categoryAxisLabel,
					valueAxisLabel, 
					dataset, 
					PlotOrientation.VERTICAL, 
					legend, 
					tooltips, 
					false);
			break;
		case Line3D:
			chart = ChartFactory.createLineChart3D(
					title, 
					categoryAxisLabel,
					valueAxisLabel, 
					dataset, 
					PlotOrientation.VERTICAL, 
					legend, 
					tooltips, 
					false);
			break;
		default:
			throw new UnsupportedOperationException("Unsupported for type " + lineType);
		}
		CategoryPlot plot = chart.getCategoryPlot();
		plot.setForegroundAlpha(0.7f);

		// ChartFactory's plain and 3D line charts both install a LineAndShapeRenderer or a
		// subclass of it, which this cast relies on.
		LineAndShapeRenderer renderer = (LineAndShapeRenderer)plot.getRenderer();
		// Flags per type: Points shows shapes only, Line and Line3D lines only, LineAndPoints
		// both; e.g. Line3D gives bShapes false and bLines true.
		boolean bShapes = lineType == LineType.Points ||
			lineType == LineType.LineAndPoints;
		boolean bLines = lineType == LineType.Line ||
			lineType == LineType.LineAndPoints || 
			lineType == LineType.Line3D;

		// Series are the dataset rows, so a dataset with two row keys gets indexes 0 and 1
		// configured; an empty dataset leaves the renderer defaults untouched.
		for (int i = 0; i < dataset.getRowCount(); i++) {
			renderer.setSeriesStroke(i, seriesStroke);
			
			renderer.setSeriesShape(i, seriesShape);
			
			renderer.setSeriesShapesVisible(i, bShapes);
			
			renderer.setSeriesLinesVisible(i, bLines);
		}
		return chart;
	}

	/**
	 * Vytvoreni kolacoveho grafu.
	 */
	public static JFreeChart createPieChart(
			WSChartConstants.PieType pieType, 
			String title, 
			PieDataset dataset, 
			boolean legend, 
			boolean tooltips) {
		JFreeChart chart;
		// The JVM default locale is handed to ChartFactory for the chart's number formatting.
		Locale locale = Locale.getDefault(); 
		switch (pieType) {
		case Pie:
			chart = ChartFactory.createPieChart(
					title, 
					dataset, 
					legend, 
					tooltips, 
					locale);
			break;
		case Pie3D:
			chart = ChartFactory.createPieChart3D(
					title, 
					dataset, 
					legend, 
					tooltips, 
					locale);
			break;
		case Ring:
			chart = ChartFactory.createRingChart(
					title, 
					dataset, 
					legend, 
					tooltips, 
					locale);
			// Only the ring variant has a RingPlot; a section depth of 0.4 makes the ring's
			// thickness 40% of the radius, leaving the centre open.
			RingPlot ringplot = (RingPlot)chart.getPlot();
			ringplot.setSectionDepth(0.4d);
			break;
		default:
			throw new UnsupportedOperationException("Unsupported for type " + pieType);
		}
		// The cast holds for all three variants because RingPlot and the 3D pie plot both extend
		// PiePlot.
		PiePlot plot = (PiePlot)chart.getPlot();
		plot.setForegroundAlpha(0.7f);
		// Keeps the pie round when the drawing area is not square instead of stretching it into an
		// ellipse.
		plot.setCircular(true);
	
		// Labels read key = value (percentage), e.g. a slice "A" of 25 in a total of 100 shows A =
		// 25 (25%).
		plot.setLabelGenerator(new StandardPieSectionLabelGenerator("{0} = {1} ({2})"));
		return chart;
	}

}
