-- The standard statements of a Czech entrepreneur that Accounting > Reports opens
-- (SestavaAction, SestavaBLImpl.findSestava): the balance sheet, the statement of income and the
-- cash flow overview, with their main rows (totals and their first-level parts) and the synthetic
-- accounts of the chart placed on them (SestavaBLImpl, RadekBLImpl: stdPredpisy, sumace).
-- Balance sheet: column 1 gross, 2 correction, 3 net (= 1 + 2); the others: column 1. A balance
-- sheet row is an asset row when its designation begins with "A", a liability one with "P". The
-- result of the period comes from the statement of income (sestavaZdroj, radkaZdroj, radkaCil).

INSERT INTO usestavy (idsestavy, kod, nazev, standard, typsesk, sloupec3sum12, nazevsloup1, nazevsloup2,
        nazevsloup3, zobrazit1, zobrazit2, zobrazit3, idtyporg)
SELECT nextval('seq_usestavy'), s.kod, s.nazev, true, s.typ, s.sum12, s.sl1, s.sl2, s.sl3, true, s.sl2 IS NOT NULL,
    s.sl3 IS NOT NULL, t.idtyporg
FROM (VALUES
    (1, 'ROZVAHA', 'Rozvaha', 'typSestavy.rozvaha', true, 'Brutto', 'Korekce', 'Netto'),
    (2, 'VÝSLEDOVKA', 'Výkaz zisku a ztráty', 'typSestavy.vysledov', false, 'Běžné období', NULL, NULL),
    (3, 'CASHFLOW', 'Přehled o peněžních tocích', 'typSestavy.cashflow', false, 'Běžné období', NULL, NULL)
) AS s (poradi, kod, nazev, typ, sum12, sl1, sl2, sl3)
JOIN utyporg t ON t.kod = 'PODNIKATELE'
ORDER BY s.poradi;

INSERT INTO usesradky (idsesradky, cisrad, oznaceni, nazev, zakladni, zjednodusena, idsestavy)
SELECT nextval('seq_usesradky'), r.cisrad, r.oznaceni, r.nazev, true, true, s.idsestavy
FROM (VALUES
    ('ROZVAHA', 1, 'A', 'AKTIVA CELKEM'),
    ('ROZVAHA', 2, 'A.B.', 'Stálá aktiva'),
    ('ROZVAHA', 3, 'A.C.', 'Oběžná aktiva'),
    ('ROZVAHA', 4, 'P', 'PASIVA CELKEM'),
    ('ROZVAHA', 5, 'P.A.', 'Vlastní kapitál'),
    ('ROZVAHA', 6, 'P.A.I.', 'Základní kapitál a fondy'),
    ('ROZVAHA', 7, 'P.A.V.', 'Výsledek hospodaření běžného účetního období (+/-)'),
    ('ROZVAHA', 8, 'P.B.+C.', 'Cizí zdroje'),
    ('VÝSLEDOVKA', 1, 'I.', 'Tržby z prodeje výrobků a služeb'),
    ('VÝSLEDOVKA', 2, 'II.', 'Tržby za prodej zboží'),
    ('VÝSLEDOVKA', 3, 'A.', 'Výkonová spotřeba'),
    ('VÝSLEDOVKA', 4, 'D.', 'Osobní náklady'),
    ('VÝSLEDOVKA', 5, 'E.', 'Úpravy hodnot v provozní oblasti'),
    ('VÝSLEDOVKA', 6, 'F.', 'Ostatní provozní náklady'),
    ('VÝSLEDOVKA', 7, '*', 'Provozní výsledek hospodaření (+/-)'),
    ('VÝSLEDOVKA', 8, '***', 'Výsledek hospodaření za účetní období (+/-)'),
    ('CASHFLOW', 1, 'P.', 'Stav peněžních prostředků na začátku účetního období'),
    ('CASHFLOW', 2, 'Z.', 'Účetní výsledek hospodaření (+/-)'),
    ('CASHFLOW', 3, 'A.1.', 'Úpravy o nepeněžní operace'),
    ('CASHFLOW', 4, 'A.2.', 'Změny stavu nepeněžních složek pracovního kapitálu'),
    ('CASHFLOW', 5, 'A.***', 'Čistý peněžní tok z provozní činnosti'),
    ('CASHFLOW', 6, 'B.***', 'Čistý peněžní tok vztahující se k investiční činnosti'),
    ('CASHFLOW', 7, 'C.***', 'Čistý peněžní tok vztahující se k finanční činnosti'),
    ('CASHFLOW', 8, 'F.', 'Čisté zvýšení, resp. snížení peněžních prostředků'),
    ('CASHFLOW', 9, 'R.', 'Stav peněžních prostředků na konci účetního období')
) AS r (sestava, cisrad, oznaceni, nazev)
JOIN usestavy s ON s.kod = r.sestava AND s.standard
ORDER BY r.sestava, r.cisrad;

