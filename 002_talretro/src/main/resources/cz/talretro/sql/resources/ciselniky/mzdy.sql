-- Payroll of every company: the database functions that the payroll code calls, the types of
-- employment, the wage components (under the uuids the payroll code looks up), the reasons of
-- absence and the calculator of a month's wages from 2024 (monthly salary of a standard
-- employment and the surcharges entered for the month, social and health insurance, advance of
-- income tax).

-- Transaction variables (putglotxvariable/removeglotxvariable) and the month's generated
-- components: the working time fund of each employment active in the month (idosoba -1: all).
-- (putglotxvariable itself stands in zurnal/ZurnalTriggery-pg.sql)
CREATE OR REPLACE FUNCTION removeglotxvariable(nazev varchar) RETURNS void LANGUAGE sql AS $$
    SELECT set_config('glotx.' || nazev, '', true); $$;
CREATE OR REPLACE FUNCTION popravslozkypromesic(prok integer, pmesic integer, pidosoba integer) RETURNS void LANGUAGE sql AS $$
    INSERT INTO pmzdsloz (idmzdsloz, kod, nazev, rok, mesic, typslozkyk, skupslozkyk, idcismzdsloz, idosoba, idpracpom)
    SELECT nextval('seq_pmzdsloz'), c.kod, c.nazev, prok, pmesic, c.typslozkyk, c.skupslozkyk, c.idcismzdsloz, h.idosoba, h.idpracpomhlav
    FROM ppracpomhlav h JOIN pcismzdsloz c ON c.uuid = 'FOND PRACOVNI DOBY'
    WHERE (pidosoba = -1 OR h.idosoba = pidosoba) AND h.zamnenastoupil IS NOT TRUE
      AND coalesce(h.aktivniod, h.zacatek) <= (make_date(prok, pmesic, 1) + interval '1 month' - interval '1 day')
      AND coalesce(h.aktivnido, h.konecpomeru, make_date(prok, pmesic, 1)) >= make_date(prok, pmesic, 1)
      AND NOT EXISTS (SELECT 1 FROM pmzdsloz m WHERE m.idpracpom = h.idpracpomhlav AND m.rok = prok AND m.mesic = pmesic
                      AND m.idcismzdsloz = c.idcismzdsloz); $$;

-- The dates of an employment's header are read only by its mapping: after each change of a
-- setting of the employment they are copied from its latest setting.
CREATE OR REPLACE FUNCTION ppracpomhlavdatumy() RETURNS trigger LANGUAGE plpgsql AS $$
BEGIN
    UPDATE ppracpomhlav h SET aktivniod = p.aktivniod, aktivnido = p.aktivnido, zacatek = p.zacatek,
        skutecnynastup = p.skutecnynastup, konecpomeru = p.konecpomeru, konecurcitedoby = p.konecurcitedoby,
        koneczkusdoby = p.koneczkusdoby
    FROM (SELECT * FROM ppracpom WHERE idpracpomhlav = coalesce(NEW.idpracpomhlav, OLD.idpracpomhlav)
          ORDER BY platiod DESC NULLS LAST LIMIT 1) p
    WHERE h.idpracpomhlav = p.idpracpomhlav;
    RETURN NULL;
END $$;
CREATE TRIGGER ppracpomhlavdatumy AFTER INSERT OR UPDATE OR DELETE ON ppracpom
    FOR EACH ROW EXECUTE FUNCTION ppracpomhlavdatumy();

INSERT INTO ptyppracpom (idtyppracpom, kod, nazev) VALUES
    (nextval('seq_ptyppracpom'), '1-STANDARD', 'Pracovní poměr'),
    (nextval('seq_ptyppracpom'), '2-DPP', 'Dohoda o provedení práce'),
    (nextval('seq_ptyppracpom'), '3-DPČ', 'Dohoda o pracovní činnosti');

