/*
 * A toolbar that hides trailing children when they no longer fit into its parent's width and
 * offers them in a popup menu instead. Each resize runs placeComponents, which repeatedly moves
 * the child just before the collapse button into CollCompHolder, taking nested JToolBars apart one
 * button at a time. It also puts held components back while they fit again. The holder keeps
 * removed items ordered so they return in reverse, and createPopupMenu turns its contents into
 * menu items. Nothing is collapsed until addCollapsedBN has placed the arrow button, and a
 * Box.Filler child marks where the collapsible part ends.
 */
package cz.talretro.uiswing.component;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSUIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

/**
 * Panel, ktery roluje ribbonem.
 */
@SuppressWarnings({"serial", "MagicNumber"})
public class WSCollapsibleToolBar extends WSToolBar {
   // Components taken out of the bar, grouped by the container they came from; shared by
   // placeComponents, createPopupMenu and the arrow button's visibility.
   private CollCompHolder collCompHolder = new CollCompHolder();
   // Arrow button that opens the popup; it stays null until addCollapsedBN is called, and while it
   // is null placeComponents does nothing.
   private JButton collapsedBN;

   /**
    * Inicializace panelu.
    */
   protected void init() {
      super.init();
      // Every size change re-balances the visible and held components.
      addComponentListener(new ComponentAdapter() {
         @Override
         public void componentResized(ComponentEvent e) {
            placeComponents();
         }
      });
   }


   /**
    * Prida tlacitko pro zobrazovani popupMenu a zaroven priradi akci pri kliknuti na bn.
    *
    * @return bn tlacitko, ktery je pridan
    */
   public JButton addCollapsedBN() {
      // Repeated calls return the existing button instead of adding a second one.
      if (collapsedBN != null) return collapsedBN;
      Action action = new AbstractAction() {
         @Override
         public void actionPerformed(ActionEvent e) {
            if (e.getSource() instanceof Component) {
               // A fresh menu is built on each click, so it shows what is hidden at that moment.
               WSPopupMenu popupMenu = createPopupMenu();
               if (popupMenu == null) {
                  return;
               }
               Component comp = (Component)e.getSource();
               // Opens the menu just below the clicked button's lower edge.
               popupMenu.show(comp, 0, comp.getHeight());
            }
         }
      };

      collapsedBN = new WSButton(action) {
         @Override
         public void paint(Graphics g) {
            super.paint(g);
            Graphics2D g2d = (Graphics2D)g;
            // Draws a downward triangle in the lower half; for a 24x24 button, midX=12, quadX=6,
            // midY=12 and quadY=6 give the points (4,15), (12,20) and (21,15).
            int midX = collapsedBN.getWidth() / 2;
            int quadX = collapsedBN.getWidth() / 4;
            int midY = collapsedBN.getHeight() / 2;
            int quadY = collapsedBN.getHeight() / 4;
            int up = -3;
            int w = 2;
            Shape s = new Polygon(new int[]{midX - quadX - w, midX, midX + quadX + w + 1},
                  new int[]{midY + quadY + up, midY + midY + up - 1, midY + quadY + up}, 3);
            g2d.fill(s);
            Toolkit.getDefaultToolkit().sync();
            g.dispose();
         }
      };
      // Darkens the toolbar's own background so the button stands out against it.
      Color color = getBackground();
      collapsedBN.setBackground(WSUISwingUtil.getDarkerColor(color, 2));
      collapsedBN.setOpaque(true);
      collapsedBN.setBorderPainted(false);
      collapsedBN.setRolloverEnabled(true);
      collapsedBN.setFocusPainted(false);
      Dimension dim = (Dimension)WSUISwingUtil.BT_SMALL_DIM.clone();
      // The width is two thirds of the small-button width, and the height stays that of a small
      // button.
      dim.width = 2 * dim.width / 3;
      collapsedBN.setMinimumSize(dim);
      collapsedBN.setPreferredSize(dim);
      collapsedBN.setMaximumSize(dim);
      add(collapsedBN);
      return collapsedBN;
   }

