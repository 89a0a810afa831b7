/*
 * Splits each row of the simplified accounting journal into a debit row and a credit row. It does
 * this by wrapping the journal BL's SQL in a subquery that doubles every row.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.impl.UctoViewBLImpl;
import cz.talretro.vo.vyk.ObratPolozkaView;

public class ObratPolozkaViewBLImpl extends UctoViewBLImpl {

  private static final Class VO_CLAZZ = ObratPolozkaView.class;

  public ObratPolozkaViewBLImpl(WSSessionManager sessionManager) {
    super(VO_CLAZZ, sessionManager);
  }

  /**
   * The join on true with values(true),(false) gives each journal row a true copy and a false
   * copy. The true copy is the debit side, with obrMd and idMdUcet. The false copy is the credit
   * side, with obrDal and idDalUcet. Bigid suffix 2 or 1 keeps their ids distinct. Because tu.val
   * is never null, the null checks act like true.
   */
  public String createSqlSubselect(){
    // 24092 = BL zjednoduseneho ucetniho deniku
    try(final UcetniDenikZjednodusenyBLImpl udzBL = (UcetniDenikZjednodusenyBLImpl)WSBLFactory.createBL(UctoFormConstants.VYS_UCETNIDENIK_ZJEDNODUSENY_ID, getSessionManager(), getProject())){

      // The WHERE keeps the debit copy only with an idMdUcet and the credit copy only with an
      // idDalUcet.
      return "(select case when (tu.val is not null and not tu.val) then Bigid(res.idUcetniDenik, 1) else Bigid(res.idUcetniDenik, 2) end as idObratPolozkaView," +
              " case when (tu.val is null or tu.val) then  res.sumtuz else  0  end  AS obrMd," +
              " case when (tu.val is not null and not tu.val) then  res.sumtuz else  0  end  AS obrDal, " +
              " (case when (tu.val is null or tu.val) then idMdUcet else idDalUcet end) as iducet," +
              " res.idstredisko as idstredisko, res.idcinnost as idCinnost, res.idmena as idmeny, res.datUcto as datUcto, res.idzakazka as idzakazka, res.idfirma as idfirma " +
              "FROM ( " +  udzBL.getSQLSubselect() + ") as res  left join (select * from (values(true),(false)) as b (val)) as tu on true " +
              " where ((tu.val is null or tu.val) and idMdUcet is not null) or ((tu.val is not null and not tu.val)) and idDalUcet is not null )";
    }
  }
}