INSERT INTO pcismzdsloz (idcismzdsloz, kod, nazev, uuid, typslozkyk, skupslozkyk, vyznamk, naosobu, cisrad)
SELECT nextval('seq_pcismzdsloz'), s.kod, s.nazev, s.kod, s.typ, s.skup, s.vyznam, s.naosobu, s.cisrad
FROM (VALUES
    ('FOND PRACOVNI DOBY', 'Fond pracovní doby', 'typSlozky.kopie', 'skupinaSlozky.doba', 'vyznamSlozky.dobaFond', false, 10),
    ('ODPRACOVANO VYPOCET', 'Odpracovaná doba', 'typSlozky.vypocet', 'skupinaSlozky.doba', 'vyznamSlozky.dobaOdpr', false, 20),
    ('DOVOLENA VYBRANO', 'Čerpaná dovolená', 'typSlozky.vypocet', 'skupinaSlozky.dovolena', 'vyznamSlozky.dovolVybrano', false, 24),
    ('DOVOLENA_NAROK_AKTUALNI_ZBYVA', 'Zbývající dovolená', 'typSlozky.vypocet', 'skupinaSlozky.dovolena', NULL, false, 25),
    ('MESICNI MZDA', 'Měsíční mzda', 'typSlozky.vypocet', 'skupinaSlozky.zakladMzda', 'vyznamSlozky.mzdaMesicni', false, 30),
    ('PRIPLATEK ZA PRESCAS', 'Příplatek za práci přesčas', 'typSlozky.vstup', 'skupinaSlozky.priplatky', 'vyznamSlozky.prescasPripl', false, 31),
    ('NOCNI PRIPLATEK', 'Příplatek za noční práci', 'typSlozky.vstup', 'skupinaSlozky.priplatky', 'vyznamSlozky.nocniPripl', false, 32),
    ('PRIPLATEK ZA S+N', 'Příplatek za práci v sobotu a neděli', 'typSlozky.vstup', 'skupinaSlozky.priplatky', NULL, false, 33),
    ('PRIPLATEK ZA SVATEK', 'Příplatek za práci ve svátek', 'typSlozky.vstup', 'skupinaSlozky.priplatky', NULL, false, 34),
    ('HRUBA_MZDA', 'Hrubá mzda', 'typSlozky.vypocet', 'skupinaSlozky.hrubaMzda', 'vyznamSlozky.hrubaMzda', false, 40),
    ('ZAKL.SOC.POJ.1_POMER', 'Vyměřovací základ sociálního pojištění', 'typSlozky.vypocet', 'skupinaSlozky.socPoj', 'vyznamSlozky.socPojZakl', false, 50),
    ('SOC.POJ.PRACOVNIK', 'Sociální pojištění zaměstnance', 'typSlozky.vypocet', 'skupinaSlozky.socPoj', 'vyznamSlozky.socPojPrac', false, 51),
    ('SOC.POJ.FIRMA', 'Sociální pojištění zaměstnavatele', 'typSlozky.vypocet', 'skupinaSlozky.socPoj', 'vyznamSlozky.socPojFirma', false, 52),
    ('SP_FIRMA_ZAOKR', 'Zaokrouhlení sociálního pojištění zaměstnavatele', 'typSlozky.vypocet', 'skupinaSlozky.socPoj', NULL, true, 53),
    ('SOC.POJ.CELKEM', 'Sociální pojištění celkem', 'typSlozky.vypocet', 'skupinaSlozky.socPoj', 'vyznamSlozky.socPojCelk', false, 54),
    ('ZAKL.ZP-1 PRAC.POMER', 'Vyměřovací základ zdravotního pojištění', 'typSlozky.vypocet', 'skupinaSlozky.zdravPoj', 'vyznamSlozky.zdravPojZakl', false, 60),
    ('ZDRAV.POJ.CELKEM', 'Zdravotní pojištění celkem', 'typSlozky.vypocet', 'skupinaSlozky.zdravPoj', 'vyznamSlozky.zdravPojCelk', false, 61),
    ('ZDRAV.POJ.PRAC.', 'Zdravotní pojištění zaměstnance', 'typSlozky.vypocet', 'skupinaSlozky.zdravPoj', 'vyznamSlozky.zdravPojPrac', false, 62),
    ('ZDRAV.POJ.FIRMA', 'Zdravotní pojištění zaměstnavatele', 'typSlozky.vypocet', 'skupinaSlozky.zdravPoj', 'vyznamSlozky.zdravPojFirma', false, 63),
    ('CISTA_PP', 'Příjem po pojištění', 'typSlozky.vypocet', 'skupinaSlozky.vyplata', NULL, false, 70),
    ('ZAKLAD_DANE_NEZAOKR.', 'Základ daně nezaokrouhlený', 'typSlozky.vypocet', 'skupinaSlozky.dan', NULL, true, 79),
    ('ZAKLAD DANE', 'Základ daně', 'typSlozky.vypocet', 'skupinaSlozky.dan', 'vyznamSlozky.danZaklSum', true, 80),
    ('VYPOCET DANE', 'Daň před slevami', 'typSlozky.vypocet', 'skupinaSlozky.dan', 'vyznamSlozky.danVypocet', true, 81),
    ('SLEVA NA POPLATNIKA', 'Sleva na poplatníka', 'typSlozky.vypocet', 'skupinaSlozky.danSleva', 'vyznamSlozky.danSlevPrac', true, 82),
    ('ZALOHA NA DAN', 'Záloha na daň', 'typSlozky.vypocet', 'skupinaSlozky.dan', 'vyznamSlozky.danZaloha', true, 83),
    ('SLEVA NA DANI CELKEM', 'Slevy na dani celkem', 'typSlozky.vypocet', 'skupinaSlozky.danSleva', 'vyznamSlozky.danSlevSum', true, 84),
    ('CELKOVA DAN', 'Daň', 'typSlozky.vypocet', 'skupinaSlozky.dan', 'vyznamSlozky.dan', true, 85),
    ('CISTA MZDA', 'Čistá mzda', 'typSlozky.vypocet', 'skupinaSlozky.vyplata', 'vyznamSlozky.cistaMzda', true, 90),
    ('DOBIRKA', 'Dobírka', 'typSlozky.vypocet', 'skupinaSlozky.vyplata', 'vyznamSlozky.dobirka', true, 91)
) AS s (kod, nazev, typ, skup, vyznam, naosobu, cisrad);

