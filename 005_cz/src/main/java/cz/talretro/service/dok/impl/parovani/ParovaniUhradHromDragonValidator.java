/*
 * Checks the document types (TypDokl) used when payment pairing generates overpayment,
 * underpayment, advance and ZDD documents. Each public method returns the type it was given or
 * found, or throws WSBusinessException with a message from UctoBLImpl.getMessage. Every one ends
 * with validateRada, so a type without its required numbering series is rejected as well. Lookups
 * by code go through the TypDoklBLImpl instances obtained from UctoBLImpl.getVoBL.
 */
package cz.talretro.service.dok.impl.parovani;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.TypDoklBLImpl;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.Modul;
import cz.talretro.vo.dok.TypDokl;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ParovaniUhradHromDragonValidator {

  private static final Logger LOG = LoggerFactory.getLogger(ParovaniUhradHromDragonValidator.class);

  private UctoBLImpl bl;

  public ParovaniUhradHromDragonValidator(UctoBLImpl bl) {
    this.bl = bl;
  }

  public TypDokl validateTypDoklPreplatek(String kod) throws WSBusinessException {
    LOG.debug("validateTypDoklPreplatek(kod={})", kod);
    // Looks up the ZAV type list first, then the INT list. A code found only among INT types still
    // fails the ZAV module check below.
    TypDoklBLImpl typDoklBLZav = (TypDoklBLImpl) bl.getVoBL(UctoFormConstants.ZAV_TYP_ID);
    if (kod == null) {
      throw new WSBusinessException(bl.getMessage("preplatekNeniTypDokl", "Není nastaven typ dokladu pro přeplatek."));
    }
    TypDokl preplTypDokl = typDoklBLZav.findByCode(kod);
    if (preplTypDokl == null) {
      TypDoklBLImpl typDoklBLInt = (TypDoklBLImpl) bl.getVoBL(UctoFormConstants.INT_TYP_ID);
      preplTypDokl = typDoklBLInt.findByCode(kod);
    }
    if (preplTypDokl == null) {
      throw new WSBusinessException(bl.getMessage("typDoklPreplatekNotFound", "Typ dokladu pro přeplatek s kódem %p neexistuje.",new Object[]{kod}));
    }
    // contrains modul=ZAV
    if (!"ZAV".equals(preplTypDokl.getModul())) {
      throw new WSBusinessException(bl.getMessage("typDoklPreplatekZavazek", "Typ dokladu pro přeplatek musí být typu ostatní závazek."));
    }
    //validace rady
    validateRada(preplTypDokl);
    return preplTypDokl;
  }

  public TypDokl validateTypDoklNedoplatek(String kod) throws WSBusinessException {
    LOG.debug("validateTypDoklNedoplatek(kod={})", kod);
    // Searches INT types first, then PHL. The result must belong to module INT, so a match found
    // only among PHL types ends in the typDoklNedoplatekInterni error.
    TypDoklBLImpl typDoklBLInt = (TypDoklBLImpl) bl.getVoBL(UctoFormConstants.INT_TYP_ID);
    if (kod == null) {
      throw new WSBusinessException(bl.getMessage("nedoplatekNeniTypDokl", "Není nastaven typ dokladu pro nedoplatek."));
    }
    TypDokl zbytekTypDokl = typDoklBLInt.findByCode(kod);
    if (zbytekTypDokl == null) {
      TypDoklBLImpl typDoklBLPhl = (TypDoklBLImpl) bl.getVoBL(UctoFormConstants.PHL_TYP_ID);
      zbytekTypDokl = typDoklBLPhl.findByCode(kod);
    }
    if (zbytekTypDokl == null) {
      throw new WSBusinessException(bl.getMessage("typDoklNedoplatekNotFound", "Typ dokladu pro nedoplatek s kódem %p neexistuje.", new Object[]{kod}));
    }
    // constrains modul=INT
    if (!"INT".equals(zbytekTypDokl.getModul())) {
      throw new WSBusinessException(bl.getMessage("typDoklNedoplatekInterni", "Typ dokladu pro nedoplatek musí být typu interní doklad."));
    }
    //validace rady
    validateRada(zbytekTypDokl);
    return zbytekTypDokl;
  }

  /**
   * kontrola typu dokladu a rady
   */
  public TypDokl validateTypDoklZaloha(TypDokl td) throws WSBusinessException {
    LOG.debug("validateTypDoklZaloha(td={})", td);
    if (td == null) {
      throw new WSBusinessException(bl.getMessage("doklIntNeniNastavenObchodFavZal", "Není nastaven typ dokladu pro automatickou generaci. Vyberte hodnotu v nastavení: Firma – Nastavení – Moduly – Prodej – Typy dokladu pro automatickou generaci – Vydané zálohy."));
    }
    // The type's typDoklK must appear in the invoice-payment list or the advance-payment list from
    // ParovaniUhradHelper. A mismatch reuses the same message key as a missing type.
    if (!Arrays.asList(ParovaniUhradHelper.getTypyProUhraduFaktury()).contains(td.getTypDoklK())
        && !Arrays.asList(ParovaniUhradHelper.getTypyProUhraduZalohy()).contains(td.getTypDoklK())
        ) {
      throw new WSBusinessException(bl.getMessage("doklIntNeniNastavenObchodFavZal", "Není nastaven typ dokladu pro automatickou generaci. Vyberte hodnotu v nastavení: Firma – Nastavení – Moduly – Prodej – Typy dokladu pro automatickou generaci – Vydané zálohy."));
    }
    //validace rady
    validateRada(td);
    return td;
  }

  /**
   * Checks only that the type is present and has its series; no module or kind restriction applies
   * here.
   */
  public TypDokl validateTypDoklZdd(TypDokl td) throws WSBusinessException {
    LOG.debug("validateTypDoklZdd(td={})", td);
    if (td == null) {
      throw new WSBusinessException(bl.getMessage("doklIntNeniNastavenZddVydany", "Není nastaven typ dokladu pro automatickou generaci. Vyberte hodnotu v nastavení: Firma – Nastavení – Automatické operace – Zálohový daňový doklad – Vydaný."));
    }
    //validace rady
    validateRada(td);
    return td;
  }

  /**
   * Reads the type's module. It requires getRadaPrijem when isPrijemSupported is true and
   * getRadaVydej when isVydejSupported is true. Both conditions are gathered before throwing a
   * single exception, with td filling the %p placeholder.
   */
  private void validateRada(TypDokl td) throws WSBusinessException {
    boolean ok = true;
    Modul modul = Modul.createModul(td.getModul());
    if (modul.isPrijemSupported() && td.getRadaPrijem() == null) {
      ok = false;
    }
    if (modul.isVydejSupported() && td.getRadaVydej() == null) {
      ok = false;
    }
    if (!ok) {
      throw new WSBusinessException(bl.getMessage("radaProTypDoklChybi", "Dokladová řada pro typ dokladu s kódem %p není vyplněna.", new Object[]{td}));
    }
  }
}
