/*
 * Stores and reads attachment content. For attachments of type logo or podRaz, the image at the
 * given path is optionally scaled and kept as a byte array. Any other attachment is kept as a
 * database Blob streamed from the input. Reads return the content as bytes, as a stream, or as a
 * file; the reads that open a transaction close it with the success flag.
 */
package cz.talretro.service.w.impl;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.util.WSFileUtil;
import cz.talretro.util.WSStreamUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.w.Priloha;
import cz.talretro.vo.w.PrilohaData;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Blob;
import java.sql.SQLException;

import org.hibernate.LobHelper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PrilohaDataBLImpl extends UctoBLImpl<PrilohaData> {

    private static final Logger LOG = LoggerFactory.getLogger(PrilohaDataBLImpl.class);
    private static final Class<PrilohaData> VO_CLAZZ = PrilohaData.class;

    public PrilohaDataBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    /**
     * Creates the data record and links it to the attachment without saving either one. Image
     * types read the file at cesta and ignore the stream; the other types ignore cesta.
     */
    public PrilohaData attachPrilohaData(InputStream is, String cesta, Priloha priloha, Dimension dimension) throws IOException, WSDaoException {
        final PrilohaData prilohaData = newVoInstance();
        boolean kNastaveni = "typPrilohy.logo".equals(priloha.getTypK()) || "typPrilohy.podRaz".equals(priloha.getTypK());
        initNewVoDefaults(prilohaData);
        if (kNastaveni) {
            BufferedImage image = WSUIUtil.readImage(cesta);
            // Scaling is done only when a target size is given; otherwise the image is encoded at
            // its original size.
            if (dimension != null) {
                Dimension original = new Dimension(image.getWidth(), image.getHeight());
                image = WSUIUtil.scaleImage(image, original, dimension);
            }
            byte[] byteData = WSUIUtil.encodeImage(image);
            prilohaData.setByteData(byteData);
        } else {
            // Needs a current Hibernate session; the Blob length comes from the attachment's
            // getDataSize().
            LobHelper lobHelper = getSessionManager().currentSession().getLobHelper();
            Blob blob = lobHelper.createBlob(is, priloha.getDataSize());
            prilohaData.setBlobData(blob);
        }
        priloha.setData(prilohaData);
        return prilohaData;
    }

    public File createTempFile(String name, PrilohaData prilohaData) throws IOException, WSBusinessException {
        return createFileInternal(name, prilohaData, true);
    }

    public File createFile(String name, PrilohaData prilohaData) throws IOException, WSBusinessException {
        return createFileInternal(name, prilohaData, false);
    }

    /**
     * Null data is refused with a business exception before any transaction is started. Only Blob
     * content is written, so byte-array data (logo and podRaz images) gives a null file. resultTx
     * becomes true only after the write succeeds, so a failure reaches endTransaction with false.
     */
    private File createFileInternal(String name, PrilohaData prilohaData, boolean isTempFile) throws IOException, WSBusinessException {
        if (prilohaData == null) {
            throw new WSBusinessException(WSConfig.getMessageTitle("prilohaDataNull", "Příloha neobsahuje žádná data."));
        }
        final boolean beginTx = beginTransaction();
        boolean resultTx = false;
        File tempFile = null;
        try {
            try {
                Blob blob = prilohaData.getBlobData();
                if (blob != null) {
                    tempFile = isTempFile ? WSFileUtil.createTempFile(name, blob.getBinaryStream()) :
                            WSFileUtil.createFile(name, blob.getBinaryStream());
                }
            } catch (SQLException exc) {
                // SQL errors from reading the Blob are wrapped as DAO errors.
                throw new WSDaoException(exc);
            }
            resultTx = true;
        } finally {
            endTransaction(resultTx, beginTx);
        }
        return tempFile;
    }

    /**
     * Loads the whole content into memory first; the stream is not tied to the database.
     */
    public InputStream getDataAsStream(PrilohaData prilohaData) throws WSDaoException, IOException {
        return new ByteArrayInputStream(getDataAsByteArray(prilohaData));
    }

    /**
     * The refresh and the Blob read run in the same transaction, and success is recorded only
     * after both have finished.
     */
    public byte[] getDataAsByteArray(PrilohaData prilohaData) throws WSDaoException, IOException {
        final boolean beginTx = beginTransaction();
        boolean resultTx = false;
        byte[] result = null;
        try {
            //aby se nacetla LOB data - Hibernate
            refresh(prilohaData);
            result = getDataAsByteArrayWithoutRefresh(prilohaData);
            resultTx = true;
        } finally {
            endTransaction(resultTx, beginTx);
        }
        return result;
    }

    /**
     * Reads the content without refreshing, so the caller must make sure the record's data is
     * already loaded. Byte-array data is used first, then the Blob, whose stream is read whole and
     * closed; the result is null when neither is set.
     */
    public byte[] getDataAsByteArrayWithoutRefresh(PrilohaData prilohaData) throws WSDaoException, IOException {
        byte[] result = null;
        try {
            if (prilohaData.getByteData() != null) {
                result = prilohaData.getByteData();
            } else {
                Blob blob = prilohaData.getBlobData();
                if (blob != null) {
                    InputStream blobStream = blob.getBinaryStream();
                    result = WSStreamUtil.readWholeStream(blobStream);
                    blobStream.close();
                }
            }
            return result;
        } catch (SQLException exc) {
            throw new WSDaoException(exc);
        }
    }
}
