/*
 * Exports the company settings record. It adds the company name, id number and valid-from date to
 * the summary and a long field list at the important info level. In API v2 it also narrows the
 * choices that edit info offers for several lookup fields.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ApiHelper;
import cz.talretro.api.EditInfo;
import cz.talretro.api.ListParameters;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSBeanAccessibility;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.WSValueObject;

import java.util.List;

public class NastaveniXmlExporter extends UctoXmlExporter {
    public NastaveniXmlExporter(int formId, WSProject project, RelationHandler relationHandler) {
        super(formId, project, relationHandler);
    }

    @Override
    protected List<String> createSummaryPropertyNamesList(WSValueObjectBL logika) {
        List<String> list = super.createSummaryPropertyNamesList(logika);
        list.add("nazFirmy");
        list.add("ic");
        list.add("platiOdData");
        return list;
    }
    @Override
    protected void modifyEditInfo(EditInfo info, String liPropName, WSBeanAccessibility wsBeanAccessibility, WSValSetting wsValSettings, WSValueObjectBL voBL, WSValueObject valueObject, Object value) throws WSBusinessException {
        // The superclass sets up the edit info first; the filters below only narrow it further.
        super.modifyEditInfo(info, liPropName, wsBeanAccessibility, wsValSettings, voBL, valueObject, value);
        // Outside API v2 the edit info stays as the superclass left it.
        if (ApiHelper.isV2()) {
            if ("regionFakturacniAdresy".equals(liPropName)) {
                // The region choices are filtered by the country held in the named property of the
                // same address, billing here and postal below.
                createAndUseFilterByStatForRegion(voBL, info, valueObject, "statFakturacniAdresy");
            } else if ("regionPostovniAdresy".equals(liPropName)) {
                createAndUseFilterByStatForRegion(voBL, info, valueObject, "statPostovniAdresy");
            } else if ("ucetPocStavRozvaha".equals(liPropName) || "ucetPocStavDluznik".equals(liPropName) || "ucetPocStavVeritel".equals(liPropName)) {
                // The three opening-balance account fields accept only accounts whose type is the
                // closing type and whose kind is the opening-books kind; both conditions must
                // hold.
                WSFilters.WSFilter filter = WSFilters.eq("typUctuK", "typUctu.zaverkovy");
                filter = WSFilters.and(new WSFilters.WSFilter[]{filter, WSFilters.eq("druhUctuK", "druhUctu.otevknih")});
                modifyEditInfoByFilter(info, filter);
            } else if ("tdPocatecniStavUctu".equals(liPropName)) {
                // Only document types for opening account balances are offered.
                modifyEditInfoByFilter(info, WSFilters.eq("typDoklK", "typDokladu.pocatecniStavUctu"));
            } else if ("seqDefCustomer".equals(liPropName)) {
                // Each of the three sequence fields offers only the definitions meant for its
                // target: customers, suppliers or products.
                modifyEditInfoByFilter(info, WSFilters.eq("targetK", "target.customers"));
            } else if ("seqDefSupplier".equals(liPropName)) {
                modifyEditInfoByFilter(info, WSFilters.eq("targetK", "target.suppliers"));
            } else if ("seqDefProduct".equals(liPropName)) {
                modifyEditInfoByFilter(info, WSFilters.eq("targetK", "target.products"));
            }
        }
    }

    @Override
    public void modifyExportedPropertiesList(List<String> list, ListParameters.Info infoLvl, WSValueObjectBL voBL) {
        super.modifyExportedPropertiesList(list, infoLvl, voBL);
        // At the important level this adds company identity, address and contact fields, stock and
        // reservation settings, tax office fields and payroll settings, after the superclass
        // entries.
        if (ListParameters.Info.important == infoLvl) {
            list.add("id");
            list.add("nazFirmy");
            list.add("ic");
            list.add("dic");
            list.add("uliceNazev");
            list.add("cisPop");
            list.add("mesto");
            list.add("psc");
            list.add("email");
            list.add("mobil");
            list.add("cinnost");
            list.add("sklGenerovatPozadavky");
            list.add("sklAktualNakupCena");
            list.add("rezimRezervaciK");
            list.add("nace");
            list.add("autoSendMailModK");
            list.add("fapDatProDuzpUctoK");
            list.add("fuKraj");
            list.add("fuUzemPrac");
            list.add("mzdAdrSocPoj");
            list.add("mzdAdrDan");
            list.add("mzdBanDanZal");
            list.add("mzdBanDanSra");
            list.add("mzdSplatSocPoj");
            list.add("mzdSplatZdravPoj");
            list.add("mzdSplatDanZal");
            list.add("mzdSplatDanSra");
            list.add("mzdSplatDanRez");
            list.add("mzdSplatDobirka");
            list.add("mzdFondSta");
            list.add("mzdPromilePovPojisteni");
            list.add("mzdSmenySvatkyPrum");
        }
    }
}
