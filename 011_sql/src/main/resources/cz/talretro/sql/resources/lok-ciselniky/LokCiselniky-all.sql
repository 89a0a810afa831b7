-- Local codebooks (wLokCis): the values of the code lists named in UctoLokCiselniky,
-- MzdyLokCiselniky, MajetekLokCiselniky and UctoLokCiselnikDictionary, in their order.

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'automationFrequency.hourly', 'automationFrequency', 1),
    (nextval('seq_wlokcis'), 'automationFrequency.daily', 'automationFrequency', 2),
    (nextval('seq_wlokcis'), 'automationFrequency.weekly', 'automationFrequency', 3),
    (nextval('seq_wlokcis'), 'automationFrequency.monthly', 'automationFrequency', 4),
    (nextval('seq_wlokcis'), 'automationFrequency.oneTime', 'automationFrequency', 5);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'automationTimeSlot.night', 'automationTimeSlot', 1),
    (nextval('seq_wlokcis'), 'automationTimeSlot.morning', 'automationTimeSlot', 2),
    (nextval('seq_wlokcis'), 'automationTimeSlot.afternoon', 'automationTimeSlot', 3),
    (nextval('seq_wlokcis'), 'automationTimeSlot.evening', 'automationTimeSlot', 4);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'automationOwnerType.company', 'automationOwnerType', 1),
    (nextval('seq_wlokcis'), 'automationOwnerType.user', 'automationOwnerType', 2);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'barvaMaterialu.transparent', 'barvaMaterialu', 1),
    (nextval('seq_wlokcis'), 'barvaMaterialu.barevPruhled', 'barvaMaterialu', 2),
    (nextval('seq_wlokcis'), 'barvaMaterialu.bareNepruhled', 'barvaMaterialu', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'creditCheck.green', 'creditCheck', 1),
    (nextval('seq_wlokcis'), 'creditCheck.yellow', 'creditCheck', 2),
    (nextval('seq_wlokcis'), 'creditCheck.red', 'creditCheck', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'danEvid.NeDanEvid', 'danEvid', 1),
    (nextval('seq_wlokcis'), 'danEvid.Par7Zivnost', 'danEvid', 2),
    (nextval('seq_wlokcis'), 'danEvid.Par7ZemVyroba', 'danEvid', 3),
    (nextval('seq_wlokcis'), 'danEvid.Par7JinePodn', 'danEvid', 4),
    (nextval('seq_wlokcis'), 'danEvid.Par7PodilySpol', 'danEvid', 5),
    (nextval('seq_wlokcis'), 'danEvid.Par7Prava', 'danEvid', 6),
    (nextval('seq_wlokcis'), 'danEvid.Par8KapMaj', 'danEvid', 7),
    (nextval('seq_wlokcis'), 'danEvid.Par9Pronajem', 'danEvid', 8),
    (nextval('seq_wlokcis'), 'danEvid.Par10Ostatni', 'danEvid', 9),
    (nextval('seq_wlokcis'), 'danEvid.SocPoj', 'danEvid', 10),
    (nextval('seq_wlokcis'), 'danEvid.ZdravPoj', 'danEvid', 11);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'danEvidSkupina.ostatni', 'danEvidSkupina', 1),
    (nextval('seq_wlokcis'), 'danEvidSkupina.nevyplneno', 'danEvidSkupina', 2),
    (nextval('seq_wlokcis'), 'danEvidSkupina.nespada', 'danEvidSkupina', 3),
    (nextval('seq_wlokcis'), 'danEvidSkupina.par07', 'danEvidSkupina', 4),
    (nextval('seq_wlokcis'), 'danEvidSkupina.par08', 'danEvidSkupina', 5),
    (nextval('seq_wlokcis'), 'danEvidSkupina.par09', 'danEvidSkupina', 6),
    (nextval('seq_wlokcis'), 'danEvidSkupina.par10', 'danEvidSkupina', 7),
    (nextval('seq_wlokcis'), 'danEvidSkupina.prijem', 'danEvidSkupina', 8),
    (nextval('seq_wlokcis'), 'danEvidSkupina.vydej', 'danEvidSkupina', 9);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'dashboardPanelVisibility.hidden', 'dashboardPanelVisibility', 1),
    (nextval('seq_wlokcis'), 'dashboardPanelVisibility.private', 'dashboardPanelVisibility', 2),
    (nextval('seq_wlokcis'), 'dashboardPanelVisibility.shared', 'dashboardPanelVisibility', 3),
    (nextval('seq_wlokcis'), 'dashboardPanelVisibility.shared-all', 'dashboardPanelVisibility', 4);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'druhUdal.ukol', 'druhUdal', 1),
    (nextval('seq_wlokcis'), 'druhUdal.pozn', 'druhUdal', 2),
    (nextval('seq_wlokcis'), 'druhUdal.udal', 'druhUdal', 3),
    (nextval('seq_wlokcis'), 'druhUdal.workflow', 'druhUdal', 4);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'druhStavuZakazky.ziskavame', 'druhStavuZakazky', 1),
    (nextval('seq_wlokcis'), 'druhStavuZakazky.mame', 'druhStavuZakazky', 2),
    (nextval('seq_wlokcis'), 'druhStavuZakazky.hotovo', 'druhStavuZakazky', 3),
    (nextval('seq_wlokcis'), 'druhStavuZakazky.storno', 'druhStavuZakazky', 4);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'definitionType.view', 'definitionType', 1),
    (nextval('seq_wlokcis'), 'definitionType.grid', 'definitionType', 2),
    (nextval('seq_wlokcis'), 'definitionType.filter', 'definitionType', 3),
    (nextval('seq_wlokcis'), 'definitionType.form', 'definitionType', 4),
    (nextval('seq_wlokcis'), 'definitionType.aggregation', 'definitionType', 5),
    (nextval('seq_wlokcis'), 'definitionType.other', 'definitionType', 6);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'ekokom.zpoplatneneObaly', 'ekokom', 1),
    (nextval('seq_wlokcis'), 'ekokom.predplaceneObaly', 'ekokom', 2),
    (nextval('seq_wlokcis'), 'ekokom.nezaplaceneObaly', 'ekokom', 3),
    (nextval('seq_wlokcis'), 'ekokom.exportovaneObaly', 'ekokom', 4),
    (nextval('seq_wlokcis'), 'ekokom.vyrazeneObaly', 'ekokom', 5);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'elPrikazStav.vytvoren', 'elPrikazStav', 1),
    (nextval('seq_wlokcis'), 'elPrikazStav.odeslan', 'elPrikazStav', 2);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'elPrikazPoplatek.odesilatel', 'elPrikazPoplatek', 1),
    (nextval('seq_wlokcis'), 'elPrikazPoplatek.prijemce', 'elPrikazPoplatek', 2),
    (nextval('seq_wlokcis'), 'elPrikazPoplatek.spolecne', 'elPrikazPoplatek', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'elVypisDuplicita.vypis', 'elVypisDuplicita', 1),
    (nextval('seq_wlokcis'), 'elVypisDuplicita.polozka', 'elVypisDuplicita', 2),
    (nextval('seq_wlokcis'), 'elVypisDuplicita.nekontrolovat', 'elVypisDuplicita', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'eInvoicingProvider.editelOwnAccount', 'eInvoicingProvider', 1),
    (nextval('seq_wlokcis'), 'eInvoicingProvider.editelManagedAccount', 'eInvoicingProvider', 2);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'formExport.edi', 'formExport', 1),
    (nextval('seq_wlokcis'), 'formExport.xml', 'formExport', 2);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'formaUhr.prevod', 'formaUhr', 1),
    (nextval('seq_wlokcis'), 'formaUhr.hotove', 'formaUhr', 2),
    (nextval('seq_wlokcis'), 'formaUhr.slozenka', 'formaUhr', 3),
    (nextval('seq_wlokcis'), 'formaUhr.dobirka', 'formaUhr', 4),
    (nextval('seq_wlokcis'), 'formaUhr.platKart', 'formaUhr', 5),
    (nextval('seq_wlokcis'), 'formaUhr.zapocet', 'formaUhr', 6),
    (nextval('seq_wlokcis'), 'formaUhr.nespec', 'formaUhr', 7),
    (nextval('seq_wlokcis'), 'formaUhr.sek', 'formaUhr', 8),
    (nextval('seq_wlokcis'), 'formaUhr.cenina', 'formaUhr', 9),
    (nextval('seq_wlokcis'), 'formaUhr.jina', 'formaUhr', 10);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'formaDopravy.ppl', 'formaDopravy', 1),
    (nextval('seq_wlokcis'), 'formaDopravy.ceskaPostaM', 'formaDopravy', 2),
    (nextval('seq_wlokcis'), 'formaDopravy.ceskaPostaPO', 'formaDopravy', 3),
    (nextval('seq_wlokcis'), 'formaDopravy.geis', 'formaDopravy', 4);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'frekAkt.rucne', 'frekAkt', 1),
    (nextval('seq_wlokcis'), 'frekAkt.denne', 'frekAkt', 2),
    (nextval('seq_wlokcis'), 'frekAkt.hodinu', 'frekAkt', 3),
    (nextval('seq_wlokcis'), 'frekAkt.5minut', 'frekAkt', 4);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'isdocPrilohaMailu.podleTypDokl', 'isdocPrilohaMailu', 1),
    (nextval('seq_wlokcis'), 'isdocPrilohaMailu.ano', 'isdocPrilohaMailu', 2),
    (nextval('seq_wlokcis'), 'isdocPrilohaMailu.ne', 'isdocPrilohaMailu', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'integrationStatus.unknown', 'integrationStatus', 1),
    (nextval('seq_wlokcis'), 'integrationStatus.registered', 'integrationStatus', 2),
    (nextval('seq_wlokcis'), 'integrationStatus.ready', 'integrationStatus', 3),
    (nextval('seq_wlokcis'), 'integrationStatus.cancelled', 'integrationStatus', 4),
    (nextval('seq_wlokcis'), 'integrationStatus.rejected', 'integrationStatus', 5);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'jakyTypDokl.zeptat', 'jakyTypDokl', 1),
    (nextval('seq_wlokcis'), 'jakyTypDokl.posledni', 'jakyTypDokl', 2),
    (nextval('seq_wlokcis'), 'jakyTypDokl.primarni', 'jakyTypDokl', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'jakUhrazeno.rucne1', 'jakUhrazeno', 1),
    (nextval('seq_wlokcis'), 'jakUhrazeno.rucneN', 'jakUhrazeno', 2),
    (nextval('seq_wlokcis'), 'jakUhrazeno.rucneCast', 'jakUhrazeno', 3),
    (nextval('seq_wlokcis'), 'jakUhrazeno.autoVs', 'jakUhrazeno', 4),
    (nextval('seq_wlokcis'), 'jakUhrazeno.autoVsRuzneMeny', 'jakUhrazeno', 5),
    (nextval('seq_wlokcis'), 'jakUhrazeno.autoBezVs', 'jakUhrazeno', 6),
    (nextval('seq_wlokcis'), 'jakUhrazeno.autoBuc', 'jakUhrazeno', 7),
    (nextval('seq_wlokcis'), 'jakUhrazeno.autoZak', 'jakUhrazeno', 8),
    (nextval('seq_wlokcis'), 'jakUhrazeno.autoKod', 'jakUhrazeno', 9);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'kodPlneni.bezVlivu', 'kodPlneni', 1),
    (nextval('seq_wlokcis'), 'kodPlneni.zbozi', 'kodPlneni', 2),
    (nextval('seq_wlokcis'), 'kodPlneni.doprProstr', 'kodPlneni', 3),
    (nextval('seq_wlokcis'), 'kodPlneni.majetek', 'kodPlneni', 4),
    (nextval('seq_wlokcis'), 'kodPlneni.tristran', 'kodPlneni', 5),
    (nextval('seq_wlokcis'), 'kodPlneni.sluzby', 'kodPlneni', 6),
    (nextval('seq_wlokcis'), 'kodPlneni.ostatni', 'kodPlneni', 7),
    (nextval('seq_wlokcis'), 'kodPlneni.osv', 'kodPlneni', 8),
    (nextval('seq_wlokcis'), 'kodPlneni.nespec', 'kodPlneni', 9),
    (nextval('seq_wlokcis'), 'kodPlneni.prenDanPov', 'kodPlneni', 10),
    (nextval('seq_wlokcis'), 'kodPlneni.prenDanPovOprava', 'kodPlneni', 11),
    (nextval('seq_wlokcis'), 'kodPlneni.sluzbyMOSS', 'kodPlneni', 12),
    (nextval('seq_wlokcis'), 'kodPlneni.zboziOSS', 'kodPlneni', 13),
    (nextval('seq_wlokcis'), 'kodPlneni.sluzbyOSS', 'kodPlneni', 14),
    (nextval('seq_wlokcis'), 'kodPlneni.mimoEuOSS', 'kodPlneni', 15),
    (nextval('seq_wlokcis'), 'kodPlneni.dovozOSS', 'kodPlneni', 16),
    (nextval('seq_wlokcis'), 'kodPlneni.oprava', 'kodPlneni', 17),
    (nextval('seq_wlokcis'), 'kodPlneni.knihy', 'kodPlneni', 18),
    (nextval('seq_wlokcis'), 'kodPlneni.neuhrazeneFak', 'kodPlneni', 19);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'logoPozice.nahore', 'logoPozice', 1),
    (nextval('seq_wlokcis'), 'logoPozice.vlevo', 'logoPozice', 2);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'litterObal.neni', 'litterObal', 1),
    (nextval('seq_wlokcis'), 'litterObal.nadobyNaNapoje', 'litterObal', 2),
    (nextval('seq_wlokcis'), 'litterObal.sackyNaPotraviny', 'litterObal', 3),
    (nextval('seq_wlokcis'), 'litterObal.napojKelimkyPlast', 'litterObal', 4),
    (nextval('seq_wlokcis'), 'litterObal.napojKelimkyCastPlast', 'litterObal', 5),
    (nextval('seq_wlokcis'), 'litterObal.nadobyNaPotravinyPlast', 'litterObal', 6),
    (nextval('seq_wlokcis'), 'litterObal.nadobyNaPotravinyCastPlast', 'litterObal', 7),
    (nextval('seq_wlokcis'), 'litterObal.plastTasky15', 'litterObal', 8),
    (nextval('seq_wlokcis'), 'litterObal.plastTasky50', 'litterObal', 9);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'jazyk.cs', 'jazyk', 3),
    (nextval('seq_wlokcis'), 'jazyk.sk', 'jazyk', 4),
    (nextval('seq_wlokcis'), 'jazyk.de', 'jazyk', 5),
    (nextval('seq_wlokcis'), 'jazyk.en', 'jazyk', 6),
    (nextval('seq_wlokcis'), 'jazyk.fr', 'jazyk', 7),
    (nextval('seq_wlokcis'), 'jazyk.hu', 'jazyk', 8),
    (nextval('seq_wlokcis'), 'jazyk.it', 'jazyk', 9),
    (nextval('seq_wlokcis'), 'jazyk.es', 'jazyk', 10),
    (nextval('seq_wlokcis'), 'jazyk.pl', 'jazyk', 11),
    (nextval('seq_wlokcis'), 'jazyk.ro', 'jazyk', 12),
    (nextval('seq_wlokcis'), 'jazyk.ru', 'jazyk', 13);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'mjZaruky.den', 'mjZaruky', 1),
    (nextval('seq_wlokcis'), 'mjZaruky.mesic', 'mjZaruky', 2),
    (nextval('seq_wlokcis'), 'mjZaruky.rok', 'mjZaruky', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'material.mekPlastPet', 'material', 1),
    (nextval('seq_wlokcis'), 'material.mekPlastPe', 'material', 2),
    (nextval('seq_wlokcis'), 'material.mekPlastPvc', 'material', 3),
    (nextval('seq_wlokcis'), 'material.mekPlastPp', 'material', 4),
    (nextval('seq_wlokcis'), 'material.mekPlastPs', 'material', 5),
    (nextval('seq_wlokcis'), 'material.mekPlastXps', 'material', 6),
    (nextval('seq_wlokcis'), 'material.mekPlastEps', 'material', 7),
    (nextval('seq_wlokcis'), 'material.mekPlastJine', 'material', 8),
    (nextval('seq_wlokcis'), 'material.mekPlastBioRozlozit', 'material', 9),
    (nextval('seq_wlokcis'), 'material.mekPlastKompozit', 'material', 10),
    (nextval('seq_wlokcis'), 'material.mekPlastPetVetsi', 'material', 11),
    (nextval('seq_wlokcis'), 'material.mekPlastPeVetsi', 'material', 12),
    (nextval('seq_wlokcis'), 'material.mekPlastPvcVetsi', 'material', 13),
    (nextval('seq_wlokcis'), 'material.mekPlastPpVetsi', 'material', 14),
    (nextval('seq_wlokcis'), 'material.mekPlastPsVetsi', 'material', 15),
    (nextval('seq_wlokcis'), 'material.mekPlastXpsVetsi', 'material', 16),
    (nextval('seq_wlokcis'), 'material.mekPlastEpsVetsi', 'material', 17),
    (nextval('seq_wlokcis'), 'material.mekPlastJineVetsi', 'material', 18),
    (nextval('seq_wlokcis'), 'material.mekPlastBioRozlozitVetsi', 'material', 19),
    (nextval('seq_wlokcis'), 'material.mekPlastKompozitVetsi', 'material', 20),
    (nextval('seq_wlokcis'), 'material.pevDutePlastPet', 'material', 21),
    (nextval('seq_wlokcis'), 'material.pevDutePlastPe', 'material', 22),
    (nextval('seq_wlokcis'), 'material.pevDutePlastPvc', 'material', 23),
    (nextval('seq_wlokcis'), 'material.pevDutePlastPp', 'material', 24),
    (nextval('seq_wlokcis'), 'material.pevDutePlastPs', 'material', 25),
    (nextval('seq_wlokcis'), 'material.pevDutePlastXps', 'material', 26),
    (nextval('seq_wlokcis'), 'material.pevDutePlastEps', 'material', 27),
    (nextval('seq_wlokcis'), 'material.pevDutePlastJine', 'material', 28),
    (nextval('seq_wlokcis'), 'material.pevDutePlastBioRozlozit', 'material', 29),
    (nextval('seq_wlokcis'), 'material.pevDutePlastKompozit', 'material', 30),
    (nextval('seq_wlokcis'), 'material.pevDutePlastPetVetsi', 'material', 31),
    (nextval('seq_wlokcis'), 'material.pevDutePlastPeVetsi', 'material', 32),
    (nextval('seq_wlokcis'), 'material.pevDutePlastPvcVetsi', 'material', 33),
    (nextval('seq_wlokcis'), 'material.pevDutePlastPpVetsi', 'material', 34),
    (nextval('seq_wlokcis'), 'material.pevDutePlastPsVetsi', 'material', 35),
    (nextval('seq_wlokcis'), 'material.pevDutePlastXpsVetsi', 'material', 36),
    (nextval('seq_wlokcis'), 'material.pevDutePlastEpsVetsi', 'material', 37),
    (nextval('seq_wlokcis'), 'material.pevDutePlastJineVetsi', 'material', 38),
    (nextval('seq_wlokcis'), 'material.pevDutePlastBioRozlozitVetsi', 'material', 39),
    (nextval('seq_wlokcis'), 'material.pevDutePlastKompozitVetsi', 'material', 40),
    (nextval('seq_wlokcis'), 'material.kovyAl', 'material', 41),
    (nextval('seq_wlokcis'), 'material.kovyFe', 'material', 42),
    (nextval('seq_wlokcis'), 'material.kovyFeKompozit', 'material', 43),
    (nextval('seq_wlokcis'), 'material.kovyAlKompozit', 'material', 44),
    (nextval('seq_wlokcis'), 'material.kovyAlVetsi', 'material', 45),
    (nextval('seq_wlokcis'), 'material.kovyFeVetsi', 'material', 46),
    (nextval('seq_wlokcis'), 'material.kovyFeKompozitVetsi', 'material', 47),
    (nextval('seq_wlokcis'), 'material.kovyAlKompozitVetsi', 'material', 48),
    (nextval('seq_wlokcis'), 'material.napojoveKartony', 'material', 49),
    (nextval('seq_wlokcis'), 'material.napojoveKartonyVetsi', 'material', 50),
    (nextval('seq_wlokcis'), 'material.kompozit', 'material', 51),
    (nextval('seq_wlokcis'), 'material.kompozitVetsi', 'material', 52),
    (nextval('seq_wlokcis'), 'material.skloTransparent', 'material', 53),
    (nextval('seq_wlokcis'), 'material.skloBarevne', 'material', 54),
    (nextval('seq_wlokcis'), 'material.skloKompozit', 'material', 55),
    (nextval('seq_wlokcis'), 'material.papirBezny', 'material', 56),
    (nextval('seq_wlokcis'), 'material.papirHladkaLepenka', 'material', 57),
    (nextval('seq_wlokcis'), 'material.papirVlnitaLepenka', 'material', 58),
    (nextval('seq_wlokcis'), 'material.papirNasavanaKart', 'material', 59),
    (nextval('seq_wlokcis'), 'material.papirKompozit', 'material', 60),
    (nextval('seq_wlokcis'), 'material.drevoDrevoDrevotriska', 'material', 61),
    (nextval('seq_wlokcis'), 'material.drevoKompozit', 'material', 62),
    (nextval('seq_wlokcis'), 'material.textil', 'material', 63),
    (nextval('seq_wlokcis'), 'material.jine', 'material', 64),
    (nextval('seq_wlokcis'), 'material.pevDut5PlastPet', 'material', 65),
    (nextval('seq_wlokcis'), 'material.pevDut5PlastPe', 'material', 66),
    (nextval('seq_wlokcis'), 'material.pevDut5PlastPvc', 'material', 67),
    (nextval('seq_wlokcis'), 'material.pevDut5PlastPp', 'material', 68),
    (nextval('seq_wlokcis'), 'material.pevDut5PlastPs', 'material', 69),
    (nextval('seq_wlokcis'), 'material.pevDut5PlastJine', 'material', 70),
    (nextval('seq_wlokcis'), 'material.vlnitaLepenka', 'material', 71),
    (nextval('seq_wlokcis'), 'material.kovy5Fe', 'material', 72),
    (nextval('seq_wlokcis'), 'material.kovy5Al', 'material', 73),
    (nextval('seq_wlokcis'), 'material.papir', 'material', 74),
    (nextval('seq_wlokcis'), 'material.sklo', 'material', 75),
    (nextval('seq_wlokcis'), 'material.drevo', 'material', 76);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'modulUcetni.FAP', 'modulUcetni', 1),
    (nextval('seq_wlokcis'), 'modulUcetni.FAV', 'modulUcetni', 2),
    (nextval('seq_wlokcis'), 'modulUcetni.FAH', 'modulUcetni', 3),
    (nextval('seq_wlokcis'), 'modulUcetni.BAN', 'modulUcetni', 4),
    (nextval('seq_wlokcis'), 'modulUcetni.POK', 'modulUcetni', 5),
    (nextval('seq_wlokcis'), 'modulUcetni.SKL', 'modulUcetni', 6),
    (nextval('seq_wlokcis'), 'modulUcetni.INT', 'modulUcetni', 7),
    (nextval('seq_wlokcis'), 'modulUcetni.PHL', 'modulUcetni', 8),
    (nextval('seq_wlokcis'), 'modulUcetni.ZAV', 'modulUcetni', 9),
    (nextval('seq_wlokcis'), 'modulUcetni.TXP', 'modulUcetni', 10),
    (nextval('seq_wlokcis'), 'modulUcetni.TXZ', 'modulUcetni', 11),
    (nextval('seq_wlokcis'), 'modulUcetni.MAJ', 'modulUcetni', 12),
    (nextval('seq_wlokcis'), 'modulUcetni.LEA', 'modulUcetni', 13);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'mjHmot.gram', 'mjHmot', 1),
    (nextval('seq_wlokcis'), 'mjHmot.kilogram', 'mjHmot', 2),
    (nextval('seq_wlokcis'), 'mjHmot.tuna', 'mjHmot', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'mzdFormaKontroly.1', 'mzdFormaKontroly', 1),
    (nextval('seq_wlokcis'), 'mzdFormaKontroly.2', 'mzdFormaKontroly', 2),
    (nextval('seq_wlokcis'), 'mzdFormaKontroly.3', 'mzdFormaKontroly', 3),
    (nextval('seq_wlokcis'), 'mzdFormaKontroly.4', 'mzdFormaKontroly', 4);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'mzdKolSmlouva.0', 'mzdKolSmlouva', 1),
    (nextval('seq_wlokcis'), 'mzdKolSmlouva.1', 'mzdKolSmlouva', 2),
    (nextval('seq_wlokcis'), 'mzdKolSmlouva.2', 'mzdKolSmlouva', 3),
    (nextval('seq_wlokcis'), 'mzdKolSmlouva.3', 'mzdKolSmlouva', 4),
    (nextval('seq_wlokcis'), 'mzdKolSmlouva.4', 'mzdKolSmlouva', 5),
    (nextval('seq_wlokcis'), 'mzdKolSmlouva.5', 'mzdKolSmlouva', 6);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'normalMj.gram', 'normalMj', 1),
    (nextval('seq_wlokcis'), 'normalMj.kilogram', 'normalMj', 2),
    (nextval('seq_wlokcis'), 'normalMj.tuna', 'normalMj', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'objednat.neobjednat', 'objednat', 1),
    (nextval('seq_wlokcis'), 'objednat.objednat', 'objednat', 2),
    (nextval('seq_wlokcis'), 'objednat.objednano', 'objednat', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'operaceZurnalSmlouvy.manualGenerace', 'operaceZurnalSmlouvy', 1),
    (nextval('seq_wlokcis'), 'operaceZurnalSmlouvy.autoGenerace', 'operaceZurnalSmlouvy', 2);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'omezPrenDanPov.bezOmezeni', 'omezPrenDanPov', 1),
    (nextval('seq_wlokcis'), 'omezPrenDanPov.odCastky100k', 'omezPrenDanPov', 2);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'prepocetCen.auto', 'prepocetCen', 1),
    (nextval('seq_wlokcis'), 'prepocetCen.none', 'prepocetCen', 2),
    (nextval('seq_wlokcis'), 'prepocetCen.ask', 'prepocetCen', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'pravFormaPodnik.sro', 'pravFormaPodnik', 1),
    (nextval('seq_wlokcis'), 'pravFormaPodnik.as', 'pravFormaPodnik', 2),
    (nextval('seq_wlokcis'), 'pravFormaPodnik.vos', 'pravFormaPodnik', 3),
    (nextval('seq_wlokcis'), 'pravFormaPodnik.ks', 'pravFormaPodnik', 4),
    (nextval('seq_wlokcis'), 'pravFormaPodnik.es', 'pravFormaPodnik', 5),
    (nextval('seq_wlokcis'), 'pravFormaPodnik.osvc', 'pravFormaPodnik', 6),
    (nextval('seq_wlokcis'), 'pravFormaPodnik.sdruzeni', 'pravFormaPodnik', 7);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'priorita.kriticka', 'priorita', 1),
    (nextval('seq_wlokcis'), 'priorita.vysoka', 'priorita', 2),
    (nextval('seq_wlokcis'), 'priorita.stredni', 'priorita', 3),
    (nextval('seq_wlokcis'), 'priorita.nizka', 'priorita', 4),
    (nextval('seq_wlokcis'), 'priorita.velmiNizka', 'priorita', 5);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'rezimRezervaci.rucni', 'rezimRezervaci', 1),
    (nextval('seq_wlokcis'), 'rezimRezervaci.zObj', 'rezimRezervaci', 2),
    (nextval('seq_wlokcis'), 'rezimRezervaci.zObjPriNaskladneni', 'rezimRezervaci', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'stavEFakturace.neodeslano', 'stavEFakturace', 1),
    (nextval('seq_wlokcis'), 'stavEFakturace.odesilani', 'stavEFakturace', 2),
    (nextval('seq_wlokcis'), 'stavEFakturace.doruceno', 'stavEFakturace', 3),
    (nextval('seq_wlokcis'), 'stavEFakturace.dorucenoFS', 'stavEFakturace', 4),
    (nextval('seq_wlokcis'), 'stavEFakturace.selhalo', 'stavEFakturace', 5),
    (nextval('seq_wlokcis'), 'stavEFakturace.opravnyDoklad', 'stavEFakturace', 6),
    (nextval('seq_wlokcis'), 'stavEFakturace.predaniNepotvrzeno', 'stavEFakturace', 7);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'jakOpravitEFakturu.opravitAOdeslat', 'jakOpravitEFakturu', 1),
    (nextval('seq_wlokcis'), 'jakOpravitEFakturu.opravnyDoklad', 'jakOpravitEFakturu', 2),
    (nextval('seq_wlokcis'), 'jakOpravitEFakturu.kontaktovatPodporu', 'jakOpravitEFakturu', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typChybyEFakturace.odmitnutoPriPredani', 'typChybyEFakturace', 1),
    (nextval('seq_wlokcis'), 'typChybyEFakturace.neuspesnyPokus', 'typChybyEFakturace', 2),
    (nextval('seq_wlokcis'), 'typChybyEFakturace.odmitnutoSiti', 'typChybyEFakturace', 3),
    (nextval('seq_wlokcis'), 'typChybyEFakturace.jina', 'typChybyEFakturace', 4);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'stavInventury.zahajena', 'stavInventury', 1),
    (nextval('seq_wlokcis'), 'stavInventury.1vlna', 'stavInventury', 2),
    (nextval('seq_wlokcis'), 'stavInventury.2vlna', 'stavInventury', 3),
    (nextval('seq_wlokcis'), 'stavInventury.3vlna', 'stavInventury', 4),
    (nextval('seq_wlokcis'), 'stavInventury.4vlna', 'stavInventury', 5),
    (nextval('seq_wlokcis'), 'stavInventury.hotova', 'stavInventury', 6),
    (nextval('seq_wlokcis'), 'stavInventury.uzavrena', 'stavInventury', 7);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'stavMail.neodesilat', 'stavMail', 1),
    (nextval('seq_wlokcis'), 'stavMail.odeslat', 'stavMail', 2),
    (nextval('seq_wlokcis'), 'stavMail.odeslano', 'stavMail', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'stavOdp.cast', 'stavOdp', 1),
    (nextval('seq_wlokcis'), 'stavOdp.komplet', 'stavOdp', 2),
    (nextval('seq_wlokcis'), 'stavOdp.vytvZdd', 'stavOdp', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'stavUdal.nove', 'stavUdal', 1),
    (nextval('seq_wlokcis'), 'stavUdal.rozprac', 'stavUdal', 2),
    (nextval('seq_wlokcis'), 'stavUdal.hotovo', 'stavUdal', 3),
    (nextval('seq_wlokcis'), 'stavUdal.zamitnuto', 'stavUdal', 4);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'stavUhr.castUhr', 'stavUhr', 1),
    (nextval('seq_wlokcis'), 'stavUhr.uhrazeno', 'stavUhr', 2),
    (nextval('seq_wlokcis'), 'stavUhr.uhrazenoRucne', 'stavUhr', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'stavUziv.bezPrikazu', 'stavUziv', 1),
    (nextval('seq_wlokcis'), 'stavUziv.obsaPrikaz', 'stavUziv', 2),
    (nextval('seq_wlokcis'), 'stavUziv.castPrikaz', 'stavUziv', 3),
    (nextval('seq_wlokcis'), 'stavUziv.celPrikaz', 'stavUziv', 4),
    (nextval('seq_wlokcis'), 'stavUziv.nactenoEl', 'stavUziv', 5),
    (nextval('seq_wlokcis'), 'stavUziv.nactenoElPosledni', 'stavUziv', 6),
    (nextval('seq_wlokcis'), 'stavUziv.genKasa', 'stavUziv', 7),
    (nextval('seq_wlokcis'), 'stavUziv.zauctovano', 'stavUziv', 8),
    (nextval('seq_wlokcis'), 'stavUziv.zaucZmena', 'stavUziv', 9);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'stavSklad.vygenFakt', 'stavSklad', 1),
    (nextval('seq_wlokcis'), 'stavSklad.vygenFaktNeuplny', 'stavSklad', 2),
    (nextval('seq_wlokcis'), 'stavSklad.vyfakt', 'stavSklad', 3),
    (nextval('seq_wlokcis'), 'stavSklad.vyfaktCast', 'stavSklad', 4),
    (nextval('seq_wlokcis'), 'stavSklad.vyfaktHrom', 'stavSklad', 5),
    (nextval('seq_wlokcis'), 'stavSklad.vyfaktHromCast', 'stavSklad', 6),
    (nextval('seq_wlokcis'), 'stavSklad.vygenPokl', 'stavSklad', 7),
    (nextval('seq_wlokcis'), 'stavSklad.vygenPoklNeuplny', 'stavSklad', 8),
    (nextval('seq_wlokcis'), 'stavSklad.uhrazen', 'stavSklad', 9),
    (nextval('seq_wlokcis'), 'stavSklad.uhrazenCast', 'stavSklad', 10),
    (nextval('seq_wlokcis'), 'stavSklad.uhrazenHrom', 'stavSklad', 11),
    (nextval('seq_wlokcis'), 'stavSklad.uhrazenHromCast', 'stavSklad', 12),
    (nextval('seq_wlokcis'), 'stavSklad.prevodka', 'stavSklad', 13),
    (nextval('seq_wlokcis'), 'stavSklad.vyroba', 'stavSklad', 14),
    (nextval('seq_wlokcis'), 'stavSklad.nefakturovatelne', 'stavSklad', 15);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'surovina.primarni', 'surovina', 1),
    (nextval('seq_wlokcis'), 'surovina.recyklat', 'surovina', 2);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'tydenPracDoba.standard', 'tydenPracDoba', 1),
    (nextval('seq_wlokcis'), 'tydenPracDoba.dul', 'tydenPracDoba', 2),
    (nextval('seq_wlokcis'), 'tydenPracDoba.trismenny', 'tydenPracDoba', 3),
    (nextval('seq_wlokcis'), 'tydenPracDoba.dvousmenny', 'tydenPracDoba', 4);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typAtribut.integer', 'typAtribut', 1),
    (nextval('seq_wlokcis'), 'typAtribut.numeric', 'typAtribut', 2),
    (nextval('seq_wlokcis'), 'typAtribut.retezec', 'typAtribut', 3),
    (nextval('seq_wlokcis'), 'typAtribut.datumCas', 'typAtribut', 4),
    (nextval('seq_wlokcis'), 'typAtribut.boolean', 'typAtribut', 5);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typBanUctu.kc', 'typBanUctu', 1),
    (nextval('seq_wlokcis'), 'typBanUctu.mena', 'typBanUctu', 2);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typCinnosti.hlavni', 'typCinnosti', 1),
    (nextval('seq_wlokcis'), 'typCinnosti.hospodar', 'typCinnosti', 2);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typDokladu.faktura', 'typDokladu', 1),
    (nextval('seq_wlokcis'), 'typDokladu.dobropis', 'typDokladu', 2),
    (nextval('seq_wlokcis'), 'typDokladu.zalohFaktura', 'typDokladu', 3),
    (nextval('seq_wlokcis'), 'typDokladu.zdd', 'typDokladu', 4),
    (nextval('seq_wlokcis'), 'typDokladu.dodList', 'typDokladu', 5),
    (nextval('seq_wlokcis'), 'typDokladu.proforma', 'typDokladu', 6),
    (nextval('seq_wlokcis'), 'typDokladu.prodejka', 'typDokladu', 7),
    (nextval('seq_wlokcis'), 'typDokladu.obecny', 'typDokladu', 8),
    (nextval('seq_wlokcis'), 'typDokladu.krZisk', 'typDokladu', 9),
    (nextval('seq_wlokcis'), 'typDokladu.krZtrata', 'typDokladu', 10),
    (nextval('seq_wlokcis'), 'typDokladu.zbytekVynos', 'typDokladu', 11),
    (nextval('seq_wlokcis'), 'typDokladu.zbytekNaklad', 'typDokladu', 12),
    (nextval('seq_wlokcis'), 'typDokladu.skontoZisk', 'typDokladu', 13),
    (nextval('seq_wlokcis'), 'typDokladu.skontoZtrata', 'typDokladu', 14),
    (nextval('seq_wlokcis'), 'typDokladu.actualTaxation', 'typDokladu', 15),
    (nextval('seq_wlokcis'), 'typDokladu.pocatecniStavUctu', 'typDokladu', 16);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typKonektoru.interObch', 'typKonektoru', 1),
    (nextval('seq_wlokcis'), 'typKonektoru.atcomp', 'typKonektoru', 2);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typKurzu.obecny', 'typKurzu', 1),
    (nextval('seq_wlokcis'), 'typKurzu.cenotvorba', 'typKurzu', 2),
    (nextval('seq_wlokcis'), 'typKurzu.intrastat', 'typKurzu', 3),
    (nextval('seq_wlokcis'), 'typKurzu.preceneni', 'typKurzu', 4);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typMj.delka', 'typMj', 1),
    (nextval('seq_wlokcis'), 'typMj.plocha', 'typMj', 2),
    (nextval('seq_wlokcis'), 'typMj.objem', 'typMj', 3),
    (nextval('seq_wlokcis'), 'typMj.hmotnost', 'typMj', 4),
    (nextval('seq_wlokcis'), 'typMj.cas', 'typMj', 5);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typObalu.obchodProdej', 'typObalu', 1),
    (nextval('seq_wlokcis'), 'typObalu.obchodSkupina', 'typObalu', 2),
    (nextval('seq_wlokcis'), 'typObalu.obchodPreprava', 'typObalu', 3),
    (nextval('seq_wlokcis'), 'typObalu.prumysl', 'typObalu', 4);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typObchodu.tuzem', 'typObchodu', 1),
    (nextval('seq_wlokcis'), 'typObchodu.EUplatce', 'typObchodu', 2),
    (nextval('seq_wlokcis'), 'typObchodu.EUneplat', 'typObchodu', 3),
    (nextval('seq_wlokcis'), 'typObchodu.cizina', 'typObchodu', 4);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typPlneni.prijata', 'typPlneni', 1),
    (nextval('seq_wlokcis'), 'typPlneni.uskutecnena', 'typPlneni', 2),
    (nextval('seq_wlokcis'), 'typPlneni.prijataRCH', 'typPlneni', 3),
    (nextval('seq_wlokcis'), 'typPlneni.uskutecnenaRCH', 'typPlneni', 4),
    (nextval('seq_wlokcis'), 'typPlneni.obojiRCH', 'typPlneni', 5);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typPlneniEet.uvestOsv', 'typPlneniEet', 1);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typPohybu.prijem', 'typPohybu', 1),
    (nextval('seq_wlokcis'), 'typPohybu.vydej', 'typPohybu', 2);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typPohybuSklad.prijemHoly', 'typPohybuSklad', 1),
    (nextval('seq_wlokcis'), 'typPohybuSklad.prijemPoFak', 'typPohybuSklad', 2),
    (nextval('seq_wlokcis'), 'typPohybuSklad.prijemPoObch', 'typPohybuSklad', 3),
    (nextval('seq_wlokcis'), 'typPohybuSklad.prijemProFak', 'typPohybuSklad', 4),
    (nextval('seq_wlokcis'), 'typPohybuSklad.prijemPolot', 'typPohybuSklad', 5),
    (nextval('seq_wlokcis'), 'typPohybuSklad.prijemVyrob', 'typPohybuSklad', 6),
    (nextval('seq_wlokcis'), 'typPohybuSklad.prijemPrevod', 'typPohybuSklad', 7),
    (nextval('seq_wlokcis'), 'typPohybuSklad.prijemVratka', 'typPohybuSklad', 8),
    (nextval('seq_wlokcis'), 'typPohybuSklad.prijemVydejVratka', 'typPohybuSklad', 9),
    (nextval('seq_wlokcis'), 'typPohybuSklad.vydejHoly', 'typPohybuSklad', 10),
    (nextval('seq_wlokcis'), 'typPohybuSklad.vydejPoFak', 'typPohybuSklad', 11),
    (nextval('seq_wlokcis'), 'typPohybuSklad.vydejPoObch', 'typPohybuSklad', 12),
    (nextval('seq_wlokcis'), 'typPohybuSklad.vydejProFakCenik', 'typPohybuSklad', 13),
    (nextval('seq_wlokcis'), 'typPohybuSklad.vydejProFakRucne', 'typPohybuSklad', 14),
    (nextval('seq_wlokcis'), 'typPohybuSklad.vydejPolot', 'typPohybuSklad', 15),
    (nextval('seq_wlokcis'), 'typPohybuSklad.vydejVyrob', 'typPohybuSklad', 16),
    (nextval('seq_wlokcis'), 'typPohybuSklad.vydejPrevod', 'typPohybuSklad', 17);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typPolozky.obecny', 'typPolozky', 1),
    (nextval('seq_wlokcis'), 'typPolozky.katalog', 'typPolozky', 2),
    (nextval('seq_wlokcis'), 'typPolozky.ucetni', 'typPolozky', 3),
    (nextval('seq_wlokcis'), 'typPolozky.text', 'typPolozky', 4),
    (nextval('seq_wlokcis'), 'typPolozky.odpocetZdd', 'typPolozky', 5),
    (nextval('seq_wlokcis'), 'typPolozky.odpocetZalohy', 'typPolozky', 6),
    (nextval('seq_wlokcis'), 'typPolozky.dorovnaniTuz', 'typPolozky', 7),
    (nextval('seq_wlokcis'), 'typPolozky.korekceTuz', 'typPolozky', 8),
    (nextval('seq_wlokcis'), 'typPolozky.korekceKRZisk', 'typPolozky', 9),
    (nextval('seq_wlokcis'), 'typPolozky.korekceKRZtrata', 'typPolozky', 10),
    (nextval('seq_wlokcis'), 'typPolozky.korekceOdpoctu', 'typPolozky', 11),
    (nextval('seq_wlokcis'), 'typPolozky.korekceRekapitulace', 'typPolozky', 12),
    (nextval('seq_wlokcis'), 'typPolozky.zaokrPoOdpoctu', 'typPolozky', 13);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typPouziti.1pouziti', 'typPouziti', 1),
    (nextval('seq_wlokcis'), 'typPouziti.opakovane', 'typPouziti', 2);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typPrav.admin', 'typPrav', 1),
    (nextval('seq_wlokcis'), 'typPrav.superUzivatel', 'typPrav', 2),
    (nextval('seq_wlokcis'), 'typPrav.uzivatel', 'typPrav', 3),
    (nextval('seq_wlokcis'), 'typPrav.jenCist', 'typPrav', 4),
    (nextval('seq_wlokcis'), 'typPrav.zablokovan', 'typPrav', 5),
    (nextval('seq_wlokcis'), 'typPrav.obchodnik', 'typPrav', 6),
    (nextval('seq_wlokcis'), 'typPrav.ucetni', 'typPrav', 7),
    (nextval('seq_wlokcis'), 'typPrav.mzdovyUcetni', 'typPrav', 8),
    (nextval('seq_wlokcis'), 'typPrav.skladnik', 'typPrav', 9),
    (nextval('seq_wlokcis'), 'typPrav.skladnikSPokladnou', 'typPrav', 10);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typPrikazu.prikaz', 'typPrikazu', 1),
    (nextval('seq_wlokcis'), 'typPrikazu.inkaso', 'typPrikazu', 2);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typPrilohy.logo', 'typPrilohy', 1),
    (nextval('seq_wlokcis'), 'typPrilohy.podRaz', 'typPrilohy', 2),
    (nextval('seq_wlokcis'), 'typPrilohy.obrazek', 'typPrilohy', 3),
    (nextval('seq_wlokcis'), 'typPrilohy.odkaz', 'typPrilohy', 4),
    (nextval('seq_wlokcis'), 'typPrilohy.ostatni', 'typPrilohy', 5);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typPristPrav.plny', 'typPristPrav', 1),
    (nextval('seq_wlokcis'), 'typPristPrav.pouzeCist', 'typPristPrav', 2),
    (nextval('seq_wlokcis'), 'typPristPrav.nepripustne', 'typPristPrav', 3),
    (nextval('seq_wlokcis'), 'typPristPrav.upresneni', 'typPristPrav', 4);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typRole.glo', 'typRole', 1),
    (nextval('seq_wlokcis'), 'typRole.zak', 'typRole', 2),
    (nextval('seq_wlokcis'), 'typRole.adr', 'typRole', 3),
    (nextval('seq_wlokcis'), 'typRole.stred', 'typRole', 4),
    (nextval('seq_wlokcis'), 'typRole.wf', 'typRole', 5);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typSablony.prvniUpominka', 'typSablony', 1),
    (nextval('seq_wlokcis'), 'typSablony.druhaUpominka', 'typSablony', 2),
    (nextval('seq_wlokcis'), 'typSablony.pokusOSmir', 'typSablony', 3),
    (nextval('seq_wlokcis'), 'typSablony.inventarizace', 'typSablony', 4);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typSynchCenik.naWebu', 'typSynchCenik', 1),
    (nextval('seq_wlokcis'), 'typSynchCenik.veW10', 'typSynchCenik', 2),
    (nextval('seq_wlokcis'), 'typSynchCenik.zadna', 'typSynchCenik', 3),
    (nextval('seq_wlokcis'), 'typSynchCenik.rucne', 'typSynchCenik', 4);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typSzbDph.dphZakl', 'typSzbDph', 1),
    (nextval('seq_wlokcis'), 'typSzbDph.dphSniz', 'typSzbDph', 2),
    (nextval('seq_wlokcis'), 'typSzbDph.dphSniz2', 'typSzbDph', 3),
    (nextval('seq_wlokcis'), 'typSzbDph.dphOsv', 'typSzbDph', 4);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typSestavy.rozvaha', 'typSestavy', 1),
    (nextval('seq_wlokcis'), 'typSestavy.vysledov', 'typSestavy', 2),
    (nextval('seq_wlokcis'), 'typSestavy.cashflow', 'typSestavy', 3),
    (nextval('seq_wlokcis'), 'typSestavy.obecna', 'typSestavy', 4),
    (nextval('seq_wlokcis'), 'typSestavy.rozvahaIfrs', 'typSestavy', 5),
    (nextval('seq_wlokcis'), 'typSestavy.vysledovIfrs', 'typSestavy', 6);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typVypSestavy.vTisicich', 'typVypSestavy', 1),
    (nextval('seq_wlokcis'), 'typVypSestavy.vJednotkach', 'typVypSestavy', 2),
    (nextval('seq_wlokcis'), 'typVypSestavy.vKcPresne', 'typVypSestavy', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typUcJednotky.mikro', 'typUcJednotky', 1),
    (nextval('seq_wlokcis'), 'typUcJednotky.mala', 'typUcJednotky', 2),
    (nextval('seq_wlokcis'), 'typUcJednotky.velka', 'typUcJednotky', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typUcetniJednotkyCz.mikro', 'typUcetniJednotkyCz', 1),
    (nextval('seq_wlokcis'), 'typUcetniJednotkyCz.mala', 'typUcetniJednotkyCz', 2),
    (nextval('seq_wlokcis'), 'typUcetniJednotkyCz.stredni', 'typUcetniJednotkyCz', 3),
    (nextval('seq_wlokcis'), 'typUcetniJednotkyCz.velka', 'typUcetniJednotkyCz', 4);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typTiskDokladu.doklad', 'typTiskDokladu', 1),
    (nextval('seq_wlokcis'), 'typTiskDokladu.dokladPokladny', 'typTiskDokladu', 2),
    (nextval('seq_wlokcis'), 'typTiskDokladu.dokladSkladu', 'typTiskDokladu', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typUctu.rozvahovy', 'typUctu', 1),
    (nextval('seq_wlokcis'), 'typUctu.vysledkovy', 'typUctu', 2),
    (nextval('seq_wlokcis'), 'typUctu.zaverkovy', 'typUctu', 3),
    (nextval('seq_wlokcis'), 'typUctu.podrozvahovy', 'typUctu', 4),
    (nextval('seq_wlokcis'), 'typUctu.vnitropodnikovy', 'typUctu', 5);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typUmisteniSklad.mistnost', 'typUmisteniSklad', 1),
    (nextval('seq_wlokcis'), 'typUmisteniSklad.regal', 'typUmisteniSklad', 2),
    (nextval('seq_wlokcis'), 'typUmisteniSklad.police', 'typUmisteniSklad', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typVazbyDokl.uhrada', 'typVazbyDokl', 1),
    (nextval('seq_wlokcis'), 'typVazbyDokl.uhradaKR', 'typVazbyDokl', 2),
    (nextval('seq_wlokcis'), 'typVazbyDokl.KR', 'typVazbyDokl', 3),
    (nextval('seq_wlokcis'), 'typVazbyDokl.ZB', 'typVazbyDokl', 4),
    (nextval('seq_wlokcis'), 'typVazbyDokl.PP', 'typVazbyDokl', 5),
    (nextval('seq_wlokcis'), 'typVazbyDokl.preceneni', 'typVazbyDokl', 6),
    (nextval('seq_wlokcis'), 'typVazbyDokl.uhrazovanaFaktura', 'typVazbyDokl', 7),
    (nextval('seq_wlokcis'), 'typVazbyDokl.uhrazujiciDoklad', 'typVazbyDokl', 8),
    (nextval('seq_wlokcis'), 'typVazbyDokl.splatVraceniDPH', 'typVazbyDokl', 9),
    (nextval('seq_wlokcis'), 'typVazbyDokl.splatObnovaDph', 'typVazbyDokl', 10),
    (nextval('seq_wlokcis'), 'typVazbyDokl.splatObnovaDphUhrada', 'typVazbyDokl', 11),
    (nextval('seq_wlokcis'), 'typVazbyDokl.hlavaSkl', 'typVazbyDokl', 12),
    (nextval('seq_wlokcis'), 'typVazbyDokl.polozkaSkl', 'typVazbyDokl', 13),
    (nextval('seq_wlokcis'), 'typVazbyDokl.polozkaSklSada', 'typVazbyDokl', 14),
    (nextval('seq_wlokcis'), 'typVazbyDokl.hlavaSklKus', 'typVazbyDokl', 15),
    (nextval('seq_wlokcis'), 'typVazbyDokl.polozkaSklKus', 'typVazbyDokl', 16),
    (nextval('seq_wlokcis'), 'typVazbyDokl.hlavaSklPrevod', 'typVazbyDokl', 17),
    (nextval('seq_wlokcis'), 'typVazbyDokl.polozkaSklPrevod', 'typVazbyDokl', 18),
    (nextval('seq_wlokcis'), 'typVazbyDokl.hlavaDobropis', 'typVazbyDokl', 19),
    (nextval('seq_wlokcis'), 'typVazbyDokl.polozkaDobropis', 'typVazbyDokl', 20),
    (nextval('seq_wlokcis'), 'typVazbyDokl.odpocetZALOHY', 'typVazbyDokl', 21),
    (nextval('seq_wlokcis'), 'typVazbyDokl.odpocetZDD', 'typVazbyDokl', 22),
    (nextval('seq_wlokcis'), 'typVazbyDokl.odpocetZddKr', 'typVazbyDokl', 23),
    (nextval('seq_wlokcis'), 'typVazbyDokl.zalHlavKr', 'typVazbyDokl', 24),
    (nextval('seq_wlokcis'), 'typVazbyDokl.zalPolKr', 'typVazbyDokl', 25),
    (nextval('seq_wlokcis'), 'typVazbyDokl.vazbaZDD', 'typVazbyDokl', 26),
    (nextval('seq_wlokcis'), 'typVazbyDokl.uhradaZALOHY', 'typVazbyDokl', 27),
    (nextval('seq_wlokcis'), 'typVazbyDokl.odpocetPolZALOHY', 'typVazbyDokl', 28),
    (nextval('seq_wlokcis'), 'typVazbyDokl.odpocitavanaFaktura', 'typVazbyDokl', 29),
    (nextval('seq_wlokcis'), 'typVazbyDokl.KROdpoctu', 'typVazbyDokl', 30),
    (nextval('seq_wlokcis'), 'typVazbyDokl.obchod_obchod_hla', 'typVazbyDokl', 31),
    (nextval('seq_wlokcis'), 'typVazbyDokl.obchod_obchod_pol', 'typVazbyDokl', 32),
    (nextval('seq_wlokcis'), 'typVazbyDokl.obchod_faktura_hla', 'typVazbyDokl', 33),
    (nextval('seq_wlokcis'), 'typVazbyDokl.obchod_faktura_pol', 'typVazbyDokl', 34),
    (nextval('seq_wlokcis'), 'typVazbyDokl.obchod_zaloha_hla', 'typVazbyDokl', 35),
    (nextval('seq_wlokcis'), 'typVazbyDokl.obchod_zaloha_pol', 'typVazbyDokl', 36),
    (nextval('seq_wlokcis'), 'typVazbyDokl.obchod_sklad_hla', 'typVazbyDokl', 37),
    (nextval('seq_wlokcis'), 'typVazbyDokl.obchod_sklad_pol', 'typVazbyDokl', 38),
    (nextval('seq_wlokcis'), 'typVazbyDokl.zaucProdejky', 'typVazbyDokl', 39),
    (nextval('seq_wlokcis'), 'typVazbyDokl.nakladVynos', 'typVazbyDokl', 40);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typVzniku.vyrobeneVCr', 'typVzniku', 1),
    (nextval('seq_wlokcis'), 'typVzniku.importovaneDoCr', 'typVzniku', 2),
    (nextval('seq_wlokcis'), 'typVzniku.nakoupeneVCr', 'typVzniku', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typVztahu.odberDodav', 'typVztahu', 1),
    (nextval('seq_wlokcis'), 'typVztahu.odberatel', 'typVztahu', 2),
    (nextval('seq_wlokcis'), 'typVztahu.dodavatel', 'typVztahu', 3),
    (nextval('seq_wlokcis'), 'typVztahu.vyrobce', 'typVztahu', 4),
    (nextval('seq_wlokcis'), 'typVztahu.socialka', 'typVztahu', 5),
    (nextval('seq_wlokcis'), 'typVztahu.zdravotka', 'typVztahu', 6),
    (nextval('seq_wlokcis'), 'typVztahu.financniUrad', 'typVztahu', 7),
    (nextval('seq_wlokcis'), 'typVztahu.vyrobna', 'typVztahu', 8),
    (nextval('seq_wlokcis'), 'typVztahu.vsechno', 'typVztahu', 9);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typZak.nevyrob', 'typZak', 1),
    (nextval('seq_wlokcis'), 'typZak.vyrob', 'typZak', 2);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typZasoby.zbozi', 'typZasoby', 1),
    (nextval('seq_wlokcis'), 'typZasoby.material', 'typZasoby', 2),
    (nextval('seq_wlokcis'), 'typZasoby.nedvyroba', 'typZasoby', 3),
    (nextval('seq_wlokcis'), 'typZasoby.polotovar', 'typZasoby', 4),
    (nextval('seq_wlokcis'), 'typZasoby.vyrobek', 'typZasoby', 5),
    (nextval('seq_wlokcis'), 'typZasoby.zvire', 'typZasoby', 6),
    (nextval('seq_wlokcis'), 'typZasoby.sluzba', 'typZasoby', 7),
    (nextval('seq_wlokcis'), 'typZasoby.poplatek', 'typZasoby', 8);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typCert.karta', 'typCert', 1),
    (nextval('seq_wlokcis'), 'typCert.disk', 'typCert', 2),
    (nextval('seq_wlokcis'), 'typCert.server', 'typCert', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'ucelCertK.osobni', 'ucelCertK', 1),
    (nextval('seq_wlokcis'), 'ucelCertK.eet', 'ucelCertK', 2),
    (nextval('seq_wlokcis'), 'ucelCertK.finbricks', 'ucelCertK', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'duverCert.ptatSe', 'duverCert', 1),
    (nextval('seq_wlokcis'), 'duverCert.duverovat', 'duverCert', 2);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'zamek.otevreno', 'zamek', 1),
    (nextval('seq_wlokcis'), 'zamek.prohlednuto', 'zamek', 2),
    (nextval('seq_wlokcis'), 'zamek.polozamceno', 'zamek', 3),
    (nextval('seq_wlokcis'), 'zamek.zamceno', 'zamek', 4);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'zaokrJak.nahoru', 'zaokrJak', 1),
    (nextval('seq_wlokcis'), 'zaokrJak.dolu', 'zaokrJak', 2),
    (nextval('seq_wlokcis'), 'zaokrJak.matem', 'zaokrJak', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'zaokrNa.zadne', 'zaokrNa', 1),
    (nextval('seq_wlokcis'), 'zaokrNa.tisiciny', 'zaokrNa', 2),
    (nextval('seq_wlokcis'), 'zaokrNa.setiny', 'zaokrNa', 3),
    (nextval('seq_wlokcis'), 'zaokrNa.5setiny', 'zaokrNa', 4),
    (nextval('seq_wlokcis'), 'zaokrNa.desetiny', 'zaokrNa', 5),
    (nextval('seq_wlokcis'), 'zaokrNa.5desetiny', 'zaokrNa', 6),
    (nextval('seq_wlokcis'), 'zaokrNa.jednotky', 'zaokrNa', 7),
    (nextval('seq_wlokcis'), 'zaokrNa.5jednotky', 'zaokrNa', 8),
    (nextval('seq_wlokcis'), 'zaokrNa.desitky', 'zaokrNa', 9),
    (nextval('seq_wlokcis'), 'zaokrNa.stovky', 'zaokrNa', 10),
    (nextval('seq_wlokcis'), 'zaokrNa.tisice', 'zaokrNa', 11);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'metodaZaokr.individ', 'metodaZaokr', 1),
    (nextval('seq_wlokcis'), 'metodaZaokr.0sazba', 'metodaZaokr', 2),
    (nextval('seq_wlokcis'), 'metodaZaokr.zklDph', 'metodaZaokr', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'zastupceTyp.fo', 'zastupceTyp', 1),
    (nextval('seq_wlokcis'), 'zastupceTyp.po', 'zastupceTyp', 2);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'zobrLogo.zachovVelikost', 'zobrLogo', 1),
    (nextval('seq_wlokcis'), 'zobrLogo.prizFormatPomeryStran', 'zobrLogo', 2),
    (nextval('seq_wlokcis'), 'zobrLogo.prizFormat', 'zobrLogo', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'zpusobFakt.dopredu', 'zpusobFakt', 1),
    (nextval('seq_wlokcis'), 'zpusobFakt.zpetne', 'zpusobFakt', 2);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'zpusobVypo.stavPoc', 'zpusobVypo', 1),
    (nextval('seq_wlokcis'), 'zpusobVypo.stavKon', 'zpusobVypo', 2),
    (nextval('seq_wlokcis'), 'zpusobVypo.obrat', 'zpusobVypo', 3),
    (nextval('seq_wlokcis'), 'zpusobVypo.obratMd', 'zpusobVypo', 4),
    (nextval('seq_wlokcis'), 'zpusobVypo.obratDal', 'zpusobVypo', 5);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'zpusobStahKurz.nikdy', 'zpusobStahKurz', 1),
    (nextval('seq_wlokcis'), 'zpusobStahKurz.denne', 'zpusobStahKurz', 2),
    (nextval('seq_wlokcis'), 'zpusobStahKurz.mesicne', 'zpusobStahKurz', 3),
    (nextval('seq_wlokcis'), 'zpusobStahKurz.rocne', 'zpusobStahKurz', 4);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'denniKurz.predchoziDen', 'denniKurz', 1),
    (nextval('seq_wlokcis'), 'denniKurz.aktualniDen', 'denniKurz', 2),
    (nextval('seq_wlokcis'), 'denniKurz.aktualniDenPrubezne', 'denniKurz', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'rocniKurz.kalendarniDen', 'rocniKurz', 1),
    (nextval('seq_wlokcis'), 'rocniKurz.pracovniDen', 'rocniKurz', 2);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'predvybranyPocet.aktualni', 'predvybranyPocet', 1),
    (nextval('seq_wlokcis'), 'predvybranyPocet.vsechny', 'predvybranyPocet', 2);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'razeniProTisk.kod', 'razeniProTisk', 1),
    (nextval('seq_wlokcis'), 'razeniProTisk.nazev', 'razeniProTisk', 2),
    (nextval('seq_wlokcis'), 'razeniProTisk.poradi', 'razeniProTisk', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'datazTypParam.string', 'datazTypParam', 1),
    (nextval('seq_wlokcis'), 'datazTypParam.logic', 'datazTypParam', 2),
    (nextval('seq_wlokcis'), 'datazTypParam.integer', 'datazTypParam', 3),
    (nextval('seq_wlokcis'), 'datazTypParam.numeric', 'datazTypParam', 4),
    (nextval('seq_wlokcis'), 'datazTypParam.date', 'datazTypParam', 5),
    (nextval('seq_wlokcis'), 'datazTypParam.object', 'datazTypParam', 6),
    (nextval('seq_wlokcis'), 'datazTypParam.actId', 'datazTypParam', 7),
    (nextval('seq_wlokcis'), 'datazTypParam.actModul', 'datazTypParam', 8);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'stavPriznaniDph.radne', 'stavPriznaniDph', 1),
    (nextval('seq_wlokcis'), 'stavPriznaniDph.dodatecne', 'stavPriznaniDph', 2),
    (nextval('seq_wlokcis'), 'stavPriznaniDph.opravne', 'stavPriznaniDph', 3),
    (nextval('seq_wlokcis'), 'stavPriznaniDph.radneOpravne', 'stavPriznaniDph', 4),
    (nextval('seq_wlokcis'), 'stavPriznaniDph.dodatecneOpravne', 'stavPriznaniDph', 5);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'fapDatProDuzpUctoK.duzpPuv', 'fapDatProDuzpUctoK', 1),
    (nextval('seq_wlokcis'), 'fapDatProDuzpUctoK.datVyst', 'fapDatProDuzpUctoK', 2),
    (nextval('seq_wlokcis'), 'fapDatProDuzpUctoK.datUcto', 'fapDatProDuzpUctoK', 3),
    (nextval('seq_wlokcis'), 'fapDatProDuzpUctoK.datSplat', 'fapDatProDuzpUctoK', 4),
    (nextval('seq_wlokcis'), 'fapDatProDuzpUctoK.aktDatum', 'fapDatProDuzpUctoK', 5),
    (nextval('seq_wlokcis'), 'fapDatProDuzpUctoK.neplnit', 'fapDatProDuzpUctoK', 6);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'eetTyp.ne', 'eetTyp', 1),
    (nextval('seq_wlokcis'), 'eetTyp.anoBezny', 'eetTyp', 2),
    (nextval('seq_wlokcis'), 'eetTyp.anoZjednoduseny', 'eetTyp', 3),
    (nextval('seq_wlokcis'), 'eetTyp.anoEkasa', 'eetTyp', 4);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'eetStav.ne', 'eetStav', 1),
    (nextval('seq_wlokcis'), 'eetStav.neuspech', 'eetStav', 2),
    (nextval('seq_wlokcis'), 'eetStav.odeslano', 'eetStav', 3),
    (nextval('seq_wlokcis'), 'eetStav.neStorno', 'eetStav', 4),
    (nextval('seq_wlokcis'), 'eetStav.neuspechStorno', 'eetStav', 5),
    (nextval('seq_wlokcis'), 'eetStav.odeslanoStorno', 'eetStav', 6);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'eetMod.ne', 'eetMod', 1),
    (nextval('seq_wlokcis'), 'eetMod.overovaci', 'eetMod', 2),
    (nextval('seq_wlokcis'), 'eetMod.ostry', 'eetMod', 3),
    (nextval('seq_wlokcis'), 'eetMod.overovaciTest', 'eetMod', 4),
    (nextval('seq_wlokcis'), 'eetMod.ostryTest', 'eetMod', 5);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'eetTypPlatby.poukaz', 'eetTypPlatby', 1),
    (nextval('seq_wlokcis'), 'eetTypPlatby.cestovni', 'eetTypPlatby', 2),
    (nextval('seq_wlokcis'), 'eetTypPlatby.pouzite', 'eetTypPlatby', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'autoSendMailMod.odesilat', 'autoSendMailMod', 1),
    (nextval('seq_wlokcis'), 'autoSendMailMod.odesilatBcc', 'autoSendMailMod', 2),
    (nextval('seq_wlokcis'), 'autoSendMailMod.neodesilat', 'autoSendMailMod', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'zobrazWebKompMod.auto', 'zobrazWebKompMod', 1),
    (nextval('seq_wlokcis'), 'zobrazWebKompMod.browser', 'zobrazWebKompMod', 2);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typPoplatku.obecny', 'typPoplatku', 1),
    (nextval('seq_wlokcis'), 'typPoplatku.recyklacni', 'typPoplatku', 2);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'gdprPravTit.zivotDulez', 'gdprPravTit', 1),
    (nextval('seq_wlokcis'), 'gdprPravTit.opravZaj', 'gdprPravTit', 2),
    (nextval('seq_wlokcis'), 'gdprPravTit.splnPovin', 'gdprPravTit', 3),
    (nextval('seq_wlokcis'), 'gdprPravTit.plnSml', 'gdprPravTit', 4),
    (nextval('seq_wlokcis'), 'gdprPravTit.souhlZprac', 'gdprPravTit', 5),
    (nextval('seq_wlokcis'), 'gdprPravTit.verejZaj', 'gdprPravTit', 6),
    (nextval('seq_wlokcis'), 'gdprPravTit.cuaVyslSouhl', 'gdprPravTit', 7),
    (nextval('seq_wlokcis'), 'gdprPravTit.cubZpracNezb', 'gdprPravTit', 8),
    (nextval('seq_wlokcis'), 'gdprPravTit.cucOchrZaj', 'gdprPravTit', 9),
    (nextval('seq_wlokcis'), 'gdprPravTit.cudClenNezis', 'gdprPravTit', 10),
    (nextval('seq_wlokcis'), 'gdprPravTit.cueZjevZver', 'gdprPravTit', 11),
    (nextval('seq_wlokcis'), 'gdprPravTit.cufPravNarok', 'gdprPravTit', 12),
    (nextval('seq_wlokcis'), 'gdprPravTit.cugVyzVerZaj', 'gdprPravTit', 13),
    (nextval('seq_wlokcis'), 'gdprPravTit.cuhLekarOs', 'gdprPravTit', 14),
    (nextval('seq_wlokcis'), 'gdprPravTit.cuiVerZdr', 'gdprPravTit', 15),
    (nextval('seq_wlokcis'), 'gdprPravTit.cujArchVyzStat', 'gdprPravTit', 16);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'gdprTypVztahu.spravce', 'gdprTypVztahu', 1),
    (nextval('seq_wlokcis'), 'gdprTypVztahu.spolSpravce', 'gdprTypVztahu', 2),
    (nextval('seq_wlokcis'), 'gdprTypVztahu.zpracovatel', 'gdprTypVztahu', 3),
    (nextval('seq_wlokcis'), 'gdprTypVztahu.subzpracovatel', 'gdprTypVztahu', 4),
    (nextval('seq_wlokcis'), 'gdprTypVztahu.prijemce', 'gdprTypVztahu', 5),
    (nextval('seq_wlokcis'), 'gdprTypVztahu.jedenZeZprac', 'gdprTypVztahu', 6),
    (nextval('seq_wlokcis'), 'gdprTypVztahu.zastupce', 'gdprTypVztahu', 7);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'gdprPlatnost.vznikAutoPocatek', 'gdprPlatnost', 1),
    (nextval('seq_wlokcis'), 'gdprPlatnost.vznikAutoKonec', 'gdprPlatnost', 2),
    (nextval('seq_wlokcis'), 'gdprPlatnost.manualne', 'gdprPlatnost', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'pozadavekTyp.osobniUdaje', 'pozadavekTyp', 1),
    (nextval('seq_wlokcis'), 'pozadavekTyp.oprava', 'pozadavekTyp', 2),
    (nextval('seq_wlokcis'), 'pozadavekTyp.vymaz', 'pozadavekTyp', 3),
    (nextval('seq_wlokcis'), 'pozadavekTyp.omezeni', 'pozadavekTyp', 4),
    (nextval('seq_wlokcis'), 'pozadavekTyp.oznamovaci', 'pozadavekTyp', 5),
    (nextval('seq_wlokcis'), 'pozadavekTyp.prenositelnost', 'pozadavekTyp', 6),
    (nextval('seq_wlokcis'), 'pozadavekTyp.namitka', 'pozadavekTyp', 7);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'pozadavekStav.novy', 'pozadavekStav', 1),
    (nextval('seq_wlokcis'), 'pozadavekStav.rozpracovan', 'pozadavekStav', 2),
    (nextval('seq_wlokcis'), 'pozadavekStav.uzavren', 'pozadavekStav', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'doporuceniCil.uhrazeno', 'doporuceniCil', 1),
    (nextval('seq_wlokcis'), 'doporuceniCil.zaokrouhleno', 'doporuceniCil', 2);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'target.products', 'target', 1),
    (nextval('seq_wlokcis'), 'target.customers', 'target', 2),
    (nextval('seq_wlokcis'), 'target.suppliers', 'target', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'statusDoplnku.aktivni', 'statusDoplnku', 1),
    (nextval('seq_wlokcis'), 'statusDoplnku.neaktivni', 'statusDoplnku', 2),
    (nextval('seq_wlokcis'), 'statusDoplnku.nefunkcni', 'statusDoplnku', 3),
    (nextval('seq_wlokcis'), 'statusDoplnku.cekajici', 'statusDoplnku', 4),
    (nextval('seq_wlokcis'), 'statusDoplnku.pozastaveny', 'statusDoplnku', 5);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'statusIntegrace.aktivni', 'statusIntegrace', 1),
    (nextval('seq_wlokcis'), 'statusIntegrace.cekajici', 'statusIntegrace', 2);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'tempObjPurpose.customButton', 'tempObjPurpose', 1),
    (nextval('seq_wlokcis'), 'tempObjPurpose.jmhzXml', 'tempObjPurpose', 2);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'pohlavi.muz', 'pohlavi', 1),
    (nextval('seq_wlokcis'), 'pohlavi.zena', 'pohlavi', 2);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typVztahuOsoba.zamestnanec', 'typVztahuOsoba', 1),
    (nextval('seq_wlokcis'), 'typVztahuOsoba.uchazec', 'typVztahuOsoba', 2),
    (nextval('seq_wlokcis'), 'typVztahuOsoba.externi', 'typVztahuOsoba', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'rodStav.svobodny', 'rodStav', 1),
    (nextval('seq_wlokcis'), 'rodStav.vdana_zenaty', 'rodStav', 2),
    (nextval('seq_wlokcis'), 'rodStav.rozvedeny', 'rodStav', 3),
    (nextval('seq_wlokcis'), 'rodStav.vdovec', 'rodStav', 4),
    (nextval('seq_wlokcis'), 'rodStav.druh', 'rodStav', 5),
    (nextval('seq_wlokcis'), 'rodStav.registrPartner', 'rodStav', 6);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'zpusobPlatby.ucet', 'zpusobPlatby', 1),
    (nextval('seq_wlokcis'), 'zpusobPlatby.adresa', 'zpusobPlatby', 2),
    (nextval('seq_wlokcis'), 'zpusobPlatby.pokladna', 'zpusobPlatby', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typDuchodu.invalidniPlny', 'typDuchodu', 1),
    (nextval('seq_wlokcis'), 'typDuchodu.invalidniCast', 'typDuchodu', 2),
    (nextval('seq_wlokcis'), 'typDuchodu.starobni', 'typDuchodu', 3),
    (nextval('seq_wlokcis'), 'typDuchodu.starobniPredcas', 'typDuchodu', 4),
    (nextval('seq_wlokcis'), 'typDuchodu.vdovsky', 'typDuchodu', 5),
    (nextval('seq_wlokcis'), 'typDuchodu.vdovecky', 'typDuchodu', 6),
    (nextval('seq_wlokcis'), 'typDuchodu.sirotci', 'typDuchodu', 7);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'pracRozvrh.pravidelny', 'pracRozvrh', 1),
    (nextval('seq_wlokcis'), 'pracRozvrh.nepravidelny', 'pracRozvrh', 2);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'plneniOdprDoby.rucne', 'plneniOdprDoby', 1),
    (nextval('seq_wlokcis'), 'plneniOdprDoby.automaticky', 'plneniOdprDoby', 2);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typMzdy.mesicni', 'typMzdy', 1),
    (nextval('seq_wlokcis'), 'typMzdy.hodinova', 'typMzdy', 2),
    (nextval('seq_wlokcis'), 'typMzdy.podilova', 'typMzdy', 3),
    (nextval('seq_wlokcis'), 'typMzdy.ukolova', 'typMzdy', 4),
    (nextval('seq_wlokcis'), 'typMzdy.smisena', 'typMzdy', 5),
    (nextval('seq_wlokcis'), 'typMzdy.jina', 'typMzdy', 6);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typSlozky.kopie', 'typSlozky', 1),
    (nextval('seq_wlokcis'), 'typSlozky.vstup', 'typSlozky', 2),
    (nextval('seq_wlokcis'), 'typSlozky.vypocet', 'typSlozky', 3),
    (nextval('seq_wlokcis'), 'typSlozky.info', 'typSlozky', 4),
    (nextval('seq_wlokcis'), 'typSlozky.dlouhodobNep', 'typSlozky', 5),
    (nextval('seq_wlokcis'), 'typSlozky.inicializace', 'typSlozky', 6);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'skupinaSlozky.doba', 'skupinaSlozky', 1),
    (nextval('seq_wlokcis'), 'skupinaSlozky.nepritomnost', 'skupinaSlozky', 2),
    (nextval('seq_wlokcis'), 'skupinaSlozky.nepritNemoc', 'skupinaSlozky', 3),
    (nextval('seq_wlokcis'), 'skupinaSlozky.nepritKaran', 'skupinaSlozky', 4),
    (nextval('seq_wlokcis'), 'skupinaSlozky.nepritNeplac', 'skupinaSlozky', 5),
    (nextval('seq_wlokcis'), 'skupinaSlozky.nepritVolnoPlac', 'skupinaSlozky', 6),
    (nextval('seq_wlokcis'), 'skupinaSlozky.dovolena', 'skupinaSlozky', 7),
    (nextval('seq_wlokcis'), 'skupinaSlozky.dovolenaKraceni', 'skupinaSlozky', 8),
    (nextval('seq_wlokcis'), 'skupinaSlozky.zakladMzda', 'skupinaSlozky', 9),
    (nextval('seq_wlokcis'), 'skupinaSlozky.odmeny', 'skupinaSlozky', 10),
    (nextval('seq_wlokcis'), 'skupinaSlozky.priplatky', 'skupinaSlozky', 11),
    (nextval('seq_wlokcis'), 'skupinaSlozky.ostatNahrad', 'skupinaSlozky', 12),
    (nextval('seq_wlokcis'), 'skupinaSlozky.benefity', 'skupinaSlozky', 13),
    (nextval('seq_wlokcis'), 'skupinaSlozky.prispevky', 'skupinaSlozky', 14),
    (nextval('seq_wlokcis'), 'skupinaSlozky.hrubaMzda', 'skupinaSlozky', 15),
    (nextval('seq_wlokcis'), 'skupinaSlozky.socPoj', 'skupinaSlozky', 16),
    (nextval('seq_wlokcis'), 'skupinaSlozky.zdravPoj', 'skupinaSlozky', 17),
    (nextval('seq_wlokcis'), 'skupinaSlozky.dan', 'skupinaSlozky', 18),
    (nextval('seq_wlokcis'), 'skupinaSlozky.danSleva', 'skupinaSlozky', 19),
    (nextval('seq_wlokcis'), 'skupinaSlozky.nemocNahrad', 'skupinaSlozky', 20),
    (nextval('seq_wlokcis'), 'skupinaSlozky.srazky', 'skupinaSlozky', 21),
    (nextval('seq_wlokcis'), 'skupinaSlozky.zaloha', 'skupinaSlozky', 22),
    (nextval('seq_wlokcis'), 'skupinaSlozky.vyplata', 'skupinaSlozky', 23),
    (nextval('seq_wlokcis'), 'skupinaSlozky.duchod', 'skupinaSlozky', 24),
    (nextval('seq_wlokcis'), 'skupinaSlozky.vyneti', 'skupinaSlozky', 25),
    (nextval('seq_wlokcis'), 'skupinaSlozky.ispvFirma', 'skupinaSlozky', 26),
    (nextval('seq_wlokcis'), 'skupinaSlozky.ispvZamestnanec', 'skupinaSlozky', 27);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'vyznamSlozky.dobaFond', 'vyznamSlozky', 1),
    (nextval('seq_wlokcis'), 'vyznamSlozky.dobaNeodpr', 'vyznamSlozky', 2),
    (nextval('seq_wlokcis'), 'vyznamSlozky.dobaOdpr', 'vyznamSlozky', 3),
    (nextval('seq_wlokcis'), 'vyznamSlozky.dobaDovol', 'vyznamSlozky', 4),
    (nextval('seq_wlokcis'), 'vyznamSlozky.dobaVolnoPlac', 'vyznamSlozky', 5),
    (nextval('seq_wlokcis'), 'vyznamSlozky.mzdaMesicni', 'vyznamSlozky', 6),
    (nextval('seq_wlokcis'), 'vyznamSlozky.hrubaPrumer', 'vyznamSlozky', 7),
    (nextval('seq_wlokcis'), 'vyznamSlozky.cistaMzda', 'vyznamSlozky', 8),
    (nextval('seq_wlokcis'), 'vyznamSlozky.hrubaMzda', 'vyznamSlozky', 9),
    (nextval('seq_wlokcis'), 'vyznamSlozky.superhrubaMzda', 'vyznamSlozky', 10),
    (nextval('seq_wlokcis'), 'vyznamSlozky.mzdaNahrada', 'vyznamSlozky', 11),
    (nextval('seq_wlokcis'), 'vyznamSlozky.dobirka', 'vyznamSlozky', 12),
    (nextval('seq_wlokcis'), 'vyznamSlozky.dan', 'vyznamSlozky', 13),
    (nextval('seq_wlokcis'), 'vyznamSlozky.danBonus', 'vyznamSlozky', 14),
    (nextval('seq_wlokcis'), 'vyznamSlozky.danSlevPrac', 'vyznamSlozky', 15),
    (nextval('seq_wlokcis'), 'vyznamSlozky.danSlevSum', 'vyznamSlozky', 16),
    (nextval('seq_wlokcis'), 'vyznamSlozky.danZaklSraz', 'vyznamSlozky', 17),
    (nextval('seq_wlokcis'), 'vyznamSlozky.danZaklSrazSum', 'vyznamSlozky', 18),
    (nextval('seq_wlokcis'), 'vyznamSlozky.danZaklSum', 'vyznamSlozky', 19),
    (nextval('seq_wlokcis'), 'vyznamSlozky.danZaloha', 'vyznamSlozky', 20),
    (nextval('seq_wlokcis'), 'vyznamSlozky.danSrazka', 'vyznamSlozky', 21),
    (nextval('seq_wlokcis'), 'vyznamSlozky.danRezident', 'vyznamSlozky', 22),
    (nextval('seq_wlokcis'), 'vyznamSlozky.danVypocet', 'vyznamSlozky', 23),
    (nextval('seq_wlokcis'), 'vyznamSlozky.prispIzolacka', 'vyznamSlozky', 24),
    (nextval('seq_wlokcis'), 'vyznamSlozky.slevaSpFirma', 'vyznamSlozky', 25),
    (nextval('seq_wlokcis'), 'vyznamSlozky.socPojCelk', 'vyznamSlozky', 26),
    (nextval('seq_wlokcis'), 'vyznamSlozky.socPojCelkSniz', 'vyznamSlozky', 27),
    (nextval('seq_wlokcis'), 'vyznamSlozky.socPojZakl', 'vyznamSlozky', 28),
    (nextval('seq_wlokcis'), 'vyznamSlozky.socPojZaklSniz', 'vyznamSlozky', 29),
    (nextval('seq_wlokcis'), 'vyznamSlozky.socPojFirma', 'vyznamSlozky', 30),
    (nextval('seq_wlokcis'), 'vyznamSlozky.socPojFirmaSniz', 'vyznamSlozky', 31),
    (nextval('seq_wlokcis'), 'vyznamSlozky.socPojFirmaSnizZap', 'vyznamSlozky', 32),
    (nextval('seq_wlokcis'), 'vyznamSlozky.socPojPrac', 'vyznamSlozky', 33),
    (nextval('seq_wlokcis'), 'vyznamSlozky.socPojZaklDp', 'vyznamSlozky', 34),
    (nextval('seq_wlokcis'), 'vyznamSlozky.socPojCelkDp', 'vyznamSlozky', 35),
    (nextval('seq_wlokcis'), 'vyznamSlozky.socPojSleva', 'vyznamSlozky', 36),
    (nextval('seq_wlokcis'), 'vyznamSlozky.nahradaNeschop', 'vyznamSlozky', 37),
    (nextval('seq_wlokcis'), 'vyznamSlozky.refundNeschop', 'vyznamSlozky', 38),
    (nextval('seq_wlokcis'), 'vyznamSlozky.zdravPojCelk', 'vyznamSlozky', 39),
    (nextval('seq_wlokcis'), 'vyznamSlozky.zdravPojZakl', 'vyznamSlozky', 40),
    (nextval('seq_wlokcis'), 'vyznamSlozky.zdravPojFirma', 'vyznamSlozky', 41),
    (nextval('seq_wlokcis'), 'vyznamSlozky.zdravPojPrac', 'vyznamSlozky', 42),
    (nextval('seq_wlokcis'), 'vyznamSlozky.srazkaSporeni', 'vyznamSlozky', 43),
    (nextval('seq_wlokcis'), 'vyznamSlozky.zalohaRadna', 'vyznamSlozky', 44),
    (nextval('seq_wlokcis'), 'vyznamSlozky.zalohaMimoradna', 'vyznamSlozky', 45),
    (nextval('seq_wlokcis'), 'vyznamSlozky.prescasy', 'vyznamSlozky', 46),
    (nextval('seq_wlokcis'), 'vyznamSlozky.nepritCelk', 'vyznamSlozky', 47),
    (nextval('seq_wlokcis'), 'vyznamSlozky.svatek', 'vyznamSlozky', 48),
    (nextval('seq_wlokcis'), 'vyznamSlozky.weekend', 'vyznamSlozky', 49),
    (nextval('seq_wlokcis'), 'vyznamSlozky.dovolVybrano', 'vyznamSlozky', 50),
    (nextval('seq_wlokcis'), 'vyznamSlozky.dovolZbyva', 'vyznamSlozky', 51),
    (nextval('seq_wlokcis'), 'vyznamSlozky.dovolZbyvaPoKraceni', 'vyznamSlozky', 52),
    (nextval('seq_wlokcis'), 'vyznamSlozky.dovolPocatek', 'vyznamSlozky', 53),
    (nextval('seq_wlokcis'), 'vyznamSlozky.nemoc', 'vyznamSlozky', 54),
    (nextval('seq_wlokcis'), 'vyznamSlozky.prescas', 'vyznamSlozky', 55),
    (nextval('seq_wlokcis'), 'vyznamSlozky.prescasPripl', 'vyznamSlozky', 56),
    (nextval('seq_wlokcis'), 'vyznamSlozky.nocniPripl', 'vyznamSlozky', 57),
    (nextval('seq_wlokcis'), 'vyznamSlozky.svatekNahrada', 'vyznamSlozky', 58),
    (nextval('seq_wlokcis'), 'vyznamSlozky.premieProc', 'vyznamSlozky', 59),
    (nextval('seq_wlokcis'), 'vyznamSlozky.premiePevna', 'vyznamSlozky', 60),
    (nextval('seq_wlokcis'), 'vyznamSlozky.premieProcUkaz', 'vyznamSlozky', 61),
    (nextval('seq_wlokcis'), 'vyznamSlozky.podilNaZisku', 'vyznamSlozky', 62),
    (nextval('seq_wlokcis'), 'vyznamSlozky.pracPracPrum', 'vyznamSlozky', 63),
    (nextval('seq_wlokcis'), 'vyznamSlozky.nepenezPrijmy', 'vyznamSlozky', 64),
    (nextval('seq_wlokcis'), 'vyznamSlozky.bezneNahrady', 'vyznamSlozky', 65),
    (nextval('seq_wlokcis'), 'vyznamSlozky.odmeny', 'vyznamSlozky', 66),
    (nextval('seq_wlokcis'), 'vyznamSlozky.slevaDeti', 'vyznamSlozky', 67),
    (nextval('seq_wlokcis'), 'vyznamSlozky.prostrediPripl', 'vyznamSlozky', 68),
    (nextval('seq_wlokcis'), 'vyznamSlozky.nepBenefity', 'vyznamSlozky', 69),
    (nextval('seq_wlokcis'), 'vyznamSlozky.zdravBenefity', 'vyznamSlozky', 70),
    (nextval('seq_wlokcis'), 'vyznamSlozky.prispevky', 'vyznamSlozky', 71),
    (nextval('seq_wlokcis'), 'vyznamSlozky.prispevkySporStari', 'vyznamSlozky', 72),
    (nextval('seq_wlokcis'), 'vyznamSlozky.stravenkySrazka', 'vyznamSlozky', 73),
    (nextval('seq_wlokcis'), 'vyznamSlozky.stravenkyDoLim', 'vyznamSlozky', 74),
    (nextval('seq_wlokcis'), 'vyznamSlozky.stravenkyNadLim', 'vyznamSlozky', 75),
    (nextval('seq_wlokcis'), 'vyznamSlozky.stravenky', 'vyznamSlozky', 76);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'mzdCalcOper.plus', 'mzdCalcOper', 1),
    (nextval('seq_wlokcis'), 'mzdCalcOper.krat', 'mzdCalcOper', 2),
    (nextval('seq_wlokcis'), 'mzdCalcOper.lomeno', 'mzdCalcOper', 3),
    (nextval('seq_wlokcis'), 'mzdCalcOper.rovno', 'mzdCalcOper', 4),
    (nextval('seq_wlokcis'), 'mzdCalcOper.rovnoIn', 'mzdCalcOper', 5),
    (nextval('seq_wlokcis'), 'mzdCalcOper.mensi', 'mzdCalcOper', 6),
    (nextval('seq_wlokcis'), 'mzdCalcOper.mensiRovno', 'mzdCalcOper', 7),
    (nextval('seq_wlokcis'), 'mzdCalcOper.mensiRovnoIn', 'mzdCalcOper', 8),
    (nextval('seq_wlokcis'), 'mzdCalcOper.max', 'mzdCalcOper', 9),
    (nextval('seq_wlokcis'), 'mzdCalcOper.min', 'mzdCalcOper', 10),
    (nextval('seq_wlokcis'), 'mzdCalcOper.rozdelPomer', 'mzdCalcOper', 11);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'mzdCalcSuma.predchozi', 'mzdCalcSuma', 1),
    (nextval('seq_wlokcis'), 'mzdCalcSuma.obdobi', 'mzdCalcSuma', 2),
    (nextval('seq_wlokcis'), 'mzdCalcSuma.obdobiAkt', 'mzdCalcSuma', 3),
    (nextval('seq_wlokcis'), 'mzdCalcSuma.rokPred', 'mzdCalcSuma', 4),
    (nextval('seq_wlokcis'), 'mzdCalcSuma.obdProplat', 'mzdCalcSuma', 5),
    (nextval('seq_wlokcis'), 'mzdCalcSuma.konecPredchoziRok', 'mzdCalcSuma', 6);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'mzdCalcZdroj.nastaveni', 'mzdCalcZdroj', 1),
    (nextval('seq_wlokcis'), 'mzdCalcZdroj.osoba', 'mzdCalcZdroj', 2),
    (nextval('seq_wlokcis'), 'mzdCalcZdroj.pracPom', 'mzdCalcZdroj', 3),
    (nextval('seq_wlokcis'), 'mzdCalcZdroj.ostatni', 'mzdCalcZdroj', 4);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'mzdCalcPlatnost.vzdy', 'mzdCalcPlatnost', 1),
    (nextval('seq_wlokcis'), 'mzdCalcPlatnost.prvniMesic', 'mzdCalcPlatnost', 2),
    (nextval('seq_wlokcis'), 'mzdCalcPlatnost.prvniCtvrtleti', 'mzdCalcPlatnost', 3),
    (nextval('seq_wlokcis'), 'mzdCalcPlatnost.prvniRok', 'mzdCalcPlatnost', 4),
    (nextval('seq_wlokcis'), 'mzdCalcPlatnost.zacatekPrvniRok', 'mzdCalcPlatnost', 5);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'mzdCalcZpracDatum.denVroce', 'mzdCalcZpracDatum', 1),
    (nextval('seq_wlokcis'), 'mzdCalcZpracDatum.denVrocePoc', 'mzdCalcZpracDatum', 2),
    (nextval('seq_wlokcis'), 'mzdCalcZpracDatum.denVroceKon', 'mzdCalcZpracDatum', 3),
    (nextval('seq_wlokcis'), 'mzdCalcZpracDatum.mesic', 'mzdCalcZpracDatum', 4),
    (nextval('seq_wlokcis'), 'mzdCalcZpracDatum.mesicNaslPoc', 'mzdCalcZpracDatum', 5),
    (nextval('seq_wlokcis'), 'mzdCalcZpracDatum.mesicPredKon', 'mzdCalcZpracDatum', 6),
    (nextval('seq_wlokcis'), 'mzdCalcZpracDatum.rozdilPracDnu', 'mzdCalcZpracDatum', 7),
    (nextval('seq_wlokcis'), 'mzdCalcZpracDatum.rozdilKalDnu', 'mzdCalcZpracDatum', 8);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'mzdTypDanIdentifOsoba.D', 'mzdTypDanIdentifOsoba', 1),
    (nextval('seq_wlokcis'), 'mzdTypDanIdentifOsoba.R', 'mzdTypDanIdentifOsoba', 2),
    (nextval('seq_wlokcis'), 'mzdTypDanIdentifOsoba.S', 'mzdTypDanIdentifOsoba', 3),
    (nextval('seq_wlokcis'), 'mzdTypDanIdentifOsoba.J', 'mzdTypDanIdentifOsoba', 4);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'mzdTypDokladuCiz.I', 'mzdTypDokladuCiz', 1),
    (nextval('seq_wlokcis'), 'mzdTypDokladuCiz.P', 'mzdTypDokladuCiz', 2),
    (nextval('seq_wlokcis'), 'mzdTypDokladuCiz.O', 'mzdTypDokladuCiz', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'mzdTypZdravOmezeni.1', 'mzdTypZdravOmezeni', 1),
    (nextval('seq_wlokcis'), 'mzdTypZdravOmezeni.2', 'mzdTypZdravOmezeni', 2),
    (nextval('seq_wlokcis'), 'mzdTypZdravOmezeni.3', 'mzdTypZdravOmezeni', 3),
    (nextval('seq_wlokcis'), 'mzdTypZdravOmezeni.4', 'mzdTypZdravOmezeni', 4),
    (nextval('seq_wlokcis'), 'mzdTypZdravOmezeni.5', 'mzdTypZdravOmezeni', 5);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'mzdCizNositelPojisteni.P', 'mzdCizNositelPojisteni', 1),
    (nextval('seq_wlokcis'), 'mzdCizNositelPojisteni.S', 'mzdCizNositelPojisteni', 2),
    (nextval('seq_wlokcis'), 'mzdCizNositelPojisteni.N', 'mzdCizNositelPojisteni', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'mzdKatDosazVzdelani.A', 'mzdKatDosazVzdelani', 1),
    (nextval('seq_wlokcis'), 'mzdKatDosazVzdelani.B', 'mzdKatDosazVzdelani', 2),
    (nextval('seq_wlokcis'), 'mzdKatDosazVzdelani.C', 'mzdKatDosazVzdelani', 3),
    (nextval('seq_wlokcis'), 'mzdKatDosazVzdelani.D', 'mzdKatDosazVzdelani', 4),
    (nextval('seq_wlokcis'), 'mzdKatDosazVzdelani.E', 'mzdKatDosazVzdelani', 5),
    (nextval('seq_wlokcis'), 'mzdKatDosazVzdelani.H', 'mzdKatDosazVzdelani', 6),
    (nextval('seq_wlokcis'), 'mzdKatDosazVzdelani.J', 'mzdKatDosazVzdelani', 7),
    (nextval('seq_wlokcis'), 'mzdKatDosazVzdelani.K', 'mzdKatDosazVzdelani', 8),
    (nextval('seq_wlokcis'), 'mzdKatDosazVzdelani.L', 'mzdKatDosazVzdelani', 9),
    (nextval('seq_wlokcis'), 'mzdKatDosazVzdelani.M', 'mzdKatDosazVzdelani', 10),
    (nextval('seq_wlokcis'), 'mzdKatDosazVzdelani.N', 'mzdKatDosazVzdelani', 11),
    (nextval('seq_wlokcis'), 'mzdKatDosazVzdelani.P', 'mzdKatDosazVzdelani', 12),
    (nextval('seq_wlokcis'), 'mzdKatDosazVzdelani.R', 'mzdKatDosazVzdelani', 13),
    (nextval('seq_wlokcis'), 'mzdKatDosazVzdelani.T', 'mzdKatDosazVzdelani', 14),
    (nextval('seq_wlokcis'), 'mzdKatDosazVzdelani.V', 'mzdKatDosazVzdelani', 15),
    (nextval('seq_wlokcis'), 'mzdKatDosazVzdelani.Z', 'mzdKatDosazVzdelani', 16);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'mzdCizVolnyTrhPrace.1', 'mzdCizVolnyTrhPrace', 1),
    (nextval('seq_wlokcis'), 'mzdCizVolnyTrhPrace.2', 'mzdCizVolnyTrhPrace', 2),
    (nextval('seq_wlokcis'), 'mzdCizVolnyTrhPrace.3', 'mzdCizVolnyTrhPrace', 3),
    (nextval('seq_wlokcis'), 'mzdCizVolnyTrhPrace.4', 'mzdCizVolnyTrhPrace', 4),
    (nextval('seq_wlokcis'), 'mzdCizVolnyTrhPrace.5', 'mzdCizVolnyTrhPrace', 5),
    (nextval('seq_wlokcis'), 'mzdCizVolnyTrhPrace.6', 'mzdCizVolnyTrhPrace', 6),
    (nextval('seq_wlokcis'), 'mzdCizVolnyTrhPrace.7', 'mzdCizVolnyTrhPrace', 7),
    (nextval('seq_wlokcis'), 'mzdCizVolnyTrhPrace.8', 'mzdCizVolnyTrhPrace', 8),
    (nextval('seq_wlokcis'), 'mzdCizVolnyTrhPrace.9', 'mzdCizVolnyTrhPrace', 9),
    (nextval('seq_wlokcis'), 'mzdCizVolnyTrhPrace.10', 'mzdCizVolnyTrhPrace', 10),
    (nextval('seq_wlokcis'), 'mzdCizVolnyTrhPrace.11', 'mzdCizVolnyTrhPrace', 11),
    (nextval('seq_wlokcis'), 'mzdCizVolnyTrhPrace.12', 'mzdCizVolnyTrhPrace', 12),
    (nextval('seq_wlokcis'), 'mzdCizVolnyTrhPrace.13', 'mzdCizVolnyTrhPrace', 13),
    (nextval('seq_wlokcis'), 'mzdCizVolnyTrhPrace.14', 'mzdCizVolnyTrhPrace', 14),
    (nextval('seq_wlokcis'), 'mzdCizVolnyTrhPrace.15', 'mzdCizVolnyTrhPrace', 15),
    (nextval('seq_wlokcis'), 'mzdCizVolnyTrhPrace.16', 'mzdCizVolnyTrhPrace', 16),
    (nextval('seq_wlokcis'), 'mzdCizVolnyTrhPrace.17', 'mzdCizVolnyTrhPrace', 17),
    (nextval('seq_wlokcis'), 'mzdCizVolnyTrhPrace.18', 'mzdCizVolnyTrhPrace', 18),
    (nextval('seq_wlokcis'), 'mzdCizVolnyTrhPrace.19', 'mzdCizVolnyTrhPrace', 19),
    (nextval('seq_wlokcis'), 'mzdCizVolnyTrhPrace.20', 'mzdCizVolnyTrhPrace', 20),
    (nextval('seq_wlokcis'), 'mzdCizVolnyTrhPrace.21', 'mzdCizVolnyTrhPrace', 21);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'mzdCizDruhPracOpravneni.1', 'mzdCizDruhPracOpravneni', 1),
    (nextval('seq_wlokcis'), 'mzdCizDruhPracOpravneni.2', 'mzdCizDruhPracOpravneni', 2),
    (nextval('seq_wlokcis'), 'mzdCizDruhPracOpravneni.3', 'mzdCizDruhPracOpravneni', 3),
    (nextval('seq_wlokcis'), 'mzdCizDruhPracOpravneni.4', 'mzdCizDruhPracOpravneni', 4);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'mzdPobockaUP.HMP', 'mzdPobockaUP', 1),
    (nextval('seq_wlokcis'), 'mzdPobockaUP.JMK', 'mzdPobockaUP', 2),
    (nextval('seq_wlokcis'), 'mzdPobockaUP.JCK', 'mzdPobockaUP', 3),
    (nextval('seq_wlokcis'), 'mzdPobockaUP.HKK', 'mzdPobockaUP', 4),
    (nextval('seq_wlokcis'), 'mzdPobockaUP.VYK', 'mzdPobockaUP', 5),
    (nextval('seq_wlokcis'), 'mzdPobockaUP.KVK', 'mzdPobockaUP', 6),
    (nextval('seq_wlokcis'), 'mzdPobockaUP.LBK', 'mzdPobockaUP', 7),
    (nextval('seq_wlokcis'), 'mzdPobockaUP.OLK', 'mzdPobockaUP', 8),
    (nextval('seq_wlokcis'), 'mzdPobockaUP.MSK', 'mzdPobockaUP', 9),
    (nextval('seq_wlokcis'), 'mzdPobockaUP.PAK', 'mzdPobockaUP', 10),
    (nextval('seq_wlokcis'), 'mzdPobockaUP.PMK', 'mzdPobockaUP', 11),
    (nextval('seq_wlokcis'), 'mzdPobockaUP.SCK', 'mzdPobockaUP', 12),
    (nextval('seq_wlokcis'), 'mzdPobockaUP.ULK', 'mzdPobockaUP', 13),
    (nextval('seq_wlokcis'), 'mzdPobockaUP.ZLK', 'mzdPobockaUP', 14);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'mzdNastrojAPZ.1', 'mzdNastrojAPZ', 1),
    (nextval('seq_wlokcis'), 'mzdNastrojAPZ.2', 'mzdNastrojAPZ', 2),
    (nextval('seq_wlokcis'), 'mzdNastrojAPZ.3', 'mzdNastrojAPZ', 3),
    (nextval('seq_wlokcis'), 'mzdNastrojAPZ.4', 'mzdNastrojAPZ', 4);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'mzdyBlizsiUrceniPPV.1', 'mzdyBlizsiUrceniPPV', 1),
    (nextval('seq_wlokcis'), 'mzdyBlizsiUrceniPPV.2', 'mzdyBlizsiUrceniPPV', 2),
    (nextval('seq_wlokcis'), 'mzdyBlizsiUrceniPPV.3', 'mzdyBlizsiUrceniPPV', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'mzdPracRezim.1', 'mzdPracRezim', 1),
    (nextval('seq_wlokcis'), 'mzdPracRezim.2', 'mzdPracRezim', 2),
    (nextval('seq_wlokcis'), 'mzdPracRezim.3', 'mzdPracRezim', 3),
    (nextval('seq_wlokcis'), 'mzdPracRezim.4', 'mzdPracRezim', 4);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'mzdPrubehPrace.1', 'mzdPrubehPrace', 1),
    (nextval('seq_wlokcis'), 'mzdPrubehPrace.2', 'mzdPrubehPrace', 2),
    (nextval('seq_wlokcis'), 'mzdPrubehPrace.3', 'mzdPrubehPrace', 3),
    (nextval('seq_wlokcis'), 'mzdPrubehPrace.4', 'mzdPrubehPrace', 4);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'mzdDuvodPredcasKonceZam.1', 'mzdDuvodPredcasKonceZam', 1),
    (nextval('seq_wlokcis'), 'mzdDuvodPredcasKonceZam.2', 'mzdDuvodPredcasKonceZam', 2),
    (nextval('seq_wlokcis'), 'mzdDuvodPredcasKonceZam.3', 'mzdDuvodPredcasKonceZam', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typEldp.01', 'typEldp', 1),
    (nextval('seq_wlokcis'), 'typEldp.02', 'typEldp', 2),
    (nextval('seq_wlokcis'), 'typEldp.03', 'typEldp', 3),
    (nextval('seq_wlokcis'), 'typEldp.51', 'typEldp', 4),
    (nextval('seq_wlokcis'), 'typEldp.52', 'typEldp', 5),
    (nextval('seq_wlokcis'), 'typEldp.53', 'typEldp', 6),
    (nextval('seq_wlokcis'), 'typEldp.91', 'typEldp', 7),
    (nextval('seq_wlokcis'), 'typEldp.92', 'typEldp', 8),
    (nextval('seq_wlokcis'), 'typEldp.93', 'typEldp', 9);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'csszDuvodUkonceni.01', 'csszDuvodUkonceni', 1),
    (nextval('seq_wlokcis'), 'csszDuvodUkonceni.02', 'csszDuvodUkonceni', 2),
    (nextval('seq_wlokcis'), 'csszDuvodUkonceni.03', 'csszDuvodUkonceni', 3),
    (nextval('seq_wlokcis'), 'csszDuvodUkonceni.04', 'csszDuvodUkonceni', 4),
    (nextval('seq_wlokcis'), 'csszDuvodUkonceni.05', 'csszDuvodUkonceni', 5),
    (nextval('seq_wlokcis'), 'csszDuvodUkonceni.05d', 'csszDuvodUkonceni', 6),
    (nextval('seq_wlokcis'), 'csszDuvodUkonceni.06', 'csszDuvodUkonceni', 7),
    (nextval('seq_wlokcis'), 'csszDuvodUkonceni.07', 'csszDuvodUkonceni', 8),
    (nextval('seq_wlokcis'), 'csszDuvodUkonceni.08', 'csszDuvodUkonceni', 9),
    (nextval('seq_wlokcis'), 'csszDuvodUkonceni.09', 'csszDuvodUkonceni', 10),
    (nextval('seq_wlokcis'), 'csszDuvodUkonceni.10', 'csszDuvodUkonceni', 11),
    (nextval('seq_wlokcis'), 'csszDuvodUkonceni.11', 'csszDuvodUkonceni', 12),
    (nextval('seq_wlokcis'), 'csszDuvodUkonceni.12', 'csszDuvodUkonceni', 13),
    (nextval('seq_wlokcis'), 'csszDuvodUkonceni.13', 'csszDuvodUkonceni', 14),
    (nextval('seq_wlokcis'), 'csszDuvodUkonceni.14', 'csszDuvodUkonceni', 15),
    (nextval('seq_wlokcis'), 'csszDuvodUkonceni.15', 'csszDuvodUkonceni', 16);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'csszDuvodNeposkytnuti.01', 'csszDuvodNeposkytnuti', 1),
    (nextval('seq_wlokcis'), 'csszDuvodNeposkytnuti.02', 'csszDuvodNeposkytnuti', 2),
    (nextval('seq_wlokcis'), 'csszDuvodNeposkytnuti.03', 'csszDuvodNeposkytnuti', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'csszDuvodOsetrovne.onemocnela', 'csszDuvodOsetrovne', 1),
    (nextval('seq_wlokcis'), 'csszDuvodOsetrovne.narizenaKaran', 'csszDuvodOsetrovne', 2),
    (nextval('seq_wlokcis'), 'csszDuvodOsetrovne.nemuzePecDite', 'csszDuvodOsetrovne', 3),
    (nextval('seq_wlokcis'), 'csszDuvodOsetrovne.uzavrenaSkola', 'csszDuvodOsetrovne', 4);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'csszDuvodOtcovske.otc', 'csszDuvodOtcovske', 1),
    (nextval('seq_wlokcis'), 'csszDuvodOtcovske.zem', 'csszDuvodOtcovske', 2),
    (nextval('seq_wlokcis'), 'csszDuvodOtcovske.pec', 'csszDuvodOtcovske', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'csszDuvodPrevzeti.doh', 'csszDuvodPrevzeti', 1),
    (nextval('seq_wlokcis'), 'csszDuvodPrevzeti.one', 'csszDuvodPrevzeti', 2),
    (nextval('seq_wlokcis'), 'csszDuvodPrevzeti.roz', 'csszDuvodPrevzeti', 3),
    (nextval('seq_wlokcis'), 'csszDuvodPrevzeti.umr', 'csszDuvodPrevzeti', 4);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'csszRodVztahKod.PL', 'csszRodVztahKod', 1),
    (nextval('seq_wlokcis'), 'csszRodVztahKod.MA', 'csszRodVztahKod', 2),
    (nextval('seq_wlokcis'), 'csszRodVztahKod.RP', 'csszRodVztahKod', 3),
    (nextval('seq_wlokcis'), 'csszRodVztahKod.SDO', 'csszRodVztahKod', 4),
    (nextval('seq_wlokcis'), 'csszRodVztahKod.SO', 'csszRodVztahKod', 5),
    (nextval('seq_wlokcis'), 'csszRodVztahKod.TCH', 'csszRodVztahKod', 6),
    (nextval('seq_wlokcis'), 'csszRodVztahKod.JIN', 'csszRodVztahKod', 7);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'csszVztahKod.1', 'csszVztahKod', 1),
    (nextval('seq_wlokcis'), 'csszVztahKod.2', 'csszVztahKod', 2),
    (nextval('seq_wlokcis'), 'csszVztahKod.3', 'csszVztahKod', 3),
    (nextval('seq_wlokcis'), 'csszVztahKod.4', 'csszVztahKod', 4),
    (nextval('seq_wlokcis'), 'csszVztahKod.5', 'csszVztahKod', 5),
    (nextval('seq_wlokcis'), 'csszVztahKod.6', 'csszVztahKod', 6),
    (nextval('seq_wlokcis'), 'csszVztahKod.7', 'csszVztahKod', 7),
    (nextval('seq_wlokcis'), 'csszVztahKod.8', 'csszVztahKod', 8),
    (nextval('seq_wlokcis'), 'csszVztahKod.9', 'csszVztahKod', 9),
    (nextval('seq_wlokcis'), 'csszVztahKod.10', 'csszVztahKod', 10),
    (nextval('seq_wlokcis'), 'csszVztahKod.11', 'csszVztahKod', 11),
    (nextval('seq_wlokcis'), 'csszVztahKod.12', 'csszVztahKod', 12),
    (nextval('seq_wlokcis'), 'csszVztahKod.13', 'csszVztahKod', 13),
    (nextval('seq_wlokcis'), 'csszVztahKod.14', 'csszVztahKod', 14),
    (nextval('seq_wlokcis'), 'csszVztahKod.15', 'csszVztahKod', 15),
    (nextval('seq_wlokcis'), 'csszVztahKod.16', 'csszVztahKod', 16),
    (nextval('seq_wlokcis'), 'csszVztahKod.17', 'csszVztahKod', 17),
    (nextval('seq_wlokcis'), 'csszVztahKod.18', 'csszVztahKod', 18),
    (nextval('seq_wlokcis'), 'csszVztahKod.19', 'csszVztahKod', 19),
    (nextval('seq_wlokcis'), 'csszVztahKod.20', 'csszVztahKod', 20),
    (nextval('seq_wlokcis'), 'csszVztahKod.21', 'csszVztahKod', 21),
    (nextval('seq_wlokcis'), 'csszVztahKod.22', 'csszVztahKod', 22),
    (nextval('seq_wlokcis'), 'csszVztahKod.23', 'csszVztahKod', 23),
    (nextval('seq_wlokcis'), 'csszVztahKod.24', 'csszVztahKod', 24),
    (nextval('seq_wlokcis'), 'csszVztahKod.25', 'csszVztahKod', 25),
    (nextval('seq_wlokcis'), 'csszVztahKod.26', 'csszVztahKod', 26),
    (nextval('seq_wlokcis'), 'csszVztahKod.27', 'csszVztahKod', 27),
    (nextval('seq_wlokcis'), 'csszVztahKod.28', 'csszVztahKod', 28),
    (nextval('seq_wlokcis'), 'csszVztahKod.29', 'csszVztahKod', 29);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'duvodSlevaSpFirma.a', 'duvodSlevaSpFirma', 1),
    (nextval('seq_wlokcis'), 'duvodSlevaSpFirma.b', 'duvodSlevaSpFirma', 2),
    (nextval('seq_wlokcis'), 'duvodSlevaSpFirma.c', 'duvodSlevaSpFirma', 3),
    (nextval('seq_wlokcis'), 'duvodSlevaSpFirma.d', 'duvodSlevaSpFirma', 4),
    (nextval('seq_wlokcis'), 'duvodSlevaSpFirma.e', 'duvodSlevaSpFirma', 5),
    (nextval('seq_wlokcis'), 'duvodSlevaSpFirma.f', 'duvodSlevaSpFirma', 6),
    (nextval('seq_wlokcis'), 'duvodSlevaSpFirma.g', 'duvodSlevaSpFirma', 7);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typPodaniMh.R', 'typPodaniMh', 1),
    (nextval('seq_wlokcis'), 'typPodaniMh.O', 'typPodaniMh', 2),
    (nextval('seq_wlokcis'), 'typPodaniMh.S', 'typPodaniMh', 3),
    (nextval('seq_wlokcis'), 'typPodaniMh.', 'typPodaniMh', 4);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'zpusobOdp.zar100', 'zpusobOdp', 1),
    (nextval('seq_wlokcis'), 'zpusobOdp.zar5050', 'zpusobOdp', 2),
    (nextval('seq_wlokcis'), 'zpusobOdp.rocne', 'zpusobOdp', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'danEvid.Par10Ostatni', 'danEvidWizard', 1),
    (nextval('seq_wlokcis'), 'danEvid.Par7JinePodn', 'danEvidWizard', 2),
    (nextval('seq_wlokcis'), 'danEvid.Par7PodilySpol', 'danEvidWizard', 3),
    (nextval('seq_wlokcis'), 'danEvid.Par7Prava', 'danEvidWizard', 4),
    (nextval('seq_wlokcis'), 'danEvid.Par7ZemVyroba', 'danEvidWizard', 5),
    (nextval('seq_wlokcis'), 'danEvid.Par7Zivnost', 'danEvidWizard', 6),
    (nextval('seq_wlokcis'), 'danEvid.Par8KapMaj', 'danEvidWizard', 7),
    (nextval('seq_wlokcis'), 'danEvid.Par9Pronajem', 'danEvidWizard', 8);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'danEvid.NeDanEvid', 'danEvidSk', 1),
    (nextval('seq_wlokcis'), 'danEvid.mzdy', 'danEvidSk', 2),
    (nextval('seq_wlokcis'), 'danEvid.ostatnePrijmy', 'danEvidSk', 3),
    (nextval('seq_wlokcis'), 'danEvid.ostatneVydavky', 'danEvidSk', 4),
    (nextval('seq_wlokcis'), 'danEvid.platbyPojistnehoAPrispevkov', 'danEvidSk', 5),
    (nextval('seq_wlokcis'), 'danEvid.predajTovaru', 'danEvidSk', 6),
    (nextval('seq_wlokcis'), 'danEvid.predajVyrobkovSluzieb', 'danEvidSk', 7),
    (nextval('seq_wlokcis'), 'danEvid.sluzby', 'danEvidSk', 8),
    (nextval('seq_wlokcis'), 'danEvid.tvorbaSocialnihoFondu', 'danEvidSk', 9),
    (nextval('seq_wlokcis'), 'danEvid.zasoby', 'danEvidSk', 10);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'danEvid.mzdy', 'danEvidSkWizard', 1),
    (nextval('seq_wlokcis'), 'danEvid.ostatnePrijmy', 'danEvidSkWizard', 2),
    (nextval('seq_wlokcis'), 'danEvid.ostatneVydavky', 'danEvidSkWizard', 3),
    (nextval('seq_wlokcis'), 'danEvid.platbyPojistnehoAPrispevkov', 'danEvidSkWizard', 4),
    (nextval('seq_wlokcis'), 'danEvid.predajTovaru', 'danEvidSkWizard', 5),
    (nextval('seq_wlokcis'), 'danEvid.predajVyrobkovSluzieb', 'danEvidSkWizard', 6),
    (nextval('seq_wlokcis'), 'danEvid.sluzby', 'danEvidSkWizard', 7),
    (nextval('seq_wlokcis'), 'danEvid.tvorbaSocialnihoFondu', 'danEvidSkWizard', 8),
    (nextval('seq_wlokcis'), 'danEvid.zasoby', 'danEvidSkWizard', 9);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typUctu.podrozvahovy', 'typUctuRucne', 1),
    (nextval('seq_wlokcis'), 'typUctu.vnitropodnikovy', 'typUctuRucne', 2);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'druhUctu.aktivni', 'druhUctuSyntUcty', 1),
    (nextval('seq_wlokcis'), 'druhUctu.aktpasvo', 'druhUctuSyntUcty', 2),
    (nextval('seq_wlokcis'), 'druhUctu.aktpasvy', 'druhUctuSyntUcty', 3),
    (nextval('seq_wlokcis'), 'druhUctu.naklady', 'druhUctuSyntUcty', 4),
    (nextval('seq_wlokcis'), 'druhUctu.otevknih', 'druhUctuSyntUcty', 5),
    (nextval('seq_wlokcis'), 'druhUctu.pasivhvy', 'druhUctuSyntUcty', 6),
    (nextval('seq_wlokcis'), 'druhUctu.pasivni', 'druhUctuSyntUcty', 7),
    (nextval('seq_wlokcis'), 'druhUctu.prhosvys', 'druhUctuSyntUcty', 8),
    (nextval('seq_wlokcis'), 'druhUctu.uzavknih', 'druhUctuSyntUcty', 9),
    (nextval('seq_wlokcis'), 'druhUctu.vynosy', 'druhUctuSyntUcty', 10);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'druhUctu.aktivni', 'druhUctuAnalUcty', 1),
    (nextval('seq_wlokcis'), 'druhUctu.aktpasvy', 'druhUctuAnalUcty', 2),
    (nextval('seq_wlokcis'), 'druhUctu.naklady', 'druhUctuAnalUcty', 3),
    (nextval('seq_wlokcis'), 'druhUctu.otevknih', 'druhUctuAnalUcty', 4),
    (nextval('seq_wlokcis'), 'druhUctu.pasivhvy', 'druhUctuAnalUcty', 5),
    (nextval('seq_wlokcis'), 'druhUctu.pasivni', 'druhUctuAnalUcty', 6),
    (nextval('seq_wlokcis'), 'druhUctu.prhosvys', 'druhUctuAnalUcty', 7),
    (nextval('seq_wlokcis'), 'druhUctu.uzavknih', 'druhUctuAnalUcty', 8),
    (nextval('seq_wlokcis'), 'druhUctu.vynosy', 'druhUctuAnalUcty', 9);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'druhUctu.aktivni', 'druhUctuStdPredpis', 1),
    (nextval('seq_wlokcis'), 'druhUctu.aktpasvo', 'druhUctuStdPredpis', 2),
    (nextval('seq_wlokcis'), 'druhUctu.aktpasvy', 'druhUctuStdPredpis', 3),
    (nextval('seq_wlokcis'), 'druhUctu.naklady', 'druhUctuStdPredpis', 4),
    (nextval('seq_wlokcis'), 'druhUctu.pasivni', 'druhUctuStdPredpis', 5),
    (nextval('seq_wlokcis'), 'druhUctu.vynosy', 'druhUctuStdPredpis', 6);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'druhUctu.aktivni', 'druhUctuRozvahovy', 1),
    (nextval('seq_wlokcis'), 'druhUctu.aktpasvo', 'druhUctuRozvahovy', 2),
    (nextval('seq_wlokcis'), 'druhUctu.aktpasvy', 'druhUctuRozvahovy', 3),
    (nextval('seq_wlokcis'), 'druhUctu.pasivhvy', 'druhUctuRozvahovy', 4),
    (nextval('seq_wlokcis'), 'druhUctu.pasivni', 'druhUctuRozvahovy', 5);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'druhUctu.aktivni', 'druhUctuRozvahovyAktpas', 1),
    (nextval('seq_wlokcis'), 'druhUctu.pasivni', 'druhUctuRozvahovyAktpas', 2);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'druhUctu.aktivni', 'druhUctuRozvahovyBezVolby', 1),
    (nextval('seq_wlokcis'), 'druhUctu.aktpasvy', 'druhUctuRozvahovyBezVolby', 2),
    (nextval('seq_wlokcis'), 'druhUctu.pasivhvy', 'druhUctuRozvahovyBezVolby', 3),
    (nextval('seq_wlokcis'), 'druhUctu.pasivni', 'druhUctuRozvahovyBezVolby', 4);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'druhUctu.naklady', 'druhUctuVysledkovy', 1),
    (nextval('seq_wlokcis'), 'druhUctu.vynosy', 'druhUctuVysledkovy', 2);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'druhUctu.otevknih', 'druhUctuZaverkovy', 1),
    (nextval('seq_wlokcis'), 'druhUctu.prhosvys', 'druhUctuZaverkovy', 2),
    (nextval('seq_wlokcis'), 'druhUctu.uzavknih', 'druhUctuZaverkovy', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'formaUhr.cenina', 'formaUhrVse', 1),
    (nextval('seq_wlokcis'), 'formaUhr.dobirka', 'formaUhrVse', 2),
    (nextval('seq_wlokcis'), 'formaUhr.hotove', 'formaUhrVse', 3),
    (nextval('seq_wlokcis'), 'formaUhr.jina', 'formaUhrVse', 4),
    (nextval('seq_wlokcis'), 'formaUhr.platKart', 'formaUhrVse', 5),
    (nextval('seq_wlokcis'), 'formaUhr.prevod', 'formaUhrVse', 6),
    (nextval('seq_wlokcis'), 'formaUhr.sek', 'formaUhrVse', 7),
    (nextval('seq_wlokcis'), 'formaUhr.slozenka', 'formaUhrVse', 8),
    (nextval('seq_wlokcis'), 'formaUhr.zapocet', 'formaUhrVse', 9);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'formaUhr.hotove', 'formaUhrPok', 1),
    (nextval('seq_wlokcis'), 'formaUhr.platKart', 'formaUhrPok', 2);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'formaUhr.cenina', 'formaUhrAvizo', 1),
    (nextval('seq_wlokcis'), 'formaUhr.hotove', 'formaUhrAvizo', 2),
    (nextval('seq_wlokcis'), 'formaUhr.jina', 'formaUhrAvizo', 3),
    (nextval('seq_wlokcis'), 'formaUhr.platKart', 'formaUhrAvizo', 4),
    (nextval('seq_wlokcis'), 'formaUhr.prevod', 'formaUhrAvizo', 5);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typPolozky.dorovnaniTuz', 'typPolozkyExt', 1),
    (nextval('seq_wlokcis'), 'typPolozky.katalog', 'typPolozkyExt', 2),
    (nextval('seq_wlokcis'), 'typPolozky.korekceTuz', 'typPolozkyExt', 3),
    (nextval('seq_wlokcis'), 'typPolozky.obecny', 'typPolozkyExt', 4),
    (nextval('seq_wlokcis'), 'typPolozky.odpocetZalohy', 'typPolozkyExt', 5),
    (nextval('seq_wlokcis'), 'typPolozky.odpocetZdd', 'typPolozkyExt', 6),
    (nextval('seq_wlokcis'), 'typPolozky.text', 'typPolozkyExt', 7),
    (nextval('seq_wlokcis'), 'typPolozky.ucetni', 'typPolozkyExt', 8),
    (nextval('seq_wlokcis'), 'typPolozky.zaokrPoOdpoctu', 'typPolozkyExt', 9);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typPolozky.dorovnaniTuz', 'typPolozkyAll', 1),
    (nextval('seq_wlokcis'), 'typPolozky.katalog', 'typPolozkyAll', 2),
    (nextval('seq_wlokcis'), 'typPolozky.korekceKRZisk', 'typPolozkyAll', 3),
    (nextval('seq_wlokcis'), 'typPolozky.korekceKRZtrata', 'typPolozkyAll', 4),
    (nextval('seq_wlokcis'), 'typPolozky.korekceOdpoctu', 'typPolozkyAll', 5),
    (nextval('seq_wlokcis'), 'typPolozky.korekceRekapitulace', 'typPolozkyAll', 6),
    (nextval('seq_wlokcis'), 'typPolozky.korekceTuz', 'typPolozkyAll', 7),
    (nextval('seq_wlokcis'), 'typPolozky.obecny', 'typPolozkyAll', 8),
    (nextval('seq_wlokcis'), 'typPolozky.odpocetZalohy', 'typPolozkyAll', 9),
    (nextval('seq_wlokcis'), 'typPolozky.odpocetZdd', 'typPolozkyAll', 10),
    (nextval('seq_wlokcis'), 'typPolozky.text', 'typPolozkyAll', 11),
    (nextval('seq_wlokcis'), 'typPolozky.ucetni', 'typPolozkyAll', 12),
    (nextval('seq_wlokcis'), 'typPolozky.zaokrPoOdpoctu', 'typPolozkyAll', 13);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typPolozky.katalog', 'typPolozkyObchod', 1),
    (nextval('seq_wlokcis'), 'typPolozky.obecny', 'typPolozkyObchod', 2),
    (nextval('seq_wlokcis'), 'typPolozky.text', 'typPolozkyObchod', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typCeny.bezDph', 'typCenyDef', 1),
    (nextval('seq_wlokcis'), 'typCeny.sDph', 'typCenyDef', 2),
    (nextval('seq_wlokcis'), 'typCeny.sDphKoef', 'typCenyDef', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typCeny.bezDph', 'typCenyUzi', 1),
    (nextval('seq_wlokcis'), 'typCeny.sDph', 'typCenyUzi', 2),
    (nextval('seq_wlokcis'), 'typCeny.sDphKoef', 'typCenyUzi', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typCenyVychozi.nakCena', 'typCenyVychoziN', 1),
    (nextval('seq_wlokcis'), 'typCenyVychozi.zadna', 'typCenyVychoziN', 2);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typCenyVychozi.nakCena', 'typCenyVychoziNZ', 1),
    (nextval('seq_wlokcis'), 'typCenyVychozi.zadna', 'typCenyVychoziNZ', 2),
    (nextval('seq_wlokcis'), 'typCenyVychozi.zaklCena', 'typCenyVychoziNZ', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typVypCeny.marze', 'typVypCenyMR', 1),
    (nextval('seq_wlokcis'), 'typVypCeny.prirazka', 'typVypCenyMR', 2),
    (nextval('seq_wlokcis'), 'typVypCeny.rabat', 'typVypCenyMR', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typVypCeny.sleva', 'typVypCenyS', 1);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typVypCeny.marze', 'typVypCenyMRSN', 1),
    (nextval('seq_wlokcis'), 'typVypCeny.neuveden', 'typVypCenyMRSN', 2),
    (nextval('seq_wlokcis'), 'typVypCeny.prirazka', 'typVypCenyMRSN', 3),
    (nextval('seq_wlokcis'), 'typVypCeny.rabat', 'typVypCenyMRSN', 4),
    (nextval('seq_wlokcis'), 'typVypCeny.sleva', 'typVypCenyMRSN', 5);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typVypCeny.marze', 'typVypCenyMP', 1),
    (nextval('seq_wlokcis'), 'typVypCeny.prirazka', 'typVypCenyMP', 2);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typPlneni.obojiRCH', 'typPlneniCh', 1),
    (nextval('seq_wlokcis'), 'typPlneni.prijata', 'typPlneniCh', 2),
    (nextval('seq_wlokcis'), 'typPlneni.uskutecnena', 'typPlneniCh', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typObchodu.cizina', 'typObchoduCh', 1),
    (nextval('seq_wlokcis'), 'typObchodu.tuzem', 'typObchoduCh', 2);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'kodPlneni.bezVlivu', 'kodPlneniTypUcOp', 1),
    (nextval('seq_wlokcis'), 'kodPlneni.doprProstr', 'kodPlneniTypUcOp', 2),
    (nextval('seq_wlokcis'), 'kodPlneni.dovozOSS', 'kodPlneniTypUcOp', 3),
    (nextval('seq_wlokcis'), 'kodPlneni.knihy', 'kodPlneniTypUcOp', 4),
    (nextval('seq_wlokcis'), 'kodPlneni.majetek', 'kodPlneniTypUcOp', 5),
    (nextval('seq_wlokcis'), 'kodPlneni.mimoEuOSS', 'kodPlneniTypUcOp', 6),
    (nextval('seq_wlokcis'), 'kodPlneni.nespec', 'kodPlneniTypUcOp', 7),
    (nextval('seq_wlokcis'), 'kodPlneni.neuhrazeneFak', 'kodPlneniTypUcOp', 8),
    (nextval('seq_wlokcis'), 'kodPlneni.oprava', 'kodPlneniTypUcOp', 9),
    (nextval('seq_wlokcis'), 'kodPlneni.ostatni', 'kodPlneniTypUcOp', 10),
    (nextval('seq_wlokcis'), 'kodPlneni.osv', 'kodPlneniTypUcOp', 11),
    (nextval('seq_wlokcis'), 'kodPlneni.prenDanPov', 'kodPlneniTypUcOp', 12),
    (nextval('seq_wlokcis'), 'kodPlneni.prenDanPovOprava', 'kodPlneniTypUcOp', 13),
    (nextval('seq_wlokcis'), 'kodPlneni.sluzby', 'kodPlneniTypUcOp', 14),
    (nextval('seq_wlokcis'), 'kodPlneni.sluzbyMOSS', 'kodPlneniTypUcOp', 15),
    (nextval('seq_wlokcis'), 'kodPlneni.sluzbyOSS', 'kodPlneniTypUcOp', 16),
    (nextval('seq_wlokcis'), 'kodPlneni.tristran', 'kodPlneniTypUcOp', 17),
    (nextval('seq_wlokcis'), 'kodPlneni.zbozi', 'kodPlneniTypUcOp', 18),
    (nextval('seq_wlokcis'), 'kodPlneni.zboziOSS', 'kodPlneniTypUcOp', 19);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'kodPlneni.bezVlivu', 'kodPlneniTypUcOpBezMoss', 1),
    (nextval('seq_wlokcis'), 'kodPlneni.doprProstr', 'kodPlneniTypUcOpBezMoss', 2),
    (nextval('seq_wlokcis'), 'kodPlneni.knihy', 'kodPlneniTypUcOpBezMoss', 3),
    (nextval('seq_wlokcis'), 'kodPlneni.majetek', 'kodPlneniTypUcOpBezMoss', 4),
    (nextval('seq_wlokcis'), 'kodPlneni.nespec', 'kodPlneniTypUcOpBezMoss', 5),
    (nextval('seq_wlokcis'), 'kodPlneni.neuhrazeneFak', 'kodPlneniTypUcOpBezMoss', 6),
    (nextval('seq_wlokcis'), 'kodPlneni.oprava', 'kodPlneniTypUcOpBezMoss', 7),
    (nextval('seq_wlokcis'), 'kodPlneni.ostatni', 'kodPlneniTypUcOpBezMoss', 8),
    (nextval('seq_wlokcis'), 'kodPlneni.osv', 'kodPlneniTypUcOpBezMoss', 9),
    (nextval('seq_wlokcis'), 'kodPlneni.prenDanPov', 'kodPlneniTypUcOpBezMoss', 10),
    (nextval('seq_wlokcis'), 'kodPlneni.prenDanPovOprava', 'kodPlneniTypUcOpBezMoss', 11),
    (nextval('seq_wlokcis'), 'kodPlneni.sluzby', 'kodPlneniTypUcOpBezMoss', 12),
    (nextval('seq_wlokcis'), 'kodPlneni.tristran', 'kodPlneniTypUcOpBezMoss', 13),
    (nextval('seq_wlokcis'), 'kodPlneni.zbozi', 'kodPlneniTypUcOpBezMoss', 14);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typPrav.admin', 'typPravB', 1),
    (nextval('seq_wlokcis'), 'typPrav.jenCist', 'typPravB', 2),
    (nextval('seq_wlokcis'), 'typPrav.uzivatel', 'typPravB', 3),
    (nextval('seq_wlokcis'), 'typPrav.zablokovan', 'typPravB', 4);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'stavUhr.uhrazenoRucne', 'stavUhrRucne', 1);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'jazyk.cs', 'jazykWithNone', 1),
    (nextval('seq_wlokcis'), 'jazyk.de', 'jazykWithNone', 2),
    (nextval('seq_wlokcis'), 'jazyk.en', 'jazykWithNone', 3),
    (nextval('seq_wlokcis'), 'jazyk.es', 'jazykWithNone', 4),
    (nextval('seq_wlokcis'), 'jazyk.fr', 'jazykWithNone', 5),
    (nextval('seq_wlokcis'), 'jazyk.hu', 'jazykWithNone', 6),
    (nextval('seq_wlokcis'), 'jazyk.it', 'jazykWithNone', 7),
    (nextval('seq_wlokcis'), 'jazyk.none', 'jazykWithNone', 8),
    (nextval('seq_wlokcis'), 'jazyk.pl', 'jazykWithNone', 9),
    (nextval('seq_wlokcis'), 'jazyk.ro', 'jazykWithNone', 10),
    (nextval('seq_wlokcis'), 'jazyk.ru', 'jazykWithNone', 11),
    (nextval('seq_wlokcis'), 'jazyk.sk', 'jazykWithNone', 12);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'zamek.otevreno', 'zamekObdobi', 1),
    (nextval('seq_wlokcis'), 'zamek.polozamceno', 'zamekObdobi', 2),
    (nextval('seq_wlokcis'), 'zamek.zamceno', 'zamekObdobi', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'zamek.otevreno', 'zamekOmezeny', 1),
    (nextval('seq_wlokcis'), 'zamek.zamceno', 'zamekOmezeny', 2);
