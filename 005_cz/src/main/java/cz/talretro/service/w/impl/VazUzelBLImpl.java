/*
 * Reads the links attached to tree nodes; UzelBLImpl uses this BL to delete links before their
 * nodes.
 */
package cz.talretro.service.w.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.w.Uzel;
import cz.talretro.vo.w.VazUzel;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VazUzelBLImpl extends UctoBLImpl<VazUzel> {
	private static final Logger LOG = LoggerFactory.getLogger(VazUzelBLImpl.class);
	
	private static final Class<VazUzel> VO_CLAZZ = VazUzel.class;
	
	public VazUzelBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}
	
	public List<VazUzel> findByUzly(List<Uzel> uzly) throws WSDaoException {
		// An empty node list returns a new empty list without a query, so no IN filter is built
		// from an empty id list.
		if (uzly.isEmpty()) {
			return new ArrayList<VazUzel>();
		}
		
		List<Integer> uzlyPks = new ArrayList<Integer>();
		for (Uzel uzel : uzly) {
			uzlyPks.add(uzel.getId());
		}
		// One query covers all ids; a node listed twice just repeats its id.
		WSFilters.WSFilter filter = WSFilters.in("uzel", uzlyPks);
		return readTO(filter);
	}
	
}
