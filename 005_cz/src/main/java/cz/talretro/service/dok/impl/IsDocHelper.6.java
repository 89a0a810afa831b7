package cz.talretro.service.dok.impl;

import cz.talretro.AppConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.reports.PdfSigner;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.service.w.impl.CertificateHelper;
import cz.talretro.util.WSFileUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStreamUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.util.WSXmlUtil;
import cz.talretro.util.XMLCreator;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.MistUrc;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.PolObch;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.w.Uzivatel;
import cz.talretro.vo.w.VybKlic;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Builds ISDOC invoices from DoklFak documents and writes them as XML, or as a zip archive with
 * attachments, optionally signed.
 */
public class IsDocHelper
{
    private String namespaceURI;
    
    protected DoklFakBLImpl doklBL;
    private Document doc = null;
    private CertificateHelper certHelper = null;
    
    /**
     * Builds manifest.xml, whose maindocument entry names the invoice file as the given name plus
     * ".isdoc".
     */
    public static class ManifestHelper extends XMLCreator
    {
        public Document createManifest(String filename)
        {
            createXml("http://isdoc.cz/namespace/2013/manifest", "manifest", null);
            Element docElem = doc.getDocumentElement();
            
            Element maindocument = addNewElement(docElem, "maindocument");
            maindocument.setAttribute("filename", filename + ".isdoc");
			return doc;
        }
    }
    
    /**
     * Attachments are copied into the archive before the invoice itself, because each one's SHA-1
     * digest is added to SupplementsList. The main document can only be serialized once every
     * Supplement entry exists. An empty SupplementsList is dropped so no empty element is written.
     */
    public void writeXml(Document doc, File outFile, CertificateHelper certHelper, Map<String, InputStream> prilohy, boolean isIsdoc5) throws IOException, TransformerException
    {        
        ZipOutputStream zos = null;
        try
        {
            zos = new ZipOutputStream(new FileOutputStream(outFile));
            
            Element prilohyElem = null;
            try
            {
                prilohyElem = getFirstElement(doc.getDocumentElement(), "SupplementsList", false);
            }
            catch(WSXMLUncorrectException e) //element neexistuje
            {}
            
            if(prilohy != null)
            {
                byte[] buf = new byte[1024];
                for(String nazev : prilohy.keySet())
                {
                    try(InputStream in = prilohy.get(nazev))
                    {
                        zos.putNextEntry(new ZipEntry(nazev));

                        // The digest wraps the zip stream without being closed, since closing it
                        // would close the whole archive. It sees exactly the bytes written to this
                        // entry.
                        DigestOutputStream out = new DigestOutputStream(zos, MessageDigest.getInstance("SHA-1"));

                        int len;

                        // The loop stops on a zero-length read as well as at end of stream.
                        while((len = in.read(buf)) > 0)
                            out.write(buf, 0, len);
                        
                        // digest() also resets the digest, and each entry gets its own
                        // DigestOutputStream. The hash is stored as Base64 text.
                        byte pole[] = Base64.encodeBase64(out.getMessageDigest().digest());

                        if(prilohyElem != null)
                        {
                            Element prilohaElem = addNewElement(prilohyElem, "Supplement");
                            addNewElement(prilohaElem, "Filename", nazev);

                            Element digestMethod = addNewElement(prilohaElem, "DigestMethod");
                            if(digestMethod != null)                            
                                digestMethod.setAttribute("Algorithm", "http://www.w3.org/2000/09/xmldsig#sha1");

                            addNewElement(prilohaElem, "DigestValue", new String(pole, StandardCharsets.UTF_8));               
                        }
                    }
                    catch(NoSuchAlgorithmException ex)
                    {
                        throw new WSBusinessRTException(ex);
                    }
                    finally // close entry
                    {
                        // The entry is closed even when copying fails. A failure to close it is
                        // ignored so the loop moves on to the next attachment.
                        try
                        {    
                        zos.closeEntry();
                        }
                        catch(IOException e)
                        {}                    
                    }
                }
            }

            if(prilohyElem != null && prilohyElem.getChildNodes().getLength() == 0)
                doc.getDocumentElement().removeChild(prilohyElem);
            
            String doklad = outFile.getName();
            
            // Inside the archive the invoice keeps the archive's name minus the trailing "x". For
            // example, "F001.isdocx" becomes "F001.isdoc", and "F001.ISDOCX" becomes "F001.ISDOC".
            // Any other name is used unchanged.
            if(doklad.toLowerCase().endsWith(".isdocx"))
                doklad = doklad.substring(0, doklad.length() - 1);
            
            // A manifest is written only for version 6 archives.
            if (!isIsdoc5)
                createManifestFile(outFile, zos);
			
            try
            {
                zos.putNextEntry(new ZipEntry(doklad));
                
                // This must stay after the attachment loop and the manifest. The serialized
                // document includes the Supplement digests added above, and a signature covers
                // those bytes.
                writeXml(doc, zos, certHelper);
            }
            finally // close entry
            {
                try
                {    
                zos.closeEntry();
                }
                catch(IOException e)
                {}                    
            }
        }
        finally // we must always close the output file            
        {
            if(zos != null)
            {
                try
                {
                    zos.finish();
                }
                catch(IOException e)
                {}
                try
                {
                    zos.close();
                }
                catch(IOException e)
                {}                
            }
        }
    }

