/*
 * Provides the SQL subselect for the list of price-list movements. It is a union of item rows from
 * dpolfak, dpolint and dpolsklad, each joined to its document header, cut down to rows with a
 * non-null idcenik. The resource key is split by form id into a "prodej" and a "nakup" variant.
 * The license-restricted properties grow with each of isSkladSupported, isVyrobniCislaSupported
 * and isSarzeSupported that returns false.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoProject;
import cz.talretro.service.impl.UctoViewBLImpl;
import cz.talretro.vo.vyk.CenikovePohyby;

import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * třída ceníkových pohybů pro přehledový seznam ceníkov
 *
 */
public class CenikovePohybyBLImpl extends UctoViewBLImpl<CenikovePohyby> {
    private static final Logger LOG = LoggerFactory.getLogger(CenikovePohybyBLImpl.class);
    private static final Class VO_CLAZZ = CenikovePohyby.class;
    
    /**
     * UNION matches columns by position, so all three branches must list the same columns in the
     * same order, and a column added to one branch must be added to the others. The dpolsklad
     * branch puts false as kopdanevid, null as danevidk and false as subModul where the other
     * branches read columns. subModul comes from prodejka for dpolfak and from zapocet for
     * dpolint. Each branch passes its own constant, 1, 2 or 3, to BigID with its item id, and
     * modulK prefixes P.modul with 'modulUcetni.'.
     */
    private static final String SQL = "(select * from ("
    
    //faktury
    + "select "+
    "BigID(idpolfak, 1) as idCenikovePohyby, "+
    "P.iddoklfak as iddokl, "+
    "'modulUcetni.'||P.modul as modulK, "+
    "P.lastupdate, "+
    "P.autozaokr, "+
    "P.autogen, "+
    "P.baleniid, "+
    "P.cenjednotka, "+
    "P.cenamj, "+
    "P.cenamjnakup, "+
    "P.cenamjprodej, "+
    "P.cisrad, "+
    "P.datucto, "+
    "P.datvyst, "+
    "P.eankod, "+
    "P.expirace, "+
    "P.kod, "+
    "P.kopclendph, "+
    "P.kopdphdalucet, "+
    "P.kopdphmducet, "+
    "P.kopklice, "+
    "P.kopstred, "+
    "P.kopzakazku, "+
    "P.kopzkldalucet, "+
    "P.kopzklmducet, "+
    "P.koptypucop, "+
    "P.kopdanevid, "+
    "P.kopcinnost, "+
    "P.mnozbaleni, "+
    "P.mnozmj, "+
    "P.mnozmjplan, "+
    "P.mnozmjreal, "+
    "P.modul, "+
    "P.nazev, "+
    "P.nazeva, "+
    "P.nazevb, "+
    "P.nazevc, "+
    "P.objednatk, "+
    "P.objem, "+
    "P.poznam, "+
    "P.proczakl, "+
    "P.rezervovat, "+
    "P.sarze, "+
    "P.slevadokl, "+
    "P.slevamnoz, "+
    "P.slevapol, "+
    "P.stavuzivk, "+
    "P.storno, "+
    "P.stornopol, "+
    "P.sumdph, "+
    "P.sumdphmen, "+
    "P.sumzkl, "+
    "P.sumzklmen, "+
    "P.szbdph, "+
    "P.typcenydphk, "+
    "P.typpolozkyk, "+
    "P.typszbdphk, "+
    "P.typvypcenyk, "+
    "P.ucetni, "+
    "P.uplslevadokl, "+
    "P.vyrobnicislaok, "+
    "P.zaokrjakk, "+
    "P.zaokrnak, "+
    "P.idstred, "+
    "P.idmeny, "+
    "P.idzkldalucet, "+
    "P.idclendph, "+
    "P.idzakazky, "+
    "P.iddphmducet, "+
    "P.idmj, "+
    "P.idbspskl, "+
    "P.idfirmy, "+
    "P.idzklmducet, "+
    "P.idcenik, "+
    "P.idcenhlad, "+
    "P.iddphdalucet, "+
    "P.idsazbydph, "+
    "P.idmjobjem, "+
    "P.idtypucop, "+
    "P.danevidk, "+
    "P.idcinnost, "+
    "P.iddphpren, "+
    "P.source, "+
    " D.kod as koddokl, "+
    "D.idfirmy as idfirmydokl, "+
    "D.typPohybuK, "+
    "D.prodejka as subModul "+
    "from dpolfak as P left outer join ddoklfak as D on P.iddoklfak = D.iddoklfak "
    