-- The accounts on the rows: the column, the kind (an active-passive account once in the assets
-- and once in the liabilities, each only while positive), the sign and the way of computing.
INSERT INTO usesstdpred (idsesstdpred, cissloup, druhuctuk, prevratznam, jenkladne, zpusobvypk, idstducet, idsesradky)
SELECT nextval('seq_usesstdpred'), p.sloupec, coalesce(p.druh, u.druhuctuk), p.prevrat, p.kladne,
    coalesce(p.zpusob, CASE WHEN s.typsesk = 'typSestavy.rozvaha' THEN 'zpusobVypo.stavKon' ELSE 'zpusobVypo.obrat' END),
    u.idstducet, r.idsesradky
FROM (VALUES
    ('ROZVAHA', 2, '022', 1, NULL, false, false, NULL),
    ('ROZVAHA', 2, '042', 1, NULL, false, false, NULL),
    ('ROZVAHA', 2, '082', 2, NULL, false, false, NULL),
    ('ROZVAHA', 3, '131', 1, NULL, false, false, NULL),
    ('ROZVAHA', 3, '132', 1, NULL, false, false, NULL),
    ('ROZVAHA', 3, '211', 1, NULL, false, false, NULL),
    ('ROZVAHA', 3, '221', 1, NULL, false, false, NULL),
    ('ROZVAHA', 3, '311', 1, NULL, false, false, NULL),
    ('ROZVAHA', 3, '343', 1, 'druhUctu.aktivni', false, true, NULL),
    ('ROZVAHA', 3, '395', 1, 'druhUctu.aktivni', false, true, NULL),
    ('ROZVAHA', 6, '411', 1, NULL, true, false, NULL),
    ('ROZVAHA', 6, '431', 1, NULL, true, false, NULL),
    ('ROZVAHA', 8, '321', 1, NULL, true, false, NULL),
    ('ROZVAHA', 8, '331', 1, NULL, true, false, NULL),
    ('ROZVAHA', 8, '336', 1, NULL, true, false, NULL),
    ('ROZVAHA', 8, '342', 1, NULL, true, false, NULL),
    ('ROZVAHA', 8, '343', 1, 'druhUctu.pasivni', true, true, NULL),
    ('ROZVAHA', 8, '395', 1, 'druhUctu.pasivni', true, true, NULL),
    ('VÝSLEDOVKA', 1, '601', 1, NULL, true, false, NULL),
    ('VÝSLEDOVKA', 1, '602', 1, NULL, true, false, NULL),
    ('VÝSLEDOVKA', 2, '604', 1, NULL, true, false, NULL),
    ('VÝSLEDOVKA', 3, '501', 1, NULL, false, false, NULL),
    ('VÝSLEDOVKA', 3, '504', 1, NULL, false, false, NULL),
    ('VÝSLEDOVKA', 3, '518', 1, NULL, false, false, NULL),
    ('VÝSLEDOVKA', 4, '521', 1, NULL, false, false, NULL),
    ('VÝSLEDOVKA', 4, '524', 1, NULL, false, false, NULL),
    ('VÝSLEDOVKA', 5, '551', 1, NULL, false, false, NULL),
    ('VÝSLEDOVKA', 6, '541', 1, NULL, false, false, NULL),
    ('CASHFLOW', 1, '211', 1, NULL, false, false, 'zpusobVypo.stavPoc'),
    ('CASHFLOW', 1, '221', 1, NULL, false, false, 'zpusobVypo.stavPoc'),
    ('CASHFLOW', 3, '541', 1, NULL, false, false, NULL),
    ('CASHFLOW', 3, '551', 1, NULL, false, false, NULL),
    ('CASHFLOW', 4, '131', 1, NULL, true, false, NULL),
    ('CASHFLOW', 4, '132', 1, NULL, true, false, NULL),
    ('CASHFLOW', 4, '311', 1, NULL, true, false, NULL),
    ('CASHFLOW', 4, '321', 1, NULL, true, false, NULL),
    ('CASHFLOW', 4, '331', 1, NULL, true, false, NULL),
    ('CASHFLOW', 4, '336', 1, NULL, true, false, NULL),
    ('CASHFLOW', 4, '342', 1, NULL, true, false, NULL),
    ('CASHFLOW', 4, '343', 1, NULL, true, false, NULL),
    ('CASHFLOW', 4, '395', 1, NULL, true, false, NULL),
    ('CASHFLOW', 6, '022', 1, NULL, true, false, NULL),
    ('CASHFLOW', 6, '042', 1, NULL, true, false, NULL),
    ('CASHFLOW', 7, '411', 1, NULL, true, false, NULL),
    ('CASHFLOW', 7, '431', 1, NULL, true, false, NULL)
) AS p (sestava, cisrad, ucet, sloupec, druh, prevrat, kladne, zpusob)
JOIN usestavy s ON s.kod = p.sestava AND s.standard
JOIN usesradky r ON r.idsestavy = s.idsestavy AND r.cisrad = p.cisrad
JOIN ustducty u ON u.kod = p.ucet AND u.idtyporg = s.idtyporg;

