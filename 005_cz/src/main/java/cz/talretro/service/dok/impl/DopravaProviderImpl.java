/*
 * Keeps the carrier code lists named in KEYS current in the settings store and hands them out by
 * name. Each stored list has a validity record holding the day it was stored and a checksum.
 * Before loadCis returns a list, it checks that record. If there is no record, or the record is
 * from before today and the remote checksum has changed, it downloads the zip, verifies its SHA-1
 * against the separately downloaded checksum, and stores every recognised entry with a fresh
 * record. If only the day is stale and the checksum is unchanged, only the validity records are
 * rewritten. importFile stores the entries of a local zip the same way.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.api.DopravaProvider;
import cz.talretro.client.ConnectorImpl;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSSettingBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DopravaProviderImpl implements DopravaProvider {

    private static final Logger LOG = LoggerFactory.getLogger(DopravaProviderImpl.class);
    /**
     * Allowed code list names; a zip entry is kept only when its name, upper-cased and stripped of
     * .TXT, equals one of these, and updateValidity refreshes all of them at once.
     */
    public static final String[] KEYS = {"SVOZ_DEPA_CZ", "SVOZ_DEPA_SK", "PARCEL_PSC_CZ_VNITRO", "PARCEL_PSC_CZ_EXPORT", "PARCEL_PSC_SK_VNITRO", "PARCEL_PSC_SK_EXPORT"};

    private WSSettingBLImpl bl;

    public DopravaProviderImpl(final WSSettingBLImpl bl) {
        super();
        this.bl = bl;
    }

    protected String downloadSha() throws IOException {
        final byte[] sha = ConnectorImpl.getGetDataConnection("https://support.vendor.example/remote/dopravci/geis.zip.sha1").getResponseBody();
        // The checksum file is compared as text, so line feeds are stripped before it is matched
        // against the computed hex digest.
        return new String(sha, StandardCharsets.UTF_8).replace("\n", "");
    }

    protected String downloadFiles(final Map<String, String> files) throws WSBusinessException {
        try {
            // The checksum is fetched before the zip so the archive can be verified before any
            // entry is read.
            final String shaHex = downloadSha();

            final byte[] zip = ConnectorImpl.getGetDataConnection("https://support.vendor.example/remote/dopravci/geis.zip").getResponseBody();

            checkSha1Checksum(shaHex, zip);

            final ByteArrayInputStream in = new ByteArrayInputStream(zip);
            readZip(files, in);
            return shaHex;
        } catch (final IOException e) {
            LOG.error("Selhalo stazeni dat ze supportu: " + e.getMessage(), e);
            return null;
        }
    }

    private void readZip(final Map<String, String> files, final InputStream in) throws IOException, WSBusinessException {
        final List<String> validEntries = Arrays.asList(KEYS);
        try (ZipInputStream zis = new ZipInputStream(in)) {
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                // Example: an entry "parcel_psc_cz_vnitro.txt" becomes "PARCEL_PSC_CZ_VNITRO" and
                // is kept; an entry inside a folder keeps its folder prefix and matches no key.
                final String key = sourceKey(entry.getName());
                if (validEntries.contains(key)) {
                    // Reads the rest of the current entry as UTF-8; ZipInputStream ends each
                    // entry's stream at its boundary, so only that entry's content is read.
                    final String content = IOUtils.toString(zis, "UTF-8");
                    files.put(key, content);
                    zis.closeEntry();
                }
            }
        }

        // An archive with none of the expected entries is rejected as invalid data instead of
        // silently storing nothing.
        if (files.size() < 1) {
            final String msg = bl.getBundle().getMessageTitle("cisBalDopravaCiselnikGeisInvalid", "Soubor neobsahuje očekávaná data.");
            throw new WSBusinessException(msg);
        }
    }

    @Override
    public void importFile(final FileInputStream fis) throws IOException, WSBusinessException {
        final Map<String, String> files = new HashMap<>();
        readZip(files, fis);
        // The marker "imported" takes the place of a checksum in the validity records. Once those
        // records are from before today, the next loadCis compares the marker with the remote
        // checksum to decide whether to download again.
        updateAll(files, "imported");
    }

    @Override
    public String loadCis(final String name) throws WSBusinessException {
        updateSettingsIfNeeded(name);
        // Read after the possible refresh; a list that is still missing, for instance because the
        // download failed, ends in a user-facing error.
        final String value = bl.findValueString(name);
        if (value == null) {
            final String msg = bl.getMessage("cisBalDopravaCiselnikNenalezen", "Číselník nebyl nalezen.");
            throw new WSBusinessException(msg);
        }
        return value;
    }

    private void updateSettingsIfNeeded(final String name) throws WSBusinessException {
        final String validity = bl.findValueString(validityKey(name));
        final Validity val = validity != null ? Validity.decode(validity) : null;
        // No stored validity record means a full download.
        boolean updateAll = val == null;
        boolean updateValidityOnly = false;

        if (val != null) {
            // A record counts as stale when its day is before the end of the previous day, so a
            // list checked today is used without any network access.
            final boolean isOutOfDate = WSCalendarUtil.getEndOfPreviousDay(Calendar.getInstance()).after(val.getCal());
            if (isOutOfDate) {
                try {
                    final boolean shaMatches = StringUtils.equals(val.getSha(), downloadSha());
                    if (shaMatches) {
                        updateValidityOnly = true;
                    } else {
                        updateAll = true;
                    }
                } catch (final IOException e) {
                    LOG.error("Selhalo stazeni dat ze supportu: " + e.getMessage(), e);
                }
            }
        }

        if (updateAll) {
            final Map<String, String> files = new HashMap<>();
            final String sha = downloadFiles(files);
            updateAll(files, sha);
        }

        if (updateValidityOnly) {
            updateValidity(val);
        }
    }

    private void updateValidity(final Validity val) throws WSDaoLocalizedException {
        // Keeps the known checksum and moves only the day to today; the record is written for
        // every key in KEYS, not just the requested list.
        final Validity validity = new Validity(val.getSha(), Calendar.getInstance());
        for (final String key : KEYS) {
            bl.saveValue(validityKey(key), validity.encode());
        }
    }

    private void updateAll(final Map<String, String> files, final String sha) throws WSBusinessException {
        final Calendar updated = Calendar.getInstance();
        // Every list from one download gets the same checksum and timestamp, so a later staleness
        // check treats the whole download as one unit.
        for (final String name : files.keySet()) {
            final Validity validity = new Validity(sha, updated);
            bl.saveValue(name, files.get(name));
            bl.saveValue(validityKey(name), validity.encode());
        }
    }

    private void checkSha1Checksum(final String sha, final byte[] zip) throws WSBusinessException {
        try {
            final MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(zip);
            // Hex.encodeHexString yields lowercase hex and the comparison is exact, so the
            // downloaded checksum text must also be lowercase.
            final String hex = Hex.encodeHexString(md.digest());

            if (!sha.equals(hex)) {
                final String msg = bl.getBundle().getMessageTitle("cisBalDopravaCiselnikGeisChecksum", "Soubor je poškozen.");
                throw new WSBusinessException(msg);
            }
        } catch (final NoSuchAlgorithmException e) {
            LOG.error(e.getMessage(), e);
        }
    }

    private static class Validity {
        private String sha;
        private Calendar cal;

        public Validity() {
        }

        public Validity(final String sha, final Calendar cal) {
            this.sha = sha;
            this.cal = cal;
        }

        public static Validity decode(final String value) {
            final Validity val = new Validity();

            // The stored form is day;checksum, as written by encode, so index 0 is parsed as
            // yyyy-MM-dd and index 1 is the checksum. A parse error is only logged, and the
            // returned record lacks the fields not yet set.
            final String[] split = StringUtils.split(value, ";");
            try {
                val.setCal(WSCalendarUtil.getCalendarFromString(split[0], new SimpleDateFormat("yyyy-MM-dd")));
                val.setSha(split[1]);
            } catch (final Exception e) {
                LOG.error(e.getMessage(), e);
            }

            return val;
        }

        public String encode() {
            return WSFormatUtil.formatToShortSqlDate(cal) + ";" + sha;
        }

        public String getSha() {
            return sha;
        }

        public void setSha(final String sha) {
            this.sha = sha;
        }

        public Calendar getCal() {
            return cal;
        }

        public void setCal(final Calendar cal) {
            this.cal = cal;
        }
    }

    private String sourceKey(final String file) {
        return StringUtils.removeEnd(file.toUpperCase(), ".TXT");
    }

    /**
     * Example: "SVOZ_DEPA_CZ" is paired with the setting "SVOZ_DEPA_CZ_validity".
     */
    private String validityKey(final String key) {
        return key + "_validity";
    }
}
