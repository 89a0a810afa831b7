/*
 * Computes the exchange-rate difference that arises when a foreign-currency invoice in the FAV or
 * FAP module deducts an advance or ZDD document, and creates an internal document for it. All
 * business objects, settings and lookups come from the DoklFakBL handed to the constructor.
 * createZddKurzRozdilIfNeeded picks the invoice rate and the advance or payment rates and gets the
 * amount from vypoctiKrZaloh or vypoctiKr. vypoctiKr calls correctKr, which uses isPosledniOdpocet
 * to round off the last deduction. The new document then gets its accounts (setUcet) and its
 * description (fillPopisKR) before it is linked; deleteZddKurzRozdilIfNeeded removes such
 * documents by following the links from the advance.
 */
package cz.talretro.service.dok.impl.parovani;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.DokladUtils;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.service.dok.impl.PolFakBLImpl;
import cz.talretro.service.dok.impl.VazbaDoklBLImpl;
import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSValueObjectUtils;
import cz.talretro.vo.Modul;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.ucto.Ucet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Po spl. podminkach tady bud vytvorim kurzovy rozdil z odpoctu zalohy nebo mu reknu na kterou stranu rozdil zaúčtovat
 *
 */
public class OdpocetZalohKrHelper {

  private static final Logger LOG = LoggerFactory.getLogger(OdpocetZalohKrHelper.class);

  /**
   * Single source for every BL object, module, setting and link lookup used below; it is never
   * replaced after construction.
   */
  private DoklFakBLImpl doklFakBL;

  public OdpocetZalohKrHelper(DoklFakBLImpl doklFakBL) {
    this.doklFakBL = doklFakBL;
  }

  /**
   * True only for a non-null document whose type key is the advance or proforma key, that is not
   * an accounting document, and whose payment state is the paid key; getTypDokl() must not be
   * null.
   */
  private boolean isNeucetniUhrazenaZalohovaFaktura(DoklFak doklad) {
    return doklad != null
        && ("typDokladu.zalohFaktura".equals(doklad.getTypDokl().getTypDoklK()) || "typDokladu.proforma".equals(doklad.getTypDokl()
            .getTypDoklK())) && !doklad.isUcetni() && "stavUhr.uhrazeno".equals(doklad.getStavUhrK());
  }

  /**
   * Vytvoreni ZDD kurz. rozdilu a vazeb Vytvori kurz. rozdil i vazbu mezi zaloh. fakturou a kurz.rozdilem
   * 
   * @param doklad - doklad, ke kteremu se kurz. rozdil vytvari
   * @param zalohaOrZdd - doklad ktery je predmetem odpoctu
   * @param odecitanaPol - polozka, ktera odecitala zalohu
   * @param polozkaOdpoctu - zuctovaci polozka
   * @throws cz.talretro.service.WSBusinessException
   */
  public void createZddKurzRozdilIfNeeded(final DoklFak doklad, final DoklFak zalohaOrZdd, 
      final PolFak odecitanaPol, PolFak polozkaOdpoctu) throws WSBusinessException {
    // Domestic-currency invoices have no rate difference, so nothing is created for them.
    if (!doklFakBL.isCiziMena(doklad)) {
      return;
    }
    DoklIntBLImpl doklIntBL = (DoklIntBLImpl)doklFakBL.getVoBL(UctoFormConstants.INT_DOKL_ID);
    VazbaDoklBLImpl vazbyBL = (VazbaDoklBLImpl)doklFakBL.getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);

