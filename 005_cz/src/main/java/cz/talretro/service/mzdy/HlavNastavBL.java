package cz.talretro.service.mzdy;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.Platiable;
import cz.talretro.vo.WSValueObject;

import java.util.Calendar;
import java.util.List;

/**
 * T is both a value object and Platiable; a null platiOd or platiDo means validity open on that
 * side.
 */
public interface HlavNastavBL<T extends WSValueObject & Platiable> extends WSValueObjectBL<T> {

  /**
   * Vytvori nove nastaveni s aktualnim nastavenim <code>nastOld</code> kopirovanym a nastavi mu
   * platiOd na <code>platneOd</code>
   *
   * @param platneOd aktualni datum
   * @param nastOld  aktualni nastaveni z formulare.
   */
  T createNoveNastaveni(Calendar platneOd, T nastOld) throws WSBusinessException;

  /**
   * Vytvori nove nastaveni s aktualnim nastavenim <code>nastOld</code> kopirovanym a nastavi mu
   * platiOd na <code>platneOd</code>. Vychozi implementace ignoruje
   * <code>originalValue</code> a <code>copyFrom</code>.
   *
   * @param platneOd    aktualni datum
   * @param nastOld     aktualni nastaveni (zpracovavane)
   * @param originalValue nastaveni ulozene v DB
   * @param copyFrom    nastaveni, podle ktereho se kopiruje (predchozi)
   */
  default T createNoveNastaveni(Calendar platneOd, T nastOld, T originalValue, T copyFrom) throws WSBusinessException {
    // The default drops originalValue and copyFrom; an implementation that needs them must
    // override this overload.
    return createNoveNastaveni(platneOd, nastOld);
  }

  /**
   * Upravi nastaveni <code>nastaveni</code>tak, aby bylo ve vycetke za
   * <code>predchozi</code>. Pokud <code>predchozi</code> je <code>null</code>, daji se platnost na
   * zacatek. V tomto pripade se take upravuje navazujici nastaveni, pokud nejake existuje. Jinak
   * stejna metoda jako <code>updateNastaveni()</code>.
   */
  void addNastaveni(T nastaveni, T predchozi) throws WSDaoException;

  /**
   * Najde nastaveni, do jehoz platnosti spada <code>platneOd</code> (podle nej se kopiruje).
   * Vyhodi vyjimku, pokud uz existuje nastaveni se stejnym zacatkem platnosti, nebo pokud by
   * zmena ulozeneho <code>vo</code> ovlivnila jine nez predchazejici nastaveni.
   *
   * @param vo      ukládané vo
   * @param platneOd datum, od kterého bude platit
   * @param all     vsechna nastaveni z DB
   */
  default T affectedByUpdate(T vo, Calendar platneOd, List<T> all) throws WSBusinessException {
    T voKopiruj = null;
    for (T obj : all) {
      // Records with no start are skipped here, so only a concrete start on the same day counts as
      // a duplicate.
      if (obj.getPlatiOd() != null && WSCalendarUtil.isBothNullOrIsSameDate(obj.getPlatiOd(), platneOd)) {
        throw new WSBusinessException(getMessage("mzdyPlatiOdExists", "Nastavení se stejným začátkem platnosti již existuje."));
      }
      // Both bounds are inclusive, and null means unbounded: a record 1.1.-31.3. covers 31.3. but
      // not 1.4. The first covering record in list order is used.
      if ((obj.getPlatiOd() == null || !obj.getPlatiOd().after(platneOd))
          && (obj.getPlatiDo() == null || !obj.getPlatiDo().before(platneOd))) {
        // take kopirovat budeme nastaveni podle tadyhle polozky (jinak jsou ok a neovlivnuji se)
        voKopiruj = obj;
        break;
      }
    }
    if (vo != null && voKopiruj != null && vo.isPersistent()) {
      // ulozene vo smi navazovat jen na predchozi nastaveni (jinak se ovlivni jine nastaveni)
      long daysBetween = 0;
      // Only a result of 0 or 1 passes. A missing vo start or copied end leaves it at 0, and a
      // non-persistent vo skips the check.
      if (vo.getPlatiOd() != null && voKopiruj.getPlatiDo() != null) {
        daysBetween = WSCalendarUtil.getDaysBetween(voKopiruj.getPlatiDo(), vo.getPlatiOd());
      }
      if (daysBetween != 0 && daysBetween != 1) {
        throw new WSBusinessException(getMessage("mzdyPlatiOdDoNotChangeAble", "Nelze měnit platnost pokud změna ovlivní jiné než předcházející nastavení."));
      }
    }
    return voKopiruj;
  }

