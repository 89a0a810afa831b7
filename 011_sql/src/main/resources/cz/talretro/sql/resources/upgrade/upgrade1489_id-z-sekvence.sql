-- company database made before the rows that the program inserts by its own SQL took their ids
-- from the sequences of their entities
ALTER TABLE sPolInventura ALTER COLUMN IdPolInventura SET DEFAULT nextval('seq_sPolInventura');
ALTER TABLE sKarty ALTER COLUMN IdKarty SET DEFAULT nextval('seq_sKarty');
ALTER TABLE wUcel ALTER COLUMN Iducel SET DEFAULT nextval('seq_wUcel');
