-- company database made before the price levels, price states and e-shop lists referred to the items of
-- the catalogue: their references, and the view and functions that the price lists read
ALTER TABLE cchl_cen DROP CONSTRAINT IF EXISTS FKr6etf0wln4s8rauhc6kg7x2if;
ALTER TABLE cchl_cen ADD CONSTRAINT FKr6etf0wln4s8rauhc6kg7x2if FOREIGN KEY (IdCenik) REFERENCES cCenik;
ALTER TABLE stavcen_cenik DROP CONSTRAINT IF EXISTS FKj4qbx7fsu5w1na5kwdyu3124y;
ALTER TABLE stavcen_cenik ADD CONSTRAINT FKj4qbx7fsu5w1na5kwdyu3124y FOREIGN KEY (IdCenik) REFERENCES cCenik;
ALTER TABLE WKLI_CENIK DROP CONSTRAINT IF EXISTS FKf6gtwfmfx7ipbx10v2kx46bxr;
ALTER TABLE WKLI_CENIK ADD CONSTRAINT FKf6gtwfmfx7ipbx10v2kx46bxr FOREIGN KEY (IdCenik) REFERENCES cCenik;
CREATE OR REPLACE VIEW cCenHladView AS
SELECT h.*, a.IdFirmy, k.IdSkupCen, z.IdSkupZboz, c.IdCenik FROM cCenHlad h
LEFT JOIN cchl_adr a ON a.IdCenHlad = h.IdCenHlad LEFT JOIN cskc_chl k ON k.IdCenHlad = h.IdCenHlad
LEFT JOIN cchl_skz z ON z.IdCenHlad = h.IdCenHlad LEFT JOIN cchl_cen c ON c.IdCenHlad = h.IdCenHlad;
-- a price from a starting price by a markup, margin, rebate or discount in per cent (CenotvorbaUtil.calcCena),
-- and a price rounded up, down or mathematically to the unit of a price level (MathBL.round)
CREATE OR REPLACE FUNCTION calcCenu(p_cena numeric, p_typvypceny varchar, p_proc numeric) RETURNS numeric AS $$
    SELECT round(CASE p_typvypceny WHEN 'typVypCeny.prirazka' THEN p_cena * (1 + p_proc / 100)
        WHEN 'typVypCeny.sleva' THEN p_cena * (1 - p_proc / 100)
        WHEN 'typVypCeny.marze' THEN p_cena / nullif(1 - p_proc / 100, 0) WHEN 'typVypCeny.rabat' THEN p_cena / nullif(1 - p_proc / 100, 0) END, 6)
$$ LANGUAGE sql IMMUTABLE;
CREATE OR REPLACE FUNCTION zaokrCenu(p_cena numeric, p_zaokrjakk varchar, p_zaokrnak varchar) RETURNS numeric AS $$
    SELECT CASE WHEN u IS NULL OR p_zaokrjakk IS NULL AND p_zaokrnak NOT LIKE 'zaokrNa.5%' THEN round(p_cena, 6)
        WHEN p_zaokrjakk = 'zaokrJak.nahoru' THEN ceil(p_cena / u) * u WHEN p_zaokrjakk = 'zaokrJak.dolu' THEN floor(p_cena / u) * u
        ELSE round(p_cena / u) * u END
    FROM (SELECT CASE p_zaokrnak WHEN 'zaokrNa.tisiciny' THEN 0.001 WHEN 'zaokrNa.setiny' THEN 0.01 WHEN 'zaokrNa.5setiny' THEN 0.05
        WHEN 'zaokrNa.desetiny' THEN 0.1 WHEN 'zaokrNa.5desetiny' THEN 0.5 WHEN 'zaokrNa.jednotky' THEN 1 WHEN 'zaokrNa.5jednotky' THEN 5
        WHEN 'zaokrNa.desitky' THEN 10 WHEN 'zaokrNa.stovky' THEN 100 WHEN 'zaokrNa.tisice' THEN 1000 END AS u) AS x
