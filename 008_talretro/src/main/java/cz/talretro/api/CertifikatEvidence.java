/*
 * Extends Evidence with certificate actions: creating a certificate from a servlet request, server
 * URL, output choice and request arguments, which returns a Long, and signing for a client, which
 * returns a FileResult.
 */
package cz.talretro.api;

import cz.talretro.service.WSBusinessException;
import cz.talretro.vo.WSIdable;

import java.io.IOException;
import java.security.UnrecoverableKeyException;

import javax.servlet.http.HttpServletRequest;

/**
 * Akce nad certifikaty.
 */
public interface CertifikatEvidence extends Evidence{

	public static final String UCEL_PARAM = "ucel";
	public static final String OUTPUT_PARAM = "output";
	Long createCertifikat(HttpServletRequest request, String severUrl, String output, RequestArgs args) throws IOException, UnrecoverableKeyException, WSBusinessException;

	FileResult sign(WSIdable client,HttpServletRequest request, String severUrl, RequestArgs args) throws IOException, WSBusinessException;
}
