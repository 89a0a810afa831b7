package cz.talretro.service.mzdy.impl;

/**
 * Holds the row labels of the annual tax calculation form, one array per layout. The arrays are
 * private and constant. A label's position in its array is not always its row number, so any
 * lookup must use the array for the matching year.
 */
public class LegislVystupyHelper {

	// Line labels of the annual tax calculation form, one table per year.
	private static final String[] DAN_VYPOC_NAZVY_RADKU_2014 = {
        "1.  Úhrn příjmů od všech plátců s vyjímkou příjmů, u nichž je daň vypořádaná zvláštní sazbou daně",
        "2.  Úhrn povinného pojistného (§6 odst. 12 zákona)",
        "3.  Dílčí základ daně od všech plátců (ř. 1 + ř. 2)",
        "4.  hodnota bezúplatného plnění",
        "5.  úroky z úvěru (úvěrů)",
        "6.  příspěvky na penzijní připojištění, penzijní pojištění, doplňkové penzijní spoření",
        "7.  pojistné na soukromé životní pojištění", "8.  členské příspěvky člena odborové organizace",
        "9.  úhrady za zkoušky ověřující výsledky dalšího vzdělávání",
        "10. Nezdanitelné částky celkem",
        "11. Základ daně snížený o nezdanitelné částky (zaokrouhlený na celé stovky Kč dolů)",
        "12. Vypočtená daň", "13. písm. a) základní sleva na poplatníka",
        "14. písm. b) na manželku (na manžela)", "15. písm. c) základní sleva na invaliditu",
        "16. písm. d) rozšířená sleva na invaliditu", "17. písm. e) na držitele průkazu ZTP/P",
        "18. písm. f) na studenta", "18a. písm. g) za umístění dítěte",
        "19. Slevy na dani podle § 35ba zákona celkem",
        "20. Daň po slevě na dani podle § 35ba zákona (částka musí být >= 0)",
        "21. Úhrn skutečně sražených záloh na daň (po slevě na dani včetně solidárního zvýšení daně u zálohy) ",
        "22. Přeplatek (označ +) je-li ř. 21 > 20 / Nedoplatek (označ –) je-li ř. 21 < 20",
        "23. Daňové zvýhodnění - nárok celkem", "24. Daňové zvýhodnění - z toho sleva na dani",
        "25. Daňové zvýhodnění - daňový bonus (ř.23 - ř.24)",
        "26. Zúčtování záloh na daň po slevě - daň po slevě (ř.20 - ř.24)",
        "27. Zúčtování záloh na daň po slevě - rozdíl na dani po slevě (ř.21 - ř.26)",
        "28. Zúčtování měsíčních daňových bonusů - vyplacené měsíční daňové bonusy od všech plátců",
        "29. Zúčtování měsíčních daňových bonusů - rozdíl na daňovém bonusu (ř.25 - ř.28)",
        "30. Kompenzace vzniklých rozdílů na dani a na bonusu - Doplatek ze zúčtování (kladná částka) nedoplatek ze zúčtování (záporná částka) (ř.27 + ř.29)",
        "31. Doplatek ze zúčtování(z ř. 30) činí  a) přeplatek na dani po slevě",
        "31. Doplatek ze zúčtování(z ř. 30) činí  b) doplatek na daňovém bonusu"};

	/**
	 * Same 33-entry layout as the 2014 table. Rows 2 and 3 stay as "(neobsazeno)" placeholders
	 * instead of being dropped, so every later row keeps its 2014 index. For example, row 12 is at
	 * index 11 and row 20 is at index 20 in both tables.
	 */
	private static final String[] DAN_VYPOC_NAZVY_RADKU_2021 = {
		"1.  Úhrn příjmů od všech plátců s vyjímkou příjmů, u nichž je daň vypořádaná zvláštní sazbou daně",
		"2. (neobsazeno)",
		"3. (neobsazeno)",
		"4.  hodnota bezúplatného plnění",
		"5.  úroky z úvěru (úvěrů)",
		"6.  příspěvky na penzijní připojištění, penzijní pojištění, doplňkové penzijní spoření",
		"7.  pojistné na soukromé životní pojištění", "8.  členské příspěvky člena odborové organizace",
		"9.  úhrady za zkoušky ověřující výsledky dalšího vzdělávání",
		"10. Nezdanitelné částky celkem",
		"11. Základ daně snížený o nezdanitelné částky (zaokrouhlený na celé stovky Kč dolů)",
		"12. Vypočtená daň", "13. písm. a) základní sleva na poplatníka",
		"14. písm. b) na manželku (na manžela)", "15. písm. c) základní sleva na invaliditu",
		"16. písm. d) rozšířená sleva na invaliditu", "17. písm. e) na držitele průkazu ZTP/P",
		"18. písm. f) na studenta", "18a. písm. g) za umístění dítěte",
		"19. Slevy na dani podle § 35ba zákona celkem",
		"20. Daň po slevě na dani podle § 35ba zákona (částka musí být >= 0)",
		"21. Úhrn skutečně sražených záloh na daň (po slevě na dani včetně solidárního zvýšení daně u zálohy) ",
		"22. Přeplatek (označ +) je-li ř. 21 > 20 / Nedoplatek (označ –) je-li ř. 21 < 20",
		"23. Daňové zvýhodnění - nárok celkem", "24. Daňové zvýhodnění - z toho sleva na dani",
		"25. Daňové zvýhodnění - daňový bonus (ř.23 - ř.24)",
		"26. Zúčtování záloh na daň po slevě - daň po slevě (ř.20 - ř.24)",
		"27. Zúčtování záloh na daň po slevě - rozdíl na dani po slevě (ř.21 - ř.26)",
		"28. Zúčtování měsíčních daňových bonusů - vyplacené měsíční daňové bonusy od všech plátců",
		"29. Zúčtování měsíčních daňových bonusů - rozdíl na daňovém bonusu (ř.25 - ř.28)",
		"30. Kompenzace vzniklých rozdílů na dani a na bonusu - Doplatek ze zúčtování (kladná částka) nedoplatek ze zúčtování (záporná částka) (ř.27 + ř.29)",
		"31. Doplatek ze zúčtování(z ř. 30) činí  a) přeplatek na dani po slevě",
		"31. Doplatek ze zúčtování(z ř. 30) činí  b) doplatek na daňovém bonusu"};

