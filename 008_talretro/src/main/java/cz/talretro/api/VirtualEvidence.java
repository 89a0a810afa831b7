/*
 * Contract for virtual evidences, which supply a form id, a name for the request context and a
 * BundleAccessor looked up by code; the constants are shared period values and request parameter
 * names.
 */
package cz.talretro.api;

public interface VirtualEvidence extends RequestContextProvider {
	/**
	 * The period values equal the matching parameter names: PERIODA_MESIC and PARAM_MESIC are both
	 * "mesic", and PERIODA_CTVRLETI and PARAM_CTVRTLETI are both "ctvrtleti".
	 */
	public static final String PERIODA_MESIC = "mesic";
	public static final String PERIODA_CTVRLETI = "ctvrtleti";

	public static final String FILTER_PARAM = "filter";
	public static final String PARAM_ROK = "rok";
	public static final String PARAM_CTVRTLETI = "ctvrtleti";
	public static final String PARAM_MESIC = "mesic";
	public static final String PARAM_STAT = "stat";
	public static final String PARAM_SKIP_VALIDATIONS = "skipValidations";
	public static final String PARAM_SKIP_XSD = "skipXsd";
	public static final String PARAM_ULOZIT = "ulozit";
	public static final String PARAM_CLEN_KON_VYK_NULL = "clenKonVykNull";
	public static final String PARAM_KOD_SK_TOO_LONG = "kodSkTooLong";

	public static final String FORM_DATA = "form-data";

	int getFormId();

	String getName(RequestContext context);

	BundleAccessor getBundleAccesor(String code, RequestContext context);
}
