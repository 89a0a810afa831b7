-- company database made before the links of a record (the Links form) were shown: wvazbadetail,
-- the code, name, module, amount and date of a linked record, and findvazbyautomat, the automatic
-- links of a record (create2.sql)
%include:wvazba_detail%

%include:vazby_automaticke%
