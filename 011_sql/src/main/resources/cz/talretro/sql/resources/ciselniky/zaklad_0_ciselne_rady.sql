-- Number series of the documents (CisloDokladuGen): dGetCisDokl gives the next number of a series
-- in an accounting period (a returned number first) as a cursor of one row (number, error code),
-- which is how the DAO reads a result of several columns; dUniqueCisDokl tests a number within
-- the documents of a module, dVratCisDokl returns a number to its series.
-- Error codes of dGetCisDokl: 0 ok, 1 range used up, 2 number longer than 20, 3 numeric part
-- longer than 12, 4 the series has no row for the period.

CREATE OR REPLACE FUNCTION dUniqueCisDokl(p_iddokl integer, p_modul varchar, p_typpohybuk varchar, p_cisdokl varchar)
RETURNS boolean AS $$
    SELECT NOT EXISTS (SELECT 1 FROM ddoklfak WHERE kod = p_cisdokl AND modul = p_modul AND iddoklfak <> coalesce(p_iddokl, 0))
       AND NOT EXISTS (SELECT 1 FROM ddoklint WHERE kod = p_cisdokl AND modul = p_modul AND iddoklint <> coalesce(p_iddokl, 0))
       AND NOT EXISTS (SELECT 1 FROM ddoklsklad WHERE kod = p_cisdokl AND modul = p_modul AND iddoklsklad <> coalesce(p_iddokl, 0))
       AND NOT EXISTS (SELECT 1 FROM ddoklobch WHERE kod = p_cisdokl AND modul = p_modul AND iddoklobch <> coalesce(p_iddokl, 0));
$$ LANGUAGE sql;

CREATE OR REPLACE FUNCTION dFormatCisDokl(r dradyrok, p_cislo integer)
RETURNS varchar AS $$
    SELECT replace(replace(coalesce(r.prefix, ''), '%YYYY%', o.rok), '%YY%', substr(o.rok, 3))
        || CASE WHEN r.zobraznuly THEN lpad(p_cislo::text, r.cisdelka, '0') ELSE p_cislo::text END
        || replace(replace(coalesce(r.postfix, ''), '%YYYY%', o.rok), '%YY%', substr(o.rok, 3))
    FROM (SELECT lpad(rokproradu::text, 4, '0') AS rok FROM nucetobdobi WHERE iducetobdobi = r.iducetobdobi) AS o;
$$ LANGUAGE sql;

CREATE OR REPLACE FUNCTION dNextCisDokl(p_iddokl integer, p_idrady integer, p_iducetobdobi integer, p_modul varchar,
        p_typpohybuk varchar, OUT cisdokl varchar, OUT chyba integer) AS $$
DECLARE
    r dradyrok;
    d dradydiry;
BEGIN
    SELECT * INTO r FROM dradyrok WHERE idrady = p_idrady AND iducetobdobi = p_iducetobdobi ORDER BY idradyrok LIMIT 1 FOR UPDATE;
    IF NOT FOUND THEN
        chyba := 4;
        RETURN;
    END IF;
    IF r.cisdelka > 12 THEN
        chyba := 3;
        RETURN;
    END IF;
    SELECT * INTO d FROM dradydiry WHERE idradyrok = r.idradyrok ORDER BY cisdira LIMIT 1;
    IF FOUND THEN
        DELETE FROM dradydiry WHERE idradydiry = d.idradydiry;
        cisdokl := d.cisdira;
        chyba := 0;
        RETURN;
    END IF;
    LOOP
        IF r.zobraznuly AND length(r.cisakt::text) > r.cisdelka THEN
            chyba := 1;
            RETURN;
        END IF;
        cisdokl := dFormatCisDokl(r, r.cisakt);
        IF length(cisdokl) > 20 THEN
            chyba := 2;
            RETURN;
        END IF;
        r.cisakt := r.cisakt + 1;
        EXIT WHEN dUniqueCisDokl(p_iddokl, p_modul, p_typpohybuk, cisdokl);
    END LOOP;
    UPDATE dradyrok SET cisakt = r.cisakt WHERE idradyrok = r.idradyrok;
    chyba := 0;
END;
$$ LANGUAGE plpgsql;

CREATE OR REPLACE FUNCTION dGetCisDokl(p_iddokl integer, p_idrady integer, p_iducetobdobi integer, p_modul varchar,
        p_typpohybuk varchar)
RETURNS refcursor AS $$
DECLARE
    c refcursor;
BEGIN
    OPEN c FOR SELECT * FROM dNextCisDokl(p_iddokl, p_idrady, p_iducetobdobi, p_modul, p_typpohybuk);
    RETURN c;
END;
$$ LANGUAGE plpgsql;

CREATE OR REPLACE FUNCTION dVratCisDokl(p_idrady integer, p_iducetobdobi integer, p_cisdokl varchar)
RETURNS boolean AS $$
DECLARE
    r dradyrok;
BEGIN
    SELECT * INTO r FROM dradyrok WHERE idrady = p_idrady AND iducetobdobi = p_iducetobdobi ORDER BY idradyrok LIMIT 1 FOR UPDATE;
    IF NOT FOUND OR p_cisdokl IS NULL THEN
        RETURN false;
    END IF;
    IF r.cisakt > r.cispoc AND dFormatCisDokl(r, r.cisakt - 1) = p_cisdokl THEN
        UPDATE dradyrok SET cisakt = cisakt - 1 WHERE idradyrok = r.idradyrok;
    ELSIF NOT EXISTS (SELECT 1 FROM dradydiry WHERE idradyrok = r.idradyrok AND cisdira = p_cisdokl) THEN
        INSERT INTO dradydiry (idradydiry, cisdira, idradyrok) VALUES (nextval('seq_dradydiry'), p_cisdokl, r.idradyrok);
    END IF;
    RETURN true;
END;
$$ LANGUAGE plpgsql;
