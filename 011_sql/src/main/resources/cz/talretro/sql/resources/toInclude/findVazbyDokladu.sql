CREATE OR REPLACE FUNCTION findVazbyDokladu(_idDokl integer, _modul varchar, _urovenLimit integer)
RETURNS TABLE (idVazebniDoklad bigint, idVazby integer, typVazbyK varchar, idDokl integer, modul varchar, ModulK text,
               storno boolean, kod varchar, varSym varchar, datVyst date, datUcto date, sumCelkem numeric, sumCelkemMen numeric,
               popis text, poznam text, idTypDokl integer, idMeny integer, idUziv integer, uroven integer, stavK varchar,
               nazFirmy varchar, mesto varchar, juhSum numeric, juhSumMen numeric, subModul boolean) AS $$
DECLARE
    -- the table of a module's documents: 0 dDoklFak, 1 dDoklInt, 2 dDoklSklad, 3 dDoklObch (BigID's second argument)
    tabulky constant text := 'case when %1$s in (''FAV'', ''FAP'', ''PHL'', ''ZAV'', ''TXP'', ''TXZ'') then 0'
        || ' when %1$s in (''INT'', ''BAN'', ''POK'') then 1 when %1$s = ''SKL'' then 2'
        || ' when %1$s in (''PPP'', ''PPV'', ''NAP'', ''NAV'', ''OBP'', ''OBV'') then 3 end';
    tabulka varchar;
    dotaz text;
    prechodPom text;
    _prechodVP boolean := false;
    videno text[] := ARRAY[_modul || ':' || _idDokl];
    fronta text[] := videno;
    dalsi text[];
    nove text[];
    doklad text;
    hloubka integer := 1;
BEGIN
    WHILE hloubka <= _urovenLimit AND cardinality(fronta) > 0 LOOP
        dalsi := '{}';
        FOREACH doklad IN ARRAY fronta LOOP
            _modul := split_part(doklad, ':', 1);
            _idDokl := split_part(doklad, ':', 2)::integer;
            EXECUTE 'SELECT (ARRAY[''Fak'', ''Int'', ''Sklad'', ''Obch''])[(' || format(tabulky, '$1') || ') + 1]'
                INTO tabulka USING _modul;
            prechodPom := '';
            if (tabulka is null) then
                raise exception 'findVazbyDokladu(): Neznámý modul %', _modul;
%include:findViceVazebImpl%
            end if;
            -- each linked document once, neither the start document nor one listed before
            dotaz := 'SELECT DISTINCT ON (q.modul, q.idDokl) * FROM (' || dotaz || ') q'
                || ' WHERE q.idDokl IS NOT NULL AND NOT ((q.modul || '':'' || q.idDokl) = ANY ($1)) ORDER BY q.modul, q.idDokl, q.idVazby';
            EXECUTE 'SELECT array_agg(n.modul || '':'' || n.idDokl) FROM (' || dotaz || ') n' INTO nove USING videno;
            RETURN QUERY EXECUTE 'SELECT BigID(n.idDokl, ' || format(tabulky, 'n.modul') || '), n.idVazby, n.typVazbyK, n.idDokl,'
                || ' n.modul, n.ModulK, n.storno, n.kod, n.varSym, n.datVyst, n.datUcto, n.sumCelkem, n.sumCelkemMen, n.popis,'
                || ' n.poznam, n.idTypDokl, n.idMeny, n.idUziv, $2, n.stavK, n.nazFirmy, n.mesto, n.juhsum, n.juhsummen, n.subModul'
                || ' FROM (' || dotaz || ') n' USING videno, hloubka;
            videno := videno || nove;
            dalsi := dalsi || nove;
        END LOOP;
        fronta := dalsi;
        hloubka := hloubka + 1;
    END LOOP;
END
$$ LANGUAGE plpgsql STABLE;
