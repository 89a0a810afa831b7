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