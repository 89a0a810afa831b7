/*
 * Manages attachment records: it builds them from local files or links, binds each one to its
 * owning object through a foreign-key property chosen by the owner's type, and keeps the binary
 * content in separate PrilohaData records handled by PrilohaDataBLImpl. Creating from a file runs
 * createPrilohaWithMetadata, then attachPriloha and newPriloha to fill in metadata (for images
 * also dimensions and a data hash), and then createPriloha(InputStream, ...), which stores the
 * data and then the attachment in one transaction. Deleting an attachment also removes its data
 * record once no other attachment points to it. Logo and podRaz attachments can be copied across
 * settings records, thumbnails are computed from the stored dimensions and cached, and link
 * schemes are checked against an allow-list.
 */
package cz.talretro.service.w.impl;

import static cz.talretro.dao.query.WSFilters.and;
import static cz.talretro.dao.query.WSFilters.eq;
import static cz.talretro.dao.query.WSFilters.gt;
import static cz.talretro.dao.query.WSFilters.in;
import static cz.talretro.dao.query.WSFilters.isNotNull;
import static cz.talretro.dao.query.WSFilters.ne;
import static cz.talretro.dao.query.WSOrder.asc;
import static cz.talretro.dao.query.WSOrder.desc;
import static cz.talretro.dao.query.WSProjections.property;

import cz.talretro.api.DataType;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoRTException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.reports.impl.CfgReportAttachment;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.util.FlexiBeeThumbnailCache;
import cz.talretro.util.FlexiBeeThumbnailCacheImpl;
import cz.talretro.util.WSClassUtil;
import cz.talretro.util.WSFileUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStreamUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.WSFkProperty;
import cz.talretro.vo.WSModulable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Kontakt;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.CenikView;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolSmlouvy;
import cz.talretro.vo.dok.Smlouva;
import cz.talretro.vo.dok.SmlouvaView;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.ucto.Zakazka;
import cz.talretro.vo.w.Konektor;
import cz.talretro.vo.w.Pozadavek;
import cz.talretro.vo.w.Priloha;
import cz.talretro.vo.w.PrilohaData;
import cz.talretro.vo.w.PrilohaUcto;
import cz.talretro.vo.w.Report;
import cz.talretro.vo.w.Uzel;
import cz.talretro.vo.w.Uzivatel;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Blob;
import java.sql.SQLException;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.apache.commons.codec.binary.Hex;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Generic over a Priloha subtype so that subclasses reuse this logic; transactions, reads and
 * getVoBL lookups are inherited.
 */
public class PrilohaBLImpl<T extends Priloha> extends UctoBLImpl<T> {
	
	private static final Logger LOG = LoggerFactory.getLogger(PrilohaBLImpl.class);

    /**
     * Used with a plain prefix match, so getThumbnailData accepts every image subtype, while
     * isPicture also excludes TIFF.
     */
    public static final String IMAGE_CONTENT_TYPE_PREFIX = "image/";

    /**
     * Matched as a prefix in isPicture, so TIFF content types are classified as typPrilohy.ostatni
     * instead of typPrilohy.obrazek.
     */
    public static final String IMAGE_TIFF_CONTENT_TYPE_PREFIX = "image/tiff";

    public static final String OBRAZKOVA_PRILOHA_DEFAULT_CONTENT_TYPE = "image/jpeg";

	/**
	 * Entries are keyed by attachment id, data hash and pixel size, so an attachment whose hash
	 * changes misses its old cached thumbnails.
	 */
	private final FlexiBeeThumbnailCache thumbnailCache = new FlexiBeeThumbnailCacheImpl(
            "/var/cache/flexibee",
            "companyContext.getInstanceId()",
            "companyContext.getCompanyId()");

	/**
	 * Fallback box for calcThumbnailDimension when the caller leaves a dimension null.
	 */
	private static final int DEFAULT_THUMBNAIL_WIDTH	= 150;
	private static final int DEFAULT_THUMBNAIL_HEIGHT	= 150;

	/**
	 * Compared with File.length() in bytes by readFile; readFile's message reports it as 8.0 MiB.
	 */
	private static final long MAX_ATTACHMENT_DATA_SIZE = 8388608L;

	// Schema odkazu je prefix pred prvni dvojteckou; jednopismenny prefix (disk, napr. "c:")
	// se za schema nepovazuje.
	private static final Pattern LINK_SCHEME_PATTERN
			= Pattern.compile("^([a-zA-Z][a-zA-Z0-9+.\\-]*):");

	/**
	 * Compared after extractLinkScheme lowercases the scheme, so "HTTPS:" is accepted as well.
	 */
	private static final Set<String> ALLOWED_LINK_SCHEMES
			= Set.of("http", "https", "file");

	/**
	 * Matches a drive letter followed by a slash or backslash ("c:/x", "C:\x"), a leading double
	 * backslash, or a leading slash; toLocalFile treats such links as plain paths without parsing
	 * them as URIs.
	 */
	private static final Pattern LOCAL_PATH_PATTERN
			= Pattern.compile("^(?:[a-zA-Z]:[\\\\/]|\\\\\\\\|/)");

    /**
     * The hex digest goes into dataHash and becomes part of the thumbnail cache key;
     * getThumbnailData recomputes it only when dataHash is null.
     */
    private static final String DATA_HASH_ALGORITHM	= "MD5";

	public PrilohaBLImpl(Class<T> voClazz, WSSessionManager sessionManager) {
		super(voClazz, sessionManager);
	}
	
	/**
	 * Returns an accessor bound to this instance.
	 */
	@Override
	public PrilohaAccessor<T> createAccessor() {
		return new PrilohaAccessor<>(this);
	}

