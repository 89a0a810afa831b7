/*
 * Builds a desktop-style launcher form from a WSFormInfo tree. A header shows the title and icon,
 * then a centre panel holds a flow of large task buttons for relevant child forms and, under a
 * separator, a flow of small buttons for the other permitted children. Children without read
 * privilege are left out, and children with their own desktop children become popup tasks whose
 * menus are built recursively. Because FlowLayout reports a single-row preferred size, each button
 * panel's preferred height is recomputed on every resize so the buttons wrap inside the scroll
 * pane. reactivate clears and rebuilds the content for another form info, reusing the two button
 * panels.
 */
package cz.talretro.uiswing.form;

import cz.talretro.WSProject;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSLangSetting;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSDesktopPopupTask;
import cz.talretro.uiswing.WSDesktopTask;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.WSMenuActionFactory;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.VerticalLayout;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSDesktopForm extends WSFormPane
{
    private static final Logger LOG =
            LoggerFactory.getLogger(WSFormB.class);
    /**
     * Empty-border insets of centerPN in pixels; its children are stacked by VerticalLayout with
     * CENTER_PN_VERTICAL_GAP between them.
     */
    private static final int CENTER_PN_TOP_BORDER = 15;
    private static final int CENTER_PN_LEFT_BORDER = 10;
    private static final int CENTER_PN_BOTTOM_BORDER = 15;
    private static final int CENTER_PN_RIGHT_BORDER = 10;
    private static final int CENTER_PN_VERTICAL_GAP = 15;
    /**
     * calculateHeight reads only these MIDDLE_PN gaps, so they size the small panel as well; they
     * match the SMALL_PN values below.
     */
    private static final int MIDDLE_PN_HORIZONTAL_GAP = 10;
    private static final int MIDDLE_PN_VERTICAL_GAP = 15;
    private static final int SMALL_PN_HORIZONTAL_GAP = 10;
    private static final int SMALL_PN_VERTICAL_GAP = 15;
    private JScrollPane scrollPN;
    private JXPanel bodyPN;
    private JXPanel centerPN;
    private JXPanel smallPN;
    /**
     * True while smallPN is a child of the current centerPN; reactivate resets it because
     * initFormMenu creates a new centerPN.
     */
    private boolean smallInserted = false;
    private JXPanel middlePN;

    /**
     * Constructor.
     *
     * @param formInfo
     */
    public WSDesktopForm(WSFormInfo formInfo, WSGUIPanel gui,
                WSFormPane ownerForm) throws WSBusinessException
    {
        super(gui, ownerForm, formInfo.getTitle());
        init(formInfo);
    }

    private void init(WSFormInfo formInfo) throws WSBusinessException
    {
        setFormInfo(formInfo);
        initComponents();

        // Fixes the form's preferred size at 478 by 500 pixels after the components are built.
        Dimension dim = new Dimension(478, 500);
        setPreferredSize(dim);

        setResizable(true);
    }

    private void initComponents() throws WSBusinessException
    {
        setLayout(new BorderLayout());

        Color bgColor = UIManager.getColor("DesktopPane.background");
        if (bgColor != null)
        {
            setBackground(bgColor);
        }

        bodyPN = new JXPanel();
        // bodyPN follows the viewport width but not its height, so its content wraps horizontally
        // and scrolls vertically; the horizontal scroll bar is disabled to match.
        bodyPN.setScrollableTracksViewportWidth(true);
        bodyPN.setScrollableTracksViewportHeight(false);
        bodyPN.setBorder(BorderFactory.createEmptyBorder());
        bodyPN.setOpaque(false);
        bodyPN.setLayout(new BorderLayout());

        // scroll pane
        scrollPN = new JScrollPane();
        scrollPN.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPN.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPN.setOpaque(false);
        scrollPN.getViewport().setOpaque(false);
        scrollPN.setViewportView(bodyPN);
        add(scrollPN, BorderLayout.CENTER);
        setBorder(BorderFactory.createEmptyBorder(0, 0, 0, -1));

        // initFormMenu must run before the resize listener is added, because
        // revalidateButtonsPanel dereferences centerPN, which is created there.
        initFormMenu(getFormInfo());

        addComponentListener(new ComponentAdapter()
        {
            public void componentResized(ComponentEvent evt)
            {
                // On resize the button widths are kept as they are and only the panel heights are
                // recomputed for the new width.
                revalidateButtonsPanels(false);
            }
        });
    }

    public void reactivate(WSFormInfo info)
    {
        // Removes the old header and centre panel. The middle and small panels are emptied but
        // kept, and their inserted flags are cleared so getMiddlePanel and createSmallPanel add
        // them to the new centerPN built by initFormMenu.
        bodyPN.removeAll();

        middleInserted = false;
        if (middlePN != null)
        {
            middlePN.removeAll();
        }
        
        smallInserted = false;
        if (smallPN != null)
        {
            smallPN.removeAll();
        }
        
        initFormMenu(info);
        
        revalidate();
        repaint();
        
        // Runs with resizeComp true so the new buttons are laid out and given one common width
        // before the heights are computed.
        revalidateButtonsPanels(true);
    }

    /**
     * Vypocte vysku panelu potrebnou pro rozmisteni komponent do radku
     *
     * @param widthPN sirka container Panelu
     * @param widthComp sirka komponent
     * @param heightComp vyska komponent
     * @param compCount pocet komponent
     * @return vraci vysku panelu
     */
    private int calculateHeight(int widthPN, int widthComp, int heightComp,
            int compCount)
    {
        // vypocte pocet tlacitek v radku
        int rowCount = widthPN / (widthComp + MIDDLE_PN_HORIZONTAL_GAP);
        // A panel narrower than one button still gets one button per row, so the division and
        // remainder below never divide by zero; with compCount 0 the height comes out 0.
        if (rowCount == 0)
        {
            rowCount = 1;
        }

        // vypocte pocet potrebnych radku
        int rows = compCount / rowCount;

        // pokud je zbytek pocitej dalsi radky
        if (compCount % rowCount > 0)
        {
            rows += 1;
        }

        // vypocte potrebnou vysku
        int heightPN = heightComp * rows + MIDDLE_PN_VERTICAL_GAP * rows;

        // Example: widthPN 400 and widthComp 90 give 400 / 100 = 4 buttons per row. Ten components
        // give 2 full rows plus a remainder, so 3 rows. With heightComp 60 the height is 3 * 60 +
        // 3 * 15 = 225.
        return heightPN;
    }

    /*
     * Prekresli panely tak aby vse sedelo
     */
    private void revalidateButtonsPanels(boolean resizeComp)
    {
        // Both panels get the same treatment; a panel that was never created is null and is
        // skipped.
        revalidateButtonsPanel(smallPN, resizeComp);
        revalidateButtonsPanel(middlePN, resizeComp);
    }

    /*
     * Prekresli panely tak aby vse sedelo
     */
    private void revalidateButtonsPanel(JPanel smallPN, boolean resizeComp)
    {
        if (smallPN != null)
        {
            // The panel is laid out first so each component has a real width. Every component then
            // gets the widest width as its preferred width, keeping its current height, and the
            // panel is laid out again.
            if (resizeComp)
            {
                smallPN.invalidate();
                smallPN.validate();
                // nastavi jednu spolecnou sirku vsem komponentam
                int maxWidth = 0;
                for (int i = 0; i < smallPN.getComponentCount(); i++)
                {
                    maxWidth = Math.max(maxWidth, smallPN.getComponent(i).getWidth());
                }
                for (int i = 0; i < smallPN.getComponentCount(); i++)
                {
                    Component comp = smallPN.getComponent(i);
                    comp.setPreferredSize(new Dimension(maxWidth, comp.getHeight()));
                }
                smallPN.invalidate();
                smallPN.validate();
            }

             // zjisti pocet komponent
            int componentCount = smallPN.getComponentCount();

            // vypocte vysky
            int borders = getInsets().left + getInsets().right;
            // Sums the left and right insets of every container between the form edge and the
            // button panel, plus a viewport border if one is set, to get the width the flow layout
            // really has.
            borders += (scrollPN.getInsets().left + scrollPN.getInsets().right);
            borders += (bodyPN.getInsets().left + bodyPN.getInsets().right);
            borders += (centerPN.getInsets().left + centerPN.getInsets().right);
            borders += (smallPN.getInsets().left + smallPN.getInsets().right);
            if (scrollPN.getViewportBorder() != null)
            {
                Insets scrollInsets =
                        scrollPN.getViewportBorder().getBorderInsets(scrollPN);
                borders += (scrollInsets.left + scrollInsets.right);
            }
            int smallPNwidth = getWidth() - borders;

            // availableHeight is the form height minus the current height of bodyPN.
            int availableHeight = getHeight() - bodyPN.getHeight();

            // The first component's preferred size stands for all of them, which relies on the
            // widths having been equalised; with no components both values are 0.
            int componentWidth = (componentCount == 0)
                    ? 0 : smallPN.getComponent(0).getPreferredSize().width;
            int componentHeight = (componentCount == 0)
                    ? 0 : smallPN.getComponent(0).getPreferredSize().height;

            // vypocet vysky
            int smallPNheight =
                    calculateHeight(smallPNwidth, componentWidth, componentHeight,
                    componentCount);

            // pokud se nevejdou do panelu nemohou zustat, dopocitej s nimi v
            // uvahu
            if (smallPNheight > availableHeight)
            {
                // When the buttons do not fit, the vertical scroll bar appears and takes width.
                // The width is therefore reduced by the bar's preferred width and the rows are
                // recomputed, which can add a row.
                smallPNwidth -= scrollPN.getVerticalScrollBar().getPreferredSize().width;

                smallPNheight =
                        calculateHeight(smallPNwidth, componentWidth, componentHeight,
                        componentCount);
            }

            // preferovana velikost
            smallPN.setPreferredSize(new Dimension(smallPN.getWidth(),
                    smallPNheight));
        }
    }

    /**
     * Adds a new header and a new centerPN to bodyPN on each call, so a caller must clear bodyPN
     * first, as reactivate does.
     */
    public void initFormMenu(WSFormInfo info)
    {
        // titulek nadpisu
        JPanel titlePN = new JPanel();
        Color bgColor = UIManager.getColor("DesktopPane.headerBackground");
        if (bgColor != null)
        {
            titlePN.setBackground(bgColor);
        }
        titlePN.setLayout(new BorderLayout());
        titlePN.setBorder(new EmptyBorder(12, 25, 12, 2));

        String itmeTitle = WSFormatUtil.formatToHtmlText(info.getTitle(), 200);
        JLabel titleLabel = new JLabel(itmeTitle);

        // The header icon is the "middle" variant of the language setting looked up by the form
        // code; without a setting the label shows text only.
        WSLangSetting ls = WSConfig.getLangSetting(WSBundleConstants.GID_FORMS_INFO, info.getCode());
        // nastavi ikonu k textu
        if (ls != null)
        {
            titleLabel.setIcon(ls.getVariantIcon("middle"));
            titleLabel.setIconTextGap(20);
        }

        Color fgColor = UIManager.getColor("DesktopPane.headerForeground");
        if (fgColor != null)
        {
            titleLabel.setForeground(fgColor);
        }
        titlePN.add(titleLabel, BorderLayout.WEST);
        bodyPN.add(titlePN, BorderLayout.NORTH);

        centerPN = new JXPanel();
        centerPN.setOpaque(false);
        centerPN.setBorder(BorderFactory.createEmptyBorder(CENTER_PN_TOP_BORDER,
                CENTER_PN_LEFT_BORDER, CENTER_PN_BOTTOM_BORDER,
                CENTER_PN_RIGHT_BORDER));
        centerPN.setLayout(new VerticalLayout(CENTER_PN_VERTICAL_GAP));
        bodyPN.add(centerPN, BorderLayout.CENTER);

        // With no desktop children, only the header and an empty centerPN are shown.
        if (info.getDesktopChilds() != null)
        {
            int maxWidth = 0;
            for (WSFormInfo i : info.getDesktopChilds())
            {
                // The first pass takes permitted, relevant children and makes large buttons in the
                // middle panel. A null from createDesktopItem means a popup item with no permitted
                // child, and it is skipped.
                if (!hasPermission(i) || !i.isRelevant())
                {
                    continue;
                }
                Component comp = createDesktopItem(i, false);
                if (comp == null)
                {
                    continue;
                }

                maxWidth = Math.max(maxWidth,
                        (int) comp.getPreferredSize().getWidth());
                getMiddlePanel(centerPN).add(comp);
            }
            // nastavi jednu spolecnou sirku vsem komponentam
            for (Component comp : getMiddlePanel(centerPN).getComponents())
            {
                Dimension dim = comp.getPreferredSize();
                dim.setSize(maxWidth, dim.getHeight());
                comp.setPreferredSize(dim);
            }

            // The second pass takes permitted children that are not relevant and puts small
            // buttons into the separated small panel, tracking their widest width in maxWidth1.
            int maxWidth1 = 0;
            for (WSFormInfo i : info.getDesktopChilds())
            {
                if (!hasPermission(i) || i.isRelevant())
                {
                    continue;
                }

                Component comp = createDesktopItem(i, true);
                if (comp == null)
                {
                    continue;
                }

                maxWidth1 = Math.max(maxWidth1,
                        (int) comp.getPreferredSize().getWidth());
                createSmallPanel(centerPN).add(comp);
            }
            // nastavi jednu spolecnou sirku vsem komponentam
            for (Component comp : createSmallPanel(centerPN).getComponents())
            {
                // Equalises the small buttons to the widest of them, keeping each height. The
                // createSmallPanel call in this loop inserts the panel and its separator even when
                // no child qualified.
                Dimension dim = comp.getPreferredSize();
                dim.setSize(maxWidth1, dim.getHeight());
                comp.setPreferredSize(dim);
            }
        }
    }
    
    private boolean hasPermission(WSFormInfo formInfo)
    {
        // Without a project every form counts as not permitted; otherwise read privilege is
        // checked by the form id.
        WSProject project = getGui().getProject();
        if (project == null)
        {
            return false;
        }
        return project.hasReadPrivilege(formInfo.getId());
    }
    
    private boolean middleInserted = false;
    
    /**
     * Creates the middle panel once and reuses it across reactivate calls. It is added to centerPN
     * only while middleInserted is false, so repeated calls during one build insert it once.
     */
    private JXPanel getMiddlePanel(JXPanel centerPN)
    {
        if (middlePN == null)
        {
            middlePN = new JXPanel();
            middlePN.setLayout(
                    new FlowLayout(FlowLayout.LEFT, MIDDLE_PN_HORIZONTAL_GAP,
                                   MIDDLE_PN_VERTICAL_GAP));
            middlePN.setOpaque(false);
        }

        if (!middleInserted)
        {
            centerPN.add(middlePN);
            middleInserted = true;
        }
        
        return middlePN;
    }

    private JXPanel createSmallPanel(JXPanel centerPN)
    {
        if (smallPN == null)
        {
            smallPN = new JXPanel();
            smallPN.setLayout(new FlowLayout(FlowLayout.LEFT,
                    SMALL_PN_HORIZONTAL_GAP, SMALL_PN_VERTICAL_GAP));
            // The LineBorder supplies one-pixel insets only. paintBorder is overridden to draw a
            // two-pixel line along the top edge in the separator colour, or in the graphics'
            // current colour if the look and feel defines none.
            smallPN.setBorder(new LineBorder(null) {
                public void paintBorder(Component c, Graphics g, int x, int y,
                                                 int width, int height)
                {
                    Color color = UIManager.getColor("DesktopPane.separator");
                    if (color != null)
                    {
                        g.setColor(color);
                    }
                    g.drawLine(x, y, x + width, y);
                    g.drawLine(x, y + 1, x + width, y + 1);
                }
            });
            smallPN.setOpaque(false);
        }

        if (!smallInserted)
        {
            centerPN.add(smallPN);
            smallInserted = true;
        }
        
        return smallPN;
    }

    private Component createDesktopItem(WSFormInfo info, boolean isSmall)
    {
        String description = null;

        Icon icon = null;
        // The icon comes from the language setting looked up by getCodeForVisual: the plain icon
        // for small buttons and the "large" variant otherwise, with an empty image resource as the
        // fallback.
        WSLangSetting ls = WSConfig.getLangSetting(WSBundleConstants.GID_FORMS_INFO,
                info.getCodeForVisual());
        // nastavi ikonu k textu
        if (ls != null)
        {
            if (isSmall)
            {
                icon = ls.getIcon();
            }
            else
            {
                icon = ls.getVariantIcon("large");
            }
        }
        if (icon == null)
        {
            icon = WSUIUtil.createImageIcon("/win/empty.png");
        }

        Action action;
        // Forms marked OPEN_FORM_AND_NEW_VO get an open-form action and all others the default
        // menu action; createAction makes the same choice for menu items.
        if (info.getDefinedMenuActionType() == WSFormInfo.OPEN_FORM_AND_NEW_VO)
        {
            action = WSMenuActionFactory.createOpenFormAction(info);
        }
        else
        {
            action = WSMenuActionFactory.createDefaultMenuAction(info);
        }

        if (!isSmall)
        {
            // Only small buttons keep the action's short description; large ones have it cleared.
            action.putValue(Action.SHORT_DESCRIPTION, null);
        }
        action.putValue(Action.SMALL_ICON, icon);

        // An item with desktop children becomes a popup task listing them; description is passed
        // as null in every case.
        if (info.getDesktopChilds() != null && !info.getDesktopChilds().isEmpty())
        {
            List<JMenuItem> desktopChildMenuItems =
                    getDesktopChildMenuItems(info);
            if (desktopChildMenuItems.isEmpty())
            {
                // Pokud ani jeden z childu neni dostupny, pak se
                // nebude ani ikona zobrazovat.
                return null;
            }
            return new WSDesktopPopupTask(action, desktopChildMenuItems,
                    icon, description, isSmall, this);
        }

        return new WSDesktopTask(action, icon, description, isSmall);
    }

    /**
     * Prochazi synovske menu polozky
     */
    private List<JMenuItem> getDesktopChildMenuItems(WSFormInfo info)
    {
        // Returns an empty list, never null, so createDesktopItem can test isEmpty directly.
        List<JMenuItem> menuItems = new ArrayList<JMenuItem>();

        if (info.getDesktopChilds() == null)
        {
            return menuItems;
        }

        for (WSFormInfo fi : info.getDesktopChilds())
        {
            if (!hasPermission(fi))
            {
                continue;
            }
            // A child with its own children becomes a submenu. For each permitted grandchild, its
            // recursively built items come first, followed by an item for the grandchild itself,
            // and the submenu takes the child's own action.
            if (!fi.getDesktopChilds().isEmpty())
            {
                JMenu subMenu = new JMenu();
                for (WSFormInfo subFi : fi.getDesktopChilds())
                {
                    if (!hasPermission(subFi))
                    {
                        continue;
                    }

                    List<JMenuItem> subMenuItems =
                            getDesktopChildMenuItems(subFi);
                    for (JMenuItem subMenuItem : subMenuItems)
                    {
                        subMenu.add(subMenuItem);
                    }
                    JMenuItem subsubMenuItems = new JMenuItem();
                    subsubMenuItems.setAction(createAction(subFi));
                    subMenu.add(subsubMenuItems);
                }
                subMenu.setAction(createAction(fi));
                menuItems.add(subMenu);
            }
            else
            {
                // A child without children becomes a single menu item bound to its action.
                JMenuItem menuItem = new JMenuItem(createAction(fi));
                menuItems.add(menuItem);
            }
        }

        return menuItems;
    }

    /**
     * Vytvari Action
     */
    private Action createAction(WSFormInfo fi)
    {
        return fi.getDefinedMenuActionType() == WSFormInfo.OPEN_FORM_AND_NEW_VO
                ? WSMenuActionFactory.createOpenFormAction(fi)
                : WSMenuActionFactory.createDefaultMenuAction(fi);
    }
}
