/*
 * Implements a modal dialog for adding a new central server entry or editing an existing one.
 * Without a selected server it fills in defaults and accept() goes through addCentralServer; after
 * setSelectedServer it shows that server's name, host and port and accept() goes through
 * saveCentralServer. Both paths first run checkFormValues, then build the connection string in
 * getJDBConnectionString and pass the result to CentralServerHelper. Editing works on a copy of
 * the passed server, while the original instance is kept so it can be removed before the copy is
 * added.
 */
package cz.talretro.uiswing.form.cs;

import cz.talretro.client.TalreTroClient;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.cs.impl.CentralServerHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.util.ConnectionUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.cs.CentralServer;

import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dialog pro přidání nebo úpravu datového zdroje (centrálního serveru).
 *
 */
public class CsCentralServerNovyDialog extends WSFormPane {

    /**
     * Logger for this dialog.
     */
    private static final Logger LOG = LoggerFactory.getLogger(CsCentralServerNovyDialog.class);
    /**
     * Copy of the server being edited. It stays null while the dialog is adding a new server, and
     * that null drives the branches in refreshForm and accept.
     */
    private CentralServer selectedServer;
    /**
     * The exact instance passed to setSelectedServer; saveCentralServer removes it from
     * CentralServerHelper before adding the edited copy.
     */
    private CentralServer oldServer;
    /**
     * Assigned only after addCentralServer has registered a new server successfully; it remains
     * null in edit mode or when adding fails.
     */
    private CentralServer createdServer;
    /**
     * Captured in createAcceptAction so that refreshForm can rename the accept button for add or
     * edit mode.
     */
    private Action acceptAction;
    private JPanel addServerPN;
    private WSLabel centralServerConLB;
    protected WSTextField centralServerConTF;
    protected WSLabel centralServerNameLB;
    protected WSLabel centralServerNameLB1;
    protected WSTextField centralServerNameTF;
    private WSIntegerField centralServerPortIF;
    private WSLabel centralServerPortLB;
    private javax.swing.JPanel jPanel1;

    /**
     * Creates a new CsCentralServerNovyDialog.
     * @param formInfo informace o formuláři
     * @param gui hlavní panel aplikace
     * @param ownerForm vlastnický formulář
     * @throws WSBusinessException
     */
    public CsCentralServerNovyDialog(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) throws WSBusinessException {
        // The window title from formInfo is only a start; refreshForm replaces it with the
        // localized add or edit title.
        super(gui, ownerForm, formInfo.getTitle());

        // All component setup happens in init, so the fields are ready as soon as the constructor
        // returns.
        init();
    }

    /**
     * Funkce inicializující komponenty elementu.
     */
    private void init() {
        // Makes the form a fixed-size modal dialog, so the caller blocks until accept or cancel.
        setWindowType(DIALOG_WINDOW);
        setModal(true);
        setResizable(false);

        // nastavení minimální velikosti
        Dimension prefSize = getPreferredSize();
        // The minimum width becomes the preferred width measured at this point, before
        // initComponents adds the fields, while the minimum height stays as it is.
        Dimension minSize = getMinimumSize();
        setMinimumSize(new Dimension(prefSize.width, minSize.height));

        // The generated components must exist before the manage panel is added and before
        // postInitComponents writes their texts.
        initComponents();

        // vytvoření a přidání speciálních panelů
        add(createManagePanel());

        // Runs last, because it relabels components and calls refreshForm, which needs
        // acceptAction to have been set through createAcceptAction.
        postInitComponents();
    }

    /**
     * Finální inicializace komponent formuáře.
     */
    protected void postInitComponents() {
        // nastavení lokalizovaných textů
        centralServerNameLB.setText(getLabelText("csCentralServerNovyNazev") + ":");
        // These localized labels replace the fixed texts assigned in initComponents.
        centralServerConLB.setText(getLabelText("csCentralServerNovyAdresa") + ":");
        centralServerPortLB.setText(getLabelText("csCentralServerNovyPort") + ":");

        // No server is selected yet at construction, so this first refresh always puts the form in
        // add mode with default values.
        refreshForm();
    }

    /**
     * Uloží data datového zdroje a provede v něm potřebné operace.
     * @return TRUE pokud byl datový zdroj uložen.
     */
    private boolean saveCentralServer() {

        // Validation reports its own error message, so this method just returns false and the
        // dialog stays open.
        if(!checkFormValues()){
            return false;
        }

        String serverName = centralServerNameTF.getText().trim();
        // The stored connection is rebuilt from the address and port fields, not taken from the
        // text exactly as typed.
        String con = getJDBConnectionString();

        // Only the copy is changed; oldServer keeps its earlier name and connection until it is
        // removed below.
        selectedServer.setName(serverName);
        selectedServer.setConn(con);

        CentralServerHelper cenServerBL = CentralServerHelper.getInstance();
        try {
            // The old entry is removed before the edited copy is added, so the edit replaces the
            // entry instead of adding a second one. A business failure in either call is rethrown
            // unchecked, which skips super.accept.
            cenServerBL.removeCentralServer(oldServer);
            cenServerBL.addCentralServer(selectedServer);
            return true;
        } catch (WSBusinessException exc) {
            throw new WSBusinessRTException(exc);
        }
    }

