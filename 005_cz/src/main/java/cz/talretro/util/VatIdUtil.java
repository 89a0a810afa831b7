/*
 * Normalises a VAT id by project rules: dicPodleLegislativy upper-cases it, or under Slovak
 * legislation keeps only the upper-cased root of an SK id and otherwise returns null;
 * vatIdPodleLegislativy returns null when VAT ids are unsupported.
 */
package cz.talretro.util;

import cz.talretro.WSProject;

public final class VatIdUtil {

    private VatIdUtil() {
        //noop
    }

    public static String dicPodleLegislativy(String vatId, WSProject project){
        if(!project.isSlovenskaLegislativa()) {
            return WSStringUtils.toUpperCase(vatId);
        }
        return "SK".equals(WSFormatUtil.extractVatIdCountry(vatId)) ? WSStringUtils.toUpperCase(WSFormatUtil.extractVatIdRoot(vatId)) : null;
    }

    public static String vatIdPodleLegislativy(String vatId, WSProject project) {
        return project.isVatIdSupported() ? WSStringUtils.toUpperCase(vatId) : null;
    }
}
