/*
 * Shows workflow tasks as a vertical stack of bordered cards inside a scroll pane that scrolls
 * only vertically. init builds the frame once, and bodyPN is the column that every later call
 * changes. addTask turns one Activiti Task into a card and appends it to bodyPN, followed by a
 * 10-pixel spacer. removeAllTasks empties the column. The caller supplies the complete and comment
 * actions for each card, and the panel only places buttons bound to them.
 */
package cz.talretro.uiswing.form;

import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Calendar;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import org.activiti.engine.task.Task;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Panel zobrazujici ukoly z workflow
 *
 */
public class WorkflowPane extends JPanel {

	private static final Logger LOG = LoggerFactory.getLogger(WorkflowPane.class);
    /**
     * Column that holds the task cards. Each addTask call appends two children to it: the card and
     * a spacer after it.
     */
    private JPanel bodyPN;
	
    public WorkflowPane() {
        super();
		init();
    }

	private void init() {
        setLayout(new BorderLayout());
        // The panel asks for 200x100 as both minimum and preferred size, and the scroll pane
        // handles any content taller than that.
        Dimension size = new Dimension(200, 100);
        setMinimumSize(size);
        setPreferredSize(size);

		bodyPN = new JPanel();
		// PAGE_AXIS stacks the cards top to bottom in the order they were added.
		bodyPN.setLayout(new BoxLayout(bodyPN, BoxLayout.PAGE_AXIS));
		bodyPN.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		// In the wrapper, bodyPN sits at PAGE_START at its own height and this empty panel takes
		// the CENTER region, so any spare height goes to the filler rather than stretching the
		// cards.
		JPanel dummyPN = new JPanel();
		// upravene navrh. meritko, aby spravne vyrovnaval soucasny obsah nahoru
        dummyPN.setPreferredSize(new Dimension(0, 0));
        dummyPN.setMinimumSize(new Dimension(0, 0));
		
		JPanel wrapperPN = new JPanel();
		wrapperPN.setLayout(new BorderLayout());
		wrapperPN.add(bodyPN, BorderLayout.PAGE_START);
		wrapperPN.add(dummyPN, BorderLayout.CENTER);
		// With no horizontal scrollbar, content wider than the viewport cannot be scrolled
		// sideways.
		JScrollPane scrollPane = new JScrollPane(wrapperPN,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setBorder(null);

		add(scrollPane, BorderLayout.CENTER);
	}

	/**
	 *
	 * Odstrani vsechny ukoly z panelu
	 */
    public void removeAllTasks() {
        // Removes the cards and the spacers between them, so the next addTask starts a new list at
        // the top.
        bodyPN.removeAll();
    }

	/**
	 * Prida ukol do panelu a vrati komponentu.
	 * @param task ukol
	 * @param completeAction akce pro ukonceni ukolu
	 * @param commentAction akce pro vlozeni komentare k ukolu
	 * @return komponenta v panelu
	 */
	public Component addTask(Task task, Action completeAction, Action commentAction) {
        // A read-only, transparent, unfocusable JTextArea with the label font is used so that the
        // task name can wrap at word boundaries.
        JTextArea nameLB = new JTextArea(task.getName());
        nameLB.setBorder(new EmptyBorder(0, 5, 0, 5));
        nameLB.setEditable(false);
        nameLB.setOpaque(false);
        nameLB.setFocusable(false);
        nameLB.setFont(UIManager.getFont("Label.font"));
        nameLB.setWrapStyleWord(true);
        nameLB.setLineWrap(true);
        WSUISwingUtil.setHighlightForComponent(nameLB, true);

		JTextArea descLB = new JTextArea();
        descLB.setBorder(new EmptyBorder(10, 5, 10, 5));
		descLB.setText(task.getDescription());
		descLB.setEditable(false);
		// A null cursor makes the component inherit its parent's cursor instead of showing the
		// text cursor.
		descLB.setCursor(null);
		descLB.setOpaque(false);
		descLB.setFocusable(false);
		descLB.setFont(UIManager.getFont("Label.font"));
		descLB.setWrapStyleWord(true);
		descLB.setLineWrap(true);

        // Stays null when the task has no create time, and then no created row is added to the
        // card.
        JLabel createdLB = null;
        if (task.getCreateTime() != null) {
            Calendar createCal = Calendar.getInstance();
            createCal.setTime(task.getCreateTime());
            Calendar actCal = Calendar.getInstance();
            String vytvoreno;
            // Only a creation on the same calendar day shows the relative "Před N min" text, with
            // N taken from WSCalendarUtil.diffCalendars. For example, a task created at 23:59 and
            // viewed at 00:01 falls on a different day, so it gets "Od" plus the short date.
            if (createCal.get(Calendar.YEAR) == actCal.get(Calendar.YEAR)
                && createCal.get(Calendar.MONTH) == actCal.get(Calendar.MONTH)
                && createCal.get(Calendar.DAY_OF_MONTH) == actCal.get(Calendar.DAY_OF_MONTH)) {
                long minuten = WSCalendarUtil.diffCalendars(Calendar.MINUTE, actCal, createCal);
                vytvoreno = "Před " + minuten + " min";
            } else {
                vytvoreno = "Od " + WSFormatUtil.formatToShortDate(createCal);
            }
            createdLB = new JLabel(vytvoreno);
        }
        JLabel dueDateDataLB = null;
        // The due-date row exists only when the task has a due date.
        if (task.getDueDate() != null) {
            Calendar dueCal = Calendar.getInstance();
            dueCal.setTime(task.getDueDate());
            String termin = "Do " + WSFormatUtil.formatToShortDate(dueCal);
            dueDateDataLB = new JLabel(termin);
        }

        // A task with no assignee shows the fixed text "Bez vlastníka".
        String vlastnik = task.getAssignee() != null
                ? task.getAssignee()
                : "Bez vlastníka";
		JLabel assigneeLB = new JLabel(vlastnik);
        // The label asks for a width of 90 and keeps its own preferred height, so the assignee
        // area is the same width on every card whatever the name's length.
        Dimension assigneeSize = new Dimension(90, assigneeLB.getPreferredSize().height);
        assigneeLB.setPreferredSize(assigneeSize);
		
		JButton completeBT = new JButton(completeAction);

		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.PAGE_AXIS));
		pane.setBorder(BorderFactory.createTitledBorder(""));
        pane.add(nameLB);
        // The 10-pixel gap under the name is added only when at least one date row follows it.
        if (createdLB != null || dueDateDataLB != null) {
            pane.add(Box.createRigidArea(new Dimension(1, 10)));
        }
        // The due-date row comes before the created row.
        if (dueDateDataLB != null) {
            addTaskSingleRow(pane, dueDateDataLB);
        }
        if (createdLB != null) {
            addTaskSingleRow(pane, createdLB);
        }
		pane.add(descLB);
		// Row with the assignee at the left; the horizontal glue pushes the complete button to the
		// right edge.
		JPanel bottomPN = new JPanel();
		bottomPN.setLayout(new BoxLayout(bottomPN, BoxLayout.LINE_AXIS));
        bottomPN.add(Box.createRigidArea(new Dimension(5, 1)));
		bottomPN.add(assigneeLB);
		bottomPN.add(Box.createHorizontalGlue());
		bottomPN.add(completeBT);
		pane.add(bottomPN);
		// Second row holding only the comment button, indented by the same 5 pixels as the row
		// above.
		JPanel bottom2PN = new JPanel();
		bottom2PN.setLayout(new BoxLayout(bottom2PN, BoxLayout.LINE_AXIS));
        bottom2PN.add(Box.createRigidArea(new Dimension(5, 1)));
		bottom2PN.add(new JButton(commentAction));
		pane.add(bottom2PN);
		
