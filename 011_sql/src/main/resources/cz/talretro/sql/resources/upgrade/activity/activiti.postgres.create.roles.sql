-- the company role works with the tables of the workflow engine
GRANT SELECT, INSERT, UPDATE, DELETE ON ALL TABLES IN SCHEMA public TO %firmaRole%;
