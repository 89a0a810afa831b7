/*
 * Gives a task pane fixed colour tables and an animated resize of an attached component. When the
 * pane is released on its border, a Swing timer grows or shrinks that component by 10 px every 29
 * ms. The component's height at registration becomes the floor, and the ceiling is 80 px above it.
 * Both animation listeners stop the timer held in the shared field, so each release stops the old
 * timer and stores the new one there. Without an attached component, a release only updates the
 * selected flag.
 */
package cz.talretro.uiswing.ui;

import cz.talretro.uiswing.util.WSColorConstant;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.Timer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSTaskPaneUI extends WSAbstractTaskPaneUI {

	/*
	 * =========================================================================
	 * Constants and static Attributes
	 * =========================================================================
	 */

	/**
	 * The log.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(WSTaskPaneUI.class);

	/*
	 * =========================================================================
	 * Attributes
	 * =========================================================================
	 */

	private int minHeight = 0;

	/**
	 * popUp, rounded, panelBackground and panelBorderColor are private and assigned nowhere else,
	 * so their getters always return false or null.
	 */
	private boolean popUp = false;

	private boolean rounded = false;

	private Color panelBackground = null;

	private Color panelBorderColor = null;

	private Component componentToResize;

	private Color[] backgroundColorsChevron = new Color[12];

	private Color[] backgroundColorsTitle;

	private Timer timer;

	/*
	 * =========================================================================
	 * Constructor
	 * =========================================================================
	 */
	public WSTaskPaneUI() {
		super();

		// Chevron entries 0 to 9 stay null and entries 10 and 11 are dark gray. The title table
		// holds four nulls followed by two start/end gradient pairs.
		backgroundColorsChevron[0] = null;
		backgroundColorsChevron[1] = null;
		backgroundColorsChevron[2] = null;
		backgroundColorsChevron[3] = null;
		backgroundColorsChevron[4] = null;
		backgroundColorsChevron[5] = null;
		backgroundColorsChevron[6] = null;
		backgroundColorsChevron[7] = null;
		backgroundColorsChevron[8] = null;
		backgroundColorsChevron[9] = null;
		backgroundColorsChevron[10] = Color.DARK_GRAY;
		backgroundColorsChevron[11] = Color.DARK_GRAY;

		backgroundColorsTitle = new Color[8];
		backgroundColorsTitle[0] = null;
		backgroundColorsTitle[1] = null;
		backgroundColorsTitle[2] = null;
		backgroundColorsTitle[3] = null;
		backgroundColorsTitle[4] = WSColorConstant.TASKPANE_FIRST_GRADIENT_S;
		backgroundColorsTitle[5] = WSColorConstant.TASKPANE_FIRST_GRADIENT_E;
		backgroundColorsTitle[6] = WSColorConstant.TASKPANE_SECOND_GRADIENT_S;
		backgroundColorsTitle[7] = WSColorConstant.TASKPANE_SECOND_GRADIENT_E;
	}

	@Override
	protected void paneMouseReleased(MouseEvent e) {
		if (isInBorder(e)) {
			// Stopping the running timer first keeps a grow and a shrink animation from running at
			// once on the same component.
			if (timer != null) {
				timer.stop();
			}
			// A collapsed pane is deselected and shrunk back to the floor; an expanded one is
			// selected and grown toward the ceiling.
			if (group.isCollapsed()) {
				group.setSelected(false);
				if (componentToResize != null) {
					timer = new Timer(29, new ResizeDownListener());
					timer.start();

				}

			}

			else {
				group.setSelected(true);
				if (componentToResize != null) {
					timer = new Timer(29, new ResizeUpListener());
					timer.start();
				}
			}
		}
	}

	@Override
	public Color getPanelBorderColor() {
		return panelBorderColor;
	}

	@Override
	public Color[] getBackgroundColorsChevron() {
		return backgroundColorsChevron;
	}

	@Override
	public Color[] getBackgroundColorsTitle() {
		return backgroundColorsTitle;
	}

	@Override
	public Color getPanelBackground() {
		return panelBackground;
	}

	@Override
	public boolean isPopUp() {
		return popUp;
	}

	@Override
	public boolean isRounded() {
		return rounded;
	}

	public Component getComponentToResize() {
		return componentToResize;
	}

	public void setComponentToResize(Component componentToResize) {
		this.componentToResize = componentToResize;
		// The component's size is read here, so it must not be null; its current height becomes
		// minHeight.
		setMinHeight(componentToResize.getSize().height);
	}

	public int getMaxHeight() {
		// For example, a floor of 100 px gives a ceiling of 180 px.
		return minHeight + 80;
	}

	private class ResizeUpListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {

			// Each tick raises the minimum height by 10. Starting from 100 with a ceiling of 180,
			// it steps through 110 to 180; then 190 exceeds the ceiling, is clamped to 180, and
			// the timer stops, nine ticks in all.
			componentToResize.setMinimumSize(new Dimension(componentToResize.getSize().width,
					componentToResize.getMinimumSize().height + 10));
			if (componentToResize.getMinimumSize().height > getMaxHeight()) {
				componentToResize.setMinimumSize(new Dimension(componentToResize.getMinimumSize().width,
						getMaxHeight()));
				timer.stop();
			}
		}
	}

	private class ResizeDownListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {

			// The minimum is first reset to the floor, so the value left by growing no longer
			// exceeds it. The size then drops 10 px per tick until it reaches or passes the floor,
			// where it is clamped and the timer stops.
			componentToResize.setMinimumSize(new Dimension(componentToResize.getSize().width, getMinHeight()));
			componentToResize.setSize(new Dimension(componentToResize.getSize().width,
					componentToResize.getSize().height - 10));
			if (componentToResize.getSize().height <= getMinHeight()) {
				componentToResize.setSize(new Dimension(componentToResize.getSize().width, getMinHeight()));
				timer.stop();
			}
		}
	}

	public int getMinHeight() {
		return minHeight;
	}

	public void setMinHeight(int minHeight) {
		this.minHeight = minHeight;
	}
}
