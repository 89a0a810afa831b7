/*
 * Form accessor for attachment records. It hides linkPicture and makes the content fields and
 * every owner link read-only, so the form cannot edit them.
 */
package cz.talretro.service.w.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.w.Priloha;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PrilohaAccessor<T extends Priloha> extends UctoAccessor<T> {

    private static final Logger LOG = LoggerFactory.getLogger(PrilohaAccessor.class);

    public PrilohaAccessor(UctoBLImpl<T> prilohaUctoBL) {
        super(prilohaUctoBL);
    }

    @Override
    protected void initDefaults() {
        super.initDefaults();
        setVisible(false, "linkPicture");
        setEditable(false, new String[]{"typK", "contentType", "link", "data", "dataSize", "preview", "pictureRate", "uzivatel",
                "doklFak", "doklInt", "doklObch", "doklSklad", "nastaveni", "cenik", "adresar", "kontakt", "konektor",
                "report", "zakazka", "smlouva", "polSmlouvy", "uzel", "pozadavek"});
    }
}
