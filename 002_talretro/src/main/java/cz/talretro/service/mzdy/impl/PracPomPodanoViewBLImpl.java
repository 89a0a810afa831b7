/*
 * Builds the SQL subselect for employment relationships plus a boolean column podano, which says
 * whether a row's idpracpomhlav appears in pPolPodaniJmhz under the main submission chosen with
 * setSelectedHlavPodani. The column list comes from the parent's constants, and the row filter is
 * picked by form id. Each call to the setter stores the submission and then calls
 * rebuildParameters.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.mzdy.HlavPodaniJmhz;
import cz.talretro.vo.mzdy.PracPomPodanoView;

/** Pracovni pomery s priznakem, zda byly vykazany ve zvolenem hlavnim podani JMHZ.
 */
public class PracPomPodanoViewBLImpl extends PracPomViewAbstractBLImpl<PracPomPodanoView> {

   private static final Class VO_CLAZZ = PracPomPodanoView.class;

   private HlavPodaniJmhz selectedHlavPodani;

   public PracPomPodanoViewBLImpl(WSSessionManager sessionManager) {
      super(sessionManager, VO_CLAZZ);
   }

   /**
    * Replaces the parent's builder entirely, so the REGZEC branch and zacData are not used here.
    * The person is always joined as its open posoba version.
    */
   @Override
   public String createSqlSubselect() {
      String sql = SQL_SELECT + ", " + SQL_OSOBA_COLUMNS;
      if (selectedHlavPodani != null) {
         // uzivatel ve formulari si navolil konkretni podani,
         // boolean pro kazdy zachyceny zaznam vyjadruje zda je vykazany v tomto podani
         sql += ", EXISTS (SELECT 1 FROM pPolPodaniJmhz ppj" +
               " WHERE ppj.idpracpomhlav = pp.idpracpomhlav AND ppj.idHlavPodaniJmhz = " +
               selectedHlavPodani.getId() + ") as podano ";
      } else {
         // A constant false keeps the podano column present, so every row still maps to the view
         // object while no submission is selected.
         sql += ", false as podano ";
      }
      sql = sql + SQL_FROM + SQL_OSOBA_JOIN_AKTUALNI + " where ";

      if (MzdyFormConstants.PER_PRAC_POM_VYSTUP_SLEVA_SP_ID == getFormId()) {
         sql = sql +  SQL_WHERE_SLEVA_SP;
      } else if (MzdyFormConstants.PER_PRAC_POM_VYSTUP_K_DATU_PODANO_ID == getFormId()) {
         // String.replace swaps both ':doData' placeholders inside the K_DATU filter. For example,
         // a doData of 31 Jan gives platiDo >= that date and platiOd <= that date.
         sql = sql + SQL_WHERE_PLATNE_K_DATU.replace(":doData", WSFormatUtil.formatToShortSqlDate(doData));
      } else {
         sql = sql + SQL_WHERE_PLATNE_PP ;
      }
      sql  = sql + SQL_SUBSELECT_END;
      
      return sql;
   }
   
   /**
    * A null argument is allowed and switches the podano column back to constant false.
    */
   public void setSelectedHlavPodani(HlavPodaniJmhz selectedHlavPodani) {
      this.selectedHlavPodani = selectedHlavPodani;
      rebuildParameters();
   }
}
