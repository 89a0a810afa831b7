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
        prumcenamen = CASE WHEN k.pocatmj + s.mj = 0 THEN k.prumcenamen ELSE round((k.pocatmen + s.men) / (k.pocatmj + s.mj), 6) END,
        datposl = greatest(k.datposl, s.datposl)
    FROM (SELECT k2.idkarty, max(CASE WHEN d.iddoklsklad IS NOT NULL THEN p.datvyst END) AS datposl,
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

-- sPozadavkyKarty: the requested quantity (pozadavkymj) of the cards of a price-list item in a
-- warehouse (-1 stands for any): the requests for withdrawal still open (issue items with a planned
-- quantity and none issued, as PolSkladDao counts them) of the card's warehouse and item up to the
-- end of its period, as the year-end closing carries them; the stock after the requests follows.
%include:sklad_pozadavky_karty%

DROP TRIGGER IF EXISTS spolskladkarta ON dpolsklad;
CREATE TRIGGER spolskladkarta AFTER INSERT OR UPDATE OR DELETE ON dpolsklad
    FOR EACH ROW EXECUTE FUNCTION sPolSkladKarta();

DROP TRIGGER IF EXISTS sdoklskladkarty ON ddoklsklad;
CREATE TRIGGER sdoklskladkarty AFTER UPDATE OF storno, typpohybuk ON ddoklsklad
    FOR EACH ROW EXECUTE FUNCTION sDoklSkladKarty();

-- sPolSkladPozadavek: the requests for withdrawal. PolSklad leaves mnozMjPlan to the database: an
-- issue item plans what it issues (as StavSkladuBLImpl reads the stock after the requests), and
-- with the company's setting sklGenerovatPozadavky an issue item that its card does not cover is
-- saved as a request: the item keeps the shortfall planned and issues nothing (mnozMj = 0, no sums,
-- as skladRealizujPozadavky and PolSkladDao take a request), and what the card holds is issued by a
-- FIFO split of the item (svazbypolsklad) with its share of the sums. The document's total (a stock
-- document has no VAT) keeps what is issued.
%include:sklad_pozadavek%

DROP TRIGGER IF EXISTS spolskladpozadavek ON dpolsklad;
CREATE TRIGGER spolskladpozadavek BEFORE INSERT ON dpolsklad
    FOR EACH ROW EXECUTE FUNCTION sPolSkladPozadavek();

-- skladPrevedSkladKarty: carries the stock cards of an accounting period into the next one, a page
-- of p_limit cards after the card p_idkarty (by id) at a time, as SkladKartaBLImpl.prevedSkladoveKarty
-- calls it at the year-end closing. The state of an old card becomes the opening state of its card
-- in the new period (made when missing), whose state is then recomputed with its own moves. No new
-- card is made for the cards ticked to be left out (p_potvrzovat), or else, with p_vynechatnulove,
-- for the cards with a zero state that have not moved since p_datposl (null: any day). Returns the
-- last card of a full page, null when no card follows.
CREATE OR REPLACE FUNCTION skladPrevedSkladKarty(p_idoldobdobi integer, p_idnewobdobi integer, p_idkarty integer,
        p_limit integer, p_potvrzovat boolean, p_vynechat integer[], p_vynechatnulove boolean, p_datposl date)
RETURNS integer AS $$
DECLARE
    v_ids integer[];
