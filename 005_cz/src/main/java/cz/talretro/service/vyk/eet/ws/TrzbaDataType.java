package cz.talretro.service.vyk.eet.ws;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for TrzbaDataType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TrzbaDataType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="dic_popl" use="required" type="{}ndicType" />
 *       &lt;attribute name="dic_poverujiciho" type="{}dicType" />
 *       &lt;attribute name="id_provoz" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="id_pokl" use="required" type="{}text50Type" />
 *       &lt;attribute name="porad_cis" use="required" type="{}text50Type" />
 *       &lt;attribute name="dat_trzby" use="required" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *       &lt;attribute name="celk_trzba" use="required" type="{}dec15_2Type" />
 *       &lt;attribute name="zakl_nepodl_dph" type="{}dec14_2Type" />
 *       &lt;attribute name="zakl_dan1" type="{}dec14_2Type" />
 *       &lt;attribute name="dan1" type="{}dec14_2Type" />
 *       &lt;attribute name="zakl_dan2" type="{}dec14_2Type" />
 *       &lt;attribute name="dan2" type="{}dec14_2Type" />
 *       &lt;attribute name="zakl_dan3" type="{}dec14_2Type" />
 *       &lt;attribute name="dan3" type="{}dec14_2Type" />
 *       &lt;attribute name="cest_sluz" type="{}dec14_2Type" />
 *       &lt;attribute name="pouzit_zboz1" type="{}dec14_2Type" />
 *       &lt;attribute name="pouzit_zboz2" type="{}dec14_2Type" />
 *       &lt;attribute name="pouzit_zboz3" type="{}dec14_2Type" />
 *       &lt;attribute name="urceno_cerp_zuct" type="{}dec14_2Type" />
 *       &lt;attribute name="cerp_zuct" type="{}dec14_2Type" />
 *       &lt;attribute name="rezim" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TrzbaDataType")
public class TrzbaDataType {

    /**
     * Every field maps to an attribute, so output order is not fixed by propOrder. dic_popl is
     * required, but setDicPopl accepts any string without checking it against ndicType.
     */
    @XmlAttribute(name = "dic_popl", required = true)
    protected String dicPopl;
    /**
     * Optional. Leaving it null omits the attribute from the output.
     */
    @XmlAttribute(name = "dic_poverujiciho")
    protected String dicPoverujiciho;
    /**
     * Primitive int, so id_provoz is always written. An instance whose value was never set goes
     * out as id_provoz="0" rather than missing.
     */
    @XmlAttribute(name = "id_provoz", required = true)
    protected int idProvoz;
    /**
     * id_pokl and porad_cis are text50Type in the schema. The setters do not check length or
     * content, so oversize values reach the output unchanged.
     */
    @XmlAttribute(name = "id_pokl", required = true)
    protected String idPokl;
    @XmlAttribute(name = "porad_cis", required = true)
    protected String poradCis;
    /**
     * Required, but a null value is simply left out on marshalling, producing a document that
     * fails schema validation.
     */
    @XmlAttribute(name = "dat_trzby", required = true)
    protected XMLGregorianCalendar datTrzby;
    /**
     * The BigDecimal is written in plain form with its own scale, and no rounding happens here.
     * For example, 1250.5 is written as "1250.5" and 1250.500 as "1250.500".
     */
    @XmlAttribute(name = "celk_trzba", required = true)
    protected BigDecimal celkTrzba;
    /**
     * Every optional amount is omitted when null. Use null, not BigDecimal.ZERO, to leave an
     * attribute out; zero is written as "0".
     */
    @XmlAttribute(name = "zakl_nepodl_dph")
    protected BigDecimal zaklNepodlDph;
    /**
     * Each zakl_danN has a matching danN with the same number from 1 to 3. The class does not
     * check that a pair is set together.
     */
    @XmlAttribute(name = "zakl_dan1")
    protected BigDecimal zaklDan1;
    @XmlAttribute(name = "dan1")
    protected BigDecimal dan1;
    @XmlAttribute(name = "zakl_dan2")
    protected BigDecimal zaklDan2;
    @XmlAttribute(name = "dan2")
    protected BigDecimal dan2;
    @XmlAttribute(name = "zakl_dan3")
    protected BigDecimal zaklDan3;
    @XmlAttribute(name = "dan3")
    protected BigDecimal dan3;
    /**
     * The remaining optional amounts follow the same rules: null omits the attribute, and the
     * scale is written as stored.
     */
    @XmlAttribute(name = "cest_sluz")
    protected BigDecimal cestSluz;
    @XmlAttribute(name = "pouzit_zboz1")
    protected BigDecimal pouzitZboz1;
    @XmlAttribute(name = "pouzit_zboz2")
    protected BigDecimal pouzitZboz2;
    @XmlAttribute(name = "pouzit_zboz3")
    protected BigDecimal pouzitZboz3;
    @XmlAttribute(name = "urceno_cerp_zuct")
    protected BigDecimal urcenoCerpZuct;
    @XmlAttribute(name = "cerp_zuct")
    protected BigDecimal cerpZuct;
    /**
     * Required primitive int, always written. An unset rezim goes out as 0.
     */
    @XmlAttribute(name = "rezim", required = true)
    protected int rezim;

