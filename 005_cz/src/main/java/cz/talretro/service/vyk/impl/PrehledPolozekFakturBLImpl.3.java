package cz.talretro.service.vyk.impl;

import cz.talretro.config.WSBundle;
import cz.talretro.service.UnsupportedListValueException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSReportAdapter;
import cz.talretro.service.impl.WSViewBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFilterLocalizator;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.vyk.PrehledPolozekFaktur;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the invoice-item overview from one or two optional groupings, collected filters and
 * optional monthly sums. Setters only store state; nothing is run until the data is read.
 */
public class PrehledPolozekFakturBLImpl extends WSViewBLImpl<PrehledPolozekFaktur>
{
    private final ArrayList<Object> filtersWhere = new ArrayList<Object>();

    private ArrayList<String> columns;

    private GroupItem groupItem1 = null;

    private GroupItem groupItem2 = null;

    private Calendar datumVystaveniOd;
    private Calendar datumVystaveniDo;

    private Calendar datumUctoOd;
    private Calendar datumUctoDo;

    private Stredisko[] strediska;

    private boolean pocitatNekatalogove;

    private boolean vyloucitNeucetni;

    private boolean bAnalyzaProdeje = true;

    private Cenik cenik;

    private Adresar firma;

    /**
     * An empty array means monthly sums are off. Otherwise each entry is a {from, to} pair, newest
     * month first, at most 12 pairs.
     */
    private Calendar[][] mesice = new Calendar[0][];

    // default SQL expressions for properties that are not selected by the grouping
    private Map<String, String> createMapaVlastnosti()
    {
        // Each property gets a typed placeholder so it can still be selected when the grouping
        // does not supply it. addColumn later overwrites an entry with the real column name. A
        // fresh map per call keeps one query's changes out of the next.
        Map<String, String> mapaVlastnosti = new HashMap<String, String>();
        mapaVlastnosti.put("idCenik", "CAST(null AS integer)");
        mapaVlastnosti.put("idSkladu", "CAST(null AS integer)");
        mapaVlastnosti.put("idSkupZboz", "CAST(null AS integer)");
        mapaVlastnosti.put("idVyrobce", "CAST(null AS integer)");
        mapaVlastnosti.put("idStred", "CAST(null AS integer)");
        mapaVlastnosti.put("idZakazky", "CAST(null AS integer)");
        mapaVlastnosti.put("idFirmy", "CAST(null AS integer)");
        mapaVlastnosti.put("idSkupFir", "CAST(null AS integer)");
        mapaVlastnosti.put("idSkupCen", "CAST(null AS integer)");
        mapaVlastnosti.put("idMistUrc", "CAST(null AS integer)");
        mapaVlastnosti.put("idMj", "CAST(null AS integer)");
        mapaVlastnosti.put("idZodpOsoba", "CAST(null AS integer)");
        mapaVlastnosti.put("idZodpOsobaAdresar", "CAST(null AS integer)");
        mapaVlastnosti.put("kod", "CAST('' as text)");
        mapaVlastnosti.put("nazev", "CAST('' as text)");
        mapaVlastnosti.put("nazevA", "CAST('' as text)");
        mapaVlastnosti.put("nazevB", "CAST('' as text)");
        mapaVlastnosti.put("nazevC", "CAST('' as text)");
        mapaVlastnosti.put("nazFirmy", "CAST('' as text)");
        mapaVlastnosti.put("cenaZakl", "CAST(0.0 as numeric)");
        return mapaVlastnosti;
    }

    private void doplnMapuVlastnosti(Map<String, String> mapaVlastnosti, GroupItem groupItem)
    {
        doplnMapuVlastnosti(mapaVlastnosti, groupItem.getColumnName());
    }

