package cz.talretro.service.dok.impl;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.parovani.OdpoctovaSkupPlneni;
import cz.talretro.service.dok.impl.parovani.ParovaniZalohHelper;
import cz.talretro.service.dok.impl.parovani.PolozkaOdpoctu;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.vo.cen.Baleni;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.FormaUhradyCis;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.nast.SazbaDph;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;
import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class IsDocHelper {

    protected DoklFakBLImpl doklBL;
    private Document doc = null;
    private boolean bCiziMena = false;
    private boolean bIgnoreSecMena = false;
    private Map<DoklFak, Double[]> zalohy = Collections.emptyMap();
    private Map<DoklFak, ParovaniZalohHelper.CastkyOdpocet> zdd = Collections.emptyMap();
    private List<ZalohaInfo> zalohyImport = Collections.emptyList();
    private Map<String, List<ZalohaInfo>> zddImport = Collections.emptyMap();
    private Map<DoklFak, List<PolFak>> odpocty = null;
    private String namespaceURI;

    
    /**
     * Packaging is chosen by matching EAN, then the one holding exactly one unit, then the first
     * filled one. The quantity in packages is units divided by units per package, rounded to the
     * mnozBaleni digits. Example: 12 units with a 6-unit package gives 2. Nothing happens when
     * there is no price list item or it has no filled packages.
     */
    private void setBaleni(BigDecimal mnozMj, String ean, Cenik cenik, PolFak polFak) {
    	if (cenik != null && cenik.getVyplnenaBaleni().length > 0) {
    		Optional<Baleni> foundBaleni = Optional.empty();
    		if (StringUtils.isNotBlank(ean)) {
    			foundBaleni = Arrays.stream(cenik.getVyplnenaBaleni())
    					.filter(bal -> StringUtils.equals(bal.getEanKod(), ean))
						.findFirst();
    		}
    		if (!foundBaleni.isPresent()) {
    			foundBaleni = Arrays.stream(cenik.getVyplnenaBaleni())
						.filter(bal -> bal.getPocetMj() == 1)
						.findFirst();
    		}
    		Baleni baleni = foundBaleni.orElse(cenik.getVyplnenaBaleni()[0]);
    		polFak.setBaleniId(baleni.getId());
    		PolFakBLImpl polBL = (PolFakBLImpl) doklBL.getPolDoklBL();
    		WSValSetting vs = polBL.getValidationSetting("mnozBaleni");
    		polFak.setMnozBaleni(WSMath.divide(mnozMj, WSMath.bd(baleni.getPocetMj()), vs.getDigits()).doubleValue());
    	}
    }
    
	/**
	 * Any payment form not listed, including null, is exported as "42".
	 */
	private String getPaymentMeansCode(DoklFak dokl) {
		String formaUhr = dokl.getFormaUhrK();

		if ("formaUhr.hotove".equals(formaUhr)) return "10";
		if ("formaUhr.sek".equals(formaUhr)) return "20";
		if ("formaUhr.prevod".equals(formaUhr)) return "42";
		if ("formaUhr.platKart".equals(formaUhr)) return "48";
		if ("formaUhr.dobirka".equals(formaUhr)) return "50";
		if ("formaUhr.zapocet".equals(formaUhr)) return "97";

		return "42";
	}

	/**
	 * This is not the reverse of getPaymentMeansCode: several codes map to formaUhr.prevod, and
	 * unknown or blank codes map to formaUhr.jina.
	 */
	private String getFormaUhrady(String paymentMeanCode) {
		switch (WSStringUtils.trimToEmpty(paymentMeanCode)) {
		case "10":
			return "formaUhr.hotove";
		case "20":
			return "formaUhr.sek";
		case "31":
		case "42":
		case "49":
			return "formaUhr.prevod";
		case "48":
			return "formaUhr.platKart";
		case "50":
			return "formaUhr.dobirka";
		case "97":
			return "formaUhr.zapocet";
		default:
			return "formaUhr.jina";
		}
	}

	private FormaUhradyCis getFormaUhradyCis(String formaUhrK)
			throws WSDaoException {
		FormaUhradyCisBLImpl fucBL = (FormaUhradyCisBLImpl) doklBL
				.getVoBL(20035);

		return fucBL.findDefaultFuc(formaUhrK);
	}

    /**
     * Each deposit gets one deduction item, in foreign or local currency according to bCiziMena. A
     * deposit seen again replaces its earlier entry in odpocty but still adds another item. Totals
     * are refreshed once, after all items are added.
     */
    public void odpoctiZalohy(DoklFak dokl, Map<ZalohaInfo, DoklFak> zalohy)
            throws WSBusinessException {
        // Created lazily and shared with odpoctiZdd. getParovaniInfo receives null if neither
        // method has run.
        if (odpocty == null) {
            odpocty = new HashMap<>();
        }
        for (ZalohaInfo zalohaInfo : zalohy.keySet()) {
            DoklFak zaloha = zalohy.get(zalohaInfo);
            BigDecimal castka = bCiziMena ? zalohaInfo.getSumCelkemMen() :  zalohaInfo.getSumCelkem();
            PolozkaOdpoctu polozka = doklBL.getParovaniZaloh()
                    .createPolFakFromZaloha(dokl, zaloha, castka.doubleValue());
            List<PolFak> polList = new ArrayList<>();
            polList.add(polozka.getPolOdpocet());
            odpocty.put(zaloha, polList);
            dokl.getPolozkyDokladu().add(polozka.getPolOdpocet());
        }

        // Sums are recomputed only after all deduction items are in place.
        doklBL.refreshAllSumyByPolozky(dokl);
    }

    public void odpoctiZdd(DoklFak dokl, Map<String, DoklFak> zdds) throws WSBusinessException {

        if (odpocty == null) {
            odpocty = new HashMap<>();
        }
	    // Sort the ZDD documents by VAT date, then by id, into a LinkedHashMap so their deductions
	    // are added to the invoice in chronological order. Keys are already unique, so the merge
	    // function never has to choose.
	    zdds = zdds.entrySet().stream()
			    .sorted(Comparator.comparing((Map.Entry<String, DoklFak> e) -> e.getValue().getDatumDokladuProDph())
					    .thenComparing(e -> e.getValue().getId()))
			    .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (e1, e2) -> e1, LinkedHashMap::new));
        for (String zddKod : zdds.keySet()) {
            DoklFak zddOdp = zdds.get(zddKod);

            DphCalculatorUtil dphUtil = doklBL.createDphCalculator(zddOdp);
            DphCalculatorUtil.MultiDphCalculator dphCalc =
            		bCiziMena ? dphUtil.getMultiDphCalcProCiziMenu() : dphUtil.getMultiDphCalcProZaklMenu();
            // Start from zero totals so the calculator holds only the bases deducted below.
            // Coefficient calculation is turned off so those bases are used as given.
            dphCalc.setCelkZakl(0.0, true);
            dphCalc.setCelkSniz(0.0, true);
            dphCalc.setCelkSniz2(0.0, true);
            dphCalc.setOsv(0.0);
            dphCalc.setCoefficientCalcEnabled(false);

	        // Every key of zdds must have an entry in zddImport; a missing entry fails on the
	        // stream below.
	        List<ZalohaInfo> infa = zddImport.get(zddKod);
	        BigDecimal infaKOdpoctuCelkem = infa.stream().map(i -> i.getSumZkl(isCiziMena()))
			        .reduce(BigDecimal.ZERO, BigDecimal::add);
	        ParovaniZalohHelper.CastkyOdpocet zbyvaKOdpoctu = getZdd().get(zddOdp);
	        // When the imported bases add up exactly to what is still left to deduct, each rate's
	        // remaining base is deducted as is, with no splitting.
	        if (WSMath.eq(zbyvaKOdpoctu.getSumBezDph(), infaKOdpoctuCelkem)) {
	        	Arrays.stream(TypSazby.values()).forEach(s -> s.setZkl(dphCalc, zbyvaKOdpoctu.getBezDph(s), false));
	        } else {
	        	// ZDD lze odecist i v ruznych sazbach DPH, castky se rozdeli podle sazeb
		        ParovaniZalohHelper.CastkyOdpocet zbyvaKOdpoctuCloned = zbyvaKOdpoctu.clone();
	
		        // Rates are processed from lowest to highest, so an amount that does not fit its
		        // own rate spills into the rates after it.
		        for (ZalohaInfo zddInfo : infa.stream().sorted(Comparator.comparing(ZalohaInfo::getSzbDph))
				        .collect(Collectors.toList())) {
			        BigDecimal szbDph = zddInfo.getSzbDph();
			        TypSazby typSazby = findTypSazby(szbDph.doubleValue(), zddOdp, dokl);
			        BigDecimal odpocitavat = zddInfo.getSumZkl(isCiziMena());
	
			        if (WSMath.ge(zbyvaKOdpoctuCloned.getBezDphBD(typSazby), odpocitavat)) {
				        typSazby.addZkl(dphCalc, odpocitavat, false);
				        zbyvaKOdpoctuCloned.addBezDph(typSazby, odpocitavat.negate());
			        } else {
				        // zbytek se odecte z dalsich vyssich sazeb, dokud se neobejde dokola
				        TypSazby vyssiSazba = typSazby.getVyssiNeboOsvobozeno();
				        while (WSMath.isNotZero(odpocitavat) && vyssiSazba != typSazby) {

					        BigDecimal odpocCast = WSMath.min(odpocitavat, zbyvaKOdpoctuCloned.getBezDphBD(vyssiSazba));
					        vyssiSazba.addZkl(dphCalc, odpocCast, false);
					        zbyvaKOdpoctuCloned.addBezDph(vyssiSazba, odpocCast.negate());
					        odpocitavat = odpocitavat.subtract(odpocCast);
					        vyssiSazba = vyssiSazba.getVyssiNeboOsvobozeno();

				        }
				        // After a full round, anything left over could not be placed in any rate,
				        // so the import stops.
				        if (WSMath.isNotZero(odpocitavat)) {
					        throw new IllegalStateException("Deducting deposit hasn't been completed successfully.");
				        }
			        }
		        }
	        }
            List<PolozkaOdpoctu> polozky
                    = doklBL.getParovaniZaloh()
                    .createPolFakFromZdd(dokl, zddOdp, dphCalc, true, false, OdpoctovaSkupPlneni.all());
            List<PolFak> polOdoctu = new ArrayList<>();
            for (PolozkaOdpoctu po : polozky) {
                polOdoctu.add(po.getPolOdpocet());
            }
            odpocty.put(zddOdp, polOdoctu);
            dokl.getPolozkyDokladu().addAll(polOdoctu);
        }

        doklBL.refreshAllSumyByPolozky(dokl);
    }
    
	/**
	 * The invoice's rates win over the ZDD's. If neither matches, the amount is treated as exempt.
	 * Both lookups always run, because orElse evaluates its argument first.
	 */
	private TypSazby findTypSazby(double szbDph, DoklFak zdd, DoklFak faktura) {
		return findTypSazby(szbDph, faktura).orElse(
				findTypSazby(szbDph, zdd).orElse(TypSazby.OSVOBOZENA));
	}
	
	/**
	 * Header rates are tried first, then non-cancelled items. Matching uses exact double equality
	 * on the rate. The result is empty if the item's rate type code maps to null.
	 */
	private Optional<TypSazby> findTypSazby(double szbDph, DoklFak dokl) {
		Optional<TypSazby> sazba = Arrays.stream(TypSazby.values())
				.map(s -> {
					SazbaDph sazbaHlavicka = s.getSazbaDph(dokl);
					if (sazbaHlavicka != null && sazbaHlavicka.getSzbDph() == szbDph) {
						return s;
					}
					return null;
				})
				.filter(Objects::nonNull)
				.findFirst();
		if (sazba.isPresent()) {
			return sazba;
		}
		Optional<PolDokl> polozka = dokl.getNestornovanePolozkyDokladu().stream()
				.filter(p -> p.getSzbDph() == szbDph)
				.findFirst();
		return polozka.map(polDokl -> TypSazby.getByTypSazbyK(polDokl.getTypSzbDphK()));
	}

    public ParovaniInfo getParovaniInfo() {
        return new ParovaniInfo(odpocty);
    }

    private Calendar parseDate(String date) throws WSXMLUncorrectException {
        if (date == null || date.isEmpty()) {
            return null;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = new GregorianCalendar();
            cal.setTime(sdf.parse(date));
            return cal;
        } catch (ParseException ex) {
            throw new WSXMLUncorrectException(ex);
        }
    }

    private double parseDouble(String doub) throws WSXMLUncorrectException {
        return parseDouble(doub, true);
    }
    
	private BigDecimal parseBd(Element element, String propertyname, UctoBLImpl<?> bl)
			throws WSXMLUncorrectException {
    	// A missing element counts as zero. Trailing zeros are removed first so the value's scale
    	// shows only significant digits before roundAndWarn.
    	BigDecimal value = element != null ? new BigDecimal(trimTrailingZeros(WSXMLLoader.getNodeContent(element))) : BigDecimal.ZERO;
    	return bl.roundAndWarn(value, propertyname);
	}

	private static String trimTrailingZeros(String number) {
        if(!number.contains(".")) {
            return number.trim();
        }
        // The guard above matters: without a decimal point, this pattern would strip significant
        // zeros, turning "100" into "1". Example: "12.500" becomes "12.5" and "3.00" becomes "3".
        return number.replaceAll("\\.?0*$", "").trim();
    }

    /**
     * Null reads as 0. By default the value is rounded to 2 decimals.
     */
    private double parseDouble(String doub, boolean zaokr) throws WSXMLUncorrectException {
        if (doub == null) {
            return 0;
        }
        try {
            double d = Double.parseDouble(doub);
            if (zaokr) {
                d = WSMath.round(d, 2);
            }
            return d;
        } catch (NumberFormatException ex) {
            throw new WSXMLUncorrectException(ex);
        }
    }

    private int parseInt(String i) throws WSXMLUncorrectException {
        try {
            return Integer.parseInt(i);
        } catch (NumberFormatException ex) {
            throw new WSXMLUncorrectException(ex);
        }
    }

    private NodeList getElementsByTagName(Element element, String tagName) {
        return element.getElementsByTagNameNS(namespaceURI, tagName);
    }

    /**
     * In non-strict mode, a missing element gives null instead of an exception.
     */
    private Element getFirstElement(Element parentElem, String tagName, boolean bStrict)
            throws WSXMLUncorrectException {
        try {
            return WSXMLLoader.getFirstElementNS(parentElem, namespaceURI, tagName);
        } catch (WSXMLUncorrectException ex) {
            if (bStrict) {
                throw ex;
            } else {
                return null;
            }
        }
    }

    private String getNodeContent(Element parentElem, String tagName, boolean bStrict)
            throws WSXMLUncorrectException {
        return WSXMLLoader.getNodeContentNS(parentElem, namespaceURI, tagName, bStrict);
    }

    private double getNodeDoubleContent(Element parentElem, String tagName) throws WSXMLUncorrectException {
    	return getNodeDoubleContent(parentElem, tagName, true);
    }
    
    private double getNodeDoubleContent(Element parentElem, String tagName, boolean strict) throws WSXMLUncorrectException {
        return WSXMLLoader.getNodeDoubleContentNS(parentElem, namespaceURI, tagName, strict);
    }

    private Nastaveni getNastaveni() {
        return doklBL.getUctoProject().getNastaveni(doklBL.getSessionManager());
    }

    public boolean isCiziMena() {
        return bCiziMena;
    }

    public Map<DoklFak, Double[]> getZalohy() {
        return zalohy;
    }

    public Map<DoklFak, ParovaniZalohHelper.CastkyOdpocet> getZdd() {
        return zdd;
    }

    public List<ZalohaInfo> getZalohyImport() {
        return zalohyImport;
    }

    public Map<String, List<ZalohaInfo>> getZddImport() {
        return zddImport;
    }

    public class ZalohaInfo {
        private String kod;
        private String varSym;
        private BigDecimal sumCelkem;
        private BigDecimal sumCelkemMen;
        private BigDecimal sumZkl;
        private BigDecimal sumZklMen;
        private BigDecimal szbDph;

        /**
         * For ZDD, the tax-inclusive amount, the taxable base and the rate are read. Otherwise
         * only the deposit amount is read, and the base and rate stay zero. For a non-VAT payer,
         * the base equals the total.
         */
        public ZalohaInfo(Element zaloha, boolean zdd, boolean isPlatceDph) throws WSXMLUncorrectException {
            this.kod = getNodeContent(zaloha, "ID", true);
            this.varSym = getNodeContent(zaloha, "VariableSymbol", true);
            BigDecimal tempSumZkl = BigDecimal.ZERO;
            BigDecimal tempSumZklMen = BigDecimal.ZERO;
            BigDecimal tempSzbDph = BigDecimal.ZERO;
            BigDecimal tempSumCelkem;
            BigDecimal tempSumCelkemMen;

            if (!zdd){
                tempSumCelkem = readMoneyAmount(zaloha, "DepositAmount", false);
                tempSumCelkemMen = readMoneyAmount(zaloha, "DepositAmount", true);
            } else {
                tempSumCelkem = readMoneyAmount(zaloha, "TaxInclusiveDepositAmount", false);
                tempSumCelkemMen = readMoneyAmount(zaloha, "TaxInclusiveDepositAmount", true);
                tempSumZkl = readMoneyAmount(zaloha, "TaxableDepositAmount", false);
                tempSumZklMen = readMoneyAmount(zaloha, "TaxableDepositAmount", true);
                // If the rate content is null, the rate becomes 0.
                tempSzbDph = WSMath.bd(parseDouble(getNodeContent(zaloha, "Percent", false)));
            }
            this.szbDph = tempSzbDph;

            if (!isPlatceDph) {
                tempSumZkl = tempSumCelkem;
                tempSumZklMen = tempSumCelkemMen;
            }

            // The currency import modes decide which of the amounts read fill the local and
            // foreign fields. A field that no mode sets stays null, and getters then return null.
            if (IsDocHelper.this.isImportLokalniMenyStejne()) {
                if (!bIgnoreSecMena) {
                    this.sumCelkemMen = tempSumCelkemMen;
                    this.sumZklMen = tempSumZklMen;
                }
                this.sumCelkem = tempSumCelkem;
                this.sumZkl = tempSumZkl;
            }
            // Here the local fields take the amounts read for the foreign currency.
            if (IsDocHelper.this.isImportPouzeLokalniMenaZCizi()) {
                this.sumCelkem = tempSumCelkemMen;
                this.sumZkl = tempSumZklMen;
            }
            if (IsDocHelper.this.isImportPouzeCiziMenaZCizi()) {
                this.sumCelkemMen = tempSumCelkemMen;
                this.sumZklMen = tempSumZklMen;
            }
            if (IsDocHelper.this.isImportPouzeCiziMenaZLokalni()) {
                this.sumCelkemMen = tempSumCelkem;
                this.sumZklMen = tempSumZkl;
            }
        }
        
        public String getKod() {
            return kod;
        }

        public String getVarSym() {
            return varSym;
        }

        public BigDecimal getSumCelkem() {
            return this.sumCelkem;
        }

        public BigDecimal getSumCelkemMen() {
            return this.sumCelkemMen;
        }

        public BigDecimal getCelkem(boolean isCiziMena) {
            return isCiziMena ? this.getSumCelkemMen() : this.getSumCelkem();
        }

        public BigDecimal getSumZkl() {
            return this.sumZkl;
        }

        public BigDecimal getSumZkl(boolean isCiziMena) {
            return isCiziMena ? this.getSumZklMen() : this.getSumZkl();
        }

        public BigDecimal getSumZklMen() {
            return this.sumZklMen;
        }

        public BigDecimal getSzbDph() {
            return szbDph;
        }

    }

    /**
     * With write false, no element is created and null is returned.
     */
    private Element addNewElement(Element target, String tagName, Object value, boolean write) {
        return write ? addNewElement(target, tagName, toStringEmptyIfNull(value)) : null;
    }

    private Element addNewElement(Element target, String tagName, Double value, boolean write) {
        // Negative zero is normalized before formatting.
        value = WSMath.fixNegativeZero(value);
        return addNewElement(target, tagName, toStringEmptyIfNull(value), write);
    }

    private Element addNewElement(Element target, String tagName, String text, boolean write) {
        return write ? addNewElement(target, tagName, text) : null;
    }

    private Element addNewElement(Element target, String tagName, Double value) {
        value = WSMath.fixNegativeZero(value);
        return addNewElement(target, tagName, toStringEmptyIfNull(value));
    }

    private Element addNewElement(Element target, String tagName, Object value) {
        return addNewElement(target, tagName, toStringEmptyIfNull(value));
    }
    
    private Element addNewElement(Element target, String tagName) {
        return addNewElement(target, tagName, (String) null);
    }

    private String toStringEmptyIfNull(Object value) {
        if (value instanceof BigDecimal || value instanceof Double) {
            return WSFormatUtil.formatToXml((Number)value, 1, 19);
        }
        return WSUtils.toStringEmptyIfNull(value);
    }

    private Element addNewElement(Element target, String tagName, String text) {
        // Without a document, nothing is created. Without a target, the element is returned
        // detached.
        if (doc == null) {
            return null;
        }
        Element elem = doc.createElementNS(namespaceURI, tagName);
        if (text != null) {
            elem.appendChild(doc.createTextNode(text));
        }
        if (target != null) {
            target.appendChild(elem);
        }
        return elem;
    }

    private UctoProject getProject() {
        return doklBL.getUctoProject();
    }

    public static boolean isDoklIsdocable(Doklad doklad) {
        boolean b = false;
        if (doklad instanceof DoklFak) {
            b = (getDokladType((DoklFak) doklad) != null);
        }
        return b;
    }

    /**
     * A document without a type is treated as an invoice.
     */
    private static String getTypDokladu(DoklFak doklad) {
        return doklad.getTypDokl() != null ? doklad.getTypDokl().getTypDoklK() : "typDokladu.faktura";
    }

    /**
     * Sales receipts map to the same type as invoices. Any other type gives null, which makes the
     * document not ISDOC-able.
     */
    private static String getDokladType(DoklFak doklad) {
        String typ = getTypDokladu(doklad);

        if ("typDokladu.faktura".equals(typ)) {
            return "1";
        } else {
            if ("typDokladu.dobropis".equals(typ)) {
                return "2";
            } else {
                if ("typDokladu.zalohFaktura".equals(typ) || "typDokladu.proforma".equals(typ)) {
                    return "4";
                } else {
                    if ("typDokladu.zdd".equals(typ)) {
                        return "5";
                    } else {
                        if ("typDokladu.prodejka".equals(typ)) {
                            return "1";
                        }
                    }
                }
            }
        }

        return null;
    }
}