  /**
   * Smaze platnost z nastaveni, pokud je to prvni/posledni
   */
  void deleteNastaveni(T nastaveni, T predchozi) throws WSDaoException;

  /**
   * Na zaklade <code>toDelete</code> upravi platnost v navazujicim nastaveni (zmeni <code>platiOD /
   * platiDo</code> na null, pripadne prodlouzi)
   *
   * @param all vsechna nastaveni z DB
   */
  default T affectedByDelete(T toDelete, List<T> all) {
    T prodluz = null;
    // Deleting the first record: the one starting the day after its end loses its start and
    // becomes first. If the deleted record ends 31.3., the record starting 1.4. gets a null
    // platiOd.
    if (toDelete.getPlatiOd() == null) {
      // Both bounds are null, so this record covers every date and has no neighbour to adjust.
      if (toDelete.getPlatiDo() == null) {
        return null;
      }
      // hledame zacatek navazujiciho (ten zacne prvni den po mazanem).
      Calendar hledej = (Calendar) toDelete.getPlatiDo().clone();
      hledej.add(Calendar.DAY_OF_MONTH, 1);
      for (T obj : all) {
        if (WSCalendarUtil.isBothNullOrIsSameDate(hledej, obj.getPlatiOd())) {
          // The neighbour is changed in place inside all and returned, so the caller can save it.
          obj.setPlatiOd(null);
          prodluz = obj;
          break;
        }
      }
    } else {
      // hledame nastaveni, ktere konci den pred zacatkem mazaneho
      Calendar hledej = (Calendar) toDelete.getPlatiOd().clone();
      // The predecessor ending the day before takes over the deleted end, null included: deleting
      // 1.4.-30.6. extends a record ending 31.3. to 30.6.
      hledej.add(Calendar.DAY_OF_MONTH, -1);
      for (T obj : all) {
        if (WSCalendarUtil.isBothNullOrIsSameDate(hledej, obj.getPlatiDo())) {
          obj.setPlatiDo(toDelete.getPlatiDo());
          prodluz = obj;
          break;
        }
      }
    }
    // null when no neighbour matched the searched date.
    return prodluz;
  }

  /**
   * Seznam vsech nastaveni pro danou hlavicku
   *
   * @param vo vo
   * @return seznam nastaveni
   * @throws WSDaoException dao
   */
  public List<T> readAllNastaveni(T vo) throws WSDaoException;

  /**
   * Vraci BL k hlavicce
   *
   * @return BL k hlavicce
   */
  WSValueObjectBL<T> getHlavickaBL();

  /**
   * Ze zadaneho objektu vrati jeho hlavicku mzdove slozky / hlavicku osobniho cisla
   */
  WSValueObject getHlavicka(T vo);

  /**
   * Property whose value checkVoDeletable reads from vo for its error message.
   */
  String getHlavickaProperty();

  /**
   * Kontrola lze-li mazat VO zaznam
   *
   * @param vo jedno vo
   */
  default void checkVoDeletable(T vo) throws WSDaoException {
    // A record open on both sides covers all dates for its header, so deleting it would leave no
    // setting.
    if (vo.getPlatiOd() == null && vo.getPlatiDo() == null) {
      throw new WSDaoException(getMessage("mzdyPlatiOdDoSingleDeleteNotPossible", "Nelze smazat jediné nastavení pro '%p'.", new Object[]{vo.getValue(getHlavickaProperty())}));
    }
  }

}
