/*
 * Walks a tree of menu form descriptions depth-first and builds a Shortcut for each item with a
 * positive mnemonic, its sequence being the chain of mnemonics down from the top menu. It also
 * collects items that lack a mnemonic. readMenuShortcuts turns these into messages written in
 * Czech: titles that do not contain their key, full sequences used by two codes, and missing keys.
 * Each message carries a hint listing the title letters still free at that menu level. The
 * traversal state lives in instance fields, which keep growing across calls until reset() clears
 * them.
 */
package cz.talretro.util;

import cz.talretro.config.WSBundle;
import cz.talretro.service.MajetekFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Class for stacking menu shortcuts.
 * 
 */
public class ShortcutHelper {

    /**
     * Only the children of this node are traversed; the root itself is never checked.
     */
    private WSFormInfo rootFormInfo;

    /**
     * Kept in traversal order, which the collision search in getSameShortcut depends on.
     */
    private LinkedList<Shortcut> shortcuts = new LinkedList<Shortcut>();

    /**
     * Holds the mnemonics of the enclosing items on the current descent: one is pushed on entry to
     * an item with a positive mnemonic and popped on exit.
     */
    private LinkedList<Character> stack = new LinkedList<Character>();

    /**
     * Maps each item without a mnemonic to its parent's path at the time it was met, which later
     * serves as the prefix for its hint.
     */
    private Map<WSFormInfo, String> missingMenuShortcuts = new HashMap<WSFormInfo, String>();
    
    /**
     * Form ids exempted from the missing-mnemonic report.
     */
    private static List<Integer> menusNoShortcut = new ArrayList<Integer>();

    static {
        menusNoShortcut.add(30033);
        menusNoShortcut.add(1042);
        menusNoShortcut.add(1044);
        menusNoShortcut.add(1054);
        menusNoShortcut.add(20032);
        menusNoShortcut.add(4112);
        menusNoShortcut.add(6048);
        menusNoShortcut.add(20033);
        menusNoShortcut.add(1043);
        menusNoShortcut.add(1055);
        menusNoShortcut.add(20150);
        menusNoShortcut.add(24083);
        menusNoShortcut.add(20019);
        menusNoShortcut.add(20043);
        menusNoShortcut.add(20045);
        menusNoShortcut.add(20046);
        menusNoShortcut.add(24110);
        menusNoShortcut.add(24111);
        menusNoShortcut.add(24210);
        menusNoShortcut.add(24211);
        menusNoShortcut.add(20047);
        menusNoShortcut.add(6020);
    }

    public ShortcutHelper() {
        // Takes the first configured form entry as root, so WSFormInfoSettings must be filled
        // first, as main does.
        this(WSFormInfoSettings.getFormsInfo().get(0));
    }

    public ShortcutHelper(WSFormInfo rootFormInfo) {
        this.rootFormInfo = rootFormInfo;
    }

    /**
     * Joins the stacked keys with "-": ['S','N'] gives "S-N", and an empty stack gives "".
     */
    private String getStackContents() {
        StringBuilder buff = new StringBuilder();
        for (Character c : stack) {
            buff.append(c).append("-");
        }
        if (buff.length() != 0) {
            buff.deleteCharAt(buff.length() - 1);
        }
        return buff.toString();
    }

    private void addMenuShortcut(WSFormInfo formInfo) {
        if ("separator".equals(formInfo.getCode())) {
            return;
        }
        // Reports the item as missing unless its title starts with "#", its code is "test000" or
        // its id is exempted.
        if (!formInfo.getTitle().startsWith("#") && formInfo.getMnemonic() == -1
                && !"test000".equals(formInfo.getCode())
                && !menusNoShortcut.contains(formInfo.getId())) {
            missingMenuShortcuts.put(formInfo, getStackContents());
        }
        // A mnemonic of -1 stops the descent, so the children of such an item are neither checked
        // nor reported.
        if (formInfo.getMnemonic() != -1) {
            // A mnemonic of 0 descends without pushing a key, so its children share the parent's
            // path.
            if (formInfo.getMnemonic() > 0) {
                stack.addLast((char) formInfo.getMnemonic());
                Shortcut sc = new Shortcut(formInfo.getCode(), formInfo.getTitle(), getStackContents());
                shortcuts.addLast(sc);
            }
            for (WSFormInfo fi : formInfo.getMenuChilds()) {
                addMenuShortcut(fi);
            }
        }

        // Pops only when a key was pushed above, which keeps the stack balanced for the next
        // sibling.
        if (formInfo.getMnemonic() > 0) {
            stack.removeLast();
        }
    }

