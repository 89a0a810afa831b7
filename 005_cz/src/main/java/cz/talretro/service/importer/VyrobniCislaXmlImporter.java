/*
 * Imports serial numbers that belong to one document item, held in polDokl. preInit copies the
 * item's price list and warehouse onto each serial number. It then links the serial number to the
 * item as received or issued according to prijata, choosing the setter by the item's concrete
 * type. Because preInit dereferences polDokl, setPolDokl must be called before any serial number
 * is initialised. The linked properties are taken out of the XML import, and a deletion first asks
 * the parent item's business logic whether it is allowed.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.PolInt;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.skl.VyrobniCislo;

import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Řeší import výrobních čísel na úrovni položek dokladu.
 */
public class VyrobniCislaXmlImporter extends UctoXmlImporter<VyrobniCislo> {
	private static final Logger LOG = LoggerFactory.getLogger(VyrobniCislaXmlImporter.class);

	/**
	 * Parent item that each imported serial number is attached to; getParentVo also exposes it.
	 */
	protected PolDokl polDokl;
	/**
	 * When true, serial numbers are linked through the Prijem setters; when false, through the
	 * Vydej setters.
	 */
	protected boolean prijata;


	public VyrobniCislaXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
		super(logika, ctx);
	}

	protected void setPolDokl(PolDokl polDokl) {
		this.polDokl = polDokl;
	}

	public void setPrijata(boolean prijata) {
		this.prijata = prijata;
	}

	@Override
	protected void preInit(VyrobniCislo vyrobniCislo) {
		super.preInit(vyrobniCislo);

		vyrobniCislo.setCenik(polDokl.getCenik());
		vyrobniCislo.setSklad(polDokl.getSklad());
		// Only PolFak, PolInt and PolSklad items get a link; any other PolDokl subtype leaves both
		// the receipt and issue links unset.
		if (prijata) {  // typ položky - přijatý
			if (polDokl instanceof PolFak) {
				vyrobniCislo.setIdPolFakPrijem((PolFak) polDokl);
			} else if (polDokl instanceof PolInt) {
				vyrobniCislo.setIdPolIntPrijem((PolInt) polDokl);
			} else if (polDokl instanceof PolSklad) {
				vyrobniCislo.setIdPolSkladPrijem((PolSklad) polDokl);
			}
		} else {  // typ položky - vydaný
			if (polDokl instanceof PolFak) {
				vyrobniCislo.setIdPolFakVydej((PolFak) polDokl);
			} else if (polDokl instanceof PolInt) {
				vyrobniCislo.setIdPolIntVydej((PolInt) polDokl);
			} else if (polDokl instanceof PolSklad) {
				vyrobniCislo.setIdPolSkladVydej((PolSklad) polDokl);
			}
		}
	}

	@Override
	public void modifyImportedPropertiesList(List<String> importedProperties) {
		super.modifyImportedPropertiesList(importedProperties);
		// Price list, warehouse, head serial number and every document and item link property are
		// dropped, so none of them is read from the XML and the values preInit derives from
		// polDokl are not overridden.
		importedProperties.remove("cenik");
		importedProperties.remove("sklad");
		importedProperties.remove("vyrobniCisloHlav");
		importedProperties.remove("doklFakPrijem");
		importedProperties.remove("doklFakVydej");
		importedProperties.remove("doklIntPrijem");
		importedProperties.remove("doklIntVydej");
		importedProperties.remove("doklSkladPrijem");
		importedProperties.remove("doklSkladVydej");
		importedProperties.remove("idPolFakPrijem");
		importedProperties.remove("idPolFakVydej");
		importedProperties.remove("idPolIntPrijem");
		importedProperties.remove("idPolIntVydej");
		importedProperties.remove("idPolSkladPrijem");
		importedProperties.remove("idPolSkladVydej");
	}

	@Override
	protected void beforeDeleteVoInstance(VyrobniCislo vo) throws WSBusinessException {
		super.beforeDeleteVoInstance(vo);
		if (vo != null) {
			// The parent logic is cast to PolDoklBLImpl. If there is no parent logic, error stays
			// null and the deletion goes ahead; any non-null error aborts it.
			String error = getParentVoBL().map(bl -> ((PolDoklBLImpl) bl).getNewOrDeleteVyrobniCisloError(polDokl)).orElse(null);
			if (error != null) {
				// The placeholders are filled with the item's order number, code, name and the
				// error text from the item logic.
				String msg = logika().getMessage("importXmlNeniMozneSmazatVyrobniCislo",
						"Není možné odebrat výrobní číslo položky č. %p: %p - %p. %p",
						polDokl.getCisRad(), polDokl.getKod(), polDokl.getNazev(), error);
				throw new WSBusinessException(msg);
			}
		}
	}

	@Override
	protected Optional<WSValueObject> getParentVo() {
		// Empty until setPolDokl has been called with a non-null item.
		return Optional.ofNullable(polDokl);
	}
}
