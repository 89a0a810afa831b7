-- company database made before the base data gave the cash sales their document type (as
-- ciselniky/CZ/PODNIKATELE/zaklad_3_doklady.sql and UCTO/zaklad_3_ucetnictvi.sql): a company with the base
-- data's issued invoice type and no cash sale type gets the series PRD, numbered in every accounting period,
-- and the type PRODEJKA, paid in cash at the cash desk's type, with the stock document type and, in
-- double-entry, the posting rule and primary account of the issued invoice type
INSERT INTO drady (idrady, kod, nazev, modul, typpohybuk)
SELECT nextval('seq_drady'), 'PRD', 'Prodejky', 'FAV', 'typPohybu.prijem'
WHERE EXISTS (SELECT 1 FROM dtypdokl WHERE kod = 'FAKTURA' AND modul = 'FAV')
  AND NOT EXISTS (SELECT 1 FROM dtypdokl WHERE prodejka)
  AND NOT EXISTS (SELECT 1 FROM drady WHERE kod = 'PRD' AND modul = 'FAV');

INSERT INTO dradyrok (idradyrok, cisakt, cispoc, cisdelka, prefix, postfix, zobraznuly, idrady, iducetobdobi)
SELECT nextval('seq_dradyrok'), 1, 1, 4, r.kod, '/' || o.rokproradu, true, r.idrady, o.iducetobdobi
FROM drady r CROSS JOIN nucetobdobi o
WHERE r.kod = 'PRD' AND r.modul = 'FAV'
  AND EXISTS (SELECT 1 FROM dtypdokl WHERE kod = 'FAKTURA' AND modul = 'FAV')
  AND NOT EXISTS (SELECT 1 FROM dtypdokl WHERE prodejka)
  AND NOT EXISTS (SELECT 1 FROM dradyrok y WHERE y.idrady = r.idrady AND y.iducetobdobi = o.iducetobdobi);

INSERT INTO dtypdokl (idtypdokl, kod, nazev, modul, typdoklk, ucetni, prodejka, splatdny, metodazaokrdoklk, generovatskl,
        idradyprijem, idformauhradycis, idclenkonvykdph, idstred, idmeny, idstatdph, idtyporg,
        idtypdoklpok, idtypprotidokladuprijem, idtypprotidokladuvydej, idtypucopp, idprimucet)
SELECT nextval('seq_dtypdokl'), 'PRODEJKA', 'Prodejka', 'FAV', 'typDokladu.prodejka', true, true, 0, 'metodaZaokr.zklDph', true,
    (SELECT min(idrady) FROM drady WHERE kod = 'PRD' AND modul = 'FAV'),
    (SELECT min(idformauhradycis) FROM dformauhradycis WHERE kod = 'HOTOVE'),
    f.idclenkonvykdph, f.idstred, f.idmeny, f.idstatdph, f.idtyporg,
    (SELECT min(idtypdokl) FROM dtypdokl WHERE kod = 'POKLADNA' AND modul = 'POK'),
    f.idtypprotidokladuprijem, f.idtypprotidokladuvydej, f.idtypucopp, f.idprimucet
FROM dtypdokl f
WHERE f.idtypdokl = (SELECT min(idtypdokl) FROM dtypdokl WHERE kod = 'FAKTURA' AND modul = 'FAV')
  AND NOT EXISTS (SELECT 1 FROM dtypdokl WHERE prodejka)
  AND NOT EXISTS (SELECT 1 FROM dtypdokl WHERE kod = 'PRODEJKA' AND modul = 'FAV' AND idtyporg = f.idtyporg);