-- The totals: the rows they add up, a part marked to be subtracted.
INSERT INTO usessumace (idsessumace, prevratznam, idsesradky, idsesradkysum)
SELECT nextval('seq_usessumace'), m.odecist, r.idsesradky, c.idsesradky
FROM (VALUES
    ('ROZVAHA', 1, 2, false), ('ROZVAHA', 1, 3, false),
    ('ROZVAHA', 4, 5, false), ('ROZVAHA', 4, 8, false),
    ('ROZVAHA', 5, 6, false), ('ROZVAHA', 5, 7, false),
    ('VÝSLEDOVKA', 7, 1, false), ('VÝSLEDOVKA', 7, 2, false), ('VÝSLEDOVKA', 7, 3, true),
    ('VÝSLEDOVKA', 7, 4, true), ('VÝSLEDOVKA', 7, 5, true), ('VÝSLEDOVKA', 7, 6, true),
    ('VÝSLEDOVKA', 8, 7, false),
    ('CASHFLOW', 5, 2, false), ('CASHFLOW', 5, 3, false), ('CASHFLOW', 5, 4, false),
    ('CASHFLOW', 8, 5, false), ('CASHFLOW', 8, 6, false), ('CASHFLOW', 8, 7, false),
    ('CASHFLOW', 9, 1, false), ('CASHFLOW', 9, 8, false)
) AS m (sestava, soucet, radek, odecist)
JOIN usestavy s ON s.kod = m.sestava AND s.standard
JOIN usesradky r ON r.idsestavy = s.idsestavy AND r.cisrad = m.soucet
JOIN usesradky c ON c.idsestavy = s.idsestavy AND c.cisrad = m.radek;

-- The balance sheet compares its two totals; it and the cash flow take the result of the period
-- from the statement of income.
UPDATE usestavy s SET idradrozdil1 = (SELECT idsesradky FROM usesradky WHERE idsestavy = s.idsestavy AND cisrad = 1),
    idradrozdil2 = (SELECT idsesradky FROM usesradky WHERE idsestavy = s.idsestavy AND cisrad = 4)
WHERE s.kod = 'ROZVAHA' AND s.standard;

UPDATE usestavy s SET idseszdroj = v.idsestavy,
    idradzdroj = (SELECT idsesradky FROM usesradky WHERE idsestavy = v.idsestavy AND cisrad = 8),
    idradcil = (SELECT idsesradky FROM usesradky WHERE idsestavy = s.idsestavy AND cisrad = CASE WHEN s.kod = 'ROZVAHA' THEN 7 ELSE 2 END)
FROM usestavy v
WHERE v.kod = 'VÝSLEDOVKA' AND v.standard AND s.kod IN ('ROZVAHA', 'CASHFLOW') AND s.standard;
