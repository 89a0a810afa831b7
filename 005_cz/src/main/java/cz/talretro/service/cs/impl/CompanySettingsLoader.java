/*
 * Fetches a company's registry details from a remote web service in the background and copies them
 * into a Nastaveni settings object. The constructor first fills a CompanySettings from the given
 * country, IC and VAT number, then starts a daemon thread that runs run(). If the request and XML
 * parsing succeed, run() replaces that object with the parsed one. getSettings and updateNastaveni
 * read the shared settings field and may wait a bounded time for the thread to finish first.
 */
package cz.talretro.service.cs.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.util.DataTransmitter;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.nast.Nastaveni;

import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CompanySettingsLoader {
    private static final Logger LOG = LoggerFactory.getLogger(CompanySettingsLoader.class);
    private final String country;
    private final String ic;
    private final String vatId;
    private final Thread thread;
    /**
     * Holds the constructor's preliminary values until run() succeeds; after a failure or timeout,
     * callers get those values.
     */
    private CompanySettings settings;

    public static class CompanySettings {

        public String nazev;
        public String ic;
        public String dic;
        public String vatid;
        public String mesto;
        public String uliceNazev;
        /**
         * Defaults to true, so the preliminary settings treat the company as a VAT payer.
         */
        public boolean platceDph = true;
        public String psc;
        public String stat;
        public String finUrad;
        public String pravFormaPodnik;
        public String spisZnac;
    }

    public CompanySettingsLoader(String country, String ic, String vatId) {
        LOG.debug("CompanySettingsLoader(country={}, ic={}, vatId={})", country, ic, vatId);
        this.ic = ic;
        this.vatId = vatId;
        this.country = country;
        this.settings = new CompanySettings();
        this.settings.stat = country;
        if (ic != null) {
            this.settings.ic = ic;
        }
        // For "SK" in any letter case the VAT number goes to vatid, otherwise to dic; "sk" with
        // "123" gives vatid "123" and leaves dic null.
        if (vatId != null) {
            if (country != null && ("SK".equalsIgnoreCase(country))) {
                this.settings.vatid = vatId;
            } else {
                this.settings.dic = vatId;
            }
        }
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                CompanySettingsLoader.this.run();
            }
        });
        // As a daemon, this thread does not keep the JVM alive if the request is still pending at
        // exit.
        thread.setDaemon(true);
        thread.setName("CompanySettingsLoader");
        thread.start();
    }

    /**
     * Removes every "code:" occurrence, so "code:CZ" becomes "CZ"; null is returned unchanged.
     */
    private String removeCode(String str) {
        if (str != null) {
            str = str.replace("code:", "");
        }
        return str;
    }

    private void run() {
        try {
            String url = "https://support.vendor.example/remote/company-settings/" + country + "/?"
                    + DataTransmitter.createParameter("stat", country);
            // Blank or null IC and VAT numbers are left out of the query; stat is always sent,
            // even when null.
            if (ic != null && !ic.trim().isEmpty()) {
                url += DataTransmitter.createParameter("ic", ic);
            }
            if (vatId != null && !vatId.trim().isEmpty()) {
                url += DataTransmitter.createParameter("dic", vatId);
            }

            Document resDoc;
            try (DataTransmitter transmitter = new DataTransmitter(url); InputStream in = transmitter.getResponse();) {
                resDoc = WSXMLLoader.getDOM(in);
            }
            // Fills a new object rather than the shared one, so readers never see a half-parsed
            // result.
            CompanySettings cs = new CompanySettings();
            Element talretroElem = WSXMLLoader.getFirstElement(resDoc, "talretro");
            Element nastaveniElem = WSXMLLoader.getFirstElement(talretroElem, "nastaveni");
            cs.nazev = WSXMLLoader.getNodeContent(nastaveniElem, "nazev", false);
            cs.ic = WSXMLLoader.getNodeContent(nastaveniElem, "ic", false);
            cs.dic = WSXMLLoader.getNodeContent(nastaveniElem, "dic", false);
            cs.vatid = WSXMLLoader.getNodeContent(nastaveniElem, "vatid", false);
            cs.uliceNazev = WSXMLLoader.getNodeContent(nastaveniElem, "uliceNazev", false);
            cs.mesto = WSXMLLoader.getNodeContent(nastaveniElem, "mesto", false);
            cs.psc = WSXMLLoader.getNodeContent(nastaveniElem, "psc", false);
            cs.stat = removeCode(WSXMLLoader.getNodeContent(nastaveniElem, "stat", false));
            cs.spisZnac = WSXMLLoader.getNodeContent(nastaveniElem, "spisZnac", false);
            cs.pravFormaPodnik = WSXMLLoader.getNodeContent(nastaveniElem, "pravFormaPodnik", false);
            cs.finUrad = removeCode(WSXMLLoader.getNodeContent(nastaveniElem, "finUrad", false));
            // Only the text "true" in any case sets platceDph; any other text, or null, gives
            // false.
            String pd = WSXMLLoader.getNodeContent(nastaveniElem, "platceDph");
            cs.platceDph = "true".equalsIgnoreCase(pd);
            // The shared field changes only here, after all parsing succeeded.
            settings = cs;
        } catch (Exception e) {
            LOG.error(e.getLocalizedMessage() + "\nUnable to update company settings. Please fill it manually.");
        }
    }

    /**
     * With blocking false, returns at once with whatever the field holds, possibly the preliminary
     * values.
     */
    public CompanySettings getSettings(boolean blocking) {
        LOG.trace("getSettings(blocking={})", blocking);
        long start = System.currentTimeMillis();
        if (thread != null && thread.isAlive() && blocking) {
            try {
                // Waits at most 10 seconds; on timeout or interruption the current settings are
                // returned without an error.
                thread.join(10000);
            } catch (InterruptedException e) {
            }
        }
        LOG.debug("Settings provided after {} ms.", System.currentTimeMillis() - start);
        return settings;
    }

    public void updateNastaveni(NastaveniBLImpl nastaveniBL, Nastaveni nastaveni, boolean blocking, boolean isVatPayerChangeable) throws WSDaoException {
        LOG.debug("updateNastaveni(nastaveniBL={}, nastaveni={}, blocking={}, isVatPayerChangeable={})",
                nastaveniBL, nastaveni, blocking, isVatPayerChangeable);
        CompanySettings settings = getSettings(blocking);
        if (settings != null) {
            nastaveni.setIc(settings.ic);
            nastaveni.setDic(settings.dic);
            nastaveni.setVatId(settings.vatid);
            nastaveni.setMesto(settings.mesto);
            nastaveni.setUliceNazev(settings.uliceNazev);
            // When false, the existing VAT payer flag in nastaveni is kept.
            if (isVatPayerChangeable) {
                nastaveni.setPlatceDph(settings.platceDph);
            }
            nastaveni.setPsc(settings.psc);

            nastaveni.setPravFormaPodnik(settings.pravFormaPodnik);
            nastaveni.setSpisZnac(settings.spisZnac);
            // finUrad holds a code with "code:" removed, resolved here to an Adresar record
            // through the lookup for ADR_FIR_FU_ID.
            nastaveni.setFinUrad((Adresar) nastaveniBL.getVoBL(UctoFormConstants.ADR_FIR_FU_ID).findByCode(settings.finUrad));

        }
    }
}
