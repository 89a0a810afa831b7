/*
 * Lists advance payments that can be deducted from a DoklFak document, on top of
 * AbstractKOdpoctuBLImpl. readPage stores the requested page size. readAll passes that size to the
 * union query on DoklFakBLImpl and turns each returned key/value pair into a ZalohaKOdpoctu
 * through fillObjectKOdpoctu. readAll uses the size from the most recent readPage call, and 0
 * before any such call.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.ZalohaKOdpoctu;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ZalohaKOdpoctuBLImpl extends AbstractKOdpoctuBLImpl<ZalohaKOdpoctu> {

	private static final Logger LOG = LoggerFactory.getLogger(ZalohaKOdpoctuBLImpl.class);
	
	private static final Class<ZalohaKOdpoctu> VO_CLAZZ = ZalohaKOdpoctu.class;

	//atribut pro ulozeni velikosti stranky UNION
	private int pageSize;

	public ZalohaKOdpoctuBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	@Override
	public List<ZalohaKOdpoctu> readPage(int startIndex, int pageSize) throws WSDaoException {
	this.pageSize = pageSize;
	// startIndex is not passed on, so reading always starts at index 0. Only the page size is kept
	// for readAll.
	return super.readPage(0, pageSize);
	}

	@Override
	public List<ZalohaKOdpoctu> readAll(DoklFak doklad, DoklFakBLImpl doklFakBL) throws WSDaoException {
		return doklFakBL.findDokladyVhodneProOdpocetUnion(doklad, pageSize).entrySet().stream()
				.map(entry -> fillObjectKOdpoctu(entry.getKey(), entry.getValue()))
				.collect(Collectors.toList());
	}
	
	@Override
	protected ZalohaKOdpoctu getKOdpoctuEmptyObj() {
		return new ZalohaKOdpoctu();
	}

	@Override
	public Set<String> createExpensiveAdditionalFilledProperties() {
		Set<String> expensive = super.createExpensiveAdditionalFilledProperties();
		// Marks "doporuceni" as expensive, in addition to the properties the parent class marks.
		expensive.add("doporuceni");
		return expensive;
	}
	
}
