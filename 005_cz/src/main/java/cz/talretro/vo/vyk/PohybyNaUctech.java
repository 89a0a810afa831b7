/*
 * Maps rows of a database table to a JPA entity. No @Table is given, so the table name comes from
 * the entity default. Each row holds two Ucet references, paired Md and Dal amounts in the Tuz and
 * Men variants with mena and kurz, several dates, status codes, VAT fields and lazy links to
 * lookup entities. Because @Id sits on a getter, the provider uses property access and reads and
 * writes every column through the get/is and set pairs. Every setter only stores its argument and
 * every getter only returns its field. No value is computed or checked.
 */
package cz.talretro.vo.vyk;

import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.ucto.Zakazka;
import cz.talretro.vo.w.Uzivatel;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import java.io.Serializable;
import java.util.GregorianCalendar;

/**
 * The entity has no explicit name, so JPQL refers to it by the unqualified class name
 * PohybyNaUctech.
 */
@Entity
public class PohybyNaUctech extends AbstractDoklVykazAPI implements Serializable {

    /**
     * This is fixed at false. Nothing in this class reads it, so its effect depends on whatever
     * code elsewhere checks it.
     */
    public static final boolean CACHEABLE = false;

    /**
     * Each constant equals the property name derived from the matching getter, not the database
     * column name. For example, KURZ is "kurz" while its column is "Kurz", and ID_JOURNAL is
     * "idJournal" while its column is "IdJournal". Renaming a getter means changing its constant
     * to match, or lookups by name will stop finding the property.
     */
    public static final String ID_UCETNI_DENIK = "idUcetniDenik";
    public static final String ID_JOURNAL = "idJournal";
    public static final String DAT_VYST = "datVyst";
    public static final String UCET = "ucet";
    public static final String PROTI_UCET = "protiUcet";
    public static final String SUM_TUZ_MD = "sumTuzMd";
    public static final String SUM_TUZ_DAL = "sumTuzDal";
    public static final String SUM_MEN_MD = "sumMenMd";
    public static final String SUM_MEN_DAL = "sumMenDal";
    public static final String MENA = "mena";
    public static final String KURZ = "kurz";
    public static final String DOKLAD = "doklad";
    public static final String VAR_SYM = "varSym";
    public static final String POPIS = "popis";
    public static final String STREDISKO = "stredisko";
    public static final String ZAKAZKA = "zakazka";
    public static final String NAZ_FIRMY = "nazFirmy";
    public static final String DAT_SPLAT = "datSplat";
    public static final String DUZP_UCTO = "duzpUcto";
    public static final String DAT_UHR = "datUhr";
    public static final String DAT_UCTO = "datUcto";
    public static final String ZUCTOVANO = "zuctovano";
    public static final String PAR_SYMBOL = "parSymbol";
    public static final String VYLOUCIT_SALDO = "vyloucitSaldo";
    public static final String VAT_ITEM = "vatItem";
    public static final String ACCOUNTS_SWAPPED = "accountsSwapped";
    public static final String LAST_UPDATE = "lastUpdate";
    public static final String KURZ_MNOZSTVI = "kurzMnozstvi";
    public static final String DIC = "dic";
    public static final String VAT_ID = "vatId";
    public static final String POSTING_PERIOD = "postingPeriod";
    public static final String CIS_DOSLE = "cisDosle";

    /**
     * NAZEV_UCTU names the nazevUctu String column, which is stored on this row separately from
     * the ucet association.
     */
    public static final String STAV_UHR_K = "stavUhrK";
    public static final String STAV_ODPOCET_K = "stavOdpocetK";
    public static final String STAV_UZIV_K = "stavUzivK";
    public static final String NAZEV_UCTU = "nazevUctu";
    public static final String MODUL_K = "modulK";
    public static final String STAT_DPH = "statDph";
    public static final String TYP_SZB_DPH_K = "typSzbDphK";
    public static final String SZB_DPH = "szbDph";
    public static final String CLEN_DPH = "clenDph";

    public static final String FIRMA= "firma";
    public static final String CINNOST= "cinnost";
    public static final String UPDATED_BY = "updatedBy";

    /**
     * These name the two String code columns, which are distinct from the ZAKAZKA and STREDISKO
     * association names above.
     */
    public static final String ZAKAZKA_KOD = "zakazkaKod";
    public static final String STREDISKO_KOD = "strediskoKod";

