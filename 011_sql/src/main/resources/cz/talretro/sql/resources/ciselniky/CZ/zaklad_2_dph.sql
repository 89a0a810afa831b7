-- Czech VAT: the rates by type and validity (21 % basic; 15 % and 10 % reduced until 2023, 12 %
-- reduced since 2024; 0 % exempt), the VAT classification of the documents (ClenDph: domestic
-- output and input supplies, none) and the members of the control statement (ClenKonVykDph).

INSERT INTO usazbydph (idsazbydph, typszbdphk, szbdph, platioddata, platidodata, popis, idstatu)
SELECT nextval('seq_usazbydph'), s.typ, s.sazba, s.od::date, s.az::date, s.popis, st.idstatu
FROM (VALUES
    ('typSzbDph.dphOsv', 0.0, '2004-05-01', NULL, 'Osvobozeno'),
    ('typSzbDph.dphZakl', 21.0, '2013-01-01', NULL, 'Základní sazba'),
    ('typSzbDph.dphSniz', 15.0, '2013-01-01', '2023-12-31', 'První snížená sazba'),
    ('typSzbDph.dphSniz2', 10.0, '2015-01-01', '2023-12-31', 'Druhá snížená sazba'),
    ('typSzbDph.dphSniz', 12.0, '2024-01-01', NULL, 'Snížená sazba')
) AS s (typ, sazba, od, az, popis)
JOIN astaty st ON st.kod = 'CZ';

INSERT INTO uclendph (idclendph, kod, nazev, jedph, typplnenik, typobchoduk, poradi, idstatu)
SELECT nextval('seq_uclendph'), c.kod, c.nazev, c.jedph, c.typplneni, c.typobchodu, c.poradi, st.idstatu
FROM (VALUES
    ('01-02', 'Uskutečněná plnění v tuzemsku', true, 'typPlneni.uskutecnena', 'typObchodu.tuzem', 1),
    ('40-41', 'Přijatá plnění v tuzemsku', true, 'typPlneni.prijata', 'typObchodu.tuzem', 2),
    ('000U', 'Uskutečněná plnění bez vlivu na DPH', false, 'typPlneni.uskutecnena', NULL, 3),
    ('000P', 'Přijatá plnění bez vlivu na DPH', false, 'typPlneni.prijata', NULL, 4)
) AS c (kod, nazev, jedph, typplneni, typobchodu, poradi)
JOIN astaty st ON st.kod = 'CZ';

INSERT INTO uclenkonvykdph (idclenkonvykdph, kod, nazev, kodtransakce, typpohybuk, idstatu)
SELECT nextval('seq_uclenkonvykdph'), k.kod, k.nazev, k.trans, k.pohyb, st.idstatu
FROM (VALUES
    ('0.0.', 'Nezahrnovat do kontrolního hlášení', NULL, NULL),
    ('A.4-5.AUTO', 'A.4. / A.5. podle částky', 'A4A5', 'typPohybu.prijem'),
    ('B.2-3.AUTO', 'B.2. / B.3. podle částky', 'B2B3', 'typPohybu.vydej')
) AS k (kod, nazev, trans, pohyb)
JOIN astaty st ON st.kod = 'CZ';

-- Czech bank codes, for the bank accounts of the company and of its partners (payment orders).
INSERT INTO asmerkod (idsmerkod, kod, nazev) VALUES
    (nextval('seq_asmerkod'), '0100', 'Komerční banka'),
    (nextval('seq_asmerkod'), '0300', 'Československá obchodní banka'),
    (nextval('seq_asmerkod'), '0600', 'MONETA Money Bank'),
    (nextval('seq_asmerkod'), '0800', 'Česká spořitelna'),
    (nextval('seq_asmerkod'), '2010', 'Fio banka'),
    (nextval('seq_asmerkod'), '2700', 'UniCredit Bank Czech Republic and Slovakia'),
    (nextval('seq_asmerkod'), '3030', 'Air Bank'),
    (nextval('seq_asmerkod'), '5500', 'Raiffeisenbank'),
    (nextval('seq_asmerkod'), '6210', 'mBank');
