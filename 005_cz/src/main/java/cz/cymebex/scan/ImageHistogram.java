/*
 * Builds a 256-bin histogram from the low byte of each pixel's packed RGB value (the blue
 * component of BufferedImage.getRGB). It then uses the histogram to stretch the image's contrast
 * into grey pixels, to whiten pixels under a threshold, to compute the weighted mean, or to judge
 * whether the page is blank. setImage must run first, since every other method reads the stored
 * image, and normalizeImage relies on the minimum and maximum that setImage fed into the channel.
 * The channel is never reset, so a second setImage call adds its pixels to the earlier counts.
 */
package cz.cymebex.scan;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.math.RoundingMode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Histogram jednoho kanalu obrazku, normalizace a rozpoznani prazdne strany.
 */
public class ImageHistogram {
	private static final transient Logger LOG = LoggerFactory.getLogger(ImageHistogram.class);

	/**
	 * A page counts as blank only when strictly more than this share of pixels is white; for a
	 * 1000 x 1000 scan that means at least 998,991 white pixels.
	 */
	private static final double WHITE_PAGE_RATIO = 0.99899;

	private static final int WHITE_COLOR = new Color(255, 255, 255).getRGB();

	private BufferedImage image;

	private final HistogramChannel redChannel = new HistogramChannel();

	public void setImage(BufferedImage image) {
		LOG.trace("setImage(image={})", image);
		this.image = image;
		int w = image.getWidth();
		int h = image.getHeight();
		for (int j = 0; j < h; j++) {
			for (int i = 0; i < w; i++) {
				int color = handleSinglePixel(image.getRGB(i, j));
				redChannel.add(color);
			}
		}

	}

	public BufferedImage getImage() {
		return image;
	}

	public void normalizeImage() {
		LOG.debug("normalizeImage()");
		BufferedImage result = image;
		int w = image.getWidth();
		int h = image.getHeight();

		redChannel.prepare();
		for (int j = 0; j < h; j++) {
			for (int i = 0; i < w; i++) {
				// Reads and writes the same image object, so each pixel is replaced in place by a
				// grey value taken from the stretched histogram.
				result.setRGB(i, j, getNormalizedPixel(image.getRGB(i, j)));
			}
		}
		this.image = result;
	}

	public void whiteTreshold(int value) {
		LOG.debug("whiteTreshold(value={})", value);
		Color color = new Color(value);
		int r = color.getRed(); // prozatim jen ten cerveny
		int w = image.getWidth();
		int h = image.getHeight();

		for (int j = 0; j < h; j++) {
			for (int i = 0; i < w; i++) {
				int pixel = image.getRGB(i, j);
				int c = handleSinglePixel(pixel);
				// Compares the pixel's low byte with the red component of value; for example value
				// 0xC8C8C8 gives r 200, so every pixel whose low byte is 0..199 becomes pure
				// white.
				if (c < r) {
					image.setRGB(i, j, WHITE_COLOR);
				}
			}
		}
	}

	private int getNormalizedPixel(int orginal) {
		LOG.trace("getNormalizedPixel(original={})", orginal);
		int blue = redChannel.getNormalizedValue(orginal & 0xFF);
		return dupPixel(blue);
	}

	/**
	 * The alpha bits stay zero; for example 128 becomes 0x808080.
	 */
	public static int dupPixel(int blue) {
		int b = (blue & 0xFF);
		return b << 16 | b << 8 | b; // stejna hodnota do vsech tri slozek RGB
	}

	public static int handleSinglePixel(int orginal) {
		return orginal & 0xFF;
	}

	/**
	 * Pomocna trida jen pro vnitrni potreby histogramu
	 */
	public static class HistogramChannel {
		private static final Logger LOG = LoggerFactory.getLogger(HistogramChannel.class);
		public static final int MAX_VALUE = 255;
		/**
		 * Holds the count for each value 0..255; minValue and maxValue start at opposite extremes
		 * so that the first add sets both.
		 */
		int[] values = new int[MAX_VALUE+1];

