/*
 * Declares the business-logic contract for WSLokCiselnik value objects, adding item lookup by code
 * and two validity bounds.
 */
package cz.talretro.service;

import cz.talretro.dao.WSDaoException;
import cz.talretro.vo.WSLokCiselnik;

import java.util.List;

public interface WSLokCiselnikBL extends WSValueObjectBL<WSLokCiselnik> {

    public static final int PLATNOST_OD = 0;
    public static final int PLATNOST_DO = 9999;

    public List<WSLokCiselnik> readCiselnikItems(String code) throws WSDaoException;

}
