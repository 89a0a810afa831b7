/*
 * Pairs a WSFormInfo with a bean key string. Equality and hashCode combine the form info's id with
 * the bean key, while ALPHABETIC_ORDER compares form info titles, so sorting and equality rest on
 * different fields.
 */
package cz.talretro.vo;

import cz.talretro.service.WSFormInfo;
import cz.talretro.util.WSStringUtils;

import java.util.Comparator;
import java.util.Objects;

public class WSFormInfoBeanKey {

  private final WSFormInfo fi;

  private final String beanKey;

  public WSFormInfoBeanKey(WSFormInfo fi, String beanKey) {
    this.fi = fi;
    this.beanKey = beanKey;
  }

  public WSFormInfo getFormInfo() {
    return this.fi;
  }

  public String getBeanKey() {
    return this.beanKey;
  }

  @Override
  public String toString() {
    // Prints only the form info, so keys differing only in bean key look alike.
    return fi.toString();
  }

  /**
    * Komparator, ktery porovna tyto objekty podle jejich formInfo.Title
    */
  public static final Comparator<WSFormInfoBeanKey> ALPHABETIC_ORDER = new Comparator<WSFormInfoBeanKey>() {

    // One comparator from WSStringUtils is fetched once and reused for every compare call.
    private final Comparator<String> comparator = WSStringUtils
                                                    .getComparator();

    public int compare(WSFormInfoBeanKey o1, WSFormInfoBeanKey o2) {
      return comparator.compare(
                                o1.getFormInfo().getTitle(),
                                o2.getFormInfo().getTitle()
      );
    }
  };

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Requires the exact same class, so subclass instances are never equal to this one.
    if (o == null || getClass() != o.getClass()) return false;
    WSFormInfoBeanKey that = (WSFormInfoBeanKey) o;
    return Objects.equals(fi.getId(), that.fi.getId()) && Objects.equals(beanKey, that.beanKey);
  }

  @Override
  public int hashCode() {
    return Objects.hash(
            fi.getId(),
            beanKey
    );
  }
}
