package cz.talretro.elcom;

import cz.talretro.elcom.ECR.Payment;
import cz.talretro.elcom.ECR.SaleItem;
import cz.talretro.elcom.ECR.Tax;
import cz.talretro.elcom.ECR.UNIT;

import java.util.List;
import java.util.Map;

/**
 * Hardwarová prodejní kasa ELCOM (připojení přes knihovnu ECR nebo přes aplikaci ELCOM).
 */
public interface EcrElcom {

	/** prodej položek s platbami */
	void saleItemOnline(List<SaleItem> items, List<Payment> payments) throws EcrException;

	/** vrácení položek k dokladu refId */
	void refundItemOnline(List<SaleItem> items, String refId) throws EcrException;

	/** uzavře rozpracovaný doklad */
	void closeSale() throws EcrException;

	/** fiskální údaje posledního dokladu, null pokud je kasa neposkytuje */
	FiscalInfo readFiscalInfo() throws EcrException;

	/** daně nastavené v kase podle kódu */
	Map<String, Tax> getDPH() throws EcrException;

	/** měrné jednotky kasy podle indexu */
	Map<String, UNIT> getUNITS(boolean reload) throws EcrException;

	/** zapíše měrné jednotky do kasy */
	void writeUNITs(Map<String, UNIT> units) throws EcrException;

	/** kasa má indexované měrné jednotky, které je třeba do kasy zapsat */
	boolean isNeedPersistUnits();

	/** indexy měrných jednotek začínají nulou */
	boolean isIndexedByZero();

	/** kasa podporuje slevu přímo u položky */
	boolean isDiscountOnItem();

	/** kasa přijme položku s nulovou cenou nebo množstvím */
	boolean isZeroItemPossible();

	boolean isCloseDailySummaryEnabled();

	/** denní uzávěrka */
	void closeDailySummary() throws EcrException;

	/** konfigurační hodnoty kasy */
	Map<String, String> getConfigs() throws EcrException;

	/** popis zařízení (typ, výrobní číslo, verze) */
	String getDeviceInfo() throws EcrException;

	void setLogger(ECRLogger logger);

	void close() throws EcrException;
}
