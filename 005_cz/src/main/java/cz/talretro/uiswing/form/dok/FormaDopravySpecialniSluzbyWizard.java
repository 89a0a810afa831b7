/*
 * Modal wizard dialog that lets the user tick special services for the shipping method edited in
 * the owning form, then writes the choice back to that form's value object. The value object's
 * carrier key selects which helper service map supplies the keys, one check box per key. The boxes
 * are sorted by label, and keys returned by the helper's ziskejSeznamSluzeb are pre-ticked. On
 * accept, the ticked keys become a carrier-specific string stored on the value object, and dispose
 * closes the service opened at start.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.dok.impl.FormaDopravyHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.dok.FormaDopravy;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FormaDopravySpecialniSluzbyWizard extends WSWizardForm {

	private static final Logger LOG = LoggerFactory.getLogger(FormaDopravySpecialniSluzbyWizard.class);

	private final FormaDopravyHelper helper = new FormaDopravyHelper();
	private WSBaseService service;

	private FormaDopravy formaDopravy;

	private Map<String, WSCheckBox> sluzbyCheck;
	private Map<String, String> sluzby;

	public FormaDopravySpecialniSluzbyWizard(final WSGUIPanel gui, final WSFormPane owner, final String title) {
		super(gui, owner, title);
		init();
	}

	/**
	 * Order matters: initBL must set sluzby before initComponents builds boxes from it, the layout
	 * needs those boxes, and postInitComponents can only tick boxes that already exist.
	 */
	private void init() {
		initBL();
		setWindowType(DIALOG_WINDOW);
		setModal(true);
		setResizable(true);
		setTitle(getDialogText("specialniSluzbyWizard"));
		initComponents();
		createAndDoLayout();

		JPanel spanel = createManagePanel();
		add(spanel, BorderLayout.SOUTH);

		Dimension prefSize = this.getPreferredSize();
		Dimension minSize = this.getMinimumSize();
		// Width is pinned to the preferred width so the columns of boxes are not squeezed when
		// resizing, while height keeps its normal minimum.
		this.setMinimumSize(new Dimension(prefSize.width, minSize.height));

		postInitComponents();
	}

	private void initBL() {
		// The cast requires the owner to be a FormaDopravyE; any other owner form throws
		// ClassCastException here.
		FormaDopravyE formaDopravyE = (FormaDopravyE) getOwnerForm();
		service = new WSBaseService(UctoFormConstants.CIS_FORMA_DOPRAVY_ID, null, formaDopravyE.getUctoProject());
		formaDopravy = formaDopravyE.getVo();
		String formaDopravyK = formaDopravy.getFormaDopravyK();
		// Both ceskaPosta keys share one service map, and accept converts them the same way.
		if ("formaDopravy.ceskaPostaM".equals(formaDopravyK)
				|| "formaDopravy.ceskaPostaPO".equals(formaDopravyK)) {
			sluzby = Collections.unmodifiableMap(FormaDopravyHelper.SLUZBY_CP);
		} else if ("formaDopravy.geis".equals(formaDopravyK)) {
			// The GEIS map is copied before removal so the helper's shared map stays intact;
			// GEIS.DOBIRKA is never offered as a box.
			Map<String, String> sluzbyTmp = new HashMap<String, String>(FormaDopravyHelper.SLUZBY_GEIS);
			sluzbyTmp.remove("GEIS.DOBIRKA");
			sluzby = Collections.unmodifiableMap(sluzbyTmp);
		} else if ("formaDopravy.ppl".equals(formaDopravyK)) {
			sluzby = Collections.unmodifiableMap(FormaDopravyHelper.SLUZBY_PPL);
		} else {
			// Any other carrier key gets no boxes, and accept then stores an empty string.
			sluzby = Collections.emptyMap();
		}
	}

	private void initComponents() {
		sluzbyCheck = new HashMap<String, WSCheckBox>();
		for (String s : sluzby.keySet()) {
			sluzbyCheck.put(s, new WSCheckBox(getLabelText("formaDopravySpecSluzby." + s)));
		}
	}

	private void postInitComponents() {
		List<String> sluzbyS = helper.ziskejSeznamSluzeb(formaDopravy);
		for (String s : sluzbyS) {
			// Keys from the stored services that have no box for this carrier are ignored.
			WSCheckBox wsCheckBox = sluzbyCheck.get(s);
			if (wsCheckBox != null) {
				wsCheckBox.setSelected(true);
			}
		}
	}

	private void createAndDoLayout() {
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.NORTH;

		List<WSCheckBox> values = new ArrayList<WSCheckBox>(sluzbyCheck.values());

		try {
			final WSStringUtils.CzechComparator cc = new WSStringUtils.CzechComparator();

			// If building the Czech comparator throws ParseException, the error is only logged and
			// the boxes stay in HashMap iteration order.
			Collections.sort(values, new Comparator<WSCheckBox>() {
				@Override
				public int compare(WSCheckBox o1, WSCheckBox o2) {
					return cc.compare(o1.getText(), o2.getText());
				}
			});
		} catch (ParseException e) {
			LOG.error(e.getLocalizedMessage());
		}

		// check boxes fill a column of ymax rows, then continue in the next column
		int x = 0;
		int y = 0;
		// Example: with 40 boxes, the 34th sets y to 34, so x becomes 1 and y resets; boxes 1–34
		// fill column 0, rows 0–33, and boxes 35–40 fill column 1, rows 0–5.
		int ymax = 34;
		for (WSCheckBox wsCheckBox : values) {
			c.gridx = x;
			c.gridy = y++;
			if (y == ymax) {
				x++;
				y = 0;
			}

			// Clearing the preferred size lets each box size itself from its own label.
			wsCheckBox.setPreferredSize(null);
			c.fill = GridBagConstraints.HORIZONTAL;
			panel.add(wsCheckBox, c);
		}
		add(panel, BorderLayout.CENTER);
	}

	@Override
	protected void accept() {
		String formaDopravyK = formaDopravy.getFormaDopravyK();
		String specialniSluzby = "";
		if ("formaDopravy.ceskaPostaM".equals(formaDopravyK)
				|| "formaDopravy.ceskaPostaPO".equals(formaDopravyK)) {
			specialniSluzby = helper.prevedSluzbyNaRetezecCp(getListOfSelectedSluzby());
		} else if ("formaDopravy.geis".equals(formaDopravyK)) {
			specialniSluzby = helper.prevedSluzbyNaRetezecGeis(getListOfSelectedSluzby());
		} else if ("formaDopravy.ppl".equals(formaDopravyK)) {
			specialniSluzby = helper.prevedSluzbyNaRetezecPpl(getListOfSelectedSluzby());
		}
		// Stored before super.accept so the value object already holds the new string when the
		// base class finishes accepting.
		formaDopravy.setSpecialniSluzby(specialniSluzby);
		super.accept();
	}

	private List<String> getListOfSelectedSluzby() {
		List<String> sluzbyS = new ArrayList<String>();
		for (String s : sluzby.keySet()) {
			WSCheckBox wsCheckBox = sluzbyCheck.get(s);
			// Every key of sluzby got a box in initComponents, so get never returns null here.
			if (wsCheckBox.isSelected()) {
				sluzbyS.add(s);
			}
		}
		return sluzbyS;
	}

	@Override
	public void dispose() {
		// Releases the service opened in initBL.
		if (service != null) {
			service.close();
		}
		super.dispose();
	}

}
