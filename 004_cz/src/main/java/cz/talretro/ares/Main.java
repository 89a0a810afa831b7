/*
 * Runs one register lookup by identification number and times the call. It then prints either a
 * too-many notice or one line of fields for each returned company.
 */
package cz.talretro.ares;

/**
 * ADRESNI REGISTR EKONOMICKYCH SUBJEKTU (ARES)
 * 
 */
public class Main {
	
	public static void main(String[] args) throws Exception {
		
	    Search s=new Search();
	    System.out.println("Calling request");
	    long start =System.currentTimeMillis();
	    SearchResult info=s.searchByIC("25212885");
	    long stop =System.currentTimeMillis();
	    // Integer division truncates the elapsed milliseconds to whole seconds, so 1999 ms prints
	    // 1.
	    System.out.println("Reponse ok "+(stop-start)/1000);
	    
	    if (info.isTooMany()){
	    	System.out.println("příliš mnoho záznamů");
	    }
	    else{
	    	for (CompanyInfo i:info.getCompanies()){
	    		System.out.println(i.getIC()+" "+i.getName()+" "+i.getStreet()+" "+i.getStreetNo()+" "+i.getCity()+" "+i.getZip());
	    	}
	    }   
	}
}
