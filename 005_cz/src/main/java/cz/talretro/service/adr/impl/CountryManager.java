package cz.talretro.service.adr.impl;

import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Stat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Třída pro správu a zpracování informací o zemích pro daný údaj "Stát" na adresáři.
 * Není znám formát pro tento údaj, kterým je některý z textových atributů Název nebo NázevA.
 * Identifikace je proto provedena porovnáním s těmito atributy.
 */
public class CountryManager {

    /** Množina účetních zemí */
    private Set<Stat> countries;
    /** Množina názvů zemí - hodnot z údaje zemí, pro které nedohledán záznam (Stát). */
    private Set<String> countriesNotIdentified;

    /**
     * Keyed by the exact input string. An empty Optional records a failed lookup so it is not
     * searched again, while a missing key (null from get) means the string was not looked up yet.
     */
    private Map<String, Optional<Stat>> countryCache;

    public CountryManager(List<Stat> countries) {
        this.countries = new HashSet<>(countries);
        countriesNotIdentified = new HashSet<>();
        countryCache = new HashMap<>();
    }


    /**
     * @return seznam identifikátorů, které se nepodařilo rozpoznat v rámci zpracování.
     */
    public List<String> getCountriesNotIdentified() {
        // Returns a copy, so callers cannot change the internal set.
        return new ArrayList<>(countriesNotIdentified);
    }

    /**
     * Na základě předaného názvu státu získá, pokud to je možné, odpovídající záznam o zemi.
     * Pokud jej dohledá, tak jej nastaví na daném záznamu Adresáře. Pokud ne, tak název zařadí mezi nerozpoznané.
     */
    public void handleCountryAssignment(Adresar adresar, String countryString) {
        if (countryString == null) // pokud není nic předáno, tak není co zpracovávat
            return;
        // The raw text is stored on the address even when no country matches it.
        adresar.setKatastrUzemi(countryString);
        // cache pro co nejrychlejší porovnávání rozpoznávání
        Optional<Stat> country = countryCache.get(countryString);
        if (country == null ) {
            // A match on Nazev wins over a match on NazevA, and both ignore case. If several
            // countries match, the first one in HashSet iteration order is taken, and that order
            // is unspecified.
            Optional<Stat> matchingCountry = countries.stream().filter(c -> c.getNazev()!= null && c.getNazev().equalsIgnoreCase(countryString)).findFirst();
            if (!matchingCountry.isPresent()) {
                matchingCountry = countries.stream().filter(c -> c.getNazevA() != null && c.getNazevA().equalsIgnoreCase(countryString)).findFirst();
            }
            countryCache.put(countryString,matchingCountry);
            country = matchingCountry;
        }
        if (country.isPresent()) {
            adresar.setStat(country.get());
        } else {
            countriesNotIdentified.add(countryString);
        }
    }
}
