/*
 * Groups chart variants into four enums (area, bar, line, pie), each constant carrying a fixed
 * string key returned by key(). WSChartFactory and WSChartPreviewFactory switch on these constants
 * to pick the JFreeChart builder and its settings.
 */
package cz.talretro.chart;

/**
 * Rozhrani obsahujici konstanty pouzivane u typu grafu.
 *
 */
public interface WSChartConstants {

	/**
	 * Type area (plochovy) grafu.
	 * 
	 */
	enum AreaType {
		Horizontal("AreaChartHorizontal"),
		Vertical("AreaChartVertical");
		
		private String key;
		
		AreaType(String key) {
			this.key = key;
		}
		
		/**
		 * Returns the key set in the constructor; every key in these enums is the family prefix
		 * followed by the constant's name, e.g. BarType.Vertical3D gives "BarChartVertical3D".
		 */
		public String key() {
			return this.key;
		}
	}
	
	/**
	 * Type barovy grafu.
	 * 
	 */
	enum BarType {
		Horizontal("BarChartHorizontal"),
		Vertical("BarChartVertical"),
		Horizontal3D("BarChartHorizontal3D"),
		Vertical3D("BarChartVertical3D");
		
		private String key;
		
		BarType(String key) {
			this.key = key;
		}
		
		public String key() {
			return this.key;
		}
	}

	/**
	 * Type liniioveho grafu.
	 * 
	 */
	enum LineType {
		Points("LineChartPoints"),
		Line("LineChartLine"),
		LineAndPoints("LineChartLineAndPoints"),
		Line3D("LineChartLine3D");
		
		private String key;
		
		LineType(String key) {
			this.key = key;
		}
		
		public String key() {
			return this.key;
		}
	}

	/**
	 * Type kolacoveho grafu.
	 * 
	 */
	enum PieType {
		Pie("PieChartPie"),
		Pie3D("PieChartPie3D"),
		Ring("PieChartRing");
		
		private String key;
		
		PieType(String key) {
			this.key = key;
		}
		
		public String key() {
			return this.key;
		}
	}

}