BEGIN
    SELECT array_agg(idkarty ORDER BY idkarty) INTO v_ids FROM (SELECT idkarty FROM skarty
        WHERE iducetobdobi = p_idoldobdobi AND idkarty > p_idkarty ORDER BY idkarty LIMIT p_limit) AS s;
    IF v_ids IS NULL THEN
        RETURN NULL;
    END IF;

    INSERT INTO skarty (idkarty, idskladu, idcenik, iducetobdobi, prumcenatuz, prumcenamen, maxmj, minmj,
            poslcenamen, poslcenatuz, nazev, nazeva, nazevb, nazevc, popis, popisa, popisb, popisc, poznamvelka,
            cenpopis, cenpopisa, cenpopisb, cenpopisc, cenpoznam, idmistnost, idregal, idpolice, lastupdate)
    SELECT nextval('seq_skarty'), o.idskladu, o.idcenik, p_idnewobdobi, o.prumcenatuz, o.prumcenamen, o.maxmj, o.minmj,
           o.poslcenamen, o.poslcenatuz, o.nazev, o.nazeva, o.nazevb, o.nazevc, o.popis, o.popisa, o.popisb, o.popisc, o.poznamvelka,
           o.cenpopis, o.cenpopisa, o.cenpopisb, o.cenpopisc, o.cenpoznam, o.idmistnost, o.idregal, o.idpolice, current_timestamp
    FROM skarty o
    WHERE o.idkarty = ANY (v_ids)
      AND NOT EXISTS (SELECT 1 FROM skarty n WHERE n.iducetobdobi = p_idnewobdobi AND n.idskladu = o.idskladu AND n.idcenik = o.idcenik)
      AND CASE WHEN p_potvrzovat THEN NOT (o.idkarty = ANY (p_vynechat))
               ELSE NOT (p_vynechatnulove AND o.stavmj = 0 AND (p_datposl IS NULL OR o.datposl IS NULL OR o.datposl <= p_datposl)) END
    ORDER BY o.idkarty;

    UPDATE skarty n SET pocatmj = o.stavmj, pocattuz = o.stavtuz, pocatmen = o.stavmen,
           datposl = greatest(n.datposl, o.datposl), lastupdate = current_timestamp
    FROM skarty o
    WHERE o.idkarty = ANY (v_ids) AND n.iducetobdobi = p_idnewobdobi AND n.idskladu = o.idskladu AND n.idcenik = o.idcenik;

    PERFORM sPrepoctiSklad(-1, n.idkarty) FROM skarty n JOIN skarty o ON n.idskladu = o.idskladu AND n.idcenik = o.idcenik
    WHERE o.idkarty = ANY (v_ids) AND n.iducetobdobi = p_idnewobdobi;

    RETURN CASE WHEN array_length(v_ids, 1) < p_limit THEN NULL ELSE v_ids[array_length(v_ids, 1)] END;
END;
$$ LANGUAGE plpgsql;

-- skladRealizujPozadavky: realizes the requests for withdrawal, the issue items with a planned
-- quantity and none issued yet (mnozMj = 0, as PolSkladDao counts them), whose card now holds the
-- planned quantity: it is issued at the card's average price, which its document's total takes in.
-- A page of p_step requests after the item p_idpolozky (by id) at a time, as
-- SkladKartaBLImpl.realizujPozadavkyNaVydej calls it. A request on a locked document (half-locked
-- only for a user who is no accountant, p_isucetni) fails the update with p_failifzamceno, else it
-- stays as it is. After the last page the requests still open make the cards' pozadavkymj
-- (sPozadavkyKarty). Returns the last item of a full page, null when no request follows.
%include:sklad_realizuj_pozadavky%

-- dGetStavNaSkladeAktualni: the quantity of a price-list item in a warehouse on a day: the opening
-- state of its cards in the accounting period of that day plus the receipts less the issues from
-- the period's start up to that day, the cards of other cost centres (-1 stands for any) left out;
-- with p_pocatek only the opening state. Unless p_polids is null (the forms without the firm), the
-- reservations not ended on that day are subtracted, leaving out those of the order items whose
-- ids are given, as PolDoklBLImpl.readStavNaSkladeAktualni asks when it takes the reservations into
-- account. A single card id gives the card's current state.
CREATE OR REPLACE FUNCTION dGetStavNaSkladeAktualni(p_idstred integer, p_idcenik integer, p_idsklad integer,
        p_datum date, p_idfirmy integer, p_polids integer[], p_pocatek boolean)