-- Reasons of absence: sickness (the reason of a new absence) and quarantine, which the certificate
-- of employment lists, and the paid leave, unpaid leave and unexcused absence it counts by code, and
-- the holiday.
INSERT INTO pcismzdsloz (idcismzdsloz, kod, nazev, uuid, typslozkyk, skupslozkyk, naosobu, cisrad)
SELECT nextval('seq_pcismzdsloz'), s.kod, s.nazev, s.uuid, 'typSlozky.vstup', s.skup, false, s.cisrad
FROM (VALUES
    ('NEMOC', 'NEMOC', 'Nemoc', 'skupinaSlozky.nepritNemoc', 100),
    ('KARANTENA', 'KARANTENA', 'Karanténa', 'skupinaSlozky.nepritKaran', 101),
    ('VOLNO PLACENÉ', 'VOLNO PLACENE', 'Placené volno', 'skupinaSlozky.nepritomnost', 102),
    ('VOLNO NEPLACENÉ', 'VOLNO NEPLACENE', 'Neplacené volno', 'skupinaSlozky.nepritNeplac', 103),
    ('ABSENCE NEOMLUVENÁ', 'ABSENCE NEOMLUVENA', 'Neomluvená absence', 'skupinaSlozky.nepritNeplac', 104),
    ('DOVOLENÁ', 'DOVOLENA', 'Dovolená', 'skupinaSlozky.nepritomnost', 105)
) AS s (kod, uuid, nazev, skup, cisrad);

INSERT INTO pmzdcalchlav (idmzdcalchlav, kod, nazev, platiod)
VALUES (nextval('seq_pmzdcalchlav'), 'MZDY-2024', 'Výpočet mezd od roku 2024', DATE '2024-01-01');

-- Initial values: source (pracPom, osoba), source fields, target fields of the component.
INSERT INTO pmzdcalcinit (idmzdcalcinit, kod, nazev, cisrad, zdrojk, polein, poleout, idmzdcalchlav, idmzdslozout, idtyppracpom)
SELECT nextval('seq_pmzdcalcinit'), s.kod, s.kod, s.cisrad, s.zdroj, s.polein, s.poleout, h.idmzdcalchlav, c.idcismzdsloz, t.idtyppracpom
FROM (VALUES
    (1, 'FOND PRACOVNI DOBY', 'mzdCalcZdroj.pracPom', 'getPracDnuMesic', 'dnyPrac', NULL),
    (2, 'MESICNI MZDA', 'mzdCalcZdroj.pracPom', 'mesicniMzda', 'castMzd', '1-STANDARD'),
    (3, 'SLEVA NA POPLATNIKA', 'mzdCalcZdroj.osoba', 'podpisProhl', 'procMzd', NULL),
    (4, 'DOVOLENA_NAROK_AKTUALNI_ZBYVA', 'mzdCalcZdroj.pracPom', 'dovoleneRocne', 'hodiny', NULL)
) AS s (cisrad, kod, zdroj, polein, poleout, typ)
JOIN pcismzdsloz c ON c.kod = s.kod
CROSS JOIN pmzdcalchlav h
LEFT JOIN ptyppracpom t ON t.kod = s.typ
WHERE h.kod = 'MZDY-2024';

