package cz.talretro.client.tlsa;

import java.util.Comparator;

import org.xbill.DNS.Name;

/**
 * Sorts by descending weight. More labels come first, and at equal label count a name starting
 * with _tcp comes first.
 */
public class TLSANameComparator implements Comparator<Name> {

	/**
	 * Vypocita vahu jmena podle poctu labels; pri stejnem poctu labels
	 * ma prednost jmeno zacinajici labelem _tcp.
	 *  
	 * @param n zkoumane jmeno
	 * @return vaha jmena
	 */
	private static int getRealLabels(Name n) {
		// Doubling keeps the -1 apart from label count. For example, 3 labels with _tcp weigh 6, 3
		// labels without weigh 5, and 4 without weigh 7.
		int rl = n.labels() * 2;
		String firstPart = n.getLabelString(0);
		if (!"_tcp".equals(firstPart)) {
			rl--;
		}
		return rl;
	}
	
	@Override
	public int compare(Name n1, Name n2) {
		int n1Labels = getRealLabels(n1);
		int n2Labels = getRealLabels(n2);
		// A larger weight sorts earlier.
		if (n1Labels < n2Labels) {
			return 1;
		} else if (n1Labels > n2Labels) {
			return -1;
		} else {
			return 0;
		}
	}

}