    Modul modul = doklFakBL.getModul(doklad);
    // Only the FAV and FAP modules get a difference; any other module returns without side
    // effects.
    if (!(modul.isFav() || modul.isFap())) {
      return;
    }
    // The following skip checks apply only when the deducted document is of the advance or
    // proforma type; for other types, or when it is null, the code goes straight to the
    // calculation.
    if (zalohaOrZdd != null && ("typDokladu.zalohFaktura".equals(zalohaOrZdd.getTypDokl().getTypDoklK())
        || "typDokladu.proforma".equals(zalohaOrZdd.getTypDokl().getTypDoklK())
        )) {
      if (!zalohaOrZdd.isUcetni() && !"stavUhr.uhrazeno".equals(zalohaOrZdd.getStavUhrK())) {
        //neuhrazena neucetni zaloha nema z ceho kurz. rozdil spocitat
        return;
      }

      //kdyz uz ma nektery odpocet zalohy vazbu na kurz. rozdil odpoctu, ZDD kurzovy rozdil se nevytvari
      List<PolFak> odpoctyPol = vazbyBL.findOdpoctyZalohy(zalohaOrZdd, "typVazbyDokl.odpocetZALOHY");
      // If any deduction item of this advance already links to a deduction rate difference, that
      // difference already covers the advance, so no ZDD difference is added.
      if (!odpoctyPol.isEmpty()) {
        PolDoklBLImpl polBL = (PolDoklBLImpl) doklFakBL.getPolDoklBL();

        boolean hasVazbaKrOdpoctu = false;
        for (PolFak odpocetPol : odpoctyPol) {
          if (polBL.hasVazbaKrOpoctu(odpocetPol)) {
            hasVazbaKrOdpoctu = true;
            break;
          }
        }
        if (hasVazbaKrOdpoctu) {
          return;
        }
      }
    }

    // Base and VAT of the settlement item in foreign currency; vypoctiKr converts them at both
    // rates.
    BigDecimal zakladZDD = WSMath.bd(polozkaOdpoctu.getSumZklMen());
    BigDecimal dphZDD = WSMath.bd(polozkaOdpoctu.getSumDphMen());

    DoklFak origFak;
    Ucet protiUcet;
    // At least one of zalohaOrZdd and odecitanaPol must be non-null. The source document and the
    // default counter-account come from the advance when it is given, and otherwise from the
    // deducted item and its invoice.
    if (zalohaOrZdd != null) {
      origFak = zalohaOrZdd;
      protiUcet = origFak.getProtiUcet();
    } else {
      origFak = odecitanaPol.getDoklFak();
      protiUcet = doklFakBL.getPolDoklBL().getProtiUcet(odecitanaPol);
    }

    // The invoice rate starts as the stored computed rate and is replaced by the
    // domestic-to-foreign ratio of the totals without advances when the foreign total is nonzero,
    // e.g. 25 400 / 1 000 = 25.4.
    BigDecimal kurzZaJednotkuFak = doklad.getKurzZaJednotkuVypocteny();
    if (doklad.getSumCelkemBezZalohMen() != 0d) {
      kurzZaJednotkuFak = WSMath.bd(doklad.getSumCelkemBezZaloh() / doklad.getSumCelkemBezZalohMen());
    }

    // Collects every rate used, in order, so fillPopisKR can list them in the description.
    List<Double> kurzyZaloh = new ArrayList<>();

    double krCastka;
    // A paid non-accounting advance is valued at the rates of its individual payments, and the
    // counter-account is taken from the first payment found, when there is one.
    if(isNeucetniUhrazenaZalohovaFaktura(origFak)) {
      List<DoklInt> uhrady = vazbyBL.findUhrazujiciDoklady(origFak, "typVazbyDokl.uhradaZALOHY");

      krCastka = vypoctiKrZaloh(origFak, kurzZaJednotkuFak, kurzyZaloh, 
          polozkaOdpoctu.getSumCelkemMen(), polozkaOdpoctu).doubleValue();
      if(!uhrady.isEmpty()) {
        protiUcet = uhrady.get(0).getProtiUcet();
      }
    } else {
      BigDecimal kurzZaJednotkuZDD = origFak.getKurzZaJednotkuVypocteny();

      // The ZDD rate is taken, in order of priority, from the deducted item's total ratio, then
      // from the source document's totals without advances, and otherwise from its stored computed
      // rate.
      if (odecitanaPol != null && odecitanaPol.getSumCelkemMen() != 0d) {
        kurzZaJednotkuZDD = WSMath.bd(odecitanaPol.getSumCelkem() / odecitanaPol.getSumCelkemMen());
      } else if (origFak.getSumCelkemBezZalohMen() != 0d) {
        kurzZaJednotkuZDD = WSMath.bd(origFak.getSumCelkemBezZaloh() / origFak.getSumCelkemBezZalohMen());
      }

      krCastka = vypoctiKr(kurzZaJednotkuFak, kurzZaJednotkuZDD, zakladZDD, dphZDD, polozkaOdpoctu, origFak).doubleValue();

      //pro popis kurzoveho rozdilu
      kurzyZaloh.add(kurzZaJednotkuZDD.doubleValue());
    }

