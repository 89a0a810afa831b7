-- Changelog of the REST API: the trigger "logchanges" records every change of a company table in
-- changelog when its transaction commits (deferred).

CREATE TABLE IF NOT EXISTS changelog (
    idchangelog bigserial PRIMARY KEY,
    tabulka varchar(255) NOT NULL,
    idzaznamu integer NOT NULL,
    op varchar(10) NOT NULL,
    transakcek bigint NOT NULL,
    datcas timestamp NOT NULL
);

CREATE OR REPLACE FUNCTION public.logchanges() RETURNS trigger LANGUAGE plpgsql AS $$
BEGIN
    INSERT INTO changelog (tabulka, idzaznamu, op, transakcek, datcas)
    VALUES (TG_TABLE_NAME, (to_jsonb(CASE WHEN TG_OP = 'DELETE' THEN OLD ELSE NEW END) ->> TG_ARGV[0])::integer,
            TG_OP, txid_current(), clock_timestamp());
    RETURN NULL;
END $$;

-- Drops the changelog triggers, or (with true) creates them on the tables with a one-column
-- integer primary key.
CREATE OR REPLACE FUNCTION public.create_or_drop_changes_triggers(zapnout boolean) RETURNS void LANGUAGE plpgsql AS $$
DECLARE
    r record;
BEGIN
    FOR r IN SELECT c.relname, t.tgname FROM pg_trigger t JOIN pg_proc p ON p.oid = t.tgfoid JOIN pg_class c ON c.oid = t.tgrelid
             WHERE p.proname = 'logchanges' AND NOT t.tgisinternal LOOP
        EXECUTE format('DROP TRIGGER %I ON public.%I', r.tgname, r.relname);
    END LOOP;
    IF zapnout THEN
        FOR r IN SELECT c.relname, a.attname FROM pg_index i
                 JOIN pg_class c ON c.oid = i.indrelid
                 JOIN pg_namespace n ON n.oid = c.relnamespace
                 JOIN pg_attribute a ON a.attrelid = c.oid AND a.attnum = i.indkey[0]
                 WHERE i.indisprimary AND i.indnatts = 1 AND n.nspname = 'public' AND c.relkind = 'r'
                   AND a.atttypid = 'integer'::regtype AND c.relname NOT IN ('wzurnal', 'dbversion', 'changelog') LOOP
            EXECUTE format('CREATE CONSTRAINT TRIGGER logchanges AFTER INSERT OR UPDATE OR DELETE ON public.%I '
                           'DEFERRABLE INITIALLY DEFERRED FOR EACH ROW EXECUTE FUNCTION public.logchanges(%L)', r.relname, r.attname);
        END LOOP;
    END IF;
END $$;
