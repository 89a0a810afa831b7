/*
 * Works out report rows in dependency order. For each row from vsechnyRadky it first works out
 * every row that row depends on, depth first, and adds their amounts into a new six-slot array. It
 * then passes that array to radekHotov. RadekRekurze flags stored per row in hodnoty stop a
 * finished row from being computed twice and detect cycles.
 */
package cz.talretro.service.uses.impl.sestava;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ResitelRekurze<T> {
	
	private Map<T, RadekRekurze> hodnoty = new HashMap<T, RadekRekurze>();
	
	private Zavislosti<T> zavislosti;
	
	public ResitelRekurze(Zavislosti<T> zavislosti)
	{
		this.zavislosti = zavislosti;
	}

	private RadekRekurze dejRadek(T radek)
	{
		if(hodnoty.containsKey(radek))
		{
			return hodnoty.get(radek);
		}
		else
		{
			RadekRekurze rek = new RadekRekurze();
			hodnoty.put(radek, rek);
			return rek;
		}
	}

	private void rekurzivne(T radek, RadekRekurze rek) throws ZacykleniException
	{
		// If a row is reached again while it is still being computed, the dependencies form a
		// cycle. The row's toString becomes the exception message.
		if(rek.pravePocitame)
			throw new ZacykleniException(radek.toString());
		
		if(rek.vypocteno)
			return;
		
		rek.pravePocitame = true;
		
		double[] value = new double[6];
		Arrays.fill(value, 0);
		
		Set<Zavislosti.Zavislost<T>> mojeZavislosti = zavislosti.naCemZavisi(radek);
		if(mojeZavislosti != null && !mojeZavislosti.isEmpty())
		{
			for(Zavislosti.Zavislost<T> zavislPair : mojeZavislosti)
			{
				T zavislost = zavislPair.zavislost;
				RadekRekurze rek2 = dejRadek(zavislost);
				if(!rek2.vypocteno)
					rekurzivne(zavislost, rek2);
				zavislosti.prictiCastky(value, zavislost, zavislPair.dalsiInfo);
			}
			
			// Only rows that have dependencies reach radekHotov. A row without any is just marked
			// done.
			zavislosti.radekHotov(value, radek);
		}

		rek.pravePocitame = false;
		rek.vypocteno = true;
	}
	
	public void delej() throws ZacykleniException
	{
		for(T radek : zavislosti.vsechnyRadky())
		{
			RadekRekurze rek = dejRadek(radek);
			rekurzivne(radek, rek);
		}
	}
	
}