-- Bulk rounding: the employer's social insurance of all employees is rounded up to whole crowns,
-- the difference goes to the rounding component of the persons.
INSERT INTO pmzdcalchrom (idmzdcalchrom, kod, nazev, cisrad, polein, poleout, zaokrjakk, zaokrnak, idmzdcalchlav, idmzdslozin, idmzdslozout)
SELECT nextval('seq_pmzdcalchrom'), 'SP_FIRMA_ZAOKR', 'SP_FIRMA_ZAOKR', 1, 'castMzd', 'castMzd', 'zaokrJak.nahoru', 'zaokrNa.jednotky',
       h.idmzdcalchlav, i.idcismzdsloz, o.idcismzdsloz
FROM pmzdcalchlav h, pcismzdsloz i, pcismzdsloz o
WHERE h.kod = 'MZDY-2024' AND i.kod = 'SOC.POJ.FIRMA' AND o.kod = 'SP_FIRMA_ZAOKR';

-- Rows in order: output = input1 * k1 + input2 * k2 + k3 (plus), max(input1 * k1, input2 * k2,
-- output * k3) (max); rounded as zaokrJak/zaokrNa say. Rates of 2024 to 2026: social insurance
-- 7.1 % employee and 24.8 % employer (its total rounded in bulk), health insurance 13.5 % (one third employee), tax 15 % of
-- the base rounded up to hundreds (the unrounded base and the advance's base kept for the annual
-- outputs), less the taxpayer's discount of 2 570 a month; the net wage is paid out in full (cash on
-- delivery).
INSERT INTO pmzdcalc (idmzdcalc, kod, nazev, cisrad, operacek, idmzdslozin, polein, idmzdslozin2, polein2, idmzdslozout, poleout,
                      koeficient, koeficient2, koeficient3, zaokrjakk, zaokrnak, vstupnapricpomery, idmzdcalchlav)
SELECT nextval('seq_pmzdcalc'), s.outk, s.outk, s.cisrad, 'mzdCalcOper.' || s.oper, i1.idcismzdsloz, s.pole1, i2.idcismzdsloz, s.pole2,
       o.idcismzdsloz, s.poleout, s.k1, s.k2, s.k3, s.jak, s.na, s.napric, h.idmzdcalchlav
