/*
 * Maps one e-invoicing integration record to the weinvoicing table, but only its status key,
 * provider key, document status time and audit columns are persisted. Peppol identifiers, provider
 * credentials, company and contact details, the registration suggestion and the import/export
 * switches are @Transient and live only on the instance. Each setter stores its value and then
 * calls the inherited firePropertyChange with the old and new value, so listeners see every
 * change. The import and export switches are derived values: the first read, while the need-init
 * flag is set, computes them from statusK, and any explicit set overrides that.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.UserModifiable;
import cz.talretro.vo.WSValueObject;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.util.Calendar;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * allocationSize = 1 makes each insert draw exactly one value from seq_weinvoicing, so the
 * sequence and the ids stay in step with no preallocated gaps.
 */
@Entity
@Table(name = "weinvoicing")
@SequenceGenerator(name = "SEQ_WEINVOICING", sequenceName = "seq_weinvoicing", allocationSize = 1)
public class EInvoicing extends WSValueObject implements UserModifiable {

    private static final Logger LOG = LoggerFactory.getLogger(EInvoicing.class);

    /**
     * Runs the base defaults first, then sets all three booleans to false. The import and export
     * values set here are only a starting point, because the first isImportActive or
     * isExportActive read may still replace them from statusK.
     */
    @Override
    protected void initDefaults() {
        super.initDefaults();
        this.suggestRegistration = false;
        this.importActive = false;
        this.exportActive = false;
    }

    // Cacheability infrastructure
    public static final boolean CACHEABLE = false;

    // Property constants
    public static final String STATUS_K = "statusK";
    /**
     * Each constant equals the bean name of its getter and is the property name the matching
     * setter passes to firePropertyChange, so a rename must change both the constant and the
     * accessor.
     */
    public static final String PROVIDER_K = "providerK";
    public static final String DOCUMENTS_STATUS_TIME = "documentsStatusTime";

    public static final String PEPPOL_ID_SCHEME = "peppolIdScheme";
    public static final String PEPPOL_ID_VALUE = "peppolIdValue";
    public static final String PROVIDER_CLIENT_ID = "providerClientId";
    public static final String PROVIDER_SECRET = "providerSecret";

    public static final String COMPANY_NAME = "companyName";
    public static final String COMPANY_ID = "companyId";
    public static final String VAT_ID = "vatId";
    public static final String TAX_ID = "taxId";
    public static final String COUNTRY = "country";
    public static final String ADDRESS = "address";

    public static final String CONTACT_PERSON = "contactPerson";
    public static final String CONTACT_PHONE = "contactPhone";
    public static final String CONTACT_EMAIL = "contactEmail";

    public static final String SUGGEST_REGISTRATION = "suggestRegistration";

    public static final String IMPORT_ACTIVE = "importActive";
    public static final String EXPORT_ACTIVE = "exportActive";

    // Fields
    private String statusK;
    private String providerK;
    private Calendar documentsStatusTime;

    private String peppolIdScheme;
    private String peppolIdValue;
    private String providerClientId;
    private String providerSecret;

    private String companyName;
    private String companyId;
    private String vatId;
    private String taxId;
    private String country;
    private String address;

    private String contactPerson;
    private String contactPhone;
    private String contactEmail;

    /**
     * These hold the cached results of the virtual properties; read them through isImportActive
     * and isExportActive so that derivation happens first.
     */
    private boolean suggestRegistration;

    private boolean importActive;
    private boolean exportActive;

    // Audit info
    private Calendar createdDate;
    private Uzivatel updatedBy;
    private Uzivatel createdBy;

    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WEINVOICING")
    @Column(name = "Ideinvoicing")
    public int getId() {
        return super.getId();
    }


    /**
     * Mapped as not null (varchar 50), so an insert with a null statusK fails in the database. The
     * import and export switches are derived by comparing this value.
     */
    @Column(name = "Statusk", nullable = false, unique = false, columnDefinition = "varchar (50) not null")
    public String getStatusK() {
        return this.statusK;
    }

    /**
     * The old value is captured before the assignment; reading it afterwards would pass the new
     * value as both old and new to listeners.
     */
    public void setStatusK(final String statusK) {
        final String oldValue = this.statusK;
        this.statusK = statusK;
        firePropertyChange(EInvoicing.STATUS_K, oldValue, statusK);
    }

