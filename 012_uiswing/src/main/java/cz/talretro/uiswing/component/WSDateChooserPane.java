/*
 * Draws a one-month calendar: a header with month and year steppers, a row of weekday names, a
 * seven-column grid of 42 toggle buttons and a label with the formatted date. selectedDate is the
 * single model: clicks on day cells set its day, and the steppers move its month or year. refresh
 * then rebuilds the header texts, the stepper enable states and the cell numbers, visibility and
 * enable states from it. Optional minimum and maximum dates disable steppers and cells beyond them
 * and pull the selected day inside the range. A double click on a day fires DATE_ACCEPT_CMD to the
 * registered listeners.
 */
package cz.talretro.uiswing.component;

import cz.talretro.config.WSBundle;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSActionSupport;
import cz.talretro.util.WSOSUtil;
import cz.talretro.util.WSUIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

public class WSDateChooserPane extends JPanel implements ActionListener {

    public static final Insets EMPTY_INSETS = new Insets(0, 0, 0, 0);


    public static final String DATE_CHANGE_CMD = "dateChanged";

    public static final String MONTH_CHANGE_CMD = "monthChanged";

    public static final String YEAR_CHANGE_CMD = "yearChanged";

    public static final String DATE_ACCEPT_CMD = "dateAccepted";


    /**
     * Fixed cell width and height used on Windows. Elsewhere getCellSize measures text and adds
     * CELL_BOUNDS.
     */
    private static final int CELL_SIZE = 25;

    private static final int CELL_BOUNDS = 16;

    private static final Color WEEKEND_COLOR = Color.red.darker();




    private JLabel monthLB;

    private JLabel yearLB;

    private JLabel dateLB;

    private JButton prevYearBT;

    private JButton nextYearBT;

    private JButton prevMonthBT;

    private JButton nextMonthBT;

    private final JLabel[] daysLBs;

    /**
     * Six weeks of seven cells, enough for a 31-day month whose first day falls in the last
     * column, which needs 6 + 31 = 37 cells.
     */
    private final JToggleButton[] daysBTs;

    private final ButtonGroup buttonGroup;





    private SimpleDateFormat dateFormat = new SimpleDateFormat("E  d. MMMMM yyyy");

    /**
     * The shown month and chosen day. Navigation changes this object in place.
     */
    private Calendar selectedDate = null;

    private Calendar minDate = null;

    private Calendar maxDate = null;

    /**
     * Day of month of the selection, set together with selectedDate's DAY_OF_MONTH.
     */
    private int selectedDay;

    /**
     * Day of month of minDate, or -1 when there is no minimum. It is only read while clipMin is
     * set.
     */
    private int minDay = -1;

    private int maxDay = -1;

    /**
     * Grid index of the cell that shows day 1, so cell i shows day i - firstCell + 1.
     */
    private int firstCell = 0;

    private final String[] months;

    /**
     * True when the shown month is minDate's month, so days before minDay are disabled.
     */
    private boolean clipMin = false;

    private boolean clipMax = false;

    /**
     * True when the whole shown month lies before minDate, so all its days are disabled.
     */
    private boolean clipAllMin = false;

    private boolean clipAllMax = false;

    private final WSActionSupport asupport;


    public WSDateChooserPane() {
        this(Calendar.getInstance());
    }

