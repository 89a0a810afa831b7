/*
 * Computes the quantity range allowed for realizing one document line, fixed at construction. The
 * minimum is the non-invoiced realized quantity. The already-realized amount comes from the
 * credit-note map by line id (0 if absent) or, when not processed as a credit note, from the line
 * itself.
 */
package cz.talretro.service.dok;

import cz.talretro.util.WSMath;
import cz.talretro.vo.dok.PolDokl;

import java.math.BigDecimal;
import java.util.Map;

public class MnozReal {
	private final double minReal;
	private final double jizReal;
	private final double maxReal;
	
	public MnozReal(PolDokl polDokl, Map<Integer,Double> polDobrJizMap) {
		this(polDokl, true, 0.0D, polDobrJizMap);
	}
	
	public MnozReal(PolDokl polDokl,
					boolean zpracJakoDobropis,
					double nefaktRealMnoz,
					Map<Integer,Double> polDobrJizMap) {
		minReal = nefaktRealMnoz;
		
		if (zpracJakoDobropis) {
			// již realizované množství z předané mapy dobropisů
			if (polDobrJizMap != null) {
				Double dobrPol = polDobrJizMap.get(polDokl.getId());
				jizReal = dobrPol != null ? dobrPol : 0.0D;
			} else {
				jizReal = 0.0D;
			}
		} else {
			jizReal = polDokl.getMnozMjReal();
		}
		
		// maximum je množství položky snížené o již realizované (bez nevyfakturovaného), nejméně však minimum
		final BigDecimal nevyfakturovanoREAL = 
			WSMath.subtract(WSMath.bd(jizReal), WSMath.bd(nefaktRealMnoz)).max(BigDecimal.ZERO);
		// Example: line quantity 10, already realized 4, non-invoiced 1 gives max(0, 4 − 1) = 3,
		// so the maximum is max(1, 10 − 3) = 7.
		maxReal = Math.max(minReal, WSMath.subtract(WSMath.bd(polDokl.getMnozMj()), nevyfakturovanoREAL).doubleValue());
	}

	public double getMaxReal() {
		return maxReal;
	}
	public double getMinReal() {
		return minReal;
	}
	public double getJizReal() {
		return jizReal;
	}
}