$$ LANGUAGE sql IMMUTABLE;
-- the prices of a price list item as a document item takes them (CenaCalculatorUtil.getCena): {how they
-- were got (1 the partner's or its price group's prices, 2 a price level's, 3 the item's own), the base
-- price, the prices of tiers 2-5, their quantity limits, the price level}. A level computes its prices
-- from the purchase or the base price (a partner record for all partners stands for the base price);
-- prices of the home currency are turned by the rate into the currency of the list.
CREATE OR REPLACE FUNCTION calcCeny(p_nakupcena numeric, p_cenazakl numeric, p_ceny numeric[], p_limmnoz numeric[],
        p_prodejcena numeric[], p_ofirma boolean, p_oskupcen boolean, p_idmeny integer, p_kurz numeric,
        p_idcenhlad integer, p_typcenyvychozik varchar, p_typvypcenyk varchar, p_typcenyvychozi25k varchar,
        p_typvypceny25k varchar, p_zaokrjakk varchar, p_zaokrnak varchar, p_proczakl numeric, p_procento numeric[],
        p_hlimmnoz numeric[])
RETURNS numeric[] AS $$
DECLARE
    v_kurz numeric := coalesce(p_kurz, 1);
    v_kurzodb numeric := CASE WHEN p_idmeny IS NULL THEN v_kurz ELSE 1 END;
    v_zakl numeric := CASE WHEN p_prodejcena[1] IS NOT NULL AND NOT (p_ofirma OR p_oskupcen) THEN p_prodejcena[1] * v_kurzodb
                           ELSE p_cenazakl * v_kurz END;
    v_cena numeric;
    v_ceny numeric[] := '{}';
BEGIN
    IF p_prodejcena[1] IS NOT NULL AND (p_ofirma OR p_oskupcen) THEN
        RETURN ARRAY[1, p_prodejcena[1] * v_kurzodb, p_prodejcena[2] * v_kurzodb, p_prodejcena[3] * v_kurzodb,
            p_prodejcena[4] * v_kurzodb, p_prodejcena[5] * v_kurzodb, p_prodejcena[6], p_prodejcena[7], p_prodejcena[8], p_prodejcena[9], NULL];
    END IF;
    v_cena := calcCenu(CASE p_typcenyvychozik WHEN 'typCenyVychozi.nakCena' THEN p_nakupcena * v_kurz
        WHEN 'typCenyVychozi.zaklCena' THEN v_zakl END, p_typvypcenyk, p_proczakl);
    IF p_idcenhlad IS NULL OR v_cena IS NULL THEN
        RETURN ARRAY[3, v_zakl, p_ceny[1] * v_kurz, p_ceny[2] * v_kurz, p_ceny[3] * v_kurz, p_ceny[4] * v_kurz,
            p_limmnoz[1], p_limmnoz[2], p_limmnoz[3], p_limmnoz[4], NULL];
    END IF;
    FOR i IN 1 .. 4 LOOP
        v_ceny[i] := CASE WHEN coalesce(p_hlimmnoz[i], 0) <> 0 THEN zaokrCenu(coalesce(calcCenu(CASE p_typcenyvychozi25k
            WHEN 'typCenyVychozi.nakCena' THEN p_nakupcena * v_kurz WHEN 'typCenyVychozi.zaklCena' THEN v_cena END,
            p_typvypceny25k, p_procento[i]), 0), p_zaokrjakk, p_zaokrnak) ELSE 0 END;
    END LOOP;
    RETURN ARRAY[2, zaokrCenu(v_cena, p_zaokrjakk, p_zaokrnak)] || v_ceny || p_hlimmnoz[1:4] || ARRAY[p_idcenhlad::numeric];
END
$$ LANGUAGE plpgsql STABLE;
-- of the prices of one item (calcCeny), those got the first way, and of them the lowest base price, as
-- a document item takes the partner's prices before the cheapest price level before its own
CREATE OR REPLACE FUNCTION minCenyKrok(numeric[], numeric[]) RETURNS numeric[] AS
    'SELECT CASE WHEN $1 IS NULL OR ($2[1], $2[2]) < ($1[1], $1[2]) THEN $2 ELSE $1 END' LANGUAGE sql IMMUTABLE;
CREATE OR REPLACE AGGREGATE minCeny(numeric[]) (SFUNC = minCenyKrok, STYPE = numeric[]);
-- the texts of a group joined by commas (an item's codes of the partners)
CREATE OR REPLACE FUNCTION sumTextKrok(text, text) RETURNS text AS
    'SELECT CASE WHEN $1 IS NULL THEN $2 WHEN $2 IS NULL THEN $1 ELSE $1 || '', '' || $2 END' LANGUAGE sql IMMUTABLE;
CREATE OR REPLACE AGGREGATE sumText(text) (SFUNC = sumTextKrok, STYPE = text);
