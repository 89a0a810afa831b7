-- Journal (wZurnal): every insert, update and delete of a company table is recorded by the
-- trigger "zurnal"; an update records each changed column.

CREATE OR REPLACE FUNCTION public.zurnal() RETURNS trigger LANGUAGE plpgsql AS $$
DECLARE
    novy jsonb := CASE WHEN TG_OP <> 'DELETE' THEN to_jsonb(NEW) END;
    stary jsonb := CASE WHEN TG_OP <> 'INSERT' THEN to_jsonb(OLD) END;
    zaznam integer := (coalesce(novy, stary) ->> TG_ARGV[0])::integer;
    sloupec text;
BEGIN
    IF TG_OP = 'UPDATE' THEN
        FOR sloupec IN SELECT jsonb_object_keys(novy) LOOP
            IF (novy -> sloupec) IS DISTINCT FROM (stary -> sloupec) THEN
                INSERT INTO wzurnal (idzurnal, tabulka, idzaznamu, sloupec, novahod, starahod, op, transakcek, uziv, datcas)
                VALUES (nextval('seq_wzurnal'), TG_TABLE_NAME, zaznam, sloupec, novy ->> sloupec, stary ->> sloupec,
                        TG_OP, txid_current()::text, session_user, clock_timestamp());
            END IF;
        END LOOP;
    ELSE
        INSERT INTO wzurnal (idzurnal, tabulka, idzaznamu, sloupec, novahod, starahod, op, transakcek, uziv, datcas)
        VALUES (nextval('seq_wzurnal'), TG_TABLE_NAME, zaznam, NULL, novy::text, stary::text,
                TG_OP, txid_current()::text, session_user, clock_timestamp());
    END IF;
    RETURN NULL;
END $$;

CREATE OR REPLACE FUNCTION public.exist_zurnal_triggers() RETURNS boolean LANGUAGE sql AS $$
    SELECT EXISTS (SELECT 1 FROM pg_trigger t JOIN pg_proc p ON p.oid = t.tgfoid
                   WHERE p.proname = 'zurnal' AND NOT t.tgisinternal);
$$;

-- Drops the journal triggers, or (with true) creates them on every table of the public schema
-- with a one-column integer primary key, except the journal itself.
CREATE OR REPLACE FUNCTION public.create_or_drop_zurnal_triggers(zapnout boolean) RETURNS void LANGUAGE plpgsql AS $$
DECLARE
    r record;
BEGIN
    FOR r IN SELECT c.relname FROM pg_trigger t JOIN pg_proc p ON p.oid = t.tgfoid JOIN pg_class c ON c.oid = t.tgrelid
             WHERE p.proname = 'zurnal' AND NOT t.tgisinternal LOOP
        EXECUTE format('DROP TRIGGER zurnal ON public.%I', r.relname);
    END LOOP;
    IF zapnout THEN
        FOR r IN SELECT c.relname, a.attname FROM pg_index i
                 JOIN pg_class c ON c.oid = i.indrelid
                 JOIN pg_namespace n ON n.oid = c.relnamespace
                 JOIN pg_attribute a ON a.attrelid = c.oid AND a.attnum = i.indkey[0]
                 WHERE i.indisprimary AND i.indnatts = 1 AND n.nspname = 'public' AND c.relkind = 'r'
                   AND a.atttypid = 'integer'::regtype AND c.relname NOT IN ('wzurnal', 'dbversion') LOOP
            EXECUTE format('CREATE TRIGGER zurnal AFTER INSERT OR UPDATE OR DELETE ON public.%I FOR EACH ROW EXECUTE FUNCTION public.zurnal(%L)',
                           r.relname, r.attname);
        END LOOP;
    END IF;
END $$;

-- A value for the rest of the current transaction (e.g. zurnalTxName, the name the journal gives
-- to an import), read back with current_setting('glotx.<name>', true).
CREATE OR REPLACE FUNCTION public.putglotxvariable(nazev varchar, hodnota varchar) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
    PERFORM set_config('glotx.' || nazev, hodnota, true);
END;
$$;