    /**
     * Adds to the superclass set every foreign-key property whose feature the project does not
     * support; for example, without contract support both smlouva and polSmlouvy are restricted.
     */
    @Override
    protected Set<String> createDefaultLicenseRestrictedProperties() {
        Set<String> set = super.createDefaultLicenseRestrictedProperties();
        boolean iShop = getUctoProject().isInternetoveObchodySupported();
        if (!iShop) {
            set.add("exportNaEshop");
        }
        if (!getUctoProject().isSmlouvySupported()) {
            set.add("smlouva");
            set.add("polSmlouvy");
        }
        if (!getUctoProject().isZakazkaSupported()) {
            set.add("zakazka");
        }
        if (!getUctoProject().isStromovyCenikSupported()) {
            set.add("uzel");
        }
        return set;
    }

    /**
     * When the caller gives no content type it is derived from the path, then refined by
     * specifyContentType, so it is never null by the time the attachment is built. With temporary
     * true, vo is never dereferenced here and the attachment is stored unbound.
     */
    public T createPrilohaWithMetadata(String cesta, WSValueObject vo, boolean prilozit,
            WSValueObjectBL valueObjectBL, String fileName, String contentType, boolean temporary)
                throws IOException, WSBusinessException {
		if (contentType == null) {
            contentType = WSFileUtil.getContentType(cesta);
        }
		contentType = specifyContentType(cesta, contentType);
        // The file is opened once just for validation because validateDataByContentType may
        // consume the stream; the content to store comes from a fresh FileInputStream.
        try (InputStream is = Files.newInputStream(Paths.get(cesta))) {
            validateDataByContentType(contentType, is);
        }
        T priloha = attachPriloha(cesta, vo, detectAttachmentType(contentType),
                prilozit, fileName, contentType, temporary);
        // For a bound attachment, createPriloha first counts the owner's row by id and skips the
        // save if the owner is gone; a null filter saves unconditionally.
        WSFilter existsFilter = (temporary) ? null : eq("id", vo.getId());
        createPriloha(new FileInputStream(cesta), null, priloha, null,
                valueObjectBL, existsFilter);
		return priloha;
	}

    /**
     * For example, "image/png" gives typPrilohy.obrazek, while "image/tiff" or null gives
     * typPrilohy.ostatni.
     */
    public String detectAttachmentType(String contentType) {
        if (isPicture(contentType)) {
            return "typPrilohy.obrazek";
        }
        return "typPrilohy.ostatni";
    }

    /**
     * Corrects generic types from the file suffix: an XML or unknown type on a .jrxml path becomes
     * the jrxml type, an octet-stream or unknown type on a .jasper path becomes the jasper type,
     * and a null type becomes "content/unknown".
     */
    public String specifyContentType(String cesta, String contentType) {
        if ((DataType.xml.getContentType().equals(contentType)
                || "content/unknown".equals(contentType))
                && WSStringUtils.endsWith(cesta, DataType.jrxml.getSuffix())) {
            return DataType.jrxml.getContentType();
        } else if (("application/octet-stream".equals(contentType)
                    || "content/unknown".equals(contentType))
                && WSStringUtils.endsWith(cesta, DataType.jasper.getSuffix())) {
            return DataType.jasper.getContentType();
        } else {
            return WSUtils.defaultIfNull(contentType, "content/unknown");
        }
    }

    /**
     * Null-safe; the TIFF test is a prefix match, so any type that begins with "image/tiff" is
     * also rejected.
     */
    public boolean isPicture(String contentType) {
        return contentType != null && contentType.startsWith(IMAGE_CONTENT_TYPE_PREFIX)
                    && !contentType.startsWith(IMAGE_TIFF_CONTENT_TYPE_PREFIX);
    }

	public T createPriloha(String cesta, WSValueObject vo, boolean prilozit,
			WSValueObjectBL valueObjectBL, boolean temporary) throws IOException, WSBusinessException {
		return createPrilohaWithMetadata(cesta, vo, prilozit, valueObjectBL, null, null, temporary);
	}

    public T createPriloha(String cesta, WSValueObject vo, boolean prilozit,
            WSValueObjectBL valueObjectBL) throws IOException, WSBusinessException {
        return createPriloha(cesta, vo, prilozit, valueObjectBL, false);
    }

    /**
     * Loads the owner through the BL registered for formInfoId and decides prilozit from the mail
     * parameter, falling back to true when it is unset.
     */
    public T createPriloha(String cesta, int idVo, int formInfoId, boolean temporary) throws IOException, WSBusinessException {
		WSValueObjectBL valueObjectBL = getVoBL(formInfoId);
		WSValueObject vo = valueObjectBL.findByPk(idVo);
        return createPriloha(cesta, vo, prikladatPrilohu(vo, true), valueObjectBL, temporary);
	}


    /**
     * Metoda zjisti, jestli se ma priloha prikladat k mailu, podle parametru "Prikladat prilohu do mailu".
     * Pokud parametr neni nastaven, pouzije se puvodni hodnota.
     * 
     * @param vo pro ktery priloha je
     * @param puvodniHodnota hodnota pouzita, pokud parametr neni nastaven
     *
     * @return true pokud se priloha priklada k mailu
     */
    public boolean prikladatPrilohu(WSValueObject vo, boolean puvodniHodnota) {
        // The module is read only when vo implements WSModulable and the document type only when
        // vo is a Doklad; for a null vo both lookup keys are null.
        ParamProvider pp = getUctoProject().getParamProvider();
        String modul = Optional.ofNullable(vo).filter(
                e -> WSClassUtil.implementsInterface(e.getClass(), WSModulable.class)).map(
                WSModulable.class::cast).map(WSModulable::getModul).orElse(null);
        TypDokl td = (vo instanceof Doklad) ? (TypDokl) vo.getValue("typDokl") : null;
        Boolean prilozit = pp.getBooleanValue(ParamConstants.Parameter.PRIKLADAT_PRILOHU_DO_MAILU, modul, td);
        return (prilozit != null) ? prilozit : puvodniHodnota;
    }

