/*
 * Shows an HTML summary of the price-list row under the mouse as a popup over a table. The
 * constructor attaches mouse and motion listeners to the controller's table. Entering or leaving
 * the table toggles a shared showPopup flag, and each move over a row restarts a one-shot 450 ms
 * timer that builds and shows the overview only if the flag is set and the table has focus. The
 * shared overview field allows one popup at a time, and a repeating 3 s timer hides it once its
 * editor pane lacks focus.
 */
package cz.talretro.uiswing.form.cen;

import cz.talretro.config.WSLangSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.uiswing.component.WSTableBPane;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.MerJed;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.Timer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tooltip component. Shows Cenik record fields in a ToolTip form.
 */
public class CenikOverviewPopupController {

	private static final Logger LOG	= LoggerFactory.getLogger(CenikOverviewPopupController.class);

	public final static boolean POPUP_ALLOWED	= false;

	/**
	 * Delays in milliseconds: the mouse must rest for the first before the overview appears, and
	 * the second is the period of the hide check.
	 */
	private final static int SHOW_OVERVIEW_DELAY_MILLIS		= 450;
	private final static int HIDE_OVERVIEW_DELAY_MILLIS		= 3000;

	/**
	 * Cached form.
	 */
	private WSFormB formB;
	
	/**
	 * Cached table controller.
	 */
	private WSTableBController tbc;

	/**
	 * Mouse listener.
	 */
	private OverviewMouseListener oml;

	/**
	 * Mouse motion listener.
	 */
	private OverviewMouseMotionListener omml;
	
	/**
	 * Factory for overview.
	 */
	private PopupFactory popupFactory = PopupFactory.getSharedInstance();
	
	/**
	 * Cached overview popup.
	 */
	private Popup overview;

	/**
	 * Flag saying whether should be popup show or not.
	 */
	private boolean showPopup = false;

	/**
	 * Constructor.
	 * 
	 * @param formB	form
	 * @param tbc	table controller
	 */
	public CenikOverviewPopupController(WSFormB formB, WSTableBController tbc) {
		super();
		this.formB = formB;
		this.tbc = tbc;
		oml = new OverviewMouseListener();
		omml = new OverviewMouseMotionListener();
		// Listening starts as soon as the controller is constructed; dispose detaches these same
		// listener instances.
		tbc.getTableBPane().getTable().addMouseListener(oml);
		tbc.getTableBPane().getTable().addMouseMotionListener(omml);
	}
	
	/**
	 * The listeners are removed and only the pending show timer is stopped here. A hide timer that
	 * is already running keeps ticking until it hides its popup.
	 */
	public void dispose() {
		if (omml != null) {
			omml.dispose();
			tbc.getTableBPane().getTable().removeMouseListener(oml);
			tbc.getTableBPane().getTable().removeMouseMotionListener(omml);
		}
	}

	/**
	 * Enables the popup while the mouse is over the component.
	 */
	private class OverviewMouseListener extends MouseAdapter {

		@Override
		public void mouseEntered(MouseEvent e) {
			super.mouseEntered(e);
			// Read by the show timer only when it fires, not when the mouse moves.
			showPopup = true;
		}

		@Override
		public void mouseExited(MouseEvent e) {
			super.mouseExited(e);
			showPopup = false;
		}

	}

	/**
	 * Shows the overview of the row under the mouse after a delay.
	 */
	private class OverviewMouseMotionListener extends MouseAdapter {

		private javax.swing.Timer timer;

		protected void dispose() {
			if (timer != null) {
				timer.stop();
			}
		}