   /**
    * Metoda, ktera urcuje jake komponenty se jaky jsou videt a jake ne.
    */
   private void placeComponents() {
      if (collapsedBN == null) return;
      // pro urcitost (pokud je tento slider mensi, tak se stane toto)
      boolean change = true;
      // Loops until a pass neither collapses nor restores anything, so one resize can move several
      // components.
      while (change) {
         change = false;
         int compWidth = getComponentsWidth();
         // Measures against the parent's width, so the bar needs a parent when a resize arrives.
         int toolBarWidth = getParent().getSize().width;
      /**
      Pokud je pocet komponentu pred sliderem vetsi nez je rozmer jeho rodice, tak postupne odeberu
      posledni komponentu z jednotlivych kontejneru jdoucich za sebou.
       */
         int length = getComponents().length;
         // Removes the child two places before the glue, or the second-to-last child when there is
         // no glue; with the glue at index 0 or 1 nothing is removed. In main the children are A,
         // sep, B, sep, C, sep, arrow, glue, D, so the glue is at 7: index 5 (a separator) goes
         // first, then C at index 4.
         if (compWidth > toolBarWidth && length > 1) {
            int lastCompIndx = -1;
            if (horizontalGlueIndx() == -1) {
               lastCompIndx = length - 2;
            } else if (horizontalGlueIndx() > 1) {
               lastCompIndx = horizontalGlueIndx() - 2;
            }
            if (lastCompIndx != -1) {
               Component lastComp = getComponent(lastCompIndx);
               // A nested JToolBar gives up its last child first, and the emptied toolbar is
               // removed only once no children remain; each step counts as a change.
               if (collCompHolder.isDivideableContainer(lastComp)) {
                  Container container = (Container)lastComp;
                  if (container.getComponents().length > 0) {
                     Component tLastComp = container.getComponent(container.getComponents().length - 1);
                     container.remove(tLastComp);
                     collCompHolder.addComponentWithContainer(tLastComp, container);
                  }
                  if (container.getComponents().length == 0) {
                     remove(container);
                     collCompHolder.addComponent(container);
                  }
                  change = true;
               } else {
                  remove(lastComp);
                  collCompHolder.addComponent(lastComp);
                  change = true;
               }
            }
         }

      /** Pokud je suma sirky prvni ze zabalenych komponent spolu se sirkou komponent pred sliderem
      mensi nez sirka sliderova rodice, tak je treba komponentu rozbalit. */
         Component fDivContComp = collCompHolder.getFirstDividedComponent();
         // The most recently collapsed entry is restored first: its most recently taken child if
         // it has one, otherwise the whole component.
         Component fContainer = collCompHolder.getFirstContainer();
         // With nothing held, the fallback width equals toolBarWidth, which makes the restore test
         // fail.
         int firstWidth = fDivContComp != null ? fDivContComp.getSize().width : (fContainer != null ? fContainer.getSize().width : toolBarWidth);
         if (compWidth + firstWidth < toolBarWidth) {
            // The insert index is one before the glue, which puts the component in front of
            // whatever sits there (the arrow button in main's layout); without glue it is the last
            // child's index.
            int lastCompIndx = horizontalGlueIndx() == -1 ? length - 1 : horizontalGlueIndx() - 1;
            // A partly emptied toolbar is still a child and must not be added twice.
            if (!containsComponent(fContainer)) {
               add(fContainer, lastCompIndx);
            }
            if (collCompHolder.isDivideableContainer(fContainer) && fDivContComp != null) {
               ((Container)fContainer).add(fDivContComp);
            }
            // Drops the restored child, or the key itself when it had no children left.
            collCompHolder.removeFirstComponent();
            change = true;
         }
      }

      /** Pokud je na konci pred sliderem separator, tak je presunut. */
      if (horizontalGlueIndx() > 1 && getComponent(horizontalGlueIndx() - 2) instanceof Separator) {
         // Keeps the visible part from ending in a separator just before the arrow button by
         // moving that separator into the holder as well.
         Component lastComp = getComponent(horizontalGlueIndx() - 2);
         remove(lastComp);
         collCompHolder.addComponent(lastComp);
      }

      /** Pokud jsou deti odebrane, tak je mozno zobrazit sliderove button. */
      collapsedBN.setVisible(!collCompHolder.isCompsEmpty());
   }