    /**
     * With property access, mapping annotations are read from the getters, so these fields only
     * hold the values the getters return.
     */
    private long idUcetniDenik;
    private Integer idJournal;
    private GregorianCalendar datVyst;
    private Ucet ucet;
    private Ucet protiUcet;
    /**
     * The primitive double, boolean and long fields cannot hold null and start at 0 or false on a
     * new instance. Only idJournal, an Integer, can carry a missing value.
     */
    private double sumTuzMd;
    private double sumTuzDal;
    private double sumMenMd;
    private double sumMenDal;
    private Mena mena;
    private double kurz;
    private String doklad;
    private String varSym;
    private String popis;
    private Stredisko stredisko;
    private Zakazka zakazka;
    private String nazFirmy;
    private GregorianCalendar datSplat;
    private GregorianCalendar duzpUcto;
    private GregorianCalendar datUhr;
    private GregorianCalendar datUcto;
    private String stavUhrK;
    private String stavOdpocetK;
    private String stavUzivK;
    private String modulK;
    private String nazevUctu;
    private Stat statDph;
    private String typSzbDphK;
    private double szbDph;
    private ClenDph clenDph;
    private Adresar firma;
    private boolean zuctovano;
    private String parSymbol;
    private Cinnost cinnost;
    private boolean vyloucitSaldo;
    private boolean vatItem;
    private boolean accountsSwapped;
    private GregorianCalendar lastUpdate;
    private double kurzMnozstvi;
    private String dic;
    private String vatId;
    private Uzivatel updatedBy;
    private GregorianCalendar postingPeriod;
    private String cisDosle;
    private String zakazkaKod;
    private String strediskoKod;

    @Id
    @Column(name = "idUcetniDenik")
    public long getIdUcetniDenik() {
        return idUcetniDenik;
    }

    public void setIdUcetniDenik(long idUcetniDenik) {
        this.idUcetniDenik = idUcetniDenik;
    }

    /**
     * This is an Integer rather than an int, so the property can be null.
     */
    @Column(name = "IdJournal")
    public Integer getIdJournal() {
        return idJournal;
    }

    public void setIdJournal(Integer idJournal) {
        this.idJournal = idJournal;
    }

    /**
     * The getter returns the stored GregorianCalendar itself, not a copy. Changing it through the
     * returned reference changes this entity's state, and the same holds for every calendar
     * property here.
     */
    @Column(name = "DatVyst")
    public GregorianCalendar getDatVyst() {
        return datVyst;
    }

    public void setDatVyst(GregorianCalendar datVyst) {
        this.datVyst = datVyst;
    }

    /**
     * This is a LAZY many-to-one, so the provider may hand back an uninitialized proxy, and
     * reading its state can require an open persistence context. ucet and protiUcet both target
     * Ucet, through the separate join columns idUcet and idProtiUcet.
     */
    @ManyToOne(fetch=FetchType.LAZY)
    @JoinColumn(name = "idUcet")
    public Ucet getUcet() {
        return ucet;
    }

    public void setUcet(Ucet ucet) {
        this.ucet = ucet;
    }

    @ManyToOne(fetch=FetchType.LAZY)
    @JoinColumn(name = "idProtiUcet")
    public Ucet getProtiUcet() {
        return protiUcet;
    }

    public void setProtiUcet(Ucet protiUcet) {
        this.protiUcet = protiUcet;
    }

    /**
     * This is the first of four independent amounts: Md and Dal in the Tuz and Men variants.
     * Nothing here derives a Tuz amount from a Men amount through kurz, so callers must set each
     * one.
     */
    @Column(name = "SumTuzMD")
    public double getSumTuzMd() {
        return sumTuzMd;
    }

    public void setSumTuzMd(double sumTuzMd) {
        this.sumTuzMd = sumTuzMd;
    }

    @Column(name = "SumTuzDAL")
    public double getSumTuzDal() {
        return sumTuzDal;
    }

    public void setSumTuzDal(double sumTuzDal) {
        this.sumTuzDal = sumTuzDal;
    }

    @Column(name = "SumMenMD")
    public double getSumMenMd() {
        return sumMenMd;
    }

    public void setSumMenMd(double sumMenMd) {
        this.sumMenMd = sumMenMd;
    }

    @Column(name = "SumMenDal")
    public double getSumMenDal() {
        return sumMenDal;
    }

    public void setSumMenDal(double sumMenDal) {
        this.sumMenDal = sumMenDal;
    }

    /**
     * mena is a lazy reference, while kurz and kurzMnozstvi are plain doubles stored beside it. No
     * setter recalculates the amounts when any of the three changes.
     */
    @ManyToOne(fetch=FetchType.LAZY)
    @JoinColumn(name = "idMena")
    public Mena getMena() {
        return mena;
    }

