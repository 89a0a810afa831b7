/*
 * Builds small sample charts for choosing a chart type: each family has a fixed in-memory dataset,
 * a chart method that feeds it to WSChartFactory with no title, axis labels, legend or tooltips,
 * and a thumbnail method that then whitens the background and hides gridlines, crosshairs, axes or
 * pie labels. Type switching and base styling come from WSChartFactory, so a type that factory
 * rejects fails here too.
 */
package cz.talretro.chart;

import java.awt.Color;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.DefaultPieDataset;

/**
 * Tovarna nahledu pro konfiguraci zobrazeni grafu.
 *
 */
public final class WSChartPreviewFactory
	implements WSChartConstants {
	
	/**
	 * Private, so only the static factory methods are used.
	 */
	private WSChartPreviewFactory() {
	}

	/**
	 * Vytvoreni dataoveho modelu plochoveho grafu.
	 */
	public static DefaultCategoryDataset createAreaChartDataset() {
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		
		// Three series A, B and C over categories 1 to 3; in each category A exceeds B and B
		// exceeds C (35, 25, 10 in category 1), so the three areas nest and their overlap shows
		// through the transparency.
		dataset.addValue(35.0d, "A", "1");
		dataset.addValue(45.0d, "A", "2");
		dataset.addValue(30.0d, "A", "3");
		dataset.addValue(25.0d, "B", "1");
		dataset.addValue(35.0d, "B", "2");
		dataset.addValue(20.0d, "B", "3");
		dataset.addValue(10.0d, "C", "1");
		dataset.addValue(20.0d, "C", "2");
		dataset.addValue(10.0d, "C", "3");

		return dataset;
	}	

	/**
	 * Vytvoreni plochoveho grafu.
	 */
	public static JFreeChart createAreaChart(WSChartConstants.AreaType areaType) {
		DefaultCategoryDataset dataset = createAreaChartDataset();
		// The nulls leave the chart without title and axis labels; false, false turns off legend
		// and tooltips.
		return WSChartFactory.createAreaChart(areaType, null, null, null, dataset, false, false);
	}
	
	/**
	 * Vytvoreni nahledu pro zobrazeni plochoveho grafu.
	 */
	public static JFreeChart createAreaChartThumbnail(WSChartConstants.AreaType areaType) {
		JFreeChart chart = createAreaChart(areaType);
		chart.setBackgroundPaint(Color.white);

		CategoryPlot plot = chart.getCategoryPlot(); 
		// Gridlines, crosshairs and both axes are switched off so only the plotted shapes remain
		// at thumbnail size.
		plot.setDomainCrosshairVisible(false);
		plot.setDomainGridlinesVisible(false);
		plot.setRangeCrosshairVisible(false);
		plot.setRangeGridlinesVisible(false);
		
		CategoryAxis axis = plot.getDomainAxis();
		axis.setVisible(false);
		ValueAxis raxis = plot.getRangeAxis();
		raxis.setVisible(false);
		return chart;
	}

	/**
	 * Vytvoreni dataoveho modelu baroveho grafu.
	 */
	public static DefaultCategoryDataset createBarChartDataset() {
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		
		// Each bar is its own series under one empty-string category, so the three bars take three
		// series colours and sit together in a single group.
		dataset.addValue(45.0d, "1", "");
		dataset.addValue(35.0d, "2", "");
		dataset.addValue(20.0d, "3", "");

		return dataset;
	}	

	/**
	 * Vytvoreni baroveho grafu.
	 */
	public static JFreeChart createBarChart(BarType barType) {
		DefaultCategoryDataset dataset = createBarChartDataset();
		return WSChartFactory.createBarChart(barType, null, null, null, dataset, false, false);
	}
	
	/**
	 * Vytvoreni nahledu pro zobrazeni baroveho grafu.
	 */
	public static JFreeChart createBarChartThumbnail(WSChartConstants.BarType barType) {
		// Same stripping as the area thumbnail, applied to the bar chart's category plot.
		JFreeChart chart = createBarChart(barType);
		chart.setBackgroundPaint(Color.white);

		CategoryPlot plot = chart.getCategoryPlot(); 
		plot.setDomainCrosshairVisible(false);
		plot.setDomainGridlinesVisible(false);
		plot.setRangeCrosshairVisible(false);
		plot.setRangeGridlinesVisible(false);
		
		CategoryAxis axis = plot.getDomainAxis();
		axis.setVisible(false);
		ValueAxis raxis = plot.getRangeAxis();
		raxis.setVisible(false);
		return chart;
	}

	/**
	 * Vytvoreni dataoveho modelu liniioveho grafu.
	 */
	public static DefaultCategoryDataset createLineChartDataset() {
	    // Two series across four categories; they cross between Type 1 and Type 2, going from 3.0
	    // against 1.0 to 2.0 against 4.0.
	    String series1 = "First";
	    String series2 = "Second";
	    
	    String type1 = "Type 1";
	    String type2 = "Type 2";
	    String type3 = "Type 3";
	    String type4 = "Type 4";
	    
	    DefaultCategoryDataset dataset = new DefaultCategoryDataset();
	    
	    dataset.addValue(3.0, series1, type1);
	    dataset.addValue(2.0, series1, type2);
	    dataset.addValue(3.5, series1, type3);
	    dataset.addValue(2.0, series1, type4);
	    dataset.addValue(1.0, series2, type1);
	    dataset.addValue(4.0, series2, type2);
	    dataset.addValue(2.0, series2, type3);
	    dataset.addValue(1.0, series2, type4);

		return dataset;
	}	

	/**
	 * Vytvoreni liniioveho grafu.
	 */
	public static JFreeChart createLineChart(WSChartConstants.LineType lineType) {
		DefaultCategoryDataset dataset = createLineChartDataset();
		// Uses the overload with the default 2-pixel stroke and 4x4 point shape.
		return WSChartFactory.createLineChart(lineType, null, null, null, dataset, false, false);
	}
	
	/**
	 * Vytvoreni nahledu pro zobrazeni liniioveho grafu.
	 */
	public static JFreeChart createLineChartThumbnail(WSChartConstants.LineType lineType) {
		// Same stripping as the other category thumbnails; the renderer's shape and line flags
		// from WSChartFactory stay in place.
		JFreeChart chart = createLineChart(lineType);
		chart.setBackgroundPaint(Color.white);

		CategoryPlot plot = chart.getCategoryPlot(); 
		plot.setDomainCrosshairVisible(false);
		plot.setDomainGridlinesVisible(false);
		plot.setRangeCrosshairVisible(false);
		plot.setRangeGridlinesVisible(false);
		
		CategoryAxis axis = plot.getDomainAxis();
		axis.setVisible(false);
		ValueAxis raxis = plot.getRangeAxis();
		raxis.setVisible(false);
		return chart;
	}

	/**
	 * Vytvoreni dataoveho modelu kolacoveho grafu.
	 */
	public static DefaultPieDataset createPieChartDataset() {
		DefaultPieDataset dataset = new DefaultPieDataset();
		
		// Slices 45, 35 and 20 total 100, so each value equals its percentage share.
		dataset.setValue("1", new Integer(45));
		dataset.setValue("2", new Integer(35));
		dataset.setValue("3", new Integer(20));

		return dataset;
	}	

	/**
	 * Vytvoreni kolacoveho grafu.
	 */
	public static JFreeChart createPieChart(WSChartConstants.PieType pieType) {
		DefaultPieDataset dataset = createPieChartDataset();
		return WSChartFactory.createPieChart(pieType, null, dataset, false, false);
	}
	
	/**
	 * Vytvoreni nahledu pro zobrazeni kolacoveho grafu.
	 */
	public static JFreeChart createPieChartThumbnail(WSChartConstants.PieType pieType) {
		JFreeChart chart = createPieChart(pieType);
		chart.setBackgroundPaint(Color.white);

		PiePlot plot = (PiePlot)chart.getPlot(); 
		
		// Removes the section labels that WSChartFactory set, leaving only the coloured sectors.
		plot.setLabelGenerator(null);
		plot.setCircular(true);
		
		return chart;
	}

}
