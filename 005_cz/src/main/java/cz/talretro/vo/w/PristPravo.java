/*
 * A JPA entity stored in table wPristPrava, where each row must reference one Role through the
 * IdRole column. It holds a type code, a group key and a free-text Features column, and offers a
 * set view and an array view of that text. The array setter writes back through setFeaturesText,
 * so every change, however it is made, reaches listeners as one featuresText property change. Each
 * setter reads the old value before it assigns the new one, and only then calls
 * firePropertyChange.
 */
package cz.talretro.vo.w;

import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.VirtualFieldSqlExpression;
import cz.talretro.vo.WSVersionedValueObject;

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

import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "wPristPrava")
@SequenceGenerator(name = "SEQ_WPRISTPRAVA", sequenceName = "seq_wPristPrava", allocationSize = 1)
@BatchSize(size = 30)
public class PristPravo extends WSVersionedValueObject {
	private static final Logger LOG = LoggerFactory.getLogger(PristPravo.class);

	public static final boolean CACHEABLE = false;

	/**
	 * Property names that the matching setters pass to firePropertyChange; each one equals the
	 * bean property name of its getter.
	 */
	public static final String TYPE_K = "typeK";

	public static final String GROUP_KEY = "groupKey";

	public static final String FEATURES_TEXT = "featuresText";

	public static final String ROLE = "role";

	private String typeK;
	private String groupKey;
	private String featuresText;
	private Role role;

	@Override
	protected void initDefaults() {
		super.initDefaults();
	}

	@Transient
	public Set<String> getFeaturesSet() {
		return WSFormatUtil.parseString(StringUtils.replace(featuresText, "'", ""));
	}

	/**
	 * The annotation holds an SQL expression that splits the same Features column on commas, so
	 * queries can work with an array that matches this Java conversion; in Java the array is
	 * copied from getFeaturesSet.
	 */
	@Transient
	@VirtualFieldSqlExpression("string_to_array({a}.features, ',')")
	public String[] getFeatureK() {
		return getFeaturesSet().toArray(new String[0]);
	}

	/**
	 * List.of throws NullPointerException on a null array or on any null element. The joined text
	 * goes through setFeaturesText, so listeners see only a featuresText change.
	 */
	@Transient
	public void setFeatureK(String[] features) {
		setFeaturesText(WSFormatUtil.joinString(List.of(features), ','));
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WPRISTPRAVA")
	@Column(name = "IdPristPrava")
	public int getId() {
		return super.getId();
	}

	@Column(name = "TypeK", nullable = false, columnDefinition = "varchar (50) not null")
	public String getTypeK(){
		return typeK;
	}
	
	public void setTypeK(String typeK){
		String newValue = typeK;
		String oldValue = this.typeK;
		this.typeK = newValue;
		firePropertyChange(TYPE_K, oldValue, newValue);
	}

	@Column(name = "GroupKey", nullable = false, columnDefinition = "varchar (255) not null")
	public String getGroupKey(){
		return groupKey;
	}
	
	public void setGroupKey(String groupKey){
		String newValue = groupKey;
		String oldValue = this.groupKey;
		this.groupKey = newValue;
		firePropertyChange(GROUP_KEY, oldValue, newValue);
	}

	@Column(name = "Features", columnDefinition = "text")
	public String getFeaturesText(){
		return featuresText;
	}
	
	public void setFeaturesText(String featuresText){
		String newValue = featuresText;
		String oldValue = this.featuresText;
		this.featuresText = newValue;
		firePropertyChange(FEATURES_TEXT, oldValue, newValue);
	}

	/**
	 * optional = false makes Hibernate reject a null role when it persists. FetchMode.SELECT
	 * together with the PROXY option loads the Role lazily, in its own select.
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name = "IdRole")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Role getRole(){
		return role;
	}
	
	public void setRole(Role role){
		Role newValue = role;
		Role oldValue = this.role;
		this.role = newValue;
		firePropertyChange(ROLE, oldValue, newValue);
	}
}
