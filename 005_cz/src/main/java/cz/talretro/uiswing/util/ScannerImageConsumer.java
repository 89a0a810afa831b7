/*
 * Assembles pixels delivered through the ImageConsumer protocol into a BufferedImage and, once
 * delivery completes, hands it to an ImageEnhancer. setDimensions and setColorModel must come
 * before the first setPixels call, because getBi builds the image lazily from those fields and
 * after that refuses new dimensions. Each int pixel is passed to the enhancer and then split into
 * components and written to the raster. imageComplete runs processImage only if an image was
 * created.
 */
package cz.talretro.uiswing.util;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.ImageConsumer;
import java.awt.image.Raster;
import java.awt.image.SampleModel;
import java.awt.image.WritableRaster;
import java.util.Hashtable;

import org.apache.commons.lang3.NotImplementedException;

/**
 * ImageConsumer, ktery sklada prijate pixely do BufferedImage a po dokonceni obrazek vylepsi.
 */

public class ScannerImageConsumer implements ImageConsumer {
	private int width;
	private int height;
	private ColorModel colorModel;
	private BufferedImage bi = null;
	private Hashtable<?, ?> properties = null;
	private ImageEnhancer ie;

	public ScannerImageConsumer(boolean enhance) {
		ie = new ImageEnhancer(enhance);
	}

	public ScannerImageConsumer() {
		this(true);
	}

	public BufferedImage getBi() {
		if (bi == null) {
			// Built from the last values given to setDimensions and setColorModel, with a raster
			// matching that model's sample layout.
			SampleModel sm = colorModel.createCompatibleSampleModel(width, height);
			DataBuffer db = sm.createDataBuffer();
			WritableRaster wr = Raster.createWritableRaster(sm, db, null);
			bi = new BufferedImage(colorModel, wr, false, properties);
		}
		return bi;
	}

	@Override
	public void setDimensions(int width, int height) {
		if (bi != null) {
			throw new RuntimeException("Cannot modify dimensions, image is already created.");
		}
		this.width = width;
		this.height = height;
	}

	@Override
	public void setProperties(Hashtable<?, ?> props) {
		this.properties = props;
	}

	@Override
	public void setColorModel(ColorModel model) {
		this.colorModel = model;
	}

	@Override
	public void setHints(int hintflags) {
	}

	@Override
	public void setPixels(int x, int y, int w, int h, ColorModel model, byte[] pixels, int off,
			int scansize) {
		throw new NotImplementedException("Not implemented.");
	}

	@Override
	public void setPixels(int x, int y, int w, int h, ColorModel model, int[] pixels, int off,
			int scansize) {
		// Room for four components; setPixel reads only as many entries as the raster has bands.
		int[] components = new int[4];

		BufferedImage image = getBi();
		WritableRaster wr = image.getRaster();
		for (int j = y; j < y + h; j++) {
			for (int i = x; i < x + w; i++) {
				// Row-major indexing into the producer's array: with off 0 and scansize 100, the
				// pixel at (x+2, y+1) is at index 102.
				int pixel = pixels[off + (j - y) * scansize + (i - x)];
				ie.addPixel(pixel);
				model.getComponents(pixel, components, 0);
				wr.setPixel(i, j, components);
			}
		}
	}

	@Override
	public void imageComplete(int status) {
		// An error or abort status becomes an ImageConsumerRTException, so no enhancement runs.
		if ((status == ImageConsumer.IMAGEERROR) || (status == ImageConsumer.IMAGEABORTED)) {
			throw new ImageConsumerRTException(status);
		}

		if (hasImage()) {
			// Enhance image
			ie.setBi(getBi());
			ie.processImage();
		}

	}

	/**
	 * Jake je mime type aktualniho obrazku.
	 */
	public String getMimeType() {
		return ie.getMimeType();
	}

	/**
	 * Jestli image consumer nasnimal nejaky obrazek.
	 */
	public boolean hasImage() {
		return bi != null;
	}

}
