/*
 * Extends Evidence with three operations on a record addressed by a string id and run under a
 * RequestContext. It also holds a path template with an {id} placeholder and constants for request
 * parameter names.
 */
package cz.talretro.api;

import cz.talretro.service.WSBusinessException;

public interface InventuraEvidence extends Evidence {
  String PATH_VLOZ_POLOZKY = "/{id}/vloz-polozky";

  String PARAM_TYP_DOKL_ID = "typDoklId";
  String PARAM_KARTY_FILTR = "filter";
  String PARAM_INITIAL_VALUE_NULL = "initialValueNull";
  String PARAM_FILTER_BY_INVENTORY_PERIOD = "filterByInventoryPeriod";

  public String vygenerujDoklady(String id, String typDokladu, RequestContext rc) throws WSBusinessException;

  public void aktualizujStavy(String id, RequestContext rc) throws WSBusinessException;

  public int vlozPolozky(String id, String filtr, boolean initialValueNull, boolean filterByInventoryPeriod, RequestContext rc) throws WSBusinessException;

}
