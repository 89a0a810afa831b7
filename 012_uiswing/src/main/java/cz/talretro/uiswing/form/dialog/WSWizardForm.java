package cz.talretro.uiswing.form.dialog;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.form.WSFormInterruptedException;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.util.WSHelpUtil;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSUIUtil;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Univerzální formulář wizard s podporou lišty tlačítek a obrázku.
 */
public class WSWizardForm extends WSFormPane implements WSWizardConfig {
	
	private static final Logger LOG = LoggerFactory.getLogger( WSWizardForm.class );
	
	private int aktPanel = 0;
	private JPanel inputPN;     // panel se vstupnimi panely (CardLayout)
	private JPanel managePN;    // panel s tlacitky pro spravu
	protected WSButton stornoBT;    // storno tlacitko
	private WSButton okBT;          // tlacitko dokoncit
	
	private WSButton nextBT;        // tlacitko dalsi          
	private WSButton prevBT; // previous button
	/**
	 * Grows to the largest width and height among the added panels. It is never reduced, not even
	 * by removePanel.
	 */
	private Dimension preferredSize = null; // Priority size for panels in CardLayout
	/**
	 * One shared instance is given to all four navigation buttons and is returned by
	 * getPrefferedButtonSize.
	 */
	private Dimension preferredBTSize = new Dimension(100,0); // Priority size for buttons
	private boolean okAlwaysVisible = false; // Pokud je true - zobrazeni tlacitka finish / ok i na nelastnim panelu
	private boolean bHelp; // zda je nutno zobrazit napovedu
	
	/**
	 * Bezparametrický konstruktor.
	 */
	public WSWizardForm() {		
	}

	/**
	 * Konstruktor wizardu.
	 
	 * @param owner = rodičovské okno
	 * @param title = titulek okna
	 */
	public WSWizardForm(WSFormPane owner, String title) {
		this(owner.getGui(), owner, title);
	}

	/**
	 * Konstruktor wizardu.
	 * @param gui = řídící objekt
	 * @param owner = rodičovské okno
	 * @param title = titulek okna
	 */
	public WSWizardForm(WSGUIPanel gui, WSFormPane owner, String title) {
		this(null, gui, owner, title);
	}

	/**
	 * Konstruktor wizardu.
	 * @param formInfo = informace o formuláři
	 * @param gui = řídící objekt
	 * @param owner = rodičovské okno
	 */
	public WSWizardForm(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		this(formInfo, gui, ownerForm, formInfo.getTitle());
	}

	/**
	 * Konstruktor wizardu.
	 * @param formInfo = informace o formuláři
	 * @param gui = řídící objekt
	 * @param owner = rodičovské okno
	 * @param title = titulek okna
	 */
	public WSWizardForm(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm, String title) {
		// initComponents calls the overridable createManagePanel from here, so subclass overrides
		// run before subclass field initializers.
		super(gui, ownerForm, title);
		// Must be set before initComponents, because createManagePanel reads getFormInfo to decide
		// whether the help button and help key are added.
		if (formInfo != null)
			setFormInfo(formInfo);
		setWindowType(DIALOG_WINDOW);
		setModal(true);
		initComponents();
	}

	private void initComponents() {
		// Starts at zero and is enlarged by each putPanel.
		preferredSize = new Dimension(0,0);
		inputPN  = new JPanel( new CardLayout() ); 
		managePN = createManagePanel();     
		setLayout( new BorderLayout() );
		add(inputPN, BorderLayout.CENTER);
		add(addTopSeparatorToPanel(managePN), BorderLayout.PAGE_END);		
	}
	