   /**
    * Pokud tento panel obsahuje danou komponentu.
    *
    * @param component komponenta
    * @return {@code true} pokud komponenta je prave jedna z jeho deti, {@code false} jinak.
    */
   private boolean containsComponent(Component component) {
      // Checks direct children only; components inside nested toolbars are not searched.
      for (Component comp : getComponents()) {
         if (comp.equals(component)) {
            return true;
         }
      }
      return false;
   }

   /**
    * Metoda, ktera vytvori popup menu z odebranych komponent.
    *
    * @return vytvorene popup menu
    */
   private WSPopupMenu createPopupMenu() {
      WSPopupMenu popup = new WSPopupMenu();
      // Cleared first so that a separator left pending from an earlier menu does not carry into
      // this one.
      needSeparator = false;
      Component[] contArray = collCompHolder.getContainerArray();
      // Keys are walked newest first. Collapsing works from the right, so this lists hidden items
      // in their left-to-right toolbar order, and within a key the list head is the leftmost
      // removed child.
      for (int i = contArray.length - 1; i > -1; i--) {
         Component contComp = contArray[i];
         // Keys added by addComponent have empty lists. Children taken out of JToolBars and
         // components removed directly produce items; a Separator key only marks that a separator
         // is due.
         for (Component comp : !collCompHolder.isDivideableContainer(contComp) && !(contComp instanceof Separator)
               ? Arrays.asList(contComp) : collCompHolder.getContainerComponents(contComp)) {
            // A combo button becomes a submenu that holds its menu actions, with the default
            // action shown in bold.
            if (comp instanceof WSComboButton) {
               WSComboButton cb = (WSComboButton)comp;
               Action bAction = cb.getButtonAction();
               JMenu subMenuItem = new JMenu(bAction);
               for (Action action : cb.getMenuActions()) {
                  JMenuItem menuItem = subMenuItem.add(action);
                  if (action.equals(cb.getDefaultAction())) {
                     Font font = menuItem.getFont().deriveFont(Font.BOLD);
                     menuItem.setFont(font);
                  }
               }
               // Without a default action, the submenu title comes from the button text, then its
               // tooltip, then the shared "ostatniAkce" title; with a default action, that title
               // is used only when the action gave no text.
               if (cb.getDefaultAction() == null) {
                  if (cb.getText() != null) {
                     subMenuItem.setText(cb.getText());
                     subMenuItem.setToolTipText(cb.getToolTipText());
                  } else if (cb.getToolTipText() != null) {
                     subMenuItem.setText(cb.getToolTipText());
                  } else {
                     subMenuItem.setText(WSConfig.getTitle(WSBundleConstants.GID_ACTIONS, "ostatniAkce", true));
                  }
               } else if (subMenuItem.getText() == null) {
                  subMenuItem.setText(WSConfig.getTitle(WSBundleConstants.GID_ACTIONS, "ostatniAkce", true));
               }
               subMenuItem.setIcon(cb.getIcon());
               addSeparatorIfNeeded(popup);
               popup.add(subMenuItem);
            } else if (comp instanceof JToggleButton) {
               JToggleButton tb = (JToggleButton)comp;
               // Toggle buttons become check-box items that show the button's current selection.
               JCheckBoxMenuItem menuItem = new JCheckBoxMenuItem(tb.getAction());
               menuItem.setSelected(tb.isSelected());
               addSeparatorIfNeeded(popup);
               popup.add(menuItem);
            } else if (comp instanceof AbstractButton) {
               AbstractButton ab = (AbstractButton)comp;
               JMenuItem menuItem = new JMenuItem(ab.getAction());
               addSeparatorIfNeeded(popup);
               popup.add(menuItem);
            }
         }
         // A separator is requested only after some item exists and is inserted only before the
         // next item, so the menu never starts or ends with one.
         if (contComp instanceof Separator && popup.getComponents().length > 0) {
            needSeparator = true;
         }
      }

      return popup;
   }