		bodyPN.add(pane);
		// A spacer follows every card, the last one included.
		bodyPN.add(Box.createRigidArea(new Dimension(1, 10)));

		// Returns the card itself, not bodyPN.
		return pane;
	}

	/**
	 * Puts the given components in one left-aligned FlowLayout row with a 5-pixel horizontal gap
	 * and no vertical gap, then appends that row to the card.
	 */
	private void addTaskSingleRow(JPanel taskPane, Component... comps) {
        JPanel pane = new JPanel();
		pane.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
		for (Component comp : comps) {
			pane.add(comp);
		}
		taskPane.add(pane);
	}
	
	/**
	 * Stacks the label and the component on two separate left-aligned rows in a vertical
	 * BoxLayout, then appends them to the card as one block.
	 */
	private void addTaskDoubleRow(JPanel taskPane, JLabel label, Component comp) {
        JPanel pane = new JPanel();
        pane.setLayout(new BoxLayout(pane, BoxLayout.PAGE_AXIS));
        
        JPanel firstPane = new JPanel();
        firstPane.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
        firstPane.add(label);
        pane.add(firstPane);
        
        JPanel secPane = new JPanel();
        secPane.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
        secPane.add(comp);
        pane.add(secPane);
        
        taskPane.add(pane);
    }
}
