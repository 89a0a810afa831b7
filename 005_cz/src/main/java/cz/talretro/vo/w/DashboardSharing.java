/*
 * Maps one row of wdashboardsharing that ties a DashboardPanel to a Uzivatel, with a hidden flag
 * and an optional priority for that pairing. It owns the panel link through column
 * Iddashboardpanel, which is the side DashboardPanel.getSharing maps by. Its setters report
 * changes through firePropertyChange in the same way as the panel class.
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
@Table(name = "wdashboardsharing")
@SequenceGenerator(name = "SEQ_WDASHBOARDSHARING", sequenceName = "seq_wdashboardsharing", allocationSize = 1)
public class DashboardSharing extends WSValueObject {

  private static final Logger LOG = LoggerFactory.getLogger(DashboardSharing.class);

  public static final boolean CACHEABLE = false;

  public static final String HIDDEN = "hidden";
  public static final String PRIORITY = "priority";
  public static final String USER = "user";
  public static final String DASHBOARDPANEL = "dashboardpanel";

  private boolean hidden;
  private Integer priority;
  private Uzivatel user;
  private DashboardPanel dashboardpanel;

  @Override
  protected void initDefaults() {
    super.initDefaults();
    // Hidden defaults to false here and in the column default, so a new sharing is not hidden
    // unless set.
    hidden = false;
  }

  @Id
  @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WDASHBOARDSHARING")
  @Column(name = "Idwdashboardsharing")
  @Override
  public int getId() {
    return super.getId();
  }

  @Column(name = "Hidden", nullable = false, unique = false,
      columnDefinition = "boolean not null Default false")
  public boolean isHidden() {
    return this.hidden;
  }

  public void setHidden(boolean hidden) {
    boolean oldValue = this.hidden;
    this.hidden = hidden;
    firePropertyChange(HIDDEN, oldValue, hidden);
  }

  /**
   * Unlike the panel's priority, this column is nullable, so null is a valid stored value.
   */
  @Column(name = "Priority", nullable = true, unique = false,
      columnDefinition = "integer")
  public Integer getPriority() {
    return this.priority;
  }

  public void setPriority(Integer priority) {
    Integer oldValue = this.priority;
    this.priority = priority;
    firePropertyChange(PRIORITY, oldValue, priority);
  }

  /**
   * Both links are required (optional = false), so a sharing without a user or a panel fails on
   * flush; each link is loaded by its own select as a lazy proxy.
   */
  @ManyToOne(optional = false)
  @JoinColumn(name = "Iduser")
  @Fetch(FetchMode.SELECT)
  @LazyToOne(value = LazyToOneOption.PROXY)
  public Uzivatel getUser() {
    return user;
  }

  public void setUser(Uzivatel value) {
    Uzivatel oldValue = this.user;
    this.user = value;
    firePropertyChange(USER, oldValue, value);
  }

  @ManyToOne(optional = false)
  @JoinColumn(name = "Iddashboardpanel")
  @Fetch(FetchMode.SELECT)
  @LazyToOne(value = LazyToOneOption.PROXY)
  public DashboardPanel getDashboardpanel() {
    return dashboardpanel;
  }

  public void setDashboardpanel(DashboardPanel value) {
    // This setter decides the stored foreign key, not DashboardPanel's set, so keep the panel's
    // sharing set in step when changing it.
    DashboardPanel oldValue = this.dashboardpanel;
    this.dashboardpanel = value;
    firePropertyChange(DASHBOARDPANEL, oldValue, value);
  }
}