    // adds the properties that depend on the grouping column
    private void doplnMapuVlastnosti(Map<String, String> mapaVlastnosti, String groupColumn)
    {
        // The checks are not chained with else, but a column name can match only one of them.
        // Entries added with a null list are only selected, not shown as columns. If the columns
        // field is still null, only the map changes.
        if ("idCenik".equals(groupColumn))
        {
            addColumn("idSkupZboz", mapaVlastnosti, columns);
            addColumn("idVyrobce", mapaVlastnosti, columns);
            addColumn("idMj", mapaVlastnosti, null);
            addColumn("nazev", mapaVlastnosti, null);
            addColumn("nazevA", mapaVlastnosti, null);
            addColumn("nazevB", mapaVlastnosti, null);
            addColumn("nazevC", mapaVlastnosti, null);
            addColumn("cenaZakl", mapaVlastnosti, null);
        }
        if ("idFirmy".equals(groupColumn))
        {
            addColumn("idSkupFir", mapaVlastnosti, columns);
            addColumn("idSkupCen", mapaVlastnosti, columns);
            addColumn("idZodpOsobaAdresar", mapaVlastnosti, columns);
            addColumn("nazFirmy", mapaVlastnosti, null);
        }
        // Grouping by document item has one row per item, so every dependent property is real
        // here.
        if ("idPolDokl".equals(groupColumn))
        {
            addColumn("idZodpOsobaAdresar", mapaVlastnosti, columns);
            addColumn("idFirmy", mapaVlastnosti, columns);
            addColumn("idCenik", mapaVlastnosti, columns);
            addColumn("idSkupFir", mapaVlastnosti, columns);
            addColumn("idSkupCen", mapaVlastnosti, columns);
            addColumn("idSkupZboz", mapaVlastnosti, columns);
            addColumn("idVyrobce", mapaVlastnosti, columns);
            addColumn("idStred", mapaVlastnosti, columns);
            addColumn("idZakazky", mapaVlastnosti, columns);
            addColumn("idMistUrc", mapaVlastnosti, columns);
            addColumn("idMj", mapaVlastnosti, null);
            addColumn("idZodpOsoba", mapaVlastnosti, columns);
            addColumn("nazev", mapaVlastnosti, null);
            addColumn("nazevA", mapaVlastnosti, null);
            addColumn("nazevB", mapaVlastnosti, null);
            addColumn("nazevC", mapaVlastnosti, null);
            addColumn("nazFirmy", mapaVlastnosti, null);
            addColumn("cenaZakl", mapaVlastnosti, null);
        }
        if ("idMistUrc".equals(groupColumn))
        {
            addColumn("idSkupFir", mapaVlastnosti, columns);
            addColumn("idSkupCen", mapaVlastnosti, columns);
            addColumn("idFirmy", mapaVlastnosti, columns);
            addColumn("idZodpOsobaAdresar", mapaVlastnosti, columns);
        }
    }

    private void addColumn(GroupItem groupItem, Map<String, String> mapaVlastnosti, List<String> columns)
    {
        addColumn(groupItem.getColumnName(), mapaVlastnosti, columns);
    }

    private void addColumn(String propertyName, Map<String, String> mapaVlastnosti, List<String> columns)
    {
        addColumn(propertyName, mapaVlastnosti, columns, -1);
    }

    private void addColumn(GroupItem groupItem, Map<String, String> mapaVlastnosti, List<String> columns,
            int columnIndex)
    {
        addColumn(groupItem.getColumnName(), mapaVlastnosti, columns, columnIndex);
    }

    // a negative columnIndex appends the column at the end
    private void addColumn(String propertyName, Map<String, String> mapaVlastnosti, List<String> columns,
            int columnIndex)
    {
        // Mapping the property to itself replaces its placeholder expression with the real column.
        if (mapaVlastnosti != null)
            mapaVlastnosti.put(propertyName, propertyName);
        // A column already in the list is not added again, so columnIndex is ignored for it and
        // its position stays.
        if (columns != null && !columns.contains(propertyName))
        {
            // A negative index appends; a non-negative one must not exceed the list size or
            // List.add throws.
            if (columnIndex >= 0)
                columns.add(columnIndex, propertyName);
            else
                columns.add(propertyName);
        }
    }

    public String getGroupColumn1()
    {
        return groupItem1 != null ? groupItem1.getColumnName() : null;
    }

