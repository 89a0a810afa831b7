/*
 * Fetches the movements of one bank account. It looks up the account record, then takes the newest
 * BAN-module internal document of that account to set the start date. Next it URL-encodes the
 * account, credentials and dates into a query string and sends it through DataTransmitter. The
 * WSBaseService opened first supplies both business layers and is closed in a finally block. All
 * four enable flags return false.
 */
package cz.talretro.adapters.fio;

import cz.talretro.WSProject;
import cz.talretro.adapters.AdapterConfig;
import cz.talretro.adapters.AdapterTaskHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.exportimport.ImportProgressListener;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.BspBLImpl;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.util.DataTransmitter;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklInt;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Map;

public class FioTask extends AdapterTaskHelper{

    public String getName() {
        return "FIO";
    }

    public boolean process(ImportProgressListener listener, WSProject project, AdapterConfig config, Map<String, String> internalArgs) throws IOException, WSBusinessException {
        //get account #
        WSBaseService baseService = new WSBaseService(UctoFormConstants.BAN_BSP_ID, null, project);
        try {
            BspBLImpl bl = (BspBLImpl) baseService.getVoBL(UctoFormConstants.BAN_BSP_ID);
            String ID_ucet = "2100048369";
            // Both conditions must match, and findFirstTO returns the first matching record; its
            // buc then replaces the local account string used in the query.
            WSFilters.WSFilter fil = WSFilters.and(new WSFilters.WSFilter[]{WSFilters.eq("buc", ID_ucet), WSFilters.eq("bic", "2010")});
            Bsp bsp = bl.findFirstTO(fil);
            ID_ucet = bsp.getBuc();
            String username = config.username;
            String password = config.password;
            String datumOd = "";
            // The end date stays empty, so the query sends no upper date bound.
            String datumDo = "";
            DoklIntBLImpl voBL = (DoklIntBLImpl) baseService.getVoBL(UctoFormConstants.INT_DOKL_ID);
            fil = WSFilters.and(new WSFilters.WSFilter[]{WSFilters.eq("bsp", bsp), WSFilters.eq("modul", "BAN")});
            // Sorting by datVyst descending makes the following findFirstTO return the document
            // with the latest issue date.
            voBL.setOrder(new WSOrder[]{WSOrder.desc("datVyst")});
            DoklInt doklInt = voBL.findFirstTO(fil);
            // With no earlier document the start is the epoch day, so the full history is
            // requested; otherwise the latest issue date is formatted as two-digit day and month
            // and four-digit year.
            if (doklInt == null) {
                datumOd = "01.01.1970"; //all records
            } else {
                //get latest
                SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
                datumOd = sdf.format(doklInt.getDatVyst().getTime());
            }

            // Each value is URL-encoded as UTF-8; LOGIN_TIME uses integer division, so
            // milliseconds are dropped and whole seconds are sent.
            String url = "https://www.fio.cz/scgi-bin/hermes/dz-pohyby.cgi?export_gpc=1"
                    + "&ID_ucet=" + URLEncoder.encode(ID_ucet, "utf-8")
                    + "&LOGIN_USERNAME=" + URLEncoder.encode(username, "utf-8")
                    + "&SUBMIT=Odeslat"
                    + "&pohyby_DAT_od=" + URLEncoder.encode(datumOd, "utf-8")
                    + "&pohyby_DAT_do=" + URLEncoder.encode(datumDo, "utf-8")
                    + "&LOGIN_TIME=" + System.currentTimeMillis() / 1000 // unix timestamp
                    + "&LOGIN_PASSWORD=" + URLEncoder.encode(password, "utf-8");

            DataTransmitter dt = new DataTransmitter(url);
            dt.getResponse();
        } catch (MalformedURLException ex) {
            throw new WSBusinessException(ex);
        } catch (NoSuchAlgorithmException ex) {
            throw new WSBusinessException(ex);
        } catch (KeyManagementException ex) {
            throw new WSBusinessException(ex);
        } catch (WSDaoException e) {
            throw new WSBusinessException(e);
        } finally {
            baseService.close();
        }
        return true;
    }

    public void close() {

    }

    public boolean isIncrementalEnabled() {
        return false;
    }

    public boolean isFullEnabled() {
        return false;
    }

    public boolean isImportEnabled() {
        return false;
    }

    public boolean isExportEnabled() {
        return false;
    }
}