    /**
     * Any failure while writing the manifest is swallowed, so the archive is still produced
     * without it.
     */
    private void createManifestFile(File outFile, ZipOutputStream zos)
    {
        try
        {
            String name = WSFileUtil.extractFileName(outFile);
            ManifestHelper mfhelper = new ManifestHelper();
            Document manifest = mfhelper.createManifest(name);
            InputStream is = WSXmlUtil.getInputStreamForDocument(manifest);
            zos.putNextEntry(new ZipEntry("manifest.xml"));
            WSStreamUtil.copy(is, zos, true, false);
            zos.closeEntry();
        }
        catch(Exception e)
        {
            //chyby pri zapisu manifestu se ignoruji
        }
    }

    /**
     * A plain file cannot carry attachments, so SupplementsList is removed before writing. A
     * WSXMLUncorrectException is rethrown as a runtime exception.
     */
    public void writeXml(Document doc, File outFile, CertificateHelper certHelper) throws TransformerException, FileNotFoundException
    {
        FileOutputStream fos = null;
        try
        {
            
            Element prilohyElem = getFirstElement(doc.getDocumentElement(), "SupplementsList", false);
            if(prilohyElem != null)
            {
                doc.getDocumentElement().removeChild(prilohyElem);
            }
            
            fos = new FileOutputStream(outFile);
            writeXml(doc, fos, certHelper);
        }
        catch(WSXMLUncorrectException ex)
        {
            throw new WSBusinessRTException(ex);
        }
        finally
        {
            if(fos != null)
            {
                try
                {
                    fos.close();
                }
                catch(IOException e)
                {}
            }
        }
    }
    
    
    /**
     * With a helper, the whole document is first serialized into memory and then signed into the
     * target stream. Without one, it is written straight through.
     */
    private void writeXml(Document doc, OutputStream stream, CertificateHelper helper) throws TransformerException
    {
        TransformerFactory tf = TransformerFactory.newInstance();
        Transformer zapisovac = tf.newTransformer();
        zapisovac.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
        zapisovac.setOutputProperty(OutputKeys.METHOD, "xml");
        zapisovac.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        zapisovac.setOutputProperty(OutputKeys.INDENT, "yes");
        zapisovac.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
        zapisovac.setOutputProperty(OutputKeys.STANDALONE, "yes"); // bez tohoto nám
                                                                  // to nevygeneruje
                                                                  // standalone="yes"
        doc.setXmlStandalone(true);
        
        if(helper == null)
        {
            zapisovac.transform(new DOMSource(doc), new StreamResult(stream));
        }
        else
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            zapisovac.transform(new DOMSource(doc), new StreamResult(baos));
            
            InputStream inn = new ByteArrayInputStream(baos.toByteArray());
            helper.sign(inn, stream);
        }
    }

    /**
     * Version 5 is selected solely by the company having a select key with code ISDOC5. A document
     * without a company always gets version 6.
     */
    public boolean isIsdoc5(DoklFak doklad)
    {
        if (doklad.getFirma() != null){
            for (VybKlic vybKlic : doklad.getFirma().getVybKlice()) {
                if ("ISDOC5".equals(vybKlic.getKod()))
                    return true;
            }
        }

        return false;
    }

	/**
	 * Vytvori ISDOC dokument z dokladu
	 * @param doklad doklad
	 * @param isIsdoc5 zda vytvorit ISDOC ve verzi 5
	 * @return vytvoreny dokument
	 * @throws WSBusinessException
	 */
	public Document createIsDoc(DoklFak doklad, boolean isIsdoc5) throws WSBusinessException
	{
		WSBaseService service = null;
		try
		{
			// For a credit note, the document is reloaded through a separate service and
			// negateDoklad is applied to that loaded instance, not to the argument. The service is
			// always closed in the finally block.
			if(doklBL.isDobropis(doklad))
			{
				service = new WSBaseService(doklBL.getFormInfo().getId(), null, doklBL.getUctoProject());
				DoklFakBLImpl masterVoBL = (DoklFakBLImpl)service.getMasterVoBL();
				doklad = (DoklFak)masterVoBL.findByPk(doklad.getId());
				negateDoklad(doklad);
			}
			
			return createIsDocInternal(doklad, isIsdoc5);
		}
		finally
		{
			if(service != null)
				service.close();
		}
	}
	
    /**
     * Returns null when the BL is not a DoklFakBLImpl or the document is not ISDOC-capable. Only a
     * signer that is a CertificateHelper signs the output; any other PdfSigner yields unsigned
     * XML. Attachments are never included.
     */
    public static byte[] getIsdoc(WSValueObjectBL voBL, WSValueObject vo, PdfSigner signer) throws WSBusinessException
    {
        if(voBL instanceof DoklFakBLImpl && isDoklIsdocable((Doklad)vo))
        {
            IsDocHelper helper = new IsDocHelper((DoklFakBLImpl)voBL);
            Document doc = helper.createIsDoc((DoklFak)vo, false);
            
            //nezapisujem prilohy do ISDOCu
            try
            {
                Element prilohyElem = helper.getFirstElement(doc.getDocumentElement(), "SupplementsList", false);
                if(prilohyElem != null)
                {
                    doc.getDocumentElement().removeChild(prilohyElem);
                }
            }
            catch(WSXMLUncorrectException e)
            {
                throw new WSBusinessException("Nepodarilo se vytvorit ISDOC", e);
            }
            
            try(ByteArrayOutputStream result = new ByteArrayOutputStream())
            {
                CertificateHelper certHelper = (signer instanceof CertificateHelper) ? (CertificateHelper)signer : null;
                helper.writeXml(doc, result, certHelper);
                return result.toByteArray();
            }
            catch(TransformerException | IOException e)
            {
                throw new WSBusinessException("Nepodarilo se vytvorit ISDOC", e);
            }
        }
        return null;
    }

	/**
	 * Element order differs between versions. Version 5 puts order references, credit-note
	 * references and SupplementsList before the parties, while version 6 puts them after. Moving a
	 * call changes the output order.
	 */
	private Document createIsDocInternal(DoklFak doklad, boolean isIsdoc5) throws WSBusinessException
	{
        Nastaveni nast = doklBL.getUctoProject().getNastaveni(doklad.getDatumDokladuProDph());
        namespaceURI = isIsdoc5 ? "http://isdoc.cz/namespace/invoice" : "http://isdoc.cz/namespace/2013";
        String version = isIsdoc5 ? "5.3.1" : "6.0.2";
        boolean isIsdoc6 = !isIsdoc5;
		
        DocumentBuilder builder;
        try
        {
            builder = WSXMLLoader.newDocumentBuilder(true);
        }
        catch(WSXMLUncorrectException ex)
        {
            throw new WSBusinessException(ex);
        }
        
        DOMImplementation impl = builder.getDOMImplementation();
        // This replaces the doc field and namespaceURI on every call, so one helper builds one
        // document at a time.
        doc = impl.createDocument(namespaceURI, "Invoice", null);

        Element docElem = doc.getDocumentElement();
        docElem.setAttribute("version", version);
        
        
        docElem.appendChild(doc.createComment(" Elektronická faktura ISDOC generovaná systémem " + AppConstants.getApplicationTitle() + " (" + AppConstants.getApplicationWeb() + ") "));
        docElem.appendChild(doc.createComment(" Electronic invoice ISDOC generated by system " + AppConstants.getApplicationTitle() + " (" + AppConstants.getApplicationWeb() + ") "));
	    
        addNewElement(docElem,  "DocumentType", getDokladType(doklad));
        addNewElement(docElem,  "ID", doklad.getKod().trim());
        String uuid = formatUuid(doklad.getUuid());
        // When formatUuid returns null, a fixed all-zero value keeps the UUID element present.
        if(uuid == null)
            uuid = "00000000-0000-0000-0000-000000000000";
        addNewElement(docElem,  "UUID", uuid);
        addNewElement(docElem,  "IssuingSystem", "FlexiBee-" + WSConfig.getApplicationVersionDetail());
        addNewElement(docElem,  "IssueDate", WSFormatUtil.formatToShortSqlDate(doklad.getDatVyst()));
        
        if(doklad.getDuzpUcto() != null)
        {
            addNewElement(docElem,  "TaxPointDate", WSFormatUtil.formatToShortSqlDate(doklad.getDuzpUcto()));
        }
        // VATApplicable is true only if the company is a VAT payer and the document's VAT line is
        // marked as VAT.
        boolean predmetemDph = nast.isPlatceDph() && doklad.getClenDph() != null && doklad.getClenDph().isJeDph();
        addNewElement(docElem, "VATApplicable", "" + predmetemDph);
        // Written as an empty element.
        addNewElement(docElem, "ElectronicPossibilityAgreementReference", ""); // optional element
        addNewElement(docElem, "Note", doklad.getPopis());
        
        // The map is keyed by item id. It feeds both the order references and the per-line order
        // data.
        Map<Integer, PolObch> polObjs = doklBL.getVazbyDoklBL().selectPolObcsForDoklFak(doklad);

        if (isIsdoc5)
            writeOrderReferences(doklad, polObjs, docElem, isIsdoc5);

        boolean ciziMena = doklBL.isCiziMena(doklad);

        addNewElement(docElem, "LocalCurrencyCode", nast.getMena().getKod());
        // In local currency both rates are written as "1".
        if(ciziMena)
        {
            addNewElement(docElem, "ForeignCurrencyCode", doklad.getMena().getKod());
            addNewElement(docElem, "CurrRate", doklad.getKurz());
            addNewElement(docElem, "RefCurrRate", doklad.getKurzMnozstvi());
        }
        else
        {
            addNewElement(docElem, "CurrRate", "1");
            addNewElement(docElem, "RefCurrRate", "1");
        }

        // createReferencedobropis fills this map, and each invoice line looks itself up in it. In
        // both versions it therefore has to run before InvoiceLines is built.
        Map<PolFak, PolFak> dobropisovano = new HashMap<>();
        
        if (isIsdoc5)
            createReferencedobropis(doklad, dobropisovano, docElem, isIsdoc6);
        
        if(isIsdoc5)
            addNewElement(docElem, "SupplementsList"); //element pro priloha
            
        String dic = nast.getDic();
        String vatId = nast.getVatId();

        //preferujeme nastaveni na doklady
        if(doklBL.getUctoProject().isViceRegistraciDphSupported() && 
                doklad.getStatDph() != null && 
                !WSValidationUtil.isBlank(doklad.getStatDph().getVatId()) && 
                !Stat.equalsIgnoreVersion(nast.getStatLegislativa(), doklad.getStatDph()))
        {
            dic = doklad.getStatDph().getVatId();
            vatId = doklad.getStatDph().getVatId();
        }
        
		
        Uzivatel zodpOsoba = doklad.getZodpOsoba();
        String kontaktDodavatel = (zodpOsoba != null)?zodpOsoba.getTitulJmenoPrijmeni(): "";
        // Phone and e-mail fall back to the company settings when there is no responsible person
        // or the person's value is blank. The contact name falls back to an empty string.
        String telDodavatel = (zodpOsoba != null) && WSValidationUtil.isNotBlank(zodpOsoba.getTel()) ? zodpOsoba.getTel() : nast.getTel();
        String emailDodavatel = (zodpOsoba != null) && WSValidationUtil.isNotBlank(zodpOsoba.getEmail()) ? zodpOsoba.getEmail() : nast.getEmail();
        
        Element accountSupplier = addNewElement(docElem, "AccountingSupplierParty");
        if(accountSupplier != null)
        {
            Element partyElem = createPartyElem(nast.getNazFirmy(), nast.getUlice(), nast.getMesto(),
                    StringUtils.deleteWhitespace(nast.getPsc()), nast.getStat(), nast.getEanKod(), nast.getIc(), dic, vatId, kontaktDodavatel, telDodavatel, emailDodavatel, nast.getSpisZnac());
            accountSupplier.appendChild(partyElem);
        }
        
        // A separate seller party appears only when the postal address differs from the main one.
        if(!getNastaveni().isPostovniShodna())
        {
            Element sellerSupplier = addNewElement(docElem, "SellerSupplierParty");
            if(sellerSupplier != null)
            {
                Element partyElem = createPartyElem(nast.getNazFirmy(), nast.getPostUlice(), nast.getPostMesto(),
                        StringUtils.deleteWhitespace(nast.getPostPsc()), nast.getStatPostovniAdresy(), nast.getEanKod(), nast.getIc(), dic, vatId, kontaktDodavatel, telDodavatel, emailDodavatel);
                sellerSupplier.appendChild(partyElem);
            }
        }
        
		String kontaktOdberatel = doklad.getKontaktJmeno();
        String telOdberatel = doklad.getKontaktTel();
        String emailOdberatel = doklad.getKontaktEmail();
        Element accountCust = addNewElement(docElem, "AccountingCustomerParty");
        if(accountCust != null)
        {
            String firmaEan = (doklad.getFirma() != null)?doklad.getFirma().getEanKod():"";
            Element partyElem = createPartyElem(doklad.getNazFirmy(), doklad.getUlice(), doklad.getMesto(),
                    StringUtils.deleteWhitespace(doklad.getPsc()), doklad.getStat(), firmaEan, doklad.getIc(), doklad.getDic(),doklad.getVatId(), kontaktOdberatel, telOdberatel, emailOdberatel);
            accountCust.appendChild(partyElem);
        }

        // Likewise, a buyer party appears only when the billing address differs.
        if(!doklad.isPostovniShodna())
        {
            Element buyerCust = addNewElement(docElem, "BuyerCustomerParty");
            if(buyerCust != null)
            {
                String firmaEan = (doklad.getFirma() != null)?doklad.getFirma().getFaEanKod():"";
                
                Element partyElem = createPartyElem(doklad.getFaNazev(), doklad.getFaUlice(), doklad.getFaMesto(),
                        StringUtils.deleteWhitespace(doklad.getFaPsc()), doklad.getFaStat(), firmaEan, doklad.getIc(), doklad.getDic(),doklad.getVatId(), kontaktOdberatel, telOdberatel, emailOdberatel);
                buyerCust.appendChild(partyElem);
            }
        }
        
        if (isIsdoc6)
            writeOrderReferences(doklad, polObjs, docElem, isIsdoc5);
        
        if (isIsdoc6)
            createReferencedobropis(doklad, dobropisovano, docElem, isIsdoc6);
        
        //misto zaslani
        if(doklad.getMistUrc() != null)
        {
            Element delivery = addNewElement(docElem, "Delivery");
            if(delivery != null)
            {
                MistUrc mistUrc = doklad.getMistUrc();
                
                String telMistoUrceni = (mistUrc != null)?mistUrc.getTel():"";
                String emailMistoUrceni = (mistUrc != null)?mistUrc.getEmail():"";
                Element partyElem = createPartyElemFromMistUrc(doklad.getMistUrc(), doklad.getIc(), doklad.getDic(), doklad.getVatId(), "", telMistoUrceni, emailMistoUrceni);
                delivery.appendChild(partyElem);
            }
        }
        
        //polozky
        Element polozky = addNewElement(docElem, "InvoiceLines");
        if(polozky != null)
        	for(PolFak polFak : doklad.getPolozkyFaktury())
            {
                // Cancelled items and deduction items are excluded from InvoiceLines. Advance
                // deductions are reported below instead.
                if(!polFak.isStorno() && !getPolDoklBL().isTypOdpocet(polFak))
                    polozky.appendChild(createPolozka(polFak, ciziMena, polObjs.get(polFak.getId()), isIsdoc5, dobropisovano.get(polFak)));
            }

        //odpocty zaloh
        Element zalohyColl = null;
        // NonTaxedDeposits is created lazily, only when at least one non-cancelled advance
        // deduction item exists.
        for(PolFak polFak : doklad.getPolozkyFaktury())
        {
            if(!polFak.isStorno() && "typPolozky.odpocetZalohy".equals(polFak.getTypPolozkyK()))
            {
                if(zalohyColl == null)
                    zalohyColl = addNewElement(docElem, "NonTaxedDeposits");
                
                if(zalohyColl != null)
                    zalohyColl.appendChild(createZaloha(polFak, ciziMena));
            }
        }
            
        Element zddColl = null;
        // The same lazy rule applies to TaxedDeposits for tax-document deductions.
        for(PolFak polFak : doklad.getPolozkyFaktury())
        {
            if(!polFak.isStorno() && "typPolozky.odpocetZdd".equals(polFak.getTypPolozkyK()))
            {
                if(zddColl == null)
                    zddColl = addNewElement(docElem, "TaxedDeposits");
                
                if(zddColl != null)
                    zddColl.appendChild(createZdd(polFak, ciziMena));
            }
        }
            
		Element taxTotal = addNewElement(docElem, "TaxTotal");
        // Each distinct VAT rate on the document items gets one subtotal. Order follows HashSet
        // iteration and depends on SazbaDph equality.
        Set<SazbaDph> sazby = new HashSet<>();
        for(PolDokl polFak : doklad.getPolozkyDokladu())
        {
            sazby.add(polFak.getSazbaDph());
        }
        
        for(SazbaDph sazba : sazby)
            createTaxSubTotal(taxTotal, doklad, sazba, ciziMena, isIsdoc5);
		
		// The overall tax amounts are appended after all TaxSubTotal children.
		addNewElement(taxTotal, "TaxAmountCurr", doklad.getSumDphCelkemMen(), ciziMena);
		
		addNewElement(taxTotal, "TaxAmount", doklad.getSumDphCelkem());
        
        docElem.appendChild(createTotal(doklad, ciziMena));
        
		Element platby = null;
		
        Bsp tdb = doklad.getBspBan();
        // Payment details are written only when the document has a bank account. The paid amount
        // is in foreign currency when ciziMena is true.
        if(tdb != null)
        {
            platby = addNewElement(docElem, "PaymentMeans");
            //element paymentMeans::payment posila info o platbe
            Element platba = addNewElement(platby, "Payment");
            
            double kUhrade = ciziMena ? doklad.getSumCelkemMen() : doklad.getSumCelkem();
            
            addNewElement(platba, "PaidAmount", kUhrade);
            addNewElement(platba, "PaymentMeansCode", getPaymentMeansCode(doklad));
            Element platbaDetail = addNewElement(platba, "Details");
            
            addNewElement(platbaDetail, "PaymentDueDate", WSFormatUtil.formatToShortSqlDate(doklad.getDatSplat()));
            addNewElement(platbaDetail, "ID", tdb.getBuc());
            addNewElement(platbaDetail, "BankCode", (tdb.getSmerKod() != null)?tdb.getSmerKod().getKod(): null);
            addNewElement(platbaDetail, "Name", tdb.getNazBanky());
            addNewElement(platbaDetail, "IBAN", tdb.getIban());
            addNewElement(platbaDetail, "BIC", tdb.getBic());
            addNewElement(platbaDetail, "VariableSymbol", WSStringUtils.trimToEmpty(doklad.getVarSym()));
            
            // A missing constant or specific symbol is written as an empty string rather than
            // omitted.
            String ks = (doklad.getKonSym() != null)? doklad.getKonSym().getKod(): "";
            addNewElement(platbaDetail, "ConstantSymbol", ks);
            
            String ss = doklad.getSpecSym() != null ? doklad.getSpecSym().trim() : "";
            addNewElement(platbaDetail, "SpecificSymbol", ss);
        }
        
        
        if(isIsdoc6)
            addNewElement(docElem, "SupplementsList"); //element pro priloha
            
		return doc;
	}

	private PolDoklBL getPolDoklBL() {
		return doklBL.getPolDoklBL();
	}

	
}
