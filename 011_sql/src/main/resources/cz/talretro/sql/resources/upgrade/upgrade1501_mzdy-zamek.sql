-- company database made before the shifts of an employment turned irregular were cleared outside the locked
-- payroll months: pismzdyzamek (create2.sql)
%include:pismzdyzamek%
