CREATE OR REPLACE FUNCTION pismzdyzamek(p_rok integer, p_mesic integer)
RETURNS boolean AS $$
    SELECT EXISTS (SELECT 1 FROM wzamky
        WHERE modulmzd AND zamekk IN ('zamek.zamceno', 'zamek.polozamceno')
          AND platioddata < make_date(p_rok, p_mesic, 1) + interval '1 month'
          AND platidodata >= make_date(p_rok, p_mesic, 1));
$$ LANGUAGE sql STABLE;
