-- Basic codebooks of every company: currencies, states and the types of organisation of the
-- legislations (TypOrgInfo).

INSERT INTO umeny (idmeny, kod, nazev, symbol, kurzmnozstvi) VALUES
    (nextval('seq_umeny'), 'CZK', 'Česká koruna', 'Kč', 1),
    (nextval('seq_umeny'), 'EUR', 'Euro', '€', 1),
    (nextval('seq_umeny'), 'USD', 'Americký dolar', '$', 1),
    (nextval('seq_umeny'), 'GBP', 'Britská libra', '£', 1),
    (nextval('seq_umeny'), 'CHF', 'Švýcarský frank', 'CHF', 1),
    (nextval('seq_umeny'), 'PLN', 'Polský zlotý', 'zł', 1),
    (nextval('seq_umeny'), 'HUF', 'Maďarský forint', 'Ft', 100);

INSERT INTO astaty (idstatu, kod, nazev, koddph, kodnum, kodalpha3, cleneu, telpredvolba, idmeny)
SELECT nextval('seq_astaty'), s.kod, s.nazev, s.kod, s.kodnum, s.alpha3, s.eu, s.tel, m.idmeny
FROM (VALUES
    ('CZ', 'Česká republika', '203', 'CZE', true, '+420', 'CZK'),
    ('SK', 'Slovensko', '703', 'SVK', true, '+421', 'EUR'),
    ('DE', 'Německo', '276', 'DEU', true, '+49', 'EUR'),
    ('AT', 'Rakousko', '040', 'AUT', true, '+43', 'EUR'),
    ('PL', 'Polsko', '616', 'POL', true, '+48', 'PLN'),
    ('HU', 'Maďarsko', '348', 'HUN', true, '+36', 'HUF'),
    ('CH', 'Švýcarsko', '756', 'CHE', false, '+41', 'CHF'),
    ('GB', 'Spojené království', '826', 'GBR', false, '+44', 'GBP'),
    ('US', 'Spojené státy americké', '840', 'USA', false, '+1', 'USD')
) AS s (kod, nazev, kodnum, alpha3, eu, tel, mena)
JOIN umeny m ON m.kod = s.mena;

INSERT INTO utyporg (idtyporg, kod, nazev, idstatu)
SELECT nextval('seq_utyporg'), t.kod, t.nazev, s.idstatu
FROM (VALUES
    ('PODNIKATELE', 'Podnikatelé', 'CZ'),
    ('ROZPOCTOVE', 'Příspěvkové organizace', 'CZ'),
    ('NEZISKOVE', 'Neziskové organizace', 'CZ'),
    ('PODNIKATELIA', 'Podnikatelia', 'SK'),
    ('UNTERNEHMER_CH', 'Unternehmer', 'CH'),
    ('UNTERNEHMER_AT', 'Unternehmer', 'AT'),
    ('SKR_03_DE', 'SKR 03', 'DE'),
    ('SKR_04_DE', 'SKR 04', 'DE')
) AS t (kod, nazev, stat)
JOIN astaty s ON s.kod = t.stat;

-- The accounting period of the calendar year in which the company is created.
INSERT INTO nucetobdobi (iducetobdobi, kod, platioddata, platidodata, rokproradu)
SELECT nextval('seq_nucetobdobi'), extract(year from d)::text, d, (d + interval '1 year' - interval '1 day')::date, extract(year from d)
FROM (SELECT date_trunc('year', current_date)::date AS d) AS y;

-- Format of electronic banking: payment orders as SEPA XML (pain.001), which the program builds
-- itself (PrikazBLImpl.isXsltPrikaz, Pain001Helper).
INSERT INTO delbanformat (idelbanformat, kod, nazev, formatprikaz, priprikaz, bicpovinny) VALUES
    (nextval('seq_delbanformat'), 'SEPA_XML-PAIN.001', 'SEPA XML (pain.001)', 'pain001.xslt', 'xml', false);

-- Format of bank statements: SEPA XML (camt.053), which the import transforms by its XSLT
-- (/xslt/camt_053/banka-in.xslt) into bank documents (DoklIntBLImpl.zpracujVypisyXslt).
INSERT INTO delbanformat (idelbanformat, kod, nazev, formatvypis, privypis, bicpovinny) VALUES
    (nextval('seq_delbanformat'), 'SEPA_XML-CAMT.053', 'SEPA XML (camt.053)', 'camt_053.xslt', 'xml', false);

-- Format of electronic banking: Finbricks, the PSD2 access to accounts in other banks for
-- statements and payment orders (FinbricksHelper), which no description file of the program reads.
INSERT INTO delbanformat (idelbanformat, kod, nazev) VALUES
    (nextval('seq_delbanformat'), 'FINBRICKS', 'Finbricks');
