-- date of the last login of a user
ALTER TABLE csuzivatel ADD COLUMN IF NOT EXISTS lastlogin timestamp;
