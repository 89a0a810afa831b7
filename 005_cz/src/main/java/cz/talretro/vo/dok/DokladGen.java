/*
 * Defines the shared persistent shape of a document record for JPA entity subclasses: scalar
 * columns, amount totals and many-to-one references, all mapped by annotations on the getters.
 * Every setter keeps the old value, stores the new one and passes both, with the matching name
 * constant, to the inherited firePropertyChange; setCreatedBy does this through setUzivatel. Ten
 * totals and two texts are virtual: they have no column, are computed on the first get while an
 * inherited per-name flag asks for it, and then stay cached while that flag is cleared.
 * initDefaults resets numeric and boolean state before use.
 */
package cz.talretro.vo.dok;

import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.vo.Adresable;
import cz.talretro.vo.FaAdresable;
import cz.talretro.vo.FaRegionable;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.MistUrcHaving;
import cz.talretro.vo.ModulConstants;
import cz.talretro.vo.Regionable;
import cz.talretro.vo.Sourceable;
import cz.talretro.vo.Strediskable;
import cz.talretro.vo.Ucetniable;
import cz.talretro.vo.UzivatelModifiable;
import cz.talretro.vo.Uzivatelable;
import cz.talretro.vo.VirtualFieldHqlExpression;
import cz.talretro.vo.VirtualFieldOrderBy;
import cz.talretro.vo.VirtualFieldSqlExpression;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSModulable;
import cz.talretro.vo.WSTypPohybuKable;
import cz.talretro.vo.WSUuidable;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.Zamekable;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.adr.Kontakt;
import cz.talretro.vo.adr.MistUrc;
import cz.talretro.vo.adr.Region;
import cz.talretro.vo.adr.SmerKod;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.intr.DodPodm;
import cz.talretro.vo.intr.DruhDopr;
import cz.talretro.vo.intr.KrajUrc;
import cz.talretro.vo.intr.ObchTrans;
import cz.talretro.vo.intr.ZvlPoh;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.TaxKey;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.ucto.Zakazka;
import cz.talretro.vo.w.Uzivatel;

import jakarta.persistence.Column;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.MappedSuperclass;
import jakarta.persistence.Transient;

import java.util.Calendar;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * As a JPA mapped superclass this type has no table of its own; each concrete subclass entity gets
 * all the columns and joins declared here. Because the mapping annotations sit on the getters, JPA
 * uses property access: it reads and writes through these getters and setters, so every load also
 * runs each setter's firePropertyChange call. The class is abstract, so only subclasses can be
 * created, and they inherit initDefaults, the virtual-property flags and the change reporting from
 * WSVersionedValueObject.
 */
