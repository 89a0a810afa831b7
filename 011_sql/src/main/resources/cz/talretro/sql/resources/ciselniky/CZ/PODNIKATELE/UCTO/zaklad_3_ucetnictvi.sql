-- Double-entry bookkeeping of a Czech entrepreneur: a small chart of accounts (synthetic accounts
-- of three digits, accounts of six; costs and revenues count for the income tax), the posting
-- rules, an asset type, and the accounts and posting rules of the cash desk, bank account,
-- warehouse and document types that every Czech entrepreneur has (../zaklad_3_doklady.sql).

INSERT INTO ustducty (idstducet, kod, nazev, typuctuk, druhuctuk, saldo, idtyporg)
SELECT nextval('seq_ustducty'), u.kod, u.nazev, u.typ, u.druh, u.saldo, t.idtyporg
FROM (VALUES
    ('022', 'Samostatné hmotné movité věci a soubory hmotných movitých věcí', 'typUctu.rozvahovy', 'druhUctu.aktivni', false),
    ('042', 'Pořízení dlouhodobého hmotného majetku', 'typUctu.rozvahovy', 'druhUctu.aktivni', false),
    ('082', 'Oprávky k samostatným hmotným movitým věcem', 'typUctu.rozvahovy', 'druhUctu.aktivni', false),
    ('131', 'Pořízení materiálu a zboží', 'typUctu.rozvahovy', 'druhUctu.aktivni', false),
    ('132', 'Zboží na skladě', 'typUctu.rozvahovy', 'druhUctu.aktivni', false),
    ('211', 'Pokladna', 'typUctu.rozvahovy', 'druhUctu.aktivni', false),
    ('221', 'Bankovní účty', 'typUctu.rozvahovy', 'druhUctu.aktivni', false),
    ('311', 'Odběratelé', 'typUctu.rozvahovy', 'druhUctu.aktivni', true),
    ('321', 'Dodavatelé', 'typUctu.rozvahovy', 'druhUctu.pasivni', true),
    ('331', 'Zaměstnanci', 'typUctu.rozvahovy', 'druhUctu.pasivni', false),
    ('336', 'Zúčtování s institucemi sociálního a zdravotního pojištění', 'typUctu.rozvahovy', 'druhUctu.pasivni', false),
    ('342', 'Ostatní přímé daně', 'typUctu.rozvahovy', 'druhUctu.pasivni', false),
    ('343', 'Daň z přidané hodnoty', 'typUctu.rozvahovy', 'druhUctu.aktpasvy', false),
    ('395', 'Vnitřní zúčtování', 'typUctu.rozvahovy', 'druhUctu.aktpasvy', true),
    ('411', 'Základní kapitál', 'typUctu.rozvahovy', 'druhUctu.pasivni', false),
    ('431', 'Výsledek hospodaření ve schvalovacím řízení', 'typUctu.rozvahovy', 'druhUctu.pasivhvy', false),
    ('501', 'Spotřeba materiálu', 'typUctu.vysledkovy', 'druhUctu.naklady', false),
    ('504', 'Prodané zboží', 'typUctu.vysledkovy', 'druhUctu.naklady', false),
    ('518', 'Ostatní služby', 'typUctu.vysledkovy', 'druhUctu.naklady', false),
    ('521', 'Mzdové náklady', 'typUctu.vysledkovy', 'druhUctu.naklady', false),
    ('524', 'Zákonné sociální a zdravotní pojištění', 'typUctu.vysledkovy', 'druhUctu.naklady', false),
    ('541', 'Zůstatková cena prodaného dlouhodobého majetku', 'typUctu.vysledkovy', 'druhUctu.naklady', false),
    ('551', 'Odpisy dlouhodobého nehmotného a hmotného majetku', 'typUctu.vysledkovy', 'druhUctu.naklady', false),
    ('563', 'Kurzové ztráty', 'typUctu.vysledkovy', 'druhUctu.naklady', false),
    ('601', 'Tržby za vlastní výrobky', 'typUctu.vysledkovy', 'druhUctu.vynosy', false),
    ('602', 'Tržby z prodeje služeb', 'typUctu.vysledkovy', 'druhUctu.vynosy', false),
    ('604', 'Tržby za zboží', 'typUctu.vysledkovy', 'druhUctu.vynosy', false),
    ('663', 'Kurzové zisky', 'typUctu.vysledkovy', 'druhUctu.vynosy', false),
    ('701', 'Počáteční účet rozvažný', 'typUctu.zaverkovy', 'druhUctu.otevknih', false),
    ('702', 'Konečný účet rozvažný', 'typUctu.zaverkovy', 'druhUctu.uzavknih', false),
    ('710', 'Účet zisků a ztrát', 'typUctu.zaverkovy', 'druhUctu.prhosvys', false)
) AS u (kod, nazev, typ, druh, saldo)
JOIN utyporg t ON t.kod = 'PODNIKATELE';

