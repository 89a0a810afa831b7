-- company database made before the issue items planned what they issue, the cards kept their
-- requested and reserved quantities with the requests and the reservations, and findkusovniky gave
-- the nodes of a bill of materials (zaklad_0_skladove_karty.sql): the functions and the trigger, and
-- the issue items, requests and reservations brought to them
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

CREATE OR REPLACE FUNCTION sPolSkladPozadavek() RETURNS trigger AS $$
DECLARE
    v_kryto numeric;
    v_zkl numeric;
    v_zklmen numeric;
    v_id integer;
BEGIN
    IF NEW.mnozmjplan <> 0
       OR NOT EXISTS (SELECT 1 FROM ddoklsklad d WHERE d.iddoklsklad = NEW.iddoklsklad AND d.typpohybuk = 'typPohybu.vydej') THEN
        RETURN NEW;
    END IF;
    NEW.mnozmjplan := NEW.mnozmj;
    IF NEW.mnozmj <= 0 OR NEW.storno
       OR NOT coalesce((SELECT n.sklgenerovatpozadavky FROM nnastav n WHERE n.platioddata IS NULL OR n.platioddata <= NEW.datvyst
                        ORDER BY n.platioddata DESC NULLS LAST LIMIT 1), false) THEN
        RETURN NEW;
    END IF;
    SELECT greatest(k.stavmj, 0) INTO v_kryto FROM skarty k WHERE k.idkarty = NEW.idkarty;
    IF v_kryto IS NULL OR v_kryto >= NEW.mnozmj THEN
        RETURN NEW;
    END IF;
    v_zkl := round(NEW.sumzkl * v_kryto / NEW.mnozmj, 2);
    v_zklmen := round(NEW.sumzklmen * v_kryto / NEW.mnozmj, 2);
    IF v_kryto > 0 THEN
        v_id := nextval('seq_dpolsklad');
        INSERT INTO dpolsklad SELECT (jsonb_populate_record(NEW, jsonb_build_object('idpolsklad', v_id, 'mnozmj', v_kryto,
            'mnozmjplan', v_kryto, 'sumzkl', v_zkl, 'sumzklmen', v_zklmen))).*;
        INSERT INTO svazbypolsklad (idvazbypolsklad, idpolskladzdroj, idpolskladcil)
        VALUES (nextval('seq_svazbypolsklad'), NEW.idpolsklad, v_id);
    END IF;
    UPDATE ddoklsklad SET sumosv = sumosv + v_zkl - NEW.sumzkl, sumcelkem = sumcelkem + v_zkl - NEW.sumzkl,
           sumosvmen = sumosvmen + v_zklmen - NEW.sumzklmen, sumcelkemmen = sumcelkemmen + v_zklmen - NEW.sumzklmen
    WHERE iddoklsklad = NEW.iddoklsklad;
    NEW.mnozmjplan := NEW.mnozmj - v_kryto;
    NEW.mnozmj := 0;
    NEW.sumzkl := 0;
    NEW.sumzklmen := 0;
    RETURN NEW;
END;
$$ LANGUAGE plpgsql;

CREATE OR REPLACE FUNCTION skladRealizujPozadavky(p_idpolozky integer, p_step integer, p_failifzamceno boolean,
        p_isucetni boolean)
RETURNS integer AS $$
DECLARE
    r record;
    v_karta record;
    v_last integer;
    v_count integer := 0;
    v_zkl numeric;
    v_zklmen numeric;