   // Set when a held separator has been passed, and consumed by the next item added.
   private boolean needSeparator = false;

   /**
    * Pokud potrebuji tak pridam separator.
    *
    * @param popup popup menu do ktereho pridam separator
    */
   private void addSeparatorIfNeeded(WSPopupMenu popup) {
      if (needSeparator) {
         popup.addSeparator();
         needSeparator = false;
      }
   }

   /** Vraci pozici horizontalni zarazky na tomto panelu,
    * pokud neexistuje, vraci -1.
    *
    * @return pozice horizontalni zarazky na tomto panelu.
    */
   private int horizontalGlueIndx() {
      for (int i = 0; i < getComponentCount(); i++) {
         // The first Box.Filler child counts as the glue, whatever its orientation.
         if (getComponent(i) instanceof Box.Filler) {
            return i;
         }
      }
      return -1;
   }

   /** Vraci sirku komponent, ktere jsou pred zlomem na tomto panelu.
    *
    * @return sirku komponent, ktere jsou pred zlomem.
    */
   private int getComponentsWidth() {
      int compWidth = 0;
      for (Component comp : getComponents()) {
         // Nested toolbars count only their children's widths, not their own insets; fillers are
         // skipped so the glue's width does not block restoring.
         if (collCompHolder.isDivideableContainer(comp)) {
            for (Component inComp : ((Container)comp).getComponents()) {
               compWidth += inComp.getSize().width;
            }
         } else if (!(comp instanceof Box.Filler)) {
            compWidth += comp.getSize().width;
         }
      }
      return compWidth;
   }

   //  вспомогательный класс для хранения
   private class CollCompHolder {
      /**
       * Insertion-ordered map from a source container, or a directly removed component, to the
       * children taken from it; the newest key is the one restored first.
       */
      private LinkedHashMap<Component, LinkedList<Component>> compMap = new LinkedHashMap<Component, LinkedList<Component>>();

      public void addComponentWithContainer(Component component, Component container) {
         if (!compMap.containsKey(container)) {
            compMap.put(container, new LinkedList<Component>());
         }
         if (component != null) {
            // addFirst makes each list a stack: the latest removed child sits at the head and
            // comes back first.
            compMap.get(container).addFirst(component);
         }
      }

      public void addComponent(Component component) {
         // A null component registers only the given component as a key with an empty list.
         addComponentWithContainer(null, component);
      }

      public void removeFirstComponent() {
         if (compMap.isEmpty()) return;
         Component firstCont = null;
         // The loop ends on the most recently inserted key.
         for (Component obj : compMap.keySet()) {
            firstCont = obj;
         }
         if (compMap.get(firstCont).isEmpty()) {
            compMap.remove(firstCont);
         } else {
            compMap.get(firstCont).removeFirst();
         }
         // When the last held child returns, the key goes too, because its container was put back
         // on the bar in the same pass.
         if (compMap.containsKey(firstCont) && compMap.get(firstCont).isEmpty()) {
            compMap.remove(firstCont);
         }
      }

      public Component getFirstDividedComponent() {
         if (compMap.isEmpty()) return null;
         Component firstCont = null;
         for (Component obj : compMap.keySet()) {
            firstCont = obj;
         }
         // A key with an empty list yields null, so the caller restores the key component itself.
         if (compMap.get(firstCont).isEmpty()) return null;
         return compMap.get(firstCont).getFirst();
      }

      public Component getFirstContainer() {
         if (compMap.isEmpty()) return null;
         Component firstCont = null;
         for (Component obj : compMap.keySet()) {
            firstCont = obj;
         }
         return firstCont;
      }

