CREATE OR REPLACE FUNCTION findvazbyautomat(p_beankey varchar, p_id integer)
RETURNS TABLE (beankey varchar, idrec integer, idvazbatyp integer, tablename varchar, pkname varchar) AS $$
DECLARE
    t record;
    v_cols text[];
BEGIN
    FOR t IN SELECT y.idvazbatyp AS id, split_part(y.beankeysb, ';', 1) AS keyb, lower(y.tablenameb) AS tab,
                    lower(y.pkdbnameb) AS pk, lower(y.fkdbnameb) AS fk, y.modulb
             FROM wvazbatyp y
             WHERE y.automaticka AND p_beankey = ANY (string_to_array(y.beankeysa, ';'))
               AND y.tablenameb IS NOT NULL AND y.pkdbnameb IS NOT NULL AND y.fkdbnameb IS NOT NULL
             ORDER BY y.idvazbatyp LOOP
        SELECT array_agg(c.column_name::text) INTO v_cols FROM information_schema.columns c
        WHERE c.table_schema = current_schema() AND c.table_name = t.tab;
        CONTINUE WHEN v_cols IS NULL OR NOT (t.pk = ANY (v_cols) AND t.fk = ANY (v_cols));
        RETURN QUERY EXECUTE format('SELECT $1::varchar, %I::integer, $2, $3::varchar, $4::varchar FROM %I WHERE %I = $5%s ORDER BY 2',
                                    t.pk, t.tab, t.fk, CASE WHEN t.modulb IS NOT NULL AND 'modul' = ANY (v_cols) THEN ' AND modul = $6' ELSE '' END)
        USING t.keyb, t.id, t.tab, t.pk, p_id, t.modulb;
    END LOOP;
END
$$ LANGUAGE plpgsql STABLE;
