/*
 * Status bar showing the customer number, license variant and user name on the left, a status
 * message in the centre, and the row counter and background-task panel on the right. setProject
 * stores the project and calls refresh, which rebuilds the left-hand texts from it; with no
 * project the user text is empty and the customer-number part is hidden.
 */
package cz.talretro.uiswing;

import cz.talretro.WSProject;
import cz.talretro.uiswing.util.TaskMonitor;
import cz.talretro.util.WSValidationUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import org.jdesktop.swingx.JXStatusBar;

public class WSGUIStatusBar extends JXStatusBar {

	private JLabel userLabel = new JLabel();
	private JLabel licenseVariantLabel = new JLabel();
	private JLabel customerNbLabel = new JLabel();
	private JLabel statusMessage = new JLabel();
	private JLabel selectedAndMaxRowLB = new JLabel();
	
	/**
	 * Shown or hidden together with customerNbLabel by refresh; the license variant separator
	 * always stays visible.
	 */
	private JSeparator customerNbSeparator = createSeparator();
	private JSeparator licenseVariantSeparator = createSeparator();
	private WSProject project;
	
	public WSGUIStatusBar() {
		init();
	}

	private void init() {
		initComponents();
		// A single space rather than an empty string, so the centre label keeps the height of a
		// line of text.
		setStatusMessage(" ");
	}

	public void initComponents() {
		setLayout(new BorderLayout(0, 2));
		setPreferredSize(new Dimension(14, 25));

		JPanel westPanel = new JPanel();
		westPanel.setLayout(new BoxLayout(westPanel, BoxLayout.LINE_AXIS));
		westPanel.setOpaque(false);
		westPanel.add(customerNbLabel);
		westPanel.add(customerNbSeparator);
		westPanel.add(licenseVariantLabel);
		westPanel.add(licenseVariantSeparator);
		westPanel.add(userLabel);
		add(westPanel, BorderLayout.WEST);
		add(statusMessage, BorderLayout.CENTER);

		JPanel eastPanel = new JPanel();
		eastPanel.setBorder(new EmptyBorder(0, 10, 0, 5));
		eastPanel.setLayout(new BoxLayout(eastPanel, BoxLayout.LINE_AXIS));
		eastPanel.setOpaque(false);
		eastPanel.add(selectedAndMaxRowLB);
		eastPanel.add(TaskMonitor.getInstance().getWorkersPanel());
		add(eastPanel, BorderLayout.EAST);

		// Overwrite the defaults
		Color bgColor = UIManager.getColor("StatusBar.background");
		// Look-and-feel keys replace the status bar's background and border only when the current
		// look and feel defines them.
		if (bgColor != null) {
			setBackground(bgColor);
		}
		Border border = UIManager.getBorder("StatusBar.border");
		if (border != null) {
			setBorder(border);
		}
		refresh();
	}
	/**
	 * Creates and returns a {@code JSeparator} to a put between each component
	 * of the {@code StatusBar}.
	 * @return the created separator
	 */
	protected JSeparator createSeparator() {
		JSeparator sep = new JSeparator(JSeparator.VERTICAL);
		sep.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
		return sep;
	}
	
	public String getStatusMessage() {
		return statusMessage.getText();
	}

	public void setStatusMessage(String text) {
		statusMessage.setText(text);
	}
	
	public void setSelectedAndMaxRow(String selectedAndMaxRow) {
		selectedAndMaxRowLB.setText(selectedAndMaxRow);
	}
	
	public void setProject(WSProject project) {
		this.project = project;
		this.refresh();
	}
	
	public void refresh() {
		StringBuilder buff = new StringBuilder();
		StringBuilder customerNbSb = new StringBuilder();
		
		// User text is surname, then real first name, then the login in parentheses if any name
		// was added, otherwise the login alone: surname "S", name "N", login "ln" gives "S N
		// (ln)", a bare login gives "ln". The trailing space is trimmed when the label is set.
		if (project != null) {
			if (!WSValidationUtil.isEmpty(project.getUzivPrijmeni())) {
				buff.append(project.getUzivPrijmeni());
				buff.append(" ");
			}
			if (!WSValidationUtil.isEmpty(project.getUzivJmenoReal())) {
				buff.append(project.getUzivJmenoReal());
				buff.append(" ");
			}

			if (!WSValidationUtil.isEmpty(project.getUzivJmeno())) {
				if (buff.length() > 0) {
					buff.append("(");
					buff.append(project.getUzivJmeno());
					buff.append(")");
				} else {
					buff.append(project.getUzivJmeno());
				}
			}
			
			Map<String, String[]> licenseParams = project.getLicenseParams();

			String customerNb = licenseParams != null ? licenseParams.get("customerNo")[0] : null;

			// Numbers longer than three characters get a space after the third: "123456" shows as
			// "123 456", while "123" stays as is. The prefix comes from the project's bundle, with
			// "ČZ:" as the fallback.
			if (!WSValidationUtil.isEmpty(customerNb)) {
				if (customerNb.length() > 3) {
					customerNb = customerNb.substring(0, 3) + " " + customerNb.substring(3);
				}
				customerNbSb.append(project.getBundle().getLabelTitle("statusBar.cisloZakaznika", "ČZ:"));
				customerNbSb.append(" ");
				customerNbSb.append(customerNb);
			}
			
			// The variant label is written only when license params exist; otherwise it keeps its
			// previous text.
			if (licenseParams != null) {
				licenseVariantLabel.setText(licenseParams.get("variant")[0]);
			}
			
		}
		userLabel.setText(buff.toString().trim());
		customerNbLabel.setText(customerNbSb.toString());
		
		boolean bCustomerNbVisible = customerNbSb.length() > 0;
		customerNbLabel.setVisible(bCustomerNbVisible);
		customerNbSeparator.setVisible(bCustomerNbVisible);
	}
	

}
