/*
 * Border whose insets come from its constructor arguments and which paints only two horizontal
 * lines along its bottom edge: light grey on the last row, darker grey on the row above it.
 */
package cz.talretro.uiswing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.LineBorder;

public class WSTitleBorder extends LineBorder {

    private int top, left, bottom, right;

    private Insets borderInsets;


    public WSTitleBorder( int top, int left, int bottom, int right ) {
        // The white line color passed to LineBorder is not used, because paintBorder draws with
        // its own colors.
        super( Color.WHITE );
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
        borderInsets = new Insets( top, left, bottom, right );
    }


    @Override
    public Insets getBorderInsets( Component c ) {
        // Returns the same Insets instance on every call.
        return borderInsets;
    }


    @Override
    public Insets getBorderInsets( Component c, Insets insets ) {
        insets.set( top, left, bottom, right );
        return insets;
    }


    @Override
    public void paintBorder( Component c, Graphics g, int x, int y, int width, int height ) {
        int x1 = x;
        int x2 = x + width - 1;
        int y1 = y + height - 1;
        // For example, with y 0 and height 20, the light line is drawn at row 19 and the dark line
        // at row 18, each spanning x to x + width - 1.
        int y2 = y + height - 2;
        g.setColor( new Color( 220, 220, 220 ) );
        g.drawLine( x1, y1, x2, y1 );
        g.setColor( new Color( 140, 140, 140 ) );
        g.drawLine( x1, y2, x2, y2 );
    }
}
