/*
 * Constant string codes and four small enums used when building MOSS/OSS VAT return XML. Each enum
 * pairs a readable constant with the short code returned by getKod, so the enum name and its code
 * differ; for example, ANO gives "A" and NOVE gives "B".
 */
package cz.talretro.service.vyk.moss.xml;

public final class MossXMLHodnoty {
    
    /**
     * The private constructor means the class is never instantiated and only holds static
     * constants and nested enums.
     */
    private MossXMLHodnoty() {
    }
    
    public static final String HODNOTA_DOKUMENT = "DI1";
    public static final String HODNOTA_K_ULADIS = "OSS";
    public static final String MENA_EUR = "EUR";
    public static final String VATRETURNS = "VATRETURNS";
    
    public static enum DanovaPovinnost {
        ANO("A"),
        NE("N");

        private DanovaPovinnost(String kod) {
            this.kod = kod;
        }

        private String kod;

        public String getKod() {
            return kod;
        }

    }
    
    public static enum DapossForma {

        NOVE("B"),
        /**
         * The trailing comma before the semicolon is legal Java and adds no constant, so the enum
         * has exactly two values.
         */
        OPRAVNE("O"),;

        private DapossForma(String kod) {
            this.kod = kod;
        }

        private String kod;

        public String getKod() {
            return kod;
        }
    }
    
    public static enum VatRateTypeCode {
        ZAKLADNI("Z"),
        SNIZENA("S"),;

        private VatRateTypeCode(String kod) {
            this.kod = kod;
        }

        private String kod;

        public String getKod() {
            return kod;
        }
    }
    
    public static enum M1ssRezim {
        EU("E"),
        NON_EU("N");

        private M1ssRezim(String kod) {
            this.kod = kod;
        }

        private String kod;

        public String getKod() {
            return kod;
        }
    }
    
}
