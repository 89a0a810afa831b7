/*
 * Changes an image's pixels according to a brightness histogram. Call setBi first, then
 * preprocessImage, which feeds every pixel's HSB brightness into a 256-bin histogram while
 * tracking the minimum, maximum and most populated bin. Then call processImage. When enhancement
 * is on and the histogram is mostly bright, peak analysis may find brightness thresholds and mark
 * the image as a document. A document is reduced to a few grey levels from white to black; any
 * other image has its brightness range stretched to 0–1. getMimeType then reports PNG for
 * documents and JPEG otherwise. The instance keeps its state, so each image needs a fresh
 * instance.
 */
package cz.talretro.uiswing.util;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;
import java.util.LinkedList;
import java.util.List;

/**
 * Tise dokumenty = snizi jas priliz svetlych obrazku, protoze pak budou bily papir, modry rukopis a zeleny barevny logo pekne cerny.
 */
public class ImageEnhancer {

	private static final String MIME_TYPE_DOCUMENT = "image/png";
	
	private static final String MIME_TYPE_PICTURE = "image/jpeg";

	private static final int HISTOGRAM_SIZE = 256;

	private float maxValue = 0.0f;

	private float minValue = 1.0f;

	/**
	 * Scratch buffer reused by every RGBtoHSB call, so the class is not meant for concurrent use.
	 */
	private float[] hsv = new float[3];

	/**
	 * Filled in descending order as the peak scan moves from bright bins towards dark ones.
	 */
	private List<Float> thresholds = new LinkedList<Float>();

	private long[] histogram = new long[HISTOGRAM_SIZE]; 

	private long histogramMax = 0; 

	private int histogramMaxIndex = 0; 

	private boolean isDocument = false;
	
	private boolean enhance = true; 
	
	private BufferedImage bi;
	
	public BufferedImage getBi() {
		return bi;
	}

	public void setBi(BufferedImage bi) {
		this.bi = bi;
	}

	public ImageEnhancer(boolean enhance) {
		this.enhance = enhance;
		Color.RGBtoHSB(240, 240, 240, hsv); //just to initialize static members of the called class
		this.enhance = enhance;
		for (int i = 0; i < this.histogram.length; i++) {
			this.histogram[i] = 0;
		}
	}
	
	public void addPixel(int r, int g, int b) {
		Color.RGBtoHSB(r, g, b, hsv);
		float value = hsv[2];

		// Brightness 0–1 is scaled to bins 0–255. For example, 0.5 goes to bin (int)(127.5) = 127,
		// and 1.0 goes to bin 255.
		int intValue = (int)(value * (this.histogram.length - 1));
		long histogramCount = this.histogram[intValue];
		histogramCount ++;
		if (histogramCount > this.histogramMax) {
			this.histogramMax = histogramCount;
			this.histogramMaxIndex = intValue;
		}
		this.histogram[intValue] = histogramCount; 
		if (value < minValue) {
			minValue = value;
		}
		if (value > maxValue) {
			maxValue = value;
		}
	}

	public void addPixel(int pixel) {
		Color color = new Color(pixel);

		int r = color.getRed();
		int g = color.getGreen();
		int b = color.getBlue();
		
		addPixel(r, g, b);
	}

	private void processHistogram() {
		int histogramSize = this.histogram.length;
		int firstWhite; 
		// Finds the brightest non-empty bin, stopping at bin 0.
		for (firstWhite = histogramSize - 1; firstWhite > 0 && histogram[firstWhite] == 0; firstWhite--){
		}
		// Analysis runs only when that bin is at or above 4×256/5 = 204, meaning the image has
		// near-white content.
		if (firstWhite >= 4 * histogramSize / 5) {
			long whiteArea = 0;
			long totalArea = bi.getWidth() * bi.getHeight();
			int lastWhite = firstWhite;
			// The darkest observed brightness is converted to a bin, and the stretch measures from
			// there to the brightest bin.
			int histogramStart = (int)(histogramSize * minValue);
			int histogramStretch = firstWhite - histogramStart;
			long pixelsLeft = totalArea; 
			while (lastWhite >= 4 * histogramStretch / 5) {
				whiteArea += histogram[lastWhite];
				if (lastWhite > this.histogramMax) {
					pixelsLeft -= histogram[lastWhite];
				}
				lastWhite--;
			}
			// More than 90% of pixels in the bright range counts as a light background, so darker
			// peaks below the dominant one are searched for.
			if (whiteArea > 0.9 * totalArea) {
				//find dark spot over 5% of max
				lastWhite = this.histogramMaxIndex;
				while (lastWhite > 0 && histogram[lastWhite] > 0.05 * this.histogramMax) {
					pixelsLeft -= histogram[lastWhite];
					lastWhite--;
				}
				//find second peak
				while (lastWhite > 0 && histogram[lastWhite] >= histogram[lastWhite-1]) {
					pixelsLeft -= histogram[lastWhite];
					lastWhite--;
				}
				
				long pixelsTaken = 0;
				float pictureMaxValue = this.maxValue;
				// Each pass descends one falling slope and then one rising slope, which is one
				// peak. The first peak found becomes the new maximum. Later peaks add a threshold,
				// relative to that maximum, once the pixels still left are under 20 times those
				// taken since the last threshold.
				while (lastWhite > 0 ) {
					if (pixelsTaken == 0) {
						this.maxValue = (float)lastWhite/histogramSize; //last peak will be maximum 
					}
					else if (pixelsLeft / pixelsTaken < 20) {
						//at least 1/20 pixels left for other peaks
						float threshold = (float)lastWhite/histogramSize / this.maxValue; 
						this.thresholds.add(threshold);
						pixelsTaken = 0;
					}
					while (lastWhite > 0 && histogram[lastWhite] <= histogram[lastWhite-1]) {
						pixelsTaken += histogram[lastWhite];
						lastWhite--;
					}
					//find next peak
					while (lastWhite > 0 && histogram[lastWhite] >= histogram[lastWhite-1]) {
						pixelsTaken += histogram[lastWhite];
						lastWhite--;
					}
				}
				
				if (this.thresholds.size() > 0) {
					this.isDocument = true;
				}
				else {
					// With no thresholds the image is not a document, and the original maximum is
					// restored for the stretch.
					this.maxValue = pictureMaxValue;
				}
			}
		}
	}

