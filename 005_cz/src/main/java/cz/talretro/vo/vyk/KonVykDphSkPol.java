/*
 * Holds one row of a VAT listing for XML exchange, exposing KonVykDph base fields under short XML
 * attribute names. Most accessors just forward to the base getter or setter. The attribute pairs
 * Odb/Dod, F/FO, Z/ZR and D/DR each share one base field, so each pair always holds one value and
 * writing either half overwrites both. The copy constructor fills an instance from any KonVykDph.
 * getSumZklZakl and getSumDphZakl pick their source by transaction code. equals and hashCode
 * compare the exposed values and leave out nalezeno.
 */
package cz.talretro.vo.vyk;

import java.util.Calendar;
import java.util.Objects;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;

public class KonVykDphSkPol extends KonVykDph {
    public static final String KOD_OPRAVY_STORNO = "1";
    public static final String KOD_OPRAVY_NOVY = "2";    

    /**
     * False for a new instance. It is hidden from XML and ignored by equals and hashCode, so
     * setting it never changes equality.
     */
    private boolean nalezeno = false;

    public KonVykDphSkPol() {
    }

    /**
     * Copies the source field by field, and the source must be non-null. Each paired setter writes
     * the same base field with the same value, so getVatIdOdb and getVatIdDod, for example, both
     * end up returning the source's getVatId.
     */
    public KonVykDphSkPol(KonVykDph konVykDph) {
        String transKod = konVykDph.getClenKonVykDphKodTransakce();
        setVatIdDod(konVykDph.getVatId());
        setVatIdOdb(konVykDph.getVatId());
        setKodF(konVykDph.getKod());
        setKodFO(konVykDph.getKod());
        setKodPuv(konVykDph.getKodPuv());
        // The original date is copied only for codes A1, A2, B1 and B2. For any other code,
        // including null, it is left unset here.
        if ("A1".equals(transKod) || "A2".equals(transKod) || "B1".equals(transKod) || "B2".equals(transKod)) {
            setDuzpPuv(konVykDph.getDuzpPuv());
        }
        setSumZklZ(konVykDph.getSumZkl());
        setSumZklZR(konVykDph.getSumZkl());
        setSumDph(konVykDph.getSumDph());
        setSumDphBezKr(konVykDph.getSumDphBezKr());
        setSumDphDR(konVykDph.getSumDph());
        setSumDphOR(konVykDph.getSumDphBezKr());
        setSumOdpocDph(konVykDph.getSumOdpocDph());
        // The source's getSumDphSniz and getSumZklSniz feed the DZn and ZZn attributes through the
        // base Sniz fields.
        setSumDphDZn(konVykDph.getSumDphSniz());
        setSumZklZZn(konVykDph.getSumZklSniz());
        setSzbDph(konVykDph.getSzbDph());
        setMjKod(konVykDph.getMjKod());
        setClenKonVykDphKodTransakce(konVykDph.getClenKonVykDphKodTransakce());
        setVyplnDruh(konVykDph.isVyplnDruh());
        setVyplnCisKod(konVykDph.isVyplnCisKod());
        setDruhZbozi(konVykDph.getDruhZbozi());
        setCiselnyKodZbozi(konVykDph.getCiselnyKodZbozi());
        setSumMnozMj(konVykDph.getSumMnozMj());
        setSumZklZakl(konVykDph.getSumZklZakl());
        setSumDphZakl(konVykDph.getSumDphZakl());
        setSumOdpocDphZakl(konVykDph.getSumOdpocDphZakl());
    }

    /**
     * Odb and Dod map to the single base VAT id, so marshalling writes the same value under both.
     * When XML is read, the setter that runs last wins.
     */
    @XmlAttribute(name = "Odb")
    public String getVatIdOdb() {
        return super.getVatId();
    }

    public void setVatIdOdb(String vatId) {
        super.setVatId(vatId);
    }

    @XmlAttribute(name = "Dod")
    public String getVatIdDod() {
        return super.getVatId();
    }

    public void setVatIdDod(String vatId) {
        super.setVatId(vatId);
    }

    @XmlAttribute(name = "F")
    public String getKodF() {
        return super.getKod();
    }

    public void setKodF(String kod) {
        super.setKod(kod);
    }