	/**
	 * This layout has 32 entries, with no 18a row and no empty rows. The old rows 4 to 9 move up
	 * to rows 2 to 7, and row 11 is a new discount line. Rows 1 to 30 sit at index row minus one,
	 * and the two row-31 entries sit at indexes 30 and 31. Because of this, index 20 means row 21
	 * here but row 20 in the 2014 and 2021 tables. The subtraction rules in the labels are
	 * unchanged: with a claim of 15204 in row 23 and 10000 used as a discount in row 24, row 25 is
	 * a bonus of 5204.
	 */
	private static final String[] DAN_VYPOC_NAZVY_RADKU_2022 = {
			"1.  Úhrn příjmů od všech plátců s vyjímkou příjmů, u nichž je daň vypořádaná zvláštní sazbou daně",
			"2.  hodnota bezúplatného plnění",
			"3.  úroky z úvěru (úvěrů)",
			"4.  příspěvky na penzijní připojištění, penzijní pojištění, doplňkové penzijní spoření",
			"5.  pojistné na soukromé životní pojištění", "6.  členské příspěvky člena odborové organizace",
			"7.  úhrady za zkoušky ověřující výsledky dalšího vzdělávání",
			"8. Nezdanitelné částky celkem",
			"9. Základ daně snížený o nezdanitelné částky (zaokrouhlený na celé stovky Kč dolů)",
			"10. Vypočtená daň",
			"11. Sleva na dani podle § 35 odst. 4 zákona za zastavenou exekuci",
			"12. písm. a) základní sleva na poplatníka",
			"13. písm. b) na manželku (na manžela)",
			"14. písm. c) základní sleva na invaliditu",
			"15. písm. d) rozšířená sleva na invaliditu",
			"16. písm. e) na držitele průkazu ZTP/P",
			"17. písm. f) na studenta",
			"18. písm. g) za umístění dítěte",
			"19. Slevy na dani podle § 35 odst. 4 a § 35ba odst. 1 zákona celkem",
			"20. Daň po slevě na dani podle § 35ba zákona (částka musí být >= 0)",
			"21. Úhrn skutečně sražených záloh na daň (po slevách na dani) ",
			"22. Přeplatek (označ +) je-li ř. 21 > 20 / Nedoplatek (označ –) je-li ř. 21 < 20",
			"23. Daňové zvýhodnění - nárok celkem",
			"24. Daňové zvýhodnění - z toho sleva na dani",
			"25. Daňové zvýhodnění - daňový bonus (ř.23 - ř.24)",
			"26. Zúčtování záloh na daň po slevě - daň po slevě (ř.20 - ř.24)",
			"27. Zúčtování záloh na daň po slevě - rozdíl na dani po slevě (ř.21 - ř.26)",
			"28. Zúčtování měsíčních daňových bonusů - vyplacené měsíční daňové bonusy od všech plátců",
			"29. Zúčtování měsíčních daňových bonusů - rozdíl na daňovém bonusu (ř.25 - ř.28)",
			"30. Kompenzace vzniklých rozdílů na dani a na bonusu - Doplatek ze zúčtování (kladná částka) nedoplatek ze zúčtování (záporná částka) (ř.27 + ř.29)",
			"31. Doplatek ze zúčtování(z ř. 30) činí  a) přeplatek na dani po slevě",
			"31. Doplatek ze zúčtování(z ř. 30) činí  b) doplatek na daňovém bonusu" };
}
