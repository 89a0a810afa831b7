-- Czech legislation: the states by their code in it, the VAT rates, the VAT members of the VAT
-- return (domestic supplies made and received) and the members of the control statement.

UPDATE astaty SET uuid = 'CZ_' || kod;

INSERT INTO usazbydph (idsazbydph, platioddata, szbdph, typszbdphk, idstatu)
SELECT nextval('seq_usazbydph'), date '2024-01-01', r.szb, r.typ, s.idstatu
FROM (VALUES (21.0, 'typSzbDph.dphZakl'), (12.0, 'typSzbDph.dphSniz'), (0.0, 'typSzbDph.dphOsv')) AS r (szb, typ)
JOIN astaty s ON s.kod = 'CZ';

-- every VAT member that the rows of the VAT return sum (named by the rows of the return)
INSERT INTO uclendph (idclendph, kod, nazev, jedph, typplnenik, poradi, uuid, idstatu)
SELECT nextval('seq_uclendph'), c.kod, 'ř. ' || c.kod, true, c.typ, c.poradi, 'CZ ' || c.kod, s.idstatu
FROM (VALUES
    ('01-02', 'typPlneni.uskutecnena', 1),
    ('01-02 EU-N', 'typPlneni.uskutecnena', 2),
    ('01-02, 14 R', 'typPlneni.uskutecnena', 3),
    ('01-02, 33', 'typPlneni.uskutecnena', 4),
    ('01-02, 51 SN', 'typPlneni.uskutecnena', 5),
    ('01-02, 51 SN EU-N', 'typPlneni.uskutecnena', 6),
    ('03-04', 'typPlneni.uskutecnena', 7),
    ('03-04, 43-44', 'typPlneni.obojiRCH', 8),
    ('03-04, 43-44 KR', 'typPlneni.obojiRCH', 9),
    ('03-04, 43-44, 47', 'typPlneni.obojiRCH', 10),
    ('03-04, 43-44, 47 KR', 'typPlneni.obojiRCH', 11),
    ('05-06', 'typPlneni.uskutecnena', 12),
    ('05-06, 43-44', 'typPlneni.obojiRCH', 13),
    ('05-06, 43-44 KR', 'typPlneni.obojiRCH', 14),
    ('07-08', 'typPlneni.uskutecnena', 15),
    ('07-08, 43-44', 'typPlneni.obojiRCH', 16),
    ('07-08, 43-44 KR', 'typPlneni.obojiRCH', 17),
    ('07-08, 43-44, 47', 'typPlneni.obojiRCH', 18),
    ('07-08, 43-44, 47 KR', 'typPlneni.obojiRCH', 19),
    ('09', 'typPlneni.uskutecnena', 20),
    ('09, 43', 'typPlneni.obojiRCH', 21),
    ('09, 43 KR', 'typPlneni.obojiRCH', 22),
    ('09, 43, 47', 'typPlneni.obojiRCH', 23),
    ('09, 43, 47 KR', 'typPlneni.obojiRCH', 24),
    ('10-11', 'typPlneni.uskutecnena', 25),
    ('10-11, 43-44', 'typPlneni.obojiRCH', 26),
    ('10-11, 43-44 KR', 'typPlneni.obojiRCH', 27),
    ('10-11, 43-44, 47', 'typPlneni.obojiRCH', 28),
    ('10-11, 43-44, 47 KR', 'typPlneni.obojiRCH', 29),
    ('12-13', 'typPlneni.uskutecnena', 30),
    ('12-13, 43-44', 'typPlneni.obojiRCH', 31),
    ('12-13, 43-44 KR', 'typPlneni.obojiRCH', 32),
    ('20', 'typPlneni.uskutecnena', 33),
    ('20 K', 'typPlneni.uskutecnena', 34),
    ('20 PM', 'typPlneni.uskutecnena', 35),
    ('20 PM, 51 SN', 'typPlneni.uskutecnena', 36),
    ('20, 51 SN', 'typPlneni.uskutecnena', 37),
    ('21', 'typPlneni.uskutecnena', 38),
    ('21, 51 SN', 'typPlneni.uskutecnena', 39),
    ('22', 'typPlneni.uskutecnena', 40),
    ('22 K', 'typPlneni.uskutecnena', 41),
    ('22, 51 SN', 'typPlneni.uskutecnena', 42),
    ('23', 'typPlneni.uskutecnena', 43),
    ('23, 51 SN', 'typPlneni.uskutecnena', 44),
    ('24', 'typPlneni.uskutecnena', 45),
    ('24, 51 SN', 'typPlneni.uskutecnena', 46),
    ('25', 'typPlneni.uskutecnena', 47),
    ('25, 51 SN', 'typPlneni.uskutecnena', 48),
    ('26', 'typPlneni.uskutecnena', 49),
    ('26 K', 'typPlneni.uskutecnena', 50),
    ('26 K EU-N', 'typPlneni.uskutecnena', 51),
    ('26, 51 SN', 'typPlneni.uskutecnena', 52),
    ('30', 'typPlneni.uskutecnena', 53),
    ('31', 'typPlneni.uskutecnena', 54),
    ('31, 51 SN', 'typPlneni.uskutecnena', 55),
    ('32', 'typPlneni.uskutecnena', 56),
    ('33', 'typPlneni.uskutecnena', 57),
    ('34', 'typPlneni.uskutecnena', 58),
    ('40-41', 'typPlneni.prijata', 59),
    ('40-41 KR', 'typPlneni.prijata', 60),
    ('40-41, 34', 'typPlneni.prijata', 61),
    ('40-41, 34 KR', 'typPlneni.prijata', 62),
    ('40-41, 47', 'typPlneni.prijata', 63),
    ('40-41, 47 KR', 'typPlneni.prijata', 64),
    ('40-41, 48 R', 'typPlneni.prijata', 65),
    ('40-41, 48 R KR', 'typPlneni.prijata', 66),
    ('42', 'typPlneni.prijata', 67),
    ('42 KR', 'typPlneni.prijata', 68),
    ('42, 47', 'typPlneni.prijata', 69),
    ('42, 47 KR', 'typPlneni.prijata', 70),
    ('43-44', 'typPlneni.prijata', 71),
    ('43-44 KR', 'typPlneni.prijata', 72),
    ('45', 'typPlneni.prijata', 73),
    ('45 KR', 'typPlneni.prijata', 74),
    ('47', 'typPlneni.prijata', 75),
    ('47 KR', 'typPlneni.prijata', 76),
    ('50', 'typPlneni.uskutecnena', 77),
    ('50, 51 BN', 'typPlneni.uskutecnena', 78),
    ('60', 'typPlneni.uskutecnena', 79),
    ('61', 'typPlneni.uskutecnena', 80)
) AS c (kod, typ, poradi)
JOIN astaty s ON s.kod = 'CZ';

INSERT INTO uclenkonvykdph (idclenkonvykdph, kod, nazev, kodtransakce, typpohybuk, uuid, idstatu)
SELECT nextval('seq_uclenkonvykdph'), c.kod, c.nazev, c.transakce, c.pohyb, 'CZ ' || c.kod, s.idstatu
FROM (VALUES
    ('A.4-5.AUTO', 'Uskutečněná plnění (A.4 nad 10 000 Kč, jinak A.5)', 'A4A5', 'typPohybu.prijem'),
    ('B.2-3.AUTO', 'Přijatá plnění (B.2 nad 10 000 Kč, jinak B.3)', 'B2B3', 'typPohybu.vydej')
) AS c (kod, nazev, transakce, pohyb)
JOIN astaty s ON s.kod = 'CZ';
