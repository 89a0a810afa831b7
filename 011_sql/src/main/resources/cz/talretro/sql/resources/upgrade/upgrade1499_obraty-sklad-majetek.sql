-- company database made before the turnovers of the accounts took all the postings of the accounting
-- journal (create2.sql): prepoctiObraty and the triggers on the stock documents' items, assets and
-- leasing; the turnovers of every accounting period recomputed
%include:prepoctiObraty%
SELECT prepoctiObraty(IdUcetObdobi) FROM nUcetObdobi;