INSERT INTO uucty (iducet, kod, nazev, typuctuk, druhuctuk, saldo, danovy, idstducet, idtyporg)
SELECT nextval('seq_uucty'), s.kod || u.anal, coalesce(u.nazev, s.nazev), s.typuctuk, s.druhuctuk, s.saldo,
    s.typuctuk = 'typUctu.vysledkovy', s.idstducet, s.idtyporg
FROM (VALUES
    ('022', '000', NULL), ('042', '000', NULL), ('082', '000', NULL), ('131', '000', NULL), ('132', '000', NULL),
    ('211', '000', NULL), ('221', '000', NULL), ('311', '000', NULL), ('321', '000', NULL),
    ('331', '000', NULL), ('336', '000', NULL), ('342', '000', NULL),
    ('343', '100', 'DPH snížená sazba'), ('343', '200', 'DPH základní sazba'),
    ('395', '000', NULL), ('411', '000', NULL), ('431', '000', NULL),
    ('501', '000', NULL), ('504', '000', NULL), ('518', '000', NULL), ('521', '000', NULL),
    ('524', '000', NULL), ('541', '000', NULL), ('551', '000', NULL), ('601', '000', NULL), ('602', '000', NULL),
    ('604', '000', NULL), ('563', '000', NULL), ('663', '000', NULL), ('701', '000', NULL), ('702', '000', NULL), ('710', '000', NULL)
) AS u (synt, anal, nazev)
JOIN ustducty s ON s.kod = u.synt
JOIN utyporg t ON t.idtyporg = s.idtyporg AND t.kod = 'PODNIKATELE';

-- Posting rules: the contra account of a receipt (P) and of an issue (V) and the VAT accounts.
INSERT INTO utypucop (idtypucop, kod, nazev, modulfav, modulfap, modulpokp, modulpokv, modulbanp, modulbanv,
        modulint, modulsklp, modulsklv, idprotiucetp, idprotiucetv, iddphzaklucet, iddphsnizucet, iddphsniz2ucet)
SELECT nextval('seq_utypucop'), r.kod, r.nazev, r.fav, r.fap, r.pokp, r.pokv, r.banp, r.banv, r.int_, r.sklp, r.sklv,
    (SELECT iducet FROM uucty WHERE kod = r.protip), (SELECT iducet FROM uucty WHERE kod = r.protiv),
    CASE WHEN r.dph THEN (SELECT iducet FROM uucty WHERE kod = '343200') END,
    CASE WHEN r.dph THEN (SELECT iducet FROM uucty WHERE kod = '343100') END,
    CASE WHEN r.dph THEN (SELECT iducet FROM uucty WHERE kod = '343100') END
