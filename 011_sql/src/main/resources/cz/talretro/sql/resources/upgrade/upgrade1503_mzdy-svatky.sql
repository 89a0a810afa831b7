-- Czech company database made before the payroll base data held the public holidays of a fixed
-- date (as ciselniky/CZ/mzdy_cz.sql)
INSERT INTO pmzdyparam (idmzdyparam, klic, hodnota)
SELECT nextval('seq_pmzdyparam'), 'svatek', s.hodnota
FROM (VALUES ('XXXX-01-01'), ('XXXX-05-01'), ('XXXX-05-08'), ('XXXX-07-05'), ('XXXX-07-06'), ('XXXX-09-28'),
    ('XXXX-10-28'), ('XXXX-11-17'), ('XXXX-12-24'), ('XXXX-12-25'), ('XXXX-12-26')) AS s (hodnota)
WHERE EXISTS (SELECT 1 FROM nnastav n JOIN astaty t ON t.idstatu = n.idstatuleg WHERE t.kod = 'CZ')
  AND NOT EXISTS (SELECT 1 FROM pmzdyparam p WHERE p.klic = 'svatek' AND p.hodnota = s.hodnota);