    public GroupItem getGroupItem1()
    {
        return groupItem1;
    }

    /**
     * An item whose column name is null stands for "no grouping" and is stored as null, which the
     * rest of the class reads as no grouping. The argument itself must not be null.
     */
    public void setGroupItem1(GroupItem groupColumn)
    {
        if (groupColumn.getColumnName() == null)
            groupColumn = null;
        this.groupItem1 = groupColumn;
    }

    public void setGroupItem1ByCode(String code, boolean prodej) throws UnsupportedListValueException
    {
        // The first list has no null entry: its "no grouping" choice groups by document item
        // (idPolDokl).
        GroupItem gi = findGroupItemByCode("group1", code, getGroupItems(prodej, false));
        setGroupItem1(gi);
    }

    private GroupItem findGroupItemByCode(String propertyId, String code,
            List<GroupItem> groupItems) throws UnsupportedListValueException
    {
        // The code is matched against the property name, not the column name. The "no grouping"
        // entry of the second list has no property name, so no code can select it.
        for (GroupItem item : groupItems)
        {
            if (code.equals(item.getPropertyName()))
            {
                return item;
            }
        }
        // Options listed in the exception skip entries without a property name, matching what the
        // loop above can find.
        List<String> options = new ArrayList<String>(groupItems.size());
        for (GroupItem item : groupItems)
        {
            if (item.getPropertyName() != null)
            {
                options.add(item.getPropertyName());
            }
        }
        throw new UnsupportedListValueException(propertyId, code, options.toArray(new String[options
                .size()]));
    }

    public String getGroupColumn2()
    {
        return groupItem2 != null ? groupItem2.getColumnName() : null;
    }

    public GroupItem getGroupItem2()
    {
        return groupItem2;
    }

    public void setGroupItem2(GroupItem groupColumn)
    {
        if (groupColumn.getColumnName() == null)
            groupColumn = null;
        this.groupItem2 = groupColumn;
    }

    public void setGroupItem2ByCode(String code, boolean prodej) throws UnsupportedListValueException
    {
        // The second list begins with the null-column entry, so choosing it clears grouping 2.
        GroupItem gi = findGroupItemByCode("group2", code, getGroupItems(prodej, true));
        setGroupItem2(gi);
    }

    // <editor-fold defaultstate="collapsed" desc="filters">
    public void setFiltrDatumVystaveni(Calendar date1, Calendar date2)
    {
        // The dates are also kept so getActualFiltersString can describe them.
        addDateFilter(filtersWhere, "datVyst", date1, date2);
        this.datumVystaveniOd = date1;
        this.datumVystaveniDo = date2;
    }

    public void setFiltrDatumUcto(Calendar date1, Calendar date2)
    {
        // setActivateMesicniSumace reads these dates, so call this first or the months are built
        // from the current date with no lower bound.
        addDateFilter(filtersWhere, "datUcto", date1, date2);
        this.datumUctoOd = date1;
        this.datumUctoDo = date2;
    }

    public void setFiltrStrediska(Stredisko[] select) throws WSBusinessException
    {
        // The property name is mapped to its SQL column before filtering. The array is kept only
        // for the filter description.
        String sqlColumn = convertToSQLColumn("stredisko");
        addObjectFilterFromArray(filtersWhere, sqlColumn, select);
        this.strediska = select;
    }

    public boolean isPocitatNekatalogove()
    {
        return pocitatNekatalogove;
    }

    public void setPocitatNekatalogove(boolean pocitatNekatalogove)
    {
        this.pocitatNekatalogove = pocitatNekatalogove;
    }

    public boolean isVyloucitNeucetni()
    {
        return vyloucitNeucetni;
    }

    public void setVyloucitNeucetni(boolean vyloucitNeucetni)
    {
        this.vyloucitNeucetni = vyloucitNeucetni;
    }

    public void setAnalyzaProdeje(boolean analyzaProdeje)
    {
        this.bAnalyzaProdeje = analyzaProdeje;
    }

    public Cenik getCenik()
    {
        return cenik;
    }

