/*
 * Holds one search outcome: the company list (which Search leaves null for too-many results), the
 * record count and the too-many flag.
 */
package cz.talretro.ares;

import java.util.Collection;

public class SearchResult {
	
	int entries;                   
	boolean tooMany;
	Collection<CompanyInfo> companies;
	
	public SearchResult(Collection<CompanyInfo> companies, int entries, boolean tooMany) {
		this.companies = companies;
		this.entries = entries;
		this.tooMany = tooMany;
	}

	public int getEntries() {
		return entries;
	}

	public boolean isTooMany() {
		return tooMany;
	}

	public Collection<CompanyInfo> getCompanies() {
		return companies;
	}
	
	
}