		private int minValue = Integer.MAX_VALUE;
		private int maxValue = Integer.MIN_VALUE;

		int width; // promenna pro normalizaci
		double constant;// promenna pro normalizaci

		public void add(int i) {
			LOG.trace("add({})", i);
			assert i >= 0;
			assert i < values.length;
			values[i]++;
			if (i > this.maxValue)
				this.maxValue = i;
			if (i < this.minValue)
				this.minValue = i;
		}

		@Override
		public String toString() {
			StringBuilder res = new StringBuilder();
			for (int i = 0; i <= MAX_VALUE; i++) {
				res.append(i + " " + values[i] + "\n");
			}
			return res.toString();
		}

		public void prepare() {
			this.width = maxValue - minValue;
			// Maps the range from minValue to maxValue onto 0..255; for example min 40 and max 240
			// give width 200 and constant 1.275.
			this.constant = (MAX_VALUE) / (double) width;
		}

		public int getNormalizedValue(int i) {
			if (width == 0) {
				// A histogram holding a single value has width 0, and its values then pass through
				// unchanged.
				return i;
			}
			// Truncates toward zero: with the numbers above, 140 maps to 100 * 1.275 = 127.5 and
			// is returned as 127.
			return (int) ((i - minValue) * constant);
		}

		public int getWeightedMean() {
			LOG.trace("getWeightedMean()");
			BigDecimal weightedSum = BigDecimal.ZERO;
			BigDecimal totalCount = BigDecimal.ZERO;
			for (int i = 0; i < values.length; i++) {
				weightedSum = weightedSum.add(BigDecimal.valueOf(i).multiply(BigDecimal.valueOf(values[i])));
				totalCount = totalCount.add(BigDecimal.valueOf(values[i]));
			}
			// Divides at the integer scale of the sum, rounding up: counts of 1 at 10 and 2 at 11
			// give 32 / 3 = 10.67, returned as 11. An empty histogram has a zero total, and divide
			// then throws ArithmeticException.
			int result = weightedSum.divide(totalCount, RoundingMode.CEILING).intValue();
			LOG.debug("Returning weighted mean: {}", result);
			return result;
		}
	}

	/**
	 * Methoda pro stanoveni typu scanovaneho zaznamu, aby mohlo byt rozhodnuto,
	 * zda je to jen prazdna strana ci nikoli. Vrati podil bilych bodu v obrazku.
	 */
	private double getWhitePointsRatio() {
		LOG.trace("getWhitePointsRatio()");
		double counter = 0.0;
		double size = (double) image.getWidth() * image.getHeight();
		Color color = new Color(253, 253, 253); // prah pro bily bod
		int r = color.getRed(); 
		int g = color.getGreen();
		int b = color.getBlue();
		

		int w = image.getWidth();
		for (int j = 0; j < image.getHeight(); j++) {
			for (int i = 0; i < w; i++) {
				int pixel = image.getRGB(i, j);
				Color c = new Color(pixel);
				// A pixel is white when any one of its three components is 254 or 255.
				if (c.getRed() > r || c.getGreen() > g || c.getBlue() > b) {
					counter += 1.0;
				}
			}
		}
		return (counter / size);
	}

	public boolean isImageWhitePage() {
		return getWhitePointsRatio() > WHITE_PAGE_RATIO;
	}

	@Override
	public String toString() {
		StringWriter res = new StringWriter();
		res.append("Red channel:\n");

		res.append(histForChannel(redChannel.values));
		return res.toString();
	}

	private String histForChannel(int[] channel) {
		LOG.debug("histForChannel(channel={})", channel);
		StringWriter res = new StringWriter();
		for (int i = 0; i < channel.length; i++) {
			res.append(i + ": " + channel[i] + "\n");
		}
		return res.toString();
	}

	public int getAverageWeightedMeanPerChannel() {
		return redChannel.getWeightedMean();
	}
}
