-- company database made before the issue items planned what they issue, the cards kept their
-- requested and reserved quantities with the requests and the reservations, and findkusovniky gave
-- the nodes of a bill of materials (zaklad_0_skladove_karty.sql): the functions and the trigger, and
-- the issue items, requests and reservations brought to them
%include:sklad_pozadavky_karty%

%include:sklad_pozadavek%

%include:sklad_realizuj_pozadavky%

%include:rezervace_karty%

%include:find_kusovniky%

UPDATE dpolsklad p SET mnozmjplan = p.mnozmj FROM ddoklsklad d
WHERE d.iddoklsklad = p.iddoklsklad AND d.typpohybuk = 'typPohybu.vydej' AND p.mnozmjplan = 0 AND p.mnozmj <> 0;
SELECT sPozadavkyKarty(-1, -1);
UPDATE skarty k SET rezervmj = coalesce((SELECT sum(r.mnozstvi) FROM srezervace r
           WHERE r.idcenik = k.idcenik AND r.idsklad = k.idskladu AND (r.datumdo IS NULL OR r.datumdo >= current_date)
             AND (r.datumod IS NULL OR r.datumod::date <= o.platidodata)), 0)
FROM nucetobdobi o WHERE o.iducetobdobi = k.iducetobdobi;
