package cz.talretro.api;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.net.URLConnection;
import java.nio.file.Files;

/**
 * A file produced for the caller: name, content type and data. Made from a file on disk, the data
 * is read from it when asked for.
 */
public class FileResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private static final String DEFAULT_CONTENT_TYPE = "application/octet-stream";

    private final String fileName;

    private final String contentType;

    private final byte[] data;

    private final File file;

    public FileResult(String fileName, String contentType, byte[] data) {
        this.fileName = fileName;
        this.contentType = contentType;
        this.data = data;
        this.file = null;
    }

    /**
     * The file at the path; the content type is guessed from its name.
     */
    public FileResult(String path) {
        this.file = new File(path);
        this.fileName = file.getName();
        String type = URLConnection.guessContentTypeFromName(fileName);
        this.contentType = type != null ? type : DEFAULT_CONTENT_TYPE;
        this.data = null;
    }

    public String getFileName() {
        return fileName;
    }

    public String getContentType() {
        return contentType;
    }

    public byte[] getData() {
        if (file != null) {
            try {
                return Files.readAllBytes(file.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return data;
    }
}
