/*
 * Editable Swing panel for one item of a document number series: it lays out fixed-position
 * fields, binds each to a property of the master value object, and shows a read-only preview of
 * the resulting document number. initEPanel must build the components before postInitComponents
 * binds them. Six property listeners rebuild the preview through PolozkaRadyBLImpl whenever their
 * values change. The gaps sub-table gets its own controller that lets rows be deleted only for
 * admin rights. preSave runs confirmation dialogs for usage on documents, similar existing series
 * and stored gaps, and any NO answer cancels the save.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.dok.impl.PolozkaRadyBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.PolozkaRady;

import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * EditablePanel formuláře pro editaci jedné položky dokladové řady.
 *
 */
public class PolozkaRadyEB extends UctoFormEB<PolozkaRady> {

    private static final Logger LOG = LoggerFactory.getLogger(PolozkaRadyEB.class);

    /**
     * Passes only the form id NEZ_RADYROK_ID to super, with no form info, GUI panel or table
     * controller.
     */
    public PolozkaRadyEB() {
        super(UctoFormConstants.NEZ_RADYROK_ID);
    }

    /**
     * Konstruktor.
     *
     * @param formInfo Informace o formuláři.
     * @param gui Reference na panel GUI, ze kterého bylo voláno.
     * @param tableBController Volající ovladač tabulky.
     */
    public PolozkaRadyEB(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    /**
     * Order matters: postInitComponents binds the fields created in initComponents, so reversing
     * the two calls would hand null components to the binding.
     */
    protected void initEPanel() {
        initComponents();
        postInitComponents();
    }

    /** Akce mazání používá vlastní nastavení pro položku řady. */
    @Override
    protected void initActions() {
        // super runs first so deleteAction exists. Then its properties are replaced with the
        // "deletePolozka" entry from the GID_ACTIONS group, and its enabled state is taken from
        // isDeleteModeEnabled().
        super.initActions();
        WSUIUtil.initActionProps(deleteAction, WSBundleConstants.GID_ACTIONS, "deletePolozka", isDeleteModeEnabled());
    }

    private void postInitComponents() {
        // Each call ties a field and its label to the named property of the "master" object.
        // zobrazNulyCH gets a null label because the checkbox carries its own text.
        postInitComponent(cisAktIF, cisAktLB,    "master", "cisAkt");
        postInitComponent(cisPocIF, cisPocLB,    "master", "cisPoc");
        postInitComponent(cisDelkaIF, cisDelkaLB, "master", "cisDelka");
        postInitComponent(zobrazNulyCH, null,    "master", "zobrazNuly");

        postInitComponent(prefixTF, prefixLB,    "master", "prefix");
        postInitComponent(postfixTF, postfixLB,  "master", "postfix");
        postInitComponent(ucetObdobiCVB, ucetObdobiLB, "master", "ucetObdobi");
        // The preview label is only localized and not bound, because previewTF is filled by
        // valueChangeNahled rather than by a property binding.
        localizeLabel(previewLB,              "polozkaRadyPreview");
    }

    @Override
    protected WSTableBController createSubTableBController(int formId, String collectionName, String fkPropName, WSTableConstants.TableType tableType) {
        // The gaps sub-table gets DiryTableBController, and the tableType argument is replaced by
        // that controller's own type. Every other form id goes to the inherited factory.
        if (formId == UctoFormConstants.NEZ_RADYDIRY_ID) {
            WSTableBController diryTbc = new DiryTableBController(this);
            initSubTableBController(diryTbc, formId, collectionName, fkPropName, diryTbc.getTableType());
            return diryTbc;
        }
        return super.createSubTableBController(formId, collectionName, fkPropName, tableType);
    }


    /**
     * Tabulka děr v číselné řadě. Smí se mazat jen při admin oprávněních.
     */
    protected class DiryTableBController extends UctoTableBController {

        /**
         * WITHOUT_AUTOLOADING means the gaps table does not load itself, so its rows come from
         * whatever the owning form supplies.
         */
        public DiryTableBController(WSFormPane parentForm) {
            super(parentForm, WSTableConstants.TableType.WITHOUT_AUTOLOADING);
        }

        @Override
        public boolean isRowDeletable(WSValueObject vo) {
            // The row argument is ignored, so every row gets the same answer. Deletion is allowed
            // only when WSValidationUtil.compareTo returns true for the user's rights against
            // "typPrav.admin".
            UctoProject uctoProject = (UctoProject) PolozkaRadyEB.this.getProject();
            return WSValidationUtil.compareTo(uctoProject.getUzivOpravneni(), "typPrav.admin");
        }
    }


    /**
     * Inicializuje listenery, které při změně hodnot položky řady aktualizují náhled.
     */
    @Override
    protected void initPropertyValueChangeListeners() {
        // All six listeners call the same method, so a change to cisAkt, cisDelka, prefix,
        // postfix, ucetObdobi or zobrazNuly refreshes the preview. cisPoc has no listener and does
        // not refresh it.
        addMasterPropertyValueChangeListener("cisAkt", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                valueChangeNahled();
            }
        });
        addMasterPropertyValueChangeListener("cisDelka", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                valueChangeNahled();
            }
        });
        addMasterPropertyValueChangeListener("prefix", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                valueChangeNahled();
            }
        });
        addMasterPropertyValueChangeListener("postfix", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                valueChangeNahled();
            }
        });
        addMasterPropertyValueChangeListener("ucetObdobi", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                valueChangeNahled();
            }
        });
        addMasterPropertyValueChangeListener("zobrazNuly", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                valueChangeNahled();
            }
        });

        // Listeners react only to later changes, so this call fills the preview for the value
        // object present right now.
        valueChangeNahled();

    }

    /**
     * Aktualizuje náhled čísla dokladu podle aktuálních hodnot položky řady.
     */
    private void valueChangeNahled() {
        // The whole preview string comes from the business layer and the current value object;
        // this panel does no formatting of its own.
        String nahledDoklRady = getVoBL().generujNahledPolozkyRady(getVo());
        previewTF.setText(nahledDoklRady);
    }

    @Override
    public PolozkaRadyBLImpl getVoBL() {
        // The cast assumes the BL created for this form is a PolozkaRadyBLImpl; any other type
        // throws ClassCastException here.
        return (PolozkaRadyBLImpl) super.getVoBL();
    }

    @Override
    protected boolean preSave(PolozkaRady polozkaRady) {
        // Returning false from preSave cancels the save, so a veto from the inherited checks stops
        // everything below.
        if (!super.preSave(polozkaRady)) {
            return false;
        }

        /* Beze změny hodnot se na nic neptej a pokračuj dál */
        if (!isVoValueChanged()) {
            return true;
        }

        // Chyba při ověřování použití dokladové řady neblokuje ukládání
        if (polozkaRady.isPersistent()) {
            try {
                boolean isPouzita = getVoBL().isPolozkaRadyPouzita(polozkaRady);
                String questionMsg = getMessage("polozkaRadyJePouzita", "Položka řady je již na některých dokladech použita.\nChcete ji přesto změnit?");
                // Only a NO_OPTION answer cancels the save; any other returned value lets it go
                // on.
                if (isPouzita && WSHlaseni.showConfirm(questionMsg, JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION) {
                    return false;
                }

            } catch (WSBusinessException ex) {
                // This error dialog receives only the message, while the similar-series failure
                // below also passes the exception.
                String errorMsg = getMessage("polozkaRadyPouzitiNepodariloOverit", "Nepodařilo se ověřit, zda položka řady není navázána na některý existující doklad.");
                WSHlaseni.showError(errorMsg);
            }
        }

        /* Zkontroluj, zda již není vytvořena obdobná řada. */
        try {
            // The similar-series check runs for both new and persisted items. A lookup failure
            // shows an error and does not block the save.
            boolean isPodobna = getVoBL().isExistPodobnaPolozkaRady(polozkaRady);
            String questionMsg = getMessage("polozkaRadyNalezenaPodobnaRada", "Již existuje obdobná řada lišící se s nově zakládanou řadou\npouze v počátku. Chcete tuto řadu přesto přidat?");
            if (isPodobna && WSHlaseni.showConfirm(questionMsg, JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION) {
                return false;
            }
        } catch (WSBusinessException ex) {
            String errorMsg = getMessage("polozkaRadyNelzeOveritObdobnouRadu", "Nepodařilo se ověřit, zda neexistuje k nově zakládané řadě obdobná dokladová řada.");
            WSHlaseni.showError(errorMsg, ex);
        }

        // The gap prompt appears only for a persisted item whose gap list is non-null and
        // non-empty. A new item or an empty list skips it.
        if (polozkaRady.isPersistent() && polozkaRady.getDiry() != null && polozkaRady.getDiry().size() > 0) {
            String dotaz = getMessage("polozkaRadySmazatDiry", "Pro starý formát položky řady jsou v seznamu děr uložena některá čísla.\n"
                    + "Pokud je odstraníte, nebudou již nabízena. V opačném případě budou nabízena\n"
                    + "na dokladech, i když jste změnili formát dokladové řady.\n"
                    + "Přejete si čísla ze seznamu děr odstranit?\n");
            int resultType = WSHlaseni.showConfirm(dotaz, JOptionPane.YES_NO_OPTION);

            if (resultType == JOptionPane.YES_OPTION) {
                // Clearing changes the value object being saved, so YES saves an empty gap list.
                // NO keeps the old numbers, which stay on offer for documents.
                polozkaRady.getDiry().clear();
            }
        }

        // Reaching this point means every dialog was passed or skipped and the save proceeds.
        return true;
    }

    /**
     * Null layouts with absolute bounds throughout. The left panel holds labels 100 wide at x 0
     * and fields 125 wide at x 100 in 20-pixel rows at y 0, 20, 40 and 60. The right panel uses
     * labels 75 wide and fields at x 75.
     */
    private void initComponents() {
        bodyPN = new JPanel();
        zaklInfoLevyPN = new JPanel();
        cisAktIF = new WSIntegerField();
        cisPocIF = new WSIntegerField();
        cisAktLB = new WSLabel();
        cisPocLB = new WSLabel();
        cisDelkaLB = new WSLabel();
        cisDelkaIF = new WSIntegerField();
        zobrazNulyCH = new WSCheckBox();
        zakInfoPravyPN = new JPanel();
        ucetObdobiLB = new WSLabel();
        postfixLB = new WSLabel();
        prefixLB = new WSLabel();
        prefixTF = new WSTextField();
        postfixTF = new WSTextField();
        previewLB = new WSLabel();
        previewTF = new WSTextField();
        ucetObdobiCVB = new WSComboVOBox();
        // The null layout on this panel makes bodyPN keep the bounds set at the end of this
        // method.
        setLayout(null);

        bodyPN.setName("ePanel");
        bodyPN.setLayout(null);

        zaklInfoLevyPN.setLayout(null);
        zaklInfoLevyPN.add(cisAktIF);
        cisAktIF.setBounds(100, 0, 125, 20);
        zaklInfoLevyPN.add(cisPocIF);
        cisPocIF.setBounds(100, 20, 125, 20);

        cisAktLB.setText("Aktuální číslo: ");
        zaklInfoLevyPN.add(cisAktLB);
        cisAktLB.setBounds(0, 0, 100, 20);

        cisPocLB.setText("Počátek: ");
        zaklInfoLevyPN.add(cisPocLB);
        cisPocLB.setBounds(0, 20, 100, 20);

        cisDelkaLB.setText("Délka čísla: ");
        zaklInfoLevyPN.add(cisDelkaLB);
        cisDelkaLB.setBounds(0, 40, 100, 20);
        zaklInfoLevyPN.add(cisDelkaIF);
        cisDelkaIF.setBounds(100, 40, 125, 20);

        zobrazNulyCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        zobrazNulyCH.setText("zobrazit nuly");
        zobrazNulyCH.setMargin(new Insets(0, 0, 0, 0));
        zaklInfoLevyPN.add(zobrazNulyCH);
        zobrazNulyCH.setBounds(100, 60, 125, 20);

        bodyPN.add(zaklInfoLevyPN);
        // The left panel spans x 5 to 235 and the right panel starts at 235, so the two sit side
        // by side inside the 455 by 100 body.
        zaklInfoLevyPN.setBounds(5, 10, 230, 90);

        zakInfoPravyPN.setLayout(null);

        ucetObdobiLB.setText("Účetní období: ");
        zakInfoPravyPN.add(ucetObdobiLB);
        // Right panel rows, top to bottom: prefix at y 0, postfix at 20, ucetObdobi at 40 and
        // preview at 60. The fields end at x 200, inside the panel width of 205.
        ucetObdobiLB.setBounds(0, 40, 75, 20);

        postfixLB.setText("Postfix: ");
        zakInfoPravyPN.add(postfixLB);
        postfixLB.setBounds(0, 20, 75, 20);

        prefixLB.setText("Prefix: ");
        zakInfoPravyPN.add(prefixLB);
        prefixLB.setBounds(0, 0, 75, 20);
        zakInfoPravyPN.add(prefixTF);
        prefixTF.setBounds(75, 0, 125, 20);
        zakInfoPravyPN.add(postfixTF);
        postfixTF.setBounds(75, 20, 125, 20);

        previewLB.setText("Náhled: ");
        zakInfoPravyPN.add(previewLB);
        previewLB.setBounds(0, 60, 75, 20);

        // The preview field is read-only because its text is derived by valueChangeNahled and not
        // entered by the user.
        previewTF.setEditable(false);
        zakInfoPravyPN.add(previewTF);
        previewTF.setBounds(75, 60, 125, 20);
        zakInfoPravyPN.add(ucetObdobiCVB);
        ucetObdobiCVB.setBounds(75, 40, 125, 20);

        bodyPN.add(zakInfoPravyPN);
        zakInfoPravyPN.setBounds(235, 10, 205, 90);

        add(bodyPN);
        bodyPN.setBounds(0, 0, 455, 100);
    }

    /**
     * Main metoda pro testovací účely.
     */
    public static void main(String[] args) {
        // Opens a preview of this form class through createAndShowFormPreview.
        createAndShowFormPreview(PolozkaRadyEB.class);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel bodyPN;
    private WSIntegerField cisAktIF;
    private WSLabel cisAktLB;
    private WSIntegerField cisDelkaIF;
    private WSLabel cisDelkaLB;
    private WSIntegerField cisPocIF;
    private WSLabel cisPocLB;
    private WSLabel postfixLB;
    private WSTextField postfixTF;
    private WSLabel prefixLB;
    private WSTextField prefixTF;
    private WSLabel previewLB;
    private WSTextField previewTF;
    private WSComboVOBox ucetObdobiCVB;
    private WSLabel ucetObdobiLB;
    private javax.swing.JPanel zakInfoPravyPN;
    private javax.swing.JPanel zaklInfoLevyPN;
    private WSCheckBox zobrazNulyCH;
    // End of variables declaration//GEN-END:variables
}