	public T createPriloha(String cesta, int idVo, int formInfoId) throws IOException, WSBusinessException {
        return createPriloha(cesta, idVo, formInfoId, false);
	}

	/**
	 * The scheme is checked before any lookup, so a rejected link never loads the owner. No
	 * PrilohaData is created; getPrilohaData later falls back to reading the link itself.
	 */
	public T createPrilohaOdkaz(String odkaz, int idVo, int formInfoId) throws IOException,
			WSBusinessException {
		validateLink(odkaz);
		WSValueObjectBL valueObjectBL = getVoBL(formInfoId);
		WSValueObject vo = valueObjectBL.findByPk(idVo);
        String name = (odkaz.contains("/")) ? odkaz.substring(odkaz.lastIndexOf("/") + 1, odkaz.length()) : odkaz;
		// The link is passed as the path, so newPriloha derives the content type from the link
		// text and takes dataSize from File.length(), which is 0 when no such local file exists.
		T priloha = attachPriloha(odkaz, vo, "typPrilohy.odkaz", false, name, null);
		priloha.setLink(odkaz);
		priloha.setLinkPicture(isPicture(priloha.getContentType()));

		create(priloha);
		return priloha;
	}

    /**
     * Deletes the attachment and then, if no remaining attachment references the same data record,
     * deletes that record too. The count has to run after super.delete so that the row being
     * removed is not counted.
     */
    @Override
	public void delete(T persistentObject) throws WSStaleStateException, WSDaoException {
		// resultTx becomes true only after the body completes, so an exception ends the
		// transaction as failed.
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			super.delete(persistentObject);
			if (persistentObject.getData() != null) {
				WSFilter filter = eq("data", persistentObject.getData());
				if (readRowCount(filter) == 0) {
					PrilohaDataBLImpl prilohaDataBL = (PrilohaDataBLImpl) getVoBL(UctoFormConstants.PRILOHA_DATA_ID);
					prilohaDataBL.delete(persistentObject.getData());
				}
			}
			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}

