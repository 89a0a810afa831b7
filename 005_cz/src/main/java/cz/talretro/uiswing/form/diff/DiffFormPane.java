/*
 * Shows a modal dialog that lists each Diff as one row: its title, a radio button for the old
 * value and one for the new value. Picking a button writes the choice straight into that Diff's
 * applyChange flag, so the caller reads the decisions from getDiffs() and checks isAccepted()
 * after the dialog closes. The rows are built once in the constructor from the collection it is
 * given.
 */
package cz.talretro.uiswing.form.diff;

import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSRadioButton;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.util.SpringUtilities;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.Diff;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpringLayout;
import javax.swing.border.EmptyBorder;

public class DiffFormPane extends WSWizardForm {

	/** Seznam rozdílù resp. rozhodnutí jak aplikovat konkrétní rozdíl */
	private final Collection<Diff> diffs;
	
	/** true pokud byl formuláø pøijat, false pokud byl odmítnut */
	private boolean accepted = false;

	private final String introText;
	private final String oldLabel;
	private final String newLabel;

	public DiffFormPane(WSFormPane ownerForm, Collection<Diff> diffs, String dialogTitle, String introText, String oldLabel, String newLabel) {
		// The GUI comes from the owner form only when there is one; a null owner passes a null GUI
		// to the superclass.
		super((ownerForm != null) ? ownerForm.getGui() : null, ownerForm, dialogTitle);
		this.diffs = diffs;
		this.introText = introText;
		this.oldLabel = oldLabel;
		this.newLabel = newLabel;

		setModal(true);

		// The body is built here from the diffs as they are now, so Diffs added to the collection
		// later get no row.
		putPanels(new JPanel[]{createBodyPane()});

		showImage();

		setDefaultButton(getFinishButton());
		// Focus is requested through a deferred call, not directly, because the dialog is not yet
		// shown at this point.
		new WSUISwingUtil.WSLaterFocusManager(getFinishButton()).invokeLaterRequestFocus();
	}

	@Override
	protected void accept() {
		// The flag is set before delegating, so isAccepted() is already true by the time the
		// superclass handles the accept.
		this.accepted = true;
		super.accept();
	}

	@Override
	protected void cancel() {
		this.accepted = false;
		super.cancel();
	}

	@Override
	public boolean isAccepted() {
		return accepted;
	}

	public Collection<Diff> getDiffs() {
		return diffs;
	}

	private JPanel createBodyPane(){
		JPanel bodyPN = new JPanel(new BorderLayout());
		bodyPN.setBorder(new EmptyBorder(20, 15, 20, 15));
		JLabel mainLabel = new JLabel(introText);
		bodyPN.add(mainLabel, BorderLayout.PAGE_START);
		JPanel diffPN = createDiffPane();
		bodyPN.add(diffPN, BorderLayout.CENTER);
		return bodyPN;
	}

	private JPanel createDiffPane(){
		JPanel diffPN = new JPanel(new SpringLayout());
		diffPN.setBorder(new EmptyBorder(20, 0, 0, 0));

		// An empty label fills the top-left cell, so the header row has three cells like every
		// diff row.
		diffPN.add(new JLabel(""));
		diffPN.add(new JLabel(oldLabel));
		diffPN.add(new JLabel(newLabel));

		for (Diff diff : diffs) {
			addDiffRow(diffPN, diff);
		}

		// Rows are one header row plus one per diff, in three columns: label, old, new. With 2
		// diffs that is 3 x 3 = 9 cells, which must equal the number of components added. The grid
		// starts at 6,6 with 30 px between columns and 2 px between rows.
		SpringUtilities.makeCompactGrid(diffPN, diffs.size() + 1, 3, 6, 6, 30, 2);

		return diffPN;
	}

	private void addDiffRow(JPanel diffPN, final Diff diff) {
		JLabel diffLabel = new JLabel(diff.title + ":", JLabel.LEFT);
		diffPN.add(diffLabel);

		WSRadioButton oldRB = new WSRadioButton();
		oldRB.setText(diff.oldValText);
		oldRB.setActionCommand("old");
		WSRadioButton newRB = new WSRadioButton();
		newRB.setText(diff.newValText);
		newRB.setActionCommand("new");
		ButtonGroup bg = new ButtonGroup();
		bg.add(oldRB);
		bg.add(newRB);
		// The first selection mirrors applyChange: true selects the new value, false selects the
		// old one.
		if (diff.applyChange){
			newRB.setSelected(true);
		} else {
			oldRB.setSelected(true);
		}
		// One listener serves both buttons and tells them apart by action command; any command
		// other than "old" means apply. The Diff changes at once and cancel() does not undo it, so
		// callers must check isAccepted() before using the choices.
		ActionListener listener = new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				if ("old".equals(e.getActionCommand())){
					diff.applyChange = false;
				} else {
					diff.applyChange = true;
				}
			}
		};
		oldRB.addActionListener(listener);
		newRB.addActionListener(listener);
		diffPN.add(oldRB);
		diffPN.add(newRB);
	}

	@Override
	protected WSButton createFinishButton(){
		WSButton finishBT = super.createFinishButton();
		localizeButton(finishBT, "ok");
		return finishBT;
	}
}
