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