package cz.talretro.vo.vyk;

/**
 * view pro agendu pouzivanou v adhoc reportech, ktera je nacitana z pohledu ZAKANALYZA a je po ni 
 * reference po pohledech v agende:
 * 		Analyza zakazky
 * 		Analyza nakladu a vynosu
 */
public class AnalyzaZakazky extends PohybyNaUctech {

}
