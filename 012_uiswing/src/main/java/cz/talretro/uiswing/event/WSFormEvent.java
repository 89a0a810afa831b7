/*
 * AWT component event reporting a form lifecycle change; its source is a WSFormPane and its id is
 * one of the FORM_ constants offset from FORM_FIRST.
 */
package cz.talretro.uiswing.event;

public class WSFormEvent
        extends java.awt.event.ComponentEvent
{

   /**
     * The first number in the range of ids used for form events.
     */
   public static final int FORM_FIRST      = 32322;
   public static final int FORM_OPENED     = FORM_FIRST;
   public static final int FORM_CLOSED     = FORM_FIRST +2;
   public static final int FORM_ICONIFIED  = FORM_FIRST +3;
   public static final int FORM_DEICONIFIED= FORM_FIRST +4;
   public static final int FORM_ACTIVATED  = FORM_FIRST +5;
   public static final int FORM_DEACTIVATED= FORM_FIRST +6;

    /**
     * The id is passed to ComponentEvent unchanged, e.g. FORM_ACTIVATED gives 32327.
     */
    public WSFormEvent(cz.talretro.uiswing.form.WSFormPane source, int id)
    {
        super(source, id);
    }


}
