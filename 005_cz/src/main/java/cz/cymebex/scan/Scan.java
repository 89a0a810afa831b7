package cz.cymebex.scan;

/**
 * 
 * <br><br>
 *        <b>Typical usage of TWAINIO</b><br><br>
 * 
 * <br><br>1. Setup the library for usage,<br>
 * <code> {@link #initInstance()} (must be called before calling any other method)</code><br><br>
 * 
 * 2. Set default scanner source,<br>
 * <code> {@link #selectDefaultSource(String dsname)} </code><br><br>
 * 
 * 3. Check scanning support,<br>
 * <code> {@link #isTwainAvailble()}</code><br><br>
 * 
 * 4. Check for available sources,<br>
 * <code> {@link #getAvailableSources()}</code><br><br>
 * 
 * 5. (Optional) Set image DPI,<br>
 * <code> {@link #setDPI(int dpiX, int dpiY)}</code><br><br>
 * 
 * 6. (Optional) Set duplex mode,<br>
 * <code> {@link #setDoubleSided(boolean doubleSided)}</code><br><br>
 * 
 * 7. Set image color mode,<br>
 * <code> {@link #setPixelType(int pixelType)}</code><br><br>
 * 
 * 8. Scanning,<br>
 * <code> {@link #scan(int hWndParent)}</code><br><br>
 * 
 * 9. Unsetup the library,<br>
 * <code> {@link #releaseInstance()} (must be called after finishing scanning.)</code><br><br>
 *
 */
public class Scan {
  
	/**
	 * All methods are native. Their library must be loaded first, otherwise each call throws
	 * UnsatisfiedLinkError.
	 */
	public native boolean isTwainAvailble();

	public native String[] getAvailableSources();
  
	public native boolean scan(int hWndParent);
  
  public native void setShowUI(boolean show);
  
	public native boolean selectSource(String dsname);
  
	public native boolean selectDefaultSource(String dsname);
	
	public native void initInstance();
	
	public native void releaseInstance();
	
	public native boolean isScanning();
  
  public native void stopScanning();
  
	/**
	 * @param pixelType T_BLACKWHITE = 1 , T_GRAY = 2, T_RGB = 4
	 */
  public native boolean setPixelType(int pixelType);

  public native boolean setDPI(int dpiX, int dpiY);
  
  public native boolean setDoubleSided(boolean doubleSided);
  
}
