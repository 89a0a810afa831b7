/*
 * Registers XML name aliases for accounting entities in a static initializer, so they take effect
 * when the class is initialised and only then. Each entry names a class, optionally a module, and
 * a field. hideOriginal hides the field's own name, useAlias adds a name, and useDeprecatedAlias
 * adds a deprecated one.
 */
package cz.talretro.service.importer;

import cz.talretro.api.RelationsConstants;
import cz.talretro.exportimport.XmlAliases;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.adr.AdrUdalost;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.CenikAbstract;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.skl.SkladKarta;
import cz.talretro.vo.ucto.Kurz;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.w.OsCert;
import cz.talretro.vo.w.Role;

/**
 * aliasy pro importní XML jen pro účetní funkčnost.
 */
public class UctoXmlAliases {

    static {
        // In module INT, "bspBan" is named "precenenaBanPok"; the next entry registers "bspBan"
        // without a module.
        XmlAliases.forClass(Doklad.class).andModul("INT").andField("bspBan").hideOriginal()
                        .useAlias("precenenaBanPok");
        // One field can carry a deprecated alias and a current alias at once.
        XmlAliases.forClass(Doklad.class).andField("bspBan").hideOriginal()
                        .useDeprecatedAlias("typDoklBan")
                        .useAlias("bankovniUcet");
        // The deprecated name "elBanFormat" is mapped to both elBanFormatVypis and
        // elBanFormatPrikaz.
        XmlAliases.forClass(Bsp.class).andModul("BAN").andField("elBanFormatVypis")
                        .useDeprecatedAlias("elBanFormat");
        XmlAliases.forClass(Bsp.class).andModul("BAN").andField("elBanFormatPrikaz")
                        .useDeprecatedAlias("elBanFormat");
        XmlAliases.forClass(SkladKarta.class).andField("sklad")
                        .useDeprecatedAlias("typDokl");
        // Chained andModul calls register a separate alias of "bsp" for each of SKL, BAN and POK.
        XmlAliases.forClass(Doklad.class).andModul("SKL").andField("bsp").hideOriginal()
                        .useAlias("sklad").andModul("BAN").andField("bsp").hideOriginal()
                        .useAlias("banka").andModul("POK").andField("bsp").hideOriginal()
                        .useAlias("pokladna");
        // Both fields ending in "Tmp" are exposed under the name without the suffix, with the
        // original names hidden.
        XmlAliases.forClass(Cenik.class).andField("cenaZaklBezDphTmp").hideOriginal()
                        .useAlias("cenaZaklBezDph")
                        .andField("cenaZaklVcDphTmp").hideOriginal()
                        .useAlias("cenaZaklVcDph");

        XmlAliases.forClass(CenikAbstract.class).andField("skladKarty")
                        .useAlias("sklad-karty");
        XmlAliases.forClass(AdrUdalost.class).andField("uzivatel").useAlias("createdBy");

        XmlAliases.forClass(WSVersionedValueObject.class).andField("lastUpdateTimestamp")
                        .hideOriginal().useAlias("lastUpdate");
        // The alias name comes from a shared relations constant.
        XmlAliases.forClass(Role.class).andField("pristPrava").hideOriginal().useAlias(RelationsConstants.PRISTUPOVA_PRAVA);
        XmlAliases.forClass(Kurz.class).andField("kurz").useDeprecatedAlias("nbStred");
        // The EET fields keep their older names as deprecated aliases on Doklad, TypDokl,
        // Nastaveni, Stredisko and OsCert.
        XmlAliases.forClass(Doklad.class).andField("eetPok").useDeprecatedAlias("eetFik");
        XmlAliases.forClass(Doklad.class).andField("eetEvidJednotka").useDeprecatedAlias("eetProvozovna");
        XmlAliases.forClass(Doklad.class).andField("eetEicPoverujiciho").useDeprecatedAlias("eetDicPoverujiciho");
        XmlAliases.forClass(TypDokl.class).andField("eetEvidJednotka").useDeprecatedAlias("eetProvozovna");
        XmlAliases.forClass(TypDokl.class).andField("eetEicPoverujiciho").useDeprecatedAlias("eetDicPoverujiciho");
        XmlAliases.forClass(Nastaveni.class).andField("eetEvidJednotka").useDeprecatedAlias("eetProvozovna");
        XmlAliases.forClass(Stredisko.class).andField("eetEvidJednotka").useDeprecatedAlias("eetProvozovna");
        XmlAliases.forClass(OsCert.class).andField("eetEvidJednotka").useDeprecatedAlias("eetProvozovna");
    }
}