RETURNS numeric AS $$
    SELECT coalesce((SELECT sum(k.pocatmj) FROM skarty k JOIN nucetobdobi o ON o.iducetobdobi = k.iducetobdobi
                     WHERE k.idcenik = p_idcenik AND k.idskladu = p_idsklad
                       AND p_datum BETWEEN o.platioddata AND o.platidodata), 0)
         + CASE WHEN p_pocatek THEN 0 ELSE coalesce((
               SELECT sum(CASE WHEN d.typpohybuk = 'typPohybu.prijem' THEN p.mnozmj ELSE -p.mnozmj END)
               FROM dpolsklad p JOIN ddoklsklad d ON d.iddoklsklad = p.iddoklsklad
               JOIN nucetobdobi o ON p_datum BETWEEN o.platioddata AND o.platidodata
               WHERE p.idcenik = p_idcenik AND p.idbspskl = p_idsklad AND NOT p.storno AND NOT d.storno
                 AND d.typpohybuk IN ('typPohybu.prijem', 'typPohybu.vydej')
                 AND p.datvyst BETWEEN o.platioddata AND p_datum
                 AND (p_idstred = -1 OR p.idstred = p_idstred)), 0)
           - CASE WHEN p_polids IS NULL THEN 0 ELSE coalesce((
               SELECT sum(r.mnozstvi) FROM srezervace r
               WHERE r.idcenik = p_idcenik AND r.idsklad = p_idsklad AND (r.datumdo IS NULL OR r.datumdo >= p_datum)
                 AND NOT coalesce(r.idpolobch = ANY (p_polids), false)), 0) END END;
$$ LANGUAGE sql;

CREATE OR REPLACE FUNCTION dGetStavNaSkladeAktualni(p_idstred integer, p_idcenik integer, p_idsklad integer, p_datum date)
RETURNS numeric AS $$
    SELECT dGetStavNaSkladeAktualni(p_idstred, p_idcenik, p_idsklad, p_datum, -1, NULL, false);
$$ LANGUAGE sql;

CREATE OR REPLACE FUNCTION dGetStavNaSkladeAktualni(p_idstred integer, p_idcenik integer, p_idsklad integer, p_datum date, p_idfirmy integer)
RETURNS numeric AS $$
    SELECT dGetStavNaSkladeAktualni(p_idstred, p_idcenik, p_idsklad, p_datum, p_idfirmy, ARRAY[-1], false);
$$ LANGUAGE sql;

CREATE OR REPLACE FUNCTION dGetStavNaSkladeAktualni(p_pocatek boolean, p_idstred integer, p_idcenik integer, p_idsklad integer, p_datum date)
RETURNS numeric AS $$
    SELECT dGetStavNaSkladeAktualni(p_idstred, p_idcenik, p_idsklad, p_datum, -1, NULL, p_pocatek);
$$ LANGUAGE sql;

CREATE OR REPLACE FUNCTION dGetStavNaSkladeAktualni(p_idkarty integer)
RETURNS numeric AS $$
    SELECT stavmj FROM skarty WHERE idkarty = p_idkarty;
$$ LANGUAGE sql;

-- dGetStavNaSklade: the quantity of a stock card's item in its warehouse on a day (the end of the
-- card's period unless a stock item is checked), as the check of an issue of a batch or an expiry
-- and the quantities of an order's realisation read it: without a batch and an expiry the state of
-- dGetStavNaSkladeAktualni, else the receipts less the issues of that batch (any, when empty) and
-- expiry (any, when null) up to that day. The stock item checked (p_idpolskl, -1: none) is left
-- out, so that it may take what it holds; its movement type changes nothing. Unless the caller
-- ignores the reservations (the shorter form), the reservations that dGetStavNaSkladeAktualni
-- takes off for the firm are subtracted, but that of the order item the document realises
-- (p_idpolobchzdroj, -1: none).
CREATE OR REPLACE FUNCTION dGetStavNaSklade(p_idkarty integer, p_datum date, p_idpolskl integer, p_sarze varchar,
        p_expirace date, p_typpohybuk varchar)