    public void setCenik(Cenik cenik)
    {
        this.cenik = cenik;
    }

    public Adresar getFirma()
    {
        return firma;
    }

    public void setFirma(Adresar firma)
    {
        this.firma = firma;
    }

    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="sumace mesicnich tabelek">
    public void setActivateMesicniSumace(boolean bActiv)
    {
        // Turning sums off resets to the empty array rather than null, so readers can always
        // iterate.
        if (!bActiv)
        {
            mesice = new Calendar[0][];
            return;
        }

        List<Calendar[]> datumy = new ArrayList<Calendar[]>();
        // Without an end date the months count back from the current date. In the first pass
        // mesicDo is the caller's own Calendar, not a copy.
        Calendar mesicDo = datumUctoDo != null ? datumUctoDo : WSCalendarUtil.getActualCalendar();
        // Cloned so moving to day 1 does not change mesicDo. Only the day changes; the time of day
        // stays as in mesicDo.
        Calendar mesicOd = (Calendar) mesicDo.clone();
        mesicOd.set(Calendar.DAY_OF_MONTH, 1); // do prvniho dne
        for (int i = 0; i < 12; i++) // 12 mesicu
        {
            // Example: to = 15 March, from = 10 January gives [1 Mar, 15 Mar], [1 Feb, end of
            // Feb], then [10 Jan, end of Jan], and the loop stops.
            if (datumUctoOd != null)
            {
                if (mesicDo.before(datumUctoOd))
                {
                    break;  // cely tento mesic je pred ucetnim obdobim a cely dalsi budou take
                }
                // The earliest month is clipped to the period start and ends the list.
                if (mesicOd.before(datumUctoOd))
                {
                    datumy.add(new Calendar[]
                            { datumUctoOd, mesicDo });
                    break;
                }
            }
            datumy.add(new Calendar[]
                    { mesicOd, mesicDo });
            // A new instance is needed because the previous pair still holds mesicOd. Shifting it
            // in place would change a month already stored.
            mesicOd = (Calendar) mesicOd.clone();
            mesicOd.add(Calendar.MONTH, -1); // posunuti na minuly mesic
            mesicDo = WSCalendarUtil.getEndOfThisMonth(mesicOd);
        }
        mesice = datumy.toArray(new Calendar[datumy.size()][]);
    }

    /**
     * Returns null when no columns are set or the index is past the end. A negative index is not
     * checked and must not be passed.
     */
    private String getColumn(int index)
    {
        if (columns != null && index < columns.size())
            return columns.get(index);
        return null;
    }

    public String getColumnHeader(int index, boolean sumovana)
    {
        // With grouping 2 and sums printed, the first column is skipped. Index 0 then reads
        // columns[1].
        if (tisknoutSumace(sumovana))
            index++;
        return getColumn(index);
    }

    public boolean tisknoutSumace(boolean sumovana)
    {
        // True only when a second grouping is set and the caller asks for sums.
        return groupItem2 != null && sumovana;
    }

    public String getColumn(int index, boolean sumovana, WSValueObject vo, String propertyName)
    {
        // Anything other than PrehledPolozekFaktur, or an index with no column, gives null. A
        // known column with no mapping below gives an empty string.
        PrehledPolozekFaktur prehled = null;
        if (vo instanceof PrehledPolozekFaktur)
            prehled = (PrehledPolozekFaktur) vo;
        else
        {
            return null;
        }

        if (tisknoutSumace(sumovana))
            index++;

        String column = getColumn(index);
        if (column == null)
            return null;

        if ("idCenik".equals(column))
            return (String) prehled.getCenik().getValue(propertyName);
        if ("idSkupZboz".equals(column))
            return (String) prehled.getSkupZboz().getValue(propertyName);
        if ("idVyrobce".equals(column))
            return (String) prehled.getVyrobce().getValue(propertyName);
        if ("idStred".equals(column))
            return (String) prehled.getStredisko().getValue(propertyName);
        if ("idZakazky".equals(column))
            return (String) prehled.getZakazka().getValue(propertyName);
        if ("idFirmy".equals(column))
            return (String) prehled.getAdresar().getValue(propertyName);
        if ("idSkupFir".equals(column))
            return (String) prehled.getSkupFir().getValue(propertyName);
        if ("idSkupCen".equals(column))
            return (String) prehled.getSkupCen().getValue(propertyName);
        // These two ignore propertyName. The place gives its name and the responsible person gives
        // toString().
        if ("idMistUrc".equals(column))
            return prehled.getMistUrc().getNazev();
        if ("idSkladu".equals(column))
            return (String) prehled.getSklad().getValue(propertyName);
        if ("idZodpOsoba".equals(column))
            return prehled.getZodpOsoba().toString();

        return "";
    }

