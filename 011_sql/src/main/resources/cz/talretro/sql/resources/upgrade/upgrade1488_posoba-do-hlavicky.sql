-- company database made before the person's header followed the person: the trigger, and the headers
-- brought to the current settings of their persons
CREATE OR REPLACE FUNCTION pOsobaDoHlavicky() RETURNS trigger AS $$
BEGIN
    UPDATE pOsobaHlav SET OsbCis = NEW.OsbCis, Jmeno = NEW.Jmeno, Prijmeni = NEW.Prijmeni, Titul = NEW.Titul,
           Email = NEW.Email, Oic = NEW.Oic, RodCis = NEW.RodCis, DuchodOd = NEW.DuchodOd
    WHERE IdOsobaHlav = NEW.IdOsobaHlav;
    RETURN NULL;
END
$$ LANGUAGE plpgsql;
DROP TRIGGER IF EXISTS pOsobaDoHlavicky ON pOsoba;
CREATE TRIGGER pOsobaDoHlavicky AFTER INSERT OR UPDATE ON pOsoba FOR EACH ROW WHEN (NEW.PlatiDo IS NULL) EXECUTE FUNCTION pOsobaDoHlavicky();
UPDATE pOsobaHlav h SET OsbCis = o.OsbCis, Jmeno = o.Jmeno, Prijmeni = o.Prijmeni, Titul = o.Titul, Email = o.Email,
       Oic = o.Oic, RodCis = o.RodCis, DuchodOd = o.DuchodOd
FROM pOsoba o WHERE o.IdOsobaHlav = h.IdOsobaHlav AND o.PlatiDo IS NULL;