RETURNS numeric AS $$
    SELECT CASE WHEN coalesce(p_sarze, '') = '' AND p_expirace IS NULL
                THEN dGetStavNaSkladeAktualni(-1, k.idcenik, k.idskladu, p_datum) - coalesce(sum(m.mj) FILTER (WHERE m.idpolsklad = p_idpolskl), 0)
                ELSE coalesce(sum(m.mj) FILTER (WHERE m.idpolsklad <> p_idpolskl AND (coalesce(p_sarze, '') = '' OR m.sarze = p_sarze)
                                                    AND (p_expirace IS NULL OR m.expirace = p_expirace)), 0) END
    FROM skarty k
    LEFT JOIN (SELECT p.idpolsklad, p.idcenik, p.idbspskl, p.sarze, p.expirace,
                      CASE WHEN d.typpohybuk = 'typPohybu.prijem' THEN p.mnozmj ELSE -p.mnozmj END AS mj
               FROM dpolsklad p JOIN ddoklsklad d ON d.iddoklsklad = p.iddoklsklad
               WHERE NOT p.storno AND NOT d.storno AND d.typpohybuk IN ('typPohybu.prijem', 'typPohybu.vydej')
                 AND p.datvyst <= p_datum) AS m ON m.idcenik = k.idcenik AND m.idbspskl = k.idskladu
    WHERE k.idkarty = p_idkarty
    GROUP BY k.idkarty;
$$ LANGUAGE sql;

CREATE OR REPLACE FUNCTION dGetStavNaSklade(p_idkarty integer, p_datum date, p_idpolskl integer, p_idfirmy integer,
        p_sarze varchar, p_expirace date, p_typpohybuk varchar, p_idpolobchzdroj integer)
RETURNS numeric AS $$
    SELECT dGetStavNaSklade(p_idkarty, p_datum, p_idpolskl, p_sarze, p_expirace, p_typpohybuk)
         - dGetStavNaSkladeAktualni(-1, k.idcenik, k.idskladu, p_datum)
         + dGetStavNaSkladeAktualni(-1, k.idcenik, k.idskladu, p_datum, p_idfirmy, ARRAY[p_idpolobchzdroj], false)
    FROM skarty k WHERE k.idkarty = p_idkarty;
$$ LANGUAGE sql;

-- drefreshrealizovatelnost: the feasibility percentage (procReal) of the open received orders,
-- offers and inquiries (the documents that show it; not cancelled or finished), as the order
-- list's Recalculate feasibility percentages asks it after the stock of today: the share of what
-- their stock items have left to realise that the stock less the other orders' reservations
-- covers (dGetStavNaSkladeAktualni as Reserve reads it), the items of one price-list item and
-- warehouse taken together; 100 when they have nothing left to take from the stock.
CREATE OR REPLACE FUNCTION drefreshrealizovatelnost()
RETURNS void AS $$
    UPDATE ddoklobch d SET procreal = s.proc, lastupdate = current_timestamp
    FROM (SELECT o.iddoklobch, CASE WHEN coalesce(sum(z.zbyva), 0) = 0 THEN 100 ELSE round(100 * sum(least(z.zbyva,
                     greatest(0, dGetStavNaSkladeAktualni(-1, z.idcenik, z.idbspskl, current_date, -1, z.polids, false)))) / sum(z.zbyva), 2) END AS proc
          FROM ddoklobch o
          LEFT JOIN (SELECT p.iddoklobch, p.idcenik, p.idbspskl, sum(p.mnozmj - p.mnozmjreal) AS zbyva, array_agg(p.idpolobch) AS polids
                     FROM dpolobch p JOIN ccenik c ON c.idcenik = p.idcenik AND c.skladove
                     WHERE NOT p.storno AND NOT p.stornopol AND p.idbspskl IS NOT NULL AND p.mnozmj > p.mnozmjreal
                     GROUP BY p.iddoklobch, p.idcenik, p.idbspskl) AS z ON z.iddoklobch = o.iddoklobch
          WHERE o.modul IN ('OBP', 'NAV', 'PPP') AND NOT o.storno
            AND coalesce(o.stavuzivk, '') NOT IN ('stavDoklObch.hotovo', 'stavDoklObch.storno', 'stavDoklObch.vydano')
          GROUP BY o.iddoklobch) AS s
    WHERE d.iddoklobch = s.iddoklobch AND d.procreal <> s.proc;
$$ LANGUAGE sql;

-- skladFindCenaMjNakup: the purchase unit price at which an issue leaves the warehouse, the
-- average price of the item's card in the accounting period of the day.
CREATE OR REPLACE FUNCTION skladFindCenaMjNakup(p_idpoldokl integer, p_modul varchar, p_mnozmj numeric, p_idcenik integer,
        p_idsklad integer, p_datum date, p_sarze varchar, p_expirace date, p_dattrvan date, p_idvyrcis integer, p_idstred integer)
