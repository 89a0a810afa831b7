/*
 * Defines the set of colors a UI skin supplies, from the main palette through panels and the
 * desktop pane to task pane titles and borders. Definition is a plain implementation: it receives
 * every color in its constructor and returns each one unchanged from the matching getter, with no
 * defaults or derived shades. Values are fixed once built, since the fields have no setters and
 * AWT Color objects are immutable.
 */
package cz.talretro.uiswing.util;

import java.awt.Color;

public interface FlexiSkin {

    Color getMainColorDark();

    Color getMainColor();

    Color getMainColorLight();

    Color getMainColorSelection();

    Color getMainColorBorder();

    Color getTitleForeground();

    Color getPanelBackground();

    Color getSpecialPanelForeground();

    Color getDesktopPaneHeaderBackground();

    Color getDesktopPaneBackground();

    Color getDesktopPaneSeparator();

    Color getTaskPaneForeground();

    Color getTaskPaneBackground();

    Color getTaskPaneSpecialTitleBackground();

    Color getTaskPaneTitleBackgroundGradientStart();

    Color getTaskPaneTitleBackgroundGradientEnd();

    Color getTaskPaneTitleOver();

    Color getTaskPaneBorderColor();

    /**
     * Any of the colors may be null; nothing is checked, so a null simply comes back from its
     * getter.
     */
    static class Definition implements FlexiSkin {

        private Color mainColorDark;
        private Color mainColor;
        private Color mainColorLight;
        private Color mainColorSelection;
        /**
         * Backs getMainColorBorder, so the fifth constructor argument is the border color of the
         * main palette.
         */
        private Color mainColorBrown;
        private Color titleFg;
        private Color panelBg;

        private Color specialPanelFg;

        private Color desktopPaneHeaderBg;

        private Color desktopPaneBg;

        private Color desktopPaneSeparator;

        private Color taskPaneFg;
        /**
         * Task pane colors arrive as a block of seven, the twelfth to the eighteenth constructor
         * arguments.
         */
        private Color taskPaneBg;
        private Color taskPaneSpecialTitleBg;
        private Color taskPaneTitleBgGradientStart;
        private Color taskPaneTitleBgGradientEnd;
        private Color taskPaneTitleOver;
        private Color taskPaneBorderColor;

        /**
         * Takes 18 colors in the same order as the interface getters. All of them are of type
         * Color, so swapping two arguments still compiles and only shows up as wrong colors on
         * screen. For example, the fourth argument becomes getMainColorSelection and the last one
         * getTaskPaneBorderColor.
         */
        public Definition(Color mainColorDark, Color mainColor,
                Color mainColorLight, Color mainColorSelection,
                Color mainColorBrown, Color titleFg, Color panelBg,
                Color specialPanelFg, Color desktopPaneHeaderBg,
                Color desktopPaneBg, Color desktopPaneSeparator,
                Color taskPaneFg, Color taskPaneBg,
                Color taskPaneSpecialTitleBg,
                Color taskPaneTitleBgGradientStart,
                Color taskPaneTitleBgGradientEnd, Color taskPaneTitleOver,
                Color taskPaneBorderColor) {
            // Explicit call to Object's constructor; Definition extends nothing else.
            super();
            this.mainColorDark = mainColorDark;
            this.mainColor = mainColor;
            this.mainColorLight = mainColorLight;
            this.mainColorSelection = mainColorSelection;
            this.mainColorBrown = mainColorBrown;
            this.titleFg = titleFg;
            this.panelBg = panelBg;
            this.specialPanelFg = specialPanelFg;
            this.desktopPaneHeaderBg = desktopPaneHeaderBg;
            this.desktopPaneBg = desktopPaneBg;
            this.desktopPaneSeparator = desktopPaneSeparator;
            this.taskPaneFg = taskPaneFg;
            this.taskPaneBg = taskPaneBg;
            this.taskPaneSpecialTitleBg = taskPaneSpecialTitleBg;
            this.taskPaneTitleBgGradientStart = taskPaneTitleBgGradientStart;
            this.taskPaneTitleBgGradientEnd = taskPaneTitleBgGradientEnd;
            this.taskPaneTitleOver = taskPaneTitleOver;
            this.taskPaneBorderColor = taskPaneBorderColor;
        }

        @Override
        public Color getMainColorDark() {
            return mainColorDark;
        }

        @Override
        public Color getMainColor() {
            return mainColor;
        }

        @Override
        public Color getMainColorLight() {
            return mainColorLight;
        }

        @Override
        public Color getMainColorSelection() {
            return mainColorSelection;
        }

        /**
         * Returns the value stored from the mainColorBrown argument; the interface has no getter
         * under that name.
         */
        @Override
        public Color getMainColorBorder() {
            return mainColorBrown;
        }

        @Override
        public Color getTitleForeground() {
            return titleFg;
        }

        @Override
        public Color getPanelBackground() {
            return panelBg;
        }

        @Override
        public Color getSpecialPanelForeground() {
            return specialPanelFg;
        }

        @Override
        public Color getDesktopPaneHeaderBackground() {
            return desktopPaneHeaderBg;
        }

        @Override
        public Color getDesktopPaneBackground() {
            return desktopPaneBg;
        }

        @Override
        public Color getDesktopPaneSeparator() {
            return desktopPaneSeparator;
        }

        @Override
        public Color getTaskPaneForeground() {
            return taskPaneFg;
        }

        @Override
        public Color getTaskPaneBackground() {
            return taskPaneBg;
        }

        @Override
        public Color getTaskPaneSpecialTitleBackground() {
            return taskPaneSpecialTitleBg;
        }

        /**
         * Start and end are stored independently; nothing here checks or blends them.
         */
        @Override
        public Color getTaskPaneTitleBackgroundGradientStart() {
            return taskPaneTitleBgGradientStart;
        }

        @Override
        public Color getTaskPaneTitleBackgroundGradientEnd() {
            return taskPaneTitleBgGradientEnd;
        }

        @Override
        public Color getTaskPaneTitleOver() {
            return taskPaneTitleOver;
        }

        /**
         * Last of the getters; the constructor's final argument lands here.
         */
        @Override
        public Color getTaskPaneBorderColor() {
            return taskPaneBorderColor;
        }
    }
}