    /**
     * Nastaví controls formuláru na vlastnosti zvoleného (popř. nového) datového zdroje.
     */
    private void refreshForm() {
        // A null selectedServer means add mode, which sets the add-mode title, border text, button
        // label and default field values.
        if (selectedServer == null){
            setTitle(getLabelText("csCentralServerNovyPridatTitle"));
            localizeTitledBorder(addServerPN, "csCentralServerNovyNovy");
            acceptAction.putValue(Action.NAME, getButtonText("csCentralServerDialogNovyPridat"));

            //výchozí hodnoty pro nový server
            centralServerNameTF.setText(getLabelText("csCentralServerNovyDefaultName"));
            centralServerConTF.setText("");
            // The new-server form starts with port 5434, the same value checkFormValues falls back
            // to when the port field is empty.
            centralServerPortIF.setInteger(Integer.valueOf("5434"));
        } else {
            setTitle(getLabelText("csCentralServerNovyUpravitTitle"));
            localizeTitledBorder(addServerPN, "csCentralServerNovyUpravit");
            acceptAction.putValue(Action.NAME, getButtonText("csCentralServerDialogNovyUpravit"));

            centralServerNameTF.setText(selectedServer.getName());
            // The address field shows only the stored host. getJDBConnectionString later turns
            // host and port back into a full connection string.
            centralServerConTF.setText(selectedServer.getHost());

            // The stored port is a string, so a value that is not numeric makes parseInt throw
            // NumberFormatException here.
            int port = Integer.parseInt(selectedServer.getPort());
            centralServerPortIF.setInteger(port);
        }
    }

    @Override
    public Action createAcceptAction() {
        // Keeps a reference to the action the superclass creates, so its NAME can be changed later
        // by refreshForm.
        acceptAction = super.createAcceptAction();
        return acceptAction;
    }

    /**
     * Akceptuje provedené akce.
     */
    @Override
    protected void accept() {
        // The dialog closes through super.accept only when adding or saving returns true; on
        // validation failure it stays open.
        if (selectedServer == null){
            if (addCentralServer()){
                super.accept();
            }
        } else {
            if (saveCentralServer()){
                super.accept();
            }
        }
    }

    /**
     * Nastaví aktuální datový zdroj.
     * @param selectedServer nově zvolený datový zdroj.
     */
    public void setSelectedServer(CentralServer selectedServer) {
        // The original instance is stored unchanged for later removal, and the form edits a copy
        // made by the copy constructor, so cancelling leaves the caller's object untouched.
        oldServer = selectedServer;
        this.selectedServer = new CentralServer(selectedServer);

        // Switches the form into edit mode and loads the fields from the copy.
        refreshForm();
    }

    /**
     * Vrací vybraný datový zdroj.
     * @return vybraný datový zdroj.
     */
    public CentralServer getSelectedServer() {
        // In edit mode this returns the edited copy, not the instance that was passed in.
        return selectedServer;
    }

    /**
     * Vrací vytvořený server.
     * @return vytvořený server.
     */
    public CentralServer getCreatedServer() {
        // Holds the newly added server after a successful add; otherwise null.
        return createdServer;
    }