    public WSReportAdapter createReportAdapter()
    {
        return new PrehledPolozekFakturReportAdapterImpl(this);
    }

    // </editor-fold>
    private String localizeGroupColumn(int groupColumnNumber, GroupItem groupItem, WSBundle bundle)
    {
        // No grouping, or a column with no label key here (for example idPolDokl or idZodpOsoba),
        // gives an empty string to the description.
        if (groupItem == null)
            return "";
        String groupColumn = groupItem.getColumnName();
        if ("idCenik".equals(groupColumn))
            return bundle.getLabelTitle("prehledPolozekFaktur.zbozi" + groupColumnNumber);
        if ("idSkupZboz".equals(groupColumn))
            return bundle.getLabelTitle("prehledPolozekFaktur.skupinzbozi"
                    + groupColumnNumber);
        if ("idVyrobce".equals(groupColumn))
            return bundle.getLabelTitle("prehledPolozekFaktur.vyrobce" + groupColumnNumber);
        if ("idSkladu".equals(groupColumn))
            return bundle.getLabelTitle("prehledPolozekFaktur.sklad" + groupColumnNumber);
        if ("idStred".equals(groupColumn))
            return bundle.getLabelTitle("prehledPolozekFaktur.stredisko" + groupColumnNumber);
        if ("idZakazky".equals(groupColumn))
            return bundle.getLabelTitle("prehledPolozekFaktur.zakazka" + groupColumnNumber);
        if ("idFirmy".equals(groupColumn))
            return bundle.getLabelTitle("prehledPolozekFaktur.firma" + groupColumnNumber);
        if ("idSkupFir".equals(groupColumn))
            return bundle.getLabelTitle("prehledPolozekFaktur.skupinfirem"
                    + groupColumnNumber);
        if ("idSkupCen".equals(groupColumn))
            return bundle.getLabelTitle("prehledPolozekFaktur.skupinCen" + groupColumnNumber);
        if ("idMistUrc".equals(groupColumn))
            return bundle.getLabelTitle("prehledPolozekFaktur.mistourceni"
                    + groupColumnNumber);
        return "";
    }

    @Override
    public String getActualFiltersString(WSBundle bundle)
    {
        // The grouping labels, cost centres and both date ranges are added after the base
        // description.
        String result = super.getActualFiltersString(bundle);
        WSFilterLocalizator.ViewFilterLocalizator fl = WSFilterLocalizator.getViewFilterLocalizatorInstance(bundle);
        fl.addString(result);
        fl.addString(localizeGroupColumn(1, groupItem1, bundle));
        fl.addString(localizeGroupColumn(2, groupItem2, bundle));
        fl.addArray(strediska, "vybranaStrediska");
        fl.addDatumOdDo(datumUctoOd, datumUctoDo, "ucetniDenik.datumUctovani");
        fl.addDatumOdDo(datumVystaveniOd, datumVystaveniDo, "ucetniDenik.datumVystaveni");
        return fl.getResult();
    }

    public boolean isPocitatNekatalogoveEnabled(GroupItem gi1, GroupItem gi2)
    {
        // gi1 must not be null. Items without a catalogue entry may be counted only if grouping 1
        // allows it and grouping 2 is absent, "no grouping", per document item, or also allows it.
        return gi1.isEnableNekatalogove() && (gi2 == null
                || gi2.getColumnName() == null || "idPolDokl".equals(gi2.getColumnName())
                || gi2.isEnableNekatalogove());
    }

