/*
 * Creates links (Vazba) between two records that may come from different forms. Each entry point
 * resolves the secondary side's BL through getBlAndIdsForFormId, and importVazba the primary side
 * as well. isPrehodObjekty then checks the pair against the side A and side B bean keys allowed by
 * the link type and reports whether the two must be swapped. initVazba fills both sides with bean
 * key, id, and the table and key-column names mapped for the real form's class. importVazba only
 * fills the given link, while createVazby creates one link per secondary id inside one
 * transaction.
 */
package cz.talretro.service.w.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.mzdy.HlavNastavBL;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.w.Vazba;
import cz.talretro.vo.w.VazbaTyp;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VazbaBLImpl extends UctoBLImpl<Vazba> {
	private static final Logger LOG = LoggerFactory.getLogger(VazbaBLImpl.class);
	
	private static final Class<Vazba> VO_CLAZZ = Vazba.class;

	public VazbaBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}
	
	@Override
	public VazbaAccessor createAccessor() {
		return new VazbaAccessor(this);
	}
	
	/**
	 * Vrati BL pro dany formular. U BL hlavickovych nastaveni nahradi ids
	 * idecky hlavicek a vrati BL hlavicky.
	 */
	private WSValueObjectBL getBlAndIdsForFormId(int formId, int[] ids) throws WSDaoException {
		// For header-settings BLs, ids is rewritten in place: each record id becomes its header's
		// id, so {5} becomes {12} when record 5 belongs to header 12, and the header BL is
		// returned instead. Other BLs leave ids untouched.
		WSValueObjectBL bl = getVoBL(formId);
		 if (bl instanceof HlavNastavBL) {
			 HlavNastavBL platiBL = (HlavNastavBL) bl;
			 List<WSValueObject> vos = bl.readTO(WSFilters.in("id", ids));
			 for (int i = 0; i < vos.size(); i++) {
				 ids[i] = platiBL.getHlavicka(vos.get(i)).getId();
			 }
			 bl = platiBL.getHlavickaBL();
		 }
		 return bl;
	}
	
	/**
	 * Zamena objekty do obou sloupcu relace, sloupec A odpovida sloupci vazby A, sloupec B sloupci vazby B.
	 * Pokud objekty muzou byt v obou sloupcich, je brana prednost objektu v primarnim sloupci pred objektem
	 * ve slouci sekundar.
	 * 
	 * @param typVazby
	 * @param priBL
	 * @param secBL
	 * @return	pokud true tak navratova hodnota znaci nutnost zamenit objekty do sloupcu relaci: 
	 * 			pri prehoz pridat vazbu typem sloupce B do prvniho objektu a objektem sloupce A do drheho
	 * @throws WSBusinessException
	 */
	private boolean isPrehodObjekty(VazbaTyp typVazby,
			WSValueObjectBL priBL, WSValueObjectBL secBL) throws WSBusinessException {
		boolean prehod = false;
		boolean chyba = false; 
		// A null type skips all checks and returns false.
		if (typVazby != null) {
			 // If the primary key is not allowed in A, the pair is swapped when it is allowed in B
			 // and rejected otherwise.
			 if (!getVazbaTypBL().containsBeanKey(typVazby.getBeanKeysA(), priBL.getUserRelationsResourceKey())) {
				 if (!getVazbaTypBL().containsBeanKey(typVazby.getBeanKeysB(), priBL.getUserRelationsResourceKey())) {
					 chyba = true;
				 } else {
					 prehod = true;
				 }
			 } 
			 // The secondary passes via B only when no swap was decided; otherwise it must be
			 // allowed in A, and a swap then also needs the primary allowed in B. Example: a
			 // primary allowed only in B sets prehod true above, and a secondary allowed only in B
			 // then fails the A test and is rejected.
			 if (getVazbaTypBL().containsBeanKey(typVazby.getBeanKeysB(), secBL.getUserRelationsResourceKey()) && !prehod) {
				// OK
			 } else if (getVazbaTypBL().containsBeanKey(typVazby.getBeanKeysA(), secBL.getUserRelationsResourceKey())) {
				 if (!getVazbaTypBL().containsBeanKey(typVazby.getBeanKeysB(), priBL.getUserRelationsResourceKey())) {
					 chyba = true;
				 }
				 prehod = true;
			 } else {
				 chyba = true;
			 }
		}
		
		if (chyba) {
			throw new WSBusinessException(getMessage("vazbaNelzeKombinaceObjektu", "Zvolená kombinace objektů není na vybraném typu vazby přípustná."));
		}
		return prehod;
	}
	
	public void importVazba(Vazba vazba, int priFormId, int priVoId, int secFormId, int secVoId) throws WSDaoException, WSBusinessException {
		// One-element arrays let getBlAndIdsForFormId replace the ids with header ids.
		int[] priVoIds = new int[] {priVoId};
		int[] secVoIds = new int[] {secVoId};
		
		WSValueObjectBL priBL = getBlAndIdsForFormId(priFormId, priVoIds);
		WSValueObjectBL secBL = getBlAndIdsForFormId(secFormId, secVoIds);
		
		 // The link is only filled here, not saved.
		 boolean prehod = isPrehodObjekty(vazba.getVazbaTyp(), priBL, secBL);
		 
		 if (prehod) {
			 initVazba(vazba, secBL, secVoIds[0], priBL, priVoIds[0]);
		 } else {
			 initVazba(vazba, priBL, priVoIds[0], secBL, secVoIds[0]);
		 }
	}
	
	public void createVazby(WSValueObjectBLImpl masterBL, int masterVoId, VazbaTyp typVazby, 
			int secFormId, int[] secIds, String popis, String poznam) throws WSDaoException, WSBusinessException {
		// Only the secondary side is remapped to headers; masterBL and masterVoId are used as
		// given, and secIds is rewritten in place.
		WSValueObjectBL secBL = getBlAndIdsForFormId(secFormId, secIds);
		
		//  kontrola bean key
		boolean prehod = isPrehodObjekty(typVazby, masterBL, secBL);
		 
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			for (int secId : secIds) {
				Vazba vazba;
				if (prehod) {
					vazba = createVazba(secBL, secId, masterBL, masterVoId, typVazby, popis, poznam);
				} else {
					vazba = createVazba(masterBL, masterVoId, secBL, secId, typVazby, popis, poznam);
				}
				create(vazba);
			}
			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}

	private Vazba createVazba(WSValueObjectBL masterBL, int masterId, WSValueObjectBL secBL, int secId, VazbaTyp typVazby, String popis, String poznam) throws WSDaoException {
		Vazba vazba = newVoInstance();
		// The type is set before initVazba, which reads it to copy the side-B visibility.
		vazba.setVazbaTyp(typVazby);
		initVazba(vazba, masterBL, masterId, secBL, secId);
		vazba.setPopis(popis);
		vazba.setPoznam(poznam);
		return vazba;
	}
	
	private void initVazba(Vazba vazba, WSValueObjectBL masterBL, int masterId, WSValueObjectBL secBL, int secId) throws WSDaoException {
		// getRealFormId picks the BL whose class supplies the table and key-column names, while
		// the bean keys still come from the BLs passed in.
		WSValueObjectBL realMasBL = getVoBL(getVazbaTypBL().getRealFormId(masterBL.getFormInfo().getId()));
		WSValueObjectBL realSecBL = getVoBL(getVazbaTypBL().getRealFormId(secBL.getFormInfo().getId()));
		
		if (vazba.getVazbaTyp() != null)
		vazba.setVisibleB(vazba.getVazbaTyp().isVisibleB());
		
		vazba.setBeanKeyA(masterBL.getUserRelationsResourceKey());
		vazba.setIdTabA(masterId);
		vazba.setPkDbNameA(getSessionManager().getMappedColumn(realMasBL.getVoClass(), "pk"));
		vazba.setTableNameA(getSessionManager().getMappedColumn(realMasBL.getVoClass(), "entity"));
		
		vazba.setBeanKeyB(secBL.getUserRelationsResourceKey());
		vazba.setIdTabB(secId);
		vazba.setPkDbNameB(getSessionManager().getMappedColumn(realSecBL.getVoClass(), "pk"));
		vazba.setTableNameB(getSessionManager().getMappedColumn(realSecBL.getVoClass(), "entity"));
		
		WSValueObject secVo = secBL.findByPk(secId);
		// The name is the secondary record's toString; the code is its own code when it has one,
		// else that text adjusted by the secondary BL's validation setting for "kod".
		String secS = secVo.toString();
		vazba.setNazev(secS);
		if (secVo instanceof WSKodable) {
			vazba.setKod(((WSKodable) secVo).getKod());
		} else {
			vazba.setKod(secBL.fixStringValueByValidationSetting("kod", secS));
		}
	}

	private VazbaTypBLImpl getVazbaTypBL() {
		return (VazbaTypBLImpl) getVoBL(UctoFormConstants.VAZBA_TYP_ID);
	}

}