	/**
	 * Report attachments whose file name matches one of the CfgReportAttachment file names replace
	 * any earlier attachment with the same report and name, inside the same transaction as the
	 * insert.
	 */
	@Override
    public void create(T vo) throws WSStaleStateException, WSDaoException {
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            if (vo.getReport() != null && vo.getReport().isPersistent()) {
                // The stream is built inside the call because a Stream can be consumed only once.
                Stream<CfgReportAttachment> files = EnumSet.allOf(CfgReportAttachment.class).stream();
                Optional<CfgReportAttachment> first = files.filter(
                        f -> f.getFileName().equals(vo.getNazSoub())).findFirst();
                if (first.isPresent()) {
                    List<T> oldies = readTO(and(
                            eq("report", vo.getReport()),
                            eq("nazSoub", first.get().getFileName())), false);
                    if (!oldies.isEmpty()) {
                        delete(oldies);
                    }
                }
            }
            super.create(vo);
            resultTx = true;
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

	/**
	 * Matches on the owner's id and deletes each attachment through delete(T), so data records
	 * that become unreferenced are removed too. Unsupported owner types throw before anything is
	 * read.
	 */
	public void deletePrilohy(WSValueObject vo) throws WSDaoException {
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			String property = getPropertyPrilohaFor(vo.getVoClass());
			WSFilter filter = WSFilters.eq(property, vo.getId());
			for (T priloha : readTO(filter)) {
				delete(priloha);
			}
			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}

	/**
	 * Keys the map by file name, so when two attachments share a name the later one overwrites the
	 * earlier. Each attachment's data is read fully into memory.
	 */
	public void readPrilohyProExport(Doklad doklad, Map<String, InputStream> prilohy)
			throws WSDaoException, IOException {
		PrilohaDataBLImpl prilohaDataBL = (PrilohaDataBLImpl) getVoBL(UctoFormConstants.PRILOHA_DATA_ID);
		for (T priloha : readPrilohyProExport(doklad)) {
			prilohy.put(priloha.getNazSoub(),
					new ByteArrayInputStream(prilohaDataBL.getDataAsByteArray(priloha.getData())));
		}
	}

	public List<T> readPrilohyProExport(Doklad doklad) throws WSDaoException {
		// Only attachments marked for mail (prilozit) that hold stored data qualify; link-only
		// attachments without data are left out.
		WSFilter filter = and(
				eq(getPropertyPrilohaFor(doklad.getVoClass()), doklad.getId()),
				eq("prilozit", true),
				isNotNull("data"));
		List<T> prilohyList = readTO(filter);
		return prilohyList;
	}
	
	public List<T> readAttachmentsFor(WSValueObject vo) throws WSDaoException {
		return readTO(eq(getPropertyPrilohaFor(vo.getVoClass()), vo));
	}


	/**
	 * Main attachments come first, then the lowest id. The sort order is instance state shared
	 * with other reads, so it is restored in finally even when the read throws.
	 */
	public T readFirstAttachmentFor(WSValueObject vo) throws WSDaoException {
		IOrder[] originalOrder = getOrder();
		try {
			IOrder order[] = { desc("mainAttachment"), asc("id") };
			setOrder(order);
			return findFirstTO(eq(getPropertyPrilohaFor(vo.getVoClass()), vo));

		} finally {
			setOrder(originalOrder);
		}
	}

	/**
	 * The first matching interface wins, so the order of checks matters for classes that implement
	 * several of them. Unlike attachPrilohaVo, this also maps Nastaveni, whose attachments are
	 * bound by calling setNastaveni directly.
	 */
	public String getPropertyPrilohaFor(Class voClass) {
		String property;
		if (WSClassUtil.implementsInterface(voClass, DoklFak.class)) {
			property = "doklFak";
		} else if (WSClassUtil.implementsInterface(voClass, DoklInt.class)) {
			property = "doklInt";
		} else if (WSClassUtil.implementsInterface(voClass, DoklObch.class)) {
			property = "doklObch";
		} else if (WSClassUtil.implementsInterface(voClass, DoklSklad.class)) {
			property = "doklSklad";
		} else if (WSClassUtil.implementsAnyInterface(voClass, Cenik.class, CenikView.class)) {
			property = "cenik";
		} else if (WSClassUtil.implementsInterface(voClass, Adresar.class)) {
			property = "adresar";
		} else if (WSClassUtil.implementsInterface(voClass, Kontakt.class)) {
			property = "kontakt";
		} else if (WSClassUtil.implementsInterface(voClass, Report.class)) {
			property = "report";
		} else if (WSClassUtil.implementsInterface(voClass, Zakazka.class)) {
			property = "zakazka";
		} else if (WSClassUtil.implementsInterface(voClass, Konektor.class)) {
			property = "konektor";
		} else if (WSClassUtil.implementsAnyInterface(voClass, Smlouva.class, SmlouvaView.class)) {
			property = "smlouva";
		} else if (WSClassUtil.implementsInterface(voClass, PolSmlouvy.class)) {
			property = "polSmlouvy";
		} else if (WSClassUtil.implementsInterface(voClass, Nastaveni.class)) {
			property = "nastaveni";
		} else if (WSClassUtil.implementsInterface(voClass, Uzel.class)) {
			property = "uzel";
		} else if (WSClassUtil.implementsInterface(voClass, Pozadavek.class)) {
			property = "pozadavek";
		} else {
			throw new UnsupportedOperationException("Nepodporovany typ objektu pro prilohu "
					+ voClass.getCanonicalName());
		}
		return property;
	}

	@Override
	public String getEvidenceResourceKey() {
		// Returns PrilohaUcto's class name regardless of T.
		return PrilohaUcto.class.getName();
	}

	protected T attachPriloha(String cesta, WSValueObject vo, String typK, boolean prilozit,
			String fileName, String contentType) throws IOException, WSBusinessException {
        return attachPriloha(cesta, vo, typK, prilozit, fileName, contentType, false);
    }

    /**
     * With temporary true, every owner foreign key stays null, so isNotAttached reports the
     * attachment as unattached.
     */
    protected T attachPriloha(String cesta, WSValueObject vo, String typK, boolean prilozit,
            String fileName, String contentType, boolean temporary) throws IOException, WSBusinessException {
		T priloha = newPriloha(cesta, typK, prilozit, fileName, contentType);
        if (!temporary) {
            attachPrilohaVo(vo, priloha);
        }
		return priloha;
	}

	/**
	 * Dispatches on the runtime instance, whereas getPropertyPrilohaFor checks the class. A null
	 * or unsupported vo throws UnsupportedOperationException naming its class, or "null".
	 */
	public void attachPrilohaVo(WSValueObject vo, T priloha) throws WSDaoException {
		if (vo instanceof DoklFak) {
			priloha.setDoklFak((DoklFak) vo);
		} else if (vo instanceof DoklInt) {
			priloha.setDoklInt((DoklInt) vo);
		} else if (vo instanceof DoklObch) {
			priloha.setDoklObch((DoklObch) vo);
		} else if (vo instanceof DoklSklad) {
			priloha.setDoklSklad((DoklSklad) vo);
		} else if (vo instanceof Cenik) {
			priloha.setCenik((Cenik) vo);
		} else if (vo instanceof CenikView) {
			// A CenikView cannot be stored in the cenik reference, so the Cenik with the same id
			// is loaded and used instead.
			CenikBLImpl cenikBL = (CenikBLImpl) getVoBL(UctoFormConstants.CEN_AKT_ID);
			Cenik cenik = cenikBL.findByPk(vo.getId());
			priloha.setCenik(cenik);
		} else if (vo instanceof Adresar) {
			priloha.setAdresar((Adresar) vo);
		} else if (vo instanceof Kontakt) {
			priloha.setKontakt((Kontakt) vo);
		} else if (vo instanceof Report) {
			priloha.setReport((Report) vo);
		} else if (vo instanceof Zakazka) {
			priloha.setZakazka((Zakazka) vo);
		} else if (vo instanceof Konektor) {
			priloha.setKonektor((Konektor) vo);
		} else if (vo instanceof Smlouva) {
			priloha.setSmlouva((Smlouva) vo);
		} else if (vo instanceof PolSmlouvy) {
			priloha.setPolSmlouvy((PolSmlouvy) vo);
		} else if (vo instanceof Uzel) {
			priloha.setUzel((Uzel) vo);
		} else if (vo instanceof Pozadavek) {
			priloha.setPozadavek((Pozadavek) vo);
		} else {
			throw new UnsupportedOperationException("Nepodporovany typ valueObjektu pro prilohu "
					+ ((vo != null) ? vo.getClass().getCanonicalName() : "null"));
		}
	}

	/**
	 * Builds an unsaved attachment with defaults, the current project user and metadata taken from
	 * the path. The file name is adjusted to the nazSoub validation settings.
	 */
	protected T newPriloha(String cesta, String typK, boolean prilozit, String fileName,
			String contentType) throws IOException, WSBusinessException {
		T priloha = newVoInstance();
		initNewVoDefaults(priloha);
		priloha.setContentType((contentType != null) ? contentType : WSFileUtil.getContentType(cesta));
		priloha.setNazSoub(fixStringValueByValidationSetting("nazSoub",
				(fileName != null) ? fileName : new File(cesta).getName()));
		priloha.setTypK(typK);
		priloha.setUzivatel(getUctoProject().getUzivatel());
		priloha.setPrilozit(prilozit);
		// File.length() returns 0 for a path that does not exist, which is the case for most
		// links.
		priloha.setDataSize(new File(cesta).length());

		// Only images have their whole file read here, through readFile, so files over the size
		// limit fail with WSBusinessException before anything is saved.
		if ("typPrilohy.obrazek".equals(typK)) {
			completeImageAttributes(priloha, new File(cesta));
		}
		return priloha;
	}

    /**
     * The data record is prepared before the transaction starts; the data insert and the
     * attachment insert then share one transaction. If the owner check finds no row, resultTx
     * stays false and neither insert is committed by this call.
     */
    public void createPriloha(InputStream is, String cesta, T priloha, Dimension dimension,
            WSValueObjectBL foreignObjBL, WSFilter existsFilter) throws WSDaoException, IOException {
        PrilohaDataBLImpl datovaPrilohaBL = (PrilohaDataBLImpl) getVoBL(UctoFormConstants.PRILOHA_DATA_ID);
        PrilohaData prilohaData = datovaPrilohaBL.attachPrilohaData(is, cesta, priloha, dimension);
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            datovaPrilohaBL.create(prilohaData);
            // Rechecks the owner inside the transaction, so an owner deleted in the meantime does
            // not end up with a dangling attachment.
            if (existsFilter != null && foreignObjBL.getDao().selectRowCount(existsFilter) == 0) {
                resultTx = false;
            } else {
                create(priloha);
                resultTx = true;
            }
        } catch (WSDaoRTException exc) {
            if (existsFilter == null || foreignObjBL.getDao().selectRowCount(existsFilter) == 0) {
                return;
            }
            throw exc;
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

	/**
	 * Replaces any attachment of the same typK on the settings record and then stores the new one
	 * from the path (the stream argument is null). When promitnout is set, the logo and podRaz
	 * attachments are both propagated, whatever typK is.
	 */
	public void createPrilohaNastaveni(String cesta, int idNast, T priloha, Dimension dimension,
			String typK, boolean promitnout)
			throws IOException, WSStaleStateException, WSDaoException {
		NastaveniBLImpl nastaveniBL = (NastaveniBLImpl) getVoBL(UctoFormConstants.NASTAV_NASTAVENI_ID);
		Nastaveni nast = nastaveniBL.findByPk(idNast);

		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			T oldPriloha = findPrilohaKNastaveni(idNast, typK);
			if (oldPriloha != null) {
				this.delete(oldPriloha);
			}
			priloha.setNastaveni(nast);
            WSFilter existsFilter = eq("id", nast.getId());
            createPriloha(null, cesta, priloha, dimension, nastaveniBL, existsFilter);
			if (promitnout) {
                WSFilter filter;
                // Settings without a validity start are propagated to every other settings record;
                // otherwise only to records whose platiOdData is later.
                if (nast.getPlatiOdData() == null) {
					filter = ne("id", nast.getId());
				} else {
					filter = gt("platiOdData", nast.getPlatiOdData());
				}
				List<Nastaveni> nastaveni = nastaveniBL.readTO(filter);
				PrilohaBLImpl prilohaBL = (PrilohaBLImpl) getVoBL(UctoFormConstants.PRILOHA_ID);
				prilohaBL.copyPrilohaIfExists(nast.getId(), nastaveni);
			}
			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);

		}
	}

