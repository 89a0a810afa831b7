/*
 * Marks an order that also carries a foreign-key property name.
 */
package cz.talretro.dao.query;

public interface IFkOrder {
    String getFkPropertyName();
}
