/*
 * AWT component event reporting a tab lifecycle change; its source is a WSClosableTab and its id
 * is one of the TAB_ constants, which run consecutively from TAB_FIRST.
 */
package cz.talretro.uiswing.event;

public class WSTabEvent
        extends java.awt.event.ComponentEvent
{

   /**
     * The first number in the range of ids used for tab events.
     */
   public static final int TAB_FIRST         = 4567;
   public static final int TAB_OPENED        = TAB_FIRST;
   /**
    * TAB_CLOSING (4568) is a separate id from TAB_CLOSED (4569).
    */
   public static final int TAB_CLOSING       = TAB_FIRST +1;
   public static final int TAB_CLOSED        = TAB_FIRST +2;
   public static final int TAB_ICONIFIED     = TAB_FIRST +3;
   public static final int TAB_DEICONIFIED   = TAB_FIRST +4;
   public static final int TAB_ACTIVATED     = TAB_FIRST +5;
   public static final int TAB_DEACTIVATED   = TAB_FIRST +6;

    public WSTabEvent(cz.talretro.uiswing.component.WSClosableTab source, int id)
    {
        super(source, id);
    }


}