	/**
	 * Each type is handled only when the source has one: the targets' existing attachments of that
	 * type are deleted and replaced by clones. If the source lacks a type, the targets keep
	 * theirs.
	 */
	public void copyPrilohaIfExists(int nastavOdId, List<Nastaveni> nastaveni) throws WSDaoException {
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			T logo = findPrilohaKNastaveni(nastavOdId, "typPrilohy.logo");
			if (logo != null) {
				deletePrilohyKNastavenim("typPrilohy.logo", nastaveni);
				createKopiePrilohyKNastavenim(logo, nastaveni);
			}
			T podRaz = findPrilohaKNastaveni(nastavOdId, "typPrilohy.podRaz");
			if (podRaz != null) {
				deletePrilohyKNastavenim("typPrilohy.podRaz", nastaveni);
				createKopiePrilohyKNastavenim(podRaz, nastaveni);
			}
			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}

	/**
	 * Deletes only the first match; when none exists this does nothing.
	 */
	public void deletePrilohaNastaveni(int nastavId, String typK) throws WSDaoException {
		T priloha = findPrilohaKNastaveni(nastavId, typK);
		if (priloha != null) {
			this.delete(priloha);
		}
	}

	public T findPrilohaKNastaveni(int nastaveniId, String typK) throws WSDaoException {
		return findAttachmentForRelation("nastaveni", nastaveniId, typK);
	}

    /**
     * With several matches, the result is the first one in the current sort order.
     */
    public T findAttachmentForRelation(String typVazby, int id, String typPrilohy) throws WSDaoException {
		return findFirstTO(and(
                eq(typVazby, id),
                eq("typK", typPrilohy)));
	}

	private void deletePrilohyKNastavenim(String typK, List<Nastaveni> nastaveni)
			throws WSDaoException {
		// Returns early so that no IN filter is built with an empty value list.
		if (nastaveni.isEmpty()) {
			return;
		}
		WSFilter filter = and(
				eq("typK", typK),
				in("nastaveni", nastaveni.toArray()) );

		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			List<T> prilohy = readTO(filter);
			for (T priloha : prilohy) {
				delete(priloha);
			}
			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}

	/**
	 * Metoda vytvori kopii predane prilohy a priradi tuto kopii k poli entit nastaveni.  
	 */
	private void createKopiePrilohyKNastavenim(T priloha, List<Nastaveni> nastaveni)
			throws WSDaoException {
		for (Nastaveni nast : nastaveni) {
			// One clone per target settings record; extIds are cleared and the owner replaced
			// before each create runs through this class's create.
			T kopie =  (T) priloha.clone();
			kopie.setExtIds(null);
			kopie.setNastaveni(nast);
			create(kopie);
		}
	}

