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