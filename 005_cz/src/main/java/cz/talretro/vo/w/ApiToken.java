/*
 * Maps one API token row in wapitoken, holding a token hash, an active flag, a consumer type and
 * id, creation and revocation data, a required owning Uzivatel and an ordered set of
 * ApiTokenEndpoint rows. Property access through the annotated getters means loads and saves go
 * through the setters, each of which reports the change via firePropertyChange under its name
 * constant. The endpoints collection is the exception: its getter reports access instead, and its
 * setter fires nothing. Cascade and orphan removal tie the endpoint rows' life to this token's
 * set.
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
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "wapitoken")
@SequenceGenerator(
    name = "SEQ_WAPITOKEN",
    sequenceName = "seq_wapitoken",
    allocationSize = 1
)
public class ApiToken extends WSValueObject  {

  private static final Logger LOG = LoggerFactory.getLogger(ApiToken.class);

  public static final boolean CACHEABLE = false;

  /**
   * These name constants are passed with each change event; OWNER_EN holds the same string as
   * OWNER, so both refer to one property.
   */
  public static final String TOKEN_HASH = "tokenHash";
  public static final String ACTIVE = "active";
  public static final String DESCRIPTION = "description";
  public static final String CONSUMER_TYPE = "consumerType";
  public static final String CONSUMER_ID = "consumerId";
  public static final String CREATED_DATE = "createdDate";
  public static final String REVOKED_DATE = "revokedDate";
  public static final String REVOKED_REASON = "revokedReason";
  public static final String OWNER = "owner";
  public static final String OWNER_EN = "owner";
  public static final String ENDPOINTS_SET = "endpoints";

  /**
   * New tokens start active: the field is set directly after the parent's defaults, so no change
   * event fires, and the value matches the column's database default of true.
   */
  @Override
  protected void initDefaults() {
    super.initDefaults();
    active = true;
  }

  private String tokenHash;
  private boolean active;
  private String description;
  private String consumerType;
  private Integer consumerId;
  private Calendar createdDate;
  private Calendar revokedDate;
  private String revokedReason;
  private Uzivatel owner;
  /**
   * The set starts as an empty LinkedHashSet so a new token can collect endpoints in insertion
   * order before it is first saved.
   */
  private Set<ApiTokenEndpoint> endpoints = new LinkedHashSet<>();

  
  @Override
  @Id
  @GeneratedValue(
      strategy = GenerationType.SEQUENCE,
      generator = "SEQ_WAPITOKEN")
  @Column(
      name = "Idapitoken"
  )
  public int getId() {
    return super.getId();
  }

  /**
   * The value is required and up to 255 characters; unique=false, so nothing at this level stops
   * two rows from holding the same value.
   */
  @Column(
      name = "Tokenhash",
      nullable = false,
      unique = false,
      columnDefinition = "varchar (255) not null"
  )
  public String getTokenHash() {
    return tokenHash;
  }

  public void setTokenHash(String tokenHash) {
    String oldValue = this.tokenHash;
    this.tokenHash = tokenHash;
    firePropertyChange(TOKEN_HASH, oldValue, this.tokenHash);
  }
  

  @Column(
      name = "Active",
      nullable = false,
      unique = false,
      columnDefinition = "boolean not null Default true"
  )
  public boolean isActive() {
    return active;
  }

  public void setActive(boolean active) {
    boolean oldValue = this.active;
    this.active = active;
    firePropertyChange(ACTIVE, oldValue, this.active);
  }
  

  @Column(
      name = "Description",
      nullable = true,
      unique = false,
      columnDefinition = "varchar (255)"
  )
  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    String oldValue = this.description;
    this.description = description;
    firePropertyChange(DESCRIPTION, oldValue, this.description);
  }
  

  @Column(
      name = "Consumertype",
      nullable = false,
      unique = false,
      columnDefinition = "varchar (50) not null"
  )
  public String getConsumerType() {
    return consumerType;
  }

  public void setConsumerType(String consumerType) {
    String oldValue = this.consumerType;
    this.consumerType = consumerType;
    firePropertyChange(CONSUMER_TYPE, oldValue, this.consumerType);
  }
  

  /**
   * The Integer wrapper lets the setter take null, but the mapping declares the column not null,
   * so a value must be set before the token is saved.
   */
  @Column(
      name = "Consumerid",
      nullable = false,
      unique = false,
      columnDefinition = "integer not null"
  )
  public Integer getConsumerId() {
    return consumerId;
  }

  public void setConsumerId(Integer consumerId) {
    Integer oldValue = this.consumerId;
    this.consumerId = consumerId;
    firePropertyChange(CONSUMER_ID, oldValue, this.consumerId);
  }
  

  @Column(
      name = "Createddate",
      nullable = true,
      unique = false,
      columnDefinition = "timestamp"
  )
  public Calendar getCreatedDate() {
    return createdDate;
  }

  public void setCreatedDate(Calendar createdDate) {
    Calendar oldValue = this.createdDate;
    this.createdDate = createdDate;
    firePropertyChange(CREATED_DATE, oldValue, this.createdDate);
  }
  

  /**
   * The revocation date and reason are both nullable, and nothing in this class links them to the
   * active flag; each is set on its own.
   */
  @Column(
      name = "Revokeddate",
      nullable = true,
      unique = false,
      columnDefinition = "timestamp"
  )
  public Calendar getRevokedDate() {
    return revokedDate;
  }

  public void setRevokedDate(Calendar revokedDate) {
    Calendar oldValue = this.revokedDate;
    this.revokedDate = revokedDate;
    firePropertyChange(REVOKED_DATE, oldValue, this.revokedDate);
  }
  

  @Column(
      name = "Revokedreason",
      nullable = true,
      unique = false,
      columnDefinition = "varchar (255)"
  )
  public String getRevokedReason() {
    return revokedReason;
  }

  public void setRevokedReason(String revokedReason) {
    String oldValue = this.revokedReason;
    this.revokedReason = revokedReason;
    firePropertyChange(REVOKED_REASON, oldValue, this.revokedReason);
  }
  

  /**
   * Every token must have an owner; the Iduzivatel key lives in this table, and the Uzivatel is
   * loaded lazily through a proxy with a separate select.
   */
  @ManyToOne(
      optional = false
  )
  @JoinColumn(
      name = "Iduzivatel"
  )
  @Fetch(FetchMode.SELECT)
  @LazyToOne(LazyToOneOption.PROXY)
  public Uzivatel getOwner() {
    return owner;
  }

  public void setOwner(Uzivatel owner) {
    Uzivatel oldValue = this.owner;
    this.owner = owner;
    firePropertyChange(OWNER, oldValue, this.owner);
  }
  

  /**
   * ApiTokenEndpoint.apiToken owns the link, so adding an endpoint here without also calling its
   * setApiToken leaves the foreign key unset. CascadeType.ALL carries saves and deletes of the
   * token to its endpoints, orphanRemoval deletes an endpoint dropped from the set, and sets
   * loaded from the database are ordered by id.
   */
  @OneToMany(
      mappedBy = "apiToken",
      orphanRemoval = true
  )
  @Cascade({CascadeType.ALL})
  @LazyCollection(LazyCollectionOption.TRUE)
  @OrderBy("id")
  public Set<ApiTokenEndpoint> getEndpoints() {
    firePropertyAccess(ENDPOINTS_SET, this.endpoints);
    return endpoints;
  }

  public void setEndpoints(Set<ApiTokenEndpoint> endpoints) {
    this.endpoints = endpoints;
  }
  
}