FROM (VALUES
    (10, 'plus', 'FOND PRACOVNI DOBY', 'dnyPrac', NULL, NULL, 'FOND PRACOVNI DOBY', 'hodiny', 8.0, 0.0, 0.0, NULL, NULL, false),
    (20, 'plus', 'FOND PRACOVNI DOBY', 'hodiny;dnyPrac', NULL, NULL, 'ODPRACOVANO VYPOCET', 'hodiny;dnyPrac', 1.0, 0.0, 0.0, NULL, NULL, false),
    (30, 'plus', 'MESICNI MZDA', 'castMzd', NULL, NULL, 'HRUBA_MZDA', 'castMzd', 1.0, 0.0, 0.0, 'zaokrJak.matem', 'zaokrNa.setiny', false),
    (31, 'plus', 'PRIPLATEK ZA PRESCAS', 'castMzd', 'HRUBA_MZDA', 'castMzd', 'HRUBA_MZDA', 'castMzd', 1.0, 1.0, 0.0, NULL, NULL, false),
    (32, 'plus', 'NOCNI PRIPLATEK', 'castMzd', 'HRUBA_MZDA', 'castMzd', 'HRUBA_MZDA', 'castMzd', 1.0, 1.0, 0.0, NULL, NULL, false),
    (33, 'plus', 'PRIPLATEK ZA S+N', 'castMzd', 'HRUBA_MZDA', 'castMzd', 'HRUBA_MZDA', 'castMzd', 1.0, 1.0, 0.0, NULL, NULL, false),
    (34, 'plus', 'PRIPLATEK ZA SVATEK', 'castMzd', 'HRUBA_MZDA', 'castMzd', 'HRUBA_MZDA', 'castMzd', 1.0, 1.0, 0.0, NULL, NULL, false),
    (40, 'plus', 'HRUBA_MZDA', 'castMzd', NULL, NULL, 'ZAKL.SOC.POJ.1_POMER', 'zaklMzd', 1.0, 0.0, 0.0, 'zaokrJak.nahoru', 'zaokrNa.jednotky', false),
    (41, 'plus', 'ZAKL.SOC.POJ.1_POMER', 'zaklMzd', NULL, NULL, 'SOC.POJ.PRACOVNIK', 'castMzd', 0.071, 0.0, 0.0, 'zaokrJak.nahoru', 'zaokrNa.jednotky', false),
    (42, 'plus', 'ZAKL.SOC.POJ.1_POMER', 'zaklMzd', NULL, NULL, 'SOC.POJ.FIRMA', 'castMzd', 0.248, 0.0, 0.0, 'zaokrJak.matem', 'zaokrNa.setiny', false),
    (43, 'plus', 'ZAKL.SOC.POJ.1_POMER', 'zaklMzd', NULL, NULL, 'SP_FIRMA_ZAOKR', 'castMzd', 0.0, 0.0, 0.0, NULL, NULL, true),
    (44, 'plus', 'SOC.POJ.PRACOVNIK', 'castMzd', 'SOC.POJ.FIRMA', 'castMzd', 'SOC.POJ.CELKEM', 'castMzd', 1.0, 1.0, 0.0, NULL, NULL, false),
    (50, 'plus', 'HRUBA_MZDA', 'castMzd', NULL, NULL, 'ZAKL.ZP-1 PRAC.POMER', 'zaklMzd', 1.0, 0.0, 0.0, 'zaokrJak.nahoru', 'zaokrNa.jednotky', false),
    (51, 'plus', 'ZAKL.ZP-1 PRAC.POMER', 'zaklMzd', NULL, NULL, 'ZDRAV.POJ.CELKEM', 'castMzd', 0.135, 0.0, 0.0, 'zaokrJak.nahoru', 'zaokrNa.jednotky', false),
    (52, 'plus', 'ZDRAV.POJ.CELKEM', 'castMzd', NULL, NULL, 'ZDRAV.POJ.PRAC.', 'castMzd', 0.333333, 0.0, 0.0, 'zaokrJak.nahoru', 'zaokrNa.jednotky', false),
    (53, 'plus', 'ZDRAV.POJ.CELKEM', 'castMzd', 'ZDRAV.POJ.PRAC.', 'castMzd', 'ZDRAV.POJ.FIRMA', 'castMzd', 1.0, -1.0, 0.0, NULL, NULL, false),
    (60, 'plus', 'HRUBA_MZDA', 'castMzd', 'SOC.POJ.PRACOVNIK', 'castMzd', 'CISTA_PP', 'castMzd', 1.0, -1.0, 0.0, NULL, NULL, false),
    (61, 'plus', 'ZDRAV.POJ.PRAC.', 'castMzd', 'CISTA_PP', 'castMzd', 'CISTA_PP', 'castMzd', -1.0, 1.0, 0.0, NULL, NULL, false),
    (69, 'plus', 'HRUBA_MZDA', 'castMzd', NULL, NULL, 'ZAKLAD_DANE_NEZAOKR.', 'zaklMzd', 1.0, 0.0, 0.0, NULL, NULL, true),
    (70, 'plus', 'HRUBA_MZDA', 'castMzd', NULL, NULL, 'ZAKLAD DANE', 'zaklMzd', 1.0, 0.0, 0.0, 'zaokrJak.nahoru', 'zaokrNa.stovky', true),
    (71, 'plus', 'ZAKLAD DANE', 'zaklMzd', NULL, NULL, 'VYPOCET DANE', 'castMzd', 0.15, 0.0, 0.0, 'zaokrJak.nahoru', 'zaokrNa.jednotky', false),
    (72, 'plus', 'SLEVA NA POPLATNIKA', 'procMzd', NULL, NULL, 'SLEVA NA POPLATNIKA', 'castMzd', 2570.0, 0.0, 0.0, NULL, NULL, false),
    (73, 'plus', 'VYPOCET DANE', 'castMzd', 'SLEVA NA POPLATNIKA', 'castMzd', 'ZALOHA NA DAN', 'castMzd', 1.0, -1.0, 0.0, NULL, NULL, false),
    (74, 'max', 'ZALOHA NA DAN', 'castMzd', NULL, NULL, 'ZALOHA NA DAN', 'castMzd', 1.0, 0.0, 0.0, 'zaokrJak.nahoru', 'zaokrNa.jednotky', false),
    (75, 'plus', 'VYPOCET DANE', 'castMzd', 'ZALOHA NA DAN', 'castMzd', 'SLEVA NA DANI CELKEM', 'castMzd', 1.0, -1.0, 0.0, NULL, NULL, false),
    (76, 'plus', 'ZALOHA NA DAN', 'castMzd', NULL, NULL, 'CELKOVA DAN', 'castMzd', 1.0, 0.0, 0.0, NULL, NULL, false),
    (77, 'plus', 'ZAKLAD DANE', 'zaklMzd', NULL, NULL, 'ZALOHA NA DAN', 'zaklMzd', 1.0, 0.0, 0.0, NULL, NULL, false),
    (80, 'plus', 'CISTA_PP', 'castMzd', 'ZALOHA NA DAN', 'castMzd', 'CISTA MZDA', 'castMzd', 1.0, -1.0, 0.0, NULL, NULL, true),
    (90, 'plus', 'CISTA MZDA', 'castMzd', NULL, NULL, 'DOBIRKA', 'castMzd', 1.0, 0.0, 0.0, NULL, NULL, true)
) AS s (cisrad, oper, ink, pole1, in2k, pole2, outk, poleout, k1, k2, k3, jak, na, napric)
JOIN pcismzdsloz i1 ON i1.kod = s.ink
LEFT JOIN pcismzdsloz i2 ON i2.kod = s.in2k
JOIN pcismzdsloz o ON o.kod = s.outk
CROSS JOIN pmzdcalchlav h
WHERE h.kod = 'MZDY-2024';

