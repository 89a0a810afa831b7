-- company database made before the payroll base data kept the holiday left, which the employee
-- overview reads, and the holiday as a reason of absence (as ciselniky/mzdy.sql)
INSERT INTO pcismzdsloz (idcismzdsloz, kod, nazev, uuid, typslozkyk, skupslozkyk, naosobu, cisrad)
SELECT nextval('seq_pcismzdsloz'), s.kod, s.nazev, s.uuid, s.typ, s.skup, false, s.cisrad
FROM (VALUES
    ('DOVOLENA_NAROK_AKTUALNI_ZBYVA', 'DOVOLENA_NAROK_AKTUALNI_ZBYVA', 'Zbývající dovolená', 'typSlozky.vypocet', 'skupinaSlozky.dovolena', 25),
    ('DOVOLENÁ', 'DOVOLENA', 'Dovolená', 'typSlozky.vstup', 'skupinaSlozky.nepritomnost', 105)
) AS s (kod, uuid, nazev, typ, skup, cisrad)
WHERE EXISTS (SELECT 1 FROM pmzdcalchlav WHERE kod = 'MZDY-2024')
  AND NOT EXISTS (SELECT 1 FROM pcismzdsloz c WHERE c.uuid = s.uuid);

INSERT INTO pmzdcalcinit (idmzdcalcinit, kod, nazev, cisrad, zdrojk, polein, poleout, idmzdcalchlav, idmzdslozout)
SELECT nextval('seq_pmzdcalcinit'), c.kod, c.kod, 4, 'mzdCalcZdroj.pracPom', 'dovoleneRocne', 'hodiny', h.idmzdcalchlav, c.idcismzdsloz
FROM pmzdcalchlav h, pcismzdsloz c
WHERE h.kod = 'MZDY-2024' AND c.uuid = 'DOVOLENA_NAROK_AKTUALNI_ZBYVA'
  AND NOT EXISTS (SELECT 1 FROM pmzdcalcinit i WHERE i.idmzdcalchlav = h.idmzdcalchlav AND i.idmzdslozout = c.idcismzdsloz);

INSERT INTO pmzdcalc (idmzdcalc, kod, nazev, cisrad, operacek, idmzdslozin, polein, idmzdslozout, poleout, koeficient, koeficient2, sumtypk, idmzdcalchlav)
SELECT nextval('seq_pmzdcalc'), o.kod, o.kod, s.cisrad, 'mzdCalcOper.plus', i.idcismzdsloz, 'dnyPrac', o.idcismzdsloz, 'hodiny', -1.0, 1.0, s.sumtyp, h.idmzdcalchlav
FROM (VALUES (21, 'mzdCalcSuma.rokPred'), (22, NULL)) AS s (cisrad, sumtyp)
JOIN pcismzdsloz i ON i.uuid = 'DOVOLENA'
JOIN pcismzdsloz o ON o.uuid = 'DOVOLENA_NAROK_AKTUALNI_ZBYVA'
CROSS JOIN pmzdcalchlav h
WHERE h.kod = 'MZDY-2024'
  AND NOT EXISTS (SELECT 1 FROM pmzdcalc c WHERE c.idmzdcalchlav = h.idmzdcalchlav AND c.idmzdslozout = o.idcismzdsloz);
