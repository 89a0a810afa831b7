-- Codebooks of every company that the documents and the price list take their defaults from:
-- units, payment forms and the cost centre that an accounting document needs to be posted.

INSERT INTO cmerjed (idmj, kod, nazev, kodtisk, typmjk, normalmjk) VALUES
    (nextval('seq_cmerjed'), 'KS', 'kus', 'ks', NULL, NULL),
    (nextval('seq_cmerjed'), 'KG', 'kilogram', 'kg', 'typMj.hmotnost', 'normalMj.kilogram'),
    (nextval('seq_cmerjed'), 'HOD', 'hodina', 'hod', 'typMj.cas', NULL),
    (nextval('seq_cmerjed'), 'M', 'metr', 'm', 'typMj.delka', NULL),
    (nextval('seq_cmerjed'), 'L', 'litr', 'l', 'typMj.objem', NULL);

INSERT INTO dformauhradycis (idformauhradycis, kod, nazev, formauhrk, vsbfak, vsbpok, vsbkasa) VALUES
    (nextval('seq_dformauhradycis'), 'HOTOVE', 'Hotově', 'formaUhr.hotove', true, true, true),
    (nextval('seq_dformauhradycis'), 'PREVOD', 'Převodem', 'formaUhr.prevod', true, false, false),
    (nextval('seq_dformauhradycis'), 'KARTA', 'Platební kartou', 'formaUhr.platKart', true, true, true);

INSERT INTO ustrediska (idstred, kod, nazev) VALUES
    (nextval('seq_ustrediska'), 'C', 'Centrála');