    public List<GroupItem> getGroupItems(boolean prodej, boolean polozkySeskupeni)
    {
        // Sales uses its own label prefix, purchases the other one. The second combo gets the
        // null-column "no grouping" entry and label suffix 2.
        return getGroupItems(prodej ? "prehledPolozekFaktur" : "analyzaNakupu",
                polozkySeskupeni, prodej, polozkySeskupeni ? "2" : "1");
    }

    /**
     * The bAnalyzaProdeje parameter hides the field of the same name, so the list depends only on
     * the argument.
     */
    public List<GroupItem> getGroupItems(String locCode, boolean negrupovatJeNull,
            boolean bAnalyzaProdeje, String comboCode)
    {
        List<GroupItem> result = new ArrayList<GroupItem>();
        if (negrupovatJeNull)
            result.add(new GroupItem(null, null, getLabelText("prehledPolozekFaktur.zadneGrupace"), false));
        else
            result.add(new GroupItem("id", "idPolDokl", getLabelText("prehledPolozekFaktur.zadneGrupace"), false));
        result.add(new GroupItem("cenik", "idCenik", getLabelText("prehledPolozekFaktur.zbozi" + comboCode), false));
        result.add(new GroupItem("skupZboz", "idSkupZboz", getLabelText("prehledPolozekFaktur.skupinzbozi" + comboCode), false));
        result.add(new GroupItem("vyrobce", "idVyrobce", getLabelText("prehledPolozekFaktur.vyrobce" + comboCode), false));
        result.add(new GroupItem("sklad", "idSkladu", getLabelText("prehledPolozekFaktur.sklad" + comboCode), false));
        result.add(new GroupItem("stredisko", "idStred", getLabelText("prehledPolozekFaktur.stredisko" + comboCode), true));
        result.add(new GroupItem("zakazka", "idZakazky", getLabelText("prehledPolozekFaktur.zakazka" + comboCode), true));
        // locCode only changes the company label, and only for the first combo. The second always
        // uses the sales key.
        String labelText = "1".equals(comboCode) ? getLabelText(locCode + ".firma" + comboCode)
                : getLabelText("prehledPolozekFaktur.firma2");
        result.add(new GroupItem("adresar", "idFirmy", labelText, true));
        result.add(new GroupItem("skupFir", "idSkupFir", getLabelText("prehledPolozekFaktur.skupinfirem" + comboCode), true));
        result.add(new GroupItem("skupCen", "idSkupCen", getLabelText("prehledPolozekFaktur.skupinCen" + comboCode), false));
        // Grouping by place of delivery is offered only for sales.
        if (bAnalyzaProdeje)
            result.add(new GroupItem("mistUrc", "idMistUrc", getLabelText("prehledPolozekFaktur.mistourceni" + comboCode), true));
        result.add(new GroupItem("zodpOsoba", "idZodpOsoba", getLabelText("prehledPolozekFaktur.zodposoba" + comboCode), true));
        return result;
    }