    @XmlAttribute(name = "FO")
    public String getKodFO() {
        return super.getKod();
    }

    public void setKodFO(String kod) {
        super.setKod(kod);
    }

    @Override
    @XmlAttribute(name = "FP")
    public String getKodPuv() {
        return super.getKodPuv();
    }

    @Override
    public void setKodPuv(String kodPuv) {
        super.setKodPuv(kodPuv);
    }

    /**
     * When left null, JAXB writes no Den attribute. The copy constructor fills it only for codes
     * A1, A2, B1 and B2.
     */
    @Override
    @XmlAttribute(name = "Den")
    public Calendar getDuzpPuv() {
        return super.getDuzpPuv();
    }

    @Override
    public void setDuzpPuv(Calendar duzpPuv) {
        super.setDuzpPuv(duzpPuv);
    }

    /**
     * Z and ZR both read and write the base sumZkl.
     */
    @XmlAttribute(name = "Z")
    public Double getSumZklZ() {
        return super.getSumZkl();
    }

    public void setSumZklZ(Double sumZkl) {
        super.setSumZkl(sumZkl);
    }

    /**
     * For codes D1 and D2 the value comes from sumZkl instead of the stored field. With code D1,
     * sumZkl 100 and a stored value of 80, this returns 100; with code C1 it returns 80. The check
     * runs on every call, so changing the code later changes the result.
     */
    @Override
    public Double getSumZklZakl() {
        if ("D1".equals(getClenKonVykDphKodTransakce()) || "D2".equals(getClenKonVykDphKodTransakce())) {
            return super.getSumZkl();
        } else
            return super.getSumZklZakl();
    }

    @XmlAttribute(name = "ZR")
    public Double getSumZklZR() {
        return super.getSumZkl();
    }

    public void setSumZklZR(Double sumZkl) {
        super.setSumZkl(sumZkl);
    }

    @Override
    @XmlAttribute(name = "D")
    public Double getSumDph() {
        return super.getSumDph();
    }

    @Override
    public void setSumDph(Double sumDph) {
        super.setSumDph(sumDph);
    }

    /**
     * Same rule applied to the VAT amount: for D1 and D2 it returns sumDph.
     */
    @Override
    public Double getSumDphZakl() {
        if ("D1".equals(getClenKonVykDphKodTransakce()) || "D2".equals(getClenKonVykDphKodTransakce())) {
            return super.getSumDph();
        } else
            return super.getSumDphZakl();
    }

    @XmlAttribute(name = "DR")
    public Double getSumDphDR() {
        return super.getSumDph();
    }

    public void setSumDphDR(Double sumDph) {
        super.setSumDph(sumDph);
    }

    /**
     * OR exposes sumDphBezKr, the field that the copy constructor fills from getSumDphBezKr.
     */
    @XmlAttribute(name = "OR")
    public Double getSumDphOR() {
        return super.getSumDphBezKr();
    }

    public void setSumDphOR(Double sumDph) {
        super.setSumDphBezKr(sumDph);
    }

    @Override
    @XmlAttribute(name = "O")
    public Double getSumOdpocDph() {
        return super.getSumOdpocDph();
    }

    @Override
    public void setSumOdpocDph(Double sumOdpocDph) {
        super.setSumOdpocDph(sumOdpocDph);
    }

    @XmlAttribute(name = "DZn")
    public Double getSumDphDZn() {
        return getSumDphSniz();
    }

    public void setSumDphDZn(Double sumDphDzn) {
        super.setSumDphSniz(sumDphDzn);
    }

    @XmlAttribute(name = "ZZn")
    public Double getSumZklZZn() {
        return getSumZklSniz();
    }

    public void setSumZklZZn(Double sumZklZZn) {
        super.setSumZklSniz(sumZklZZn);
    }

    /**
     * The rate is a primitive, so S is always written, as 0.0 when never set.
     */
    @Override
    @XmlAttribute(name = "S")
    public double getSzbDph() {
        return super.getSzbDph();
    }

    @Override
    public void setSzbDph(double szbDph) {
        super.setSzbDph(szbDph);
    }

    @Override
    @XmlAttribute(name = "MJ")
    public String getMjKod() {
        return super.getMjKod();
    }

