-- coded upgrades are recorded in the version table
ALTER TABLE dbversion ADD COLUMN IF NOT EXISTS upgradecode varchar(255);
ALTER TABLE dbversion ADD COLUMN IF NOT EXISTS upgradehash integer;