	/**
	 * Vytvoří panel tlačítek pro formulář. Lišta se skládá z tlačítek Další, Předchozí,
	 * Dokončit a Storno. Dále případné extra tlačítka získaná z metody {@link #getManagePanelExtraButtons()}
	 * a pokud je formulář vázán na nějakou formInfo, pak i tlačítko Nápověda.
	 * @return
	 */
	@Override
	protected JPanel createManagePanel() {
		JPanel newManagePN = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
		okBT = createFinishButton();
		stornoBT = createCancelButton();
		nextBT = createNextButton();
		// Shown by refreshButtons once a second panel is added.
		nextBT.setVisible(false); // Defaultne se predpoklada jeden panel
		prevBT = createPreviousButton();
		prevBT.setEnabled(false);
		prevBT.setVisible(false); // View pro prev button
		
		// Zarovnani sirky buttonu
		int prefWidth = Math.max(Math.max(prevBT.getPreferredSize().width,nextBT.getPreferredSize().width),
				Math.max(okBT.getPreferredSize().width,stornoBT.getPreferredSize().width));
		preferredBTSize.setSize(prefWidth, okBT.getPreferredSize().getHeight());
		
		okBT.setPreferredSize(preferredBTSize);
		stornoBT.setPreferredSize(preferredBTSize);
		prevBT.setPreferredSize(preferredBTSize);
		nextBT.setPreferredSize(preferredBTSize);
		
		// Zavedeni akci
		okBT.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				accept();
			}
		});
		stornoBT.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancel();
			}
		});
		nextBT.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				next();
			}
		});
		prevBT.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				prev();
			}
		});
		if (WSUIUtil.isLinuxLikeButtonOrder()) {
			newManagePN.add(stornoBT);
			newManagePN.add(prevBT);
			newManagePN.add(nextBT);
			addExtraButtons(newManagePN);
			newManagePN.add(okBT);
		} else {
			newManagePN.add(prevBT);
			newManagePN.add(nextBT);
			addExtraButtons(newManagePN);
			newManagePN.add(okBT);
			newManagePN.add(stornoBT);
		}
		
		// When there is no formInfo, the plain button row is returned without a help button.
		bHelp=getFormInfo()!=null;
		if(bHelp) {
			newManagePN = createManagePanelWithHelp(newManagePN);
			// pridame pouzivani help klavesy - naviazujeme na formInfo
			WSHelpUtil.enableHelpKeyForForm(this);
		}
		return newManagePN;
	}

	/**
	 * Přidá na okraj hlavního panelu doplňující tlačítka definovaná v metodě
	 * {@link #getManagePanelExtraButtons()}.
	 * @param managePN
	 */
	private void addExtraButtons(JPanel managePN) {
		for (WSButton button : getManagePanelExtraButtons()) {
			managePN.add(button);
		}
	}

	/**
	 * Metoda vrací seznam doplňujících tlačítek do wizardu. Defaultně je
	 * seznam prázdný. Pokud je potřeba přidat do wizardu nějaké další
	 * tlačítko s tzv. extra akcí, je nutno zde pozměnit návratovou hodnotu.
	 * @return defaultně se vrací prázdný seznam
	 */
	protected List<WSButton> getManagePanelExtraButtons() {
		return Collections.emptyList();
	}
	
	/**
	 * Vytvoří tlačítko potvrzení (dokončení) wizardu Dokončit.
	 * @return objekt tlačítka
	 */
	protected WSButton createFinishButton() {
		WSButton button = createButton("Dokoncit", "wizDokoncit");
		WSUIUtil.initButtonsProps(button, WSBundleConstants.GID_BUTTONS, "wizDokoncit", true);
		return button;
	}
	
	/**
	 * Vytvoří tlačítko Další pro wizard,
	 * @return objekt tlačítka
	 */
	protected WSButton createNextButton() {
		return createButton("Dalsi >", "wizNasledujici");
	}
	
	/**
	 * Vytvoří tlačítko Předchozí pro procházení wizardem.
	 * @return objekt tlačítka
	 */
	protected WSButton createPreviousButton() {
		return createButton("< Predchozi", "wizPredchozi");
	}
	
	/**
	 * Vytvoří tlačítko zrušení wizardu Storno.
	 * @return objekt tlačítka
	 */
	protected WSButton createCancelButton() {
		return createButton("Storno", "cancel");
	}

	/**
	 * Uniform way for creating buttons for wizard-like forms.
	 * @param defaultText
	 * @param resourceKey
	 * @return
	 */
	protected WSButton createButton(String defaultText, String resourceKey) {
		WSButton button = new WSButton( defaultText );
		localizeButton( button, resourceKey );
		return button;
	}
	
	/**
	 * Vytvoří velkou hlavičku formuláře (bold velké písmo)
	 * @param resourceMessageKey klíč zprávy pro obejkt WSLabel
	 * @param message defaultní zpráva pro objekt WSLabel
	 * @return objekt WSLabel
	 */
	protected JLabel createHeaderLabel(String resourceMessageKey, String message) {
		// hlavní hlavička formuláře
		JLabel headerLabel = new JLabel();
		String headerText = getMessage(resourceMessageKey, message);
		headerLabel.setText(headerText);
		WSUISwingUtil.setHeader1ForLabel(headerLabel, true);
		return headerLabel;
	}
	
	/**
	 * Vytvoří informativní popisek formuláře.
	 * @param resourceMessageKey klíč zprávy pro obejkt WSLabel
	 * @param message defaultní zpráva pro objekt WSLabel
	 * @return objekt WSLabel
	 */
	protected JLabel createInfoLabel(String resourceMessageKey, String message) {
		// info popisek
		JLabel infoLabel = new JLabel();
		String infoText = getMessage(resourceMessageKey, message);
		infoLabel.setText(infoText);
		return infoLabel;
	}
	
	private JPanel addTopSeparatorToPanel( JPanel destinationPN ) {
		final JSeparator separator = new JSeparator();
		separator.setPreferredSize( new Dimension( 1, 3 ) );

		final JPanel manageSepPN = new JPanel( new BorderLayout() );
		manageSepPN.add( separator, BorderLayout.PAGE_START );
		manageSepPN.add( destinationPN, BorderLayout.CENTER );

		return manageSepPN;
	}

	/**
	 * Přesune wizard na předchozí panel (posune zpět).
	 */
	public void prev() {
		changePanel( aktPanel - 1 );
	}
	
	/**
	 * Přesune wizard na další panel (posune vpřed).
	 */
	public void next() {
		changePanel( aktPanel + 1 );
	}
	
	/**
	 * Přesune wizard na panel s indexem newPanel.
	 * @param newPanel = číselný index požadovaného panelu.
	 */
	protected void changePanel( int newPanel ) {
		// Indexes outside the range are ignored. This makes prev on the first panel and next on
		// the last panel no-ops.
		if( newPanel < 0 || newPanel >= inputPN.getComponentCount() )
			return;
		
		((CardLayout)inputPN.getLayout()).show( inputPN, Integer.toString( newPanel ) );
		aktPanel = newPanel;
		refreshButtons( newPanel );
	}

	/**
	 * Indikuje zda panel s daným indexem, tedy podle tohoto wizardu, je poslední panel.
	 * @param panel = index zkoumaného panelu.
	 * @return true: je poslední panel
	 */
	protected boolean isLastPanel(int panel) {
		// With no panels this compares against -1, so no non-negative index counts as last.
		return panel == inputPN.getComponentCount()-1;
	};
	
	/**
	 * Obnoví stav tlačítek. Ty jsou enablované podle toho, zda není
	 * projité krajní okno.
	 * @param panel = index aktuálního panelu, někdy nemusí být uložen v aktPanel. 
	 */
	protected void refreshButtons(int panel) {
		// Example with three panels at index 2: prev is enabled, next is hidden, and finish is
		// visible, enabled and focused.
		prevBT.setEnabled( panel > 0 && isPrevEnabled(panel));
		// Tl. dalsi je videt jen pri vice panelech a mimo posledni panel (nebo pri okAlwaysVisible)
		nextBT.setVisible(inputPN.getComponentCount() > 1 && (!isLastPanel(panel) || okAlwaysVisible));
		nextBT.setEnabled(!isLastPanel(panel));
		// Before the last panel, finish is enabled only if okAlwaysVisible is set or
		// isFinishBTEnabled returns true.
		final boolean okEnabled = isLastPanel(panel) || okAlwaysVisible;
		okBT.setVisible(okEnabled || isFinishBTVisible());
		okBT.setEnabled(okEnabled || isFinishBTEnabled());
		if (okBT.isVisible() && isLastPanel(panel))
			okBT.requestFocus();
	}

	/**
	 * Metoda indikuje, zda je finish tlačítko povoleno. Defaultní
	 * implementace vrací false. Metoda je využita pouze tehdy,
	 * kdy je finish tlačítko vidět jen na prvních panelech.
	 * @return true, pokud by mělo být finish tlačítko v dané
	 * situaci povoleno.
	 */
	protected boolean isFinishBTEnabled() {
		return false;
	}

	/**
	 * Metoda indikuje zda je finish tlačítko přítomno pro dané
	 * nastavení.
	 * @return defaultní implementace vrací false
	 */
	protected boolean isFinishBTVisible() {
		return false;
	}

	/**
	 * Metoda povoluje nebo zakazuje finish tlačítko.
	 * @param enabled true, pokud by mělo být finish tlačítko
	 * povoleno.
	 */
	protected void enableFinishBT(boolean enabled) {
		okBT.setEnabled(enabled);
	}

	/**
	 * Metoda je implementací rozhraní {@link WSWizardConfig}. Slouží
	 * k překreslení/aktualizaci stavu wizard tlačítek. Je volána
	 * třídami nasazenými do wizardu tak, aby po dokončení jejich
	 * řídících operací bylo možno zaktualizovat wizard.
	 */
	@Override
	public void refreshButtons() {
		refreshButtons(aktPanel);
	}

	/**
	 * Povolí tlačítko další.
	 * @param enable
	 */
	public void enableNextBT(final boolean enable) {
		nextBT.setEnabled(enable);
		nextBT.setVisible(enable);
	}

	/**
	 * Povolí dokončovací tlačítko.
	 * @param enable
	 */
	public void enableOkBT(final boolean enable) {
		okBT.setEnabled(enable);
		okBT.setVisible(enable);
	}

	/**
	 * Metoda obnoví stránku napovědy.
	 * @param panel
	 */
	private void refreshHelpPage(int panel) {
		if(!bHelp) 
			return;
		inputPN.getComponent(panel);
		WSHelpUtil.enableHelpKeyForForm( this );
	}
	
	/**
	 * Metoda indikuje, zda je tlačítka PREV dostupné podle toho, v jaké situaci se zrovna nachází
	 * Metoda je volaná z refreshButtons
	 * Typické využíiit je tehdy, kdy chceme objekt, na kterém přívě
	 * jsme, zamknout.
	 * @return
	 */
	protected boolean isPrevEnabled(int panel) {
		return true;
	}
	
	/**
	 * Kód formuláře pro uložení polohy a velikosti okna, s příponou Wizard.
	 */
	@Override
	protected String getUserLocationAndSizeFormCode() {
		// Example: with no formInfo this form saves its position under
		// "WSUserFilterOpenFormWizard".
		return (getFormInfo() != null ? getFormInfo().getCode() : getClass().getSimpleName()) + "Wizard";
	}

	/**
	 * Nastaví fokus na defaultní tlačítko (Dokončit u jediného panelu, jinak Další).
	 */
	public void setDefaultButton() {
		// The choice depends on whether panel 0 is the only panel, not on the current panel.
		WSButton defButton = isLastPanel(0) ? okBT : nextBT;
		new WSUISwingUtil.WSLaterFocusManager(defButton).invokeLaterRequestFocus();
	}

	/**
	 * Adds another panel (step) to the wizard.
	 * @param panel = panel with data.
	 */
	public void putPanel(JPanel panel) {
		// The card name is the count before adding, so the first panel is "0", the second "1", and
		// so on.
		inputPN.add( panel, Integer.toString( inputPN.getComponentCount() ) );
		// Prev becomes visible with the second panel. A lone panel only refreshes the help key
		// binding.
		if (inputPN.getComponentCount() > 1) {
			prevBT.setVisible(true);
			refreshButtons(aktPanel);
		} else {
			refreshHelpPage(0);
		}
		// Update panel size
		preferredSize.setSize(Math.max(preferredSize.getWidth(),panel.getPreferredSize().getWidth()),
				Math.max(preferredSize.getHeight(),panel.getPreferredSize().getHeight()));
		inputPN.setPreferredSize(preferredSize);
	}
	
	public void putPanels( final JPanel... p ) {
		for( final JPanel elem : p )
			putPanel( elem );
	}
	
	/**
	 * Add each JPanel from array of components into the wizard. All others are ignored.
	 * @param p = components.
	 */
	public void putPanels( final Component[] p )
	{
		for( final Component elem : p )
			if( elem instanceof JPanel )
				putPanel( (JPanel)elem );
	}
	
	/**
	 * Removes a panel and refreshes wizard to reflect changes.
	 * The remaining panels are added again and renumbered.
	 * 
	 * @param panel panel to remove.
	 */
	public void removePanel(final Component panel)
	{
		// Rebuilds the deck so the remaining panels are renumbered 0..n-1 in their old order.
		// Components that are not JPanel are dropped.
		final Component[] komponenty = inputPN.getComponents();
		inputPN.removeAll();
		for( final Component comp : komponenty )
			if( comp != panel && comp instanceof JPanel )
				putPanel( (JPanel)comp );
		// Keeps aktPanel in range. If every panel was removed it becomes -1.
		if (aktPanel >= inputPN.getComponentCount())
			aktPanel = inputPN.getComponentCount()-1;
		((CardLayout)inputPN.getLayout()).show( inputPN, Integer.toString( aktPanel ) );
		refreshButtons(aktPanel);
	}

	/**
	 * Predicate whether wizard contains particular panel (by equals).
	 *
	 * @param panel
	 * @return true/false
	 */
	public boolean containsPanel(Component panel) {
		Component[] components = inputPN.getComponents();
		for (Component component : components) {
			if (component.equals(panel)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Set "end wizard" button text instead default "Dokončit".
	 *
	 * @param text button text
	 */
	public void setFinishButtonText(String text) {
		okBT.setText(text);
	}

	/**
	 * Set whether finish button should be available even before showing last step of wizard.
	 *
	 * @param aVisible visibility
	 */
	public void setFinishAlwaysVisible(final boolean aVisible) {
		okAlwaysVisible = aVisible;
		refreshButtons(aktPanel);
	}

	/**
	 * Add custom button to the beginning of the manage panel.
	 * @param button
	 */
	public void addButton(WSButton button) {
		// Index 0 places the button first in managePN, before the navigation buttons.
		managePN.add(button, 0);
		managePN.validate();
	}

	/**
	 * Zobrazí defaultní obrázek wizardu vlevo a logo v horní části.
	 */
	public void showImage() {
		showImage("win/wizard.png");
		showTopImage();
	}

	/**
	 * Zobrazení obrázku ikony wizardu v levé části formuláře.
	 * @param imagePath
	 */
	public void showImage(String imagePath) {
		final ImageIcon image = WSUIUtil.createImageIcon( imagePath );
		final WSLabel imageLB=new WSLabel(image);
		// The label reserves the icon size plus 70 px width and 150 px height. For example, a
		// 100x200 icon gives 170x350.
		imageLB.setPreferredSize( new Dimension( image.getIconWidth() + 70, image.getIconHeight() + 150 ) );
		imageLB.setBorder(new EmptyBorder(0,22,0,0));
		add( imageLB, BorderLayout.WEST );
	}
	
	public void showTopImage() {
		add(WSUISwingUtil.createHeaderLogoPanel(), BorderLayout.PAGE_START );
	}
	
	/**
	 * Get actual panel position.
	 * @return
	 */
	public int getAktPanel() {
		return aktPanel;
	}

	/**
	 * Get number of panels in wizard.
	 * @return
	 */
	public int getPanelCount() {
		return inputPN.getComponentCount();
	}
	
	/**
	 * Vrací panel wizardu s daným pořadovým indexem. Počítáno od nuly.
	 * @param index pořadové číslo wizard panelu
	 * @return
	 */
	public JPanel getPanel(final int index) {
		// The cast holds because putPanel and removePanel only add JPanel instances.
		return (JPanel)inputPN.getComponent(index);
	}
	
	public Dimension getPrefferedButtonSize() {
		return preferredBTSize;
	}
	
	public WSButton getCancelButton() {
		return stornoBT;
	}
	
	public WSButton getFinishButton() {
		return okBT;
	}
	
	public WSButton getNextButton() {
		return nextBT;
	}
	
	public WSButton getPrevButton() {
		return prevBT;
	}

	/**
	 * This method is called when we find some critical exception
	 * with what we can't deal with. Also we back-warn the user. 
	 *
	 * @param t
	 */
	public final void interrupt(final Throwable t) {
		// Never returns normally: after the message and dispose, the exception unwinds the caller.
		String message = getMessage("formInterruptFormBudeUzavren", "Nastala kritická chyba, kvůli které bylo nutné uzavřít formulář.");
		WSHlaseni.showError(message, t);
		dispose();
		throw new WSFormInterruptedException(t);
	}
}
