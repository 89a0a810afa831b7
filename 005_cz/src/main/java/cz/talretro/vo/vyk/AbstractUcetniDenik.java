/*
 * Maps one listing row as a mapped superclass: a long primary key, plus the idDokl, modul and
 * subModul columns inherited from AbstractDoklVykazAPI. On top of these it adds dates, amounts,
 * codes, flags and lazy many-to-one links to Ucet, Mena, Stredisko, Zakazka, ClenDph, Adresar,
 * Stat, Uzivatel and Cinnost records. Every column is mapped on a getter, and the @Id on
 * getIdUcetniDenik puts the whole hierarchy in property access. The public string constants mirror
 * property names for code that addresses properties by name.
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
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.MappedSuperclass;

import java.io.Serializable;
import java.util.GregorianCalendar;

@MappedSuperclass
public abstract class AbstractUcetniDenik extends AbstractDoklVykazAPI implements Serializable{

	public static final boolean                 CACHEABLE               = false;
    /**
     * Each constant equals a property name, for example MD_UCET is "mdUcet" for getMdUcet. They
     * are not column names, which here often differ in case, as IdJournal does for idJournal.
     */
    public static final String                  ID_UCETNI_DENIK         = "idUcetniDenik";
    public static final String                  ID_JOURNAL              = "idJournal";
    public static final String                  CLEN_DPH                = "clenDph";
    public static final String                  DAL_UCET                = "dalUcet";
    public static final String                  DAT_SPLAT               = "datSplat";
    public static final String                  DAT_UHR                 = "datUhr";
    public static final String                  DAT_VYST                = "datVyst";
    public static final String                  DAT_UCTO                = "datUcto";
    public static final String                  DOKLAD                  = "doklad";
    public static final String                  DUZP_UCTO               = "duzpUcto";
    public static final String                  FIRMA                   = "firma";
    public static final String                  KURZ                    = "kurz";
    public static final String                  MD_UCET                 = "mdUcet";
    public static final String                  MENA                    = "mena";
    public static final String                  MODUL_K                 = "modulK";
    public static final String                  NAZ_FIRMY               = "nazFirmy";
    public static final String                  POPIS                   = "popis";
    public static final String                  ZUCTOVANO               = "zuctovano";
    public static final String                  VAT_ITEM                = "vatItem";
    public static final String                  ACCOUNTS_SWAPPED        = "accountsSwapped";
    public static final String                  LAST_UPDATE             = "lastUpdate";
    public static final String                  KURZ_MNOZSTVI           = "kurzMnozstvi";
    public static final String                  DIC                     = "dic";
    public static final String                  VAT_ID                  = "vatId";
    public static final String                  POSTING_PERIOD          = "postingPeriod";
    public static final String                  ZAKAZKA                 = "zakazka";
    public static final String                  VAR_SYM                 = "varSym";
    public static final String                  TYP_SZB_DPH_K           = "typSzbDphK";
    public static final String                  SZB_DPH                 = "szbDph";
    public static final String                  SUM_TUZ                 = "sumTuz";
    public static final String                  SUM_MEN                 = "sumMen";
    public static final String                  STREDISKO               = "stredisko";
    public static final String                  STAV_UZIV_K             = "stavUzivK";
    public static final String                  STAV_ODPOCET_K          = "stavOdpocetK";
    public static final String                  STAT_DPH                = "statDph";
    public static final String                  CINNOST                 = "cinnost";
    public static final String                  UPDATED_BY              = "updatedBy";

    /**
     * idUcetniDenik is a primitive long, so a new instance reports 0 until the key is set or
     * loaded. idJournal is an Integer and can stay null.
     */
    private long                                idUcetniDenik;
    private Integer                             idJournal;
    private String                              modulK;
    /**
     * Date fields are GregorianCalendar objects held by reference, and each getter hands out that
     * same mutable object. Changing the calendar obtained through a getter therefore changes this
     * instance's state.
     */
    private GregorianCalendar                   datVyst;
    /**
     * mdUcet and dalUcet are two separate links to the same Ucet type, through the join columns
     * idMDUcet and idDALUcet.
     */
    private Ucet                                mdUcet;
    private Ucet                                dalUcet;
    /**
     * Amounts, rates and szbDph are primitive doubles. NULL columns cannot be held in them, and a
     * new instance starts each at 0.0.
     */
    private double                              sumTuz;
    private double                              sumMen;
    private Mena                                mena;
    private double                              kurz;
    private String                              doklad;
    private String                              varSym;
    private String                              popis;
    private Stredisko                           stredisko;
    private Zakazka                             zakazka;
    private String                              nazFirmy;
    private GregorianCalendar                   datSplat;
    private GregorianCalendar                   duzpUcto;
    private GregorianCalendar                   datUhr;
    private GregorianCalendar                   datUcto;
    private String                              stavUhrK;
    private String                              stavOdpocetK;
    private String                              stavUzivK;
    private Stat                                statDph;
    private String                              typSzbDphK;
    private double                              szbDph;
    private ClenDph                             clenDph;
    private Adresar                             firma;
    private boolean                             zuctovano;
    private boolean                             vatItem;
    private boolean                             accountsSwapped;
    private GregorianCalendar                   lastUpdate;
    private double                              kurzMnozstvi;
    private String                              dic;
    private String                              vatId;
    private Uzivatel                            updatedBy;
    private GregorianCalendar                   postingPeriod;
    private Cinnost                             cinnost;

    @Id
    @Column(name = "idUcetniDenik")
    public long getIdUcetniDenik()
    {
        return this.idUcetniDenik;
    }

    public void setIdUcetniDenik(long idUcetniDenik)
    {
        this.idUcetniDenik = idUcetniDenik;
    }

    @Column(name = "IdJournal")
    public Integer getIdJournal()
    {
        return this.idJournal;
    }

    public void setIdJournal(Integer idJournal)
    {
        this.idJournal = idJournal;
    }

    @Column(name = "ModulK")
    public String getModulK()
    {
        return this.modulK;
    }

    public void setModulK(String modulK)
    {
        this.modulK = modulK;
    }

    @Column(name = "DatVyst")
    public GregorianCalendar getDatVyst()
    {
        return this.datVyst;
    }

    public void setDatVyst(GregorianCalendar datVyst)
    {
        this.datVyst = datVyst;
    }

    @Column(name = "DatUcto")
    public GregorianCalendar getDatUcto()
    {
        return this.datUcto;
    }

    public void setDatUcto(GregorianCalendar datUcto)
    {
        this.datUcto = datUcto;
    }

    /**
     * Unlike the links in AbstractCenHladView, these join columns keep the default insertable and
     * updatable settings. Assigning another Ucet to a managed instance therefore changes idMDUcet
     * on flush. The getter may return a proxy that only loads when used inside an open persistence
     * context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idMDUcet")
    public Ucet getMdUcet()
    {
        return this.mdUcet;
    }

    public void setMdUcet(Ucet mdUcet)
    {
        this.mdUcet = mdUcet;
    }

    /**
     * Mapped like mdUcet but over idDALUcet. The mapping places no constraint between the two
     * links, so both may refer to the same Ucet row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idDALUcet")
    public Ucet getDalUcet()
    {
        return this.dalUcet;
    }

    public void setDalUcet(Ucet dalUcet)
    {
        this.dalUcet = dalUcet;
    }

    @Column(name = "SumTuz")
    public double getSumTuz()
    {
        return this.sumTuz;
    }

    public void setSumTuz(double sumTuz)
    {
        this.sumTuz = sumTuz;
    }

    @Column(name = "SumMen")
    public double getSumMen()
    {
        return this.sumMen;
    }

    public void setSumMen(double sumMen)
    {
        this.sumMen = sumMen;
    }

    /**
     * Mena is linked through idMena, while kurz and kurzMnozstvi are separate plain columns, so
     * changing the Mena leaves both values untouched.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idMena")
    public Mena getMena()
    {
        return this.mena;
    }

    public void setMena(Mena mena)
    {
        this.mena = mena;
    }

    @Column(name = "Kurz")
    public double getKurz()
    {
        return this.kurz;
    }

    public void setKurz(double kurz)
    {
        this.kurz = kurz;
    }

    @Column(name = "Doklad")
    public String getDoklad()
    {
        return this.doklad;
    }

    public void setDoklad(String doklad)
    {
        this.doklad = doklad;
    }

    @Column(name = "VarSym")
    public String getVarSym()
    {
        return this.varSym;
    }

    public void setVarSym(String varSym)
    {
        this.varSym = varSym;
    }

    @Column(name = "Popis")
    public String getPopis()
    {
        return this.popis;
    }

    public void setPopis(String popis)
    {
        this.popis = popis;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idStredisko")
    public Stredisko getStredisko()
    {
        return this.stredisko;
    }

    public void setStredisko(Stredisko stredisko)
    {
        this.stredisko = stredisko;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idZakazka")
    public Zakazka getZakazka()
    {
        return this.zakazka;
    }

    public void setZakazka(Zakazka zakazka)
    {
        this.zakazka = zakazka;
    }

    @Column(name = "NazFirmy")
    public String getNazFirmy()
    {
        return this.nazFirmy;
    }

    public void setNazFirmy(String nazFirmy)
    {
        this.nazFirmy = nazFirmy;
    }

    /**
     * datSplat, duzpUcto, datUhr and datUcto are independent columns. The mapping does not check
     * their order against datVyst or against each other.
     */
    @Column(name = "DatSplat")
    public GregorianCalendar getDatSplat()
    {
        return this.datSplat;
    }

    public void setDatSplat(GregorianCalendar datSplat)
    {
        this.datSplat = datSplat;
    }

    @Column(name = "DuzpUcto")
    public GregorianCalendar getDuzpUcto()
    {
        return this.duzpUcto;
    }

    public void setDuzpUcto(GregorianCalendar duzpUcto)
    {
        this.duzpUcto = duzpUcto;
    }

    @Column(name = "DatUhr")
    public GregorianCalendar getDatUhr()
    {
        return this.datUhr;
    }

    public void setDatUhr(GregorianCalendar datUhr)
    {
        this.datUhr = datUhr;
    }

    /**
     * The StavUhrK, StavOdpocetK and StavUzivK properties are raw code strings mapped as plain
     * columns, not as links to other records.
     */
    @Column(name = "StavUhrK")
    public String getStavUhrK()
    {
        return this.stavUhrK;
    }

    public void setStavUhrK(String stavUhrK)
    {
        this.stavUhrK = stavUhrK;
    }

    @Column(name = "StavOdpocetK")
    public String getStavOdpocetK()
    {
        return this.stavOdpocetK;
    }

    public void setStavOdpocetK(String stavOdpocetK)
    {
        this.stavOdpocetK = stavOdpocetK;
    }

    @Column(name = "StavUzivK")
    public String getStavUzivK()
    {
        return this.stavUzivK;
    }

    public void setStavUzivK(String stavUzivK)
    {
        this.stavUzivK = stavUzivK;
    }

    /**
     * statDph is a Stat link over idStatDph. It is kept apart from the text columns dic and vatId,
     * which are not derived from it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idStatDph")
    public Stat getStatDph()
    {
        return this.statDph;
    }

    public void setStatDph(Stat statDph)
    {
        this.statDph = statDph;
    }

    @Column(name = "TypSzbDphK")
    public String getTypSzbDphK()
    {
        return this.typSzbDphK;
    }

    public void setTypSzbDphK(String typSzbDphK)
    {
        this.typSzbDphK = typSzbDphK;
    }

    @Column(name = "SzbDph")
    public double getSzbDph()
    {
        return this.szbDph;
    }

    public void setSzbDph(double szbDph)
    {
        this.szbDph = szbDph;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idClenDph")
    public ClenDph getClenDph()
    {
        return this.clenDph;
    }

    public void setClenDph(ClenDph clenDph)
    {
        this.clenDph = clenDph;
    }

    /**
     * firma links an Adresar through idFirma, while nazFirmy is its own text column, so setting
     * one does not fill the other.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idFirma")
    public Adresar getFirma()
    {
        return this.firma;
    }

    public void setFirma(Adresar firma)
    {
        this.firma = firma;
    }

    /**
     * Boolean flags map to columns through is-getters. Being primitive, each defaults to false on
     * a new instance and cannot hold NULL.
     */
    @Column(name = "Zuctovano")
    public boolean isZuctovano()
    {
        return this.zuctovano;
    }

    public void setZuctovano(boolean zuctovano)
    {
        this.zuctovano = zuctovano;
    }

    /**
     * @return the vatItem
     */
    @Column(name = "VatItem")
    public boolean isVatItem()
    {
        return this.vatItem;
    }

    /**
     * @param vatItem
     *            the vatItem to set
     */
    public void setVatItem(boolean vatItem)
    {
        this.vatItem = vatItem;
    }

    @Column(name = "AccountsSwapped")
    public boolean isAccountsSwapped()
    {
        return this.accountsSwapped;
    }

    public void setAccountsSwapped(boolean accountsSwapped)
    {
        this.accountsSwapped = accountsSwapped;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idCinnost")
    public Cinnost getCinnost()
    {
        return this.cinnost;
    }

    public void setCinnost(Cinnost cinnost)
    {
        this.cinnost = cinnost;
    }

    @Override
    @Column(name = "lastUpdate")
    public GregorianCalendar getLastUpdate()
    {
        return this.lastUpdate;
    }

    public void setLastUpdate(GregorianCalendar lastUpdate)
    {
        this.lastUpdate = lastUpdate;
    }

    @Column(name = "kurzMnozstvi")
    public double getKurzMnozstvi()
    {
        return this.kurzMnozstvi;
    }

    public void setKurzMnozstvi(double kurzMnozstvi)
    {
        this.kurzMnozstvi = kurzMnozstvi;
    }

    @Column(name = "dic")
    public String getDic()
    {
        return this.dic;
    }

    public void setDic(String dic)
    {
        this.dic = dic;
    }

    @Column(name = "vatId")
    public String getVatId()
    {
        return this.vatId;
    }

    public void setVatId(String vatId)
    {
        this.vatId = vatId;
    }

    /**
     * updatedBy is a writable lazy Uzivatel link over idupdatedBy. Nothing in this class sets it
     * or lastUpdate automatically.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idupdatedBy")
    public Uzivatel getUpdatedBy()
    {
        return this.updatedBy;
    }

    public void setUpdatedBy(Uzivatel updatedBy)
    {
        this.updatedBy = updatedBy;
    }

    /**
     * postingPeriod is stored as a full GregorianCalendar like the other dates, and this mapping
     * applies no rounding to it.
     */
    @Column(name = "postingPeriod")
    public GregorianCalendar getPostingPeriod()
    {
        return this.postingPeriod;
    }

    public void setPostingPeriod(GregorianCalendar postingPeriod)
    {
        this.postingPeriod = postingPeriod;
    }

}
