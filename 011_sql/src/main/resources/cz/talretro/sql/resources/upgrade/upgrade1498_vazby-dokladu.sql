-- company database made before a document's Links window listed its linked documents: findVazbyDokladu
-- (create2.sql)
%include:findVazbyDokladu%
