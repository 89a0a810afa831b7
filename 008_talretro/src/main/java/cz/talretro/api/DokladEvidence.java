/*
 * Extends Evidence and EmailableEvidence with operations on a single document. The getCan methods
 * answer permission questions with a boolean, while the assertSecurity methods throw
 * WSBusinessException instead. Further methods look up the company and contact e-mail addresses
 * for a record, name and list attachments, produce the text of a QR code and render it as an
 * image, send to EET by hand or automatically, and recalculate realizability.
 */
package cz.talretro.api;

import cz.talretro.service.WSBusinessException;
import cz.talretro.vo.WSIdable;

import java.io.OutputStream;
import java.util.List;

import javax.ws.rs.core.MediaType;

public interface DokladEvidence extends Evidence, EmailableEvidence {

	boolean getCanSluzby(RequestArgs requestArgs);

	boolean getCanVazby(RequestArgs requestArgs);

	void assertSecuritySluzby(RequestArgs args) throws WSBusinessException;

	void assertSecurityVazby(RequestArgs requestArgs) throws WSBusinessException;

	String vychoziEmailFirmy(WSIdable doklad, RequestArgs requestArgs);

	List<SimpleValue> emailyKontaktu(WSIdable doklad, RequestArgs requestArgs);

	String vychoziKontakt(WSIdable doklad, RequestArgs requestArgs) throws WSBusinessException;

	String emailKontaktu(String katakt, WSIdable doklad, RequestArgs requestArgs) throws WSBusinessException;
	
	String nazevPrilohyIsdocx(WSIdable doklad, RequestArgs requestArgs) throws WSBusinessException;

	List<String> getOdesilatelnePrilohy(WSIdable doklad, RequestArgs requestArgs) throws WSBusinessException;

	/**
	 * The eetSended flag passed here lets the QR text depend on whether the document has already
	 * been sent.
	 */
	String getDokladQRCode(WSIdable doklad, RequestArgs requestArgs, boolean eetSended) throws WSBusinessException;

	/**
	 * Writes an image of the requested size to the given stream and declares a plain Exception.
	 */
	void generateQRImage(String qrCode, int size, OutputStream output) throws Exception;

	Evidence.ImportResultWrapper sendEet(WSIdable doklad, RequestArgs requestArgs, MediaType requestContentType) throws WSBusinessException;

	boolean autoSendEet(WSIdable doklad, RequestArgs requestArgs) throws WSBusinessException;

	/**
	 * Returns the records that autoSendEet can then send one at a time.
	 */
	List<WSIdable> findEetAutoSendable(RequestArgs requestArgs) throws WSBusinessException;

	void prepocitatRealizovatelnost(RequestArgs requestArgs, boolean userAction) throws WSBusinessException;

}
