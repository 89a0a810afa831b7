-- Payroll of a Czech company: the public holidays of a fixed date, every year (XXXX), which the
-- shift plans mark as holiday shifts (MzdyParamBLImpl.readSvatky). Good Friday and Easter Monday
-- have no fixed date.
INSERT INTO pmzdyparam (idmzdyparam, klic, hodnota)
SELECT nextval('seq_pmzdyparam'), 'svatek', s.hodnota
FROM (VALUES ('XXXX-01-01'), ('XXXX-05-01'), ('XXXX-05-08'), ('XXXX-07-05'), ('XXXX-07-06'), ('XXXX-09-28'),
    ('XXXX-10-28'), ('XXXX-11-17'), ('XXXX-12-24'), ('XXXX-12-25'), ('XXXX-12-26')) AS s (hodnota);
