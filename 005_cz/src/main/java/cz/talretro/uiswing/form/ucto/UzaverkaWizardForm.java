/*
 * Runs a multi-step closing wizard whose panels and validation rules come from the UzaverkaWizard
 * owner held in panely. Forward moves go through next, which asks the owner to validate the
 * current panel and then picks the next panel id from the owner's enabled options, so optional
 * panels are skipped. prev reverses part of that skipping. Every panel switch goes through
 * changePanel, which tells the owner when the rate panel or the final panel is entered.
 * refreshButtons shows the start button in place of Next when the following step is the final
 * panel.
 */
package cz.talretro.uiswing.form.ucto;

import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSWizardForm;

import java.awt.Dimension;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class UzaverkaWizardForm extends WSWizardForm {

	UzaverkaWizard panely;

	private WSButton spustitBT;

	public UzaverkaWizardForm(UzaverkaWizard owner) {
		super(owner.getGui(), owner.getOwnerForm(), owner.getTitle());
		panely = owner;
	}

	@Override
	protected List<WSButton> getManagePanelExtraButtons() {
		// The start button does not run the closing itself. It calls next, so the current panel is
		// still validated before the final panel is shown.
		spustitBT = createButton("Spustit uzávěrku", "uzaverkaSpustitUzaverku");
		spustitBT.addActionListener(e -> next());
		return Collections.singletonList(spustitBT);
	}

	@Override
	public WSFormWindowAPI showForm() {
		putPanels(panely.getPanels());
		setFinishAlwaysVisible(false);
		showImage();
		setResizable(true);
		setMaximumSize(new Dimension(200, 100));

		return super.showForm();
	}

	@Override
	public void prev() {
		changePanel(getPreviousPanelId());
	}

	@Override
	public void next() {
		// Panels without a case here, such as the final one, move on without any validation.
		boolean canContinue = true;
		switch (getCurrentPanel()) {
			case UVODNI_NASTAVENI -> canContinue = panely.isUvodniNastaveniPanelValid();
			case NASTAVENI_PRECENENI -> canContinue = panely.isNastaveniPreceneniValid();
			case NASTAVENI_KURZU -> canContinue = panely.isKurzyPanelValid();
			case NASTAVENI_SKLADU -> canContinue = panely.isNastaveniSkladuPanelValid();
			default -> {
			}
		}
		if (canContinue) {
			changePanel(getNextPanelId());
		}
	}



	private int getPreviousPanelId() {
		Panel currentPanel = getCurrentPanel();
		// The stock panel can be reached straight from the first panel, so stepping back by one
		// could land on a panel that was skipped.
		if (currentPanel == Panel.NASTAVENI_SKLADU) {
			if (panely.isPreceneniFormEnabled()) {
				return Panel.NASTAVENI_KURZU.panelId;
			}
			return Panel.UVODNI_NASTAVENI.panelId;
		}
		// For other panels the previous id is one less, e.g. from NASTAVENI_KURZU (2) back to
		// NASTAVENI_PRECENENI (1).
		return getAktPanel() - 1;
	}

	private int getNextPanelId() {
		Panel currentPanel = getCurrentPanel();
		// Example: with revaluation off and stock transfer on, the first panel leads to id 3, the
		// stock panel. With both off it falls through to the final panel, id 4.
		if (currentPanel == Panel.UVODNI_NASTAVENI) {
			if (panely.isPreceneniFormEnabled()) {
				return Panel.NASTAVENI_PRECENENI.panelId;
			} else if (panely.isPrevodSkladuEnabled()) {
				return Panel.NASTAVENI_SKLADU.panelId;
			}
		} else if (currentPanel == Panel.NASTAVENI_PRECENENI) {
			if (panely.isPreceneniFakturEnabled() || panely.isPreceneniBanAPokEnabled()) {
				return Panel.NASTAVENI_KURZU.panelId;
			} else {
				return Panel.NASTAVENI_SKLADU.panelId;
			}
		} else if (currentPanel == Panel.NASTAVENI_KURZU) {
			if (panely.isPrevodSkladuEnabled()) {
				return Panel.NASTAVENI_SKLADU.panelId;
			}
		}
		return Panel.UZAVERKA.panelId;
	}

	@Override
	protected boolean isPrevEnabled(int panelId) {
		Panel panel = Panel.getById(panelId);
		// Only the final panel blocks going back.
		return panel != Panel.UZAVERKA;
	}

	@Override
	protected void changePanel(int aktPanel) {
		super.changePanel(aktPanel);
		// The owner hooks use the panel read back after the base switch, so entering the rate or
		// final panel from either direction triggers them.
		Panel currentPanel = getCurrentPanel();
		if (currentPanel == Panel.NASTAVENI_KURZU) {
			panely.panelKurzyActivated();
		} else if (currentPanel == Panel.UZAVERKA) {
			panely.panelUzaverkaActivated();
		}
	}

	@Override
	public void accept() {
		// The owner's accept runs before the base accept.
		panely.accept();
		super.accept();
	}

	private Panel getCurrentPanel() {
		return Panel.getById(getAktPanel());
	}

	@Override
	protected void refreshButtons(int panel) {
		Panel currentPanel = getCurrentPanel();
		// True in exactly the three cases where getNextPanelId returns the final panel. This
		// dereferences spustitBT, so getManagePanelExtraButtons must have run first.
		boolean enabledSpustitBT = currentPanel == Panel.NASTAVENI_SKLADU
				|| (currentPanel == Panel.UVODNI_NASTAVENI && (!panely.isPrevodSkladuEnabled() && !panely.isPreceneniFormEnabled()))
				|| (currentPanel == Panel.NASTAVENI_KURZU && !panely.isPrevodSkladuEnabled());

		spustitBT.setVisible(enabledSpustitBT);
		spustitBT.setEnabled(enabledSpustitBT);

		super.refreshButtons(panel);

		// Set after the base refresh. On every panel except the final one, exactly one of Next and
		// the start button is enabled; on the final panel, neither is.
		boolean nextEnabled = (currentPanel == Panel.UVODNI_NASTAVENI && (panely.isPreceneniFormEnabled() || panely.isPrevodSkladuEnabled()))
				|| currentPanel == Panel.NASTAVENI_PRECENENI
				|| (currentPanel == Panel.NASTAVENI_KURZU && panely.isPrevodSkladuEnabled());
		enableNextBT(nextEnabled);
	}

	/**
	 * Ids are consecutive from 0 because prev steps back by subtracting one.
	 */
	enum Panel {
		UVODNI_NASTAVENI(0),
		NASTAVENI_PRECENENI(1),
		NASTAVENI_KURZU(2),
		NASTAVENI_SKLADU(3),
		UZAVERKA(4);

		private final int panelId;

		Panel(int panelId) {
			this.panelId = panelId;
		}

		/**
		 * Searches the five constants in order; an id with no matching constant throws
		 * IllegalStateException.
		 */
		public static Panel getById(int panelId) {
			return Arrays.stream(Panel.values())
					.filter(p -> p.panelId == panelId)
					.findFirst()
					.orElseThrow(() -> new IllegalStateException("Panel doesn't exist."));
		}
	}
}
