-- Users and groups of the workflow engine are the users (wUzivatel) and groups (wActSkupina,
-- wActClenstvi) of the company: the engine's own identity tables stay empty.
DELETE FROM act_id_membership;
DELETE FROM act_id_group;
DELETE FROM act_id_user;
