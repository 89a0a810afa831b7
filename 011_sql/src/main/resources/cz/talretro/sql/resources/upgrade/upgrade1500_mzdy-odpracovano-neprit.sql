-- company database made before the payroll base data took the month's absences off the worked time
-- (as ciselniky/mzdy.sql)
INSERT INTO pmzdcalc (idmzdcalc, kod, nazev, cisrad, operacek, idmzdslozin, polein, idmzdslozout, poleout, koeficient, koeficient2, idmzdcalchlav)
SELECT nextval('seq_pmzdcalc'), o.kod, o.kod, 23, 'mzdCalcOper.plus', i.idcismzdsloz, 'hodiny;dnyPrac', o.idcismzdsloz, 'hodiny;dnyPrac', -1.0, 1.0, h.idmzdcalchlav
FROM pcismzdsloz i, pcismzdsloz o, pmzdcalchlav h
WHERE i.uuid IN ('NEMOC', 'KARANTENA', 'VOLNO PLACENE', 'VOLNO NEPLACENE', 'ABSENCE NEOMLUVENA', 'DOVOLENA')
  AND o.uuid = 'ODPRACOVANO VYPOCET' AND h.kod = 'MZDY-2024'
  AND NOT EXISTS (SELECT 1 FROM pmzdcalc c WHERE c.idmzdcalchlav = h.idmzdcalchlav AND c.idmzdslozin = i.idcismzdsloz AND c.idmzdslozout = o.idcismzdsloz);