		@Override
		public void mouseMoved(final MouseEvent mouseEvent) {
			super.mouseMoved(mouseEvent);
			final JTable table = (JTable)mouseEvent.getSource();
			Point p = mouseEvent.getPoint();
			if (p != null) {
				final int row = table.rowAtPoint(p);
				// A move outside every row returns here without stopping a pending timer, which
				// may still show the last row.
				if (row != -1) {

					// Stopping the previous timer means only a row where the mouse rests for 450
					// ms is shown; continuous movement keeps postponing it.
					if (timer != null) {
						timer.stop();
					}

					timer = new Timer(SHOW_OVERVIEW_DELAY_MILLIS, new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							if (showPopup && table.isFocusOwner()) {
								Cenik cenik = (Cenik)tbc.getRowVoAtViewIndex(row);
								new OverviewPopup(cenik).show(mouseEvent);
							}
						}
					});

					timer.setRepeats(false);
					timer.start();
				}
			}
		}

	}

	/**
	 * Popup with the fields of one Cenik record.
	 */
	private class OverviewPopup {

		private Component overviewComp;

		private JEditorPane editorPane;

		protected OverviewPopup(Cenik cenik) {
			// The HTML content, including the unit lookup, is built when the popup object is
			// created, even if show later returns early.
			overviewComp = createOverview(cenik);
		}

		private Component createOverview(Cenik cenik) {

			JPanel panel = new JPanel();
			panel.setBorder(BorderFactory.createTitledBorder(""));

			StringBuilder buff = new StringBuilder();
			buff.append("<html>");

			buff.append("<h2>");
			buff.append(cenik.getNazev());
			buff.append("</h2><br>");

			// Each line's title comes from the language settings for the property, falling back to
			// the given Czech default title.
			addCenikValue(buff, "skupZboz", "Skupina", (cenik.getSkupZboz() != null ? cenik.getSkupZboz().getNazev() : ""));

			StringBuilder cena = new StringBuilder();
			// A base price of 100 with a VAT-type code whose dial text is "s DPH" yields "100 s
			// DPH".
			cena.append(cenik.getCenaZakl());
			if (cenik.getTypCenyDphK() != null) {
				cena.append(" ");
				cena.append(formB.getDialText(cenik.getTypCenyDphK()));
			}
			addCenikValue(buff, "cenaZakl", "Cena prodejn\u00ed", cena.toString());

			addCenikValue(buff, "typSzbDphK", "Sazba DPH", (cenik.getTypSzbDphK() != null ? formB.getDialText(cenik.getTypSzbDphK()) : ""));

			MerJed merJed = null;
			if (cenik.getMj1() != null) {
				try {
					// The unit is looked up by the primary key of mj1 to get its name; if the
					// lookup fails, the error is logged and the name stays empty.
					merJed = (MerJed)formB.getVoBL().getVoBL(UctoFormConstants.CIS_MJ_ID).findByPk(cenik.getMj1().getId());
				} catch (WSDaoException exc) {
					LOG.error("Could not find by pk. Exception ignored.", exc);
				}
			}

			addCenikValue(buff, "mj1", "Z\u00e1kladn\u00ed MJ", (merJed != null ? merJed.getNazev() : ""));

			addCenikValue(buff, "nakupCena", "Cena n\u00e1kupn\u00ed", "" + cenik.getNakupCena());

			buff.append("</html>");

			editorPane = new JEditorPane("text/html", buff.toString());
			editorPane.setEditable(false);
			panel.add(editorPane);

			return panel;
		}

		/**
		 * Appends one line: the title in bold, a colon, the value, then a line break.
		 */
		private void addCenikValue(StringBuilder buff, String propName, String defaultTitle, String value) {
			WSLangSetting ls = formB.getVoBL().getLanguageSettings(propName);
			buff.append("<b>");
			buff.append((ls != null ? ls.getTitle() : defaultTitle));
			buff.append(": </b>");
			buff.append(value);

			buff.append("<br>");
		}

		public void show(MouseEvent mouseEvent) {
			// While another overview is showing, this call does nothing, so the content just built
			// is discarded.
			if (overview != null) {
				return;
			}

			Point p = mouseEvent.getPoint();
			Component comp = formB.getOwnerWindow();
			WSTableBPane bPane = tbc.getTableBPane();
			// Worked example: with p = (10, 20), the window at (100, 50) and bPane.getY() = 40,
			// the popup lands at x = 10 + 100 - 20 = 90 and y = 20 + 50 - 20 = 50.
			overview = popupFactory
						.getPopup(formB, overviewComp,
								p.x + comp.getX() - bPane.getY() / 2,
								p.y + comp.getY() - bPane.getY() / 2);
			overview.show();

			// add timer to kill it if necessary
			Timer timer = new Timer(HIDE_OVERVIEW_DELAY_MILLIS, new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (overview != null && !editorPane.isFocusOwner()) {
						overview.hide();
						overview = null;

						Timer timer = (Timer)e.getSource();
						timer.stop();
					}
				}
			});

			timer.setRepeats(true);
			timer.start();
		}

	}

}