RETURNS numeric AS $$
    SELECT k.prumcenatuz FROM skarty k JOIN nucetobdobi o ON o.iducetobdobi = k.iducetobdobi
    WHERE k.idcenik = p_idcenik AND k.idskladu = p_idsklad AND p_datum BETWEEN o.platioddata AND o.platidodata
    ORDER BY k.idkarty LIMIT 1;
$$ LANGUAGE sql;

-- dGetRezervovano: the quantity of a price-list item reserved in a warehouse by reservations that
-- have not ended, of one company or of any (-1), leaving out a company (-1: none), of one order
-- item or of any (-1), as PolObchDao.readMoznoRezervovat adds back the item's own reservation.
CREATE OR REPLACE FUNCTION dGetRezervovano(p_idcenik integer, p_idsklad integer, p_idfirmy integer, p_idfirmyexcl integer, p_idpolobch integer)
RETURNS numeric AS $$
    SELECT coalesce(sum(r.mnozstvi), 0) FROM srezervace r
    WHERE r.idcenik = p_idcenik AND r.idsklad = p_idsklad
      AND (r.datumdo IS NULL OR r.datumdo >= current_date)
      AND (p_idfirmy = -1 OR r.idfirmy = p_idfirmy)
      AND (p_idfirmyexcl = -1 OR r.idfirmy IS DISTINCT FROM p_idfirmyexcl)
      AND (p_idpolobch = -1 OR r.idpolobch = p_idpolobch);
$$ LANGUAGE sql;

-- dRezervujPolObch: the reservations of the items of an order (one item, or all: -1), which the
-- Reserve of an order (ParovaniObchoduController) and the items' rezervovat and rezervovatMj leave
-- to the database. An item ticked to reserve, on an order with a firm, holds one reservation of
-- what it reserves (at most its quantity) less what is realised (all of it once the order is
-- finished), as PolObchBLImpl.validateRezervovatMj counts it; else it holds none, so unticking,
-- realising, finishing or cancelling ends it, and a reservation deleted unticks its item
-- (PolObchDao.updateRezervovatAfterRezervaceDelete).
CREATE OR REPLACE FUNCTION dRezervujPolObch(p_iddoklobch integer, p_idpolobch integer)
RETURNS void AS $$
DECLARE
    r record;
BEGIN
    FOR r IN SELECT p.idpolobch, p.idcenik, p.idbspskl, d.idfirmy, coalesce(p.idupdatedby, p.idcreatedby, d.iduziv) AS iduziv,
                    CASE WHEN p.rezervovat AND NOT p.storno AND NOT d.storno AND d.idfirmy IS NOT NULL
                         THEN least(p.rezervovatmj, p.mnozmj) - CASE WHEN d.stavuzivk IN ('stavDoklObch.hotovo',
                              'stavDoklObch.storno', 'stavDoklObch.vydano') THEN p.mnozmj ELSE p.mnozmjreal END ELSE 0 END AS mj
             FROM dpolobch p JOIN ddoklobch d ON d.iddoklobch = p.iddoklobch
             WHERE p.iddoklobch = p_iddoklobch AND (p_idpolobch = -1 OR p.idpolobch = p_idpolobch) LOOP
        IF r.mj <= 0 OR r.idcenik IS NULL OR r.idbspskl IS NULL THEN
            DELETE FROM srezervace WHERE idpolobch = r.idpolobch;
        ELSIF EXISTS (SELECT 1 FROM srezervace WHERE idpolobch = r.idpolobch) THEN
            UPDATE srezervace SET mnozstvi = r.mj, idcenik = r.idcenik, idsklad = r.idbspskl, idfirmy = r.idfirmy,
                   lastupdate = current_timestamp
            WHERE idpolobch = r.idpolobch AND (mnozstvi, idcenik, idsklad, idfirmy) IS DISTINCT FROM (r.mj, r.idcenik, r.idbspskl, r.idfirmy);
        ELSE
            INSERT INTO srezervace (idrezervace, datumod, mnozstvi, idcenik, idsklad, idfirmy, iduziv, idpolobch, lastupdate)
            VALUES (nextval('seq_srezervace'), date_trunc('minute', localtimestamp), r.mj, r.idcenik, r.idbspskl, r.idfirmy,
                    r.iduziv, r.idpolobch, current_timestamp);
        END IF;
    END LOOP;