	/**
	 * Metoda vrati BufferedImage pro atribut preview;
	 * jestlize je atribut preview prazdny, nacte obrazek z dat prilohy.
	 */
	public BufferedImage findPrilohaPreview(T priloha) throws IOException, WSDaoException {
		// When there is no stored preview, the full attachment data is loaded by id and decoded
		// instead.
		if (priloha == null) {
			return null;
		}
		if (priloha.getPreview() != null ) {
			return WSUIUtil.decodeImage(priloha.getPreview());
		} else {
			PrilohaDataBLImpl prilohaDataBL = (PrilohaDataBLImpl) getVoBL(UctoFormConstants.PRILOHA_DATA_ID);
			PrilohaData prilohaData = prilohaDataBL.findByPk(priloha.getData().getId());
			return WSUIUtil.decodeImage(prilohaData.getByteData());
		}
	}

	/**
	 * Returns null when the settings record has no attachment of that type.
	 */
	public BufferedImage findPrilohaImage(int idNast, String typK) throws WSDaoException, IOException {
		T priloha = findPrilohaKNastaveni(idNast, typK);
        if (priloha == null) {
            return null;
        }
		PrilohaDataBLImpl prilohaDataBL = (PrilohaDataBLImpl) getVoBL(UctoFormConstants.PRILOHA_DATA_ID);
		PrilohaData prilohaData = prilohaDataBL.findByPk(priloha.getData().getId());
		return WSUIUtil.decodeImage(prilohaData.getByteData());
	}

	/**
	 * Finds an attachment by any owner property name and file name, and decodes the image straight
	 * from the database blob instead of a byte array.
	 */
	public BufferedImage findObrazek(String prilohaPropName, Object objektSPrilohou, String nazevObrazku)
			throws WSDaoException, IOException {
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		Blob blob = null;
		InputStream stream = null;
		try {
            WSFilter filter = and(
                    eq(prilohaPropName, objektSPrilohou),
                    eq("nazSoub", nazevObrazku));
			Priloha priloha = findFirstTO(filter);
			if (priloha == null) {
				return null;
			}

			PrilohaDataBLImpl prilohaDataBL = (PrilohaDataBLImpl) getVoBL(UctoFormConstants.PRILOHA_DATA_ID);
			// data se ctou proudem z blobu
			PrilohaData prilohaData = priloha.getData();
			// Refreshing loads the blob for this session. A JDBC Blob stays valid only for the
			// transaction it was read in, which is why the stream is closed before endTransaction.
			prilohaDataBL.refresh(prilohaData);
			blob = prilohaData.getBlobData();
			stream = blob.getBinaryStream();
			BufferedImage image = WSUIUtil.decodeImage(stream);
			resultTx = true;
			return image;
		} catch (SQLException ex) {
			// JDBC errors from the blob are rethrown as the DAO exception type.
			throw new WSDaoException(ex);
		} finally {
			if (stream != null) {
				stream.close();
			}
			endTransaction(resultTx, beginTx);
		}
	}

	/**
	 * Metoda vraci byte[] pro atribut data; jestlize je prazdny, vraci obsah
	 * lokalniho souboru z odkazu (link).
	 * @throws WSBusinessException 
	 */
	public byte[] getPrilohaData(Priloha priloha) throws WSDaoException, WSBusinessException {
		PrilohaData prilohaData = priloha.getData();
        try {
            // Without stored data, only GUI projects read a linked local file, subject to the size
            // limit; an http link, or any link in other projects, gives null.
            if (prilohaData == null) {
                String linkUrl = priloha.getLink();
                File localFile = (isGuiProject() && linkUrl != null) ? toLocalFile(linkUrl) : null;
                return (localFile != null) ? readFile(localFile) : null;
            } else {
                PrilohaDataBLImpl prilohaDataBL = (PrilohaDataBLImpl) getVoBL(UctoFormConstants.PRILOHA_DATA_ID);
                return prilohaDataBL.getDataAsByteArray(prilohaData);
            }
        } catch (IOException e) {
            // File read errors, including an oversized file, surface as WSBusinessException.
            throw new WSBusinessException(e);
        }
	}

	/**
	 * The size is checked before reading, so a file over the limit is never opened and the message
	 * names its absolute path.
	 */
	private byte[] readFile(File linkedFiled) throws IOException, WSBusinessException {
		if (linkedFiled.length() > MAX_ATTACHMENT_DATA_SIZE) {
			throw new WSBusinessException(getMessage("maxFileSizeExceeded",
					"Maximální velikost souboru %p MiB je překročena pro odkaz: %p.",
					WSFormatUtil.format(8.0, 1),
					linkedFiled.getAbsolutePath()));
		}
		FileInputStream in = new FileInputStream(linkedFiled);
		try {
			return WSStreamUtil.readWholeStream(in);
		} finally {
			in.close();
		}
	}

    void validateLink(String link) throws WSValidationException {
        String scheme = extractLinkScheme(link);
        if (hasForbiddenScheme(scheme)) {
            throw new WSValidationException("link", getMessage("prilohaOdkazNepovoleneSchema",
                    "Odkaz přílohy používá nepovolené schéma \"%p\". Povolená jsou schémata "
                    + "http, https a file.",
                    scheme));
        }
    }

    private static boolean hasForbiddenScheme(String scheme) {
        return scheme != null && !ALLOWED_LINK_SCHEMES.contains(scheme);
    }

