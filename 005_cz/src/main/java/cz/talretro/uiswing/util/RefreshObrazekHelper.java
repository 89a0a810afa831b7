package cz.talretro.uiswing.util;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.cen.Cenik;

import java.awt.Image;

import javax.swing.ImageIcon;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * pomocna trida pro resipoj nahravajici obrazek z DB do labelu, pouziti <code>SwingWorkeru</code>
 */
@SuppressWarnings("rawtypes")
public class RefreshObrazekHelper {
	private static final Logger LOG = LoggerFactory.getLogger(RefreshObrazekHelper.class);
	/**
	 * Sluzba na kterou se vazba
	 */
	private WSBaseService service;
	/**
	 * jsou obrazky povolene?
	 */
	private boolean obrazkyEnabled;
	/**
	 * label ve ktere se zobrazi obrazek
	 */
	private WSLabel obrazekLB;
	/**
	 * Swing Worker
	 */
	private SwingWorker obrWorker;

	/**
	 * Konstruktor, vytahne si nastaveni z DB a rovnou schova/zobrazi obrazkove pole podle nastaveni.
	 *
	 * @param baseService
	 * @param obrazekLB
	 * @throws WSDaoLocalizedException
	 */
	public RefreshObrazekHelper(WSBaseService baseService, WSLabel obrazekLB) throws WSDaoLocalizedException {
		this.service = baseService;
		this.obrazekLB = obrazekLB;

		// A null label disables images. Otherwise the service project must be a UctoProject. The
		// setting and the label visibility are read only once, here.
		if (obrazekLB == null) {
			obrazkyEnabled = false;
		} else {
			boolean enabled = ((UctoProject) service.getProject()).getNastaveni(WSCalendarUtil.getActualCalendar())
					.isPolozkyCenikObrazky();
			obrazkyEnabled = enabled;
			obrazekLB.setVisible(enabled);
		}
	}

	/**
	 * Getter.
	 *
	 * @return the obrazekLB
	 */
	public WSLabel getObrazekLB() {
		return obrazekLB;
	}

	/**
	 * Jsou obrazky povolene?
	 *
	 * @return the obrazkyEnabled
	 */
	public boolean isObrazkyEnabled() {
		return obrazkyEnabled;
	}

	/**
	 * Spusti sworker, ktery stahne obrazek z DB.
	 *
	 * @param cenik aktualni polozka ceniku
	 */
	public void refresh(final Cenik cenik) {
		// pokud nejsou obrazky aktivovane, vrat se
		if (!obrazkyEnabled) {
			return;
		}
		// The previous worker is dropped and the icon cleared first, so an item without
		// attachments never shows the last item's image.
		cancel();
		getObrazekLB().setIcon(null);
		if (cenik == null || cenik.getPocetPriloh() == 0) {
			return;
		}
		// The id is copied into a final local, so the worker loads the item that was current when
		// refresh started.
		final int idVstup = cenik.getId();

		obrWorker = new SwingWorker() {
			@Override
			public Object construct() {
				CenikBLImpl cenBL = (CenikBLImpl) service.getVoBL(UctoFormConstants.CEN_AKT_ID);
				try {
					// The thumbnail is requested at the label's preferred size.
					Image image = cenBL.getThumbnailImage(idVstup, getObrazekLB().getPreferredSize().width,
							getObrazekLB().getPreferredSize().height);
					if (image == null) {
						return null;
					}
					return new ImageIcon(image);
				} catch (Exception e) {
					LOG.error(e.getMessage(), e);
					return null;
				}
			}

			@Override
			public void finished() {
				ImageIcon imageIcon = (ImageIcon) get();
				if (imageIcon != null) {
					getObrazekLB().setIcon(imageIcon);
				}
			}
		};
		obrWorker.start();
	}

	/**
	 * Metoda informuje worker, ze je dana cinost irelevantni, a ze vraceny vysledek nemusi aktualizovat.
	 */
	public void cancel() {
		if (obrWorker != null) {
			obrWorker.interrupt();
			// Nulling the field makes a repeated cancel a no-op.
			obrWorker = null;
		}
	}

}
