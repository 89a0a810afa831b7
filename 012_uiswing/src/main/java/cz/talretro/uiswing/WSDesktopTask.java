/*
 * A flat, borderless button on the desktop pane that runs one menu action and reacts to hover. The
 * constructor stores the colours and icons, then initComponents sets the look, sized by isSmall,
 * and attaches the listeners. Hovering swaps in the rollover text colour and a copy of the icon
 * recoloured by colorImage; leaving restores the stored defaults. Actions carrying a form id may
 * also get popup-menu listeners, depending on that form's settings.
 */
package cz.talretro.uiswing;

import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.ui.WSMenuTaskPaneUI;
import cz.talretro.uiswing.util.WSColorConstant;
import cz.talretro.util.WSClassUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * <p>
 * Reprezentuje jeden task na panelu
 *  </p>
 *
 */

public class WSDesktopTask extends JButton {
	private String description;
	/**
	 * True keeps the base font size and puts the text beside the icon; false scales the font by
	 * 1.3 and puts the text under a centred icon.
	 */
	private boolean isSmall;
	private Color defaultColor;
	private Color rolloverColor;
	private Icon defaultIcon;
	/**
	 * Built only when the icon is an ImageIcon; otherwise it stays null and hovering keeps the
	 * plain icon.
	 */
	private Icon rolloverIcon;
	/**
	 * Konstruktor
	 * @param action Akce vazana na kliknuti
	 * @param icon Ikona tasku
	 * @param description Popis tasku
	 * @param isSmall zda se jedna o maly task
	 */
	public WSDesktopTask(Action action, Icon icon, String description, boolean isSmall) {
		super(action);
		setIcon(icon);
		WSColorConstant color = new WSColorConstant();
		
		this.description = description;
		this.isSmall = isSmall;
		defaultColor = UIManager.getColor("DesktopPane.foreground");
		if (defaultColor == null) 
			defaultColor = getForeground();
		rolloverColor = color.getGoldSelection();
		defaultIcon = icon;
		if (icon instanceof ImageIcon) {
			rolloverIcon = new ImageIcon(colorImage(WSUIUtil.getBufferedImageFromImage((ImageIcon)icon),rolloverColor));
		}
		
		// Clears the mnemonic on the action object itself, so the button shows no mnemonic key.
		action.putValue("MnemonicKey", null);
		initComponents();
	}

	/**
	 * Inicializace komponent
	 * 
	 */
	private void initComponents() {
		this.setOpaque(true);
		setBorder(new EmptyBorder(4, 4, 4, 8));
		setBorderPainted(false);
		setContentAreaFilled(false);	
		setRolloverEnabled(true);
		setBackground(WSColorConstant.DEFAULT_BACKGROUND);
		setForeground(defaultColor);
		WSFormatUtil.formatToHtmlText(getAction().getValue(Action.NAME).toString(), isSmall ? null : description, isSmall ? 110 : 130, "#007c00");		
		Font font = getFont();
		// Example: a 12-point base font becomes 15.6 points for a large task and stays 12 for a
		// small one.
		font = font.deriveFont(Font.PLAIN, font.getSize2D() * (isSmall ? 1f : 1.3f));
		setFont(font);
		setHorizontalAlignment(LEFT);
		if (!isSmall){			
			setVerticalTextPosition(BOTTOM);
			setHorizontalTextPosition(CENTER);
			setHorizontalAlignment(CENTER);
		}
		addPopupMenuAction();
		addListeners();
	}

	/**
	 * Pripoji akci popup menu k tasku
	 */
	private void addPopupMenuAction(){
		// Only menu actions with a form id can get a popup, and that form's settings decide it.
		// One listener is added when the browser form class implements WSFormB, another when a
		// desktop browser action is set, so both can be attached; the first always passes true,
		// the second the inverse of isLaunchBrowser.
		if (getAction() instanceof WSDefaultMenuAction) {
			WSFormInfo fi;
			int formId = ((WSDefaultMenuAction)getAction()).getFormId();
			fi = WSFormInfoSettings.getFormInfo(formId);
			Class<?> browserFormClass;
			try {
				if (fi.getBrowserFormClassName() != null){
					browserFormClass = getClass().getClassLoader().loadClass(fi.getBrowserFormClassName());
					if (WSClassUtil.implementsInterface(browserFormClass, WSFormB.class))
						this.addMouseListener(WSMenuTaskPaneUI.createPopupMenuAction(formId, true));
				}
				if (fi.getDesktopBrowserMenuAction() != null) {
					this.addMouseListener(WSMenuTaskPaneUI.createPopupMenuAction(formId, !fi.isLaunchBrowser()));
				}
			} catch (ClassNotFoundException e) {
			}
		}
	}
	/**
	 * Pripoji komponentum listenry
	 * 
	 */
	private void addListeners() {
		this.addMouseListener(new MouseAdapter(){
			/**
			 * Prechazime na ploche tlacitko
			 */
			@Override
			public void mouseEntered(MouseEvent e) {				
				WSDesktopTask.this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				WSDesktopTask.this.setForeground(rolloverColor);
				if (rolloverIcon != null)
					WSDesktopTask.this.setIcon(rolloverIcon);				
			}
			/**
			 * Odchazime z plocheho tlacitka
			 */
			@Override
			public void mouseExited(MouseEvent e) {
				WSDesktopTask.this.setCursor(Cursor.getDefaultCursor());
				WSDesktopTask.this.setForeground(defaultColor);
				WSDesktopTask.this.setIcon(defaultIcon);
			}
		});
	}
	
	/**
	 * Prebarvi RGB slozky vsech pixelu obrazku na danou barvu (alfa zustava).
	 */
	public static BufferedImage colorImage(BufferedImage image, Color newColor) {
		// Works in place on the image's raster and returns the same image. Bands 0 to 2 are
		// overwritten and any further band is kept, so shape and transparency survive: with new
		// colour (255, 200, 0) a pixel {10, 20, 30, 128} becomes {255, 200, 0, 128}.
		int w = image.getWidth();
		int h = image.getHeight();
		WritableRaster raster = image.getRaster();
		int[] pixel = null;

		for (int xx = 0; xx < w; xx++) {
			for (int yy = 0; yy < h; yy++) {
				try {
					pixel = raster.getPixel(xx, yy, (int[]) null);
					pixel[0] = newColor.getRed();
					pixel[1] = newColor.getGreen();
					pixel[2] = newColor.getBlue();
					raster.setPixel(xx, yy, pixel);
				} catch (Throwable ex) {
				}
			}
		}
		return image;
	}


}