FROM (VALUES
    ('PRODEJ ZBOŽÍ', 'Prodej zboží', true, false, false, false, false, false, false, false, false, '604000', NULL, true),
    ('PRODEJ SLUŽEB', 'Prodej služeb', true, false, false, false, false, false, false, false, false, '602000', NULL, true),
    ('NÁKUP ZBOŽÍ', 'Nákup zboží', false, true, false, false, false, false, false, false, false, NULL, '131000', true),
    ('NÁKUP SLUŽEB', 'Nákup služeb', false, true, false, false, false, false, false, false, false, NULL, '518000', true),
    ('PŘÍJEM', 'Úhrada pohledávky', false, false, true, false, true, false, false, false, false, '311000', NULL, false),
    ('VÝDEJ', 'Úhrada závazku', false, false, false, true, false, true, false, false, false, NULL, '321000', false),
    ('INTERNÍ', 'Interní doklad', false, false, false, false, false, false, true, false, false, '395000', '395000', false),
    ('KURZOVÝ ZISK', 'Kurzový zisk', false, false, false, false, false, false, true, false, false, '663000', '663000', false),
    ('KURZOVÁ ZTRÁTA', 'Kurzová ztráta', false, false, false, false, false, false, true, false, false, '563000', '563000', false),
    ('PŘÍJEM NA SKLAD', 'Příjem zboží na sklad', false, false, false, false, false, false, false, true, false, '131000', NULL, false),
    ('VÝDEJ ZE SKLADU', 'Výdej zboží ze skladu', false, false, false, false, false, false, false, false, true, NULL, '504000', false)
) AS r (kod, nazev, fav, fap, pokp, pokv, banp, banv, int_, sklp, sklv, protip, protiv, dph);

-- The asset type that an asset needs, with the accounts of its acquisition, depreciation and disposal.
INSERT INTO mtypmaj (idtypmaj, kod, nazev, idprimucet, idprotiucetzar, idopravucet, idodpucet, idzustvyrazucet, idtyporg)
SELECT nextval('seq_mtypmaj'), 'HMOTNÝ', 'Dlouhodobý hmotný majetek', (SELECT iducet FROM uucty WHERE kod = '022000'),
    (SELECT iducet FROM uucty WHERE kod = '042000'), (SELECT iducet FROM uucty WHERE kod = '082000'),
    (SELECT iducet FROM uucty WHERE kod = '551000'), (SELECT iducet FROM uucty WHERE kod = '541000'), t.idtyporg
FROM utyporg t WHERE t.kod = 'PODNIKATELE';

-- The accounts of the cash desk, bank account and warehouse.
UPDATE dbsp b SET idprimucet = u.iducet
FROM (VALUES
    ('POKLADNA', '211000'),
    ('BANKA', '221000'),
    ('SKLAD', '132000')
) AS a (kod, ucet)
JOIN uucty u ON u.kod = a.ucet
WHERE b.kod = a.kod;

-- The posting rules of a receipt and of an issue and the primary account of the document types.
UPDATE dtypdokl d SET idtypucopp = (SELECT idtypucop FROM utypucop WHERE kod = a.tuop),
    idtypucopv = (SELECT idtypucop FROM utypucop WHERE kod = a.tuov), idprimucet = (SELECT iducet FROM uucty WHERE kod = a.ucet)
FROM (VALUES
    ('FAKTURA', 'FAV', 'PRODEJ SLUŽEB', NULL, '311000'),
    ('PRODEJKA', 'FAV', 'PRODEJ SLUŽEB', NULL, '311000'),
    ('FAKTURA', 'FAP', NULL, 'NÁKUP SLUŽEB', '321000'),
    ('POKLADNA', 'POK', 'PŘÍJEM', 'VÝDEJ', NULL),
    ('STANDARD', 'BAN', 'PŘÍJEM', 'VÝDEJ', NULL),
    ('INTERNÍ', 'INT', 'INTERNÍ', NULL, NULL),
    ('KUR.ROZ.ZISK', 'INT', 'KURZOVÝ ZISK', NULL, NULL),
    ('KUR.ROZ.ZTRÁTA', 'INT', 'KURZOVÁ ZTRÁTA', NULL, NULL),
    ('SKLAD', 'SKL', 'PŘÍJEM NA SKLAD', 'VÝDEJ ZE SKLADU', NULL)
) AS a (kod, modul, tuop, tuov, ucet)
WHERE d.kod = a.kod AND d.modul = a.modul;
