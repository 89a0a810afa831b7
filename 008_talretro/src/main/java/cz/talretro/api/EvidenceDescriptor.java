/*
 * Describes one evidence type for XML binding, adding bean, class, database, filter and lookup
 * details to the shared base descriptor. The tag name, the code and the name returned by
 * getSenchaName all come from the evidence type's path, not from the tagName passed to the
 * constructor.
 */
package cz.talretro.api;

import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

public class EvidenceDescriptor extends AbstractEvidenceDescriptor {
  private static final long serialVersionUID = -2133094356543229350L;

  /**
   * Public so XML binding can fill it; it must be set before getTagName, getKod or getSenchaName
   * is called, or they throw NullPointerException.
   */
  public EvidenceType evidenceType;
  public String beanKey;
  /**
   * Written as a wrapper element holding one langBeanName element per entry in the set.
   */
  @XmlElementWrapper
  @XmlElement(name="langBeanName")
  public Set<String> langBeanNames;
  public String className;
  public boolean extIdSupported;
  public String dbName;
  public String evidenceFilter;
  public Set<String> findByCodeProperties;

  /**
   * Used by XML binding; every field starts at its Java default.
   */
  public EvidenceDescriptor() {
    // No default values
  }

  public EvidenceDescriptor(final EvidenceType evidenceType, final String tagName, final ImportStatus importStatus,
      final EvidenceKind evidenceKind, final String formCode, final String beanKey, final Set<String> langBeanNames,
      final String className, final boolean extIdSupported, final String dbName, final String evidenceFilter,
      final String translationKey, final boolean evidenceAccess, final Set<String> findByCodeProperties) {
    super(evidenceType, tagName, importStatus, evidenceKind, formCode, translationKey, evidenceAccess);

    this.evidenceType = evidenceType;
    this.beanKey = beanKey;
    this.langBeanNames = langBeanNames;
    this.className = className;
    this.extIdSupported = extIdSupported;
    this.dbName = dbName;
    this.evidenceFilter = evidenceFilter;
    this.findByCodeProperties = findByCodeProperties;
  }

  @Override
  public String getTagName() {
    return this.evidenceType.getPath();
  }

  @Override
  public String getKod() {
    return this.evidenceType.getPath();
  }

  @Override
  public EvidenceTypeContract getEvidenceType() {
    return this.evidenceType;
  }

  @Override
  public String getSenchaName() {
    // Every hyphen in the path becomes an underscore, e.g. "a-b-c" gives "a_b_c".
    return this.evidenceType.getPath().replace('-', '_');
  }

  public boolean isExtIdSupported() {
    return this.extIdSupported;
  }

  public String getDbName() {
    return this.dbName;
  }

  public String getBeanKey() {
    return this.beanKey;
  }

  public Set<String> getLangBeanNames() {
    return this.langBeanNames;
  }

  public String getClassName() {
    return this.className;
  }

  public Set<String> getFindByCodeProperties() {
    return findByCodeProperties;
  }
}
