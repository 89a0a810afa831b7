CREATE OR REPLACE FUNCTION findkusovniky(p_idcenik integer, p_vnorene boolean)
RETURNS SETOF integer AS $$
    WITH RECURSIVE c(idcenik) AS (
        SELECT p_idcenik
        UNION
        SELECT k.idcenik FROM ckusovnik k JOIN c ON k.idoteccenik = c.idcenik WHERE p_vnorene)
    SELECT k.idkusovnik FROM ckusovnik k JOIN c ON k.idoteccenik = c.idcenik ORDER BY k.idkusovnik;
$$ LANGUAGE sql;