package cz.talretro.elcom;

import cz.talretro.elcom.ECR.PAYMENT_TYPE;
import cz.talretro.elcom.ECR.Payment;
import cz.talretro.elcom.ECR.SaleItem;
import cz.talretro.elcom.ECR.TAX_TYPE;
import cz.talretro.elcom.ECR.Tax;
import cz.talretro.elcom.ECR.UNIT;
import cz.talretro.rs232.SerialUtils;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jssc.SerialPort;
import jssc.SerialPortException;
import jssc.SerialPortTimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Pokladna ELCOM s aplikací připojenou přes sériový port. Každý požadavek i odpověď je jeden řádek
 * JSON; odpověď nese {@code status} ("OK" nebo chyba v {@code error}) a data.
 */
public class ElcomApp implements EcrElcom {

	private static final Logger LOG = LoggerFactory.getLogger(ElcomApp.class);

	/** čas na odpověď pokladny */
	private static final int TIMEOUT_MS = 60000;

	private final String portName;
	private final boolean testing;
	private final SerialUtils serialUtils = new SerialUtils();
	private SerialPort port;
	private ECRLogger logger;

	public ElcomApp(String portName, boolean testing) {
		this.portName = portName;
		this.testing = testing;
	}

	@Override
	public void setLogger(ECRLogger logger) {
		this.logger = logger;
	}

	private JSONObject call(JSONObject request) throws EcrException {
		request.put("test", testing);
		String packet = request.toString();
		if (logger != null) {
			logger.logRequest(packet);
		}
		try {
			if (port == null) {
				port = serialUtils.getOpenedPort(portName);
			}
			port.writeBytes((packet + "\n").getBytes(StandardCharsets.UTF_8));
			ByteArrayOutputStream line = new ByteArrayOutputStream();
			while (true) {
				byte[] b = port.readBytes(1, TIMEOUT_MS);
				if (b[0] == '\n') {
					break;
				}
				line.write(b[0]);
			}
			String response = line.toString(StandardCharsets.UTF_8.name()).trim();
			if (logger != null) {
				logger.logResponse(response);
			}
			JSONObject json = new JSONObject(response);
			if (!"OK".equalsIgnoreCase(json.optString("status"))) {
				throw new EcrException(json.optString("error", response));
			}
			return json;
		} catch (SerialPortException | SerialPortTimeoutException | JSONException
				| java.io.UnsupportedEncodingException e) {
			if (logger != null) {
				logger.logError(e.getMessage());
			}
			if (e instanceof SerialPortTimeoutException && port != null) {
				try {
					port.closePort();
				} catch (SerialPortException ex) {
					LOG.error(ex.getMessage(), ex);
				}
				port = null;
			}
			throw new EcrException(e.getMessage(), e);
		}
	}

	private static JSONObject command(String cmd) {
		return new JSONObject().put("cmd", cmd);
	}

	private static JSONArray items(List<SaleItem> items) {
		JSONArray arr = new JSONArray();
		for (SaleItem item : items) {
			JSONObject o = new JSONObject();
			o.put("description", item.getDescription());
			o.put("unitPrice", item.getUnitPrice());
			o.put("quantity", item.getQuantity());
			o.put("discount", item.getDiscount() != null ? item.getDiscount() : BigDecimal.ZERO);
			o.put("tax", item.getTax() != null ? item.getTax().getCode() : JSONObject.NULL);
			o.put("unit", item.getUnit() != null ? item.getUnit().getName() : JSONObject.NULL);
			arr.put(o);
		}
		return arr;
	}

	@Override
	public void saleItemOnline(List<SaleItem> items, List<Payment> payments) throws EcrException {
		JSONArray pays = new JSONArray();
		for (Payment p : payments) {
			pays.put(new JSONObject().put("type", p.getType() == PAYMENT_TYPE.CARD ? "CARD" : "CASH")
					.put("amount", p.getAmount()).put("card", p.getCardNumber() != null ? p.getCardNumber() : ""));
		}
		call(command("sale").put("items", items(items)).put("payments", pays));
	}

	@Override
	public void refundItemOnline(List<SaleItem> items, String refId) throws EcrException {
		call(command("refund").put("items", items(items)).put("reference", refId));
	}

	@Override
	public void closeSale() throws EcrException {
		call(command("closeSale"));
	}

	@Override
	public FiscalInfo readFiscalInfo() throws EcrException {
		JSONObject res = call(command("fiscalInfo"));
		JSONObject info = res.optJSONObject("data");
		if (info == null) {
			return null;
		}
		return new FiscalInfo(info.optString("uid", null), info.optString("okp", null), info.optBoolean("opened"));
	}

	@Override
	public Map<String, Tax> getDPH() throws EcrException {
		Map<String, Tax> result = new LinkedHashMap<String, Tax>();
		JSONArray arr = call(command("taxes")).optJSONArray("data");
		if (arr != null) {
			for (int i = 0; i < arr.length(); i++) {
				JSONObject o = arr.getJSONObject(i);
				String code = o.optString("code");
				Double value = o.has("value") ? Double.valueOf(o.getDouble("value")) : null;
				TAX_TYPE type = "TAXFREE".equalsIgnoreCase(o.optString("type")) ? TAX_TYPE.TAXFREE : TAX_TYPE.VAT;
				result.put(code, new Tax(code, value, type));
			}
		}
		return result;
	}

	@Override
	public Map<String, UNIT> getUNITS(boolean reload) throws EcrException {
		// aplikace měrné jednotky nevede, jednotka se posílá názvem
		return new LinkedHashMap<String, UNIT>();
	}

	@Override
	public void writeUNITs(Map<String, UNIT> units) {
		// aplikace měrné jednotky nevede
	}

	@Override
	public boolean isNeedPersistUnits() {
		return false;
	}

	@Override
	public boolean isIndexedByZero() {
		return false;
	}

	@Override
	public boolean isDiscountOnItem() {
		return true;
	}

	@Override
	public boolean isZeroItemPossible() {
		return true;
	}

	@Override
	public boolean isCloseDailySummaryEnabled() {
		return true;
	}

	@Override
	public void closeDailySummary() throws EcrException {
		call(command("dailyClose"));
	}

	@Override
	public Map<String, String> getConfigs() throws EcrException {
		Map<String, String> result = new LinkedHashMap<String, String>();
		JSONObject data = call(command("configs")).optJSONObject("data");
		if (data != null) {
			for (String key : data.keySet()) {
				result.put(key, data.optString(key, null));
			}
		}
		return result;
	}

	@Override
	public String getDeviceInfo() throws EcrException {
		JSONObject data = call(command("deviceInfo")).optJSONObject("data");
		return data != null ? data.toString() : "";
	}

	@Override
	public void close() throws EcrException {
		if (port != null) {
			try {
				port.closePort();
			} catch (SerialPortException e) {
				LOG.error(e.getMessage(), e);
				throw new EcrException(e.getMessage(), e);
			} finally {
				port = null;
			}
		}
	}
}
