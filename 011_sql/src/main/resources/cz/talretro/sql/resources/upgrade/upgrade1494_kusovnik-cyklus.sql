-- company database made before canKusovnikHaveCenik told whether an item may be put under a node of a
-- bill of materials (zaklad_0_skladove_karty.sql)
%include:can_kusovnik_have_cenik%
