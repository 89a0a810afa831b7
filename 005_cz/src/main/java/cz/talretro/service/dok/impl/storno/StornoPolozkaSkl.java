/*
 * Cancels the warehouse item reached through a warehouse link of a document item. prepare accepts
 * only the four warehouse link types and registers the link in the StornoCache. It then decides
 * whether the source item may propagate the storno: invoice and internal items always may, but a
 * warehouse item may only through a kit link on a receipt or through a transfer link. In the
 * allowed cases it loads the warehouse item at the other end of the link and prepares a nested
 * StornoPolDokl for it, with warehouse links ignored. setStorno(true) cancels the link and then
 * the nested item; restoring is refused.
 */
package cz.talretro.service.dok.impl.storno;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.dok.StornoSuppressedException;
import cz.talretro.service.dok.impl.PolSkladBLImpl;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.PolInt;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.dok.VazbaDokl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Storno polozky dokladu skladu navazane na polozku dokladu.
 */
public class StornoPolozkaSkl implements Stornable {
    private static final Logger LOG = LoggerFactory.getLogger(StornoPolozkaSkl.class);
    private StornoCache stornoCache;
    private DokladBL doklBL;
    private VazbaDokl vazbaDokl;
    private PolSklad polSklad;
    /**
     * The nested storno of the linked warehouse item; prepare either sets it or throws.
     */
    private StornoPolDokl stornoPolDokl = null; // Navazana data

    private boolean bIndividualStorno;

    public StornoPolozkaSkl(DokladBL doklBL, StornoCache stornoCache) {
        this.stornoCache = stornoCache;
        this.doklBL = doklBL;
    }

    public boolean isIndividualStorno() {
        return bIndividualStorno;
    }

    /**
     * Also forwards the flag to the nested item when it already exists.
     */
    public void setIndividualStorno(boolean bIndividualStorno) {
        this.bIndividualStorno = bIndividualStorno;
        if (stornoPolDokl != null) {
            stornoPolDokl.setIndividualStorno(bIndividualStorno);
        }
    }

    public void prepare(VazbaDokl vazbaDokl, PolDokl polDokl) throws StornoSuppressedException, WSDaoException {
        this.vazbaDokl = vazbaDokl;
        // These are exactly the link types that StornoPolDokl sends here; any other type is a
        // programming error.
        if (!"typVazbyDokl.polozkaSkl".equals(vazbaDokl.getTypVazbyK()) && !"typVazbyDokl.polozkaSklSada".equals(vazbaDokl.getTypVazbyK()) && !"typVazbyDokl.polozkaSklKus".equals(vazbaDokl.getTypVazbyK())
                && !"typVazbyDokl.polozkaSklPrevod".equals(vazbaDokl.getTypVazbyK())) {
            throw new IllegalArgumentException("Nepripustny typ vazby '" + vazbaDokl.getTypVazbyK() + "' pro tridu StornoPolozkaSkl.");
        }

        stornoCache.add(vazbaDokl);

        if (polDokl instanceof PolFak || polDokl instanceof PolInt
                || (polDokl instanceof PolSklad && "typVazbyDokl.polozkaSklKus".equals(vazbaDokl.getTypVazbyK()) && doklBL.getPolDoklBL().isTypPohybuPrijem(polDokl))
                || (polDokl instanceof PolSklad && "typVazbyDokl.polozkaSklPrevod".equals(vazbaDokl.getTypVazbyK()))) {
            int formId = PolSkladBLImpl.getPolDoklFormId(vazbaDokl.getModulB());
            PolSkladBLImpl polSkladBL = (PolSkladBLImpl) doklBL.getVoBL(formId);

            // A transfer links warehouse items on both sides, so the other end is chosen by
            // comparing ids. Example: an item with id 10 that equals idTabA loads idTabB. Every
            // other link type always loads idTabB.
            if ("typVazbyDokl.polozkaSklPrevod".equals(vazbaDokl.getTypVazbyK())) {
                if (polDokl.getId() == vazbaDokl.getIdTabA()) {
                    polSklad = polSkladBL.findByPk(vazbaDokl.getIdTabB());
                } else {
                    polSklad = polSkladBL.findByPk(vazbaDokl.getIdTabA());
                }
            } else {
                polSklad = polSkladBL.findByPk(vazbaDokl.getIdTabB());
            }

            this.stornoPolDokl = new StornoPolDokl(doklBL, stornoCache);
            this.stornoPolDokl.setIndividualStorno(bIndividualStorno);
            // Stops the nested item from following warehouse links, including this one back to the
            // source item.
            this.stornoPolDokl.setIgnorePolozkaSkl(true);
            this.stornoPolDokl.prepare(polSklad);
        } else if (polDokl instanceof PolSklad) {
            String msg = doklBL.getMessage("stornoPolDoklNelzeStorno", "Tuto položku nelze stornovat.");
            throw new StornoSuppressedException(msg);
        } else {
            throw new IllegalArgumentException("Illegal type of polDokl");
        }
    }

    @Override
    public void setStorno(boolean storno) throws WSDaoException {
        // Only cancelling is supported; the link is cancelled before the nested item.
        if (!storno) {
            throw new UnsupportedOperationException("Storno storna není podporovaná operace.");                    // operace podporena neni
        }

        vazbaDokl.setStorno(storno);

        if (stornoPolDokl != null) {
            this.stornoPolDokl.setStorno(storno);
        }
    }
}
