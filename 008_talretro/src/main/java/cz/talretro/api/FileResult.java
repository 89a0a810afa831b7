package cz.talretro.api;

import java.io.Serializable;

/**
 * A file produced for the caller: name, content type and data.
 */
public class FileResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String fileName;

    private final String contentType;

    private final byte[] data;

    public FileResult(String fileName, String contentType, byte[] data) {
        this.fileName = fileName;
        this.contentType = contentType;
        this.data = data;
    }

    public String getFileName() {
        return fileName;
    }

    public String getContentType() {
        return contentType;
    }

    public byte[] getData() {
        return data;
    }
}
