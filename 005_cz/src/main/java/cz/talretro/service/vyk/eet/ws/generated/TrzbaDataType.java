package cz.talretro.service.vyk.eet.ws.generated;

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
 *       &lt;attribute name="eic_popl" use="required" type="{http://fs.gov.cz/eet/schema/v4}EicType" />
 *       &lt;attribute name="eic_poverujiciho" type="{http://fs.gov.cz/eet/schema/v4}EicType" />
 *       &lt;attribute name="povereni_vice_popl" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="id_jednotky" use="required" type="{http://fs.gov.cz/eet/schema/v4}PositiveInt32Type" />
 *       &lt;attribute name="id_pokl" use="required" type="{http://fs.gov.cz/eet/schema/v4}String50Type" />
 *       &lt;attribute name="porad_cis" use="required" type="{http://fs.gov.cz/eet/schema/v4}String25Type" />
 *       &lt;attribute name="dat_trzby" use="required" type="{http://fs.gov.cz/eet/schema/v4}datetimeType" />
 *       &lt;attribute name="celk_trzba" use="required" type="{http://fs.gov.cz/eet/schema/v4}DecimalAmount18Type" />
 *       &lt;attribute name="urceno_cerp_zuct" type="{http://fs.gov.cz/eet/schema/v4}DecimalAmount18Type" />
 *       &lt;attribute name="cerp_zuct" type="{http://fs.gov.cz/eet/schema/v4}DecimalAmount18Type" />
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
     * Required here only means required in the schema. JAXB does not check it on marshal, so a
     * null eicPopl, idPokl, poradCis, datTrzby or celkTrzba is left out of the output instead of
     * causing an error.
     */
    @XmlAttribute(name = "eic_popl", required = true)
    protected String eicPopl;
    /**
     * Optional. Null leaves the attribute out.
     */
    @XmlAttribute(name = "eic_poverujiciho")
    protected String eicPoverujiciho;
    /**
     * Boxed Boolean, so null leaves the attribute out, which is different from an explicit false.
     */
    @XmlAttribute(name = "povereni_vice_popl")
    protected Boolean povereniVicePopl;
    /**
     * Primitive int, so it is always written. The schema types it as PositiveInt32Type, but an
     * unset field goes out as 0, which is not positive.
     */
    @XmlAttribute(name = "id_jednotky", required = true)
    protected int idJednotky;
    /**
     * The schema types this as String50Type. This class applies no length or pattern check.
     */
    @XmlAttribute(name = "id_pokl", required = true)
    protected String idPokl;
    /**
     * The schema types this as String25Type. No check is applied here either.
     */
    @XmlAttribute(name = "porad_cis", required = true)
    protected String poradCis;
    /**
     * Passes through the package-level calendar adapter declared in package-info.
     */
    @XmlAttribute(name = "dat_trzby", required = true)
    protected XMLGregorianCalendar datTrzby;
    /**
     * All three amounts go through the package-level BigDecimalAdapter. The setters store the
     * value exactly as given, with no scaling or rounding.
     */
    @XmlAttribute(name = "celk_trzba", required = true)
    protected BigDecimal celkTrzba;
    /**
     * Optional amount. Null leaves the attribute out.
     */
    @XmlAttribute(name = "urceno_cerp_zuct")
    protected BigDecimal urcenoCerpZuct;
    /**
     * Optional amount. Null leaves the attribute out.
     */
    @XmlAttribute(name = "cerp_zuct")
    protected BigDecimal cerpZuct;

    /**
     * Gets the value of the eicPopl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEicPopl() {
        return eicPopl;
    }

    /**
     * Sets the value of the eicPopl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEicPopl(String value) {
        this.eicPopl = value;
    }

    /**
     * Gets the value of the eicPoverujiciho property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEicPoverujiciho() {
        return eicPoverujiciho;
    }

    /**
     * Sets the value of the eicPoverujiciho property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEicPoverujiciho(String value) {
        this.eicPoverujiciho = value;
    }

    /**
     * Gets the value of the povereniVicePopl property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isPovereniVicePopl() {
        return povereniVicePopl;
    }

    /**
     * Sets the value of the povereniVicePopl property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setPovereniVicePopl(Boolean value) {
        this.povereniVicePopl = value;
    }

    /**
     * Gets the value of the idJednotky property.
     * 
     */
    public int getIdJednotky() {
        return idJednotky;
    }

    /**
     * Sets the value of the idJednotky property.
     * 
     */
    public void setIdJednotky(int value) {
        this.idJednotky = value;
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

}
