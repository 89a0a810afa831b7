-- company database made before the payroll base data kept the holiday taken, which the employee
-- overview, the current wages and the legislative lists read (as ciselniky/mzdy.sql)
INSERT INTO pcismzdsloz (idcismzdsloz, kod, nazev, uuid, typslozkyk, skupslozkyk, vyznamk, naosobu, cisrad)
SELECT nextval('seq_pcismzdsloz'), 'DOVOLENA VYBRANO', 'Čerpaná dovolená', 'DOVOLENA VYBRANO', 'typSlozky.vypocet', 'skupinaSlozky.dovolena', 'vyznamSlozky.dovolVybrano', false, 24
WHERE EXISTS (SELECT 1 FROM pmzdcalchlav WHERE kod = 'MZDY-2024')
  AND NOT EXISTS (SELECT 1 FROM pcismzdsloz WHERE uuid = 'DOVOLENA VYBRANO');

INSERT INTO pmzdcalc (idmzdcalc, kod, nazev, cisrad, operacek, idmzdslozin, polein, idmzdslozout, poleout, koeficient, koeficient2, sumtypk, idmzdcalchlav)
SELECT nextval('seq_pmzdcalc'), o.kod, o.kod, s.cisrad, 'mzdCalcOper.plus', i.idcismzdsloz, 'dnyPrac', o.idcismzdsloz, 'hodiny', 1.0, 1.0, s.sumtyp, h.idmzdcalchlav
FROM (VALUES (23, 'mzdCalcSuma.rokPred'), (24, NULL)) AS s (cisrad, sumtyp)
JOIN pcismzdsloz i ON i.uuid = 'DOVOLENA'
JOIN pcismzdsloz o ON o.uuid = 'DOVOLENA VYBRANO'
CROSS JOIN pmzdcalchlav h
WHERE h.kod = 'MZDY-2024'
  AND NOT EXISTS (SELECT 1 FROM pmzdcalc c WHERE c.idmzdcalchlav = h.idmzdcalchlav AND c.idmzdslozout = o.idcismzdsloz);
