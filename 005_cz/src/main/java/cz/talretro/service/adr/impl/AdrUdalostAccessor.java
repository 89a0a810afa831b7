/*
 * Keeps the event form's field editability and visibility in step with the event kind. Workflow
 * fields and uzivatel start read-only. A change of typAkt or druhUdalK recomputes visibility, and
 * a druhUdalK change also locks typAkt for workflow items.
 */
package cz.talretro.service.adr.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.adr.AdrUdalostAbstract;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdrUdalostAccessor<T extends AdrUdalostAbstract> extends UctoAccessor<T> {
    private static final Logger LOG = LoggerFactory.getLogger(AdrUdalostAccessor.class);

	/**
	 * @param udaBL
	 *            owner bl
	 */
	public AdrUdalostAccessor(UctoBLImpl<T> udaBL) {
		super(udaBL);
	}

	@Override
	protected void initDefaults() {
		super.initDefaults();
		setEditable(false, "processDefinitionId", "actRuTask",
				"taskDefinitionKey", "uzivatel");
	}

	/**
	 * Po zmene typu aktivity obnovi viditelnost polozek podle druhu udalosti.
	 */
	public void propertyChangeTypAkt(T uda, WSPropertyState oldPropState,
			WSPropertyState newPropState) {
		refreshPrioritaVisibility(uda);
	}

    public void propertyChangeDruhUdalK(T uda, WSPropertyState oldPropState,
                                        WSPropertyState newPropState) {
        refreshDruhUdalAccessibility(uda);
        refreshPrioritaVisibility(uda);
    }

    private void refreshDruhUdalAccessibility(T uda) {
        // The activity type can be edited for every kind except druhUdal.workflow, including a
        // null kind.
        boolean typAktEditable = ! "druhUdal.workflow".equals(uda.getDruhUdalK());
        setEditable(typAktEditable, "typAkt");
    }

	/**
	 * Visibility by kind: for druhUdal.udal, dokonceni, umisteni, volno and celodenni are shown
	 * while prioritaK, stavUdalK and termin are hidden. For druhUdal.pozn or a null kind all seven
	 * are hidden. prioritaK also needs advanced activities.
	 */
	private void refreshPrioritaVisibility(T uda) {
		boolean bPokrocile = getUctoProject().isPokrocileAktivitySupported();
		boolean bUkol = "druhUdal.ukol".equals(uda.getDruhUdalK());
        boolean bWorkflow = "druhUdal.workflow".equals(uda.getDruhUdalK());
		boolean bPozn = "druhUdal.pozn".equals(uda.getDruhUdalK());
		boolean bUdalost = "druhUdal.udal".equals(uda.getDruhUdalK());
        boolean bUkolOrWorkflow = bUkol || bWorkflow;

        setVisible(bUkolOrWorkflow && bPokrocile, "prioritaK");
		setVisible(bUkol, "stavUdalK");
        setVisible(bUkolOrWorkflow, "termin");
		setVisible(bUkolOrWorkflow || bUdalost, "dokonceni");
		setVisible(bUdalost, "umisteni");
		setVisible(bUdalost, "volno");
		setVisible(bUdalost, "celodenni");
	}
}
