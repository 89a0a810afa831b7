-- Company database: the company role works with all tables and sequences
GRANT SELECT, INSERT, UPDATE, DELETE ON ALL TABLES IN SCHEMA public TO %firmaRole%;
GRANT USAGE, SELECT, UPDATE ON ALL SEQUENCES IN SCHEMA public TO %firmaRole%;

-- An id of a row that views and reports make up from a row id and the kind of its source; it lies
-- beyond the int range, where the ids of stored rows are not (e.g. EetKomView.isZaznamKomunikace).
CREATE OR REPLACE FUNCTION public.bigid(id integer, druh integer) RETURNS bigint LANGUAGE sql IMMUTABLE AS $$
    SELECT ($2::bigint << 32) + $1
$$;
