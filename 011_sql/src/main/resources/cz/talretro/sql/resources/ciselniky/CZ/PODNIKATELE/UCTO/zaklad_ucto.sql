-- Czech double-entry bookkeeping of entrepreneurs: the accounts the documents, the VAT and the
-- year-end closing post to, and the pre-posting rules of issued and received invoices.

INSERT INTO uucty (iducet, kod, nazev, typuctuk, druhuctuk, saldo, danovy, idtyporg)
SELECT nextval('seq_uucty'), u.kod, u.nazev, u.typ, u.druh, u.saldo, u.danovy, t.idtyporg
FROM (VALUES
    ('211001', 'Pokladna', 'typUctu.rozvahovy', 'druhUctu.aktivni', false, false),
    ('221001', 'Bankovní účet', 'typUctu.rozvahovy', 'druhUctu.aktivni', false, false),
    ('311000', 'Odběratelé', 'typUctu.rozvahovy', 'druhUctu.aktivni', true, false),
    ('321000', 'Dodavatelé', 'typUctu.rozvahovy', 'druhUctu.pasivni', true, false),
    ('343000', 'Daň z přidané hodnoty', 'typUctu.rozvahovy', 'druhUctu.aktpasvo', false, false),
    ('411000', 'Základní kapitál', 'typUctu.rozvahovy', 'druhUctu.pasivni', false, false),
    ('431000', 'Výsledek hospodaření ve schvalovacím řízení', 'typUctu.rozvahovy', 'druhUctu.pasivhvy', false, false),
    ('504000', 'Prodané zboží', 'typUctu.vysledkovy', 'druhUctu.naklady', false, true),
    ('518000', 'Ostatní služby', 'typUctu.vysledkovy', 'druhUctu.naklady', false, true),
    ('604000', 'Tržby za zboží', 'typUctu.vysledkovy', 'druhUctu.vynosy', false, true),
    ('602000', 'Tržby z prodeje služeb', 'typUctu.vysledkovy', 'druhUctu.vynosy', false, true),
    ('701000', 'Počáteční účet rozvažný', 'typUctu.zaverkovy', 'druhUctu.otevknih', false, false),
    ('702000', 'Konečný účet rozvažný', 'typUctu.zaverkovy', 'druhUctu.uzavknih', false, false),
    ('710000', 'Účet zisků a ztrát', 'typUctu.zaverkovy', 'druhUctu.prhosvys', false, false)
) AS u (kod, nazev, typ, druh, saldo, danovy)
JOIN utyporg t ON t.kod = 'PODNIKATELE';

INSERT INTO utypucop (idtypucop, kod, nazev, modulfav, modulfap, idprotiucetp, idprotiucetv, iddphzaklucet, iddphsnizucet)
SELECT nextval('seq_utypucop'), o.kod, o.nazev, o.fav, o.fap,
       (SELECT iducet FROM uucty WHERE kod = o.proti), (SELECT iducet FROM uucty WHERE kod = o.proti),
       (SELECT iducet FROM uucty WHERE kod = '343000'), (SELECT iducet FROM uucty WHERE kod = '343000')
FROM (VALUES
    ('PRODEJ', 'Prodej zboží', true, false, '604000'),
    ('NAKUP', 'Nákup zboží', false, true, '504000')
) AS o (kod, nazev, fav, fap, proti);

-- the cost centre that the turnovers of postings without a centre stand under
INSERT INTO ustrediska (idstred, kod, nazev) VALUES (nextval('seq_ustrediska'), 'C', 'Centrála');