    /**
     * Matches the normalized link, lowercases the captured scheme and treats a single character as
     * a drive letter, e.g. "C:\docs\a.pdf" yields null.
     */
    private static String extractLinkScheme(String link) {
        if (WSStringUtils.isBlank(link)) {
            return null;
        }

        Matcher matcher = LINK_SCHEME_PATTERN.matcher(normalizeLinkForSchemeCheck(link));
        if (!matcher.find()) {
            return null;
        }

        String scheme = matcher.group(1).toLowerCase(Locale.ROOT);
        return (scheme.length() > 1) ? scheme : null;
    }

    /**
     * Strips all Unicode separator and control characters and turns a percent-encoded colon in
     * either case into ":", so "FT P%3a//h" is checked as "ftp:". The stored link itself is left
     * unchanged.
     */
    private static String normalizeLinkForSchemeCheck(String link) {
        return link
                .replaceAll("[\\p{Z}\\p{C}]", "")
                .replaceAll("(?i)%3a", ":");
    }

	public static File toLocalFile(String link) {
		if (LOCAL_PATH_PATTERN.matcher(link).find()) {
			return new File(link);
		}

		try {
			URI uri = new URI(link);
			return "file".equalsIgnoreCase(uri.getScheme()) ? new File(uri) : null;
		} catch (URISyntaxException exc) {
			return link.startsWith("file://") ? new File(link.substring("file://".length())) : null;
		} catch (IllegalArgumentException exc) {
			return null;
		}
	}

	/**
	 * Metoda vrati nahled prilohy v zadanych rozmerech,
	 * nebo null, pokud nejsou data prilohy k dispozici.
	 */
	public Image getThumbnailImage(T priloha, Integer w, Integer h)
			throws WSBusinessException, IOException {
		// Null arrives when neither stored data nor a readable local link is available.
		byte[] data = getThumbnailData(priloha, w, h);
		if (data == null) {
			return null;
		}

		return WSUIUtil.decodeImage(data);
	}

	/**
	 * Metoda vraci nahledovy obrazek daneho rozmeru. Chybejici rozmer se dopocita
	 * podle pomeru stran, pri chybejicich obou rozmerech se pouzije vychozi velikost.
	 */
	public byte[] getThumbnailData(T priloha, Integer w, Integer h)
			throws WSBusinessException, IOException {
		// Accepts any image subtype by prefix, including TIFF, which isPicture rejects. The error
		// distinguishes link attachments from other non-image types.
		if (!priloha.getContentType().startsWith(IMAGE_CONTENT_TYPE_PREFIX)) {
			if ("typPrilohy.odkaz".equals(priloha.getTypK())) {
				throw new WSBusinessException(getMessage("thumbnailsNotSupported",
						"Miniatury pro připojené obrázky (%p) nejsou podporovány.", priloha.getLink()));
			} else {
				throw new WSBusinessException(getMessage("wrongAttachmentType",
						"Chybný typ přílohy (%p) pro vytváření miniatur."));
			}
		}

		byte[] originalImageData = null;
		// Attachments saved without a hash get their dimensions and hash filled in lazily. A
		// failed update is only logged, so the thumbnail is still returned and the completion runs
		// again next time.
		if (priloha.getDataHash() == null) {
			LOG.info(String.format("Completing image attributes for attachment ID=%d (%s: %s)...",
					priloha.getId(), priloha.getContentType(), priloha.getNazSoub()));
			originalImageData = getPrilohaData(priloha);
			if (originalImageData != null) {
				completeImageAttributes(priloha, originalImageData);
				try {
					update(priloha);
				} catch (Exception e) {
					LOG.warn("Update attachment with completed image attributes failed", e);
				}
			}
		}

		// Dimensions stay null when decoding failed during completion, even though the hash was
		// set, so such attachments keep failing here without another attempt.
		if (priloha.getPictureWidth() == null || priloha.getPictureHeight() == null) {
			throw new WSBusinessException(getMessage("nastaveniLogoNeznamyFormat",
					"Nepodporovaný formát obrázku."));
		}

		Dimension dim = calcThumbnailDimension(priloha.getPictureWidth(), priloha.getPictureHeight(), w, h);
		int width = (int) dim.getWidth();
		int height = (int) dim.getHeight();

		// A cache miss reuses the data already loaded above, if any, rather than reading it twice.
		byte[] data = thumbnailCache.getData(priloha.getId(), priloha.getDataHash(), width, height);
		if (data == null) {
			if (originalImageData == null) {
				originalImageData = getPrilohaData(priloha);
			}
			if (originalImageData == null) {
				return null;
			}

			// Null means the bytes could not be decoded as an image.
			data = createThumbnail(originalImageData, width, height, priloha.getContentType());
			if (data == null) {
				throw new WSBusinessException(getMessage("nastaveniLogoNeznamyFormat",
						"Nepodporovaný formát obrázku."));
			}
            thumbnailCache.putData(priloha.getId(), priloha.getDataHash(), width, height, data);
		}
		return data;
	}

	/**
	 * Scales to fit the requested box while keeping the aspect ratio. For a 600x300 picture with
	 * no size given: scaleX = 150/300 = 0.5 and scaleY = 150/600 = 0.25, so the minimum 0.25 gives
	 * 150x75. With only w = 100, both scales are 100/600, giving 100x50.
	 */
	private Dimension calcThumbnailDimension(int pictW, int pictH, Integer w, Integer h) {
		double scaleX = (w != null)
				? (double) w / pictW
				: (double) ((h != null) ? h : DEFAULT_THUMBNAIL_HEIGHT) / pictH;
		double scaleY = (h != null)
				? (double) h / pictH
				: (double) ((w != null) ? w : DEFAULT_THUMBNAIL_WIDTH) / pictW;
		double scale = (scaleX < scaleY) ? scaleX : scaleY;
		return new Dimension((int) Math.round(pictW * scale), (int) Math.round(pictH * scale));
	}

