/*
 * Builds and formats the summary blocks shown in document listings. A subclass fills labels in
 * initLabels and produces groups in createSumyInfo, and formatSumaceGroup renders those groups as
 * aligned text lines. The constructor resolves the home currency and then runs initLabels followed
 * by postInitLabels. Labels and commentLenght are therefore ready before any formatting call. A
 * subclass override of initLabels runs during construction, before that subclass's own field
 * initializers have run.
 */
package cz.talretro.service.impl;

import cz.talretro.api.SumaceGroup;
import cz.talretro.api.SumaceGroupedValue;
import cz.talretro.api.SumaceHeader;
import cz.talretro.api.SumaceValue;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.ucto.Mena;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tato trida slouzi k naplneni a formatovani vysledku sumaci
 * pouzivanych ve vypisech dokladu z BL
 */
public abstract class AbstractSumaceHelper {
    private static final Logger LOG = LoggerFactory.getLogger(AbstractSumaceHelper.class);
    protected WSValueObjectBLImpl voBL;
    protected Map<String, String> labels;
    /**
     * Column width for labels: the longest label, including its appended colon, plus a two-space
     * gap.
     */
    protected int commentLenght;
    protected Mena tuzMena;

    public AbstractSumaceHelper(WSValueObjectBLImpl voBL) throws WSDaoLocalizedException {
        this.voBL = voBL;
        UctoProject uctoProject;
        // Only UctoBLImpl and UctoViewBLImpl expose the project, so any other BL type is rejected
        // at construction.
        if (voBL instanceof UctoBLImpl) {
            uctoProject = ((UctoBLImpl) voBL).getUctoProject();
        } else if (voBL instanceof UctoViewBLImpl) {
            uctoProject = ((UctoViewBLImpl) voBL).getUctoProject();
        } else {
            throw new IllegalStateException("VoBL is not instance of "
                    + UctoBLImpl.class.getSimpleName() + " nor "
                    + UctoViewBLImpl.class.getSimpleName());
        }
        // The home currency is read once, from the settings valid at the current date, and reused
        // by every formatCurrency(double) call and by fixLabels.
        tuzMena = uctoProject.getNastaveni(WSCalendarUtil.getActualCalendar())
                .getMena();
        initLabels();
        postInitLabels();
    }

    protected void initLabels() {
        labels = new HashMap<>();
    }

    /**
     * Appends a colon to every label and derives the column width. For example, labels Celkem and
     * DPH become Celkem: (7 characters) and DPH: (4), giving a width of 9. Putting new values
     * under existing keys while iterating keySet is not a structural change, so the loop is
     * allowed. With no labels the width is 2.
     */
    protected void postInitLabels() {
        for (String code : labels.keySet()) {
            String label = labels.get(code) + ":";
            labels.put(code, label);
        }
        commentLenght = 0;
        for (String label : labels.values()) {
            if (commentLenght < label.length()) {
                commentLenght = label.length();
            }
        }
        commentLenght += 2;
    }

    public abstract Collection<SumaceGroup> createSumyInfo() throws WSBusinessException;

    protected String formatCurrency(double castka) {
        return formatCurrency(castka, tuzMena.getSymbolOrKod());
    }

    /**
     * Left-pads the formatted amount to 18 characters so that amounts line up in a column; longer
     * strings are kept whole. A null currency leaves the suffix out.
     */
    protected String formatCurrency(double castka, String mena) {
        String cast = WSFormatUtil.formatCurrency(castka);
        while (cast.length() < 18) {
            cast = " " + cast;
        }
        if (mena != null) {
            cast += " " + mena;
        }
        return cast;
    }

    /**
     * Builds one line: three spaces, the label padded to commentLenght, the total amount, then the
     * optional income and outcome in parentheses. Both present gives (income - outcome); only one
     * present gives (income) or (outcome); neither gives no parentheses.
     */
    protected String formatUnlocalizedLine(String text, SumaceGroupedValue value, String mena) {
        StringBuilder sb = new StringBuilder(text);
        while (sb.length() < commentLenght) {
            sb.append(" ");
        }

        String incomeOutcome = "";
        if (value.getValueIncome() != null) {
            incomeOutcome = "(" + formatCurrency(value.getValueIncomeAsDouble(), mena);
            if (value.getValueOutcome() != null) {
                incomeOutcome += " - ";
            }
        }
        if (value.getValueOutcome() != null) {
            incomeOutcome = (incomeOutcome.isEmpty() ? "(" : incomeOutcome) + formatCurrency(value.getValueOutcomeAsDouble(), mena);
        }
        if (!incomeOutcome.isEmpty()) {
            incomeOutcome += ")";
        }

        final String out = "   " + sb.toString() + formatCurrency(value.getValueAsDouble(), mena) + incomeOutcome;
        return out;
    }

    /**
     * fixLabels runs first, so values with no message or currency receive this helper's label and
     * the home currency. Each header prints its message, or its value when the message is blank,
     * and each group ends with an empty line.
     */
    public String formatSumaceGroup(Collection<SumaceGroup> sg) {
        fixLabels(sg);
        StringBuilder sb = new StringBuilder();
        for (SumaceGroup g : sg) {
            for (SumaceHeader h : g.getHeaders()) {
                sb.append(WSValidationUtil.isBlank(h.getMsg()) ? h.getValue() : h.getMsg()).append("\n");
            }
            for (SumaceValue sv : g.getValues()) {
                sb.append(formatUnlocalizedLine(sv.getMsg(), sv.getGroupedValue(), sv.getMena())).append("\n");
            }
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * Changes the passed SumaceValue objects in place. Only null messages are replaced, and a
     * currency is added only where showMena is set and no currency was given.
     */
    protected void fixLabels(Collection<SumaceGroup> sg) {
        for (SumaceGroup g : sg) {
            for (SumaceValue sv : g.getValues()) {
                if (sv.getMsg() == null) {
                    sv.setMsg(labels.get(sv.getId()));
                }
                if (sv.isShowMena() && sv.getMena() == null) {
                    sv.setMena(tuzMena.getSymbolOrKod());
                }
            }
        }
    }
}
