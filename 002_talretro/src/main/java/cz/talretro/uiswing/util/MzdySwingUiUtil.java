/*
 * Static helpers that set up payroll Swing components: person pickers with a filter, business
 * object and value listener, a payroll-component whisperer, a year combo sized from stored payroll
 * years, a person's bank-account box and a PDF/XML format selector. The selector from
 * createXmlPdfFormatButtonGroup takes its first choice from a database setting. It then keeps the
 * extension of a target file path in step with the chosen format. Callers create the components
 * first and pass them in, and the helpers configure them in place.
 */
package cz.talretro.uiswing.util;

import cz.talretro.WSProject;
import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.mzdy.impl.LegislVystupyHelper;
import cz.talretro.service.mzdy.impl.MzdSlozBLImpl;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboFileField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSRadioButton;
import cz.talretro.uiswing.form.CisMzdSlozFiltrable;
import cz.talretro.uiswing.form.CisMzdSlozWhispererLoader;
import cz.talretro.uiswing.form.WSBrowserFormAPI;
import cz.talretro.uiswing.form.WSFilterGetter;
import cz.talretro.uiswing.form.WSFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSVOWhisperer;
import cz.talretro.uiswing.form.mzdy.OsobaEB;
import cz.talretro.vo.mzdy.BanSpojMzdy;
import cz.talretro.vo.mzdy.Osoba;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public final class MzdySwingUiUtil {
    /**
     * Throwing here, rather than only hiding the constructor, also blocks creating an instance by
     * reflection.
     */
    private MzdySwingUiUtil() {
        throw new UnsupportedOperationException();
    }

    public static void initOsobaCVF(WSComboVOField osobaCVF, WSBaseService baseService, WSMzdyPropertyChangeListener osobaChangeListener) {
        initOsobaCVF(MzdyFormConstants.PER_OSOBA_SEARCH_ID, osobaCVF, baseService, osobaChangeListener);
    }

    public static void initOsobaHlavCVF(WSComboVOField osobaCVF, WSBaseService baseService, WSMzdyPropertyChangeListener osobaChangeListener) {
        initOsobaCVF(UctoFormConstants.PER_OSOBA_HLAV_ID, osobaCVF, baseService, osobaChangeListener);
    }

    /**
     * The form id is always set. The filter is attached only for the search id, so the head-person
     * variant lists all records.
     */
    private static void initOsobaCVF(int osobaCVFFormId, WSComboVOField osobaCVF, WSBaseService baseService, WSMzdyPropertyChangeListener osobaChangeListener) {
        osobaCVF.setFormId(osobaCVFFormId);
        if (MzdyFormConstants.PER_OSOBA_SEARCH_ID == osobaCVFFormId) {
            // nabizi jen zaznamy bez vyplneneho data "platiDo"
            WSFilterGetter osobaGetter = () -> WSFilters.isNull("platiDo");
            // The same filter goes to both the selector dialog and the whisperer loader, so typing
            // and browsing offer the same persons.
            osobaCVF.getVOField().getSelector().setFilterGetter(osobaGetter);
            osobaCVF.getVOField().getWhisperer().getWhispererLoader().setFilter(osobaGetter.getFilter());

        }
        // The selector always reads through the service's master business object, whichever
        // variant was chosen.
        osobaCVF.getVOField().getSelector().setVoBL(baseService.getMasterVoBL());
        // The listener is optional, and a null listener simply leaves the field without value
        // notifications.
        if (osobaChangeListener != null) {
            osobaCVF.getVOField().addPropertyChangeListener(osobaChangeListener);
        }
    }

    /**
     * Does nothing unless the form implements CisMzdSlozFiltrable and its payroll-component field
     * uses CIS_MZD_SLOZ_ID. In that case the field's whisperer is replaced by one whose loader is
     * limited by the form's group and type keys.
     */
    public static void initCisSlozWhisperer(WSFormE form, WSProject project) {
        if (form instanceof CisMzdSlozFiltrable) {
            CisMzdSlozFiltrable thisFil = (CisMzdSlozFiltrable) form;
            if (thisFil.getCisMzdSlozVOField() != null &&
                    thisFil.getCisMzdSlozVOField().getFormId() == MzdyFormConstants.CIS_MZD_SLOZ_ID) {
                WSVOWhisperer whisperer = new WSVOWhisperer(thisFil.getCisMzdSlozVOField());
                CisMzdSlozWhispererLoader wloader = new CisMzdSlozWhispererLoader(thisFil.getSkupSlozK(), thisFil.getTypSlozK());
                wloader.setFormId(thisFil.getCisMzdSlozVOField().getFormId());
                wloader.setProject(project);
                whisperer.setWhispererLoader(wloader);
                thisFil.getCisMzdSlozVOField().getVOField().setWhisperer(whisperer);
            }
        }
    }

    /**
     * Forwards only "value" property events to handleValuePropChange and drops every other
     * property change.
     */
    public static interface WSMzdyPropertyChangeListener extends PropertyChangeListener {
        abstract void handleValuePropChange(PropertyChangeEvent evt);

        @Override
        default void propertyChange(PropertyChangeEvent evt) {
            if ("value".equals(evt.getPropertyName())) {
                handleValuePropChange(evt);
            }
        }
    }

    public static void initComboBoxYearFromAktualMzdy(WSComboBox rokCB, MzdSlozBLImpl mzdSlozBL) throws WSDaoException {
        // The stored maximum is rounded to an int, for example 2024.0 becomes 2024.
        int maxRok = (int) Math.round(mzdSlozBL.readMax("rok", true));
        initComboBoxYearFromAktualMzdy(rokCB, mzdSlozBL, maxRok);
    }

    public static void initComboBoxYearFromAktualMzdy(WSComboBox rokCB, MzdSlozBLImpl mzdSlozBL, int maxRok) throws WSDaoException {
        int aktRok = LegislVystupyHelper.getAktRok();
        // A maximum of zero or less means no payroll years were found, so the combo gets only the
        // current year and the minimum is never read. With a maximum of 2024 and a minimum of
        // 2019, both bounds go to initComboBoxYear.
        if (maxRok > 0) {
            int minRok = (int) Math.round(mzdSlozBL.readMin("rok", true));
            WSUISwingUtil.initComboBoxYear(rokCB, minRok, maxRok);
        } else {
            WSUISwingUtil.initComboBoxYear(rokCB, aktRok, aktRok);
        }
        // The current year is selected in both branches.
        rokCB.setSelectedItem(aktRok);
    }

    /**
     * Vybere bankovní účty osoby a nastaví je do výběru banSpojCVB.
     */
    public static void initBanSpojCVB(WSBrowserFormAPI browserForm, WSValueObjectBL voBl, WSComboVOBox banSpojCVB) throws WSDaoException {
        // Runs only for a person browser form. It loads the bank connections whose "osoba" equals
        // that person's head record id and feeds them to the box directly.
        if (browserForm != null && browserForm instanceof OsobaEB) {
            int osobaHlavId = ((OsobaEB) browserForm).getVo()
                    .getOsobaHlav().getId();
            WSFilters.WSFilter filter = WSFilters.eq("osoba", osobaHlavId);
            List<BanSpojMzdy> banSpojs = voBl.getVoBL(MzdyFormConstants.PER_BAN_SPOJ_MZDY_ID).readTO(filter);
            // Automatic loading and the form-browse button are turned off, so the box offers only
            // the list loaded here.
            banSpojCVB.setAutoLoadingEnabled(false);
            banSpojCVB.getVOBox().setFormBEnabled(false);
            banSpojCVB.getVOBox().setData(banSpojs);
        }
    }

    //🡇 vytvoří panel s dvěma přep. tl. PDF/XML
    public static XmlPdfFormat createXmlPdfFormatButtonGroup(WSFormPane owner, String formatPdfSettingKey, WSDbSettingHelper dbSettingHelper, WSComboFileField cilCFF) {
        XmlPdfFormat xmlPdfFormat = new XmlPdfFormat(owner, formatPdfSettingKey, dbSettingHelper, cilCFF);

        return xmlPdfFormat;
    }


    //🡇 vytvoří "header" label + dvě přep. tl. PDF/XML
    public static class XmlPdfFormat {

        /**
         * Created anew by init(); the two radio buttons share a ButtonGroup, so exactly one is
         * selected.
         */
        private WSLabel formatLB;
        private WSRadioButton pdfFormatRB, xmlFormatRB;
        private JPanel formatPN;
        private final WSFormPane owner;
        private final String formatPdfSettingKey;
        /**
         * Supplies the saved format choice under formatPdfSettingKey; a true value means PDF.
         */
        private final WSDbSettingHelper dbSettingHelper;
        /**
         * Target file field whose path extension is switched when the format changes.
         */
        private final WSComboFileField cilCFF;

        public XmlPdfFormat(WSFormPane owner, String formatPdfSettingKey, WSDbSettingHelper dbSettingHelper, WSComboFileField cilCFF) {
            this.owner = owner;
            this.formatPdfSettingKey = formatPdfSettingKey;
            this.dbSettingHelper = dbSettingHelper;
            this.cilCFF = cilCFF;
            init();
        }

        /**
         * The order matters: the components must exist before the panel adds them, and the
         * selection is set only after localization so that the path extension matches the initial
         * choice.
         */
        public void init() {
            formatLB = new WSLabel();
            pdfFormatRB = new WSRadioButton();
            xmlFormatRB = new WSRadioButton();

            formatPN = createFormatPanel();
            owner.localizeLabel(formatLB, "mzdyVyst.format");
            owner.localizeRadioButton(pdfFormatRB, "mzdyVyst.FormatPdf");
            owner.localizeRadioButton(xmlFormatRB, "mzdyVyst.FormatXml");

            postInitFormatButtons(dbSettingHelper);
        }

        private JPanel createFormatPanel() {
            // The row is pinned to the west of a BorderLayout panel so it keeps its preferred
            // width instead of stretching. It holds the label, a 10-pixel gap, PDF, another
            // 10-pixel gap and XML.
            JPanel formatPN = new JPanel(new BorderLayout());
            formatPN.setAlignmentX(Box.LEFT_ALIGNMENT);

            JPanel formatWestPN = new JPanel();
            formatWestPN.setLayout(new BoxLayout(formatWestPN, BoxLayout.LINE_AXIS));
            formatWestPN.add(formatLB, BorderLayout.WEST);
            formatWestPN.add(Box.createRigidArea(new Dimension(10, 0)));

            formatWestPN.add(pdfFormatRB);
            formatWestPN.add(Box.createRigidArea(new Dimension(10, 0)));
            formatWestPN.add(xmlFormatRB);

            formatPN.add(formatWestPN, BorderLayout.WEST);

            return formatPN;
        }

        private void postInitFormatButtons(WSDbSettingHelper dbSettingHelper) {
            // The stored boolean picks PDF when true and XML when false, so one button starts
            // selected.
            boolean pdfSelected = dbSettingHelper.getValueBoolean(formatPdfSettingKey);
            pdfFormatRB.setSelected(pdfSelected);
            xmlFormatRB.setSelected(!pdfSelected);

            ButtonGroup formatGroup = new ButtonGroup();
            formatGroup.add(pdfFormatRB);
            formatGroup.add(xmlFormatRB);
            pdfFormatRB.addActionListener(e -> updateFileNameExtension());
            xmlFormatRB.addActionListener(e -> updateFileNameExtension());
            // Called once right away so that a path entered before this point already gets the
            // extension of the initial format.
            updateFileNameExtension();
        }

        public void updateFileNameExtension() {
            // At most one call changes the text, because only one button is selected. With PDF
            // selected, "vystup.xml" becomes "vystup.pdf" and the XML call leaves it alone.
            updateFileNameExtensionForFormat(pdfFormatRB.isSelected(), ".xml", ".pdf");
            updateFileNameExtensionForFormat(xmlFormatRB.isSelected(), ".pdf", ".xml");

        }

        private void updateFileNameExtensionForFormat(boolean isFormatSelected, String extensionToReplace, String replacement) {
            String filesPath = cilCFF.getFileField().getText();

            // The text changes only when the selected format's opposite extension ends the path.
            // The check is case-sensitive, so "VYSTUP.XML" or a path with no extension stays as it
            // is.
            if (isFormatSelected && filesPath.endsWith(extensionToReplace)) {
                filesPath = filesPath.substring(0, filesPath.length() -
                        extensionToReplace.length()) + replacement;
                cilCFF.getFileField().setText(filesPath);
            }
        }

        public boolean isPdfSelected() {
            return pdfFormatRB.isSelected();
        }

        public boolean isXmlSelected() {
            return xmlFormatRB.isSelected();
        }

        public JPanel getFormatPN() {
            return formatPN;
        }
    }

}
