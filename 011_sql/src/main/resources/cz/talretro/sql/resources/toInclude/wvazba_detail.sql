CREATE OR REPLACE FUNCTION wvazbadetail(p_idvazba integer, p_tablename varchar, p_pkname varchar, p_idrec integer)
RETURNS text[] AS $$
DECLARE
    v_tab text := lower(p_tablename);
    v_pk text := lower(p_pkname);
    v_cols text[];
    v_vazba text := '(SELECT v.%s::text FROM wvazba v WHERE v.idvazba = $2 AND v.idtabb = $1 AND lower(v.tablenameb) = $3)';
    v_kod text := format(v_vazba, 'kod');
    v_nazev text := format(v_vazba, 'nazev');
    v_modul text := 'NULL';
    v_castka text := 'NULL';
    v_datum text := 'NULL';
    v_detail text[];
BEGIN
    SELECT array_agg(c.column_name::text) INTO v_cols FROM information_schema.columns c
    WHERE c.table_schema = current_schema() AND c.table_name = v_tab;
    IF v_cols IS NULL OR NOT v_pk = ANY (v_cols) THEN
        RETURN NULL;
    END IF;
    IF 'kod' = ANY (v_cols) THEN
        v_kod := 'kod::text';
    END IF;
    IF 'nazev' = ANY (v_cols) THEN
        v_nazev := 'nazev::text';
    ELSIF 'nazfirmy' = ANY (v_cols) THEN
        v_nazev := 'nazfirmy::text';
    END IF;
    IF 'modul' = ANY (v_cols) THEN
        v_modul := 'modul::text';
    END IF;
    IF 'sumcelkem' = ANY (v_cols) THEN
        v_castka := 'sumcelkem::text';
    ELSIF 'castka' = ANY (v_cols) THEN
        v_castka := 'castka::text';
    END IF;
    IF 'datvyst' = ANY (v_cols) THEN
        v_datum := 'to_char(datvyst, ''YYYY-MM-DD'')';
    ELSIF 'datum' = ANY (v_cols) THEN
        v_datum := 'to_char(datum, ''YYYY-MM-DD'')';
    END IF;
    EXECUTE format('SELECT ARRAY[coalesce(%s, %I::text), %s, %s, %s, %s] FROM %I WHERE %I = $1',
                   v_kod, v_pk, v_nazev, v_modul, v_castka, v_datum, v_tab, v_pk)
    INTO v_detail USING p_idrec, p_idvazba, v_tab;
    RETURN v_detail;
END
$$ LANGUAGE plpgsql STABLE;
