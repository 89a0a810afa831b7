-- VAT rates of the Slovak legislation: every Slovak company's invoice item looks up the rate of
-- its kind valid on the date of issue (ImportSazbaDphHelper, SazbaDphBLImpl.findAllSazbyDph).

INSERT INTO usazbydph (idsazbydph, typszbdphk, szbdph, platioddata, platidodata, popis, idstatu)
SELECT nextval('seq_usazbydph'), s.typ, s.sazba, s.od::date, s.az::date, s.popis, st.idstatu
FROM (VALUES
    ('typSzbDph.dphOsv', 0.0, '2004-05-01', NULL, 'Oslobodené'),
    ('typSzbDph.dphZakl', 20.0, '2011-01-01', '2024-12-31', 'Základná sadzba'),
    ('typSzbDph.dphZakl', 23.0, '2025-01-01', NULL, 'Základná sadzba'),
    ('typSzbDph.dphSniz', 10.0, '2011-01-01', '2024-12-31', 'Znížená sadzba'),
    ('typSzbDph.dphSniz', 19.0, '2025-01-01', NULL, 'Znížená sadzba')
) AS s (typ, sazba, od, az, popis)
JOIN astaty st ON st.kod = 'SK';

-- The VAT members that an item of a taxable supply needs (rows of the Slovak VAT return).
INSERT INTO uclendph (idclendph, kod, nazev, jedph, typplnenik, typobchoduk, poradi, idstatu)
SELECT nextval('seq_uclendph'), c.kod, c.nazev, c.jedph, c.typplneni, c.typobchodu, c.poradi, st.idstatu
FROM (VALUES
    ('03-06', 'Dodanie tovarov a služieb v tuzemsku', true, 'typPlneni.uskutecnena', 'typObchodu.tuzem', 1),
    ('19-20', 'Prijaté plnenia v tuzemsku', true, 'typPlneni.prijata', 'typObchodu.tuzem', 2),
    ('000U', 'Uskutočnené plnenia bez vplyvu na DPH', false, 'typPlneni.uskutecnena', NULL, 3),
    ('000P', 'Prijaté plnenia bez vplyvu na DPH', false, 'typPlneni.prijata', NULL, 4)
) AS c (kod, nazev, jedph, typplneni, typobchodu, poradi)
JOIN astaty st ON st.kod = 'SK';
