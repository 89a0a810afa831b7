/*
 * Immutable accounting-distribution row built from an XML RozuctujDoklad.Radek. The constructor
 * resolves every string reference to its entity through findObject while copying the two amounts
 * unchanged. Getters return only these resolved values.
 */
package cz.talretro.service.importer.actions;

import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.TaxKey;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.ucto.Zakazka;

/**
 * Every field is final and set once in the constructor, so later changes to the source row do not
 * affect this object.
 */
public class RadekRozuctovani implements iRozuctovani {

  private final TypUcOp typUcOp;

  private final SazbaDph sazbaDph;

  private final double sumZkl;

  private final Ucet zklMdUcet;

  private final Ucet zklDalUcet;

  private final double sumDph;

  private final Ucet dphMdUcet;

  private final Ucet dphDalUcet;

  private final TaxKey taxKey;

  private final ClenDph clenDph;

  private final ClenKonVykDph clenKonVykDph;

  private final Stredisko stredisko;

  private final Cinnost cinnost;

  private final Zakazka zakazka;

  /**
   * Resolves references in declaration order, and the first unknown non-empty id throws, so no
   * partially resolved row is returned. Empty ids leave the field null.
   */
  RadekRozuctovani(RozuctujDoklad.Radek radek, PolDoklBL polDoklBL) throws WSBusinessException {
    typUcOp = findObject("typUcOp", radek.getTypUcOp(), polDoklBL);
    sazbaDph = findObject("sazbaDph", radek.getSazbaDph(), polDoklBL);
    // Amounts are copied as-is; they are not checked against the referenced VAT rate.
    sumZkl = radek.getSumZkl();
    zklMdUcet = findObject("zklMdUcet", radek.getZklMdUcet(), polDoklBL);
    zklDalUcet = findObject("zklDalUcet", radek.getZklDalUcet(), polDoklBL);
    sumDph = radek.getSumDph();
    dphMdUcet = findObject("dphMdUcet", radek.getDphMdUcet(), polDoklBL);
    dphDalUcet = findObject("dphDalUcet", radek.getDphDalUcet(), polDoklBL);
    taxKey = findObject("taxKey", radek.getTaxKey(), polDoklBL);
    clenDph = findObject("clenDph", radek.getClenDph(), polDoklBL);
    clenKonVykDph = findObject("clenKonVykDph", radek.getClenKonVykDph(), polDoklBL);
    stredisko = findObject("stredisko", radek.getStredisko(), polDoklBL);
    cinnost = findObject("cinnost", radek.getCinnost(), polDoklBL);
    zakazka = findObject("zakazka", radek.getZakazka(), polDoklBL);
  }

  /**
   * Returns null for a null or empty id without any lookup.
   */
  private <T extends WSValueObject> T findObject(String propName, String id, PolDoklBL polDoklBL)
    throws WSBusinessException {
    if (WSStringUtils.isEmpty(id)) {
      return null;
    }

    // The lookup form is derived from propName, so each name passed by the constructor must match
    // a foreign-key property known to polDoklBL.
    final WSValueObjectBL<T> voBL = polDoklBL.getVoBL(polDoklBL.getFkPropertyFormId(propName));
    // The same propName names the parameter in the not-found exception.
    return new FindObjectLikeImport<T>(voBL).withIdParamName(propName).throwExceptionIfNotFound()
      .forString(id);
  }

  /**
   * The getters below only return values fixed at construction; nullable fields are those whose id
   * was empty.
   */
  @Override
  public TypUcOp getTypUcOp() {
    return typUcOp;
  }

  @Override
  public SazbaDph getSazbaDph() {
    return sazbaDph;
  }

  @Override
  public double getSumZkl() {
    return sumZkl;
  }

  @Override
  public Ucet getZklMdUcet() {
    return zklMdUcet;
  }

  @Override
  public Ucet getZklDalUcet() {
    return zklDalUcet;
  }

  @Override
  public double getSumDph() {
    return sumDph;
  }

  @Override
  public Ucet getDphMdUcet() {
    return dphMdUcet;
  }

  @Override
  public Ucet getDphDalUcet() {
    return dphDalUcet;
  }

  @Override
  public ClenDph getClenDph() {
    return clenDph;
  }

  @Override
  public ClenKonVykDph getClenKonVykDph() {
    return clenKonVykDph;
  }

  @Override
  public Stredisko getStredisko() {
    return stredisko;
  }

  @Override
  public Cinnost getCinnost() {
    return cinnost;
  }

  @Override
  public Zakazka getZakazka() {
    return zakazka;
  }

  @Override
  public TaxKey getTaxKey() {
    return taxKey;
  }
}