    /**
     * Metoda kontroluje zadaná data z formuláře.
     * @return TRUE pokud kontrola dat prošla bez chyby.
     */
    private boolean checkFormValues() {
        // Checks run in order: name and address must not be blank, then the address must pass
        // ConnectionUtil.isUrlCorrect, then a host must be extractable from it. Only the first
        // failure is shown.
        String serverName = centralServerNameTF.getText().trim();
        String serverUrl = centralServerConTF.getText().trim();
        if (WSValidationUtil.isEmpty(serverName) || WSValidationUtil.isEmpty(serverUrl)) {
            String errMsg = getMessage("csCentralServerNovyNevyplneno", "Chybí jméno datového zdroje nebo jeho adresa.");
            WSHlaseni.showError(errMsg);
            return false;
        } else if (!ConnectionUtil.isUrlCorrect(serverUrl)) {
            WSHlaseni.showError(getMessage("csCentralServerNeniChybnaURL", "Adresa datového zdroje má chybný formát."));
            return false;
        } else {
            // A URL can pass the format check and still yield a null host, which is reported with
            // the same bad-format message.
            String host = ConnectionUtil.getHostFromConnectionUrl(serverUrl);
            String port;
            if (centralServerPortIF.getInteger() != null) {
                port = centralServerPortIF.getInteger().toString();
            } else {
                // An empty port field is filled with 5434 so that the value used for saving is
                // also shown on screen.
                port = "5434";
                centralServerPortIF.setInteger(Integer.parseInt(port));
            }
            if ((host == null) || (port == null)) {
                WSHlaseni.showError(getMessage("csCentralServerNeniChybnaURL", "Adresa datového zdroje má chybný formát."));
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Vrací JDBC connection string pro host a port zadaný ve formuláři.
     * @return JDBC connection string
     */
    private String getJDBConnectionString() {
        // The host is taken from the address field's URL and joined with the port. For example,
        // host srv1 and port 5434 give srv1:5434, which is then turned into a connection URL for
        // the database named centralServer.
        String serverUrl = centralServerConTF.getText().trim();
        String port;
        if (centralServerPortIF.getInteger() != null) {
            port = centralServerPortIF.getInteger().toString();
        } else {
            // If the port field is empty, the client's configured port is used.
            port = TalreTroClient.getPort();
        }

        String serverCon = ConnectionUtil.getHostFromConnectionUrl(serverUrl);
        serverCon = serverCon + ":" + port;
        serverCon = ConnectionUtil.getConnectionUrlFromHostAndDatabase(serverCon, "centralServer");
        return serverCon;
    }

    /**
     * Přidá nový server.
     */
    private boolean addCentralServer() {

        // Follows the same validation and connection-string steps as saveCentralServer, but builds
        // a fresh CentralServer and removes nothing.
        if(!checkFormValues()){
            return false;
        }
        String serverName = centralServerNameTF.getText().trim();

        String con = getJDBConnectionString();

        CentralServer centServer = new CentralServer();
        centServer.setName(serverName);
        centServer.setConn(con);

        CentralServerHelper cenServerBL = CentralServerHelper.getInstance();
        try {
            cenServerBL.addCentralServer(centServer);
            // Assigned only after addCentralServer returns without an exception, so
            // getCreatedServer never returns a server that failed to register.
            createdServer = centServer;
        } catch (WSBusinessException exc) {
            // A business failure is rethrown unchecked, so accept() does not close the dialog
            // through super.accept.
            throw new WSBusinessRTException(exc);
        }

        return true;
    }


    /**
     * This method is called during initialization to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // jPanel1 wraps addServerPN with container gaps and is the only component this method adds
        // to the form; the manage panel is added afterwards by init.
        jPanel1 = new javax.swing.JPanel();
        addServerPN = new javax.swing.JPanel();
        centralServerNameLB1 = new cz.talretro.uiswing.component.WSLabel();
        centralServerNameLB = new cz.talretro.uiswing.component.WSLabel();
        centralServerConLB = new cz.talretro.uiswing.component.WSLabel();
        centralServerNameTF = new cz.talretro.uiswing.component.WSTextField();
        centralServerConTF = new cz.talretro.uiswing.component.WSTextField();
        centralServerPortLB = new cz.talretro.uiswing.component.WSLabel();
        centralServerPortIF = new cz.talretro.uiswing.component.WSIntegerField();

        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));

        // This placeholder border title and the label texts below are replaced at runtime by
        // postInitComponents and refreshForm.
        addServerPN.setBorder(javax.swing.BorderFactory.createTitledBorder("Přidat nový datový zdroj"));

        centralServerNameLB1.setText("Název serveru:");

        centralServerNameLB.setText("Pojmenování serveru:");

        centralServerConLB.setText("Adresa serveru:");

        centralServerNameTF.setText("TalreTro");

        centralServerPortLB.setText("Port serveru:");

        // The placeholder text is overwritten when refreshForm sets the integer value.
        centralServerPortIF.setText("wSIntegerField1");

        // Labels go in one column and fields in a second column. Each label sits on a shared
        // baseline row with its field, in the order name, address, port.
        javax.swing.GroupLayout addServerPNLayout = new javax.swing.GroupLayout(addServerPN);
        addServerPN.setLayout(addServerPNLayout);
        addServerPNLayout.setHorizontalGroup(
            addServerPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(addServerPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(addServerPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(centralServerPortLB, javax.swing.GroupLayout.Alignment.LEADING, 0, 0, Short.MAX_VALUE)
                    .addComponent(centralServerConLB, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)
                    .addComponent(centralServerNameLB, javax.swing.GroupLayout.Alignment.LEADING, 0, 0, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(addServerPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(centralServerConTF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(centralServerNameTF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(centralServerPortIF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(18, Short.MAX_VALUE))
        );
        addServerPNLayout.setVerticalGroup(
            addServerPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(addServerPNLayout.createSequentialGroup()
                .addGroup(addServerPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(centralServerNameTF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(centralServerNameLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(addServerPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(centralServerConLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(centralServerConTF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(addServerPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(centralServerPortLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(centralServerPortIF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Places the server panel at its preferred size with a margin, so the dialog size follows
        // that panel.
        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(addServerPN, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(23, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(addServerPN, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The BoxLayout along the Y axis set above stacks this panel above whatever init adds
        // next.
        add(jPanel1);
    }// </editor-fold>//GEN-END:initComponents
}
