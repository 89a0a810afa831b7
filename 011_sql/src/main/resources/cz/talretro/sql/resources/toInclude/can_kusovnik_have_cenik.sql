CREATE OR REPLACE FUNCTION cankusovnikhavecenik(p_idkusovnik integer, p_idcenik integer)
RETURNS boolean AS $$
    WITH RECURSIVE nad(idkusovnik, idcenik, idotec, idoteccenik) AS (
        SELECT idkusovnik, idcenik, idotec, idoteccenik FROM ckusovnik WHERE idkusovnik = p_idkusovnik
        UNION
        SELECT k.idkusovnik, k.idcenik, k.idotec, k.idoteccenik FROM ckusovnik k JOIN nad ON k.idkusovnik = nad.idotec),
    pod(idcenik) AS (
        SELECT p_idcenik
        UNION
        SELECT k.idcenik FROM ckusovnik k JOIN pod ON k.idoteccenik = pod.idcenik)
    SELECT NOT EXISTS (SELECT 1 FROM nad JOIN pod ON pod.idcenik IN (nad.idcenik, nad.idoteccenik));
$$ LANGUAGE sql;