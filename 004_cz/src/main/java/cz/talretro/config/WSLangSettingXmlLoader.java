/*
 * Reads a localization XML document into the WSLangSettingBL given to the constructor, setting its
 * program, version and date from the first "specif" element and its lookup maps from named group
 * sections. The base loader's load calls parseRootElement, which fills and returns that same
 * instance. Flat groups become name-keyed maps of WSLangSetting, while "beans" and "reports"
 * become maps of such maps keyed by subgroup name. getLangSetting builds each entry from child
 * elements, reading strings through the overridden getStringContent, which expands literal
 * backslash-n sequences into newlines when WSLangSettingBL.textWrap is set.
 */
package cz.talretro.config;

import cz.talretro.config.lang.WSLangSettingConstants;
import cz.talretro.util.WSAbstractXmlLoader;
import cz.talretro.util.WSXMLUncorrectException;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class WSLangSettingXmlLoader extends WSAbstractXmlLoader implements WSLangSettingConstants {

    private static final Logger LOG = LoggerFactory.getLogger(WSLangSettingXmlLoader.class);
    /**
     * Target that every load mutates and returns; repeated loads replace its maps, and if a later
     * document has no "specif" element the earlier program, version and date stay in place.
     */
    private WSLangSettingBL lsBL;

    public WSLangSettingXmlLoader(WSLangSettingBL lsBL) {
        super("config");
        this.lsBL = lsBL;
    }

    public WSLangSettingBL loadSettings(InputStream is) throws WSXMLUncorrectException {
        // The cast holds because parseRootElement returns lsBL.
        return (WSLangSettingBL) load(is);
    }

    public WSLangSettingBL loadSettings(String filepath) throws WSXMLUncorrectException {
        return (WSLangSettingBL) load(filepath);
    }

    @Override
    protected final Object parseRootElement(Element rootElem) throws WSXMLUncorrectException {
        return getLangSettings(rootElem);
    }

    private WSLangSettingBL getLangSettings(Element rootElem) throws WSXMLUncorrectException {
        // getElementsByTagName searches all descendants, so the first "specif" anywhere under the
        // root is used and any others are ignored.
        NodeList specNL = rootElem.getElementsByTagName("specif");
        if (specNL.getLength() > 0) {
            Element specElem = (Element) specNL.item(0);

            String program = getStringContent(specElem, "program");
            String version = getStringContent(specElem, "version");
            String date = getStringContent(specElem, "date");

            lsBL.setProgram(program);
            lsBL.setVersion(version);
            lsBL.setDate(date);
        }

        // These six groups use insertion-ordered maps, so their entries keep document order, and a
        // repeated name within a group is an error.
        Map<String, WSLangSetting> actionsMap = getLangSettings(rootElem, "actions", "act", false);
        Map<String, WSLangSetting> buttonsMap = getLangSettings(rootElem, "buttons", "btn", false);
        Map<String, WSLangSetting> dialogsMap = getLangSettings(rootElem, "dialogs", "dlg", false);
        Map<String, WSLangSetting> messagesMap = getLangSettings(rootElem, "messages", "msg", false);
        Map<String, WSLangSetting> formsInfoMap = getLangSettings(rootElem, "formsInfo", "fi", false);
        Map<String, WSLangSetting> labelsMap = getLangSettings(rootElem, "labels", "lb", false);

        // Sorted groups: "dials" entries order case-insensitively by name, while "beans" and
        // "reports" order subgroup names with WSValSettingXmlLoader's bean comparator.
        Map<String, WSLangSetting> dialsMap = getLangSettings(rootElem, "dials", "prop", true);
        Map<String, Map<String, WSLangSetting>> beansMap = getLangSettings(rootElem, "beans", "bean", "prop", true);
        Map<String, Map<String, WSLangSetting>> reportsMap = getLangSettings(rootElem, "reports", "rpt", "prop", true);

        lsBL.setActionsMap(actionsMap);
        lsBL.setButtonsMap(buttonsMap);
        lsBL.setDialogsMap(dialogsMap);
        lsBL.setMessagesMap(messagesMap);
        lsBL.setFormsInfoMap(formsInfoMap);
        lsBL.setLabelsMap(labelsMap);

        lsBL.setDialsMap(dialsMap);
        lsBL.setBeansMap(beansMap);
        lsBL.setReportsMap(reportsMap);

        return lsBL;
    }

    /**
     * Builds one flat group from the first groupTag element, collecting every itemTag descendant
     * at any depth; a missing group yields an empty map rather than null.
     */
    private Map<String, WSLangSetting> getLangSettings(Element parentElem, String groupTag, String itemTag, boolean bSort) throws WSXMLUncorrectException {
        Map<String, WSLangSetting> groupMap;
        if (bSort) {
            // With case-insensitive ordering, keys such as "Save" and "save" are the same entry,
            // so the second one triggers the duplicate check below.
            groupMap = new TreeMap<String, WSLangSetting>(String.CASE_INSENSITIVE_ORDER);
        } else {
            groupMap = new LinkedHashMap<String, WSLangSetting>();
        }
        NodeList groupNL = parentElem.getElementsByTagName(groupTag);
        if (groupNL.getLength() == 0) {
            return groupMap;
        }
        Element groupElem = (Element) groupNL.item(0);
        NodeList itemNL = groupElem.getElementsByTagName(itemTag);
        if (LOG.isDebugEnabled()) {
            LOG.debug("LoadGroup=<" + groupTag + "> {" + itemNL.getLength() + " x <" + itemTag + "></" + itemTag + ">} </" + groupTag + ">");
        }
        for (int j = 0; j < itemNL.getLength(); j++) {
            Element itemElem = (Element) itemNL.item(j);

            String itemName = itemElem.getAttribute("name");
            LOG.debug("Name='" + itemName + "'");

            try {
                WSLangSetting ls = getLangSetting(itemElem);

                // put returns the entry it replaced, which is how a repeated name is detected.
                WSLangSetting previous = groupMap.put(ls.getName(), ls);
                if (previous != null) {
                    // This IllegalArgumentException is not caught by the WSXMLUncorrectException
                    // handler below, so it leaves the loader without the group and item context.
                    throw new IllegalArgumentException("Duplicit entry: " + ls.getName() + " of group: " + groupTag);
                }
            } catch (WSXMLUncorrectException e) {
                // Rethrows with the group, item tag and item name prefixed, so a nested parse
                // error shows which entry in the file failed.
                String errMsg = "Chyba při načítání elementu";
                errMsg += " [" + groupTag + "," + itemTag + "='" + itemElem.getAttribute("name") + "']:\n";
                throw new WSXMLUncorrectException(errMsg + e.getMessage());
            }
        }
        return groupMap;
    }

    /**
     * Builds a two-level group: each subgroupTag element under the first groupTag element becomes
     * its own map of items, keyed by the subgroup's name attribute.
     */
    private Map<String, Map<String, WSLangSetting>> getLangSettings(Element parentElem,
                          String groupTag, String subgroupTag, String itemTag, boolean bSort)
                    throws WSXMLUncorrectException {
        
        Map<String, Map<String, WSLangSetting>> groupMap;
        if (bSort) {
            groupMap = new TreeMap<String, Map<String, WSLangSetting>>(new WSValSettingXmlLoader.WSVSBeanComparator());
        } else {
            groupMap = new LinkedHashMap<String, Map<String, WSLangSetting>>();
        }
        NodeList groupNL = parentElem.getElementsByTagName(groupTag);
        if (groupNL.getLength() == 0) {
            return groupMap;
        }

        Element groupElem = (Element) groupNL.item(0);
        NodeList subgroupNL = groupElem.getElementsByTagName(subgroupTag);
        if (LOG.isDebugEnabled()) {
            LOG.debug("LoadGroup=<" + groupTag + "> {" + subgroupNL.getLength() +
                    " x <" + subgroupTag + "></" + subgroupTag + ">} </" + groupTag +">");
        }

        for (int i = 0; i < subgroupNL.getLength(); i++) {
            Element subgroupElem = (Element) subgroupNL.item(i);
            
            String subgroupName = subgroupElem.getAttribute("name");
            LOG.debug("Subgroup='" + subgroupName + "'");

            // A subgroup name counts as a duplicate when the outer map already holds it; for the
            // sorted variant, the comparator decides what counts as the same key.
            Map<String, WSLangSetting> subgroupMap = groupMap.get(subgroupName);
            if (subgroupMap != null) {
                LOG.error("Duplicate localization setting for subgroup " + subgroupName);
                String errMsg = "Lokalizacni XML obsahuje vicekrat stejny element";
                throw new WSXMLUncorrectException(errMsg + " [" + subgroupTag + "='" + subgroupName + "']");
            }
            // Inner maps follow the same bSort choice as the flat variant, so sorted subgroups
            // order their items case-insensitively.
            if (bSort) {
                subgroupMap = new TreeMap<String, WSLangSetting>(String.CASE_INSENSITIVE_ORDER);
            } else {
                subgroupMap = new LinkedHashMap<String, WSLangSetting>();
            }
            // The map is registered before its items are read, so a later subgroup with the same
            // name fails the check above.
            groupMap.put(subgroupName, subgroupMap);

            // Items are searched only within this subgroup element, at any depth below it.
            NodeList itemNL = subgroupElem.getElementsByTagName(itemTag);
            if (LOG.isDebugEnabled()) {
                LOG.debug("  >>  LoadSubGroup=<" + subgroupTag + " name=\"" + subgroupName + "\"> {" + itemNL.getLength() +
                        " x <" + itemTag + "></" + itemTag + ">} </" + subgroupTag +">");
            }

            for (int j = 0; j < itemNL.getLength(); j++) {
                Element itemElem = (Element) itemNL.item(j);
                try {
                    WSLangSetting ls = getLangSetting(itemElem);
                    // Unlike the flat variant, a repeated item name here replaces the earlier
                    // entry, so the last occurrence wins.
                    subgroupMap.put(ls.getName(), ls);
                } catch (WSXMLUncorrectException e) {
                    String errMsg = "Chyba při načítání elementu";
                    errMsg += " [" + groupTag + "," + subgroupTag + "='" + subgroupName + "'," + itemTag + "='" + itemElem.getAttribute("name") + "']:\n";
                    throw new WSXMLUncorrectException(errMsg + e.getMessage());
                }
            }
        }
        return groupMap;
    }

    /**
     * Reads the name from the attribute and the texts and key codes from child elements named
     * titl, abbr, desc, icon, mnem, acck and accm, using the base loader's readers.
     */
    private WSLangSetting getLangSetting(Element elem) throws WSXMLUncorrectException {
        String name = elem.getAttribute("name");

        String title = getStringContent(elem, "titl");
        String abbreviation = getStringContent(elem, "abbr");
        String description = getStringContent(elem, "desc");
        String iconFileName = getStringContent(elem, "icon");

        Integer mnemonicKey = getIntegerContent(elem, "mnem");
        Integer accKey = getIntegerContent(elem, "acck");
        Integer accMod = getIntegerContent(elem, "accm");

        WSLangSetting ls = new WSLangSetting(name, title, abbreviation, description, iconFileName,
                                             mnemonicKey, accKey, accMod);
        if (LOG.isDebugEnabled()) {
            // Guarded so the string concatenation in printDebugInfo only runs when debug logging
            // is on.
            printDebugInfo(ls);
        }
        return ls;
    }

    private static void printDebugInfo(WSLangSetting ls) {
        LOG.debug("LS propName='" + ls.getName() +
                      "' typeName='" + ls.getTitle() + "' ");
    }

    @Override
    protected String getStringContent(Element parentElem, String tagName) throws WSXMLUncorrectException {
        String str = super.getStringContent(parentElem, tagName);
        // Runs only when the static textWrap flag is set and the text is non-empty; for example
        // the stored text Line\nTwo, with a literal backslash and n, becomes two lines, Line and
        // Two.
        if (WSLangSettingBL.textWrap && (str != null) && (str.length() > 0)) {
            if (str.contains("\\n")) {
                str = str.replace("\\n", "\n");
            }
        }
        return str;
    }

    /**
     * Testování metody ze samostatné aplikace.
     * @param args parametry z příkazové řádky
     */
    public static void main(String[] args) {
        // Loads the default settings file into a fresh WSLangSettingBL and reports a parse failure
        // on standard error as well as in the log.
        String filepath = WSLangSettingBL.DEFAULT_SETTINGS_FILENAME;
        try {
            WSLangSettingBL langSettingBL = new WSLangSettingBL();
            final WSLangSettingXmlLoader loader = new WSLangSettingXmlLoader(langSettingBL);
            loader.loadSettings(filepath);
        } catch (WSXMLUncorrectException ex) {
            System.err.println("Problem s XML souborem '" + filepath + "':\n" + ex.getMessage());
            LOG.error("Could not load settings.", ex);
        }
    }
}