    //interní doklady
    + "union "+
    "select BigID(idpolint, 2) as idCenikovePohyby, "+
    "P.iddoklint as iddokl, "+
    "'modulUcetni.'||P.modul as modulK, "+
    "P.lastupdate, "+
    "P.autozaokr, "+
    "P.autogen, "+
    "P.baleniid, "+
    "P.cenjednotka, "+
    "P.cenamj, "+
    "P.cenamjnakup, "+
    "P.cenamjprodej, "+
    "P.cisrad, "+
    "P.datucto, "+
    "P.datvyst, "+
    "P.eankod, "+
    "P.expirace, "+
    "P.kod, "+
    "P.kopclendph, "+
    "P.kopdphdalucet, "+
    "P.kopdphmducet, "+
    "P.kopklice, "+
    "P.kopstred, "+
    "P.kopzakazku, "+
    "P.kopzkldalucet, "+
    "P.kopzklmducet, "+
    "P.koptypucop, "+
    "P.kopdanevid, "+
    "P.kopcinnost, "+
    "P.mnozbaleni, "+
    "P.mnozmj, "+
    "P.mnozmjplan, "+
    "P.mnozmjreal, "+
    "P.modul, "+
    "P.nazev, "+
    "P.nazeva, "+
    "P.nazevb, "+
    "P.nazevc, "+
    "P.objednatk, "+
    "P.objem, "+
    "P.poznam, "+
    "P.proczakl, "+
    "P.rezervovat, "+
    "P.sarze, "+
    "P.slevadokl, "+
    "P.slevamnoz, "+
    "P.slevapol, "+
    "P.stavuzivk, "+
    "P.storno, "+
    "P.stornopol, "+
    "P.sumdph, "+
    "P.sumdphmen, "+
    "P.sumzkl, "+
    "P.sumzklmen, "+
    "P.szbdph, "+
    "P.typcenydphk, "+
    "P.typpolozkyk, "+
    "P.typszbdphk, "+
    "P.typvypcenyk, "+
    "P.ucetni, "+
    "P.uplslevadokl, "+
    "P.vyrobnicislaok, "+
    "P.zaokrjakk, "+
    "P.zaokrnak, "+
    "P.idstred, "+
    "P.idmeny, "+
    "P.idzkldalucet, "+
    "P.idclendph, "+
    "P.idzakazky, "+
    "P.iddphmducet, "+
    "P.idmj, "+
    "P.idbspskl, "+
    "P.idfirmy, "+
    "P.idzklmducet, "+
    "P.idcenik, "+
    "P.idcenhlad, "+
    "P.iddphdalucet, "+
    "P.idsazbydph, "+
    "P.idmjobjem, "+
    "P.idtypucop, "+
    "P.danevidk, "+
    "P.idcinnost, "+
    "P.iddphpren, "+
    "P.source, "+
    " D.kod as koddokl, "+
    "D.idfirmy as idfirmydokl, "+
    "D.typPohybuK, "+
    "D.zapocet as subModul "+
    "from dpolint as P left outer join ddoklint as D on P.iddoklint = D.iddoklint "
    