    public void setMena(Mena mena) {
        this.mena = mena;
    }

    @Column(name = "Kurz")
    public double getKurz() {
        return kurz;
    }

    public void setKurz(double kurz) {
        this.kurz = kurz;
    }

    @Column(name = "Doklad")
    public String getDoklad() {
        return doklad;
    }

    public void setDoklad(String doklad) {
        this.doklad = doklad;
    }

    @Column(name = "VarSym")
    public String getVarSym() {
        return varSym;
    }

    public void setVarSym(String varSym) {
        this.varSym = varSym;
    }

    @Column(name = "Popis")
    public String getPopis() {
        return popis;
    }

    public void setPopis(String popis) {
        this.popis = popis;
    }


    /**
     * stredisko and zakazka are lazy references, and strediskoKod and zakazkaKod are separate
     * String columns. Setting one does not update the other, so a caller changing a reference must
     * also set the matching code if both are to agree.
     */
    @ManyToOne(fetch=FetchType.LAZY)
    @JoinColumn(name = "idStredisko")
    public Stredisko getStredisko() {
        return stredisko;
    }

    public void setStredisko(Stredisko stredisko) {
        this.stredisko = stredisko;
    }

    @ManyToOne(fetch=FetchType.LAZY)
    @JoinColumn(name = "idZakazka")
    public Zakazka getZakazka() {
        return zakazka;
    }

    public void setZakazka(Zakazka zakazka) {
        this.zakazka = zakazka;
    }

    @Column(name = "NazFirmy")
    public String getNazFirmy() {
        return nazFirmy;
    }

    public void setNazFirmy(String nazFirmy) {
        this.nazFirmy = nazFirmy;
    }

    /**
     * Each date is its own column. Nothing here orders datSplat, duzpUcto, datUhr or datUcto
     * relative to datVyst, and any of them may be null.
     */
    @Column(name = "DatSplat")
    public GregorianCalendar getDatSplat() {
        return datSplat;
    }

    public void setDatSplat(GregorianCalendar datSplat) {
        this.datSplat = datSplat;
    }

    @Column(name = "DuzpUcto")
    public GregorianCalendar getDuzpUcto() {
        return duzpUcto;
    }

    public void setDuzpUcto(GregorianCalendar duzpUcto) {
        this.duzpUcto = duzpUcto;
    }

    @Column(name = "DatUhr")
    public GregorianCalendar getDatUhr() {
        return datUhr;
    }

    public void setDatUhr(GregorianCalendar datUhr) {
        this.datUhr = datUhr;
    }

    @Column(name = "DatUcto")
    public GregorianCalendar getDatUcto() {
        return datUcto;
    }

    public void setDatUcto(GregorianCalendar datUcto) {
        this.datUcto = datUcto;
    }

    /**
     * The status and module values are plain Strings, and this class enforces no set of allowed
     * values for them.
     */
    @Column(name = "StavUhrK")
    public String getStavUhrK() {
        return stavUhrK;
    }

    public void setStavUhrK(String stavUhrK) {
        this.stavUhrK = stavUhrK;
    }

    @Column(name = "StavOdpocetK")
    public String getStavOdpocetK() {
        return stavOdpocetK;
    }

    public void setStavOdpocetK(String stavOdpocetK) {
        this.stavOdpocetK = stavOdpocetK;
    }

    @Column(name = "StavUzivK")
    public String getStavUzivK() {
        return stavUzivK;
    }

    public void setStavUzivK(String stavUzivK) {
        this.stavUzivK = stavUzivK;
    }

    @Column(name = "ModulK")
    public String getModulK() {
        return modulK;
    }

    public void setModulK(String modulK) {
        this.modulK = modulK;
    }


    @Column(name = "nazevUctu")
    public String getNazevUctu() {
        return nazevUctu;
    }

    public void setNazevUctu(String nazevUctu) {
        this.nazevUctu = nazevUctu;
    }

    /**
     * statDph, clenDph, typSzbDphK and szbDph are stored independently. szbDph is a double, and
     * nothing here ties it to typSzbDphK.
     */
    @ManyToOne(fetch=FetchType.LAZY)
    @JoinColumn(name = "idStatDph")
    public Stat getStatDph() {
        return statDph;
    }

    public void setStatDph(Stat statDph) {
        this.statDph = statDph;
    }

    @Column(name = "TypSzbDphK")
    public String getTypSzbDphK() {
        return typSzbDphK;
    }

    public void setTypSzbDphK(String typSzbDphK) {
        this.typSzbDphK = typSzbDphK;
    }

