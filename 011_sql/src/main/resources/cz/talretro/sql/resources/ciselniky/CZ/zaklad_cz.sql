-- Czech legislation: the states by their code in it, the VAT rates, the VAT members of the VAT
-- return (domestic supplies made and received) and the members of the control statement.

UPDATE astaty SET uuid = 'CZ_' || kod;

INSERT INTO usazbydph (idsazbydph, platioddata, szbdph, typszbdphk, idstatu)
SELECT nextval('seq_usazbydph'), date '2024-01-01', r.szb, r.typ, s.idstatu
FROM (VALUES (21.0, 'typSzbDph.dphZakl'), (12.0, 'typSzbDph.dphSniz'), (0.0, 'typSzbDph.dphOsv')) AS r (szb, typ)
JOIN astaty s ON s.kod = 'CZ';

INSERT INTO uclendph (idclendph, kod, nazev, jedph, typplnenik, poradi, uuid, idstatu)
SELECT nextval('seq_uclendph'), c.kod, c.nazev, true, c.typ, c.poradi, 'CZ ' || c.kod, s.idstatu
FROM (VALUES
    ('01-02', 'Uskutečněná plnění v tuzemsku', 'typPlneni.uskutecnena', 1),
    ('40-41', 'Přijatá plnění v tuzemsku', 'typPlneni.prijata', 2)
) AS c (kod, nazev, typ, poradi)
JOIN astaty s ON s.kod = 'CZ';

INSERT INTO uclenkonvykdph (idclenkonvykdph, kod, nazev, kodtransakce, typpohybuk, uuid, idstatu)
SELECT nextval('seq_uclenkonvykdph'), c.kod, c.nazev, c.transakce, c.pohyb, 'CZ ' || c.kod, s.idstatu
FROM (VALUES
    ('A.4-5.AUTO', 'Uskutečněná plnění (A.4 nad 10 000 Kč, jinak A.5)', 'A4A5', 'typPohybu.prijem'),
    ('B.2-3.AUTO', 'Přijatá plnění (B.2 nad 10 000 Kč, jinak B.3)', 'B2B3', 'typPohybu.vydej')
) AS c (kod, nazev, transakce, pohyb)
JOIN astaty s ON s.kod = 'CZ';
