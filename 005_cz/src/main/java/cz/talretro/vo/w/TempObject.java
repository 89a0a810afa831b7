/*
 * Records in the wTempObject table the metadata of a temporary item: a storage key and path, an
 * optional content type, a creation time and an expiry time, a purpose code, and the owning
 * Uzivatel. The content bytes stay only in memory on the data field and are never written to this
 * table. Mappings sit on getters, as in Subjekt. Each persistent setter keeps the old value,
 * assigns the new one and reports both through firePropertyChange. Ids come from seq_wTempObject,
 * one sequence call per insert.
 */
package cz.talretro.vo.w;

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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "wTempObject")
@SequenceGenerator(name = "SEQ_WTEMPOBJECT", sequenceName = "seq_wTempObject", allocationSize = 1)
public class TempObject extends WSValueObject {
    private static final Logger LOG = LoggerFactory.getLogger(TempObject.class);

    public static final boolean CACHEABLE = false;

    public static final String STORAGE_KEY                           = "storageKey";
    public static final String STORAGE_PATH                         = "storagePath";
    public static final String CONTENT_TYPE                             = "contentType";
    public static final String VALID_TO                         = "validTo";
    public static final String CREATED_DATE                           = "createdDate";
    public static final String PURPOSE_K                          = "purposeK";
    public static final String UZIVATEL                          = "uzivatel";

    private String storageKey;
    private String storagePath;
    private String contentType;
    private Calendar validTo;
    private Calendar createdDate;
    private String purposeK;
    private Uzivatel uzivatel;
    
    private transient byte[] data;
    
    @Override
	protected void initDefaults() {
		super.initDefaults();

	}
    
    @Transient
    public byte[] getData() {
		return data;
	}

	/**
	 * Unlike the persistent setters, this fires no property change, so listeners are not told when
	 * the bytes are replaced.
	 */
	public void setData(byte[] data) {
		this.data = data;
	}
	
	/**
	 * The id column here is plain Id. The generator name must match the SEQ_WTEMPOBJECT declared
	 * on the class.
	 */
	@Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WTEMPOBJECT")
    @Column(name = "Id")
    public int getId() {
        return super.getId();
    }

    @Column(name = "StorageKey", nullable = false, unique = false, columnDefinition = "varchar (255) not null")
    public String getStorageKey() {
        return storageKey;
    }

    public void setStorageKey(String value) {
        final String oldValue = storageKey;
        storageKey = value;

        firePropertyChange(STORAGE_KEY, oldValue, value);
    }
    
    /**
     * Key and path are both required and limited by the column definitions to 255 and 500
     * characters. The setters check neither null nor length, so a bad value only fails when the
     * row is written.
     */
    @Column(name = "StoragePath", nullable = false, unique = false, columnDefinition = "varchar (500) not null")
    public String getStoragePath() {
        return storagePath;
    }

    public void setStoragePath(String value) {
        final String oldValue = storagePath;
        storagePath = value;

        firePropertyChange(STORAGE_PATH, oldValue, value);
    }
    
    @Column(name = "ContentType", nullable = true, unique = false, columnDefinition = "varchar (100)")
    public String getContentType() {
        return contentType;
    }
    
    public void setContentType(String value) {
        final String oldValue = contentType;
        contentType = value;

        firePropertyChange(CONTENT_TYPE, oldValue, value);
    }    
    
    /**
     * Stored as a timestamp, unlike Subjekt's date columns, so the time of day is kept. This
     * matters for an expiry moment.
     */
    @Column(name = "ValidTo", nullable = false, unique = false, columnDefinition = "timestamp not null")
    public Calendar getValidTo() {
        return validTo;
    }
    
    public void setValidTo(Calendar value) {
        final Calendar oldValue = validTo;
        validTo = value;

        firePropertyChange(VALID_TO, oldValue, value);
    }    
    
    @Column(name = "CreatedDate", nullable = false, unique = false, columnDefinition = "timestamp not null")
    public Calendar getCreatedDate() {
        return createdDate;
    }
    
    /**
     * Nothing fills this in automatically, neither here nor in initDefaults. Callers must set it
     * before saving because the column is not null.
     */
    public void setCreatedDate(Calendar value) {
        final Calendar oldValue = createdDate;
        createdDate = value;

        firePropertyChange(CREATED_DATE, oldValue, value);
    }    
    
    /**
     * Required purpose code of at most 50 characters. The entity does not check its value.
     */
    @Column(name = "PurposeK", nullable = false, unique = false, columnDefinition = "varchar (50) not null")
    public String getPurposeK() {
        return purposeK;
    }
    
    public void setPurposeK(String value) {
        final String oldValue = purposeK;
        purposeK = value;

        firePropertyChange(PURPOSE_K, oldValue, value);
    }        
    
    /**
     * Mandatory owner link, read by a separate SELECT and held as a proxy until it is accessed.
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdUzivatel")
    @org.hibernate.annotations.Fetch(value = org.hibernate.annotations.FetchMode.SELECT)
    @org.hibernate.annotations.LazyToOne(value = org.hibernate.annotations.LazyToOneOption.PROXY)
    public Uzivatel getUzivatel() {
        return uzivatel;
    }
    
    public void setUzivatel(Uzivatel value) {
        final Uzivatel oldValue = uzivatel;
        uzivatel = value;

        firePropertyChange(UZIVATEL, oldValue, value);
    }        
}