    //skladové doklady
    + "union "+
    "select BigID(idpolsklad, 3) as idCenikovePohyby, "+
    "P.iddoklsklad as iddokl, "+
    "'modulUcetni.'||P.modul as modulK, "+
    "P.lastupdate, "+
    "P.autozaokr, "+
    "P.autogen, "+
    "P.baleniid, "+
    "P.cenjednotka, "+
    "P.cenamj, "+
    "P.cenamjnakup, "+
    "P.cenamjprodej, "+
    "P.cisrad, "+
    "P.datucto, "+
    "P.datvyst, "+
    "P.eankod, "+
    "P.expirace, "+
    "P.kod, "+
    "P.kopclendph, "+
    "P.kopdphdalucet, "+
    "P.kopdphmducet, "+
    "P.kopklice, "+
    "P.kopstred, "+
    "P.kopzakazku, "+
    "P.kopzkldalucet, "+
    "P.kopzklmducet, "+
    "P.koptypucop, "+
    "false as kopdanevid, "+
    "P.kopcinnost, "+
    "P.mnozbaleni, "+
    "P.mnozmj, "+
    "P.mnozmjplan, "+
    "P.mnozmjreal, "+
    "P.modul, "+
    "P.nazev, "+
    "P.nazeva, "+
    "P.nazevb, "+
    "P.nazevc, "+
    "P.objednatk, "+
    "P.objem, "+
    "P.poznam, "+
    "P.proczakl, "+
    "P.rezervovat, "+
    "P.sarze, "+
    "P.slevadokl, "+
    "P.slevamnoz, "+
    "P.slevapol, "+
    "P.stavuzivk, "+
    "P.storno, "+
    "P.stornopol, "+
    "P.sumdph, "+
    "P.sumdphmen, "+
    "P.sumzkl, "+
    "P.sumzklmen, "+
    "P.szbdph, "+
    "P.typcenydphk, "+
    "P.typpolozkyk, "+
    "P.typszbdphk, "+
    "P.typvypcenyk, "+
    "P.ucetni, "+
    "P.uplslevadokl, "+
    "P.vyrobnicislaok, "+
    "P.zaokrjakk, "+
    "P.zaokrnak, "+
    "P.idstred, "+
    "P.idmeny, "+
    "P.idzkldalucet, "+
    "P.idclendph, "+
    "P.idzakazky, "+
    "P.iddphmducet, "+
    "P.idmj, "+
    "P.idbspskl, "+
    "P.idfirmy, "+
    "P.idzklmducet, "+
    "P.idcenik, "+
    "P.idcenhlad, "+
    "P.iddphdalucet, "+
    "P.idsazbydph, "+
    "P.idmjobjem, "+
    "P.idtypucop, "+
    "null as danevidk, "+
    "P.idcinnost, "+
    "P.iddphpren, "+
    "P.source, "+
    " D.kod as koddokl, "+
    "D.idfirmy as idfirmydokl, "+
    "D.typPohybuK, "+
    "false as subModul "+
    "from dpolsklad as P left outer join ddoklsklad as D on P.iddoklsklad = D.iddoklsklad) as A where A.idcenik is not null)";    

    /**
     * konstruktor
     */
    public CenikovePohybyBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }
    
    public String createSqlSubselect() {
    	// The left outer joins keep items whose header row is missing, with their header columns
    	// then null. The outer filter on A.idcenik drops items without idcenik. The text has no
    	// placeholders, so it is returned unchanged.
    	return SQL;
    }

    /**
     * vrací klíč resourcu, který se používá jako název, rozlišený na prodej a nákup
     */
	@Override
	public String getEvidenceResourceKey() {
		String resKey = super.getEvidenceResourceKey();
		// Form id 24038 appends "$$prodej" and any other form appends "$$nakup", so a base key K
		// becomes "K$$prodej" or "K$$nakup".
		resKey += "$$" + (getFormInfo().getId() == 24038 ? "prodej" : "nakup");
		return resKey;
	}
	
	@Override
	protected Set<String> createDefaultLicenseRestrictedProperties() {
		// Extends the superclass's restricted set and returns it, so the checks below only add
		// names and never remove any.
		Set<String> restricted = super.createDefaultLicenseRestrictedProperties();
		UctoProject project = getUctoProject();
		// When isSkladSupported is false, the five properties below are restricted at once. The
		// three checks are independent, so several can apply together.
		if (!project.isSkladSupported()) {
			restricted.add("objednatK");
			restricted.add("rezervovat");
			restricted.add("mnozMjPlan");
			restricted.add("mnozMjPrijem");
			restricted.add("mnozMjReal");			
		}
		// vyrobniCislaOk is the only property tied to isVyrobniCislaSupported.
		if (!project.isVyrobniCislaSupported()) {
			restricted.add("vyrobniCislaOk");			
		}
		// sarze and expirace are restricted together when isSarzeSupported is false.
		if (!project.isSarzeSupported()) {
			restricted.add("sarze");
			restricted.add("expirace");
		}
		return restricted;
	}
}
