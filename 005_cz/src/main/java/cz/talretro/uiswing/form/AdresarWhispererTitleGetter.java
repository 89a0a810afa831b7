/*
 * Builds the two-line HTML caption for an address-book entry in a suggestion list: the name on
 * top, and below it in small gray text an IC part and the city and street. Two private adapters
 * let an address-book record and a search result item share one formatter through the private
 * Whispererable interface. The public getTitle overloads wrap their argument and hand it to the
 * private getTitle, which joins the element helpers.
 */
package cz.talretro.uiswing.form;

import cz.talretro.service.adr.impl.AdresarSearch;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.adr.Adresar;

public final class AdresarWhispererTitleGetter {

    private AdresarWhispererTitleGetter() {
    }

    /**
     * Only the name goes through escapeHtml; the IC, city and street pieces are inserted into the
     * markup as they come.
     */
    private static String getTitle(Whispererable adr){
        return "<html>"+ WSStringUtils.escapeHtml(getNazevElement(adr))
                +"<br/><small style='color:gray'>"

                + getIcAndAddressElement(adr)
                + "</small></html>";
    }

    private static String getNazevElement(Whispererable adr) {
        return WSValidationUtil.isNotBlank(adr.getNazev()) ? adr.getNazev() : "";
    }

    /**
     * The " | " separator is added only when both the IC part and the address are non-blank. For
     * example, IC "123", city "Praha" and street "Dlouha" give the IC label with 123, then " | ",
     * then the bold city, ", Dlouha".
     */
    private static String getIcAndAddressElement(Whispererable adr) {
        String ic = getIcElement(adr);
        String address = getAddressElement(adr);
        return ic + ((WSValidationUtil.isNotBlank(ic) && WSValidationUtil.isNotBlank(address) ? " | " : "") + address);
    }

    private static String getIcElement(Whispererable adr) {
        // A blank IC yields a single space rather than an empty string.
        return WSValidationUtil.isNotBlank(adr.getIc()) ? " I\u010cO: " + adr.getIc() : " ";
    }

    private static String getAddressElement(Whispererable adr) {
        // The city is wrapped in strong, so it shows in bold on the second line.
        String address = WSValidationUtil.isNotBlank(adr.getMesto()) ? ("<strong>" + adr.getMesto() + "</strong>") : "";
        if (WSValidationUtil.isNotBlank(adr.getUlice())) {
            // The ", " only goes in front of the street when a city already started the address,
            // so a street without a city stands alone.
            address = address + ((WSValidationUtil.isNotBlank(address) ? (", " + adr.getUlice()) : adr.getUlice()));
        }
        return address;
    }

    public static String getTitle(final AdresarSearch.AdresarItem adr){
       return getTitle(new AdresarItemWhispererableAdapter(adr));
    }
    public static String getTitle(final Adresar adr){
       return getTitle(new AdresarWhispererableAdapter(adr));
    }

    /**
     * The four getters are all the formatter reads, so any type that can supply them can reuse the
     * caption logic through an adapter.
     */
    private static interface Whispererable {
        String getNazev();
        String getUlice();
        String getMesto();
        String getIc();

    }
    private static class AdresarItemWhispererableAdapter implements Whispererable{

        private final AdresarSearch.AdresarItem item;

        public AdresarItemWhispererableAdapter(AdresarSearch.AdresarItem item) {
            this.item = item;
        }

        public String getUlice() {
            return item.getUlice();
        }

        public String getMesto() {
            return item.getMesto();
        }

        public String getIc() {
            return item.getIc();
        }

        public String getNazev() {
            return item.getNazev();
        }
    }
    private static class AdresarWhispererableAdapter implements Whispererable{

        private final Adresar item;

        public AdresarWhispererableAdapter(Adresar item) {
            this.item = item;
        }

        public String getUlice() {
            return item.getUlice();
        }

        public String getMesto() {
            return item.getMesto();
        }

        public String getIc() {
            return item.getIc();
        }

        public String getNazev() {
            return item.getNazev();
        }
    }
}
