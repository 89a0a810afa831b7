/*
 * Maps one row of wapitokenendpoint: an endpoint string of up to 500 characters, a required HTTP
 * method of up to 20, and the ApiToken it belongs to. This side owns the token link, so the
 * Idapitoken foreign key is written from apiToken here, not from the token's endpoints set.
 * Setters report old and new values to firePropertyChange under the name constants.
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

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "wapitokenendpoint")
@SequenceGenerator(
    name = "SEQ_WAPITOKENENDPOINT",
    sequenceName = "seq_wapitokenendpoint",
    allocationSize = 1
)
public class ApiTokenEndpoint extends WSValueObject  {

  private static final Logger LOG = LoggerFactory.getLogger(ApiTokenEndpoint.class);

  public static final boolean CACHEABLE = false;

  /**
   * API_TOKEN_EN holds the same string as API_TOKEN, so both refer to one property.
   */
  public static final String ENDPOINT = "endpoint";
  public static final String HTTP_METHOD = "httpMethod";
  public static final String API_TOKEN = "apiToken";
  public static final String API_TOKEN_EN = "apiToken";

  @Override
  protected void initDefaults() {
    super.initDefaults();
  }

  private String endpoint;
  private String httpMethod;
  private ApiToken apiToken;

  
  @Override
  @Id
  @GeneratedValue(
      strategy = GenerationType.SEQUENCE,
      generator = "SEQ_WAPITOKENENDPOINT")
  @Column(
      name = "Idapitokenendpoint"
  )
  public int getId() {
    return super.getId();
  }

  /**
   * The endpoint may be null, while the method may not; the method is free text, and its value is
   * not checked here.
   */
  @Column(
      name = "Endpoint",
      nullable = true,
      unique = false,
      columnDefinition = "varchar (500)"
  )
  public String getEndpoint() {
    return endpoint;
  }

  public void setEndpoint(String endpoint) {
    String oldValue = this.endpoint;
    this.endpoint = endpoint;
    firePropertyChange(ENDPOINT, oldValue, this.endpoint);
  }
  

  @Column(
      name = "Httpmethod",
      nullable = false,
      unique = false,
      columnDefinition = "varchar (20) not null"
  )
  public String getHttpMethod() {
    return httpMethod;
  }

  public void setHttpMethod(String httpMethod) {
    String oldValue = this.httpMethod;
    this.httpMethod = httpMethod;
    firePropertyChange(HTTP_METHOD, oldValue, this.httpMethod);
  }
  

  /**
   * The link is required; an endpoint removed from its token's set is deleted by orphan removal,
   * and the token loads lazily by proxy through its own select.
   */
  @ManyToOne(
      optional = false
  )
  @JoinColumn(
      name = "Idapitoken"
  )
  @Fetch(FetchMode.SELECT)
  @LazyToOne(LazyToOneOption.PROXY)
  public ApiToken getApiToken() {
    return apiToken;
  }

  public void setApiToken(ApiToken apiToken) {
    ApiToken oldValue = this.apiToken;
    this.apiToken = apiToken;
    firePropertyChange(API_TOKEN, oldValue, this.apiToken);
  }
  
}