    public WSDateChooserPane(Calendar date) {
        daysLBs = new JLabel[7];
        // Both the heading row and the grid start at this calendar's first weekday, so headings
        // and columns line up.
        int firstDay = date.getFirstDayOfWeek();

        DateFormatSymbols sym = new DateFormatSymbols(Locale.getDefault());
        months = WSBundle.getDefaultBundle().getMonths();
        // The array is indexed by the Calendar weekday constants 1 to 7, and the loop below wraps
        // from SATURDAY back to SUNDAY. With a Monday start the headings run Monday to Sunday,
        // each cut to at most two characters.
        String[] shortWeekdays = sym.getShortWeekdays();

        int weekday = firstDay;

        for (int i = 0; i < daysLBs.length; i++) {
            int len = Math.min(shortWeekdays[weekday].length(), 2);
            daysLBs[i] = new JLabel(shortWeekdays[weekday].substring(0, len));
            daysLBs[i].setHorizontalAlignment(SwingConstants.CENTER);
            daysLBs[i].setVerticalAlignment(SwingConstants.BOTTOM);

            if (weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY) {
                daysLBs[i].setForeground(WEEKEND_COLOR);
            }

            if(++weekday > Calendar.SATURDAY) {
                weekday = Calendar.SUNDAY;
            }
        }

        buttonGroup = new ButtonGroup();
        daysBTs = new JToggleButton[42];
        Insets cellMargin = new Insets(2, 2, 2, 2);
        int cellSize = getCellSize();
        // Tracks the weekday of each cell's column. Since 42 is a multiple of 7, each column keeps
        // one weekday, which is how weekend columns get their colour.
        int cellWeekday = firstDay;

        for (int i = 0; i < daysBTs.length; i++) {
            daysBTs[i] = new JToggleButton();
            daysBTs[i].setOpaque(false);
            daysBTs[i].setMargin(cellMargin);
            daysBTs[i].setHorizontalAlignment(SwingConstants.RIGHT);
            daysBTs[i].setVerticalAlignment(SwingConstants.TOP);

            if (cellWeekday == Calendar.SATURDAY || cellWeekday == Calendar.SUNDAY) {
                daysBTs[i].setForeground(WEEKEND_COLOR);
            }

            Dimension dim = new Dimension(cellSize, cellSize);
            daysBTs[i].setSize(dim);
            daysBTs[i].setMinimumSize(dim);
            daysBTs[i].setPreferredSize(dim);
            daysBTs[i].addActionListener(this);


            if (WSOSUtil.isMac()) {
                daysBTs[i].setBorder(LineBorder.createGrayLineBorder());
            }

            // double click on a day accepts the date
            daysBTs[i].addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    if(e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1) {
                        for(int i = 0; i < daysBTs.length; i++) {
                            if(daysBTs[i].equals(e.getSource())) {
                                // The first click of the pair has already gone through
                                // actionPerformed. This recomputes the day from the cell index and
                                // fires the accept command without calling refresh.
                                selectedDay = (i - firstCell + 1);
                                selectedDate.set(Calendar.DAY_OF_MONTH, selectedDay);
                                
                                asupport.fireActionEvent(DATE_ACCEPT_CMD);
                                return;
                            }
                        }
                    }
                }
            });

            if (!WSOSUtil.isMac()) {
                Font font = daysBTs[i].getFont();
                font = font.deriveFont(Font.PLAIN, 11f);
                daysBTs[i].setFont(font);
            }

            buttonGroup.add(daysBTs[i]);

            if (++cellWeekday > Calendar.SATURDAY) {
                cellWeekday = Calendar.SUNDAY;
            }
        }

        // asupport exists before any cell can be clicked. initComponents must run before
        // setSelectedDate because refresh writes to the labels and buttons it creates.
        asupport = new WSActionSupport(this);
        initComponents();
        setSelectedDate(date);
    }

    private void initComponents() {
        setLayout(new BorderLayout(5, 5));

        JPanel top = new JPanel();
        top.setLayout(new BorderLayout(0, 0));

        JPanel westPanel = new JPanel();
        westPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        top.add(westPanel, BorderLayout.WEST);

        prevMonthBT = new JButton();
        prevMonthBT.setIcon(WSUIUtil.createImageIcon("repeater-left.gif"));
        prevMonthBT.setMargin(EMPTY_INSETS);
        prevMonthBT.setDefaultCapable(false);
        prevMonthBT.setFocusPainted(false);
        prevMonthBT.setOpaque(false);

        prevMonthBT.addActionListener(this);
        westPanel.add(prevMonthBT);

        monthLB = new JLabel("Month", JLabel.CENTER);
        Dimension dim = new Dimension(55, 20);

        monthLB.setPreferredSize(dim);
        westPanel.add(monthLB);

        nextMonthBT = new JButton();
        nextMonthBT.setIcon(WSUIUtil.createImageIcon("repeater-right.gif"));
        nextMonthBT.setMargin(EMPTY_INSETS);
        nextMonthBT.setDefaultCapable(false);
        nextMonthBT.setFocusPainted(false);
        nextMonthBT.setOpaque(false);

        nextMonthBT.addActionListener(this);
        westPanel.add(nextMonthBT);

        JPanel eastPanel = new JPanel();
        eastPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        top.add(eastPanel, BorderLayout.EAST);

        prevYearBT = new JButton();
        prevYearBT.setIcon(WSUIUtil.createImageIcon("repeater-left.gif"));
        prevYearBT.setMargin(EMPTY_INSETS);
        prevYearBT.setDefaultCapable(false);
        prevYearBT.setFocusPainted(false);
        prevYearBT.setOpaque(false);

        prevYearBT.addActionListener(this);
        eastPanel.add(prevYearBT);

        yearLB = new JLabel();
        eastPanel.add(yearLB);

        nextYearBT = new JButton();
        nextYearBT.setIcon(WSUIUtil.createImageIcon("repeater-right.gif"));
        nextYearBT.setMargin(EMPTY_INSETS);
        nextYearBT.setDefaultCapable(false);
        nextYearBT.setFocusPainted(false);
        nextYearBT.setOpaque(false);

        nextYearBT.addActionListener(this);
        eastPanel.add(nextYearBT);

        add(top, java.awt.BorderLayout.PAGE_START);

        JPanel gridPanel = new JPanel();
        gridPanel.setLayout(new BorderLayout(0, 0));

        JPanel headingsPanel = new JPanel();
        headingsPanel.setLayout(new GridLayout(0, 7 , 1, 1));

        for (int i = 0; i < daysLBs.length; i++) {
            headingsPanel.add(daysLBs[i]);
        }

        gridPanel.add(headingsPanel, BorderLayout.PAGE_START);

        JPanel daysPanel = new JPanel();
        daysPanel.setLayout(new GridLayout(0 ,7 ,1 ,1));

        for(int i = 0; i < daysBTs.length; i++) {
            daysPanel.add(daysBTs[i]);
        }

        gridPanel.add(daysPanel, BorderLayout.CENTER);
        add(gridPanel, BorderLayout.CENTER);

        dateLB = new JLabel("Date", SwingConstants.CENTER);
        add(dateLB, BorderLayout.PAGE_END);

        Font font = getFont();
        // Calls the superclass setFont directly, giving the panel a bold copy of its current font.
        super.setFont(new Font(font.getName(), Font.BOLD, font.getSize()));
    }
    
    /**
     * A day cell changes only the day and redraws the date label. A stepper moves selectedDate,
     * resets the day to 1 and rebuilds the grid. The ButtonGroup keeps one cell selected, and its
     * index gives the day: firstCell 3 and cell 5 give day 3.
     */
    public void actionPerformed(ActionEvent evt) {
        Object source = evt.getSource();
        if (source instanceof JToggleButton) {
            for(int i = 0; i < daysBTs.length; i++) {
                if (daysBTs[i].isSelected()) {
                    selectedDay = (i - firstCell + 1);
                    selectedDate.set(Calendar.DAY_OF_MONTH, selectedDay);

                    break;
                }
            }
            
            refreshDate();
            return;
        } else if (source == prevMonthBT) {
            // Calendar.add keeps the day inside the new month, for example 31 January becomes the
            // last day of February, but the day is reset to 1 below anyway.
            selectedDate.add(Calendar.MONTH, -1);
        } else if (source == nextMonthBT) {
            selectedDate.add(Calendar.MONTH, 1);
        } else if (source == prevYearBT) {
            selectedDate.add(Calendar.YEAR, -1);

            // Moving back into minDate's year raises the month to minDate's month when it is
            // earlier. The next-year branch does the mirror with maxDate.
            if (minDate != null) {
                int minMonth = minDate.get(Calendar.MONTH);

                if (selectedDate.get(Calendar.YEAR) == minDate.get(Calendar.YEAR)
                        && selectedDate.get(Calendar.MONTH) < minMonth) {
                    selectedDate.set(Calendar.MONTH, minMonth);                    
                }
            }
        } else if (source == nextYearBT) {
            selectedDate.add(Calendar.YEAR, 1);

            if (maxDate != null) {
                int maxMonth = maxDate.get(Calendar.MONTH);

                if (selectedDate.get(Calendar.YEAR) == maxDate.get(Calendar.YEAR)
                        && selectedDate.get(Calendar.MONTH) > maxMonth) {
                    selectedDate.set(Calendar.MONTH, maxMonth);
                }
            }
        }

        // The day is reset to 1 before refresh, which may raise it to minDate's day when the shown
        // month is minDate's month.
        selectedDay = 1;
        selectedDate.set(Calendar.DAY_OF_MONTH, selectedDay);
        refresh();
        
        // Reads selectedDay after refresh, so any clipping is reflected: firstCell 2 and a day
        // clipped to 10 select cell 11.
        daysBTs[selectedDay + firstCell - 1].setSelected(true);
    }

    /**
     * The Calendar last passed to setSelectedDate. Only its time of day is read.
     */
    private Calendar preselectedDate = null;
    
    /**
     * Returns a copy, so callers cannot move the shown month. copyDate carries only year, month
     * and day, so the hour, minute and second of the preselected date are written back.
     * Milliseconds are left as they are in selectedDate.
     */
    public Calendar getSelectedDate() {
        Calendar retCal = (Calendar) selectedDate.clone();
        if(preselectedDate != null) {
            retCal.set(Calendar.HOUR_OF_DAY, preselectedDate.get(Calendar.HOUR_OF_DAY));
            retCal.set(Calendar.MINUTE, preselectedDate.get(Calendar.MINUTE));
            retCal.set(Calendar.SECOND, preselectedDate.get(Calendar.SECOND));
        }
        return retCal;
    }

    public void setSelectedDate(Calendar date) {
        // A null date is ignored and the previous selection stays. Otherwise the existing
        // selectedDate object is reused and its year, month and day are overwritten.
        if(date == null) return;

        selectedDate = copyDate(date, selectedDate);
        selectedDay = selectedDate.get(Calendar.DAY_OF_MONTH);
        preselectedDate = date;
        refresh();
    }

    public Calendar getMinimumDate() {
        return minDate;
    }

    public void setMinimumDate(Calendar date) {
        // A null argument removes the bound. Otherwise only the year, month and day are kept,
        // written into the reused minDate object.
        minDate = (date == null) ? null : copyDate(date, minDate);
        minDay = (date == null) ? -1 : minDate.get(Calendar.DAY_OF_MONTH);
        refresh();
    }

    public Calendar getMaximumDate() {
        return maxDate;
    }

    public void setMaximumDate(Calendar date) {
        maxDate = (date == null) ? null : copyDate(date, maxDate);
        maxDay = (date == null) ? -1 : maxDate.get(Calendar.DAY_OF_MONTH);
        refresh();
    }

    public void setDateFormat(SimpleDateFormat format) {
        dateFormat = format;
        refreshDate();
    }

    /**
     * Changes only the size hints of the day cells.
     */
    public void setCellSize(int cellSize) {
        Dimension dim = new Dimension(cellSize, cellSize);

        for (int i = 0; i < daysBTs.length; i++) {
            daysBTs[i].setSize(dim);
            daysBTs[i].setMinimumSize(dim);
            daysBTs[i].setPreferredSize(dim);
        }
    }

    /**
     * Copies year, month and day into dest. When dest is null it is created with the current time.
     * Other fields of dest keep their values.
     */
    private Calendar copyDate(Calendar source, Calendar dest) {
        if (dest == null) dest = Calendar.getInstance();

        dest.set(Calendar.YEAR, source.get(Calendar.YEAR));
        dest.set(Calendar.MONTH, source.get(Calendar.MONTH));
        dest.set(Calendar.DAY_OF_MONTH, source.get(Calendar.DAY_OF_MONTH));

        return dest;
    }

    /**
     * Moves selectedDate to day 1 just long enough to read that day's weekday, then puts the day
     * back, leaving the month unchanged.
     */
    private int calculateFirstDay() {
        int selDay = selectedDate.get(Calendar.DAY_OF_MONTH);
        selectedDate.set(Calendar.DAY_OF_MONTH, 1);

        int firstDay = selectedDate.get(Calendar.DAY_OF_WEEK);
        selectedDate.set(Calendar.DAY_OF_MONTH, selDay);
        
        return firstDay;
    }

    private void refreshDate() {
        String dateStr = dateFormat.format(selectedDate.getTime());
        dateLB.setText(dateStr);
    }

    /**
     * Order matters: flags and steppers are reset first, then the min and max checks may move
     * selectedDay, and only then is the grid laid out from the adjusted date.
     */
    private void refresh() {
        yearLB.setText(String.valueOf(selectedDate.get(Calendar.YEAR)));
        monthLB.setText(months[selectedDate.get(Calendar.MONTH)]);

        clipAllMax = clipAllMin = false;
        clipMax = clipMin = false;
        prevYearBT.setEnabled(true);
        nextYearBT.setEnabled(true);
        prevMonthBT.setEnabled(true);
        nextMonthBT.setEnabled(true);

        if(minDate != null) {
            int year = selectedDate.get(Calendar.YEAR);
            int minYear = minDate.get(Calendar.YEAR);
            int month = selectedDate.get(Calendar.MONTH);
            int minMonth = minDate.get(Calendar.MONTH);

            // With minDate in May 2020, showing 2021 enables previous year. Showing 2020 disables
            // it, and previous month is enabled only after May.
            prevYearBT.setEnabled(year > minYear);

            if(year == minYear) {
                prevMonthBT.setEnabled(month > minMonth);

                if(month == minMonth) {
                    clipMin = true;

                    int minDayOfMonth = minDate.get(Calendar.DAY_OF_MONTH);

                    if(selectedDay < minDayOfMonth) {
                        selectedDay = minDayOfMonth;
                        selectedDate.set(Calendar.DAY_OF_MONTH, selectedDay);
                    }
                }
            }

            // Covers months wholly before the minimum, such as April 2020 against May 2020, or any
            // earlier year.
            clipAllMin = (year == minYear && month < minMonth) || (year < minYear);
        }

        if(maxDate != null) {
            int year = selectedDate.get(Calendar.YEAR);
            int maxYear = maxDate.get(Calendar.YEAR);
            int month = selectedDate.get(Calendar.MONTH);
            int maxMonth = maxDate.get(Calendar.MONTH);

            nextYearBT.setEnabled(year < maxYear);

            if(year == maxYear) {
                nextMonthBT.setEnabled(month < maxMonth);

                if(month == maxMonth) {
                    clipMax = true;

                    int maxDayOfMonth = maxDate.get( Calendar.DAY_OF_MONTH);

                    if(selectedDay > maxDayOfMonth) {
                        selectedDay = maxDayOfMonth;
                        selectedDate.set(Calendar.DAY_OF_MONTH, selectedDay);
                    }
                }
            }

            clipAllMax = (year == maxYear && month > maxMonth) || (year > maxYear);
        }

        // Example for firstCell: day 1 on a Wednesday (4) with weeks starting Monday (2) gives (4
        // - 2 + 7) % 7 = 2, the third column. A Sunday (1) gives 6.
        int firstDay = calculateFirstDay();
        // index of the grid cell holding the 1st day of the month
        firstCell = (firstDay - selectedDate.getFirstDayOfWeek() + 7) % 7;
        int selDay = selectedDate.get(Calendar.DAY_OF_MONTH);
        int month = selectedDate.get(Calendar.MONTH);
        // Month lengths come from the tables below, indexed by the zero-based Calendar month.
        int daysInMonth = isLeapYear(selectedDate.get(Calendar.YEAR)) ? DAYS_IN_MONTH_LEAP[month] : DAYS_IN_MONTH[month];

        int count = 0;
        for(int cell = 0; cell < daysBTs.length; cell++) {
            // Cells before day 1 and after the last day are hidden, so a 30-day month with
            // firstCell 2 shows cells 2 to 31.
            if(cell < firstCell || count == daysInMonth) {
                daysBTs[cell].setText(null);
                daysBTs[cell].setVisible(false);
            } else {
                daysBTs[cell].setText(String.valueOf(++count));
                daysBTs[cell].setVisible(true);

                if(selDay == count) {
                    daysBTs[cell].setSelected(true);
                }

                int day = cell - firstCell + 1;
                // Each visible cell is enabled or disabled again from the clip flags set above,
                // since earlier months may have changed it.
                boolean disabled = (clipMin && day < minDay) || (clipMax  && day > maxDay) || clipAllMin || clipAllMax;

                daysBTs[cell].setEnabled(!disabled);
            }
        }

        refreshDate();
    }


    public void addActionListener(ActionListener listener) {
        asupport.addActionListener(listener);
    }

    public void removeActionListener(ActionListener listener) {
        asupport.removeActionListener(listener);
    }

    /**
     * On Windows the size is fixed. Elsewhere it is the width of the text 29 in the cell font plus
     * CELL_BOUNDS. The cell font is 11-point plain except on Mac.
     */
    public static int getCellSize() {
        if (WSOSUtil.isWindows()) {
            return CELL_SIZE;
        }

        AbstractButton button = new JToggleButton();
        Font font = button.getFont();

        if (!WSOSUtil.isMac()) {
            font = font.deriveFont(Font.PLAIN, 11f);
        }

        FontMetrics fontMetrics = button.getFontMetrics(font);
        int width = fontMetrics.stringWidth("29");


        return width + CELL_BOUNDS;
    }

    /**
     * Month lengths indexed by Calendar.MONTH, with January at 0.
     */
    private static final int[] DAYS_IN_MONTH = {
        31,28,31,30,31,30,31,31,30,31,30,31
    };

    private static final int[] DAYS_IN_MONTH_LEAP = {
        31,29,31,30,31,30,31,31,30,31,30,31
    };

    /**
     * Delegates to GregorianCalendar, which applies Julian or Gregorian rules depending on the
     * year.
     */
    public static boolean isLeapYear(int year) {
        GregorianCalendar cal = new GregorianCalendar();
        return cal.isLeapYear(year);
    }


    /**
     * Switches the look and feel, then runs the shared component test.
     */
    public static void main(String[] args) {
        WSUIUtil.changeLookAndFeel(4);

        WSUISwingUtil.testComponents();
    }
}