    // A zero difference creates no document and no links.
    if (krCastka == 0d) {
      return;
    }

    KurzovyRozdilHelper krHelper = new KurzovyRozdilHelper(doklFakBL);
    // The document type is chosen from the sign of the amount; the document is dated with the
    // invoice's accounting date.
    TypDokl krTypDokl = krHelper.getTypDoklProKurzRozdil(origFak, krCastka);
    DoklInt krDokl = krHelper.createKurzovyRozdil(origFak, krTypDokl, krCastka, doklad.getDatUcto());

    // Accounts and description must be set before createZddKrAndVazbu receives the document
    // together with both items.
    setUcet(krCastka, doklad, krDokl, protiUcet);
    
    fillPopisKR(krDokl, origFak, kurzyZaloh);
    
    doklIntBL.createZddKrAndVazbu(krDokl, origFak, odecitanaPol, polozkaOdpoctu, krCastka);
  }

  /**
   * Smaze vytvorene kur. rozdily
   * @param zalohaOrZdd
   * @throws WSDaoException
   */
  public void deleteZddKurzRozdilIfNeeded(DoklFak zalohaOrZdd) throws WSDaoException {
    // For each main link from the advance to a difference document, the document's deduction links
    // are deleted first, then the main link, then the document itself.
    DoklIntBLImpl doklIntKrBL = (DoklIntBLImpl)doklFakBL.getVoBL(UctoFormConstants.INT_DOKL_ID);
    VazbaDoklBLImpl vazbyBL = doklFakBL.getVazbyDoklBL();

    final List<VazbaDokl> vazbyZalohaHlavKr = vazbyBL.findVazby(zalohaOrZdd, new String[]{"typVazbyDokl.zalHlavKr"});
    for (VazbaDokl vazbaZalohaHlavKr : vazbyZalohaHlavKr) {
      final DoklInt krDokl = doklIntKrBL.findByPk(vazbaZalohaHlavKr.getIdTabB());
      // A link whose document no longer exists is skipped and left in place.
      if (krDokl == null) {//dokl. smazan, vazba zustala
        continue;
      }

      final List<VazbaDokl> vazbyOdpocetKr = vazbyBL.findVazby(krDokl, new String[]{"typVazbyDokl.odpocetZddKr"});
      for (VazbaDokl vazbaOdpocetKr : vazbyOdpocetKr) {
        vazbyBL.delete(vazbaOdpocetKr);
      }
      vazbyBL.delete(vazbaZalohaHlavKr);
      doklIntKrBL.delete(krDokl);
    }
  }

  /**
   * @param origFak          odecitana zalohova faktura (ci zdd faktura)
   * @param kurzZaJednotkuFak kurz faktury
   */
  protected BigDecimal vypoctiKrZaloh(DoklFak origFak, BigDecimal kurzZaJednotkuFak,
                                      List<Double> kurzyZaloh, double castkaOdpoctu, PolFak polozkaOdpoctu) throws WSDaoException {
    PolFakBLImpl polFakBL =  (PolFakBLImpl) doklFakBL.getVoBL(UctoFormConstants.POLFAK_MODULFREE_ID);
    DoklIntBLImpl doklPokBL = (DoklIntBLImpl)doklFakBL.getVoBL(UctoFormConstants.POK_AKT_ID);
    DoklIntBLImpl doklBanBL = (DoklIntBLImpl)doklFakBL.getVoBL(UctoFormConstants.BAN_AKT_ID);

    // Payment links of the advance, taken in the order returned, since the loop below consumes
    // payments cumulatively.
    List<VazbaDokl> vazbyUhrad = doklFakBL.getVazbyDoklBL().findVazby(origFak, false, new String[]{"typVazbyDokl.uhradaZALOHY"});
    List<VazbaDokl> vazbyFakSOdpoctem = doklFakBL.getVazbyDoklBL().findVazbyFakturySOdpoctemZalohy(origFak);

    BigDecimal odpoctenoJinymDokladem = BigDecimal.ZERO;
    // Sums the absolute foreign totals of deduction items of other invoices; the current item is
    // excluded by comparing its id with the link's side A.
    for (VazbaDokl vOdpPol : vazbyFakSOdpoctem) {
      if (polozkaOdpoctu.getId() == vOdpPol.getIdTabA()) {//vyloucim aktualni odpocet
        continue;
      }

      PolFak odpPol = polFakBL.findByPk(vOdpPol.getIdTabA());
      odpoctenoJinymDokladem = odpoctenoJinymDokladem.add(WSMath.bd(odpPol.getSumCelkemMen()).abs());
    }

    BigDecimal sumUhrad = BigDecimal.ZERO;
    BigDecimal sumUhradNew = BigDecimal.ZERO;
    BigDecimal krSum = BigDecimal.ZERO;
    BigDecimal odpocteno = BigDecimal.ZERO;
    BigDecimal castkaOdpoctuBd = WSMath.bd(castkaOdpoctu).abs();
    // Walks the payments with a running total before (sumUhrad) and after (sumUhradNew) each one.
    // Example: other deductions 300, payments 200, 250 and 400, current deduction 500. The first
    // payment (200 ≤ 300) is skipped. The second crosses 300 and contributes 450 − 300 = 150. The
    // third offers its link amount of 400, is capped at 500 − 150 = 350, and the loop then stops.
    for (VazbaDokl vU : vazbyUhrad) {
      DoklInt uhrada;
      // Only POK is checked here; every other module is looked up as a bank document.
      if("POK".equals(vU.getModulB())) {
        uhrada = doklPokBL.findByPk(vU.getIdTabB());
      } else {
        uhrada = doklBanBL.findByPk(vU.getIdTabB());
      }

      sumUhrad = sumUhradNew;
      sumUhradNew = sumUhrad.add(WSMath.bd(uhrada.getSumCelkemMen()));

      //uhrady, ktere jsou cele pokryty odpocty jinych dokladu, se preskoci
      if (WSMath.le(sumUhradNew, odpoctenoJinymDokladem)) {
        continue;
      }

      BigDecimal odpocist;
      if(WSMath.gt(sumUhradNew, odpoctenoJinymDokladem) &&
        WSMath.le(sumUhrad, odpoctenoJinymDokladem)){//pouze pro prvni uhradu, ktera prekroci odpoctenou castku
        //z teto uhrady se bere jen cast, ktera jeste nebyla odectena jinym dokladem
        odpocist = sumUhradNew.subtract(odpoctenoJinymDokladem);
      } else {
        //vsude jinde se bere castka vazby
        odpocist = WSMath.bd(vU.getCastka());
      }
      
      //nesmim odecist vic nez je castka odpoctu
      BigDecimal odpoctenoNew = odpocteno.add(odpocist);
      // Caps the running deducted total at the absolute deduction amount so the last payment
      // contributes only what remains.
      if (WSMath.gt(odpoctenoNew, castkaOdpoctuBd)) {
        odpocist = castkaOdpoctuBd.subtract(odpocteno);
      }
      odpocteno = odpocteno.add(odpocist);

      BigDecimal kurzZaJednotkuUhrady = uhrada.getKurzZaJednotkuVypocteny();

      // The share taken from each payment is negated and passed with zero VAT, so each payment's
      // difference is computed on the base at the invoice rate against that payment's rate.
      BigDecimal kr = vypoctiKr(kurzZaJednotkuFak, kurzZaJednotkuUhrady, 
          odpocist.multiply(WSMath.bd(-1d)), BigDecimal.ZERO, polozkaOdpoctu, origFak);
      krSum = krSum.add(kr);

      kurzyZaloh.add(kurzZaJednotkuUhrady.doubleValue());

      if (WSMath.ge(odpocteno, castkaOdpoctuBd)) {
        break;
      }
    }

    return krSum;
  }

  /**
   * @param kurzZaJednotkuFak kurz faktury
   * @param zakladZDD zaklad zuctovaci polozky
   */
  private BigDecimal vypoctiKr(BigDecimal kurzZaJednotkuFak, BigDecimal kurzZaJednotkuZDD, 
      BigDecimal zakladZDD, BigDecimal dphZDD, PolDokl polozkaOdpoctu, DoklFak origFak) throws WSDaoException {
    //zaklad odpoctu prepocitam kurzem faktury i kurzem zalohy, rozdil zakladu je kurzovy rozdil

    DphCalculatorUtil.SingleDphCalculator dphCalculatorFak = new DphCalculatorUtil.SingleDphCalculator(polozkaOdpoctu.getSzbDph());
    // Both calculators get the same base, VAT and VAT rate and differ only in the rate applied.
    // The difference is the converted base at the invoice rate minus the converted base at the
    // advance rate, e.g. 2 540 − 2 500 = 40.
    dphCalculatorFak.initValues(zakladZDD.doubleValue(), dphZDD.doubleValue());
    dphCalculatorFak.applyKurz(dphCalculatorFak, kurzZaJednotkuFak.doubleValue());
    BigDecimal zakladKurzFak = WSMath.bd(dphCalculatorFak.getZkl());

    DphCalculatorUtil.SingleDphCalculator dphCalculatorZdd = new DphCalculatorUtil.SingleDphCalculator(polozkaOdpoctu.getSzbDph());
    dphCalculatorZdd.initValues(zakladZDD.doubleValue(), dphZDD.doubleValue());
    dphCalculatorZdd.applyKurz(dphCalculatorZdd, kurzZaJednotkuZDD.doubleValue());
    BigDecimal zakladKurzZDD = WSMath.bd(dphCalculatorZdd.getZkl());

    BigDecimal kr = zakladKurzFak.subtract(zakladKurzZDD);

    // The correction is added even when it exceeds 1 in absolute value; such values are only
    // logged as a warning.
    BigDecimal korekce = correctKr(origFak, (PolFak)polozkaOdpoctu, kr);
    //velka korekce se jen zaloguje
    if (WSMath.gt(korekce.abs(), BigDecimal.ONE)) {
      LOG.warn("Korekce " + korekce + " je velka, puvodni kurzovy rozdil " + kr);
    }

    return kr.add(korekce);
  }

  /**
   * Vraci korekci, aby po poslednim odpoctu zalohy zustal zaklad zalohy vynulovany.
   * @return Je-li zaloha uplne odpocitana, rozdil zbyleho zakladu a aktualniho kurz. rozdilu, jinak nula
   */
  private BigDecimal correctKr(DoklFak zalohaNeboZdd, PolFak polozkaOdpoctu, BigDecimal aktKr) throws WSDaoException {
    List<PolFak> odpPolList;
    BigDecimal sumZklZaloha = BigDecimal.ZERO;
    
    // Nonzero only on the last deduction of this VAT rate type; earlier deductions keep their
    // computed difference.
    if (!isPosledniOdpocet(zalohaNeboZdd, polozkaOdpoctu)) {
      return BigDecimal.ZERO;
    }

    // Deduction items of both link kinds are combined so that every deduction counts toward
    // zeroing the advance base.
    odpPolList = doklFakBL.getParovaniZaloh().findOdpoctyZalohy(zalohaNeboZdd, "typVazbyDokl.odpocetZALOHY");
    odpPolList.addAll(doklFakBL.getParovaniZaloh().findOdpoctyZalohy(zalohaNeboZdd, "typVazbyDokl.odpocetZDD"));
  
    VazbaDoklBLImpl vazbaBL = doklFakBL.getVazbyDoklBL();
    
    // For a paid non-accounting advance, the base is rebuilt from its payments: each link amount
    // times that payment's computed rate, rounded to 2 decimals. A payment module other than BAN
    // or POK throws, and a missing payment document is skipped.
    if(isNeucetniUhrazenaZalohovaFaktura(zalohaNeboZdd)) {
      List<VazbaDokl> vazbyUhrady = vazbaBL.findVazby(zalohaNeboZdd, 
          new String[]{"typVazbyDokl.uhrada", "typVazbyDokl.uhradaZALOHY"});

      for (VazbaDokl vazbaUhrady : vazbyUhrady) {
        int uhradaFormId;
        if("BAN".equals(vazbaUhrady.getModulB())) {
          uhradaFormId = UctoFormConstants.BAN_AKT_ID;
        } else if("POK".equals(vazbaUhrady.getModulB())) {
          uhradaFormId = UctoFormConstants.POK_AKT_ID;
        } else {
          throw new UnsupportedOperationException("Nepodporovaný modul " + vazbaUhrady.getModulB());
        }

        DoklIntBLImpl uhradaBL = (DoklIntBLImpl)doklFakBL.getVoBL(uhradaFormId);
        DoklInt uhradaZalohy = uhradaBL.findByPk(vazbaUhrady.getIdTabB());
        if(uhradaZalohy != null) {
          sumZklZaloha = sumZklZaloha.add(WSMath.round(
              WSMath.multiply(WSMath.bd(vazbaUhrady.getCastka()), 
                      uhradaZalohy.getKurzZaJednotkuVypocteny()), 2));
        }
      }
    } else {
      String typSzbDphK = polozkaOdpoctu.getTypSzbDphK();
      // Otherwise the advance's own base for the item's VAT rate type is used.
      sumZklZaloha = DokladUtils.getSumZklBySazba(zalohaNeboZdd, typSzbDphK);
    }
    
    //odpocty a jejich kurz. rozdily maji zaklad zalohy vynulovat
    boolean existsKr = false;
    // Only items with the same VAT rate type count. Each adds its base, plus its earlier rate
    // difference, whether stored as a document item (first link only) or as an internal document.
    for (PolFak odpPol : odpPolList) {
      if (polozkaOdpoctu.getTypSzbDphK().equals(odpPol.getTypSzbDphK())) {
        sumZklZaloha = sumZklZaloha.add(WSMath.bd(odpPol.getSumZkl()));
        List<VazbaDokl> vazby = vazbaBL.findVazby(odpPol, "typVazbyDokl.KROdpoctu");
        //kurz. rozdil odpoctu jako polozka dokladu
        if(!vazby.isEmpty()) {
          PolDokl polKr = (PolDokl)doklFakBL.getPolDoklBL().findByPk(vazby.iterator().next().getIdTabB());
          if(polKr == null) {
            continue;
          }
          // A KRZisk correction item reduces the remaining base; any other item type increases it.
          if ("typPolozky.korekceKRZisk".equals(polKr.getTypPolozkyK())) {
            sumZklZaloha = sumZklZaloha.subtract(WSMath.bd(polKr.getSumZkl()));
          } else {
            sumZklZaloha = sumZklZaloha.add(WSMath.bd(polKr.getSumZkl()));
          }

          existsKr = true;
          continue;
        }
        
        DoklInt krOdpoctu = vazbaBL.findKrOdpoctu(odpPol);
        //kurz. rozdil odpoctu jako interni doklad
        if (krOdpoctu != null) {
          existsKr = true;
          BigDecimal bd = WSMath.bd(krOdpoctu.getSumZklCelkem());
          // The sign is taken from the first account match, checked in this order: primary against
          // the MD base account adds, counter against MD subtracts, primary against Dal subtracts,
          // counter against Dal adds.
          if(WSValueObjectUtils.equalsIfDefined(krOdpoctu.getPrimUcet(), odpPol.getZklMdUcet())) {
            sumZklZaloha = sumZklZaloha.add(bd);
          } else if(WSValueObjectUtils.equalsIfDefined(krOdpoctu.getProtiUcet(), odpPol.getZklMdUcet())) {
            sumZklZaloha = sumZklZaloha.subtract(bd);
          } else if(WSValueObjectUtils.equalsIfDefined(krOdpoctu.getPrimUcet(), odpPol.getZklDalUcet())) {
            sumZklZaloha = sumZklZaloha.subtract(bd);
          } else if(WSValueObjectUtils.equalsIfDefined(krOdpoctu.getProtiUcet(), odpPol.getZklDalUcet())) {
            sumZklZaloha = sumZklZaloha.add(bd);
          } else {
            //ucty se neshoduji, smer se urci podle typu dokladu kurz. rozdilu z nastaveni (vynos / naklad)
            Nastaveni nast = doklFakBL.getNastaveni(krOdpoctu.getDatVyst());
            
            TypDokl td = krOdpoctu.getTypDokl();

            Modul modul = doklFakBL.getModul();

            if (WSValueObjectUtils.equalsIfDefined(td, nast.getTdKurzovyRozdilVynos())) {
              if(modul.isFav()) {
                sumZklZaloha = sumZklZaloha.subtract(bd);
              } else if(modul.isFap()) {
                sumZklZaloha = sumZklZaloha.add(bd);
              } else {
                // With an unknown module or document type the direction cannot be set, so no
                // correction is made at all.
                return BigDecimal.ZERO;
              }
            }
            else if (WSValueObjectUtils.equalsIfDefined(td, nast.getTdKurzovyRozdilNaklad())) {
              if (modul.isFav()) {
                sumZklZaloha = sumZklZaloha.add(bd);
              } else if(modul.isFap()) {
                sumZklZaloha = sumZklZaloha.subtract(bd);
              } else {
                return BigDecimal.ZERO;
              }
            }
            else {
              //neznamy typ dokladu kurz. rozdilu - korekce se nedela
              return BigDecimal.ZERO;
            }
          }
        }
      }
    }

    // A non-accounting advance with no earlier rate differences gets no correction.
    if (!existsKr && !zalohaNeboZdd.isUcetni()) {
      return BigDecimal.ZERO;
    }
    
    //aktualni kurz. rozdil jeste neni ulozen, proto se odecita zvlast
    return sumZklZaloha.subtract(aktKr);
  }

  /**
   * Zjistuje, zda je tato polozka posledni, abych mohl zaokrouhlit kurz. rozdil
   * Pocita s danym typem sazby
   */
  private boolean isPosledniOdpocet(DoklFak odpocZaloha, PolFak polozkaOdpoctu) throws WSDaoException {
    // This is the last deduction when the amount still to deduct for this VAT rate type, as
    // reported by doklFakBL, is zero.
    final BigDecimal zbyvaOdecistMen = doklFakBL.getZbyvaOdecist(odpocZaloha, polozkaOdpoctu.getTypSzbDphK());
    return WSMath.isZero(zbyvaOdecistMen);
  }

  private void setUcet(double krCastka, DoklFak doklad, DoklInt krDokl, Ucet protiUcet) {
    // Income: a positive amount puts the counter-account on the primary side, and zero or negative
    // on the counter side. Expense is the reverse. Both checks run independently of each other.
    if (doklad.isTypPohybuPrijem()) {
      if (krCastka > 0d) {
        krDokl.setPrimUcet(protiUcet);
      } else {
        krDokl.setProtiUcet(protiUcet);
      }
    }

    if (doklad.isTypPohybuVydej()) {
      if (krCastka < 0d) {
        krDokl.setPrimUcet(protiUcet);
      } else {
        krDokl.setProtiUcet(protiUcet);
      }
    }
  }

  private void fillPopisKR(DoklInt kr, DoklFak doklFak, List<Double> kurzyZaloh) {
    String popis = kr.getPopis();
    // Without an existing description nothing is appended.
    if (popis != null) {
      double kurzMnozstviFak = doklFak.getMena().getKurzMnozstvi();
      // The unit quantity is shown only when it is not 1, giving e.g. "25,40 <domestic>/<foreign>"
      // or "2 540 <domestic>/100 <foreign>".
      String kurzMnozstviText = 1d == kurzMnozstviFak ? "" : WSFormatUtil.format(kurzMnozstviFak) + " ";
      String symbolTuzMenyText = doklFakBL.getUctoProject().getZaklMena().getSymbolOrKod();
      String symbolCiziMenyText = doklFak.getMena().getSymbolOrKod();

      popis = popis + " k " + doklFak.getKod() + " (";

      for (Iterator<Double> iter = kurzyZaloh.iterator(); iter.hasNext();) {
        Double kurzZalohy = iter.next();

        // The stored rates are per one unit, so each is multiplied back by the currency's unit
        // quantity and rounded by roundFraction before formatting.
        double kurz = WSMath.roundFraction(kurzZalohy * kurzMnozstviFak);
        String kurzText = WSFormatUtil.format(kurz);

        popis = popis + kurzText + " " + symbolTuzMenyText + "/" + kurzMnozstviText + symbolCiziMenyText;

        if (iter.hasNext()) {
          popis = popis + ", ";
        }
      }

      popis = popis + ")";
      // Descriptions over 255 characters are cut to 252 characters and end with "...", keeping
      // exactly 255.
      if (popis.length() > 255) {
        kr.setPopis(popis.substring(0, 255 - 3) + "...");
      } else {
        kr.setPopis(popis);
      }
    }
  }
}
