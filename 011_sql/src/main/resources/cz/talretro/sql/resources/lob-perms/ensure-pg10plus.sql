-- Attachments (wPrilohaData) keep their data in large objects owned by the company role.
CREATE OR REPLACE FUNCTION public.wprilohadatagrantlargeobject() RETURNS trigger LANGUAGE plpgsql AS $$
BEGIN
    IF NEW.blobdata IS NOT NULL THEN
        EXECUTE 'ALTER LARGE OBJECT ' || NEW.blobdata || ' OWNER TO %firmaRole%';
    END IF;
    RETURN NEW;
END $$;

DROP TRIGGER IF EXISTS wprilohadatagrantlargeobject ON wprilohadata;
CREATE TRIGGER wprilohadatagrantlargeobject BEFORE INSERT OR UPDATE OF blobdata ON wprilohadata
    FOR EACH ROW EXECUTE FUNCTION public.wprilohadatagrantlargeobject();
