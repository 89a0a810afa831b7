/*
 * Read-only view of one accounting split: transaction type and VAT rate, the Zkl and Dph sums each
 * with an Md and a Dal account, the VAT classifications, and the Stredisko, Cinnost, Zakazka and
 * TaxKey dimensions.
 */
package cz.talretro.service.importer.actions;

import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.TaxKey;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.ucto.Zakazka;

public interface iRozuctovani {
    TypUcOp getTypUcOp();

    SazbaDph getSazbaDph();

    double getSumZkl();

    Ucet getZklMdUcet();

    Ucet getZklDalUcet();

    double getSumDph();

    Ucet getDphMdUcet();

    Ucet getDphDalUcet();

    ClenDph getClenDph();

    ClenKonVykDph getClenKonVykDph();

    Stredisko getStredisko();

    Cinnost getCinnost();

    Zakazka getZakazka();

    TaxKey getTaxKey();
}