	/**
	 * Metoda doplni do prilohy atributy pictureWidth, pictureHeight a dataHash
	 * podle dat obrazku nactenych ze souboru.
	 */
	private void completeImageAttributes(T priloha, File imageFile) throws IOException, WSBusinessException {
		// Goes through readFile, so the size limit applies to images at creation time.
		completeImageAttributes(priloha, readFile(imageFile));
	}

	/**
	 * The hash is computed even when decoding fails; a null image from decodeImage also ends up in
	 * the catch. A missing digest algorithm is reported as WSBusinessException.
	 */
	private void completeImageAttributes(Priloha priloha, byte[] imageData)
			throws IOException, WSBusinessException {
        try {
            BufferedImage image = WSUIUtil.decodeImage(imageData);
            priloha.setPictureWidth(image.getWidth());
            priloha.setPictureHeight(image.getHeight());
        } catch (Exception e) {
            LOG.warn(String.format("Completing image attributes failed: %s. "
                    + "Attachment stored w/o image dimension.", e.getMessage()), e);
            // chyba dekodovani se jen zaloguje, priloha se ulozi bez rozmeru
        }

		try {
			MessageDigest md = MessageDigest.getInstance(DATA_HASH_ALGORITHM);
			// Hex-encodes the digest of the complete image bytes.
			priloha.setDataHash(new String(Hex.encodeHex(md.digest(imageData))));
		} catch (NoSuchAlgorithmException e) {
			throw new WSBusinessException(e);
		}
	}

	/**
	 * Returns null for undecodable data. The scaled image is encoded in the attachment's own
	 * content type.
	 */
	private byte[] createThumbnail(byte[] data, int w, int h, String contentType)
			throws IOException {
		if (LOG.isTraceEnabled()) {
			LOG.trace(String.format("createThumbnail(%s, %s, %s, %s)", "data", 
					w, h, contentType));
		}
		BufferedImage originalImage = WSUIUtil.decodeImage(new ByteArrayInputStream(data));
		if (originalImage == null) {
			return null;
		}
		BufferedImage scaledImage = WSUIUtil.scaleImageEnlarge(
                originalImage, new Dimension(w, h));

		return WSUIUtil.encodeImage(scaledImage, contentType);
	}

	/**
	 * Method tests whether attachment is not referred by any value object.
	 * @param priloha Attachment, that is tested.
	 * @return <code>true</code>, if attachment is not referred by any value object,
	 * otherwise <code>false</code>
	 */
	public boolean isNotAttached(Priloha priloha) {
		// Checks every owner foreign key; temporary attachments, which have no owner set, give
		// true.
		for (String fkPropertyName : getAttachingPropertyNames()) {
			if (priloha.getValue(fkPropertyName) != null) {
				return false;
			}
		}
		return true;
	}

	/**
	 * @return Set of properties, that "attach" valueObject to PrilohaUcto,
	 * e.g. doklObch, kontakt etc. It doesn't contain references to user
	 * nor to attachment data, as they have no attach function.
	 */
	protected Set<String> getAttachingPropertyNames() {
		// A sorted set, so isNotAttached checks the property names in alphabetical order.
		Set<String> properties = new TreeSet<String>();
		Collection<WSFkProperty> fkProps = getBeanSetting().getFkPropertiesSettings().values();
		for (WSFkProperty prop : fkProps) {
			if (Uzivatel.class.equals(prop.getFkVoClass()) || PrilohaData.class.equals(prop.getFkVoClass())) {
				// do not attach
			} else {
				properties.add(prop.getPropertyName());
			}
		}
		return properties;
	}

	@Override
	public int getFkPropertyFormId(String fkPropName) throws IllegalArgumentException {
		// Returns a fixed form id for doklSklad instead of using the superclass lookup.
		if ("doklSklad".equals(fkPropName)) {
			return 7003;
		}
		return super.getFkPropertyFormId(fkPropName);
	}

	@Override
	public void validate(T priloha) throws WSValidationException, WSDaoException {
		super.validate(priloha);
        // The scheme check runs only when the scheme is forbidden and the link has changed, so a
        // stored record whose link is unchanged still saves even with a forbidden scheme.
        if (hasForbiddenScheme(extractLinkScheme(priloha.getLink())) && isLinkChanged(priloha)) {
			validateLink(priloha.getLink());
		}
	}

	/**
	 * New attachments always count as changed. Otherwise only the stored link column is read by
	 * id, and a missing row also counts as changed.
	 */
	private boolean isLinkChanged(T priloha) throws WSDaoException {
		if (!priloha.isPersistent()) {
			return true;
		}
		List<?> storedLinks = read(property("link"),
				eq("id", priloha.getId()), null, false);
		return storedLinks.isEmpty() || !WSStringUtils.equals((String) storedLinks.get(0), priloha.getLink());
	}

    /**
     * Only the JSON content type is checked; for other types the stream is left unread. The
     * content is decoded as UTF-8 and trimmed: a leading "[" is parsed as an array, anything else
     * as an object, so an empty file fails. Parse errors are reported against contentType.
     */
    public void validateDataByContentType(String contentType, InputStream is)
            throws WSValidationException, IOException {
        if (DataType.json.getContentType().equals(contentType)) {
            byte[] data = WSStreamUtil.readWholeStream(is);
            String source = WSStringUtils.trimToEmpty(
                    new String(data, StandardCharsets.UTF_8));
            if (WSStringUtils.startsWithAny(source, "[")) {
                try {
                    new JSONArray(source);
                } catch (JSONException e) {
                    throw new WSValidationException("contentType", e.getMessage(), e);
                }
            } else {
                try {
                    new JSONObject(source);
                } catch (JSONException e) {
                    throw new WSValidationException("contentType", e.getMessage(), e);
                }
            }
        }
    }
}
