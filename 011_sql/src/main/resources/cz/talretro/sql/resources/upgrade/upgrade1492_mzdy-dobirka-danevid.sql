-- company database made before the payroll base data held the unrounded tax base and the advance's
-- base, which the annual outputs read, and the cash on delivery, which the cash denominations read
-- (as ciselniky/mzdy.sql), and while the Czech tax records listed the Slovak ones too (as
-- lok-ciselniky/LokCiselniky-all.sql)
DELETE FROM wlokcis w WHERE w.ciselnik = 'danEvid' AND w.kod <> 'danEvid.NeDanEvid'
  AND EXISTS (SELECT 1 FROM wlokcis s WHERE s.ciselnik = 'danEvidSk' AND s.kod = w.kod);

INSERT INTO pcismzdsloz (idcismzdsloz, kod, nazev, uuid, typslozkyk, skupslozkyk, vyznamk, naosobu, cisrad)
SELECT nextval('seq_pcismzdsloz'), s.kod, s.nazev, s.kod, 'typSlozky.vypocet', s.skup, s.vyznam, true, s.cisrad
FROM (VALUES
    ('ZAKLAD_DANE_NEZAOKR.', 'Základ daně nezaokrouhlený', 'skupinaSlozky.dan', NULL, 79),
    ('DOBIRKA', 'Dobírka', 'skupinaSlozky.vyplata', 'vyznamSlozky.dobirka', 91)
) AS s (kod, nazev, skup, vyznam, cisrad)
WHERE EXISTS (SELECT 1 FROM pmzdcalchlav WHERE kod = 'MZDY-2024')
  AND NOT EXISTS (SELECT 1 FROM pcismzdsloz c WHERE c.uuid = s.kod);

INSERT INTO pmzdcalc (idmzdcalc, kod, nazev, cisrad, operacek, idmzdslozin, polein, idmzdslozout, poleout,
                      koeficient, koeficient2, koeficient3, vstupnapricpomery, idmzdcalchlav)
SELECT nextval('seq_pmzdcalc'), s.outk, s.outk, s.cisrad, 'mzdCalcOper.plus', i.idcismzdsloz, s.pole1, o.idcismzdsloz, s.poleout,
       1.0, 0.0, 0.0, s.napric, h.idmzdcalchlav
FROM (VALUES
    (69, 'HRUBA_MZDA', 'castMzd', 'ZAKLAD_DANE_NEZAOKR.', 'zaklMzd', true),
    (77, 'ZAKLAD DANE', 'zaklMzd', 'ZALOHA NA DAN', 'zaklMzd', false),
    (90, 'CISTA MZDA', 'castMzd', 'DOBIRKA', 'castMzd', true)
) AS s (cisrad, ink, pole1, outk, poleout, napric)
JOIN pcismzdsloz i ON i.kod = s.ink
JOIN pcismzdsloz o ON o.kod = s.outk
CROSS JOIN pmzdcalchlav h
WHERE h.kod = 'MZDY-2024'
  AND NOT EXISTS (SELECT 1 FROM pmzdcalc c WHERE c.idmzdcalchlav = h.idmzdcalchlav AND c.idmzdslozout = o.idcismzdsloz
                  AND c.poleout = s.poleout);