@MappedSuperclass
public abstract class DokladGen extends WSVersionedValueObject implements
		WSModulable, WSTypPohybuKable, WSKodable, WSUuidable, ModulConstants,
		Adresable, Klicable, Sourceable, Strediskable, Zamekable,
		MistUrcHaving, Uzivatelable, UzivatelModifiable, Ucetniable,
		FaAdresable, Regionable, FaRegionable
{
	private static final Logger LOG = LoggerFactory
			.getLogger(DokladGen.class);

	/**
	 * Each constant in this first block holds the exact name of the field it belongs to, for
	 * example KOD is "kod" for the field kod. The setters pass these strings to
	 * firePropertyChange, and the virtual getters use some of them as keys for
	 * isNeedInitVirtualProperty, so renaming a field without its constant leaves the two out of
	 * step.
	 */
	public static final String KOD = "kod";

	public static final String MODUL = "modul";

	public static final String TYP_POHYBU_K = "typPohybuK";

	public static final String CIS_DOSLE = "cisDosle";

	public static final String VAR_SYM = "varSym";

	public static final String CIS_SML = "cisSml";

	public static final String CIS_OBJ = "cisObj";

	public static final String DAT_OBJ = "datObj";

	public static final String CIS_DODAK = "cisDodak";

	public static final String DOPRAVA = "doprava";

	public static final String DAT_VYST = "datVyst";

	public static final String DUZP_PUV = "duzpPuv";

	public static final String DUZP_UCTO = "duzpUcto";

	public static final String DAT_SPLAT = "datSplat";

	public static final String DAT_UHR = "datUhr";

	public static final String DAT_TERMIN = "datTermin";

	public static final String DAT_REAL = "datReal";

	public static final String POPIS = "popis";

	public static final String POZNAM = "poznam";

	public static final String UVOD_TXT = "uvodTxt";

	public static final String ZAV_TXT = "zavTxt";

	/**
	 * The SUM_* names cover two kinds of property: columns stored in the table, such as sumOsv and
	 * sumCelkem, and virtual totals computed in Java, namely SUM_ZKL_CELKEM, SUM_DPH_CELKEM,
	 * SUM_CELK_SNIZ, SUM_CELK_SNIZ_2 and SUM_CELK_ZAKL. For the virtual ones the same string is
	 * the key of the inherited need-init flag.
	 */
	public static final String SUM_OSV = "sumOsv";

	public static final String SUM_ZKL_SNIZ = "sumZklSniz";

	public static final String SUM_ZKL_SNIZ_2 = "sumZklSniz2";

	public static final String SUM_ZKL_ZAKL = "sumZklZakl";

	public static final String SUM_ZKL_CELKEM = "sumZklCelkem";

	public static final String SUM_DPH_SNIZ = "sumDphSniz";

	public static final String SUM_DPH_SNIZ_2 = "sumDphSniz2";

	public static final String SUM_DPH_ZAKL = "sumDphZakl";

	public static final String SUM_DPH_CELKEM = "sumDphCelkem";

	public static final String SUM_CELK_SNIZ = "sumCelkSniz";

	public static final String SUM_CELK_SNIZ_2 = "sumCelkSniz2";

	public static final String SUM_CELK_ZAKL = "sumCelkZakl";

	public static final String SUM_CELKEM = "sumCelkem";

	/**
	 * The *_MEN names repeat the amount set as a second family with its own columns; their totals
	 * SUM_ZKL_CELKEM_MEN, SUM_DPH_CELKEM_MEN, SUM_CELK_SNIZ_MEN, SUM_CELK_SNIZ_2_MEN and
	 * SUM_CELK_ZAKL_MEN are virtual in the same way as the plain totals.
	 */
	public static final String SUM_OSV_MEN = "sumOsvMen";

	public static final String SUM_ZKL_SNIZ_MEN = "sumZklSnizMen";

	public static final String SUM_ZKL_SNIZ_2_MEN = "sumZklSniz2Men";

	public static final String SUM_ZKL_ZAKL_MEN = "sumZklZaklMen";

	public static final String SUM_ZKL_CELKEM_MEN = "sumZklCelkemMen";

	public static final String SUM_DPH_ZAKL_MEN = "sumDphZaklMen";

	public static final String SUM_DPH_SNIZ_2_MEN = "sumDphSniz2Men";

	public static final String SUM_DPH_SNIZ_MEN = "sumDphSnizMen";

	public static final String SUM_DPH_CELKEM_MEN = "sumDphCelkemMen";

	public static final String SUM_CELK_SNIZ_MEN = "sumCelkSnizMen";

	public static final String SUM_CELK_SNIZ_2_MEN = "sumCelkSniz2Men";

	public static final String SUM_CELK_ZAKL_MEN = "sumCelkZaklMen";

	public static final String SUM_CELKEM_MEN = "sumCelkemMen";

	public static final String SUM_NAKLADY = "sumNaklady";

	public static final String DPH_SNIZ_KOEF = "dphSnizKoef";

	public static final String DPH_SNIZ_2_KOEF = "dphSniz2Koef";

	public static final String DPH_ZAKL_KOEF = "dphZaklKoef";

	public static final String SLEVA_DOKL = "slevaDokl";

	public static final String KURZ = "kurz";

	public static final String KURZ_MNOZSTVI = "kurzMnozstvi";

	public static final String STAV_UZIV_K = "stavUzivK";

	public static final String NAZ_FIRMY = "nazFirmy";

	public static final String ULICE = "ulice";

	public static final String MESTO = "mesto";

	public static final String PSC = "psc";

	public static final String EAN_KOD = "eanKod";

	public static final String IC = "ic";

	public static final String DIC = "dic";

	public static final String VAT_ID = "vatId";

	public static final String POSTOVNI_SHODNA = "postovniShodna";

	public static final String FA_NAZEV = "faNazev";

	public static final String FA_ULICE = "faUlice";

	public static final String FA_MESTO = "faMesto";

	public static final String FA_PSC = "faPsc";

	public static final String FA_EAN_KOD = "faEanKod";

	public static final String BUC = "buc";

	public static final String IBAN = "iban";

	public static final String BIC = "bic";

	public static final String SPEC_SYM = "specSym";

	public static final String BEZ_POLOZEK = "bezPolozek";

	public static final String UCETNI = "ucetni";

	public static final String SZB_DPH_SNIZ = "szbDphSniz";

	public static final String SZB_DPH_SNIZ_2 = "szbDphSniz2";

	public static final String SZB_DPH_ZAKL = "szbDphZakl";

	public static final String UZP_TUZEMSKO = "uzpTuzemsko";

	public static final String ZUCTOVANO = "zuctovano";

	public static final String DAT_UCTO = "datUcto";

	public static final String DAT_SAZBY_DPH = "datSazbyDph";

	public static final String VYLOUCIT_SALDO = "vyloucitSaldo";

	public static final String STORNO = "storno";

	public static final String ZAMEK_K = "zamekK";

	public static final String ZAOKR_JAK_SUM_K = "zaokrJakSumK";

	public static final String ZAOKR_NA_SUM_K = "zaokrNaSumK";

	public static final String ZAOKR_JAK_DPH_K = "zaokrJakDphK";

	public static final String ZAOKR_NA_DPH_K = "zaokrNaDphK";

	/**
	 * STITKY names a virtual text: getStitky uses it as the need-init flag key before building the
	 * text from getVybKlice.
	 */
	public static final String STITKY = "stitky";

	public static final String POCET_PRILOH = "pocetPriloh";

	public static final String UUID = "uuid";

	public static final String SOURCE = "source";

	public static final String KONTAKT_JMENO = "kontaktJmeno";

	public static final String KONTAKT_TEL = "kontaktTel";

	public static final String KONTAKT_EMAIL = "kontaktEmail";

	public static final String EKOKOM_K = "ekokomK";

	public static final String BALIK_POCET = "balikPocet";

	public static final String BRANCH_ID = "branchId";

	public static final String BALIK_ZACISLOVAN = "balikZacislovan";

	public static final String BALIK_VYTV_XML = "balikVytvXml";

	/**
	 * FA_NAZEV_2 is the flag key of another virtual text, filled from the related firma in
	 * getFaNazev2 rather than from a column.
	 */
	public static final String FA_NAZEV_2 = "faNazev2";

	public static final String CREATED_DATE = "createdDate";

	// english variants of string constants
	public static final String KOD_EN = "code";

	/**
	 * Each *_EN constant pairs by name with the constant of the same prefix above; nothing in this
	 * class reads them, as every setter passes the first-block names. Several values differ from
	 * the field names, so a string from this block cannot be used as a field name.
	 */
	public static final String MODUL_EN = "module";

	public static final String TYP_POHYBU_K_EN = "moveTypeK";

	public static final String CIS_DOSLE_EN = "incomingNum";

	/**
	 * VAR_SYM_EN has the same value as VAR_SYM; the same holds for IBAN, BIC, SPEC_SYM, UUID,
	 * SOURCE, EKOKOM_K, BRANCH_ID and CREATED_DATE, so those names are identical in both sets.
	 */
	public static final String VAR_SYM_EN = "varSym";

	public static final String CIS_SML_EN = "agreementNum";

	public static final String CIS_OBJ_EN = "orderNum";

	public static final String DAT_OBJ_EN = "orderDate";

	public static final String CIS_DODAK_EN = "deliveryNum";

	public static final String DOPRAVA_EN = "transport";

	public static final String DAT_VYST_EN = "issueDate";

	public static final String DUZP_PUV_EN = "taxDate";

	public static final String DUZP_UCTO_EN = "taxDateAcc";

	public static final String DAT_SPLAT_EN = "dueDate";

	public static final String DAT_UHR_EN = "settleDate";

	public static final String DAT_TERMIN_EN = "deadlineDate";

	public static final String DAT_REAL_EN = "realDate";

	public static final String POPIS_EN = "description";

	public static final String POZNAM_EN = "note";

	public static final String UVOD_TXT_EN = "leadText";

	public static final String ZAV_TXT_EN = "finalText";

	public static final String SUM_OSV_EN = "sumVatFree";

	public static final String SUM_ZKL_SNIZ_EN = "sumBaseReduced";

	public static final String SUM_ZKL_SNIZ_2_EN = "sumBaseReduced2";

	public static final String SUM_ZKL_ZAKL_EN = "sumBaseBasic";

	public static final String SUM_ZKL_CELKEM_EN = "sumBaseTotal";

	public static final String SUM_DPH_SNIZ_EN = "sumVatReduced";

	public static final String SUM_DPH_SNIZ_2_EN = "sumVatReduced2";

	public static final String SUM_DPH_ZAKL_EN = "sumVatBasic";

	public static final String SUM_DPH_CELKEM_EN = "sumVatTotal";

	public static final String SUM_CELK_SNIZ_EN = "sumTotalReduced";

	public static final String SUM_CELK_SNIZ_2_EN = "sumTotalReduced2";

	public static final String SUM_CELK_ZAKL_EN = "sumTotalBasic";

	public static final String SUM_CELKEM_EN = "sumTotal";

	public static final String SUM_OSV_MEN_EN = "sumVatFreeCurr";

	public static final String SUM_ZKL_SNIZ_MEN_EN = "sumBaseReducedCurr";

	public static final String SUM_ZKL_SNIZ_2_MEN_EN = "sumBaseReduced2Curr";

	public static final String SUM_ZKL_ZAKL_MEN_EN = "sumBaseBasicCurr";

	public static final String SUM_ZKL_CELKEM_MEN_EN = "sumBaseTotalCurr";

	public static final String SUM_DPH_ZAKL_MEN_EN = "sumVatBasicCurr";

	public static final String SUM_DPH_SNIZ_2_MEN_EN = "sumVatReduced2Curr";

	public static final String SUM_DPH_SNIZ_MEN_EN = "sumVatReducedCurr";

	public static final String SUM_DPH_CELKEM_MEN_EN = "sumVatTotalCurr";

	public static final String SUM_CELK_SNIZ_MEN_EN = "sumTotalReducedCurr";

	public static final String SUM_CELK_SNIZ_2_MEN_EN = "sumTotalReduced2Curr";

	public static final String SUM_CELK_ZAKL_MEN_EN = "sumTotalBasicCurr";

	public static final String SUM_CELKEM_MEN_EN = "sumTotalCurr";

	public static final String SUM_NAKLADY_EN = "sumExpense";

	public static final String DPH_SNIZ_KOEF_EN = "vatCoeffReduced";

	public static final String DPH_SNIZ_2_KOEF_EN = "vatCoeffReduced2";

	public static final String DPH_ZAKL_KOEF_EN = "vatCoeffBasic";

	public static final String SLEVA_DOKL_EN = "docDiscount";

	public static final String KURZ_EN = "rate";

	public static final String KURZ_MNOZSTVI_EN = "rateAmount";

	public static final String STAV_UZIV_K_EN = "userStatusK";

	public static final String NAZ_FIRMY_EN = "companyName";

	public static final String ULICE_EN = "street";

	public static final String MESTO_EN = "city";

	public static final String PSC_EN = "postCode";

	public static final String EAN_KOD_EN = "barCode";

	public static final String IC_EN = "companyId";

	/**
	 * DIC_EN is "vatId", the same string as VAT_ID in the first block, which names a different
	 * field; the string "vatId" therefore means dic in this set and vatId in the other, and code
	 * mixing the two sets must know which one a name came from.
	 */
	public static final String DIC_EN = "vatId";

	/**
	 * VAT_ID_EN takes "vatId2" so it does not collide with DIC_EN above.
	 */
	public static final String VAT_ID_EN = "vatId2";

	public static final String POSTOVNI_SHODNA_EN = "postalIdentical";

	public static final String FA_NAZEV_EN = "postalCompanyName";

	public static final String FA_ULICE_EN = "postalStreet";

	public static final String FA_MESTO_EN = "postalCity";

	public static final String FA_PSC_EN = "postalPostCode";

	public static final String FA_EAN_KOD_EN = "postalBarCode";

	public static final String BUC_EN = "bankAccount";

	public static final String IBAN_EN = "iban";

	public static final String BIC_EN = "bic";

	public static final String SPEC_SYM_EN = "specSym";

	public static final String BEZ_POLOZEK_EN = "noItems";

	public static final String UCETNI_EN = "accounting";

	public static final String SZB_DPH_SNIZ_EN = "vatRateReduced";

	public static final String SZB_DPH_SNIZ_2_EN = "vatRateReduced2";

	public static final String SZB_DPH_ZAKL_EN = "vatRateBasic";

	public static final String UZP_TUZEMSKO_EN = "taxDomestic";

	public static final String ZUCTOVANO_EN = "inBook";

	public static final String DAT_UCTO_EN = "bookDate";

	public static final String DAT_SAZBY_DPH_EN = "taxRateDate";

	public static final String VYLOUCIT_SALDO_EN = "noBalance";

	public static final String STORNO_EN = "cancel";

	public static final String ZAMEK_K_EN = "lockK";

	public static final String ZAOKR_JAK_SUM_K_EN = "roundMethodK";

	public static final String ZAOKR_NA_SUM_K_EN = "roundDegreeK";

	public static final String ZAOKR_JAK_DPH_K_EN = "roundMethodTaxK";

	public static final String ZAOKR_NA_DPH_K_EN = "roundDegreeTaxK";

	public static final String STITKY_EN = "tags";

	public static final String POCET_PRILOH_EN = "attachmentCount";

	public static final String UUID_EN = "uuid";

	public static final String SOURCE_EN = "source";

	public static final String KONTAKT_JMENO_EN = "contactName";

	public static final String KONTAKT_TEL_EN = "contactPhone";

	public static final String KONTAKT_EMAIL_EN = "contactEmail";

	public static final String EKOKOM_K_EN = "ekokomK";

	public static final String BALIK_POCET_EN = "packageCount";

	public static final String BRANCH_ID_EN = "branchId";

	public static final String BALIK_ZACISLOVAN_EN = "packageRegistered";

	public static final String BALIK_VYTV_XML_EN = "packageExported";

	public static final String FA_NAZEV_2_EN = "postalCompanyName2";

	public static final String CREATED_DATE_EN = "createdDate";

	//  -- start foreign keys --------------------------------------------------
	
	public static final String TYP_DOKL = "typDokl";

	/**
	 * These names belong to the many-to-one references declared further down; each relation setter
	 * passes its constant to firePropertyChange just as the scalar setters do.
	 */
	public static final String MENA = "mena";

	public static final String KON_SYM = "konSym";

	public static final String FIRMA = "firma";

	public static final String STAT = "stat";

	public static final String FA_STAT = "faStat";
	
	public static final String REGION = "region";

	public static final String FA_REGION = "faRegion";

	public static final String MIST_URC = "mistUrc";

	public static final String BAN_SPOJ_DOD = "banSpojDod";

	/**
	 * BSP and BSP_BAN are separate relations backed by separate fields, bsp and bspBan, with
	 * separate join columns.
	 */
	public static final String BSP = "bsp";

	/**
	 * BSP_BAN is fired both by setBspBan and by setBankovniUcet, since both write the field
	 * bspBan; a listener on this name sees changes from either path.
	 */
	public static final String BSP_BAN = "bspBan";

	public static final String TYP_DOKL_SKL = "typDoklSkl";

	public static final String TYP_UC_OP = "typUcOp";

	public static final String PRIM_UCET = "primUcet";

	public static final String PROTI_UCET = "protiUcet";

	public static final String DPH_ZAKL_UCET = "dphZaklUcet";

	public static final String DPH_SNIZ_UCET = "dphSnizUcet";

	public static final String DPH_SNIZ_2_UCET = "dphSniz2Ucet";

	public static final String TAX_KEY_ZAKL = "taxKeyZakl";

	public static final String TAX_KEY_SNIZ = "taxKeySniz";

	public static final String TAX_KEY_SNIZ_2 = "taxKeySniz2";

	public static final String TAX_KEY_OSV = "taxKeyOsv";

	public static final String SMER_KOD = "smerKod";

	public static final String STAT_DPH = "statDph";

	public static final String CLEN_DPH = "clenDph";

	public static final String STREDISKO = "stredisko";

	public static final String ZAKAZKA = "zakazka";

	public static final String STAT_ODESL = "statOdesl";

	public static final String STAT_URC = "statUrc";

	public static final String STAT_PUVOD = "statPuvod";

	public static final String DOD_PODM = "dodPodm";

	public static final String OBCH_TRANS = "obchTrans";

	public static final String DRUH_DOPR = "druhDopr";

	public static final String ZVL_POH = "zvlPoh";

	public static final String KRAJ_URC = "krajUrc";

	/**
	 * UZIVATEL is also the name fired when setCreatedBy is called, because that setter delegates
	 * to setUzivatel; no separate created-by name exists in this class.
	 */
	public static final String UZIVATEL = "uzivatel";

	public static final String ZODP_OSOBA = "zodpOsoba";

	public static final String KONTAKT_OSOBA = "kontaktOsoba";

	public static final String RADA = "rada";

	public static final String POLOZKA_RADY = "polozkaRady";

	public static final String SAZBA_DPH_OSV = "sazbaDphOsv";

	public static final String SAZBA_DPH_SNIZ = "sazbaDphSniz";

	public static final String SAZBA_DPH_SNIZ_2 = "sazbaDphSniz2";

	public static final String SAZBA_DPH_ZAKL = "sazbaDphZakl";

	public static final String CINNOST = "cinnost";

	public static final String SMLOUVA = "smlouva";

	public static final String FORMA_DOPRAVY = "formaDopravy";

	public static final String DODAT_NA = "dodatNa";

	public static final String CLEN_KON_VYK_DPH = "clenKonVykDph";

	public static final String UPDATED_BY = "updatedBy";

	//  -- end foreign keys --------------------------------------------------

	// english variants of foreign keys string constants
	public static final String TYP_DOKL_EN = "documentType";

	/**
	 * This English set for the relations follows the same pairing rule as the one for scalar
	 * fields.
	 */
	public static final String MENA_EN = "currency";

	public static final String KON_SYM_EN = "constSym";

	public static final String FIRMA_EN = "company";

	public static final String STAT_EN = "country";

	public static final String FA_STAT_EN = "postalCountry";
	
	/**
	 * REGION_EN keeps the same value as REGION, while FA_REGION_EN differs from FA_REGION;
	 * UPDATED_BY_EN likewise equals UPDATED_BY.
	 */
	public static final String REGION_EN = "region";

	public static final String FA_REGION_EN = "postalRegion";

	public static final String MIST_URC_EN = "destination";

	public static final String BAN_SPOJ_DOD_EN = "bankDetailsSupl";

	public static final String BSP_EN = "bsc";

	public static final String BSP_BAN_EN = "bscBank";

	public static final String TYP_DOKL_SKL_EN = "stockDocType";

	public static final String TYP_UC_OP_EN = "bookMethod";

	public static final String PRIM_UCET_EN = "primaryAccount";

	public static final String PROTI_UCET_EN = "offsetAccount";

	public static final String DPH_ZAKL_UCET_EN = "vatBaseAcc";

	public static final String DPH_SNIZ_UCET_EN = "vatReducedAcc";

	public static final String DPH_SNIZ_2_UCET_EN = "vatReduced2Acc";

	public static final String TAX_KEY_ZAKL_EN = "taxKeyBase";

	public static final String TAX_KEY_SNIZ_EN = "taxKeyReduced";

	public static final String TAX_KEY_SNIZ_2_EN = "taxKeyReduced2";

	public static final String TAX_KEY_OSV_EN = "taxKeyFree";

	public static final String SMER_KOD_EN = "bankCode";

	public static final String STAT_DPH_EN = "vatCountry";

	public static final String CLEN_DPH_EN = "vatCategory";

	public static final String STREDISKO_EN = "centre";

	public static final String ZAKAZKA_EN = "order";

	public static final String STAT_ODESL_EN = "sendingCountry";

	public static final String STAT_URC_EN = "destinationCountry";

	public static final String STAT_PUVOD_EN = "originCountry";

	public static final String DOD_PODM_EN = "deliveryCondition";

	public static final String OBCH_TRANS_EN = "transaction";

	public static final String DRUH_DOPR_EN = "formTransfer";

	public static final String ZVL_POH_EN = "extraMove";

	public static final String KRAJ_URC_EN = "destinationRegion";

	public static final String UZIVATEL_EN = "user";

	public static final String ZODP_OSOBA_EN = "personInCharge";

	public static final String KONTAKT_OSOBA_EN = "contact";

	public static final String RADA_EN = "series";

	public static final String POLOZKA_RADY_EN = "seriesItem";

	public static final String SAZBA_DPH_OSV_EN = "vatFreeRate";

	public static final String SAZBA_DPH_SNIZ_EN = "vatReducedRate";

	public static final String SAZBA_DPH_SNIZ_2_EN = "vatReduced2Rate";

	public static final String SAZBA_DPH_ZAKL_EN = "vatBaseRate";

	public static final String CINNOST_EN = "activity";

	public static final String SMLOUVA_EN = "contract";

	public static final String FORMA_DOPRAVY_EN = "transportType";

	public static final String DODAT_NA_EN = "deliveryAddress";

	public static final String CLEN_KON_VYK_DPH_EN = "vatControlRow";

	public static final String UPDATED_BY_EN = "updatedBy";
	
	// basic fields ------------------------------

	private String kod;

	/**
	 * The field values below are reached only through the getters and setters, since property
	 * access goes through them; a direct field write skips firePropertyChange and, for the virtual
	 * totals, the flag handling.
	 */
	private String modul;

	private String typPohybuK;

	private String cisDosle;

	private String varSym;

	private String cisSml;

	private String cisObj;

	/**
	 * Calendar fields store the reference handed to the setter; the setter makes no copy, so a
	 * caller that later changes its Calendar object changes this document's value too, without any
	 * firePropertyChange call.
	 */
	private Calendar datObj;

	private String cisDodak;

	private String doprava;

	private Calendar datVyst;

	private Calendar duzpPuv;

	private Calendar duzpUcto;

	private Calendar datSplat;

	private Calendar datUhr;

	private Calendar datTermin;

	private Calendar datReal;

	private String popis;

	private String poznam;

	private String uvodTxt;

	private String zavTxt;

	/**
	 * Amount fields are primitive doubles, so they can never be null; initDefaults sets them to
	 * 0.0, matching the "Default 0.0" in each column definition.
	 */
	private double sumOsv;

	private double sumZklSniz;

	private double sumZklSniz2;

	private double sumZklZakl;

	/**
	 * sumZklCelkem has no column; it caches the result computed in getSumZklCelkem and is only
	 * valid while the SUM_ZKL_CELKEM flag is cleared.
	 */
	private double sumZklCelkem;

	private double sumDphSniz;

	private double sumDphSniz2;

	private double sumDphZakl;

	/**
	 * sumDphCelkem, and the sumCelk* fields after it, are the same kind of cache: none has a
	 * column of its own; sumCelkem, unlike them, is a stored column.
	 */
	private double sumDphCelkem;

	private double sumCelkSniz;

	private double sumCelkSniz2;

	private double sumCelkZakl;

	private double sumCelkem;

	/**
	 * The *Men amounts mirror the fields above one by one, with their own columns and their own
	 * virtual totals.
	 */
	private double sumOsvMen;

	private double sumZklSnizMen;

	private double sumZklSniz2Men;

	private double sumZklZaklMen;

	private double sumZklCelkemMen;

	private double sumDphZaklMen;

	private double sumDphSniz2Men;

	private double sumDphSnizMen;

	private double sumDphCelkemMen;

	private double sumCelkSnizMen;

	private double sumCelkSniz2Men;

	private double sumCelkZaklMen;

	private double sumCelkemMen;

	/**
	 * sumNaklady is mapped with insertable and updatable set to false, so JPA only ever reads its
	 * value from the database.
	 */
	private double sumNaklady;

	/**
	 * The three *Koef booleans each have a not-null column defaulting to false; initDefaults sets
	 * the same value.
	 */
	private boolean dphSnizKoef;

	private boolean dphSniz2Koef;

	private boolean dphZaklKoef;

	/**
	 * kurz and kurzMnozstvi both default to 0.0 in initDefaults and in their column definitions.
	 */
	private double slevaDokl;

	private double kurz;

	private double kurzMnozstvi;

	private String stavUzivK;

	private String nazFirmy;

	private String ulice;

	private String mesto;

	private String psc;

	private String eanKod;

	private String ic;

	private String dic;

	private String vatId;

	/**
	 * postovniShodna is the only boolean here whose default is true, both in initDefaults and in
	 * its column definition.
	 */
	private boolean postovniShodna;

	private String faNazev;

	private String faUlice;

	private String faMesto;

	private String faPsc;

	private String faEanKod;

	private String buc;

	private String iban;

	private String bic;

	private String specSym;

	private boolean bezPolozek;

	private boolean ucetni;

	private double szbDphSniz;

	private double szbDphSniz2;

	private double szbDphZakl;

	private boolean uzpTuzemsko;

	/**
	 * zuctovano, like sumNaklady and pocetPriloh, is read from the database but never written by
	 * JPA.
	 */
	private boolean zuctovano;

	private Calendar datUcto;

	private Calendar datSazbyDph;

	private boolean vyloucitSaldo;

	private boolean storno;

	private String zamekK;

	private String zaokrJakSumK;

	private String zaokrNaSumK;

	private String zaokrJakDphK;

	private String zaokrNaDphK;

	private String stitky;

	private int pocetPriloh;

	private String uuid;

	private String source;

	// contact info fields
	private String kontaktJmeno;

	private String kontaktTel;

	private String kontaktEmail;

	private String ekokomK;

	private int balikPocet;

	private String branchId;

	private boolean balikZacislovan;

	private boolean balikVytvXml;

	/**
	 * faNazev2 caches the value taken from the related firma; it has no column.
	 */
	private String faNazev2;

	// date and time when created
	private Calendar createdDate;

	// relations with other value objects

	private TypDokl typDokl;

	// currency
	private Mena mena;

	private KonSym konSym;

	private Adresar firma;

	private Stat stat;

	private Stat faStat;
	
	private Region region;

	private Region faRegion;
	
	private MistUrc mistUrc;

	/**
	 * banSpojDod holds a BanSpoj reference joined on IdBanSpojDod, separate from the two Bsp
	 * fields below.
	 */
	private BanSpoj banSpojDod;

	private Bsp bsp;

	private Bsp bspBan;

	private TypDokl typDoklSkl;

	private TypUcOp typUcOp;

	private Ucet primUcet;

	private Ucet protiUcet;

	private Ucet dphZaklUcet;

	private Ucet dphSnizUcet;

	private Ucet dphSniz2Ucet;

	private TaxKey taxKeyZakl;

	private TaxKey taxKeySniz;

	private TaxKey taxKeySniz2;

	private TaxKey taxKeyOsv;

	private SmerKod smerKod;

	private Stat statDph;

	private ClenDph clenDph;

	private Stredisko stredisko;
	
	private Zakazka zakazka;
	
	private Stat statOdesl;

	private Stat statUrc;

	private Stat statPuvod;

	private DodPodm dodPodm;

	private ObchTrans obchTrans;

	private DruhDopr druhDopr;

	private ZvlPoh zvlPoh;

	private KrajUrc krajUrc;

	/**
	 * uzivatel also backs the created-by property: getCreatedBy returns it and setCreatedBy writes
	 * it through setUzivatel.
	 */
	private Uzivatel uzivatel;

	private Uzivatel zodpOsoba;

	private Kontakt kontaktOsoba;

	private Rada rada;

	private PolozkaRady polozkaRady;

	private SazbaDph sazbaDphOsv;

	private SazbaDph sazbaDphSniz;

	private SazbaDph sazbaDphSniz2;

	private SazbaDph sazbaDphZakl;

	private Cinnost cinnost;

	private Smlouva smlouva;

	private FormaDopravy formaDopravy;

	private Adresar dodatNa;

	private ClenKonVykDph clenKonVykDph;

	private Uzivatel updatedBy;

	private static final String UZIVATEL_JOIN_COLUMN_NAME = "idUziv";

	/**
	 * Resets the scalar state of a new document: every amount, rate and discount to 0.0, both
	 * counts to 0, and every boolean to false except postovniShodna. Strings, Calendars and
	 * relations are not touched here. kod, modul, typPohybuK and datVyst have not-null columns
	 * with no default, so they still have to be set before the row is inserted.
	 */
	@Override
	protected void initDefaults()
	{
		// The superclass part runs first so that its own defaults are in place before this class
		// adds its values.
		super.initDefaults();
		// Only stored fields and the cache fields are zeroed here; the need-init flags of the
		// virtual totals are not touched, so whether the first get recomputes depends on how the
		// superclass sets them up.
		sumOsv = 0.0;
		sumZklSniz = 0.0;
		sumZklSniz2 = 0.0;
		sumZklZakl = 0.0;
		sumZklCelkem = 0.0;
		sumDphSniz = 0.0;
		sumDphSniz2 = 0.0;
		sumDphZakl = 0.0;
		sumDphCelkem = 0.0;
		sumCelkSniz = 0.0;
		sumCelkSniz2 = 0.0;
		sumCelkZakl = 0.0;
		sumCelkem = 0.0;
		sumOsvMen = 0.0;
		sumZklSnizMen = 0.0;
		sumZklSniz2Men = 0.0;
		sumZklZaklMen = 0.0;
		sumZklCelkemMen = 0.0;
		sumDphZaklMen = 0.0;
		sumDphSniz2Men = 0.0;
		sumDphSnizMen = 0.0;
		sumDphCelkemMen = 0.0;
		sumCelkSnizMen = 0.0;
		sumCelkSniz2Men = 0.0;
		sumCelkZaklMen = 0.0;
		sumCelkemMen = 0.0;
		sumNaklady = 0.0;
		dphSnizKoef = false;
		dphSniz2Koef = false;
		dphZaklKoef = false;
		slevaDokl = 0.0;
		kurz = 0.0;
		kurzMnozstvi = 0.0;
		// Setting true here keeps a new object in line with the column default "Default true", so
		// a document written without an explicit call stores the same value the database would
		// have chosen.
		postovniShodna = true;
		bezPolozek = false;
		ucetni = false;
		szbDphSniz = 0.0;
		szbDphSniz2 = 0.0;
		szbDphZakl = 0.0;
		uzpTuzemsko = false;
		zuctovano = false;
		vyloucitSaldo = false;
		storno = false;
		pocetPriloh = 0;
		balikPocet = 0;
		balikZacislovan = false;
		balikVytvXml = false;
	}

	@Transient
	@Override
	@VirtualFieldOrderBy(UZIVATEL)
	@VirtualFieldHqlExpression("{a}.uzivatel")
	@VirtualFieldSqlExpression("{a}.idUziv")
	public Uzivatel getCreatedBy()
	{
		return uzivatel;
	}

	/**
	 * Delegates to setUzivatel, so the change is stored in the same field and fired under the name
	 * UZIVATEL; calling this or setUzivatel has the same effect.
	 */
	@Override
	public void setCreatedBy(Uzivatel createdBy)
	{
		this.setUzivatel(createdBy);
	}
	
	@Transient
	public Bsp getBankovniUcet()
	{
		return bspBan;
	}

	/**
	 * Writes bspBan and fires BSP_BAN, matching setBspBan line for line, so a listener cannot tell
	 * which of the two setters was used.
	 */
	public void setBankovniUcet(Bsp bspBan)
	{
		Bsp newValue = bspBan;
		Bsp oldValue = this.bspBan;
		this.bspBan = newValue;
		firePropertyChange(BSP_BAN, oldValue, newValue);
	}

	/**
	 * The column is not null but not unique, so two rows of the same table may share a kod. With
	 * no columnDefinition, the generated column length follows the JPA default of 255.
	 */
	@Override
	@Column(name = "Kod", nullable = false, unique = false)
	public String getKod()
	{
		return kod;
	}

	/**
	 * Every setter in this class follows this pattern: read the current field, store the argument,
	 * then call firePropertyChange with the name constant, the old value and the new value.
	 */
	public void setKod(String kod)
	{
		// The old value is taken before the assignment; if the steps were reversed,
		// firePropertyChange would receive the new value twice and the change would be lost.
		String newValue = kod;
		String oldValue = this.kod;
		this.kod = newValue;
		firePropertyChange(KOD, oldValue, newValue);
	}

	/**
	 * modul is limited to varchar(3) and cannot be null; a four-character value such as "ABCD" is
	 * one character too long for the column.
	 */
	@Override
	@Column(name = "Modul", nullable = false, unique = false, columnDefinition = "varchar (3) not null")
	public String getModul()
	{
		return modul;
	}

	public void setModul(String modul)
	{
		String newValue = modul;
		String oldValue = this.modul;
		this.modul = newValue;
		firePropertyChange(MODUL, oldValue, newValue);
	}

	/**
	 * typPohybuK is required and limited to 50 characters; initDefaults gives it no value, so it
	 * must be set before the first insert.
	 */
	@Override
	@Column(name = "TypPohybuK", nullable = false, unique = false, columnDefinition = "varchar (50) not null")
	public String getTypPohybuK()
	{
		return typPohybuK;
	}

	public void setTypPohybuK(String typPohybuK)
	{
		String newValue = typPohybuK;
		String oldValue = this.typPohybuK;
		this.typPohybuK = newValue;
		firePropertyChange(TYP_POHYBU_K, oldValue, newValue);
	}

	/**
	 * cisDosle allows up to 40 characters, while varSym, cisSml and cisDodak below allow 30.
	 */
	@Column(name = "CisDosle", nullable = true, unique = false, columnDefinition = "varchar (40)")
	public String getCisDosle()
	{
		return cisDosle;
	}

	public void setCisDosle(String cisDosle)
	{
		String newValue = cisDosle;
		String oldValue = this.cisDosle;
		this.cisDosle = newValue;
		firePropertyChange(CIS_DOSLE, oldValue, newValue);
	}

	@Column(name = "VarSym", nullable = true, unique = false, columnDefinition = "varchar (30)")
	public String getVarSym()
	{
		return varSym;
	}

	public void setVarSym(String varSym)
	{
		String newValue = varSym;
		String oldValue = this.varSym;
		this.varSym = newValue;
		firePropertyChange(VAR_SYM, oldValue, newValue);
	}

	@Column(name = "CisSml", nullable = true, unique = false, columnDefinition = "varchar (30)")
	public String getCisSml()
	{
		return cisSml;
	}

	public void setCisSml(String cisSml)
	{
		String newValue = cisSml;
		String oldValue = this.cisSml;
		this.cisSml = newValue;
		firePropertyChange(CIS_SML, oldValue, newValue);
	}

	/**
	 * cisObj and doprava use the text column type, so no length limit is declared for them, unlike
	 * the varchar fields.
	 */
	@Column(name = "CisObj", nullable = true, unique = false, columnDefinition = "text")
	public String getCisObj()
	{
		return cisObj;
	}

	public void setCisObj(String cisObj)
	{
		String newValue = cisObj;
		String oldValue = this.cisObj;
		this.cisObj = newValue;
		firePropertyChange(CIS_OBJ, oldValue, newValue);
	}

	/**
	 * date columns keep only the day; a Calendar with a time of day set comes back from the
	 * database at a day boundary. createdDate alone uses timestamp.
	 */
	@Column(name = "DatObj", nullable = true, unique = false, columnDefinition = "date")
	public Calendar getDatObj()
	{
		return datObj;
	}

	/**
	 * The Calendar is stored as given, so caller and document share one object from here on.
	 */
	public void setDatObj(Calendar datObj)
	{
		Calendar newValue = datObj;
		Calendar oldValue = this.datObj;
		this.datObj = newValue;
		firePropertyChange(DAT_OBJ, oldValue, newValue);
	}

	@Column(name = "CisDodak", nullable = true, unique = false, columnDefinition = "varchar (30)")
	public String getCisDodak()
	{
		return cisDodak;
	}

	public void setCisDodak(String cisDodak)
	{
		String newValue = cisDodak;
		String oldValue = this.cisDodak;
		this.cisDodak = newValue;
		firePropertyChange(CIS_DODAK, oldValue, newValue);
	}

	@Column(name = "Doprava", nullable = true, unique = false, columnDefinition = "text")
	public String getDoprava()
	{
		return doprava;
	}

	public void setDoprava(String doprava)
	{
		String newValue = doprava;
		String oldValue = this.doprava;
		this.doprava = newValue;
		firePropertyChange(DOPRAVA, oldValue, newValue);
	}

	/**
	 * datVyst is the only Calendar with a not-null column; initDefaults does not set it, so a new
	 * document needs an issue date before it is saved.
	 */
	@Column(name = "DatVyst", nullable = false, unique = false, columnDefinition = "date not null")
	public Calendar getDatVyst()
	{
		return datVyst;
	}

	public void setDatVyst(Calendar datVyst)
	{
		Calendar newValue = datVyst;
		Calendar oldValue = this.datVyst;
		this.datVyst = newValue;
		firePropertyChange(DAT_VYST, oldValue, newValue);
	}

	@Column(name = "DuzpPuv", nullable = true, unique = false, columnDefinition = "date")
	public Calendar getDuzpPuv()
	{
		return duzpPuv;
	}

	public void setDuzpPuv(Calendar duzpPuv)
	{
		Calendar newValue = duzpPuv;
		Calendar oldValue = this.duzpPuv;
		this.duzpPuv = newValue;
		firePropertyChange(DUZP_PUV, oldValue, newValue);
	}

	@Column(name = "DuzpUcto", nullable = true, unique = false, columnDefinition = "date")
	public Calendar getDuzpUcto()
	{
		return duzpUcto;
	}

	public void setDuzpUcto(Calendar duzpUcto)
	{
		Calendar newValue = duzpUcto;
		Calendar oldValue = this.duzpUcto;
		this.duzpUcto = newValue;
		firePropertyChange(DUZP_UCTO, oldValue, newValue);
	}

	@Column(name = "DatSplat", nullable = true, unique = false, columnDefinition = "date")
	public Calendar getDatSplat()
	{
		return datSplat;
	}

	public void setDatSplat(Calendar datSplat)
	{
		Calendar newValue = datSplat;
		Calendar oldValue = this.datSplat;
		this.datSplat = newValue;
		firePropertyChange(DAT_SPLAT, oldValue, newValue);
	}

	@Column(name = "DatUhr", nullable = true, unique = false, columnDefinition = "date")
	public Calendar getDatUhr()
	{
		return datUhr;
	}

	public void setDatUhr(Calendar datUhr)
	{
		Calendar newValue = datUhr;
		Calendar oldValue = this.datUhr;
		this.datUhr = newValue;
		firePropertyChange(DAT_UHR, oldValue, newValue);
	}

	@Column(name = "DatTermin", nullable = true, unique = false, columnDefinition = "date")
	public Calendar getDatTermin()
	{
		return datTermin;
	}

	public void setDatTermin(Calendar datTermin)
	{
		Calendar newValue = datTermin;
		Calendar oldValue = this.datTermin;
		this.datTermin = newValue;
		firePropertyChange(DAT_TERMIN, oldValue, newValue);
	}

	@Column(name = "DatReal", nullable = true, unique = false, columnDefinition = "date")
	public Calendar getDatReal()
	{
		return datReal;
	}

	public void setDatReal(Calendar datReal)
	{
		Calendar newValue = datReal;
		Calendar oldValue = this.datReal;
		this.datReal = newValue;
		firePropertyChange(DAT_REAL, oldValue, newValue);
	}

	@Column(name = "Popis", nullable = true, unique = false, columnDefinition = "text")
	public String getPopis()
	{
		return popis;
	}

	public void setPopis(String popis)
	{
		String newValue = popis;
		String oldValue = this.popis;
		this.popis = newValue;
		firePropertyChange(POPIS, oldValue, newValue);
	}

	@Column(name = "Poznam", nullable = true, unique = false, columnDefinition = "text")
	public String getPoznam()
	{
		return poznam;
	}

	public void setPoznam(String poznam)
	{
		String newValue = poznam;
		String oldValue = this.poznam;
		this.poznam = newValue;
		firePropertyChange(POZNAM, oldValue, newValue);
	}

	@Column(name = "UvodTxt", nullable = true, unique = false, columnDefinition = "text")
	public String getUvodTxt()
	{
		return uvodTxt;
	}

	public void setUvodTxt(String uvodTxt)
	{
		String newValue = uvodTxt;
		String oldValue = this.uvodTxt;
		this.uvodTxt = newValue;
		firePropertyChange(UVOD_TXT, oldValue, newValue);
	}

	@Column(name = "ZavTxt", nullable = true, unique = false, columnDefinition = "text")
	public String getZavTxt()
	{
		return zavTxt;
	}

	public void setZavTxt(String zavTxt)
	{
		String newValue = zavTxt;
		String oldValue = this.zavTxt;
		this.zavTxt = newValue;
		firePropertyChange(ZAV_TXT, oldValue, newValue);
	}

	/**
	 * Stored amounts use numeric(15,2): 13 digits before the decimal point and 2 after, so
	 * 12345.678 does not fit the column exactly and needs a third decimal the column lacks.
	 */
	@Column(name = "SumOsv", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
	public double getSumOsv()
	{
		return sumOsv;
	}

	/**
	 * Setting a part does not reset the SUM_ZKL_CELKEM flag, so if getSumZklCelkem has already
	 * run, its cached total keeps the old sum until something sets the flag back to true; nothing
	 * in this class does.
	 */
	public void setSumOsv(double sumOsv)
	{
		double newValue = sumOsv;
		double oldValue = this.sumOsv;
		this.sumOsv = newValue;
		firePropertyChange(SUM_OSV, oldValue, newValue);
	}

	@Column(name = "SumZklSniz", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
	public double getSumZklSniz()
	{
		return sumZklSniz;
	}

	public void setSumZklSniz(double sumZklSniz)
	{
		double newValue = sumZklSniz;
		double oldValue = this.sumZklSniz;
		this.sumZklSniz = newValue;
		firePropertyChange(SUM_ZKL_SNIZ, oldValue, newValue);
	}

	@Column(name = "SumZklSniz2", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
	public double getSumZklSniz2()
	{
		return sumZklSniz2;
	}

	public void setSumZklSniz2(double sumZklSniz2)
	{
		double newValue = sumZklSniz2;
		double oldValue = this.sumZklSniz2;
		this.sumZklSniz2 = newValue;
		firePropertyChange(SUM_ZKL_SNIZ_2, oldValue, newValue);
	}

	@Column(name = "SumZklZakl", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
	public double getSumZklZakl()
	{
		return sumZklZakl;
	}

	public void setSumZklZakl(double sumZklZakl)
	{
		double newValue = sumZklZakl;
		double oldValue = this.sumZklZakl;
		this.sumZklZakl = newValue;
		firePropertyChange(SUM_ZKL_ZAKL, oldValue, newValue);
	}

	@Transient
	@VirtualFieldSqlExpression("{a}.sumOsv + {a}.sumZklSniz + {a}.sumZklSniz2 + {a}.sumZklZakl")
	public double getSumZklCelkem()
	{
		// The flag controls caching: while it asks for init the sum is computed, and
		// setSumZklCelkem then clears it, so later calls return the stored value without adding
		// again.
		if (isNeedInitVirtualProperty(SUM_ZKL_CELKEM))
		{
			// The sum goes through WSMath.roundFraction and is stored through the setter, which
			// clears the flag and fires the change. Example: sumOsv 100.00, sumZklSniz 200.00,
			// sumZklSniz2 0.00 and sumZklZakl 300.00 add up to 600.00, which is passed to
			// roundFraction and cached.
			setSumZklCelkem(WSMath.roundFraction(getSumOsv() + getSumZklSniz() + getSumZklSniz2() + getSumZklZakl()));
		}
		return sumZklCelkem;
	}

	/**
	 * An explicit call overrides the computed value: the flag is cleared here, so the given number
	 * stays in place even if it differs from the sum of the parts.
	 */
	public void setSumZklCelkem(double sumZklCelkem)
	{
		double newValue = sumZklCelkem;
		double oldValue = this.sumZklCelkem;
		this.sumZklCelkem = newValue;
		// The flag is cleared before firePropertyChange, so a listener that reads getSumZklCelkem
		// during the event gets the new value instead of starting another computation.
		setNeedInitVirtualProperty(SUM_ZKL_CELKEM, false);
		firePropertyChange(SUM_ZKL_CELKEM, oldValue, newValue);
	}

	@Column(name = "SumDphSniz", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
	public double getSumDphSniz()
	{
		return sumDphSniz;
	}

	public void setSumDphSniz(double sumDphSniz)
	{
		double newValue = sumDphSniz;
		double oldValue = this.sumDphSniz;
		this.sumDphSniz = newValue;
		firePropertyChange(SUM_DPH_SNIZ, oldValue, newValue);
	}

	@Column(name = "SumDphSniz2", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
	public double getSumDphSniz2()
	{
		return sumDphSniz2;
	}

	public void setSumDphSniz2(double sumDphSniz2)
	{
		double newValue = sumDphSniz2;
		double oldValue = this.sumDphSniz2;
		this.sumDphSniz2 = newValue;
		firePropertyChange(SUM_DPH_SNIZ_2, oldValue, newValue);
	}

	@Column(name = "SumDphZakl", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
	public double getSumDphZakl()
	{
		return sumDphZakl;
	}

	public void setSumDphZakl(double sumDphZakl)
	{
		double newValue = sumDphZakl;
		double oldValue = this.sumDphZakl;
		this.sumDphZakl = newValue;
		firePropertyChange(SUM_DPH_ZAKL, oldValue, newValue);
	}

	/**
	 * Total of the three stored tax amounts, computed once on demand and cached like
	 * getSumZklCelkem; sumOsv takes no part in it. The SQL expression adds the same three columns.
	 */
	@Transient
	@VirtualFieldSqlExpression("{a}.sumDphSniz + {a}.sumDphSniz2 + {a}.sumDphZakl")
	public double getSumDphCelkem()
	{
		if (isNeedInitVirtualProperty(SUM_DPH_CELKEM))
		{
			// Example: sumDphSniz 15.00, sumDphSniz2 10.00 and sumDphZakl 63.00 give 88.00, which
			// passes through roundFraction before setSumDphCelkem caches it.
			setSumDphCelkem(WSMath.roundFraction(getSumDphSniz() + getSumDphSniz2() + getSumDphZakl()));
		}
		return sumDphCelkem;
	}

	/**
	 * Clears the SUM_DPH_CELKEM flag, so a value set here is kept until the flag is raised again
	 * elsewhere.
	 */
	public void setSumDphCelkem(double sumDphCelkem)
	{
		double newValue = sumDphCelkem;
		double oldValue = this.sumDphCelkem;
		this.sumDphCelkem = newValue;
		setNeedInitVirtualProperty(SUM_DPH_CELKEM, false);
		firePropertyChange(SUM_DPH_CELKEM, oldValue, newValue);
	}

	/**
	 * Adds the stored base and tax amounts of one rate group; the getters below use the same rule
	 * for the other groups: Sniz2 uses sumZklSniz2 and sumDphSniz2, Zakl uses sumZklZakl and
	 * sumDphZakl.
	 */
	@Transient
	@VirtualFieldSqlExpression("{a}.sumZklSniz + {a}.sumDphSniz")
	public double getSumCelkSniz()
	{
		if (isNeedInitVirtualProperty(SUM_CELK_SNIZ))
		{
			// Example: sumZklSniz 200.00 and sumDphSniz 30.00 give 230.00 after roundFraction; a
			// later setSumZklSniz does not change this cached 230.00.
			setSumCelkSniz(WSMath.roundFraction(getSumZklSniz() + getSumDphSniz()));
		}
		return sumCelkSniz;
	}

	public void setSumCelkSniz(double sumCelkSniz)
	{
		double newValue = sumCelkSniz;
		double oldValue = this.sumCelkSniz;
		this.sumCelkSniz = newValue;
		setNeedInitVirtualProperty(SUM_CELK_SNIZ, false);
		firePropertyChange(SUM_CELK_SNIZ, oldValue, newValue);
	}

	/**
	 * Same caching pattern as getSumCelkSniz, keyed by SUM_CELK_SNIZ_2 and built from the two
	 * Sniz2 fields.
	 */
	@Transient
	@VirtualFieldSqlExpression("{a}.sumZklSniz2 + {a}.sumDphSniz2")
	public double getSumCelkSniz2()
	{
		if (isNeedInitVirtualProperty(SUM_CELK_SNIZ_2))
		{
			setSumCelkSniz2(WSMath.roundFraction(getSumZklSniz2() + getSumDphSniz2()));
		}
		return sumCelkSniz2;
	}

	public void setSumCelkSniz2(double sumCelkSniz2)
	{
		double newValue = sumCelkSniz2;
		double oldValue = this.sumCelkSniz2;
		this.sumCelkSniz2 = newValue;
		setNeedInitVirtualProperty(SUM_CELK_SNIZ_2, false);
		firePropertyChange(SUM_CELK_SNIZ_2, oldValue, newValue);
	}

	/**
	 * Same caching pattern, keyed by SUM_CELK_ZAKL and built from sumZklZakl and sumDphZakl.
	 */
	@Transient
	@VirtualFieldSqlExpression("{a}.sumZklZakl + {a}.sumDphZakl")
	public double getSumCelkZakl()
	{
		if (isNeedInitVirtualProperty(SUM_CELK_ZAKL))
		{
			setSumCelkZakl(WSMath.roundFraction(getSumZklZakl() + getSumDphZakl()));
		}
		return sumCelkZakl;
	}

	public void setSumCelkZakl(double sumCelkZakl)
	{
		double newValue = sumCelkZakl;
		double oldValue = this.sumCelkZakl;
		this.sumCelkZakl = newValue;
		setNeedInitVirtualProperty(SUM_CELK_ZAKL, false);
		firePropertyChange(SUM_CELK_ZAKL, oldValue, newValue);
	}

	/**
	 * sumCelkem is a stored column rather than a virtual total: nothing here derives it from the
	 * parts, so keeping it consistent with sumZklCelkem and sumDphCelkem is up to the code that
	 * calls setSumCelkem.
	 */
	@Column(name = "SumCelkem", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
	public double getSumCelkem()
	{
		return sumCelkem;
	}

	/**
	 * A plain setter: unlike the virtual totals it touches no flag, and it does not update any of
	 * the cached totals.
	 */
	public void setSumCelkem(double sumCelkem)
	{
		double newValue = sumCelkem;
		double oldValue = this.sumCelkem;
		this.sumCelkem = newValue;
		firePropertyChange(SUM_CELKEM, oldValue, newValue);
	}

	/**
	 * The *Men stored amounts share the numeric(15,2) not-null definition and 0.0 default of the
	 * plain amounts.
	 */
	@Column(name = "SumOsvMen", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
	public double getSumOsvMen()
	{
		return sumOsvMen;
	}

	public void setSumOsvMen(double sumOsvMen)
	{
		double newValue = sumOsvMen;
		double oldValue = this.sumOsvMen;
		this.sumOsvMen = newValue;
		firePropertyChange(SUM_OSV_MEN, oldValue, newValue);
	}

	@Column(name = "SumZklSnizMen", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
	public double getSumZklSnizMen()
	{
		return sumZklSnizMen;
	}

	public void setSumZklSnizMen(double sumZklSnizMen)
	{
		double newValue = sumZklSnizMen;
		double oldValue = this.sumZklSnizMen;
		this.sumZklSnizMen = newValue;
		firePropertyChange(SUM_ZKL_SNIZ_MEN, oldValue, newValue);
	}

	@Column(name = "SumZklSniz2Men", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
	public double getSumZklSniz2Men()
	{
		return sumZklSniz2Men;
	}

	public void setSumZklSniz2Men(double sumZklSniz2Men)
	{
		double newValue = sumZklSniz2Men;
		double oldValue = this.sumZklSniz2Men;
		this.sumZklSniz2Men = newValue;
		firePropertyChange(SUM_ZKL_SNIZ_2_MEN, oldValue, newValue);
	}

	@Column(name = "SumZklZaklMen", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
	public double getSumZklZaklMen()
	{
		return sumZklZaklMen;
	}

	public void setSumZklZaklMen(double sumZklZaklMen)
	{
		double newValue = sumZklZaklMen;
		double oldValue = this.sumZklZaklMen;
		this.sumZklZaklMen = newValue;
		firePropertyChange(SUM_ZKL_ZAKL_MEN, oldValue, newValue);
	}

	/**
	 * Same scheme as getSumZklCelkem applied to the *Men fields, keyed by SUM_ZKL_CELKEM_MEN; the
	 * SQL expression adds the same four *Men columns.
	 */
	@Transient
	@VirtualFieldSqlExpression("{a}.sumOsvMen + {a}.sumZklSnizMen + {a}.sumZklSniz2Men + {a}.sumZklZaklMen")
	public double getSumZklCelkemMen()
	{
		if (isNeedInitVirtualProperty(SUM_ZKL_CELKEM_MEN))
		{
			// Example: sumOsvMen 10.00, sumZklSnizMen 20.00, sumZklSniz2Men 5.00 and sumZklZaklMen
			// 40.00 give 75.00, passed through roundFraction and cached.
			setSumZklCelkemMen(WSMath.roundFraction(getSumOsvMen() + getSumZklSnizMen() + getSumZklSniz2Men()
					+ getSumZklZaklMen()));
		}
		return sumZklCelkemMen;
	}

	/**
	 * Clears the SUM_ZKL_CELKEM_MEN flag, so an explicit value replaces the computed one and
	 * stays.
	 */
	public void setSumZklCelkemMen(double sumZklCelkemMen)
	{
		double newValue = sumZklCelkemMen;
		double oldValue = this.sumZklCelkemMen;
		this.sumZklCelkemMen = newValue;
		setNeedInitVirtualProperty(SUM_ZKL_CELKEM_MEN, false);
		firePropertyChange(SUM_ZKL_CELKEM_MEN, oldValue, newValue);
	}

	@Column(name = "SumDphZaklMen", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
	public double getSumDphZaklMen()
	{
		return sumDphZaklMen;
	}

	public void setSumDphZaklMen(double sumDphZaklMen)
	{
		double newValue = sumDphZaklMen;
		double oldValue = this.sumDphZaklMen;
		this.sumDphZaklMen = newValue;
		firePropertyChange(SUM_DPH_ZAKL_MEN, oldValue, newValue);
	}

	@Column(name = "SumDphSniz2Men", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
	public double getSumDphSniz2Men()
	{
		return sumDphSniz2Men;
	}

	public void setSumDphSniz2Men(double sumDphSniz2Men)
	{
		double newValue = sumDphSniz2Men;
		double oldValue = this.sumDphSniz2Men;
		this.sumDphSniz2Men = newValue;
		firePropertyChange(SUM_DPH_SNIZ_2_MEN, oldValue, newValue);
	}

	@Column(name = "SumDphSnizMen", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
	public double getSumDphSnizMen()
	{
		return sumDphSnizMen;
	}

	public void setSumDphSnizMen(double sumDphSnizMen)
	{
		double newValue = sumDphSnizMen;
		double oldValue = this.sumDphSnizMen;
		this.sumDphSnizMen = newValue;
		firePropertyChange(SUM_DPH_SNIZ_MEN, oldValue, newValue);
	}

	/**
	 * Adds sumDphSnizMen, sumDphSniz2Men and sumDphZaklMen once, then returns the cached value
	 * while the SUM_DPH_CELKEM_MEN flag stays cleared.
	 */
	@Transient
	@VirtualFieldSqlExpression("{a}.sumDphSnizMen + {a}.sumDphSniz2Men + {a}.sumDphZaklMen")
	public double getSumDphCelkemMen()
	{
		if (isNeedInitVirtualProperty(SUM_DPH_CELKEM_MEN))
		{
			// Example: 5.00 + 2.50 + 12.60 gives 20.10 before roundFraction.
			setSumDphCelkemMen(WSMath.roundFraction(getSumDphSnizMen() + getSumDphSniz2Men() + getSumDphZaklMen()));
		}
		return sumDphCelkemMen;
	}

	public void setSumDphCelkemMen(double sumDphCelkemMen)
	{
		double newValue = sumDphCelkemMen;
		double oldValue = this.sumDphCelkemMen;
		this.sumDphCelkemMen = newValue;
		setNeedInitVirtualProperty(SUM_DPH_CELKEM_MEN, false);
		firePropertyChange(SUM_DPH_CELKEM_MEN, oldValue, newValue);
	}

	/**
	 * The base and tax *Men amounts of one rate group, added once and then cached under
	 * SUM_CELK_SNIZ_MEN.
	 */
	@Transient
	@VirtualFieldSqlExpression("{a}.sumZklSnizMen + {a}.sumDphSnizMen")
	public double getSumCelkSnizMen()
	{
		if (isNeedInitVirtualProperty(SUM_CELK_SNIZ_MEN))
		{
			setSumCelkSnizMen(WSMath.roundFraction(getSumZklSnizMen() + getSumDphSnizMen()));
		}
		return sumCelkSnizMen;
	}

	public void setSumCelkSnizMen(double sumCelkSnizMen)
	{
		double newValue = sumCelkSnizMen;
		double oldValue = this.sumCelkSnizMen;
		this.sumCelkSnizMen = newValue;
		setNeedInitVirtualProperty(SUM_CELK_SNIZ_MEN, false);
		firePropertyChange(SUM_CELK_SNIZ_MEN, oldValue, newValue);
	}

	/**
	 * Same rule for the Sniz2 group of the *Men amounts, cached under SUM_CELK_SNIZ_2_MEN.
	 */
	@Transient
	@VirtualFieldSqlExpression("{a}.sumZklSniz2Men + {a}.sumDphSniz2Men")
	public double getSumCelkSniz2Men()
	{
		if (isNeedInitVirtualProperty(SUM_CELK_SNIZ_2_MEN))
		{
			setSumCelkSniz2Men(WSMath.roundFraction(getSumZklSniz2Men() + getSumDphSniz2Men()));
		}
		return sumCelkSniz2Men;
	}

	public void setSumCelkSniz2Men(double sumCelkSniz2Men)
	{
		double newValue = sumCelkSniz2Men;
		double oldValue = this.sumCelkSniz2Men;
		this.sumCelkSniz2Men = newValue;
		setNeedInitVirtualProperty(SUM_CELK_SNIZ_2_MEN, false);
		firePropertyChange(SUM_CELK_SNIZ_2_MEN, oldValue, newValue);
	}

	/**
	 * Same rule for the Zakl group of the *Men amounts, cached under SUM_CELK_ZAKL_MEN.
	 */
	@Transient
	@VirtualFieldSqlExpression("{a}.sumZklZaklMen + {a}.sumDphZaklMen")
	public double getSumCelkZaklMen()
	{
		if (isNeedInitVirtualProperty(SUM_CELK_ZAKL_MEN))
		{
			setSumCelkZaklMen(WSMath.roundFraction(getSumZklZaklMen() + getSumDphZaklMen()));
		}
		return sumCelkZaklMen;
	}

	public void setSumCelkZaklMen(double sumCelkZaklMen)
	{
		double newValue = sumCelkZaklMen;
		double oldValue = this.sumCelkZaklMen;
		this.sumCelkZaklMen = newValue;
		setNeedInitVirtualProperty(SUM_CELK_ZAKL_MEN, false);
		firePropertyChange(SUM_CELK_ZAKL_MEN, oldValue, newValue);
	}

	/**
	 * Stored like sumCelkem and, like it, not derived from the *Men parts in this class.
	 */
	@Column(name = "SumCelkemMen", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
	public double getSumCelkemMen()
	{
		return sumCelkemMen;
	}

	public void setSumCelkemMen(double sumCelkemMen)
	{
		double newValue = sumCelkemMen;
		double oldValue = this.sumCelkemMen;
		this.sumCelkemMen = newValue;
		firePropertyChange(SUM_CELKEM_MEN, oldValue, newValue);
	}

	/**
	 * insertable and updatable are false, so inserts and updates never write this column; its
	 * value always comes from the database, where the column default is 0.0.
	 */
	@Column(name = "SumNaklady", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0", insertable = false, updatable = false)
	public double getSumNaklady()
	{
		return sumNaklady;
	}

	/**
	 * The change lives only in memory and is fired to listeners; it is lost on the next load
	 * because JPA never writes the column.
	 */
	public void setSumNaklady(double sumNaklady)
	{
		double newValue = sumNaklady;
		double oldValue = this.sumNaklady;
		this.sumNaklady = newValue;
		firePropertyChange(SUM_NAKLADY, oldValue, newValue);
	}

	/**
	 * Not-null boolean with database default false; dphSniz2Koef and dphZaklKoef below are defined
	 * the same way.
	 */
	@Column(name = "DphSnizKoef", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isDphSnizKoef()
	{
		return dphSnizKoef;
	}

	public void setDphSnizKoef(boolean dphSnizKoef)
	{
		boolean newValue = dphSnizKoef;
		boolean oldValue = this.dphSnizKoef;
		this.dphSnizKoef = newValue;
		firePropertyChange(DPH_SNIZ_KOEF, oldValue, newValue);
	}

	@Column(name = "DphSniz2Koef", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isDphSniz2Koef()
	{
		return dphSniz2Koef;
	}

	public void setDphSniz2Koef(boolean dphSniz2Koef)
	{
		boolean newValue = dphSniz2Koef;
		boolean oldValue = this.dphSniz2Koef;
		this.dphSniz2Koef = newValue;
		firePropertyChange(DPH_SNIZ_2_KOEF, oldValue, newValue);
	}

	@Column(name = "DphZaklKoef", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isDphZaklKoef()
	{
		return dphZaklKoef;
	}

	public void setDphZaklKoef(boolean dphZaklKoef)
	{
		boolean newValue = dphZaklKoef;
		boolean oldValue = this.dphZaklKoef;
		this.dphZaklKoef = newValue;
		firePropertyChange(DPH_ZAKL_KOEF, oldValue, newValue);
	}

	/**
	 * numeric(6,2) allows 4 digits before the decimal point, so the largest storable value is
	 * 9999.99; the same limit applies to the three szbDph* rates.
	 */
	@Column(name = "SlevaDokl", nullable = false, unique = false, columnDefinition = "numeric (6,2) not null Default 0.0")
	public double getSlevaDokl()
	{
		return slevaDokl;
	}

	public void setSlevaDokl(double slevaDokl)
	{
		double newValue = slevaDokl;
		double oldValue = this.slevaDokl;
		this.slevaDokl = newValue;
		firePropertyChange(SLEVA_DOKL, oldValue, newValue);
	}

	/**
	 * numeric(10,6) keeps 6 decimals and 4 integer digits, so 25.123456 fits but 12345.0 does not.
	 */
	@Column(name = "Kurz", nullable = false, unique = false, columnDefinition = "numeric (10,6) not null Default 0.0")
	public double getKurz()
	{
		return kurz;
	}

	public void setKurz(double kurz)
	{
		double newValue = kurz;
		double oldValue = this.kurz;
		this.kurz = newValue;
		firePropertyChange(KURZ, oldValue, newValue);
	}

	/**
	 * Shares the numeric(10,6) definition and 0.0 default of kurz.
	 */
	@Column(name = "KurzMnozstvi", nullable = false, unique = false, columnDefinition = "numeric (10,6) not null Default 0.0")
	public double getKurzMnozstvi()
	{
		return kurzMnozstvi;
	}

	public void setKurzMnozstvi(double kurzMnozstvi)
	{
		double newValue = kurzMnozstvi;
		double oldValue = this.kurzMnozstvi;
		this.kurzMnozstvi = newValue;
		firePropertyChange(KURZ_MNOZSTVI, oldValue, newValue);
	}

	/**
	 * stavUzivK and zamekK are limited to 50 characters and may be null.
	 */
	@Column(name = "StavUzivK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getStavUzivK()
	{
		return stavUzivK;
	}

	public void setStavUzivK(String stavUzivK)
	{
		String newValue = stavUzivK;
		String oldValue = this.stavUzivK;
		this.stavUzivK = newValue;
		firePropertyChange(STAV_UZIV_K, oldValue, newValue);
	}

	/**
	 * nazFirmy, ulice, mesto and psc are each limited to 255 characters; the getter and setter of
	 * ulice, mesto and psc override interface methods, those of nazFirmy do not.
	 */
	@Column(name = "NazFirmy", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getNazFirmy()
	{
		return nazFirmy;
	}

	public void setNazFirmy(String nazFirmy)
	{
		String newValue = nazFirmy;
		String oldValue = this.nazFirmy;
		this.nazFirmy = newValue;
		firePropertyChange(NAZ_FIRMY, oldValue, newValue);
	}

	@Override
	@Column(name = "Ulice", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getUlice()
	{
		return ulice;
	}

	@Override
	public void setUlice(String ulice)
	{
		String newValue = ulice;
		String oldValue = this.ulice;
		this.ulice = newValue;
		firePropertyChange(ULICE, oldValue, newValue);
	}

	@Override
	@Column(name = "Mesto", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getMesto()
	{
		return mesto;
	}

	@Override
	public void setMesto(String mesto)
	{
		String newValue = mesto;
		String oldValue = this.mesto;
		this.mesto = newValue;
		firePropertyChange(MESTO, oldValue, newValue);
	}

	@Override
	@Column(name = "Psc", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getPsc()
	{
		return psc;
	}

	@Override
	public void setPsc(String psc)
	{
		String newValue = psc;
		String oldValue = this.psc;
		this.psc = newValue;
		firePropertyChange(PSC, oldValue, newValue);
	}

	/**
	 * eanKod, ic, dic and vatId are each limited to 20 characters.
	 */
	@Column(name = "EanKod", nullable = true, unique = false, columnDefinition = "varchar (20)")
	public String getEanKod()
	{
		return eanKod;
	}

	public void setEanKod(String eanKod)
	{
		String newValue = eanKod;
		String oldValue = this.eanKod;
		this.eanKod = newValue;
		firePropertyChange(EAN_KOD, oldValue, newValue);
	}

	@Column(name = "Ic", nullable = true, unique = false, columnDefinition = "varchar (20)")
	public String getIc()
	{
		return ic;
	}

	public void setIc(String ic)
	{
		String newValue = ic;
		String oldValue = this.ic;
		this.ic = newValue;
		firePropertyChange(IC, oldValue, newValue);
	}

	@Column(name = "Dic", nullable = true, unique = false, columnDefinition = "varchar (20)")
	public String getDic()
	{
		return dic;
	}

	public void setDic(String dic)
	{
		String newValue = dic;
		String oldValue = this.dic;
		this.dic = newValue;
		firePropertyChange(DIC, oldValue, newValue);
	}

	@Column(name = "VatId", nullable = true, unique = false, columnDefinition = "varchar (20)")
	public String getVatId()
	{
		return vatId;
	}

	public void setVatId(String vatId)
	{
		String newValue = vatId;
		String oldValue = this.vatId;
		this.vatId = newValue;
		firePropertyChange(VAT_ID, oldValue, newValue);
	}

	/**
	 * Overrides an interface getter; the not-null column defaults to true, the same value
	 * initDefaults assigns.
	 */
	@Override
	@Column(name = "PostovniShodna", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
	public boolean isPostovniShodna()
	{
		return postovniShodna;
	}

	@Override
	public void setPostovniShodna(boolean postovniShodna)
	{
		boolean newValue = postovniShodna;
		boolean oldValue = this.postovniShodna;
		this.postovniShodna = newValue;
		firePropertyChange(POSTOVNI_SHODNA, oldValue, newValue);
	}

	@Column(name = "FaNazev", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getFaNazev()
	{
		return faNazev;
	}

	public void setFaNazev(String faNazev)
	{
		String newValue = faNazev;
		String oldValue = this.faNazev;
		this.faNazev = newValue;
		firePropertyChange(FA_NAZEV, oldValue, newValue);
	}

	@Override
	@Column(name = "FaUlice", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getFaUlice()
	{
		return faUlice;
	}

	@Override
	public void setFaUlice(String faUlice)
	{
		String newValue = faUlice;
		String oldValue = this.faUlice;
		this.faUlice = newValue;
		firePropertyChange(FA_ULICE, oldValue, newValue);
	}

	@Override
	@Column(name = "FaMesto", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getFaMesto()
	{
		return faMesto;
	}

	@Override
	public void setFaMesto(String faMesto)
	{
		String newValue = faMesto;
		String oldValue = this.faMesto;
		this.faMesto = newValue;
		firePropertyChange(FA_MESTO, oldValue, newValue);
	}

	@Override
	@Column(name = "FaPsc", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getFaPsc()
	{
		return faPsc;
	}

	@Override
	public void setFaPsc(String faPsc)
	{
		String newValue = faPsc;
		String oldValue = this.faPsc;
		this.faPsc = newValue;
		firePropertyChange(FA_PSC, oldValue, newValue);
	}

	@Column(name = "FaEanKod", nullable = true, unique = false, columnDefinition = "varchar (20)")
	public String getFaEanKod()
	{
		return faEanKod;
	}

	public void setFaEanKod(String faEanKod)
	{
		String newValue = faEanKod;
		String oldValue = this.faEanKod;
		this.faEanKod = newValue;
		firePropertyChange(FA_EAN_KOD, oldValue, newValue);
	}

	/**
	 * buc, iban, bic and specSym are all nullable varchar(255) columns.
	 */
	@Column(name = "Buc", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getBuc()
	{
		return buc;
	}

	public void setBuc(String buc)
	{
		String newValue = buc;
		String oldValue = this.buc;
		this.buc = newValue;
		firePropertyChange(BUC, oldValue, newValue);
	}

	@Column(name = "Iban", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getIban()
	{
		return iban;
	}

	public void setIban(String iban)
	{
		String newValue = iban;
		String oldValue = this.iban;
		this.iban = newValue;
		firePropertyChange(IBAN, oldValue, newValue);
	}

	@Column(name = "Bic", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getBic()
	{
		return bic;
	}

	public void setBic(String bic)
	{
		String newValue = bic;
		String oldValue = this.bic;
		this.bic = newValue;
		firePropertyChange(BIC, oldValue, newValue);
	}

	@Column(name = "SpecSym", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getSpecSym()
	{
		return specSym;
	}

	public void setSpecSym(String specSym)
	{
		String newValue = specSym;
		String oldValue = this.specSym;
		this.specSym = newValue;
		firePropertyChange(SPEC_SYM, oldValue, newValue);
	}

	/**
	 * bezPolozek and ucetni are not-null booleans with database default false, also set to false
	 * by initDefaults.
	 */
	@Column(name = "BezPolozek", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isBezPolozek()
	{
		return bezPolozek;
	}

	public void setBezPolozek(boolean bezPolozek)
	{
		boolean newValue = bezPolozek;
		boolean oldValue = this.bezPolozek;
		this.bezPolozek = newValue;
		firePropertyChange(BEZ_POLOZEK, oldValue, newValue);
	}

	@Column(name = "Ucetni", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isUcetni()
	{
		return ucetni;
	}

	public void setUcetni(boolean ucetni)
	{
		boolean newValue = ucetni;
		boolean oldValue = this.ucetni;
		this.ucetni = newValue;
		firePropertyChange(UCETNI, oldValue, newValue);
	}

	/**
	 * szbDphSniz, szbDphSniz2 and szbDphZakl share numeric(6,2) with a 0.0 default and are plain
	 * doubles, separate from the sazbaDph* relations further down.
	 */
	@Column(name = "SzbDphSniz", nullable = false, unique = false, columnDefinition = "numeric (6,2) not null Default 0.0")
	public double getSzbDphSniz()
	{
		return szbDphSniz;
	}

	public void setSzbDphSniz(double szbDphSniz)
	{
		double newValue = szbDphSniz;
		double oldValue = this.szbDphSniz;
		this.szbDphSniz = newValue;
		firePropertyChange(SZB_DPH_SNIZ, oldValue, newValue);
	}

	@Column(name = "SzbDphSniz2", nullable = false, unique = false, columnDefinition = "numeric (6,2) not null Default 0.0")
	public double getSzbDphSniz2()
	{
		return szbDphSniz2;
	}

	public void setSzbDphSniz2(double szbDphSniz2)
	{
		double newValue = szbDphSniz2;
		double oldValue = this.szbDphSniz2;
		this.szbDphSniz2 = newValue;
		firePropertyChange(SZB_DPH_SNIZ_2, oldValue, newValue);
	}

	@Column(name = "SzbDphZakl", nullable = false, unique = false, columnDefinition = "numeric (6,2) not null Default 0.0")
	public double getSzbDphZakl()
	{
		return szbDphZakl;
	}

	public void setSzbDphZakl(double szbDphZakl)
	{
		double newValue = szbDphZakl;
		double oldValue = this.szbDphZakl;
		this.szbDphZakl = newValue;
		firePropertyChange(SZB_DPH_ZAKL, oldValue, newValue);
	}

	@Column(name = "UzpTuzemsko", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isUzpTuzemsko()
	{
		return uzpTuzemsko;
	}

	public void setUzpTuzemsko(boolean uzpTuzemsko)
	{
		boolean newValue = uzpTuzemsko;
		boolean oldValue = this.uzpTuzemsko;
		this.uzpTuzemsko = newValue;
		firePropertyChange(UZP_TUZEMSKO, oldValue, newValue);
	}

	/**
	 * Read-only on the JPA side like sumNaklady: the column is never included in inserts or
	 * updates.
	 */
	@Column(name = "Zuctovano", nullable = false, unique = false, columnDefinition = "boolean not null Default false", insertable = false, updatable = false)
	public boolean isZuctovano()
	{
		return zuctovano;
	}

	/**
	 * Changes only the in-memory flag and fires it; the database value comes back on the next
	 * load.
	 */
	public void setZuctovano(boolean zuctovano)
	{
		boolean newValue = zuctovano;
		boolean oldValue = this.zuctovano;
		this.zuctovano = newValue;
		firePropertyChange(ZUCTOVANO, oldValue, newValue);
	}

	/**
	 * A nullable date; datSazbyDph below has the same definition.
	 */
	@Column(name = "DatUcto", nullable = true, unique = false, columnDefinition = "date")
	public Calendar getDatUcto()
	{
		return datUcto;
	}

	public void setDatUcto(Calendar datUcto)
	{
		Calendar newValue = datUcto;
		Calendar oldValue = this.datUcto;
		this.datUcto = newValue;
		firePropertyChange(DAT_UCTO, oldValue, newValue);
	}

	@Column(name = "DatSazbyDph", nullable = true, unique = false, columnDefinition = "date")
	public Calendar getDatSazbyDph()
	{
		return datSazbyDph;
	}

	public void setDatSazbyDph(Calendar datSazbyDph)
	{
		Calendar newValue = datSazbyDph;
		Calendar oldValue = this.datSazbyDph;
		this.datSazbyDph = newValue;
		firePropertyChange(DAT_SAZBY_DPH, oldValue, newValue);
	}

	/**
	 * vyloucitSaldo and storno are not-null booleans defaulting to false.
	 */
	@Column(name = "VyloucitSaldo", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isVyloucitSaldo()
	{
		return vyloucitSaldo;
	}

	public void setVyloucitSaldo(boolean vyloucitSaldo)
	{
		boolean newValue = vyloucitSaldo;
		boolean oldValue = this.vyloucitSaldo;
		this.vyloucitSaldo = newValue;
		firePropertyChange(VYLOUCIT_SALDO, oldValue, newValue);
	}

	@Column(name = "Storno", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isStorno()
	{
		return storno;
	}

	public void setStorno(boolean storno)
	{
		boolean newValue = storno;
		boolean oldValue = this.storno;
		this.storno = newValue;
		firePropertyChange(STORNO, oldValue, newValue);
	}

	/**
	 * zamekK implements the interface getter and setter, stored as a nullable varchar(50).
	 */
	@Override
	@Column(name = "ZamekK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getZamekK()
	{
		return zamekK;
	}

	@Override
	public void setZamekK(String zamekK)
	{
		String newValue = zamekK;
		String oldValue = this.zamekK;
		this.zamekK = newValue;
		firePropertyChange(ZAMEK_K, oldValue, newValue);
	}

	/**
	 * The four zaokr* fields are nullable varchar(50) strings with no default in initDefaults, so
	 * they stay null until set.
	 */
	@Column(name = "ZaokrJakSumK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getZaokrJakSumK()
	{
		return zaokrJakSumK;
	}

	public void setZaokrJakSumK(String zaokrJakSumK)
	{
		String newValue = zaokrJakSumK;
		String oldValue = this.zaokrJakSumK;
		this.zaokrJakSumK = newValue;
		firePropertyChange(ZAOKR_JAK_SUM_K, oldValue, newValue);
	}

	@Column(name = "ZaokrNaSumK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getZaokrNaSumK()
	{
		return zaokrNaSumK;
	}

	public void setZaokrNaSumK(String zaokrNaSumK)
	{
		String newValue = zaokrNaSumK;
		String oldValue = this.zaokrNaSumK;
		this.zaokrNaSumK = newValue;
		firePropertyChange(ZAOKR_NA_SUM_K, oldValue, newValue);
	}

	@Column(name = "ZaokrJakDphK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getZaokrJakDphK()
	{
		return zaokrJakDphK;
	}

	public void setZaokrJakDphK(String zaokrJakDphK)
	{
		String newValue = zaokrJakDphK;
		String oldValue = this.zaokrJakDphK;
		this.zaokrJakDphK = newValue;
		firePropertyChange(ZAOKR_JAK_DPH_K, oldValue, newValue);
	}

	@Column(name = "ZaokrNaDphK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getZaokrNaDphK()
	{
		return zaokrNaDphK;
	}

	public void setZaokrNaDphK(String zaokrNaDphK)
	{
		String newValue = zaokrNaDphK;
		String oldValue = this.zaokrNaDphK;
		this.zaokrNaDphK = newValue;
		firePropertyChange(ZAOKR_NA_DPH_K, oldValue, newValue);
	}

	@Override
	@Transient
	public String getStitky()
	{
		if (this.isNeedInitVirtualProperty(STITKY))
		{
			// Goes through setStitky so the flag is cleared and the new text fired in one place; a
			// later change to the keys does not refresh this text unless the flag is raised again.
			this.setStitky(WSFormatUtil.formatToString(this.getVybKlice()));
		}
		return stitky;
	}

	/**
	 * Clears the STITKY flag before firing, so a listener reading getStitky sees the value just
	 * stored instead of starting another computation.
	 */
	public void setStitky(String stitky)
	{
		String newValue = stitky;
		String oldValue = this.stitky;
		this.stitky = newValue;
		setNeedInitVirtualProperty(STITKY, false);
		firePropertyChange(STITKY, oldValue, newValue);
	}

	/**
	 * Read-only like sumNaklady; the column is nullable with default 0, and initDefaults sets the
	 * field to 0 for a new object.
	 */
	@Column(name = "PocetPriloh", nullable = true, unique = false, columnDefinition = "integer Default 0", insertable = false, updatable = false)
	public int getPocetPriloh()
	{
		return pocetPriloh;
	}

	public void setPocetPriloh(int pocetPriloh)
	{
		int newValue = pocetPriloh;
		int oldValue = this.pocetPriloh;
		this.pocetPriloh = newValue;
		firePropertyChange(POCET_PRILOH, oldValue, newValue);
	}

	/**
	 * uuid is not declared unique at the column level and may be null; source below uses the same
	 * varchar(50) definition.
	 */
	@Column(name = "Uuid", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getUuid()
	{
		return uuid;
	}

	public void setUuid(String uuid)
	{
		String newValue = uuid;
		String oldValue = this.uuid;
		this.uuid = newValue;
		firePropertyChange(UUID, oldValue, newValue);
	}

	@Override
	@Column(name = "Source", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getSource()
	{
		return source;
	}

	@Override
	public void setSource(String source)
	{
		String newValue = source;
		String oldValue = this.source;
		this.source = newValue;
		firePropertyChange(SOURCE, oldValue, newValue);
	}

	/**
	 * The kontakt* fields are plain nullable varchar(255) strings; the final locals in their
	 * setters do not change the pattern used by the other setters.
	 */
	@Column(name = "KontaktJmeno", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getKontaktJmeno()
	{
		return this.kontaktJmeno;
	}

	public void setKontaktJmeno(String kontaktJmeno)
	{
		final String newValue = kontaktJmeno;
		final String oldValue = this.kontaktJmeno;
		this.kontaktJmeno = newValue;
		firePropertyChange(KONTAKT_JMENO, oldValue, newValue);
	}

	@Column(name = "KontaktTel", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getKontaktTel()
	{
		return this.kontaktTel;
	}

	public void setKontaktTel(String kontaktTel)
	{
		final String newValue = kontaktTel;
		final String oldValue = this.kontaktTel;
		this.kontaktTel = newValue;
		firePropertyChange(KONTAKT_TEL, oldValue, newValue);
	}

	@Column(name = "KontaktEmail", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getKontaktEmail()
	{
		return this.kontaktEmail;
	}

	public void setKontaktEmail(String kontaktEmail)
	{
		final String newValue = kontaktEmail;
		final String oldValue = this.kontaktEmail;
		this.kontaktEmail = newValue;
		firePropertyChange(KONTAKT_EMAIL, oldValue, newValue);
	}

	@Column(name = "EkokomK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getEkokomK()
	{
		return this.ekokomK;
	}

	public void setEkokomK(String ekokomK)
	{
		final String newValue = ekokomK;
		final String oldValue = this.ekokomK;
		this.ekokomK = newValue;
		firePropertyChange(EKOKOM_K, oldValue, newValue);
	}

	/**
	 * balikPocet is nullable with database default 0, while the field is an int set to 0 by
	 * initDefaults.
	 */
	@Column(name = "BalikPocet", nullable = true, unique = false, columnDefinition = "integer Default 0")
	public int getBalikPocet()
	{
		return balikPocet;
	}

	public void setBalikPocet(int balikPocet)
	{
		final int newValue = balikPocet;
		final int oldValue = this.balikPocet;
		this.balikPocet = newValue;
		firePropertyChange(BALIK_POCET, oldValue, newValue);
	}
    
	@Column(name = "BranchId", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getBranchId()
	{
		return branchId;
	}
    
	public void setBranchId(String branchId)
	{
		final String newValue = branchId;
		final String oldValue = this.branchId;
		this.branchId = newValue;
		firePropertyChange(BRANCH_ID, oldValue, newValue);
	}
    
	/**
	 * balikZacislovan and balikVytvXml are not-null booleans with default false.
	 */
	@Column(name = "BalikZacislovan", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isBalikZacislovan()
	{
		return balikZacislovan;
	}
    
	public void setBalikZacislovan(boolean balikZacislovan)
	{
		final boolean newValue = balikZacislovan;
		final boolean oldValue = this.balikZacislovan;
		this.balikZacislovan = newValue;
		firePropertyChange(BALIK_ZACISLOVAN, oldValue, newValue);
	}
    
	@Column(name = "BalikVytvXml", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isBalikVytvXml()
	{
		return this.balikVytvXml;
	}

	public void setBalikVytvXml(boolean balikVytvXml)
	{
		final boolean newValue = balikVytvXml;
		final boolean oldValue = this.balikVytvXml;
		this.balikVytvXml = newValue;
		firePropertyChange(BALIK_VYTV_XML, oldValue, newValue);
	}

	/**
	 * Virtual text taken from the related firma on the first call while the FA_NAZEV_2 flag asks
	 * for it; the result is then kept and returned on later calls.
	 */
	@Transient
	public String getFaNazev2()
	{
		if (this.isNeedInitVirtualProperty(FA_NAZEV_2))
		{
			// getFirma is read twice here; under the lazy PROXY mapping the first access to the
			// related object's data may load it.
			if (this.getFirma() != null)
			{
				this.setFaNazev2(this.getFirma().getNazev2());
			}
			else
			{
				// With no firma an empty string is cached, and since the flag is cleared by
				// setFaNazev2, a firma set later does not replace it.
				this.setFaNazev2("");
			}
		}
		return this.faNazev2;
	}

	/**
	 * Stores the value, clears the FA_NAZEV_2 flag and fires; setFirma never raises that flag
	 * again, so the cached text is kept after the firma changes.
	 */
	public void setFaNazev2(final String faNazev2)
	{
		final String newValue = faNazev2;
		final String oldValue = this.faNazev2;
		this.faNazev2 = newValue;
		this.setNeedInitVirtualProperty(FA_NAZEV_2, false);
		this.firePropertyChange(FA_NAZEV_2, oldValue, newValue);
	}

	/**
	 * Uses a timestamp column, so unlike the date fields it keeps the time of day; it overrides an
	 * interface getter.
	 */
	@Override
	@Column(name = "CreatedDate", nullable = true, unique = false, columnDefinition = "timestamp")
	public Calendar getCreatedDate()
	{
		return this.createdDate;
	}
    
	public void setCreatedDate(final Calendar createdDate)
	{
		final Calendar newValue = createdDate;
		final Calendar oldValue = this.createdDate;
		this.createdDate = newValue;
		firePropertyChange(CREATED_DATE, oldValue, newValue);
	}

	//  -- foreign key properties --------------------------------------------------

	@ManyToOne(optional = false)
	@JoinColumn(name = "IdTypDokl")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getTypDokl()
	{
		// The only relation declared optional = false, so every document must reference a TypDokl
		// through IdTypDokl. Like the other relations it is loaded with a separate select and
		// returned as a lazy proxy.
		return typDokl;
	}

	/**
	 * The reference is stored as given and fired under TYP_DOKL; null is accepted here even though
	 * the mapping requires a value at save time.
	 */
	public void setTypDokl(TypDokl typDokl)
	{
		TypDokl newValue = typDokl;
		TypDokl oldValue = this.typDokl;
		this.typDokl = newValue;
		firePropertyChange(TYP_DOKL, oldValue, newValue);
	}

	@ManyToOne
	@JoinColumn(name = "IdMeny")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Mena getMena()
	{
		// Optional currency reference on IdMeny; with PROXY laziness its data is loaded on first
		// access rather than with the document.
		return mena;
	}

	public void setMena(Mena mena)
	{
		Mena newValue = mena;
		Mena oldValue = this.mena;
		this.mena = newValue;
		firePropertyChange(MENA, oldValue, newValue);
	}

	@ManyToOne
	@JoinColumn(name = "IdKonSym")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public KonSym getKonSym()
	{
		// Optional reference joined on IdKonSym.
		return konSym;
	}

	public void setKonSym(KonSym konSym)
	{
		KonSym newValue = konSym;
		KonSym oldValue = this.konSym;
		this.konSym = newValue;
		firePropertyChange(KON_SYM, oldValue, newValue);
	}

	@ManyToOne
	@JoinColumn(name = "IdFirmy")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Adresar getFirma()
	{
		// Besides its own property, firma is the source of the virtual faNazev2 text.
		return firma;
	}

	/**
	 * Changing firma does not reset the FA_NAZEV_2 flag, so an already cached faNazev2 keeps the
	 * value taken from the previous firma.
	 */
	public void setFirma(Adresar firma)
	{
		Adresar newValue = firma;
		Adresar oldValue = this.firma;
		this.firma = newValue;
		firePropertyChange(FIRMA, oldValue, newValue);
	}

	@Override
	@ManyToOne
	@JoinColumn(name = "IdStatu")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Stat getStat()
	{
		// stat and faStat are two separate Stat references on IdStatu and IdFaStatu, both
		// overriding interface methods.
		return stat;
	}

	@Override
	public void setStat(Stat stat)
	{
		Stat newValue = stat;
		Stat oldValue = this.stat;
		this.stat = newValue;
		firePropertyChange(STAT, oldValue, newValue);
	}

	@Override
	@ManyToOne
	@JoinColumn(name = "IdFaStatu")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Stat getFaStat()
	{
		return faStat;
	}

	@Override
	public void setFaStat(Stat faStat)
	{
		Stat newValue = faStat;
		Stat oldValue = this.faStat;
		this.faStat = newValue;
		firePropertyChange(FA_STAT, oldValue, newValue);
	}

	@Override
	@ManyToOne
	@JoinColumn(name = "Idregion")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Region getRegion()
	{
		// The join columns Idregion and Idfaregion are spelled in a different case from the other
		// Id* columns; the names are used exactly as written.
		return region;
	}

	@Override
	public void setRegion(Region region)
	{
		Region newValue = region;
		Region oldValue = this.region;
		this.region = newValue;
		firePropertyChange(REGION, oldValue, newValue);
	}

	@Override
	@ManyToOne
	@JoinColumn(name = "Idfaregion")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Region getFaRegion()
	{
		return faRegion;
	}

	@Override
	public void setFaRegion(Region faRegion)
	{
		Region newValue = faRegion;
		Region oldValue = this.faRegion;
		this.faRegion = newValue;
		firePropertyChange(FA_REGION, oldValue, newValue);
	}

	@Override
	@ManyToOne
	@JoinColumn(name = "IdMur")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public MistUrc getMistUrc()
	{
		// The getter overrides an interface method but setMistUrc carries no @Override.
		return mistUrc;
	}

	public void setMistUrc(MistUrc mistUrc)
	{
		MistUrc newValue = mistUrc;
		MistUrc oldValue = this.mistUrc;
		this.mistUrc = newValue;
		firePropertyChange(MIST_URC, oldValue, newValue);
	}

	@ManyToOne
	@JoinColumn(name = "IdBanSpojDod")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public BanSpoj getBanSpojDod()
	{
		return banSpojDod;
	}

	public void setBanSpojDod(BanSpoj banSpojDod)
	{
		BanSpoj newValue = banSpojDod;
		BanSpoj oldValue = this.banSpojDod;
		this.banSpojDod = newValue;
		firePropertyChange(BAN_SPOJ_DOD, oldValue, newValue);
	}

	@ManyToOne
	@JoinColumn(name = "IdBsp")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Bsp getBsp()
	{
		// bsp is joined on IdBsp and is separate from bspBan.
		return bsp;
	}

	public void setBsp(Bsp bsp)
	{
		Bsp newValue = bsp;
		Bsp oldValue = this.bsp;
		this.bsp = newValue;
		firePropertyChange(BSP, oldValue, newValue);
	}

	@ManyToOne
	@JoinColumn(name = "IdBspBan")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Bsp getBspBan()
	{
		// The mapped side of the bspBan field; getBankovniUcet returns the same object without a
		// mapping of its own.
		return bspBan;
	}

	public void setBspBan(Bsp bspBan)
	{
		// Same steps as setBankovniUcet, so both setters leave the object in the same state.
		Bsp newValue = bspBan;
		Bsp oldValue = this.bspBan;
		this.bspBan = newValue;
		firePropertyChange(BSP_BAN, oldValue, newValue);
	}
    
	@ManyToOne
	@JoinColumn(name = "IdTypDoklSkl")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getTypDoklSkl()
	{
		// Uses the same TypDokl type as typDokl but its own join column IdTypDoklSkl, and unlike
		// typDokl it is optional.
		return typDoklSkl;
	}
	
	public void setTypDoklSkl(TypDokl typDoklSkl)
	{
		TypDokl newValue = typDoklSkl;
		TypDokl oldValue = this.typDoklSkl;
		this.typDoklSkl = newValue;
		firePropertyChange(TYP_DOKL_SKL, oldValue, newValue);
	}
    
	@ManyToOne
	@JoinColumn(name = "IdTypUcOp")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypUcOp getTypUcOp()
	{
		// Optional reference on IdTypUcOp.
		return typUcOp;
	}
    
	public void setTypUcOp(TypUcOp typUcOp)
	{
		TypUcOp newValue = typUcOp;
		TypUcOp oldValue = this.typUcOp;
		this.typUcOp = newValue;
		firePropertyChange(TYP_UC_OP, oldValue, newValue);
	}
    
	@ManyToOne
	@JoinColumn(name = "IdPrimUcet")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getPrimUcet()
	{
		// primUcet and protiUcet are two separate Ucet references on IdPrimUcet and IdProtiUcet.
		return primUcet;
	}
    
	public void setPrimUcet(Ucet primUcet)
	{
		Ucet newValue = primUcet;
		Ucet oldValue = this.primUcet;
		this.primUcet = newValue;
		firePropertyChange(PRIM_UCET, oldValue, newValue);
	}
    
	@ManyToOne
	@JoinColumn(name = "IdProtiUcet")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getProtiUcet()
	{
		return protiUcet;
	}
    
	public void setProtiUcet(Ucet protiUcet)
	{
		Ucet newValue = protiUcet;
		Ucet oldValue = this.protiUcet;
		this.protiUcet = newValue;
		firePropertyChange(PROTI_UCET, oldValue, newValue);
	}
    
	@ManyToOne
	@JoinColumn(name = "IdDphZaklUcet")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getDphZaklUcet()
	{
		// The three dph*Ucet relations are further Ucet references, one per rate group, each on
		// its own join column.
		return dphZaklUcet;
	}
    
	public void setDphZaklUcet(Ucet dphZaklUcet)
	{
		Ucet newValue = dphZaklUcet;
		Ucet oldValue = this.dphZaklUcet;
		this.dphZaklUcet = newValue;
		firePropertyChange(DPH_ZAKL_UCET, oldValue, newValue);
	}
    
	@ManyToOne
	@JoinColumn(name = "IdDphSnizUcet")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getDphSnizUcet()
	{
		return dphSnizUcet;
	}
    
	public void setDphSnizUcet(Ucet dphSnizUcet)
	{
		Ucet newValue = dphSnizUcet;
		Ucet oldValue = this.dphSnizUcet;
		this.dphSnizUcet = newValue;
		firePropertyChange(DPH_SNIZ_UCET, oldValue, newValue);
	}
    
	@ManyToOne
	@JoinColumn(name = "IdDphSniz2Ucet")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getDphSniz2Ucet()
	{
		return dphSniz2Ucet;
	}
    
	public void setDphSniz2Ucet(Ucet dphSniz2Ucet)
	{
		Ucet newValue = dphSniz2Ucet;
		Ucet oldValue = this.dphSniz2Ucet;
		this.dphSniz2Ucet = newValue;
		firePropertyChange(DPH_SNIZ_2_UCET, oldValue, newValue);
	}
    
	@ManyToOne
	@JoinColumn(name = "IdTaxKeyZakl")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TaxKey getTaxKeyZakl()
	{
		// One TaxKey reference per rate group, plus taxKeyOsv, each on its own join column.
		return taxKeyZakl;
	}
    
	public void setTaxKeyZakl(TaxKey taxKeyZakl)
	{
		TaxKey newValue = taxKeyZakl;
		TaxKey oldValue = this.taxKeyZakl;
		this.taxKeyZakl = newValue;
		firePropertyChange(TAX_KEY_ZAKL, oldValue, newValue);
	}
    
	@ManyToOne
	@JoinColumn(name = "IdTaxKeySniz")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TaxKey getTaxKeySniz()
	{
		return taxKeySniz;
	}
    
	public void setTaxKeySniz(TaxKey taxKeySniz)
	{
		TaxKey newValue = taxKeySniz;
		TaxKey oldValue = this.taxKeySniz;
		this.taxKeySniz = newValue;
		firePropertyChange(TAX_KEY_SNIZ, oldValue, newValue);
	}
    
	@ManyToOne
	@JoinColumn(name = "IdTaxKeySniz2")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TaxKey getTaxKeySniz2()
	{
		return taxKeySniz2;
	}
    
	public void setTaxKeySniz2(TaxKey taxKeySniz2)
	{
		TaxKey newValue = taxKeySniz2;
		TaxKey oldValue = this.taxKeySniz2;
		this.taxKeySniz2 = newValue;
		firePropertyChange(TAX_KEY_SNIZ_2, oldValue, newValue);
	}
    
	@ManyToOne
	@JoinColumn(name = "IdTaxKeyOsv")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TaxKey getTaxKeyOsv()
	{
		return taxKeyOsv;
	}
    
	public void setTaxKeyOsv(TaxKey taxKeyOsv)
	{
		TaxKey newValue = taxKeyOsv;
		TaxKey oldValue = this.taxKeyOsv;
		this.taxKeyOsv = newValue;
		firePropertyChange(TAX_KEY_OSV, oldValue, newValue);
	}
    
	@ManyToOne
	@JoinColumn(name = "IdSmerKod")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public SmerKod getSmerKod()
	{
		// Optional reference on IdSmerKod.
		return smerKod;
	}
    
	public void setSmerKod(SmerKod smerKod)
	{
		SmerKod newValue = smerKod;
		SmerKod oldValue = this.smerKod;
		this.smerKod = newValue;
		firePropertyChange(SMER_KOD, oldValue, newValue);
	}
    
	@ManyToOne
	@JoinColumn(name = "IdStatDph")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Stat getStatDph()
	{
		// statDph is one of several Stat references; statOdesl, statUrc and statPuvod below use
		// their own join columns as well.
		return statDph;
	}
    
	public void setStatDph(Stat statDph)
	{
		Stat newValue = statDph;
		Stat oldValue = this.statDph;
		this.statDph = newValue;
		firePropertyChange(STAT_DPH, oldValue, newValue);
	}
    
	@ManyToOne
	@JoinColumn(name = "IdClenDph")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public ClenDph getClenDph()
	{
		// Optional reference on IdClenDph.
		return clenDph;
	}
    
	public void setClenDph(ClenDph clenDph)
	{
		ClenDph newValue = clenDph;
		ClenDph oldValue = this.clenDph;
		this.clenDph = newValue;
		firePropertyChange(CLEN_DPH, oldValue, newValue);
	}
    
	@Override
	@ManyToOne
	@JoinColumn(name = "IdStred")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Stredisko getStredisko()
	{
		// stredisko implements the interface getter and setter, joined on IdStred.
		return stredisko;
	}
    
	@Override
	public void setStredisko(Stredisko stredisko)
	{
		Stredisko newValue = stredisko;
		Stredisko oldValue = this.stredisko;
		this.stredisko = newValue;
		firePropertyChange(STREDISKO, oldValue, newValue);
	}
    
	@ManyToOne
	@JoinColumn(name = "IdZakazky")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Zakazka getZakazka()
	{
		// Optional reference on IdZakazky.
		return zakazka;
	}

	public void setZakazka(Zakazka zakazka)
	{
		Zakazka newValue = zakazka;
		Zakazka oldValue = this.zakazka;
		this.zakazka = newValue;
		firePropertyChange(ZAKAZKA, oldValue, newValue);
	}

	@ManyToOne
	@JoinColumn(name = "IdStatOdesl")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Stat getStatOdesl()
	{
		// statOdesl, statUrc and statPuvod follow the same lazy many-to-one mapping as the other
		// Stat fields.
		return statOdesl;
	}
    
	public void setStatOdesl(Stat statOdesl)
	{
		Stat newValue = statOdesl;
		Stat oldValue = this.statOdesl;
		this.statOdesl = newValue;
		firePropertyChange(STAT_ODESL, oldValue, newValue);
	}
    
	@ManyToOne
	@JoinColumn(name = "IdStatUrc")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Stat getStatUrc()
	{
		return statUrc;
	}
    
	public void setStatUrc(Stat statUrc)
	{
		Stat newValue = statUrc;
		Stat oldValue = this.statUrc;
		this.statUrc = newValue;
		firePropertyChange(STAT_URC, oldValue, newValue);
	}
    
	@ManyToOne
	@JoinColumn(name = "IdStatPuvod")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Stat getStatPuvod()
	{
		return statPuvod;
	}
    
	public void setStatPuvod(Stat statPuvod)
	{
		Stat newValue = statPuvod;
		Stat oldValue = this.statPuvod;
		this.statPuvod = newValue;
		firePropertyChange(STAT_PUVOD, oldValue, newValue);
	}
    
	@ManyToOne
	@JoinColumn(name = "IdDodPodm")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public DodPodm getDodPodm()
	{
		// dodPodm, obchTrans, druhDopr, zvlPoh and krajUrc are optional references that follow the
		// same lazy mapping.
		return dodPodm;
	}
    
	public void setDodPodm(DodPodm dodPodm)
	{
		DodPodm newValue = dodPodm;
		DodPodm oldValue = this.dodPodm;
		this.dodPodm = newValue;
		firePropertyChange(DOD_PODM, oldValue, newValue);
	}
    
	@ManyToOne
	@JoinColumn(name = "IdObchTrans")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public ObchTrans getObchTrans()
	{
		return obchTrans;
	}
    
	public void setObchTrans(ObchTrans obchTrans)
	{
		ObchTrans newValue = obchTrans;
		ObchTrans oldValue = this.obchTrans;
		this.obchTrans = newValue;
		firePropertyChange(OBCH_TRANS, oldValue, newValue);
	}
    
	@ManyToOne
	@JoinColumn(name = "IdDruhDopr")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public DruhDopr getDruhDopr()
	{
		return druhDopr;
	}
    
	public void setDruhDopr(DruhDopr druhDopr)
	{
		DruhDopr newValue = druhDopr;
		DruhDopr oldValue = this.druhDopr;
		this.druhDopr = newValue;
		firePropertyChange(DRUH_DOPR, oldValue, newValue);
	}
    
	@ManyToOne
	@JoinColumn(name = "IdZvlPoh")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public ZvlPoh getZvlPoh()
	{
		return zvlPoh;
	}
    
	public void setZvlPoh(ZvlPoh zvlPoh)
	{
		ZvlPoh newValue = zvlPoh;
		ZvlPoh oldValue = this.zvlPoh;
		this.zvlPoh = newValue;
		firePropertyChange(ZVL_POH, oldValue, newValue);
	}
    
	@ManyToOne
	@JoinColumn(name = "IdKrajUrc")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public KrajUrc getKrajUrc()
	{
		return krajUrc;
	}
    
	public void setKrajUrc(KrajUrc krajUrc)
	{
		KrajUrc newValue = krajUrc;
		KrajUrc oldValue = this.krajUrc;
		this.krajUrc = newValue;
		firePropertyChange(KRAJ_URC, oldValue, newValue);
	}
    
	@ManyToOne
	@JoinColumn(name = "IdUziv")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Uzivatel getUzivatel()
	{
		// Mapped on IdUziv; getCreatedBy returns the same field and points its SQL expression at
		// that same column.
		return uzivatel;
	}
    
	public void setUzivatel(Uzivatel uzivatel)
	{
		// Both setUzivatel and setCreatedBy end here, so UZIVATEL is fired whichever is called.
		Uzivatel newValue = uzivatel;
		Uzivatel oldValue = this.uzivatel;
		this.uzivatel = newValue;
		firePropertyChange(UZIVATEL, oldValue, newValue);
	}
    
	@ManyToOne
	@JoinColumn(name = "IdZodpOsoba")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Uzivatel getZodpOsoba()
	{
		// zodpOsoba is a second Uzivatel reference with its own column IdZodpOsoba, independent of
		// uzivatel and updatedBy.
		return zodpOsoba;
	}
    
	public void setZodpOsoba(Uzivatel zodpOsoba)
	{
		Uzivatel newValue = zodpOsoba;
		Uzivatel oldValue = this.zodpOsoba;
		this.zodpOsoba = newValue;
		firePropertyChange(ZODP_OSOBA, oldValue, newValue);
	}
    
	@ManyToOne
	@JoinColumn(name = "IdKontaktOsoba")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Kontakt getKontaktOsoba()
	{
		// Optional reference on IdKontaktOsoba, separate from the kontakt* text fields above.
		return kontaktOsoba;
	}
    
	public void setKontaktOsoba(Kontakt kontaktOsoba)
	{
		Kontakt newValue = kontaktOsoba;
		Kontakt oldValue = this.kontaktOsoba;
		this.kontaktOsoba = newValue;
		firePropertyChange(KONTAKT_OSOBA, oldValue, newValue);
	}
    
	@ManyToOne
	@JoinColumn(name = "IdRady")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Rada getRada()
	{
		// rada and polozkaRady are separate references on IdRady and IdPolRady; nothing in this
		// class keeps them consistent with each other.
		return rada;
	}
    
	public void setRada(Rada rada)
	{
		Rada newValue = rada;
		Rada oldValue = this.rada;
		this.rada = newValue;
		firePropertyChange(RADA, oldValue, newValue);
	}
    
	@ManyToOne
	@JoinColumn(name = "IdPolRady")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public PolozkaRady getPolozkaRady()
	{
		return polozkaRady;
	}
    
	public void setPolozkaRady(PolozkaRady polozkaRady)
	{
		PolozkaRady newValue = polozkaRady;
		PolozkaRady oldValue = this.polozkaRady;
		this.polozkaRady = newValue;
		firePropertyChange(POLOZKA_RADY, oldValue, newValue);
	}
    
	@ManyToOne
	@JoinColumn(name = "IdSazbyDphOsv")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public SazbaDph getSazbaDphOsv()
	{
		// One SazbaDph reference per rate group, including sazbaDphOsv, separate from the numeric
		// szbDph* fields.
		return sazbaDphOsv;
	}
    
	public void setSazbaDphOsv(SazbaDph sazbaDphOsv)
	{
		SazbaDph newValue = sazbaDphOsv;
		SazbaDph oldValue = this.sazbaDphOsv;
		this.sazbaDphOsv = newValue;
		firePropertyChange(SAZBA_DPH_OSV, oldValue, newValue);
	}
    
	@ManyToOne
	@JoinColumn(name = "IdSazbyDphSniz")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public SazbaDph getSazbaDphSniz()
	{
		return sazbaDphSniz;
	}
    
	public void setSazbaDphSniz(SazbaDph sazbaDphSniz)
	{
		SazbaDph newValue = sazbaDphSniz;
		SazbaDph oldValue = this.sazbaDphSniz;
		this.sazbaDphSniz = newValue;
		firePropertyChange(SAZBA_DPH_SNIZ, oldValue, newValue);
	}
    
	@ManyToOne
	@JoinColumn(name = "IdSazbyDphSniz2")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public SazbaDph getSazbaDphSniz2()
	{
		return sazbaDphSniz2;
	}
    
	public void setSazbaDphSniz2(SazbaDph sazbaDphSniz2)
	{
		SazbaDph newValue = sazbaDphSniz2;
		SazbaDph oldValue = this.sazbaDphSniz2;
		this.sazbaDphSniz2 = newValue;
		firePropertyChange(SAZBA_DPH_SNIZ_2, oldValue, newValue);
	}
    
	@ManyToOne
	@JoinColumn(name = "IdSazbyDphZakl")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public SazbaDph getSazbaDphZakl()
	{
		return sazbaDphZakl;
	}
    
	public void setSazbaDphZakl(SazbaDph sazbaDphZakl)
	{
		SazbaDph newValue = sazbaDphZakl;
		SazbaDph oldValue = this.sazbaDphZakl;
		this.sazbaDphZakl = newValue;
		firePropertyChange(SAZBA_DPH_ZAKL, oldValue, newValue);
	}
    
	@ManyToOne
	@JoinColumn(name = "IdCinnost")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Cinnost getCinnost()
	{
		// Optional reference on IdCinnost.
		return cinnost;
	}
    
	public void setCinnost(Cinnost cinnost)
	{
		Cinnost newValue = cinnost;
		Cinnost oldValue = this.cinnost;
		this.cinnost = newValue;
		firePropertyChange(CINNOST, oldValue, newValue);
	}
    
	@ManyToOne
	@JoinColumn(name = "IdSmlouvy")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Smlouva getSmlouva()
	{
		// Optional reference on IdSmlouvy.
		return smlouva;
	}
    
	public void setSmlouva(Smlouva smlouva)
	{
		Smlouva newValue = smlouva;
		Smlouva oldValue = this.smlouva;
		this.smlouva = newValue;
		firePropertyChange(SMLOUVA, oldValue, newValue);
	}
    
	@ManyToOne
	@JoinColumn(name = "IdFormaDopravy")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public FormaDopravy getFormaDopravy()
	{
		return formaDopravy;
	}
    
	public void setFormaDopravy(FormaDopravy formaDopravy)
	{
		FormaDopravy newValue = formaDopravy;
		FormaDopravy oldValue = this.formaDopravy;
		this.formaDopravy = newValue;
		firePropertyChange(FORMA_DOPRAVY, oldValue, newValue);
	}
    
	@ManyToOne
	@JoinColumn(name = "IdDodatNa")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Adresar getDodatNa()
	{
		// dodatNa is a second Adresar reference on IdDodatNa, independent of firma; it plays no
		// part in faNazev2.
		return dodatNa;
	}
    
	public void setDodatNa(Adresar dodatNa)
	{
		Adresar newValue = dodatNa;
		Adresar oldValue = this.dodatNa;
		this.dodatNa = newValue;
		firePropertyChange(DODAT_NA, oldValue, newValue);
	}
    
	@ManyToOne
	@JoinColumn(name = "IdClenKonVykDph")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public ClenKonVykDph getClenKonVykDph()
	{
		// Optional reference on IdClenKonVykDph.
		return clenKonVykDph;
	}
    
	public void setClenKonVykDph(ClenKonVykDph clenKonVykDph)
	{
		ClenKonVykDph newValue = clenKonVykDph;
		ClenKonVykDph oldValue = this.clenKonVykDph;
		this.clenKonVykDph = newValue;
		firePropertyChange(CLEN_KON_VYK_DPH, oldValue, newValue);
	}
    
	@Override
	@ManyToOne
	@JoinColumn(name = "IdUpdatedBy")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Uzivatel getUpdatedBy()
	{
		// Third Uzivatel reference, on IdUpdatedBy, overriding an interface getter.
		return updatedBy;
	}

	@Override
	public void setUpdatedBy(Uzivatel updatedBy)
	{
		// Writes only updatedBy and fires UPDATED_BY; uzivatel, the created-by value, is left as
		// it was.
		Uzivatel newValue = updatedBy;
		Uzivatel oldValue = this.updatedBy;
		this.updatedBy = newValue;
		firePropertyChange(UPDATED_BY, oldValue, newValue);
	}
    
}