-- Holiday left and taken, which the employee overview (the current wages and the legislative lists the
-- taken one) reads: the annual holiday of the employment (above) less, and the holiday taken as, the days
-- of holiday in the year's earlier months and in this month.
INSERT INTO pmzdcalc (idmzdcalc, kod, nazev, cisrad, operacek, idmzdslozin, polein, idmzdslozout, poleout, koeficient, koeficient2, sumtypk, idmzdcalchlav)
SELECT nextval('seq_pmzdcalc'), o.kod, o.kod, s.cisrad, 'mzdCalcOper.plus', i.idcismzdsloz, 'dnyPrac', o.idcismzdsloz, 'hodiny', s.koef, 1.0, s.sumtyp, h.idmzdcalchlav
FROM (VALUES (21, 'mzdCalcSuma.rokPred', -1.0, 'DOVOLENA_NAROK_AKTUALNI_ZBYVA'), (22, NULL, -1.0, 'DOVOLENA_NAROK_AKTUALNI_ZBYVA'),
             (23, 'mzdCalcSuma.rokPred', 1.0, 'DOVOLENA VYBRANO'), (24, NULL, 1.0, 'DOVOLENA VYBRANO')) AS s (cisrad, sumtyp, koef, vystup)
JOIN pcismzdsloz i ON i.uuid = 'DOVOLENA'
JOIN pcismzdsloz o ON o.uuid = s.vystup
CROSS JOIN pmzdcalchlav h
WHERE h.kod = 'MZDY-2024';

-- Worked time: the fund less the hours and working days of the month's absences, which each reason of
-- absence holds from the shifts of the employment's plan.
INSERT INTO pmzdcalc (idmzdcalc, kod, nazev, cisrad, operacek, idmzdslozin, polein, idmzdslozout, poleout, koeficient, koeficient2, idmzdcalchlav)
SELECT nextval('seq_pmzdcalc'), o.kod, o.kod, 23, 'mzdCalcOper.plus', i.idcismzdsloz, 'hodiny;dnyPrac', o.idcismzdsloz, 'hodiny;dnyPrac', -1.0, 1.0, h.idmzdcalchlav
FROM pcismzdsloz i, pcismzdsloz o, pmzdcalchlav h
WHERE i.uuid IN ('NEMOC', 'KARANTENA', 'VOLNO PLACENE', 'VOLNO NEPLACENE', 'ABSENCE NEOMLUVENA', 'DOVOLENA')
  AND o.uuid = 'ODPRACOVANO VYPOCET' AND h.kod = 'MZDY-2024';