BEGIN
    FOR r IN SELECT p.idpolsklad, p.idkarty, p.mnozmjplan, d.iddoklsklad, d.kod, d.zamekk
             FROM dpolsklad p JOIN ddoklsklad d ON d.iddoklsklad = p.iddoklsklad
             WHERE p.idpolsklad > p_idpolozky AND d.typpohybuk = 'typPohybu.vydej' AND p.mnozmj = 0
               AND p.mnozmjplan <> 0 AND NOT p.storno AND NOT d.storno
             ORDER BY p.idpolsklad LIMIT p_step LOOP
        v_last := r.idpolsklad;
        v_count := v_count + 1;
        IF r.zamekk = 'zamek.zamceno' OR (r.zamekk = 'zamek.polozamceno' AND NOT p_isucetni) THEN
            IF p_failifzamceno THEN
                RAISE EXCEPTION 'The document % is locked.', r.kod;
            END IF;
            CONTINUE;
        END IF;
        SELECT stavmj, prumcenatuz, prumcenamen INTO v_karta FROM skarty WHERE idkarty = r.idkarty;
        IF v_karta.stavmj >= r.mnozmjplan THEN
            UPDATE dpolsklad SET mnozmj = mnozmjplan, cenamj = v_karta.prumcenatuz,
                   sumzkl = round(mnozmjplan * v_karta.prumcenatuz, 2), sumzklmen = round(mnozmjplan * v_karta.prumcenamen, 2),
                   lastupdate = current_timestamp
            WHERE idpolsklad = r.idpolsklad RETURNING sumzkl, sumzklmen INTO v_zkl, v_zklmen;
            UPDATE ddoklsklad SET sumosv = sumosv + v_zkl, sumcelkem = sumcelkem + v_zkl, sumosvmen = sumosvmen + v_zklmen,
                   sumcelkemmen = sumcelkemmen + v_zklmen, lastupdate = current_timestamp
            WHERE iddoklsklad = r.iddoklsklad;
        END IF;
    END LOOP;
    IF v_count = p_step THEN
        RETURN v_last;
    END IF;
    PERFORM sPozadavkyKarty(-1, -1);
    RETURN NULL;
END;
$$ LANGUAGE plpgsql;

CREATE OR REPLACE FUNCTION sRezervaceKarty() RETURNS trigger AS $$
BEGIN
    UPDATE skarty k SET rezervmj = coalesce((SELECT sum(r.mnozstvi) FROM srezervace r
               WHERE r.idcenik = k.idcenik AND r.idsklad = k.idskladu AND (r.datumdo IS NULL OR r.datumdo >= current_date)
                 AND (r.datumod IS NULL OR r.datumod::date <= o.platidodata)), 0), lastupdate = current_timestamp
    FROM nucetobdobi o
    WHERE o.iducetobdobi = k.iducetobdobi
      AND ((TG_OP <> 'INSERT' AND k.idcenik = OLD.idcenik AND k.idskladu = OLD.idsklad)
        OR (TG_OP <> 'DELETE' AND k.idcenik = NEW.idcenik AND k.idskladu = NEW.idsklad));
    RETURN NULL;
END;
$$ LANGUAGE plpgsql;

DROP TRIGGER IF EXISTS srezervacekarty ON srezervace;
CREATE TRIGGER srezervacekarty AFTER INSERT OR UPDATE OR DELETE ON srezervace
    FOR EACH ROW EXECUTE FUNCTION sRezervaceKarty();

CREATE OR REPLACE FUNCTION findkusovniky(p_idcenik integer, p_vnorene boolean)
RETURNS SETOF integer AS $$
    WITH RECURSIVE c(idcenik) AS (
        SELECT p_idcenik
        UNION
        SELECT k.idcenik FROM ckusovnik k JOIN c ON k.idoteccenik = c.idcenik WHERE p_vnorene)
    SELECT k.idkusovnik FROM ckusovnik k JOIN c ON k.idoteccenik = c.idcenik ORDER BY k.idkusovnik;
$$ LANGUAGE sql;

UPDATE dpolsklad p SET mnozmjplan = p.mnozmj FROM ddoklsklad d
WHERE d.iddoklsklad = p.iddoklsklad AND d.typpohybuk = 'typPohybu.vydej' AND p.mnozmjplan = 0 AND p.mnozmj <> 0;
SELECT sPozadavkyKarty(-1, -1);
UPDATE skarty k SET rezervmj = coalesce((SELECT sum(r.mnozstvi) FROM srezervace r
           WHERE r.idcenik = k.idcenik AND r.idsklad = k.idskladu AND (r.datumdo IS NULL OR r.datumdo >= current_date)
             AND (r.datumod IS NULL OR r.datumod::date <= o.platidodata)), 0)
FROM nucetobdobi o WHERE o.iducetobdobi = k.iducetobdobi;