    public List<CilItem> getCilItems(String locCode, boolean bAnalyzaProdeje)
    {
        List<CilItem> hodnoty = new ArrayList<CilItem>();
        // In each entry the first number is formId and the second formIdSum, chosen by sales or
        // purchases. cb1Item and cb2Item preset the two groupings.
        hodnoty
                .add(new CilItem("ZiskOdberatele", bAnalyzaProdeje ? 24043 : 24066,
                        bAnalyzaProdeje ? 24055 : 24072, getLabelText(locCode + ".firmy"),
                        "idFirmy", null, false));
        hodnoty.add(new CilItem("ZiskSkupinyFirem", bAnalyzaProdeje ? 24044 : 24067,
                bAnalyzaProdeje ? 24056 : 24073, getLabelText(locCode + ".skupinyFirem"),
                "idSkupFir", null, false));
        hodnoty.add(new CilItem("ZiskSkupinyCen", bAnalyzaProdeje ? 24078 : 24080,
                bAnalyzaProdeje ? 24079 : 24081, getLabelText(locCode + ".skupinyCen"),
                "idSkupCen", null, false));
        hodnoty
                .add(new CilItem("ZiskZbozi", bAnalyzaProdeje ? 24045 : 24068,
                        bAnalyzaProdeje ? 24057 : 24074, getLabelText(locCode + ".zbozi"),
                        "idCenik", null, false));
        hodnoty.add(new CilItem("ZboziOdberatele", bAnalyzaProdeje ? 24046 : 24069,
                bAnalyzaProdeje ? 24058 : 24075, getLabelText(locCode + ".zboziFirmy"),
                "idFirmy", "idCenik", false));
        hodnoty.add(new CilItem("OdberatelZbozi", bAnalyzaProdeje ? 24047 : 24070,
                bAnalyzaProdeje ? 24059 : 24076, getLabelText(locCode + ".firmyZbozi"),
                "idCenik", "idFirmy", false));
        // "Vlastni" presets no grouping and is the only entry that leaves the grouping combos
        // enabled.
        hodnoty.add(new CilItem("Vlastni", bAnalyzaProdeje ? 24048 : 24071,
                bAnalyzaProdeje ? 24060
                        : 24077, getLabelText("prehledPolozekFaktur.vlastni"), null, null, true));
        return hodnoty;
    }

    /**
     * A preset: a form pair plus the groupings it fixes. toString gives the label, so it can be
     * shown directly in a combo.
     */
    public static class CilItem
    {
        public String localizedName;

        public String itemCode;

        public String cb1Item;

        public String cb2Item;

        public boolean enableGroupCombos;

        public int formId;

        public int formIdSum;

        public CilItem(String itemCode, int formId, int formIdSum, String localizedName,
                String cb1Item, String cb2Item, boolean enableGroupCombos)
        {
            this.itemCode = itemCode;
            this.formId = formId;
            this.formIdSum = formIdSum;
            this.localizedName = localizedName;
            this.cb1Item = cb1Item;
            this.cb2Item = cb2Item;
            this.enableGroupCombos = enableGroupCombos;
        }

        @Override
        public String toString()
        {
            return localizedName;
        }
    }

    /**
     * One grouping choice. propertyName is the code matched by findGroupItemByCode, and columnName
     * the SQL column; a null columnName means no grouping.
     */
    public static class GroupItem
    {
        private String propertyName;

        private String columnName;

        private String title;

        private boolean enableNekatalogove;

        public GroupItem(String propertyName, String columnName, String title,
                boolean enableNekatalogove)
        {
            this.propertyName = propertyName;
            this.columnName = columnName;
            this.title = title;
            this.enableNekatalogove = enableNekatalogove;
        }

        @Override
        public boolean equals(Object obj)
        {
            if (this == obj)
            {
                return true;
            }
            if (!(obj instanceof GroupItem))
            {
                return false;
            }
            GroupItem gi = (GroupItem) obj;
            // Equality ignores the property name, title and flag; only columnName counts.
            return WSValidationUtil.compareTo(columnName, gi.columnName);
        }

        @Override
        public int hashCode()
        {
            int hash = 5;
            // The hash uses only columnName, matching equals. Changing columnName through
            // setColumnName while the item sits in a hash-based collection breaks lookups.
            hash = 83 * hash + (this.columnName != null ? this.columnName.hashCode() : 0);
            return hash;
        }

        public String getPropertyName()
        {
            return propertyName;
        }

        public void setPropertyName(String propertyName)
        {
            this.propertyName = propertyName;
        }

        public String getColumnName()
        {
            return columnName;
        }

        public void setColumnName(String columnName)
        {
            this.columnName = columnName;
        }

        public String getTitle()
        {
            return title;
        }

        public void setTitle(String title)
        {
            this.title = title;
        }

        @Override
        public String toString()
        {
            return title;
        }

        public boolean isEnableNekatalogove()
        {
            return enableNekatalogove;
        }
    }
}
