/*
 * Queries the remote ARES register over HTTP and turns its XML answer into a SearchResult. Both
 * public methods delegate to search, passing the request field name. search cleans the query,
 * builds the request URL and parses the response with WSXMLLoader. It then maps each record
 * element to a CompanyInfo. The max_pocet=10 request parameter caps the results, and a response
 * count of -1 is reported as too many.
 */
package cz.talretro.ares;

import cz.talretro.util.WSXMLLoader;
import cz.talretro.util.WSXMLUncorrectException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * ADRESNI REGISTR EKONOMICKYCH SUBJEKTU (ARES)
 * 
 */
public class Search {
		
	public SearchResult searchByName(String value) throws IOException, WSXMLUncorrectException {
		return search("obchodni_firma", value);
	}
	
	public SearchResult searchByIC(String value) throws IOException, WSXMLUncorrectException {
		return search("ico", value);
	}
	
	private SearchResult search(String arg, String name) throws IOException, WSXMLUncorrectException {
		// Wildcard and URL-control characters are removed before the length check, so "**ab"
		// becomes "ab" and is rejected.
		name = name.trim();
		name = name.replace("*", "").replace("?", "").replace("&", "").replace("%", "");
		
		// A query shorter than three characters sends no request and comes back as a too-many
		// result with no companies.
		if (name.length() < 3) {
			return new SearchResult(null, 0, true);
		}
		
		String addr="http://wwwinfo.mfcr.cz/cgi-bin/ares/darv_std.cgi?max_pocet=10&xml=0&"+
		arg+"="+URLEncoder.encode(name, "UTF-8");
								
		URL url = new URL(addr);
		URLConnection conn = url.openConnection();
	    conn.setDoOutput(true);
	    conn.setUseCaches(true);
	    InputStream in = conn.getInputStream();
	
	    Document doc = WSXMLLoader.getDOM(in);
	    Element odpovedi = WSXMLLoader.getFirstElement(doc, "are:Ares_odpovedi");
	    Element odpoved = WSXMLLoader.getFirstElement(odpovedi, "are:Odpoved");
	    
	    Element pocet = WSXMLLoader.getFirstElement(odpovedi, "are:Pocet_zaznamu");
	    // The record count decides the early exit below, and a non-numeric value throws
	    // NumberFormatException.
	    int entries = Integer.valueOf(WSXMLLoader.getNodeContent(pocet));
	    
	    boolean tooMany=false;
	    
	    if(entries == -1) {
	    	tooMany = true;
	    	return new SearchResult(null, 0, tooMany);	//nacetl se veta nez 10 zaznamu
	    }
	    
	    Collection<CompanyInfo> companies = new ArrayList<CompanyInfo>();
	    
	    NodeList list = odpoved.getElementsByTagName("are:Zaznam");
				    
	    for(int i=0; i < list.getLength(); i++) {
	    	Element o = (Element)list.item(i);
	    	CompanyInfo c = new CompanyInfo();
	    	c.setName(WSXMLLoader.getNodeContent(o, "are:Obchodni_firma", false));
	    	c.setIC(WSXMLLoader.getNodeContent(o, "are:ICO", false));
	    	String priznaky = WSXMLLoader.getNodeContent(o, "are:Priznaky_subjektu", false);		//A F N N X A N A F N N	 
	    	
	    	
	    	// The subject flags are read as single characters, and an 'A' at index 5 marks a VAT
	    	// payer. For those the DIC is derived as CZ plus the IC, so 12345678 gives CZ12345678.
	    	c.setVATPayer((priznaky.charAt(5) == 'A'));
	    	if (c.isVATPayer()) {
	    		c.setDIC("CZ"+c.getIC());
	    	}

	    	Element identifikace = WSXMLLoader.getFirstElement(o, "are:Identifikace");
	    	Element adresa = WSXMLLoader.getFirstElement(identifikace, "are:Adresa_ARES");
	    	c.setCity(WSXMLLoader.getNodeContent(adresa, "dtt:Nazev_obce", false));
	    	c.setStreet(WSXMLLoader.getNodeContent(adresa, "dtt:Nazev_ulice", false));
	    	c.setStreetNo(WSXMLLoader.getNodeContent(adresa, "dtt:Cislo_orientacni", false));
	    	c.setZip(WSXMLLoader.getNodeContent(adresa, "dtt:PSC", false));
	    	
	    	companies.add(c);
	    }
	    	    
	    in.close();
	    return new SearchResult(companies, entries, tooMany);
	}
	
}