      public Component[] getContainerArray() {
         // Keys come out in insertion order, oldest first.
         Component[] contArray = new Component[compMap.keySet().size()];
         return compMap.keySet().toArray(contArray);
      }

      public LinkedList<Component> getContainerComponents(Component container) {
         return compMap.get(container);
      }

      public boolean isCompsEmpty() {
         if (compMap.isEmpty()) return true;
         // Held separators alone do not count, so the arrow button stays hidden when only
         // separators are collapsed.
         for (Component comp : compMap.keySet()) {
            if (!(comp instanceof Separator)) return false;
         }
         return true;
      }

      public boolean isDivideableContainer(Component comp) {
         // Only JToolBar children are taken apart item by item; everything else moves as one
         // piece.
         return comp instanceof JToolBar;
      }
   }

   // TESTOVACI INTERFACE

   /**
    * Tovarna na ComboButton pro testovani.
    *
    * @return kombo button
    */
   private static WSComboButton createCB() {
      // Test combo button with a fixed default scan action and a setup action, both printing to
      // standard output.
      Action scanPrilohaAction = new AbstractAction() {
         public void actionPerformed(ActionEvent ae) {
            System.out.println("scan");
         }
      };

      Action setupScannerAction = new AbstractAction() {
         public void actionPerformed(ActionEvent ae) {
            System.out.println("setup");
         }
      };

      WSUIUtil.initActionProps(scanPrilohaAction, WSBundleConstants.GID_ACTIONS, "scanPriloha", true, true, true, false);
      WSUIUtil.initActionProps(setupScannerAction, WSBundleConstants.GID_ACTIONS, "setupScanner", true, true, false, false);
      WSComboButton cb = WSUISwingUtil.createToolBarComboButton(WSUISwingUtil.SizeButton.LARGE);

      cb.setDefaultAction(scanPrilohaAction);
      cb.setDefaultActionEnable(true);
      cb.setDefaultActionChangeAllowed(false);
      cb.addMenuActions(Arrays.asList(scanPrilohaAction, setupScannerAction));
      return cb;
   }

   /**
    * Testovaci panel.
    *
    * @param args neni potreba pri spousteni tohoto panelu
    */
   public static void main(String[] args) {
      // Builds ten buttons, three per sub-toolbar, with the arrow button and glue inserted before
      // the tenth, inside a panel whose preferred width is 400 pixels.
      WSCollapsibleToolBar toolBar = new WSCollapsibleToolBar();
      toolBar.setFloatable(false);
      WSToolBar subToolBar = null;
      for (int i = 0; i < 10; i++) {
         if (i % 3 == 0) {
            subToolBar = new WSToolBar();
            subToolBar.setRollover(true);
            subToolBar.setFloatable(false);
         }
         Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {

            }
         };
         WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "sumyDoklad");
         String name = ((String)action.getValue(Action.NAME));
         action.putValue(Action.NAME, name + i);
         if (i == 9) {
            // addCollapsedBN already adds the button; adding the same component again moves it to
            // the end.
            toolBar.add(toolBar.addCollapsedBN());
            toolBar.add(Box.createHorizontalGlue());
         }
         subToolBar.addLargeButton(action);
         if (i == 8) {
            // presunuti do sliderove sekce tohoto tlacitka
            subToolBar.add(createCB());
         }
         if (i % 3 == 2) {
            toolBar.add(subToolBar);
            toolBar.addSeparator();
         }
      }
      // The last sub-toolbar holds only the tenth button and sits after the glue, so it is never
      // collapsed.
      toolBar.add(subToolBar);
      JPanel panel = new JPanel(new BorderLayout());
      panel.add(toolBar, BorderLayout.CENTER);
      Dimension dim = panel.getPreferredSize();
      dim.width = 400;
      panel.setPreferredSize(dim);
      WSUISwingUtil.showFrame(panel);

   }


}
