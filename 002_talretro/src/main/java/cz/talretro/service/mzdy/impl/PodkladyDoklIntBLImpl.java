/*
 * Builds the SQL subselect for a view that sums the positive salary components of one year and
 * month per person, employment and component meaning, and picks a document type for each row.
 * activateHruba or activateNahrady sets the period and mode, then rebuilds parameters; until one
 * is called, the field defaults below apply. createSqlSubselect reads the same fields to fill the
 * placeholders.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.WSViewBLImpl;
import cz.talretro.vo.mzdy.PodkladyDoklInt;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.mzdy.SkupOsob;
import cz.talretro.vo.nast.Nastaveni;

/**
 * Business logika podkladu pro tvorbu internich dokladu z mzdovych slozek.
 */
public class PodkladyDoklIntBLImpl extends WSViewBLImpl {

	private static final Class VO_CLAZZ = PodkladyDoklInt.class;
	
	/**
	 * Each placeholder is replaced as plain text. The idtypdokl column falls back in order: the
	 * employment version valid on the first day of the month (latest platiod on or before it, else
	 * the undated version), then the person's group, then the global settings.
	 */
	private static final String SQL = "(select bigid(S.idpracpom,:cisDotaz) as idPodkladyDoklInt, sum(S.castmzd) as castka, min(O.idosoba) as idosoba, min(O.idstredisko) as idstredisko, coalesce(\n" +
	"                  (select :slouPracPom from ppracpom where idpracpom = \n" +
	"                      (coalesce((select idpracpom from ppracpom where idpracpomhlav = S.idpracpom and platiod <= date(':rok-:mesic-01') order by platiod desc limit 1),\n" +
	"                               (select idpracpom from ppracpom where idpracpomhlav = S.idpracpom and platiod is null)) )),\n"+
	"                  (select SK.:slouSkupOsob from posoba as O inner join pskuposob as SK on O.idskuposob = SK.idskuposob where idosoba = \n"+
	"                     (coalesce((select idosoba from posoba where idosobahlav = S.idosoba and platiod <= date(':rok-:mesic-01') order by platiod desc limit 1),\n"+
	"                               (select idosoba from posoba where idosobahlav = S.idosoba and platiod is null)) )),\n"+
	"                  (select :slouNast from nnastav where idnastav = \n"+
	"                     (coalesce((select idnastav from nnastav where platioddata <= date(':rok-:mesic-01') order by platioddata desc limit 1),\n"+
	"                           (select idnastav from nnastav where platioddata is null)) ))\n"+
	"                ) as idtypdokl "+

	"   from pmzdsloz as S inner join pcismzdsloz as C on (S.idcismzdsloz = C.idcismzdsloz)\n"+
	"        left outer join posoba as O on (O.idosobahlav = S.idosoba and          (O.platiod is null or O.platiod <= date (S.rok || '-' || S.mesic || '-01')) and          (O.platido is null or O.platido > date (S.rok || '-' || S.mesic || '-01')))"+
	"    where S.castmzd > 0 and rok=:rok and mesic=:mesic\n"+
	"    group by S.idosoba, S.idpracpom, C.vyznamK\n"+
	"    having S.idpracpom is not null and C.vyznamK = ':vyznam')";
	
	/**
	 * Passed to bigid with idpracpom to form the row id; it is 0 for gross pay and 1 for sickness
	 * compensation.
	 */
	private int cisDot = 0;
	/**
	 * The year and month are inserted as decimal text into both the filter and the date literals,
	 * so rok 2024 and mesic 3 give date('2024-3-01').
	 */
	private int rok 	= 1980;
	private int mesic	= 1;
	
	/**
	 * These are property names, not columns. vyznamK is compared as a quoted string literal, and
	 * the other three are turned into columns in createSqlSubselect.
	 */
	private String vyznamK = "vyznamSlozky.hrubaMzda";
	private String slouPracPom = "tdIntHruba";
	private String slouSkupOsob = "tdIntHruba";
	private String slouNast = "mzdTdIntHruba";

	public PodkladyDoklIntBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	/**
	 * Gross-pay mode: the rows take the tdIntHruba document types and the mzdTdIntHruba default
	 * from the settings.
	 */
	public void activateHruba(int rok, int mesic) {
		this.cisDot 		= 0;
		this.rok 			= rok;
		this.mesic			= mesic;
		this.vyznamK 		= "vyznamSlozky.hrubaMzda";
		this.slouPracPom 	= "tdIntHruba";
		this.slouSkupOsob 	= "tdIntHruba";
		this.slouNast 		= "mzdTdIntHruba";
		
		rebuildParameters(); // jinak by se nezpracovroval vyse nastaveny filtr
	}

	/**
	 * Sickness-compensation mode: it is the same as gross pay, but with the nahrada meaning, the
	 * tdIntNahrad and mzdTdIntNahrad properties, and cisDot 1.
	 */
	public void activateNahrady(int rok, int mesic) {
		this.cisDot 		= 1;
		this.rok 			= rok;
		this.mesic			= mesic;
		this.vyznamK 		= "vyznamSlozky.nahradaNeschop";
		this.slouPracPom 	= "tdIntNahrad"; 
		this.slouSkupOsob 	= "tdIntNahrad"; 
		this.slouNast	 	= "mzdTdIntNahrad";

		rebuildParameters(); // jinak by se nezpracovroval vyse nastaveny filtr
	}
	
	/**
	 * (non-Javadoc)
	 * @see cz.talretro.service.impl.WSViewBLImpl#createSqlSubselect()
	 */
	public String createSqlSubselect() {
		// No placeholder name is a prefix of another, so the order of the replacements cannot
		// corrupt a longer name.
		String sql = SQL.replace(":cisDotaz", cisDot+"");
		sql = sql.replace(":rok", this.rok+"");
		sql = sql.replace(":mesic", this.mesic+"");
		sql = sql.replace(":vyznam", this.vyznamK);
		// Each property is resolved against its own class (employment, person group, settings)
		// before it is spliced in as a column.
		sql = sql.replace(":slouPracPom", this.getSessionManager().convertToColumn(PracPom.class,this.slouPracPom));
		sql = sql.replace(":slouSkupOsob", this.getSessionManager().convertToColumn(SkupOsob.class,this.slouSkupOsob));
		sql = sql.replace(":slouNast", this.getSessionManager().convertToColumn(Nastaveni.class,this.slouNast));		
		return sql;
	}
}
