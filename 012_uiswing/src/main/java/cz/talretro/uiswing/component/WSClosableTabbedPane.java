package cz.talretro.uiswing.component;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tab pane whose tabs are WSClosableTab components. Mouse events over a tab header go to that tab.
 * insertClosableTab passes a null title to insertTab, so the header text reaches the tab only
 * through the icon from createHeaderIcon.
 */
@SuppressWarnings({"serial", "MagicNumber"})
public class WSClosableTabbedPane extends WSTabbedPane {

   private static final Logger LOG = LoggerFactory.getLogger(WSClosableTabbedPane.class);

   public WSClosableTabbedPane() {
      this(TOP, SCROLL_TAB_LAYOUT);
   }

   public WSClosableTabbedPane(int tabPlacement) {
      this(tabPlacement, SCROLL_TAB_LAYOUT);
   }

   public WSClosableTabbedPane(int tabPlacement, int tabLayoutPolicy) {
      super(tabPlacement, tabLayoutPolicy);
      init();
   }

   private void init() {
      addListeners();
   }

   /**
    * Pridat listenery pro detekci kliknuti kurzoru na list nebo na ikonu tabu.
    */
   private void addListeners() {
      addMouseListener(new MouseAdapter() {
         public void mouseClicked(MouseEvent e) {
            WSClosableTab tab = WSClosableTabbedPane.this.getClosableTabAt(e.getX(), e.getY());
            if (tab != null) {
               WSClosableTabbedPane.this.getTabIndex(tab);
            }
         }
      });

      // In scroll layout the headers are painted inside the "TabbedPane.scrollableViewport" child,
      // and its mouse events do not reach this pane. Listeners therefore go on the viewport's
      // view; otherwise they go on the pane itself. This lookup runs once, from the constructor,
      // so later layout policy changes do not move the listeners.
      JViewport scrollableTabViewport = getScrollableTabViewport();
      final Component listenedComponent;
      if (scrollableTabViewport != null) {
         listenedComponent = scrollableTabViewport.getView();
      } else {
         listenedComponent = this;
      }

      listenedComponent.addMouseMotionListener(new MouseMotionAdapter() {
         public void mouseMoved(MouseEvent e) {
            WSClosableTab cloTab = WSClosableTabbedPane.this.getClosableTabAt(e.getX(), e.getY());
            if (cloTab != null) {
               // Moving from one header to the next inside the same component fires no
               // mouseEntered. The entered flag lets the first move over a tab stand in for it.
               if (!cloTab.isMouseEntered()) {
                  cloTab.headerMouseEntered(e);
               }
               cloTab.headerMouseMoved(e);
            }
         }
      });

      listenedComponent.addMouseListener(new MouseAdapter() {
         @Override
         public void mouseClicked(MouseEvent e) {
            super.mouseClicked(e);
            WSClosableTab cloTab = WSClosableTabbedPane.this.getClosableTabAt(e.getX(), e.getY());
            if (cloTab != null) {
               // pamatovat si oznaceny tab, pokud by se mel zavirat
               Component selComp = WSClosableTabbedPane.this.getSelectedComponent();
               cloTab.headerMouseClicked(e);
               if (cloTab.isClosing()) {
                  // jak kdy, je to nastavovano na desce
                  if (!cloTab.equals(selComp)) {
                     // Restored once now and once more after the event. The second call is skipped
                     // if selComp is no longer a tab by then.
                     WSClosableTabbedPane.this.setSelectedComponent(selComp);

                     // setSelectedComponent vola revalidate() viewportu pri udalosti, v niz je selComp zaviran, takze
                     // vraceni soustavy tabbedPane+viewport do puvodniho stavu se musi provest pozdeji
                     new WSLaterSelectionTab().invokeLaterSelectionTab(selComp);
                  }
               } else {
                  // A click that does not close the tab selects it.
                  WSClosableTabbedPane.this.setSelectedComponent(cloTab);
               }
            }
         }

         public void mouseEntered(MouseEvent e) {
            WSClosableTab cloTab = WSClosableTabbedPane.this.getClosableTabAt(e.getX(), e.getY());
            if (cloTab != null) {
               cloTab.headerMouseEntered(e);
            }
         }

         public void mouseExited(MouseEvent e) {
            // Leaving the header area clears every tab still flagged as entered, because the exit
            // point need not lie over any header.
            for (int i = 0; i < WSClosableTabbedPane.this.getTabCount(); i++) {
               Component comp = WSClosableTabbedPane.this.getComponentAt(i);
               if (comp instanceof WSClosableTab) {
                  WSClosableTab cloTab = (WSClosableTab)comp;
                  if (cloTab.isMouseEntered()) {
                     cloTab.headerMouseExited(e);
                  }
               }
            }
         }
      });
   }

