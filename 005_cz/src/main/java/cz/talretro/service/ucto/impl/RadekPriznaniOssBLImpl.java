/*
 * Saves and reads the rows of an OSS VAT return for one period. The incoming statement rows are
 * summed into groups, and each group reuses a matching stored row or gets a new one. A header row
 * with no rate type is kept or created. Stored rows not reused are deleted, reused ones updated
 * and new ones created, all inside one transaction. Reading filters by year, month or quarter and
 * supply code, with the EU code widened to its goods and services codes.
 */
package cz.talretro.service.ucto.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.vyk.impl.ossXml.VykOssInfo;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.RadekPriznaniOss;
import cz.talretro.vo.vyk.VykOss;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RadekPriznaniOssBLImpl extends UctoBLImpl<RadekPriznaniOss> {
    private static final Logger LOG = LoggerFactory.getLogger(RadekPriznaniOssBLImpl.class);

    private static final Class<RadekPriznaniOss> VO_CLAZZ = RadekPriznaniOss.class;

    /**
     * Supply code of the EU regime header row; kodyPlneni widens it to the goods and services
     * codes when reading.
     */
    public static final String KOD_PLNENI_OSS_EU = "kodPlneni.euOSS";

    public RadekPriznaniOssBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    /**
     * info must carry the year and a month or quarter, because reading throws when both are
     * missing; a currency absent from kurzyMap is stored with rate 0.
     */
    public void ulozRadkyPriznani(VykOssInfo info, Map<Mena, Double> kurzyMap) throws WSBusinessException {
        // One timestamp is written to every row and is also part of the read filter, so only
        // stored rows carrying exactly this value are found and reused.
        Calendar datum = new GregorianCalendar();

        // beginTx tells whether this call opened the transaction; resultTx turns true only after
        // every write, so an exception hands false to endTransaction.
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            List<RadekPriznaniOss> radkyPriznaniOss = new ArrayList<>();

            // The code is requested without a statement row, so for the EU regime the read covers
            // the header code and both the goods and services codes.
            List<RadekPriznaniOss> ulozeneRadkyPriznaniOss =
                    readRadkyUlozenehoPriznaniOss(info.getRok(), info.getMesic(), info.getCtvrtleti(),
                            getKodPlneni(info, null), datum);

            // The header is the stored row with no rate type; orElse evaluates its argument
            // eagerly, so createRadekHlavicka runs, and can throw for an unknown regime, even when
            // a stored header is found.
            RadekPriznaniOss radekHlavicka = ulozeneRadkyPriznaniOss.stream()
                    .filter(radekHlavicka())
                    .findFirst()
                    .orElse(createRadekHlavicka(info, datum));
            radkyPriznaniOss.add(radekHlavicka);

            // Statement rows sharing a group key arrive here as one summed entry.
            Map<VykOssGroup, Castky> radkyMap = pripravRadkyProUlozeni(info);

            for (Map.Entry<VykOssGroup, Castky> radkyEntry : radkyMap.entrySet()) {
                VykOssGroup vykOssGroup = radkyEntry.getKey();

                // A stored row equal to the group on all eight key fields is reused and
                // overwritten; otherwise a new transient instance is filled.
                RadekPriznaniOss radek = ulozeneRadkyPriznaniOss.stream()
                        .filter(radekPodani(vykOssGroup))
                        .findFirst()
                        .orElseGet(this::newVoInstance);

                radkyPriznaniOss.add(radek);

                fillObdobi(radek, info);

                radek.setDatum(datum);
                radek.setKodPlneniK(vykOssGroup.kodPlneniK);
                radek.setTypSzbDphK(vykOssGroup.typszbdphk);
                radek.setStatSpotreby(vykOssGroup.stat);

                Castky castky = radkyEntry.getValue();
                fillCastky(radek, castky, kurzyMap, vykOssGroup.mena);
            }

            // Every row, header included, gets the current user before saving.
            radkyPriznaniOss.forEach(r -> r.setUzivatel(getUctoProject().getUzivatel()));

            // Once the reused rows are removed, the stored list holds only rows no group matched,
            // and these are deleted; removal relies on RadekPriznaniOss.equals, and delete runs
            // only when removeAll changed the list.
            if (ulozeneRadkyPriznaniOss.removeAll(radkyPriznaniOss)) {
                delete(ulozeneRadkyPriznaniOss);
            }

            // Rows read from the database are persistent and get updated; newly built ones are
            // transient and are created below in one batch call.
            List<RadekPriznaniOss> toUpdate = radkyPriznaniOss.stream()
                    .filter(WSValueObject::isPersistent)
                    .collect(Collectors.toList());

            for (RadekPriznaniOss radek : toUpdate) {
                update(radek);
            }

            RadekPriznaniOss[] toCreate = radkyPriznaniOss.stream()
                    .filter(WSValueObject::isTransient)
                    .toArray(RadekPriznaniOss[]::new);
            create(toCreate);

            resultTx = true;
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    /**
     * Builds the transient header for the period: legislation state for today, base currency, zero
     * sums and rate, and the regime code with no rate type, which is what radekHlavicka
     * recognises.
     */
    private RadekPriznaniOss createRadekHlavicka(VykOssInfo info, Calendar datum) throws WSBusinessException {
        RadekPriznaniOss prvniRadek = newVoInstance();

        fillObdobi(prvniRadek, info);

        prvniRadek.setStatSpotreby(getUctoProject().getStatLegislativa(WSCalendarUtil.getActualCalendar()));
        prvniRadek.setTypSzbDphK(null);
        prvniRadek.setDatum(datum);
        prvniRadek.setKodPlneniK(getKodPlneni(info, null));
        prvniRadek.setSumZklEur(0.0);
        prvniRadek.setSumDphEur(0.0);
        prvniRadek.setSumDphVypocteno(0.0);
        prvniRadek.setKurz(0.0);
        prvniRadek.setMena(getUctoProject().getZaklMena());

        return prvniRadek;
    }

    private Predicate<RadekPriznaniOss> radekHlavicka() {
        return radek -> radek.getTypSzbDphK() == null;
    }

    /**
     * Month and quarter are copied only when set, so a reused row keeps its stored value for the
     * missing one; the year is always overwritten.
     */
    private void fillObdobi(RadekPriznaniOss radek, VykOssInfo info) {
        if (info.getCtvrtleti() != null) {
            radek.setCtvrtleti(info.getCtvrtleti());
        }

        if (info.getMesic() != null) {
            radek.setMesic(info.getMesic());
        }

        radek.setRok(info.getRok());
    }

    /**
     * A null sum leaves the row's current amount untouched. A currency mapped to 25.0 in kurzyMap
     * gets rate 25.0; one missing from the map gets 0.0.
     */
    private void fillCastky(RadekPriznaniOss radek, Castky castky, Map<Mena, Double> kurzyMap, Mena mena) {
        if (castky.sumZklEur != null) {
            radek.setSumZklEur(castky.sumZklEur.doubleValue());
        }

        if (castky.sumDphEur != null) {
            radek.setSumDphEur(castky.sumDphEur.doubleValue());
        }

        if (castky.sumDphVypocteno != null) {
            radek.setSumDphVypocteno(castky.sumDphVypocteno.doubleValue());
        }

        radek.setMena(mena);

        double kurz = 0.0;
        if (kurzyMap.containsKey(mena)) {
            kurz = kurzyMap.get(mena);
        }

        radek.setKurz(kurz);
    }

    /**
     * Without a statement row the EU regime yields the header code; with one, typDodani "G" gives
     * the goods code and any other value, null included, the services code. The other regimes
     * ignore vo and return one fixed code each, and an unrecognised regime throws.
     */
    private String getKodPlneni(VykOssInfo info, VykOss vo) throws WSBusinessException {
        if (info.isRezimEU()) {
            if (vo == null) {
                return KOD_PLNENI_OSS_EU;
            }

            return "G".equals(vo.getTypDodani()) ? "kodPlneni.zboziOSS" : "kodPlneni.sluzbyOSS";
        }
        else if (info.isRezimMimoEu()) {
            return "kodPlneni.mimoEuOSS";
        }
        else if (info.isDovozniRezim()) {
            return "kodPlneni.dovozOSS";
        }
        else {
            throw new WSBusinessException(getMessage("neznameOSS", "Neznámý režim OSS."));
        }
    }

    /**
     * Sums statement rows into one Castky per key, using 0 for a missing month or quarter and the
     * base currency for a row with none. Example: two rows with equal code, rate type, state and
     * currency and base sums 100 and 50 give one entry with base 150. A row with no consumption
     * state fails in the VykOssGroup constructor.
     */
    private Map<VykOssGroup, Castky> pripravRadkyProUlozeni(VykOssInfo info) throws WSBusinessException {
        Map<VykOssGroup, Castky> radkyMap = new HashMap<>();
        for (VykOss vo : info.getVykOssRadek()) {
            VykOssGroup vykOssGroup = new VykOssGroup(info.getRok(),
                    defaultIfNull(info.getMesic()),
                    defaultIfNull(info.getCtvrtleti()),
                    getKodPlneni(info, vo),
                    vo.getTypSzbDphK(), false, vo.getStatSpotreby(), getMena(vo));
            Castky value = new Castky(WSMath.bd(vo.getSumDphEur()),
                    WSMath.bd(vo.getSumDphVypocteno()), WSMath.bd(vo.getSumZklEur()));

            // merge stores the value as is for a new key and otherwise replaces it with Castky.add
            // of the old and new value.
            radkyMap.merge(vykOssGroup, value, Castky::add);
        }
        return radkyMap;
    }

    private Mena getMena(VykOss vo) {
        return vo.getMena() == null ? getUctoProject().getZaklMena() : vo.getMena();
    }

    private int defaultIfNull(Integer integer) {
        return integer != null ? integer : 0;
    }

    /**
     * Month wins over quarter when both are given; with neither set this throws
     * UnsupportedOperationException.
     */
    public List<RadekPriznaniOss> readRadkyUlozenehoPriznaniOss(int rok,
                                                                Integer mesic,
                                                                Integer ctvrtleti,
                                                                String kodPlneni,
                                                                Calendar datum)
            throws WSDaoException {
        WSFilters.WSFilter filterMesicOrCtvrtleti;

        if (mesic != null) {
            filterMesicOrCtvrtleti = WSFilters.eq("mesic", mesic);
        }
        else if (ctvrtleti != null) {
            filterMesicOrCtvrtleti = WSFilters.eq("ctvrtleti", ctvrtleti);
        }
        else {
            throw new UnsupportedOperationException("Neni nastaveno ani ctvrtleti ani mesic.");
        }

        List<String> kody = kodyPlneni(kodPlneni);
        WSFilters.WSFilter filter = WSFilters.and(
                WSFilters.eq("rok", rok),
                filterMesicOrCtvrtleti,
                WSFilters.eq("datum", datum),
                WSFilters.in("kodPlneniK", kody));

        return readTO(filter);
    }

    private List<String> kodyPlneni(String kodPlneni) {
        List<String> kody = new ArrayList<>();
        if (KOD_PLNENI_OSS_EU.equals(kodPlneni)) {
            kody.add(KOD_PLNENI_OSS_EU);
            kody.add("kodPlneni.zboziOSS");
            kody.add("kodPlneni.sluzbyOSS");
        }
        else {
            kody.add(kodPlneni);
        }
        return kody;
    }

    /**
     * Returns only header rows, those with no rate type, for one exact supply code and any datum;
     * month and quarter filters are added only when given, so passing both requires both to match.
     */
    public List<RadekPriznaniOss> readUlozenaPriznani(int rok, Integer mesic, Integer ctvrtleti,
                                                      String kodPlneniK)
            throws WSDaoException {
        List<WSFilters.WSFilter> filters = new ArrayList<>();

        filters.add(WSFilters.eq("rok", rok));

        if (mesic != null) {
            filters.add(WSFilters.eq("mesic", mesic));
        }

        if (ctvrtleti != null) {
            filters.add(WSFilters.eq("ctvrtleti", ctvrtleti));
        }

        filters.add(WSFilters.isNull("typSzbDphK"));
        filters.add(WSFilters.eq("kodPlneniK", kodPlneniK));

        WSFilters.WSFilter filter = WSFilters.and(filters);
        return readTO(filter);
    }

    /**
     * Base, VAT and calculated VAT sums for one group; add returns a new instance and leaves both
     * operands unchanged.
     */
    public static class Castky {
        BigDecimal sumDphEur;
        BigDecimal sumDphVypocteno;
        BigDecimal sumZklEur;

        public Castky(BigDecimal sumDphEur, BigDecimal sumDphVypocteno, BigDecimal sumZklEur) {
            this.sumDphEur = sumDphEur;
            this.sumDphVypocteno = sumDphVypocteno;
            this.sumZklEur = sumZklEur;
        }

        public Castky add(Castky other) {
            return new Castky(WSMath.sum(sumDphEur, other.sumDphEur),
                    WSMath.sum(sumDphVypocteno, other.sumDphVypocteno),
                    WSMath.sum(sumZklEur, other.sumZklEur));
        }
    }

    /**
     * Map key for grouping statement rows; equals and hashCode cover the same eight fields. stat
     * and mena are required non-null so equals can call them directly, and kodPlneniK comes from
     * getKodPlneni, which never returns null.
     */
    public static class VykOssGroup {
        int rok;
        int mesic;
        int ctvrtleti;
        String kodPlneniK;
        String typszbdphk;
        /**
         * Always false where groups are built here, so only stored rows that are not corrective
         * can match.
         */
        boolean opravny;
        Stat stat;
        Mena mena;

        VykOssGroup(int rok, int mesic, int ctvrtleti, String kodPlneniK, String typszbdphk, boolean opravny,
                    Stat stat, Mena mena) {
            Objects.requireNonNull(stat, "Stat musi byt vyplnen");
            Objects.requireNonNull(mena, "Mena musi byt vyplnena");
            this.rok = rok;
            this.mesic = mesic;
            this.ctvrtleti = ctvrtleti;
            this.kodPlneniK = kodPlneniK;
            this.typszbdphk = typszbdphk;
            this.opravny = opravny;
            this.stat = stat;
            this.mena = mena;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof VykOssGroup)) return false;
            VykOssGroup that = (VykOssGroup) o;
            return rok == that.rok &&
                    mesic == that.mesic &&
                    ctvrtleti == that.ctvrtleti &&
                    opravny == that.opravny &&
                    kodPlneniK.equals(that.kodPlneniK) &&
                    Objects.equals(typszbdphk, that.typszbdphk) &&
                    stat.equals(that.stat) &&
                    mena.equals(that.mena);
        }

        @Override
        public int hashCode() {
            return Objects.hash(rok, mesic, ctvrtleti, kodPlneniK, typszbdphk, opravny, stat, mena);
        }
    }

    /**
     * Compares a stored row to a group field by field, codes through WSStringUtils and state and
     * currency through WSValueObject.equals.
     */
    private Predicate<RadekPriznaniOss> radekPodani(VykOssGroup vykOssGroup) {
        return r -> vykOssGroup.rok == r.getRok() &&
                vykOssGroup.mesic == r.getMesic() &&
                vykOssGroup.ctvrtleti == r.getCtvrtleti() &&
                WSStringUtils.equals(vykOssGroup.kodPlneniK, r.getKodPlneniK()) &&
                WSStringUtils.equals(vykOssGroup.typszbdphk, r.getTypSzbDphK()) &&
                vykOssGroup.opravny == r.isOpravny() &&
                WSValueObject.equals(vykOssGroup.stat, r.getStatSpotreby()) &&
                WSValueObject.equals(vykOssGroup.mena, r.getMena());
    }
}
