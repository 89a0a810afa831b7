-- Tax depreciation groups of every company (mSazby): straight-line rates in per cent of the
-- first and the further years and of an improved price, accelerated coefficients of the first and
-- the further years and of an improved price, depreciation period in years.

INSERT INTO msazby (idsazby, kod, nazev, typodpk, dobaodp, prcroodp1, prcroodpdalsi, prcroodpzvceny)
SELECT nextval('seq_msazby'), s.kod, s.nazev, 'typOdp.rovn', s.doba, s.p1, s.pd, s.pz
FROM (VALUES
    ('1', '1. odpisová skupina - rovnoměrně', 3, 20.0, 40.0, 33.3),
    ('2', '2. odpisová skupina - rovnoměrně', 5, 11.0, 22.25, 20.0),
    ('3', '3. odpisová skupina - rovnoměrně', 10, 5.5, 10.5, 10.0),
    ('4', '4. odpisová skupina - rovnoměrně', 20, 2.15, 5.15, 5.0),
    ('5', '5. odpisová skupina - rovnoměrně', 30, 1.4, 3.4, 3.4),
    ('6', '6. odpisová skupina - rovnoměrně', 50, 1.02, 2.02, 2.0)
) AS s (kod, nazev, doba, p1, pd, pz);

INSERT INTO msazby (idsazby, kod, nazev, typodpk, dobaodp, koefzrodp1, koefzrodpdalsi, koefzrodpzvceny)
SELECT nextval('seq_msazby'), s.kod, s.nazev, 'typOdp.zrych', s.doba, s.k1, s.kd, s.kz
FROM (VALUES
    ('1Z', '1. odpisová skupina - zrychleně', 3, 3, 4, 3),
    ('2Z', '2. odpisová skupina - zrychleně', 5, 5, 6, 5),
    ('3Z', '3. odpisová skupina - zrychleně', 10, 10, 11, 10),
    ('4Z', '4. odpisová skupina - zrychleně', 20, 20, 21, 20),
    ('5Z', '5. odpisová skupina - zrychleně', 30, 30, 31, 30),
    ('6Z', '6. odpisová skupina - zrychleně', 50, 50, 51, 50)
) AS s (kod, nazev, doba, k1, kd, kz);