   /**
    * Vytvori, nastavi a pribali novy tab na konec.
    * @see javax.swing.JTabbedPane#addTab(String, Icon, Component)
    */
   public void addClosableTab(String title, WSClosableTab closableTab) {
      // Index getTabCount() appends after the last tab.
      insertClosableTab(title, null, closableTab, null, getTabCount());
   }

   /**
    * Vytvori, nastavi a pribali novy tab na konec.
    * @see javax.swing.JTabbedPane#addTab(String, Icon, Component)
    */
   public void addClosableTab(String title, final Icon icon, WSClosableTab closableTab) {
      insertClosableTab(title, icon, closableTab, null, getTabCount());
   }


   /**
    * Vytvori, nastavi a pribali novy tab na konec.
    * @see javax.swing.JTabbedPane#addTab(String, Icon, Component)
    */
   public void addClosableTab(String title, final Icon icon, WSClosableTab closableTab, String tip) {
      insertClosableTab(title, icon, closableTab, tip, getTabCount());
   }

   /**
    * Vytvori, nastavi a vlozi novy tab na pozici.
    * @see javax.swing.JTabbedPane#addTab(String, Icon, Component)
    */
   public void insertClosableTab(String title, Icon icon, WSClosableTab closableTab, String tip, int index) {
      // Only the title is passed on, and only into the header icon; the tab itself gets a null
      // title.
      Icon headerIcon = closableTab.createHeaderIcon(title);
      insertTab(null, headerIcon, closableTab, null, index);
   }

   /**
    * Zobrazeni oznaceneho tabu v TabbedPane, pokud je mimo jeji hranice nebo je prekryty.
    */
   public void scrollSelectedTabToVisible() {
      JViewport scrollableTabViewport = getScrollableTabViewport();
      // Without a scroll viewport (wrap layout) every header is already shown.
      if (scrollableTabViewport == null) return;

      int selectedIndex = getSelectedIndex();
      // getSelectedIndex() is -1 when nothing is selected.
      if (selectedIndex < 0 || selectedIndex >= getTabCount())  return;

      Rectangle tabRect = getBoundsAt(selectedIndex);
      // Layout is refreshed before scrolling so the view already has room for the selected
      // header's bounds.
      scrollableTabViewport.revalidate();
      ((JComponent)scrollableTabViewport.getView()).revalidate();
      scrollableTabViewport.scrollRectToVisible(tabRect);

      // toto je specialni reseni kdyz nastane na viewportu reskrollovani uvnitr jeho setView(),
      // ted je to jen pro jistotu provedeno elsechade
      SwingUtilities.invokeLater(new Runnable() {
         public void run() {
            // pokud je kliknuto na tab, ktery se nevejde,
            // tak se uvnitr viewportu setView() scrolluje na ten komponent, ten je ale zuzeny
            // proto se nastavi korektni rozmer
            JViewport scrollableTabViewport = getScrollableTabViewport();

            // The selection may have changed or the tabs been removed before this runs, so the
            // index is checked again.
            int selectedIndex = getSelectedIndex();
            if (selectedIndex < 0 || selectedIndex >= getTabCount())  return;

            Rectangle tabRect = getBoundsAt(selectedIndex);
            scrollableTabViewport.scrollRectToVisible(tabRect);
         }
      });
   }

   /**
    * Vrati viewport hlavicek tabu umisteny ve WSClosableTabbedPane.
    * @return viewport hlavicek. null pokud viewport nenajde.
    */
   private JViewport getScrollableTabViewport() {
      Component[] comps = getComponents();
      for (Component comp : comps) {
         // Both the name and the type must match; any other child, such as tab content, is
         // skipped.
         if ("TabbedPane.scrollableViewport".equals(comp.getName()) && comp instanceof JViewport) {
            return (JViewport)comp;
         }
      }
      return null;
   }

