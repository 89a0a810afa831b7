/*
 * JPA/Hibernate entity for a configurable button, stored in wcustbutton. It holds a unique code, a
 * URL, a title, a description, an evidence, a location and a browser value, all required in the
 * schema, plus a set of UctoExtId rows linked back to the button. The scalar setters report
 * changes through the inherited firePropertyChange. The collection getter reports access through
 * firePropertyAccess instead, and its setter reports nothing.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSValueObject;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.Where;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * As in the other entities, allocationSize = 1 takes one value from seq_wcustbutton for each
 * insert.
 */
@Entity
@Table(name = "wcustbutton")
@SequenceGenerator(name = "SEQ_WCUSTBUTTON", sequenceName = "seq_wcustbutton", allocationSize = 1)
public class CustomButton extends WSValueObject implements WSKodable, ExtIdsHaving {
    @SuppressWarnings("unused")
    private static final Logger LOG = LoggerFactory.getLogger(CustomButton.class);

    public static final boolean CACHEABLE = false;

    public static final String KOD = "kod";
    public static final String URL = "url";
    public static final String TITLE = "title";
    public static final String DESCRIPTION = "description";
    public static final String EVIDENCE = "evidence";
    public static final String LOCATION = "location";
    public static final String BROWSER = "browser";
    public static final String EXT_IDS_SET = "extIds";

    @Override
    protected void initDefaults() {
        super.initDefaults();
    }

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WCUSTBUTTON")
    @Column(name = "Idwcustbutton")
    @Override
    public int getId() {
        return super.getId();
    }

    private String kod;

    /**
     * kod must be unique across all buttons. A duplicate is rejected by the database at flush
     * time.
     */
    @Column(name = "Kod", nullable = false, unique = true)
    @Override
    public String getKod() {
        return this.kod;
    }

    public void setKod(String kod) {
        String oldValue = this.kod;
        String newValue = kod;
        this.kod = newValue;
        firePropertyChange(KOD, oldValue, newValue);
    }

    private String url;

    /**
     * Every column from url to browser is not null, so all six must be set before the first
     * insert, or the insert fails.
     */
    @Column(name = "Url", nullable = false, unique = false, columnDefinition = "text not null")
    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        String oldValue = this.url;
        String newValue = url;
        this.url = newValue;
        firePropertyChange(URL, oldValue, newValue);
    }

    private String title;

    @Column(name = "Title", nullable = false, unique = false, columnDefinition = "varchar (255) not null")
    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        String oldValue = this.title;
        String newValue = title;
        this.title = newValue;
        firePropertyChange(TITLE, oldValue, newValue);
    }

    private String description;

    @Column(name = "Description", nullable = false, unique = false, columnDefinition = "text not null")
    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        String oldValue = this.description;
        String newValue = description;
        this.description = newValue;
        firePropertyChange(DESCRIPTION, oldValue, newValue);
    }

    private String evidence;

    @Column(name = "Evidence", nullable = false, unique = false, columnDefinition = "varchar (255) not null")
    public String getEvidence() {
        return this.evidence;
    }

    public void setEvidence(String evidence) {
        String oldValue = this.evidence;
        String newValue = evidence;
        this.evidence = newValue;
        firePropertyChange(EVIDENCE, oldValue, newValue);
    }

    private String location;

    @Column(name = "Location", nullable = false, unique = false, columnDefinition = "varchar (255) not null")
    public String getLocation() {
        return this.location;
    }

    public void setLocation(String location) {
        String oldValue = this.location;
        String newValue = location;
        this.location = newValue;
        firePropertyChange(LOCATION, oldValue, newValue);
    }

    private String browser;

    @Column(name = "Browser", nullable = false, unique = false, columnDefinition = "varchar (255) not null")
    public String getBrowser() {
        return this.browser;
    }

    public void setBrowser(String browser) {
        String oldValue = this.browser;
        String newValue = browser;
        this.browser = newValue;
        firePropertyChange(BROWSER, oldValue, newValue);
    }

    /**
     * The LinkedHashSet keeps insertion order for buttons created in memory. Once the button is
     * loaded, Hibernate supplies its own collection, ordered by id.
     */
    private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();

    /**
     * mappedBy makes the customButton property on UctoExtId the owning side. Adding an element
     * here does not set the foreign key; the element's customButton must also be assigned. With
     * orphanRemoval, removing an element from this set deletes its row at flush. The Where clause
     * keeps only rows whose idCustomButton is set.
     */
    @OneToMany(mappedBy = "customButton", orphanRemoval = true)
    @Cascade(CascadeType.ALL)
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy(value = "id")
    @Where(clause = "idCustomButton is not null")
    @Override
    public Set<UctoExtId> getExtIds() {
        // The access is reported before the live set is returned. Callers change that same set
        // directly, and those changes are not reported as property changes.
        firePropertyAccess(EXT_IDS_SET, extIds);
        return this.extIds;
    }

    /**
     * This replaces the reference without any change report. With orphanRemoval, Hibernate expects
     * a managed button to keep the collection instance it loaded, so after loading, change the
     * contents of the set from getExtIds rather than passing a new set here.
     */
    public void setExtIds(Set<UctoExtId> extIds) {
        this.extIds = extIds;
    }
}