    @Column(name = "SzbDph")
    public double getSzbDph() {
        return szbDph;
    }

    public void setSzbDph(double szbDph) {
        this.szbDph = szbDph;
    }


    @ManyToOne(fetch=FetchType.LAZY)
    @JoinColumn(name = "idClenDph")
    public ClenDph getClenDph() {
        return clenDph;
    }

    public void setClenDph(ClenDph clenDph) {
        this.clenDph = clenDph;
    }

    /**
     * firma is a lazy Adresar reference, while nazFirmy, dic and vatId are separate String columns
     * on this row. They keep their own stored values even if the referenced Adresar later changes.
     */
    @ManyToOne(fetch=FetchType.LAZY)
    @JoinColumn(name = "idFirma")
    public Adresar getFirma() {
        return firma;
    }

    public void setFirma(Adresar firma) {
        this.firma = firma;
    }

    /**
     * The is prefix is the JavaBeans form for boolean getters. The property name zuctovano is
     * derived from it, and ZUCTOVANO matches that name.
     */
    @Column(name = "Zuctovano")
    public boolean isZuctovano() {
        return zuctovano;
    }

    public void setZuctovano(boolean zuctovano) {
        this.zuctovano = zuctovano;
    }

    @Column(name = "parSymbol")
    public String getParSymbol() {
        return parSymbol;
    }

    public void setParSymbol(String parSymbol) {
        this.parSymbol = parSymbol;
    }

    @ManyToOne(fetch=FetchType.LAZY)
    @JoinColumn(name = "idCinnost")
    public Cinnost getCinnost() {
        return cinnost;
    }

    public void setCinnost(Cinnost cinnost) {
        this.cinnost = cinnost;
    }

    @Column(name = "vyloucitSaldo")
    public boolean isVyloucitSaldo() {
        return vyloucitSaldo;
    }

    public void setVyloucitSaldo(boolean vyloucitSaldo) {
        this.vyloucitSaldo = vyloucitSaldo;
    }

    @Column(name = "zakazkaKod")
    public String getZakazkaKod() {
        return zakazkaKod;
    }

    public void setZakazkaKod(String zakazkaKod) {
        this.zakazkaKod = zakazkaKod;
    }

    @Column(name = "strediskoKod")
    public String getStrediskoKod() {
        return strediskoKod;
    }

    public void setStrediskoKod(String strediskoKod) {
        this.strediskoKod = strediskoKod;
    }

    @Column(name = "dic")
    public String getDic() {
        return dic;
    }

    public void setDic(String dic) {
        this.dic = dic;
    }

    @Column(name = "VatItem")
    public boolean isVatItem() {
        return vatItem;
    }

    public void setVatItem(boolean vatItem) {
        this.vatItem = vatItem;
    }

    /**
     * This flag is stored as its own column. Setting it does not exchange ucet and protiUcet.
     */
    @Column(name = "AccountsSwapped")
    public boolean isAccountsSwapped() {
        return accountsSwapped;
    }

    public void setAccountsSwapped(boolean accountsSwapped) {
        this.accountsSwapped = accountsSwapped;
    }

    @Column(name = "lastUpdate")
    @Override
    public GregorianCalendar getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(GregorianCalendar lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    @Column(name = "kurzMnozstvi")
    public double getKurzMnozstvi() {
        return kurzMnozstvi;
    }

    public void setKurzMnozstvi(double kurzMnozstvi) {
        this.kurzMnozstvi = kurzMnozstvi;
    }

    @Column(name = "vatId")
    public String getVatId() {
        return vatId;
    }

    public void setVatId(String vatId) {
        this.vatId = vatId;
    }

    /**
     * This is a lazy Uzivatel reference through the join column idupdatedBy. Like lastUpdate, it
     * is only stored here and never set as a side effect of other setters.
     */
    @ManyToOne(fetch=FetchType.LAZY)
    @JoinColumn(name = "idupdatedBy")
    public Uzivatel getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Uzivatel updatedBy) {
        this.updatedBy = updatedBy;
    }

    @Column(name = "postingPeriod")
    public GregorianCalendar getPostingPeriod() {
        return postingPeriod;
    }

    public void setPostingPeriod(GregorianCalendar postingPeriod) {
        this.postingPeriod = postingPeriod;
    }

    /**
     * The setter comes before its getter, but only the annotation on getCisDosle defines the
     * cisDosle column, so the method order has no effect on the mapping.
     */
    public void setCisDosle(String cisDosle) {
        this.cisDosle = cisDosle;
    }

    @Column(name = "cisDosle")
    public String getCisDosle() {
        return cisDosle;
    }

}
