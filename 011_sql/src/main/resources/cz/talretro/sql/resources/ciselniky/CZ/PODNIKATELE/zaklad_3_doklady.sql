-- The documents of a Czech entrepreneur, whether keeping double-entry books or tax records: one
-- cash desk, bank account and warehouse, the document types of the agendas and their number
-- series for every accounting period. Double-entry bookkeeping (UCTO/zaklad_3_ucetnictvi.sql)
-- adds their accounts and posting rules.

-- Cash desk, bank account and warehouse.
INSERT INTO dbsp (idbsp, kod, nazev, modul, idmeny, idmenabanky, idstred, idtyporg)
SELECT nextval('seq_dbsp'), b.kod, b.nazev, b.modul, m.idmeny, CASE WHEN b.modul = 'BAN' THEN m.idmeny END,
    (SELECT idstred FROM ustrediska WHERE kod = 'C'), t.idtyporg
FROM (VALUES
    ('POKLADNA', 'Pokladna', 'POK'),
    ('BANKA', 'Bankovní účet', 'BAN'),
    ('SKLAD', 'Sklad', 'SKL')
) AS b (kod, nazev, modul)
JOIN umeny m ON m.kod = 'CZK'
JOIN utyporg t ON t.kod = 'PODNIKATELE';

-- Number series, and their numbering in every accounting period: prefix, four digits, /year.
INSERT INTO drady (idrady, kod, nazev, modul, typpohybuk)
SELECT nextval('seq_drady'), r.kod, r.nazev, r.modul, r.pohyb
FROM (VALUES
    ('FAV', 'Faktury vydané', 'FAV', 'typPohybu.prijem'),
    ('PRD', 'Prodejky', 'FAV', 'typPohybu.prijem'),
    ('FAP', 'Faktury přijaté', 'FAP', 'typPohybu.vydej'),
    ('PPD', 'Příjmové pokladní doklady', 'POK', 'typPohybu.prijem'),
    ('VPD', 'Výdajové pokladní doklady', 'POK', 'typPohybu.vydej'),
    ('BAN', 'Bankovní doklady', 'BAN', NULL),
    ('INT', 'Interní doklady', 'INT', 'typPohybu.prijem'),
    ('PRI', 'Příjemky', 'SKL', 'typPohybu.prijem'),
    ('VYD', 'Výdejky', 'SKL', 'typPohybu.vydej'),
    ('OBP', 'Objednávky přijaté', 'OBP', 'typPohybu.prijem'),
    ('OBV', 'Objednávky vydané', 'OBV', 'typPohybu.vydej'),
    ('NAV', 'Nabídky vydané', 'NAV', 'typPohybu.prijem'),
    ('NAP', 'Nabídky přijaté', 'NAP', 'typPohybu.vydej'),
    ('PPP', 'Poptávky přijaté', 'PPP', 'typPohybu.prijem'),
    ('PPV', 'Poptávky vydané', 'PPV', 'typPohybu.vydej')
) AS r (kod, nazev, modul, pohyb);

INSERT INTO dradyrok (idradyrok, cisakt, cispoc, cisdelka, prefix, postfix, zobraznuly, idrady, iducetobdobi)
SELECT nextval('seq_dradyrok'), 1, 1, 4, r.kod, '/' || o.rokproradu, true, r.idrady, o.iducetobdobi
FROM drady r CROSS JOIN nucetobdobi o;

-- The bank account numbers the documents of its statements in the series of the bank documents.
UPDATE dbsp SET idradyprijem = r.idrady, idradyvydej = r.idrady FROM drady r WHERE dbsp.kod = 'BANKA' AND r.kod = 'BAN';

-- Document types: one per agenda, with its series, cash desk, bank account or warehouse, cost centre and defaults.
-- The bank's is STANDARD, the code whose type a new company's settings take for bank statements. The cash
-- sales (cash invoices) have theirs in the issued invoices' module, flagged as a cash sale and paid in cash.
INSERT INTO dtypdokl (idtypdokl, kod, nazev, modul, typdoklk, ucetni, prodejka, splatdny, metodazaokrdoklk, generovatskl,
        idradyprijem, idradyvydej, idbsp, idformauhradycis, idclenkonvykdph, idstred, idmeny, idstatdph, idtyporg)