    /**
     * Read menu shortcut and validate them. Return a list of
     * messages.
     * 
     * @return list of messages
     */
    public Collection<String> readMenuShortcuts() {

        Collection<String> errors = new ArrayList<String>();
        String language = Locale.getDefault().getLanguage();
        boolean isCzech = "cs".equals(language);
        // For the Czech locale this gives "[lang.*.forms.cs.json]", which prefixes every message.
        String langFileLabel = "[lang.*.forms." + language + ".json]";

        for (WSFormInfo formInfo : rootFormInfo.getMenuChilds()) {
            addMenuShortcut(formInfo);
        }

        for (Shortcut sc : shortcuts) {
            // The title is compared in upper case: a title of "Soubor" with key "S" passes. This
            // check runs only in Czech, while the collision check runs in any locale.
            if (!sc.getTitle().toUpperCase().contains(sc.getLastShortcut()) && isCzech) {
                errors.add(langFileLabel + " \"" + sc.getCode() + "\" nemá odpovídající klávesovou zkratku: \""
                        + sc.getTitle() + "\" neobsahuje znak ze seznamu: " + getHintShortcut(sc));
            }
            // Only shortcuts after sc are searched, so each colliding pair is reported once, from
            // its earlier member.
            Shortcut colSc = getSameShortcut(sc);
            if (colSc != null) {
                errors.add(langFileLabel + " V aplikaci se již vyskytuje klávesová zkratka \""
                        + sc.getLastShortcut() + "\": " + sc.getShortcutSeq() + " kolize \"" + sc.getCode() + "\" s \""
                        + colSc.getCode() + "\n  Změňte zkratku pro \"" + sc.getTitle() + "\" na: "
                        + getHintShortcut(sc) + "\n  nebo změňte zkratku u \"" + colSc.getTitle() + "\" na: "
                        + getHintShortcut(colSc));
            }
        }
        if (isCzech) {
            // The keys are iterated from a HashMap, so the order of these messages is not fixed.
            for (WSFormInfo formInfo : missingMenuShortcuts.keySet()) {
                String scHint = getHintShortcut(formInfo.getTitle(), missingMenuShortcuts.get(formInfo), null);
                errors.add(langFileLabel + " \"" + formInfo.getCode()
                        + "\" nemá určenou klávesovou zkratku pro přístup do menu. Vhodné zkratky pro \""
                        + formInfo.getTitle() + "\" " + scHint);
            }
        }
        
        return errors;
    }

    /**
     * Reset calculation. Reset shortcuts and all messages.
     */
    public void reset() {
        shortcuts.clear();
        stack.clear();
        missingMenuShortcuts.clear();
    }

    /**
     * Shortcut does not override equals, so isAfter turns true on reaching the same object. The
     * method returns the first later entry with the same full sequence and a different code. newSc
     * never matches itself, and two entries that share a code never collide.
     */
    private Shortcut getSameShortcut(Shortcut newSc) {
        boolean isAfter = false;
        for (Shortcut sc : shortcuts) {
            if (sc.equals(newSc)) {
                isAfter = true;
            }
            if (sc.getShortcutSeq().equals(newSc.getShortcutSeq()) && !sc.getCode().equals(newSc.getCode())
                    && isAfter) {
                return sc;
            }
        }
        return null;
    }

    /**
     * A shortcut added here takes part in later checks and hints like one found in the traversal.
     */
    public void addShortcut(Shortcut sc) {
        shortcuts.add(sc);
    }

    /**
     * Removes from the title every key already used directly under the prefix: top-level sequences
     * of length 1 when the prefix is empty, otherwise sequences of prefix length + 2. It then
     * lists each remaining distinct letter with its code point, skipping letters in except.
     * Example: title "Soubor", prefix "", with "O" taken: "SOUBOR" becomes "SUBR", giving
     * "[S(83),U(85),B(66),R(82)]".
     */
    public String getHintShortcut(String title, String shortcut, String except) {
        title = title.toUpperCase();
        for (Shortcut sc : shortcuts) {
            int scSeqL = sc.getShortcutSeq().length();
            if (sc.getShortcutSeq().startsWith(shortcut)
                    && (shortcut.isEmpty() && scSeqL == 1 || (scSeqL - 2 == shortcut.length()))) {
                // vic znaku nez rodic => vadi
                title = title.replaceAll(sc.getLastShortcut(), "");
            }
        }
        StringBuilder buff = new StringBuilder();
        buff.append("[");
        for (char c : title.toCharArray()) {
            if (Character.isLetter(c) && !buff.toString().contains("" + c) && (except == null || !except.contains("" + c))) {
                buff.append(c).append("(").append((int) c).append("),");
            }
        }
        // Drops the trailing comma; with no letters left the result is "[]".
        if (buff.length() > 1) {
            buff.deleteCharAt(buff.length() - 1);
        }
        buff.append("]");
        return buff.toString();
    }

    /**
     * Hints for an existing shortcut list the letters free among its siblings, leaving out its own
     * key.
     */
    public String getHintShortcut(Shortcut sc) {
        return getHintShortcut(sc.getTitle(), sc.getShortcutWithoutLast(), sc.getLastShortcut());
    }

    /**
     * Registers the form settings when none are loaded, adds the bundles, then runs the check from
     * the default root.
     */
    public static void main(String[] args) {
        if (WSFormInfoSettings.getFormsInfo() == null) {
            WSFormInfoSettings.putFormsInfo(UctoFormConstants.getFormInfoSettings(), "uctoDemoProject",
                    "uctoTestProject");
            WSFormInfoSettings.putFormsInfo(MajetekFormConstants.getFormInfoSettings(), "majetekDemoProject",
                    "majetekTestProject");

        }

        WSBundle.putBundleName("lang.ucto.forms");
        WSBundle.putBundleName("lang.ucto");
        WSBundle.putBundleName("lang.majetek");


        ShortcutHelper sp = new ShortcutHelper();
        sp.readMenuShortcuts();

    }
}