    /**
     * Gets the value of the dicPopl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDicPopl() {
        return dicPopl;
    }

    /**
     * Sets the value of the dicPopl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDicPopl(String value) {
        this.dicPopl = value;
    }

    /**
     * Gets the value of the dicPoverujiciho property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDicPoverujiciho() {
        return dicPoverujiciho;
    }

    /**
     * Sets the value of the dicPoverujiciho property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDicPoverujiciho(String value) {
        this.dicPoverujiciho = value;
    }

    /**
     * Gets the value of the idProvoz property.
     * 
     */
    public int getIdProvoz() {
        // Returns 0 when the attribute was absent on unmarshalling, the same as an explicit 0.
        return idProvoz;
    }

    /**
     * Sets the value of the idProvoz property.
     * 
     */
    public void setIdProvoz(int value) {
        this.idProvoz = value;
    }

    /**
     * Gets the value of the idPokl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIdPokl() {
        return idPokl;
    }

    /**
     * Sets the value of the idPokl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIdPokl(String value) {
        this.idPokl = value;
    }

    /**
     * Gets the value of the poradCis property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPoradCis() {
        return poradCis;
    }

    /**
     * Sets the value of the poradCis property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPoradCis(String value) {
        this.poradCis = value;
    }

    /**
     * Gets the value of the datTrzby property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDatTrzby() {
        // Returns the stored calendar itself, so changes made to it show in this instance.
        return datTrzby;
    }

    /**
     * Sets the value of the datTrzby property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDatTrzby(XMLGregorianCalendar value) {
        // Stores the caller's calendar without copying. Later changes by the caller alter the
        // value that is marshalled.
        this.datTrzby = value;
    }

    /**
     * Gets the value of the celkTrzba property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getCelkTrzba() {
        // May return null on an instance built by hand, even though the attribute is required.
        return celkTrzba;
    }

    /**
     * Sets the value of the celkTrzba property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setCelkTrzba(BigDecimal value) {
        this.celkTrzba = value;
    }

    /**
     * Gets the value of the zaklNepodlDph property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getZaklNepodlDph() {
        return zaklNepodlDph;
    }

    /**
     * Sets the value of the zaklNepodlDph property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setZaklNepodlDph(BigDecimal value) {
        this.zaklNepodlDph = value;
    }

    /**
     * Gets the value of the zaklDan1 property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getZaklDan1() {
        return zaklDan1;
    }

    /**
     * Sets the value of the zaklDan1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setZaklDan1(BigDecimal value) {
        this.zaklDan1 = value;
    }

    /**
     * Gets the value of the dan1 property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getDan1() {
        return dan1;
    }

    /**
     * Sets the value of the dan1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setDan1(BigDecimal value) {
        this.dan1 = value;
    }

    /**
     * Gets the value of the zaklDan2 property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getZaklDan2() {
        return zaklDan2;
    }

    /**
     * Sets the value of the zaklDan2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setZaklDan2(BigDecimal value) {
        this.zaklDan2 = value;
    }

    /**
     * Gets the value of the dan2 property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getDan2() {
        return dan2;
    }

    /**
     * Sets the value of the dan2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setDan2(BigDecimal value) {
        this.dan2 = value;
    }

    /**
     * Gets the value of the zaklDan3 property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getZaklDan3() {
        return zaklDan3;
    }

    /**
     * Sets the value of the zaklDan3 property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setZaklDan3(BigDecimal value) {
        this.zaklDan3 = value;
    }

    /**
     * Gets the value of the dan3 property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getDan3() {
        return dan3;
    }

    /**
     * Sets the value of the dan3 property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setDan3(BigDecimal value) {
        this.dan3 = value;
    }

    /**
     * Gets the value of the cestSluz property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getCestSluz() {
        return cestSluz;
    }

    /**
     * Sets the value of the cestSluz property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setCestSluz(BigDecimal value) {
        this.cestSluz = value;
    }

    /**
     * Gets the value of the pouzitZboz1 property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getPouzitZboz1() {
        return pouzitZboz1;
    }

    /**
     * Sets the value of the pouzitZboz1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setPouzitZboz1(BigDecimal value) {
        this.pouzitZboz1 = value;
    }

    /**
     * Gets the value of the pouzitZboz2 property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getPouzitZboz2() {
        return pouzitZboz2;
    }

    /**
     * Sets the value of the pouzitZboz2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setPouzitZboz2(BigDecimal value) {
        this.pouzitZboz2 = value;
    }

    /**
     * Gets the value of the pouzitZboz3 property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getPouzitZboz3() {
        return pouzitZboz3;
    }

    /**
     * Sets the value of the pouzitZboz3 property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setPouzitZboz3(BigDecimal value) {
        this.pouzitZboz3 = value;
    }

    /**
     * Gets the value of the urcenoCerpZuct property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getUrcenoCerpZuct() {
        return urcenoCerpZuct;
    }

    /**
     * Sets the value of the urcenoCerpZuct property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setUrcenoCerpZuct(BigDecimal value) {
        this.urcenoCerpZuct = value;
    }

    /**
     * Gets the value of the cerpZuct property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getCerpZuct() {
        return cerpZuct;
    }

    /**
     * Sets the value of the cerpZuct property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setCerpZuct(BigDecimal value) {
        this.cerpZuct = value;
    }

    /**
     * Gets the value of the rezim property.
     * 
     */
    public int getRezim() {
        // Returns 0 both when never set and when unmarshalled from rezim="0".
        return rezim;
    }

    /**
     * Sets the value of the rezim property.
     * 
     */
    public void setRezim(int value) {
        this.rezim = value;
    }

}
