-- Stock cards (sKarty): the state of a card is its opening state plus the receipts less the issues
-- of its items, leaving out cancelled items and documents (the sums that SkladKartaDao takes when
-- it closes a period). sPrepoctiSklad recomputes the cards of a period, or one card (-1 stands for
-- any), as SkladKartaBLImpl.prepoctiSklad calls it; the triggers keep the cards of stock items up
-- to date when an item or its document changes.

CREATE OR REPLACE FUNCTION sPrepoctiSklad(p_iducetobdobi integer, p_idkarty integer)
RETURNS void AS $$
    UPDATE skarty AS k SET
        stavmj = k.pocatmj + s.mj,
        stavtuz = k.pocattuz + s.tuz,
        stavmen = k.pocatmen + s.men,
        stavmjspozadavky = k.pocatmj + s.mj - k.pozadavkymj,
        prumcenatuz = CASE WHEN k.pocatmj + s.mj = 0 THEN k.prumcenatuz ELSE round((k.pocattuz + s.tuz) / (k.pocatmj + s.mj), 6) END,
        prumcenamen = CASE WHEN k.pocatmj + s.mj = 0 THEN k.prumcenamen ELSE round((k.pocatmen + s.men) / (k.pocatmj + s.mj), 6) END
    FROM (SELECT k2.idkarty,
                 coalesce(sum(CASE WHEN d.iddoklsklad IS NULL THEN 0 WHEN d.typpohybuk = 'typPohybu.prijem' THEN p.mnozmj ELSE -p.mnozmj END), 0) AS mj,
                 coalesce(sum(CASE WHEN d.iddoklsklad IS NULL THEN 0 WHEN d.typpohybuk = 'typPohybu.prijem' THEN p.sumzkl ELSE -p.sumzkl END), 0) AS tuz,
                 coalesce(sum(CASE WHEN d.iddoklsklad IS NULL THEN 0 WHEN d.typpohybuk = 'typPohybu.prijem' THEN p.sumzklmen ELSE -p.sumzklmen END), 0) AS men
          FROM skarty k2
          LEFT JOIN dpolsklad p ON p.idkarty = k2.idkarty AND NOT p.storno
          LEFT JOIN ddoklsklad d ON d.iddoklsklad = p.iddoklsklad AND NOT d.storno
                                AND d.typpohybuk IN ('typPohybu.prijem', 'typPohybu.vydej')
          WHERE (p_iducetobdobi = -1 OR k2.iducetobdobi = p_iducetobdobi) AND (p_idkarty = -1 OR k2.idkarty = p_idkarty)
          GROUP BY k2.idkarty) AS s
    WHERE k.idkarty = s.idkarty;
$$ LANGUAGE sql;

CREATE OR REPLACE FUNCTION sPolSkladKarta() RETURNS trigger AS $$
BEGIN
    IF TG_OP <> 'INSERT' AND OLD.idkarty IS NOT NULL THEN
        PERFORM sPrepoctiSklad(-1, OLD.idkarty);
    END IF;
    IF TG_OP <> 'DELETE' AND NEW.idkarty IS NOT NULL THEN
        PERFORM sPrepoctiSklad(-1, NEW.idkarty);
    END IF;
    RETURN NULL;
END;
$$ LANGUAGE plpgsql;

CREATE OR REPLACE FUNCTION sDoklSkladKarty() RETURNS trigger AS $$
BEGIN
    PERFORM sPrepoctiSklad(-1, p.idkarty) FROM dpolsklad p WHERE p.iddoklsklad = NEW.iddoklsklad AND p.idkarty IS NOT NULL;
    RETURN NULL;
END;
$$ LANGUAGE plpgsql;

DROP TRIGGER IF EXISTS spolskladkarta ON dpolsklad;
CREATE TRIGGER spolskladkarta AFTER INSERT OR UPDATE OR DELETE ON dpolsklad
    FOR EACH ROW EXECUTE FUNCTION sPolSkladKarta();

DROP TRIGGER IF EXISTS sdoklskladkarty ON ddoklsklad;
CREATE TRIGGER sdoklskladkarty AFTER UPDATE OF storno, typpohybuk ON ddoklsklad
    FOR EACH ROW EXECUTE FUNCTION sDoklSkladKarty();