    @Override
    public void setMjKod(String mj) {
        super.setMjKod(mj);
    }

    @Override
    @XmlAttribute(name = "TD")
    public String getDruhZbozi() {
        return super.getDruhZbozi();
    }

    @Override
    public void setDruhZbozi(String druhZbozi) {
        super.setDruhZbozi(druhZbozi);
    }

    @Override
    @XmlAttribute(name = "TK")
    public String getCiselnyKodZbozi() {
        return super.getCiselnyKodZbozi();
    }

    @Override
    public void setCiselnyKodZbozi(String ciselnyKodZbozi) {
        super.setCiselnyKodZbozi(ciselnyKodZbozi);
    }

    @Override
    @XmlAttribute(name = "Mn")
    public Double getSumMnozMj() {
        return super.getSumMnozMj();
    }

    @Override
    public void setSumMnozMj(Double sumMnozMj) {
        super.setSumMnozMj(sumMnozMj);
    }

    /**
     * Hidden from XML by XmlTransient, but still compared in equals and hashCode.
     */
    @Override
    @XmlTransient
    public Double getSumOdpocDphZakl() {
        return super.getSumOdpocDphZakl();
    }

    @Override
    public void setSumOdpocDphZakl(Double sumOdpocDphZakl) {
        super.setSumOdpocDphZakl(sumOdpocDphZakl);
    }

    @XmlTransient
    public boolean isNalezeno() {
        return nalezeno;
    }

    public void setNalezeno(boolean nalezeno) {
        this.nalezeno = nalezeno;
    }

    /**
     * Equality requires the exact same runtime class, so a plain KonVykDph is never equal to this.
     * Both halves of each alias pair read one field, so comparing both adds no extra condition.
     * The Zakl getters are compared by their code-dependent results.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        KonVykDphSkPol that = (KonVykDphSkPol) o;
        return Objects.equals(getVatIdOdb(), that.getVatIdOdb()) &&
                Objects.equals(getVatIdDod(), that.getVatIdDod()) &&
                Objects.equals(getKodF(), that.getKodF()) &&
                Objects.equals(getKodFO(), that.getKodFO()) &&
                Objects.equals(getKodPuv(), that.getKodPuv()) &&
                Objects.equals(getDuzpPuv(), that.getDuzpPuv()) &&
                Objects.equals(getSumZklZ(), that.getSumZklZ()) &&
                Objects.equals(getSumZklZR(), that.getSumZklZR()) &&
                Objects.equals(getSumDph(), that.getSumDph()) &&
                Objects.equals(getSumDphDR(), that.getSumDphDR()) &&
                Objects.equals(getSumDphOR(), that.getSumDphOR()) &&
                Objects.equals(getSumOdpocDph(), that.getSumOdpocDph()) &&
                Objects.equals(getSzbDph(), that.getSzbDph()) &&
                Objects.equals(getMjKod(), that.getMjKod()) &&
                Objects.equals(getDruhZbozi(), that.getDruhZbozi()) &&
                Objects.equals(getCiselnyKodZbozi(), that.getCiselnyKodZbozi()) &&
                Objects.equals(getSumMnozMj(), that.getSumMnozMj()) &&
                Objects.equals(getSumZklZakl(), that.getSumZklZakl()) &&
                Objects.equals(getSumDphZakl(), that.getSumDphZakl()) &&
                Objects.equals(getSumDphDZn(), that.getSumDphDZn()) &&
                Objects.equals(getSumZklZZn(), that.getSumZklZZn()) &&
                Objects.equals(getSumOdpocDphZakl(), that.getSumOdpocDphZakl());
    }

    /**
     * Hashes exactly the values that equals compares, so equal objects get equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getVatIdDod(), getVatIdOdb(), getKodF(), getKodFO(), getKodPuv(), getDuzpPuv(), getSumZklZ(),
                getSumZklZR(), getSumDph(), getSumDphDR(), getSumDphOR(), getSumOdpocDph(), getSzbDph(), getMjKod(),
                getDruhZbozi(), getCiselnyKodZbozi(), getSumMnozMj(), getSumZklZakl(), getSumDphZakl(), getSumDphDZn(),
                getSumZklZZn(), getSumOdpocDphZakl());
    }
}