	private void postprocessDocument() {
		WritableRaster raster = bi.getRaster();
		int nb = raster.getNumBands(); //3=>RGB
		int width=bi.getWidth();
		int height=bi.getHeight();
		int[] pixelArray = new int[width*nb];
		int thresholds = this.thresholds.size();
		// Colours are white first, black last, and mid-greys between each pair of adjacent
		// thresholds. For thresholds [0.8, 0.5] they are white, grey at 0.65 and black.
		Color[] colors = new Color[thresholds + 1];
		colors[0] = Color.WHITE;
		for (int i = 1; i < thresholds; i++) {
			Float th1 = this.thresholds.get(i-1);
			Float th2 = this.thresholds.get(i);
			float value = (th1 + th2) / 2.0f;
			int rgb = Color.HSBtoRGB(0, 0, value);
			colors[i] = new Color(rgb);
		}
		colors[thresholds] = Color.BLACK;
		
		for (int i = 0; i < height; i++) {
			raster.getPixels(0, i, width, 1, pixelArray);
			for (int j = 0; j < width; j++) {
				int r = pixelArray[j * nb];
				int g = pixelArray[j * nb + 1];
				int b = pixelArray[j * nb + 2];
				Color.RGBtoHSB(r, g, b, hsv);
				float value = hsv[2];
				int k = 0;
				// A pixel takes the colour at the index of the first threshold its brightness
				// reaches. With [0.8, 0.5], brightness 0.6 passes 0.8, stops at 0.5 and gets grey.
				while (k < thresholds && value < this.thresholds.get(k)) {
					k++;
				}
				Color c = colors[k];
				r = c.getRed();
				g = c.getGreen();
				b = c.getBlue();
				pixelArray[j * nb] = r;
				pixelArray[j * nb + 1] = g;
				pixelArray[j * nb + 2] = b;
			}
			raster.setPixels(0, i, width, 1, pixelArray);
		}
	}

	private void postprocessImage() {
		float offset = minValue;
		// Linear map from the range min–max to 0–1. With min 0.2 and max 0.8, brightness 0.5
		// becomes 0.5 and 0.8 becomes 1.0, while hue and saturation are kept.
		float multiplier = 1.0f/(maxValue - minValue);
		WritableRaster raster = bi.getRaster();
		int nb = raster.getNumBands(); //3=>RGB
		int width = bi.getWidth();
		int height = bi.getHeight();
		int[] pixelArray = new int[width*nb];
		
		for (int i = 0; i < height; i++) {
			raster.getPixels(0, i, width, 1, pixelArray);
			for (int j = 0; j < width; j++) {
				int r = pixelArray[j * nb];
				int g = pixelArray[j * nb + 1];
				int b = pixelArray[j * nb + 2];
				Color.RGBtoHSB(r, g, b, hsv);
				float value = hsv[2];
				value = (value - offset) * multiplier;
				int rgb = Color.HSBtoRGB(hsv[0], hsv[1], value);
				r = (rgb >> 16) & 0xFF;
				g = (rgb >> 8) & 0xFF;
				b = rgb & 0xFF;
				pixelArray[j * nb] = r;
				pixelArray[j * nb + 1] = g;
				pixelArray[j * nb + 2] = b;
			}
			raster.setPixels(0, i, width, 1, pixelArray);
		}
	}

	public boolean isDocument() {
		return isDocument;
	}

	public String getMimeType() {
		if (isDocument()) {
			return MIME_TYPE_DOCUMENT;
		}
		else {
			return MIME_TYPE_PICTURE;
		}
	}

	public void preprocessImage() {
		WritableRaster raster = bi.getRaster();
		
		int width = bi.getWidth(); 
		int height = bi.getHeight();
		int nb = raster.getNumBands(); //3=>RGB
		// Reads one row at a time. Each pixel takes nb samples and the first three are read as R,
		// G and B, so at least three bands are required.
		int pixelArray[] = new int[width*nb];
		for (int i = 0; i < height; i++) {
			raster.getPixels(0, i, width, 1, pixelArray);
			for (int j = 0; j < width; j++) {
				int r = pixelArray[j*nb];
				int g = pixelArray[j*nb+1];
				int b = pixelArray[j*nb+2];
				addPixel(r, g, b);
			}
		}
	}

	public void processImage() {
		// With enhancement off the histogram is not analysed, the document flag stays false, and
		// only the brightness stretch runs.
		if (this.enhance)
			processHistogram();
		if (isDocument) {
			postprocessDocument();
		}
		else {
			postprocessImage();
		}
	}

}
