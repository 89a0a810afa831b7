/*
 * Stores an attachment's content as its own entity in table wPrilohaData, which Priloha reaches
 * through a lazy reference so the bytes load only when needed. Content can sit in the bytea column
 * as a byte array or in the oid column as a JDBC Blob; this class neither chooses between them nor
 * keeps them in step. Setters save the old value, assign, then fire a property change.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.WSValueObject;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import java.sql.Blob;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "wPrilohaData")
@SequenceGenerator(name = "SEQ_WPRILOHADATA", sequenceName = "seq_wPrilohaData", allocationSize = 1)
public class PrilohaData extends WSValueObject {

	private static final Logger LOG = LoggerFactory.getLogger(PrilohaData.class);

	/* Nazvy atributu */
	public static final boolean CACHEABLE = false;
	public static final String BYTE_DATA = "byteData";
	public static final String BLOB_DATA = "blobData";

	@Override
	protected void initDefaults() {
		super.initDefaults();
	}

	/**
	 * Overrides only to attach the id mapping. Each insert takes the next seq_wPrilohaData value,
	 * one per row since allocationSize is 1.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WPRILOHADATA")
	@Column(name = "IdPrilohaData")
	public int getId() {
		return super.getId();
	}

	private byte[] byteData;

	@Column(name = "ByteData", columnDefinition = "bytea", nullable = true, unique = false)
	public byte[] getByteData() {
		return this.byteData;
	}

	public void setByteData(byte[] byteData) {
		byte[] oldValue = this.byteData;
		this.byteData = byteData;
		firePropertyChange(BYTE_DATA, oldValue, byteData);
	}

	private Blob blobData;

	/**
	 * A JDBC Blob is valid only within the transaction that produced it, so its content has to be
	 * read before that transaction ends.
	 */
	@Column(name = "BlobData", columnDefinition = "oid", nullable = true, unique = false)
	public Blob getBlobData() {
		return this.blobData;
	}

	public void setBlobData(Blob blobData) {
		Blob oldValue = this.blobData;
		this.blobData = blobData;
		firePropertyChange(BLOB_DATA, oldValue, blobData);
	}

}
