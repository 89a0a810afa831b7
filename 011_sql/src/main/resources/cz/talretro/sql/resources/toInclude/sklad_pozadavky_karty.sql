CREATE OR REPLACE FUNCTION sPozadavkyKarty(p_idcenik integer, p_idsklad integer)
RETURNS void AS $$
    UPDATE skarty k SET pozadavkymj = s.mj, stavmjspozadavky = k.stavmj - s.mj, lastupdate = current_timestamp
    FROM (SELECT k2.idkarty, coalesce(sum(p.mnozmjplan), 0) AS mj
          FROM skarty k2 JOIN nucetobdobi o ON o.iducetobdobi = k2.iducetobdobi
          LEFT JOIN (dpolsklad p JOIN ddoklsklad d ON d.iddoklsklad = p.iddoklsklad AND NOT d.storno
                                                    AND d.typpohybuk = 'typPohybu.vydej')
                 ON p.idcenik = k2.idcenik AND p.idbspskl = k2.idskladu AND p.datvyst <= o.platidodata
                AND p.mnozmj = 0 AND p.mnozmjplan <> 0 AND NOT p.storno
          WHERE (p_idcenik = -1 OR k2.idcenik = p_idcenik) AND (p_idsklad = -1 OR k2.idskladu = p_idsklad)
          GROUP BY k2.idkarty) AS s
    WHERE k.idkarty = s.idkarty AND (k.pozadavkymj <> s.mj OR k.stavmjspozadavky <> k.stavmj - s.mj);
$$ LANGUAGE sql;

CREATE OR REPLACE FUNCTION sPolSkladKarta() RETURNS trigger AS $$
BEGIN
    IF TG_OP <> 'INSERT' AND OLD.idkarty IS NOT NULL THEN
        PERFORM sPrepoctiSklad(-1, OLD.idkarty);
    END IF;
    IF TG_OP <> 'DELETE' AND NEW.idkarty IS NOT NULL THEN
        PERFORM sPrepoctiSklad(-1, NEW.idkarty);
    END IF;
    IF TG_OP <> 'INSERT' AND OLD.idcenik IS NOT NULL AND OLD.idbspskl IS NOT NULL THEN
        PERFORM sPozadavkyKarty(OLD.idcenik, OLD.idbspskl);
    END IF;
    IF TG_OP <> 'DELETE' AND NEW.idcenik IS NOT NULL AND NEW.idbspskl IS NOT NULL THEN
        PERFORM sPozadavkyKarty(NEW.idcenik, NEW.idbspskl);
    END IF;
    RETURN NULL;
END;
$$ LANGUAGE plpgsql;

CREATE OR REPLACE FUNCTION sDoklSkladKarty() RETURNS trigger AS $$
BEGIN
    PERFORM sPrepoctiSklad(-1, p.idkarty) FROM dpolsklad p WHERE p.iddoklsklad = NEW.iddoklsklad AND p.idkarty IS NOT NULL;
    PERFORM sPozadavkyKarty(p.idcenik, p.idbspskl) FROM dpolsklad p
    WHERE p.iddoklsklad = NEW.iddoklsklad AND p.idcenik IS NOT NULL AND p.idbspskl IS NOT NULL;
    RETURN NULL;
END;
$$ LANGUAGE plpgsql;