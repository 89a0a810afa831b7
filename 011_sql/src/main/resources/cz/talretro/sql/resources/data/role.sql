-- Standard roles of the users of a company, one for each type of access rights (typPrav).
INSERT INTO wrole (idrole, kod, nazev, standard, pristupk) VALUES
    (nextval('seq_wrole'), 'ADMIN', 'Administrátor', true, 'typPrav.admin'),
    (nextval('seq_wrole'), 'SUPERUZIVATEL', 'Super uživatel', true, 'typPrav.superUzivatel'),
    (nextval('seq_wrole'), 'UZIVATEL', 'Standardní uživatel', true, 'typPrav.uzivatel'),
    (nextval('seq_wrole'), 'JENCIST', 'Jen číst', true, 'typPrav.jenCist'),
    (nextval('seq_wrole'), 'ZABLOKOVAN', 'Neaktivní účet', true, 'typPrav.zablokovan'),
    (nextval('seq_wrole'), 'OBCHODNIK', 'Obchodník', true, 'typPrav.obchodnik'),
    (nextval('seq_wrole'), 'UCETNI', 'Účetní', true, 'typPrav.ucetni'),
    (nextval('seq_wrole'), 'MZDOVYUCETNI', 'Mzdový účetní', true, 'typPrav.mzdovyUcetni'),
    (nextval('seq_wrole'), 'SKLADNIK', 'Skladník', true, 'typPrav.skladnik'),
    (nextval('seq_wrole'), 'SKLADNIKSPOKLADNOU', 'Skladník s pokladnou', true, 'typPrav.skladnikSPokladnou');