SELECT nextval('seq_dtypdokl'), d.kod, d.nazev, d.modul, d.typ, d.ucetni, coalesce(d.typ = 'typDokladu.prodejka', false),
    d.splat, d.zaokr, d.modul IN ('FAV', 'FAP', 'POK'),
    (SELECT idrady FROM drady WHERE kod = d.radap), (SELECT idrady FROM drady WHERE kod = d.radav),
    (SELECT idbsp FROM dbsp WHERE kod = d.bsp),
    (SELECT idformauhradycis FROM dformauhradycis WHERE kod = d.forma),
    (SELECT idclenkonvykdph FROM uclenkonvykdph WHERE kod = d.kv),
    CASE WHEN d.ucetni THEN (SELECT idstred FROM ustrediska WHERE kod = 'C') END, m.idmeny, CASE WHEN d.modul IN ('FAV', 'FAP', 'POK', 'BAN', 'INT') THEN s.idstatu END, t.idtyporg
FROM (VALUES
    ('FAKTURA', 'Faktura vydaná', 'FAV', 'typDokladu.faktura', true, 14, 'metodaZaokr.zklDph', 'FAV', NULL, NULL, 'PREVOD', 'A.4-5.AUTO'),
    ('PRODEJKA', 'Prodejka', 'FAV', 'typDokladu.prodejka', true, 0, 'metodaZaokr.zklDph', 'PRD', NULL, NULL, 'HOTOVE', 'A.4-5.AUTO'),
    ('FAKTURA', 'Faktura přijatá', 'FAP', 'typDokladu.faktura', true, 14, 'metodaZaokr.zklDph', NULL, 'FAP', NULL, 'PREVOD', 'B.2-3.AUTO'),
    ('POKLADNA', 'Pokladní doklad', 'POK', NULL, true, NULL, 'metodaZaokr.zklDph', 'PPD', 'VPD', 'POKLADNA', 'HOTOVE', NULL),
    ('STANDARD', 'Bankovní doklad', 'BAN', NULL, true, NULL, NULL, 'BAN', 'BAN', 'BANKA', 'PREVOD', NULL),
    ('INTERNÍ', 'Interní doklad', 'INT', 'typDokladu.obecny', true, NULL, NULL, 'INT', NULL, NULL, NULL, NULL),
    ('KUR.ROZ.ZISK', 'Kurzový zisk', 'INT', 'typDokladu.obecny', true, NULL, NULL, 'INT', NULL, NULL, NULL, NULL),
    ('KUR.ROZ.ZTRÁTA', 'Kurzová ztráta', 'INT', 'typDokladu.obecny', true, NULL, NULL, 'INT', NULL, NULL, NULL, NULL),
    ('SKLAD', 'Skladový pohyb', 'SKL', NULL, true, NULL, NULL, 'PRI', 'VYD', 'SKLAD', NULL, NULL),
    ('OBJEDNÁVKA', 'Objednávka přijatá', 'OBP', NULL, false, NULL, NULL, 'OBP', NULL, NULL, NULL, NULL),
    ('OBJEDNÁVKA', 'Objednávka vydaná', 'OBV', NULL, false, NULL, NULL, NULL, 'OBV', NULL, NULL, NULL),
    ('NABÍDKA', 'Nabídka vydaná', 'NAV', NULL, false, NULL, NULL, 'NAV', NULL, NULL, NULL, NULL),
    ('NABÍDKA', 'Nabídka přijatá', 'NAP', NULL, false, NULL, NULL, NULL, 'NAP', NULL, NULL, NULL),
    ('POPTÁVKA', 'Poptávka přijatá', 'PPP', NULL, false, NULL, NULL, 'PPP', NULL, NULL, NULL, NULL),
    ('POPTÁVKA', 'Poptávka vydaná', 'PPV', NULL, false, NULL, NULL, NULL, 'PPV', NULL, NULL, NULL)
) AS d (kod, nazev, modul, typ, ucetni, splat, zaokr, radap, radav, bsp, forma, kv)
JOIN umeny m ON m.kod = 'CZK'
JOIN astaty s ON s.kod = 'CZ'
JOIN utyporg t ON t.kod = 'PODNIKATELE';

-- The cash sales are paid at the cash desk: their cash documents take the cash desk's type.
UPDATE dtypdokl d SET idtypdoklpok = p.idtypdokl FROM dtypdokl p WHERE p.modul = 'POK' AND d.prodejka;

-- The types that generate their stock (invoices, cash documents) make their issue and receipt cards
-- by the stock document type.
UPDATE dtypdokl d SET idtypprotidokladuprijem = s.idtypdokl, idtypprotidokladuvydej = s.idtypdokl
FROM dtypdokl s WHERE s.modul = 'SKL' AND d.generovatskl;