    @Column(name = "Providerk", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getProviderK() {
        return this.providerK;
    }

    public void setProviderK(final String providerK) {
        final String oldValue = this.providerK;
        this.providerK = providerK;
        firePropertyChange(EInvoicing.PROVIDER_K, oldValue, providerK);
    }

    /**
     * Nullable timestamp column, so null is a valid stored state meaning no time is recorded.
     */
    @Column(name = "Documentsstatustime", nullable = true, unique = false, columnDefinition = "timestamp")
    public Calendar getDocumentsStatusTime() {
        return this.documentsStatusTime;
    }

    public void setDocumentsStatusTime(final Calendar documentsStatusTime) {
        final Calendar oldValue = this.documentsStatusTime;
        this.documentsStatusTime = documentsStatusTime;
        firePropertyChange(EInvoicing.DOCUMENTS_STATUS_TIME, oldValue, documentsStatusTime);
    }


    @Transient
    public String getPeppolIdScheme() {
        return this.peppolIdScheme;
    }

    public void setPeppolIdScheme(final String peppolIdScheme) {
        final String oldValue = this.peppolIdScheme;
        this.peppolIdScheme = peppolIdScheme;
        firePropertyChange(EInvoicing.PEPPOL_ID_SCHEME, oldValue, peppolIdScheme);
    }
    @Transient
    public String getPeppolIdValue() {
        return this.peppolIdValue;
    }

    public void setPeppolIdValue(final String peppolIdValue) {
        final String oldValue = this.peppolIdValue;
        this.peppolIdValue = peppolIdValue;
        firePropertyChange(EInvoicing.PEPPOL_ID_VALUE, oldValue, peppolIdValue);
    }
    @Transient
    public String getProviderClientId() {
        return this.providerClientId;
    }

    public void setProviderClientId(final String providerClientId) {
        final String oldValue = this.providerClientId;
        this.providerClientId = providerClientId;
        firePropertyChange(EInvoicing.PROVIDER_CLIENT_ID, oldValue, providerClientId);
    }
    @Transient
    public String getProviderSecret() {
        return this.providerSecret;
    }

    public void setProviderSecret(final String providerSecret) {
        final String oldValue = this.providerSecret;
        this.providerSecret = providerSecret;
        firePropertyChange(EInvoicing.PROVIDER_SECRET, oldValue, providerSecret);
    }

    @Transient
    public String getCompanyName() {
        return this.companyName;
    }

    public void setCompanyName(final String companyName) {
        final String oldValue = this.companyName;
        this.companyName = companyName;
        firePropertyChange(EInvoicing.COMPANY_NAME, oldValue, companyName);
    }
    @Transient
    public String getCompanyId() {
        return this.companyId;
    }

    public void setCompanyId(final String companyId) {
        final String oldValue = this.companyId;
        this.companyId = companyId;
        firePropertyChange(EInvoicing.COMPANY_ID, oldValue, companyId);
    }
    @Transient
    public String getVatId() {
        return this.vatId;
    }

    public void setVatId(final String vatId) {
        final String oldValue = this.vatId;
        this.vatId = vatId;
        firePropertyChange(EInvoicing.VAT_ID, oldValue, vatId);
    }
    @Transient
    public String getTaxId() {
        return this.taxId;
    }

    public void setTaxId(final String taxId) {
        final String oldValue = this.taxId;
        this.taxId = taxId;
        firePropertyChange(EInvoicing.TAX_ID, oldValue, taxId);
    }
    @Transient
    public String getCountry() {
        return this.country;
    }

    public void setCountry(final String country) {
        final String oldValue = this.country;
        this.country = country;
        firePropertyChange(EInvoicing.COUNTRY, oldValue, country);
    }
    @Transient
    public String getAddress() {
        return this.address;
    }

    public void setAddress(final String address) {
        final String oldValue = this.address;
        this.address = address;
        firePropertyChange(EInvoicing.ADDRESS, oldValue, address);
    }

    @Transient
    public String getContactPerson() {
        return this.contactPerson;
    }
    public void setContactPerson(final String value) {
        final String oldValue = this.contactPerson;
        this.contactPerson = value;
        firePropertyChange(EInvoicing.CONTACT_PERSON, oldValue, value);
    }
    @Transient
    public String getContactPhone() {
        return this.contactPhone;
    }
    public void setContactPhone(final String value) {
        final String oldValue = this.contactPhone;
        this.contactPhone = value;
        firePropertyChange(EInvoicing.CONTACT_PHONE, oldValue, value);
    }
    @Transient
    public String getContactEmail() {
        return this.contactEmail;
    }

    public void setContactEmail(final String value) {
        final String oldValue = this.contactEmail;
        this.contactEmail = value;
        firePropertyChange(EInvoicing.CONTACT_EMAIL, oldValue, value);
    }

    /**
     * Transient like the company fields and reset to false by initDefaults, so it never survives a
     * reload.
     */
    @Transient
    public boolean isSuggestRegistration() {
        return this.suggestRegistration;
    }

    public void setSuggestRegistration(final boolean suggestRegistration) {
        final boolean oldValue = this.suggestRegistration;
        this.suggestRegistration = suggestRegistration;
        firePropertyChange(EInvoicing.SUGGEST_REGISTRATION, oldValue, suggestRegistration);
    }

    /**
     * On first read with the need-init flag set, the value becomes true only when statusK is
     * exactly "integrationStatus.ready". A null or any other key gives false. For example, statusK
     * "integrationStatus.ready" makes the first call store true through setImportActive, and later
     * calls return that stored value.
     */
    @Transient
    public boolean isImportActive() {
        if(isNeedInitVirtualProperty(EInvoicing.IMPORT_ACTIVE)) {
            setImportActive("integrationStatus.ready".equals(getStatusK()));
        }
        return this.importActive;
    }

    /**
     * Clearing the need-init flag means a value set here is not recomputed from statusK on the
     * next read. Because the flag is cleared before the event fires, a listener reading
     * isImportActive gets the stored value.
     */
    public void setImportActive(final boolean value) {
        final boolean oldValue = this.importActive;
        this.importActive = value;
        setNeedInitVirtualProperty(EInvoicing.IMPORT_ACTIVE, false);
        firePropertyChange(EInvoicing.IMPORT_ACTIVE, oldValue, value);
    }

    /**
     * This follows the same derivation rule as isImportActive but uses its own flag, so each
     * switch is initialised and overridden independently.
     */
    @Transient
    public boolean isExportActive() {
        if(isNeedInitVirtualProperty(EInvoicing.EXPORT_ACTIVE)) {
            setExportActive("integrationStatus.ready".equals(getStatusK()));
        }
        return this.exportActive;
    }

    /**
     * Clears only the export flag. The import switch can still be derived later.
     */
    public void setExportActive(final boolean value) {
        final boolean oldValue = this.exportActive;
        this.exportActive = value;
        setNeedInitVirtualProperty(EInvoicing.EXPORT_ACTIVE, false);
        firePropertyChange(EInvoicing.EXPORT_ACTIVE, oldValue, value);
    }


    public static final String CREATED_DATE = "createdDate";
    public static final String UPDATED_BY = "updatedBy";
    public static final String CREATED_BY = "createdBy";

    /**
     * These hold the same strings as UPDATED_BY and CREATED_BY, so either constant names the same
     * property.
     */
    public static final String UPDATED_BY_EN = "updatedBy";
    public static final String CREATED_BY_EN = "createdBy";

    /**
     * Audit timestamp. It is nullable and set only through setCreatedDate; nothing in this entity
     * fills it automatically.
     */
    @Override
    @Column(name = "CreatedDate", nullable = true, unique = false, columnDefinition = "timestamp")
    public Calendar getCreatedDate() {
        return this.createdDate;
    }

    public void setCreatedDate(final Calendar createdDate) {
        final Calendar oldValue = this.createdDate;
        this.createdDate = createdDate;
        firePropertyChange(EInvoicing.CREATED_DATE, oldValue, createdDate);
    }

    /**
     * The user who last updated the record, joined via IdUpdatedBy. FetchMode.SELECT loads that
     * user with a separate select rather than a join.
     */
    @Override
    @ManyToOne
    @JoinColumn(name = "IdUpdatedBy")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Uzivatel getUpdatedBy() {
        return this.updatedBy;
    }

    /**
     * Reports the change under UPDATED_BY like the other setters.
     */
    @Override
    public void setUpdatedBy(final Uzivatel updatedBy) {
        final Uzivatel oldValue = this.updatedBy;
        this.updatedBy = updatedBy;
        firePropertyChange(EInvoicing.UPDATED_BY, oldValue, updatedBy);
    }

    /**
     * Same mapping as updatedBy, but through the IdCreatedBy column.
     */
    @Override
    @ManyToOne
    @JoinColumn(name = "IdCreatedBy")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Uzivatel getCreatedBy() {
        return this.createdBy;
    }

    @Override
    public void setCreatedBy(final Uzivatel createdBy) {
        final Uzivatel oldValue = this.createdBy;
        this.createdBy = createdBy;
        firePropertyChange(EInvoicing.CREATED_BY, oldValue, createdBy);
    }

}
