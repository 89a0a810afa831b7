/*
 * JAXB binding of the pkp element. The element text maps to the byte array value, and the digest,
 * cipher and encoding attributes map to enum types; all three attributes are required. JAXB reads
 * and writes a byte[] XmlValue as base64 text, so callers work with the raw signature bytes.
 * Getters and setters store and return the fields as they are, without copying.
 */
package cz.talretro.service.vyk.eet.ws.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Podpisový kód poplatníka (PKP): podpis RSA-SHA256 v base64, s atributy digest, cipher a encoding.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PkpElementType", propOrder = {
        "value"
})
public class PkpElementType {

    @XmlValue
    protected byte[] value;
    @XmlAttribute(name = "digest", required = true)
    protected PkpDigestType digest;
    @XmlAttribute(name = "cipher", required = true)
    protected PkpCipherType cipher;
    @XmlAttribute(name = "encoding", required = true)
    protected PkpEncodingType encoding;

    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }

    public PkpDigestType getDigest() {
        return digest;
    }

    public void setDigest(PkpDigestType value) {
        this.digest = value;
    }

    public PkpCipherType getCipher() {
        return cipher;
    }

    public void setCipher(PkpCipherType value) {
        this.cipher = value;
    }

    public PkpEncodingType getEncoding() {
        return encoding;
    }

    public void setEncoding(PkpEncodingType value) {
        this.encoding = value;
    }
}
