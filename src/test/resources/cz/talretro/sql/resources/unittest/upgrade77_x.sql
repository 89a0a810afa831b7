-- for %firmaDbName%
ALTER TABLE t DISABLE TRIGGER ALL; %include:fn%
select %appVersion%, '-- kept'; /* gone */