   /**
    * Najde komponent tabu na danych souradnicich. Ootestovana je jen hlavicka tabu.
    * @param vx vstupni x soradnice
    * @param vy vstupni y soradnice
    * @return komponent, null pokud nenajde zadny v souradnicich
    */
   private WSClosableTab getClosableTabAt(int vx, int vy) {
      // The isDebugEnabled guards keep the string concatenation out of this per-mouse-move path.
      if (LOG.isDebugEnabled()) {
         LOG.debug("vx=" + vx + " vy=" + vy);
      }

      // x,y offsets se musi brat z viewportu hlavicek, ne nejakeho jineho viewportu
      JViewport scrollableTabViewport = getScrollableTabViewport();

      for (int i = 0; i < getTabCount(); i++) {
         Rectangle tabRect = getBoundsAt(i);
         // Tabs without bounds cannot be hit.
         if (tabRect != null) {
            if (LOG.isDebugEnabled()) {
               LOG.debug("tabRect[" + i + "]=" + tabRect);
            }

            if (scrollableTabViewport != null) {
               // korekce zobrazeneho tabu hlavicky umisteni vuci vieportu pro scroll tabbedPane
               Rectangle viewRect = scrollableTabViewport.getViewRect();
               // Event coordinates from the listened view are in view space, while getBoundsAt
               // gives the visible position. Adding the scroll offset aligns them; e.g. offset 120
               // and tab x 30 give 150.
               tabRect.x += viewRect.x;
               tabRect.y += viewRect.y;

               if (LOG.isDebugEnabled()) {
                  LOG.debug("viewRect[" + i + "]=" + viewRect);
                  LOG.debug("tabRectAtView[" + i + "]=" + tabRect);
               }
            }

            if (tabRect.contains(vx, vy)) {
               Component comp = getComponentAt(i);
               if (LOG.isDebugEnabled()) {
                  LOG.debug("Inside tab=" + comp.getName());
               }

               // A hit on a tab whose component is not a WSClosableTab does not end the search.
               if (comp instanceof WSClosableTab) {
                  return (WSClosableTab)comp;
               }
            }
         }
      }
      return null;
   }


   /**
    * Returns currently selected tab.
    *
    * @return selected tab instance.
    */
   public WSClosableTab getSelectedTab() {
      // Null when nothing is selected or the selection is not a WSClosableTab.
      Component comp = getSelectedComponent();
      if (comp instanceof WSClosableTab) {
         return (WSClosableTab)comp;
      }
      return null;
   }

   //====================== vnitrni tridy ===================================

   /**
    * Vyvolani vyberu tabu pozdeji, az pri uvolneni kurzoru a provedeni klikani.
    */
   private class WSLaterSelectionTab {
      /**
       * Each call uses a new instance, so pending runs never share this field.
       */
      private Component comp;
      public void invokeLaterSelectionTab(Component comp) {
         this.comp = comp;
         SwingUtilities.invokeLater(new Runnable() {
            public void run() {
               Component c = comp;
               if (WSClosableTabbedPane.this.containsTab(c)) {
                  WSClosableTabbedPane.this.setSelectedComponent(c);
               }
            }
         });
      }
   }

   /**
    * Testovaci okno.
    */
   private static class FrmTest extends JFrame {
      public FrmTest() {
         setDefaultCloseOperation(EXIT_ON_CLOSE);
         WSClosableTab cloTab1 = new WSClosableTab();
         WSClosableTab cloTab2 = new WSClosableTab();
         WSClosableTab cloTab3 = new WSClosableTab();
         WSClosableTab cloTab4 = new WSClosableTab();
         WSClosableTab cloTab5 = new WSClosableTab();
         WSClosableTab cloTab6 = new WSClosableTab();
         WSClosableTabbedPane tabbedPane = new WSClosableTabbedPane();
         tabbedPane.setTabLayoutPolicy(SCROLL_TAB_LAYOUT);

         tabbedPane.insertTab(null, cloTab1.createHeaderIcon("titIco1"), cloTab1, null, 0);
         tabbedPane.insertTab("titTab2", cloTab2.createHeaderIcon("titIco2"), cloTab2, null, 1);
         tabbedPane.insertTab("titTab3", cloTab3.createHeaderIcon(null), cloTab3, null, 2);
         tabbedPane.insertTab("titTab4", cloTab4.createHeaderIcon("titIco4"), cloTab4, null, 3);
         tabbedPane.insertTab("titTab5", null, cloTab5, null, 4);
         tabbedPane.addClosableTab("cloTab6", null, cloTab6, null);

         JPanel pnlMain = new JPanel();
         pnlMain.setLayout(new BorderLayout());
         pnlMain.add(tabbedPane, BorderLayout.CENTER);
         getContentPane().add(pnlMain, BorderLayout.CENTER);
         pack();
      }
   }

   private static void createShowFrame(String title, int x, int y) {
      FrmTest frame = new FrmTest();
      frame.setTitle(title);
      Dimension frameSize = frame.getSize();
      // Fixed 400×400, overriding the packed size.
      frameSize.height = 400;
      frameSize.width = 400;
      frame.setSize(frameSize);
      frame.setLocation(x, y);
      frame.setVisible(true);
   }

   public static void main(String[] args) {
      try {
         // If the look and feel cannot be set, no frame is shown and the error is logged.
         UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
         createShowFrame("Metal", 100, 100);
      } catch (Exception e) {
         LOG.error("Could not show frame with the metal look and feel.", e);
      }
   }

}