END;
$$ LANGUAGE plpgsql;

CREATE OR REPLACE FUNCTION dRezervaceObch() RETURNS trigger AS $$
BEGIN
    IF TG_OP = 'DELETE' THEN
        DELETE FROM srezervace WHERE idpolobch = OLD.idpolobch;
        RETURN OLD;
    ELSIF TG_TABLE_NAME = 'dpolobch' THEN
        PERFORM dRezervujPolObch(NEW.iddoklobch, NEW.idpolobch);
    ELSE
        PERFORM dRezervujPolObch(NEW.iddoklobch, -1);
    END IF;
    RETURN NULL;
END;
$$ LANGUAGE plpgsql;

DROP TRIGGER IF EXISTS dpolobchrezervace ON dpolobch;
CREATE TRIGGER dpolobchrezervace AFTER INSERT OR UPDATE ON dpolobch
    FOR EACH ROW EXECUTE FUNCTION dRezervaceObch();

DROP TRIGGER IF EXISTS dpolobchrezervacedel ON dpolobch;
CREATE TRIGGER dpolobchrezervacedel BEFORE DELETE ON dpolobch
    FOR EACH ROW EXECUTE FUNCTION dRezervaceObch();

DROP TRIGGER IF EXISTS ddoklobchrezervace ON ddoklobch;
CREATE TRIGGER ddoklobchrezervace AFTER UPDATE ON ddoklobch FOR EACH ROW
    WHEN (OLD.stavuzivk IS DISTINCT FROM NEW.stavuzivk OR OLD.storno <> NEW.storno OR OLD.idfirmy IS DISTINCT FROM NEW.idfirmy)
    EXECUTE FUNCTION dRezervaceObch();

-- sRezervaceSkladMj: the part of a reservation that the stock covers (skladMj, which the
-- Reservations form shows and nobody types): its quantity, at most the stock less the other
-- reservations not ended.
CREATE OR REPLACE FUNCTION sRezervaceSkladMj() RETURNS trigger AS $$
BEGIN
    NEW.skladmj := least(NEW.mnozstvi, greatest(0, dGetStavNaSkladeAktualni(-1, NEW.idcenik, NEW.idsklad, current_date)
        - coalesce((SELECT sum(r.mnozstvi) FROM srezervace r WHERE r.idcenik = NEW.idcenik AND r.idsklad = NEW.idsklad
                    AND r.idrezervace <> NEW.idrezervace AND (r.datumdo IS NULL OR r.datumdo >= current_date)), 0)));
    RETURN NEW;
END;
$$ LANGUAGE plpgsql;

DROP TRIGGER IF EXISTS srezervaceskladmj ON srezervace;
CREATE TRIGGER srezervaceskladmj BEFORE INSERT OR UPDATE ON srezervace
    FOR EACH ROW EXECUTE FUNCTION sRezervaceSkladMj();

-- sRezervaceKarty: the reserved quantity of the stock cards (rezervMJ, which the card and the
-- catalogue show), kept with the reservations: on the cards of a reservation's item and warehouse,
-- the reservations not ended that began by the end of the card's period.
%include:rezervace_karty%

-- findkusovniky: the nodes of the bill of materials of a price-list item (cKusovnik, the nodes whose
-- otecCenik is the item), with p_vnorene also those of the bills of materials of its components,
-- down through all levels, as KusovnikDao reads the tree that the Bill of materials tab shows.
%include:find_kusovniky%

-- canKusovnikHaveCenik: whether a price-list item may be put under a node of a bill of materials (as
-- GenKusovnikUzelHelper asks before it adds it): not if the item is that of the node, of a node above
-- it or the item whose bill it is, nor if its own bill of materials, through all levels, holds one of them.
%include:can_kusovnik_have_cenik%
