/*
 * Shows a form whose whole body is a lightweight browser panel. The constructor stores the form
 * info, builds a transparent body panel in the centre and places the browser panel in it.
 * load(url) passes the address to that panel, and dispose releases the panel before the parent
 * form.
 */
package cz.talretro.uiswing.form;

import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.browser.WSBrowserPanelLite;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.UIManager;

import org.jdesktop.swingx.JXPanel;

public class WSDashboardForm extends WSFormPane
{
    private JXPanel bodyPN;
    private WSBrowserPanelLite panel;

    /**
     * Constructor.
     *
     * @param formInfo
     */
    public WSDashboardForm(WSFormInfo formInfo, WSGUIPanel gui,
                           WSFormPane ownerForm) throws WSBusinessException
    {
        super(gui, ownerForm, formInfo.getTitle());
        init(formInfo);
    }

    private void init(WSFormInfo formInfo) throws WSBusinessException
    {
        setFormInfo(formInfo);
        initComponents();

        setResizable(true);
    }

    private void initComponents() throws WSBusinessException
    {
        setLayout(new BorderLayout());

        // The look-and-feel desktop background colour is applied only if it is defined; otherwise
        // the default background stays.
        Color bgColor = UIManager.getColor("DesktopPane.background");
        if (bgColor != null)
        {
            setBackground(bgColor);
        }
        bodyPN = new JXPanel();
        bodyPN.setScrollableTracksViewportWidth(true);
        bodyPN.setScrollableTracksViewportHeight(false);
        bodyPN.setBorder(BorderFactory.createEmptyBorder());
        bodyPN.setOpaque(false);
        bodyPN.setLayout(new BorderLayout());

        add(bodyPN, BorderLayout.CENTER);
        setBorder(BorderFactory.createEmptyBorder(0, 0, 0, -1));

        initContent();
    }

    private void initContent()
    {
        // The panel is created with the shared WSFormFactory.gui field, not the gui passed to the
        // constructor.
        panel = new WSBrowserPanelLite(WSFormFactory.gui, this);
        panel.setShowLoadingProgress(true);
        bodyPN.add(panel, BorderLayout.CENTER);
    }
    
    /**
     * Relies on initContent having run, since panel is assigned only there; the constructor
     * guarantees that order.
     */
    public void load(String url)
    {
        panel.load(url);
    }
    
    @Override
    public void dispose()
    {
        panel.dispose();
        super.dispose();
    }
}
