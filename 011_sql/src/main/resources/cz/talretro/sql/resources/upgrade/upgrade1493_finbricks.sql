-- company database made before the base data had the bank format Finbricks
INSERT INTO delbanformat (idelbanformat, kod, nazev)
SELECT nextval('seq_delbanformat'), 'FINBRICKS', 'Finbricks'
WHERE NOT EXISTS (SELECT 1 FROM delbanformat WHERE kod = 'FINBRICKS');
