-- turnovers of the accounts (uObraty) of one accounting period, month by month, from the
-- postings of the accounting journal (UcetniDenikBLImpl): the items of invoices, internal and stock
-- documents, the accounting and tax depreciations and the events of assets, the tax costs and the
-- instalments of leasing; the base and the VAT (of an event of an asset without accounting
-- depreciations of its own: the tax one), each on its MD and its Dal account, in the currency of the company (before its settings: that of its legislation); an item without a cost centre counts in the first one
CREATE OR REPLACE FUNCTION prepoctiObraty(integer) RETURNS void AS $$
DELETE FROM uObraty WHERE IdUcetObdobi = $1 AND Obdobi BETWEEN 1 AND 12;
INSERT INTO uObraty (IdObrat, Obdobi, Rok, ObrMd, ObrDal, IdMeny, IdStred, IdUcet, IdUcetObdobi)
SELECT nextval('seq_uObraty'), t.obdobi, t.rok, sum(t.md), sum(t.dal),
       coalesce((SELECT min(IdMeny) FROM nNastav), (SELECT min(IdMeny) FROM aStaty WHERE Uuid = Kod || '_' || Kod)),
       t.idstred, t.iducet, $1
FROM (
    SELECT extract(month FROM p.DatUcto) AS obdobi, extract(year FROM p.DatUcto) AS rok,
           coalesce(p.IdStred, (SELECT min(IdStred) FROM uStrediska)) AS idstred,
           x.iducet, x.md, x.dal
    FROM (SELECT DatUcto, IdStred, IdZklMdUcet, IdZklDalUcet, IdDphMdUcet, IdDphDalUcet, SumZkl, SumDph
            FROM dPolFak WHERE Ucetni AND NOT Storno
          UNION ALL
          SELECT DatUcto, IdStred, IdZklMdUcet, IdZklDalUcet, IdDphMdUcet, IdDphDalUcet, SumZkl, SumDph
            FROM dPolInt WHERE Ucetni AND NOT Storno
          UNION ALL
          SELECT DatUcto, IdStred, IdZklMdUcet, IdZklDalUcet, IdDphMdUcet, IdDphDalUcet, SumZkl, SumDph
            FROM dPolSklad WHERE Ucetni AND NOT Storno
          UNION ALL
          SELECT DatUcto, IdStred, IdZklMdUcet, IdZklDalUcet, IdDphMdUcet, IdDphDalUcet, SumZkl, SumDph FROM mSplatKal WHERE Ucetni
          UNION ALL
          SELECT u.DatUcto, u.IdStred, u.IdZklMdUcet, u.IdZklDalUcet, u.IdDphMdUcet, u.IdDphDalUcet, u.SumZkl,
                 CASE WHEN m.NahrUcetOdpK = 'nahrUcet.ne' THEN u.SumDphDanove ELSE u.SumDph END
            FROM mUdalosti u LEFT JOIN mMajetek m ON m.IdMajetku = u.IdMajetku WHERE u.Ucetni
          UNION ALL
          SELECT DatUcto, IdStred, IdZklMdUcet, IdZklDalUcet, NULL, NULL, SumZkl, 0 FROM mUcetOdpisy WHERE Ucetni
          UNION ALL
          SELECT DatUcto, IdStred, IdZklMdUcet, IdZklDalUcet, NULL, NULL, SumZkl, 0 FROM mDanOdpisy WHERE Ucetni
          UNION ALL
          SELECT DatUcto, IdStred, IdZklMdUcet, IdZklDalUcet, NULL, NULL, SumZkl, 0 FROM mDanNakl WHERE Ucetni) AS p
    JOIN nUcetObdobi o ON o.IdUcetObdobi = $1 AND p.DatUcto BETWEEN o.PlatiOdData AND o.PlatiDoData
    CROSS JOIN LATERAL (VALUES (p.IdZklMdUcet, p.SumZkl, 0.0), (p.IdZklDalUcet, 0.0, p.SumZkl),
                               (p.IdDphMdUcet, p.SumDph, 0.0), (p.IdDphDalUcet, 0.0, p.SumDph)) AS x (iducet, md, dal)
    WHERE x.iducet IS NOT NULL AND (x.md <> 0 OR x.dal <> 0)
) AS t
GROUP BY t.obdobi, t.rok, t.idstred, t.iducet;
$$ LANGUAGE sql;
-- the turnovers follow those of the stock documents, assets and leasing as those of invoices and internal documents
CREATE TRIGGER dPolSkladObraty AFTER INSERT OR UPDATE OR DELETE ON dPolSklad FOR EACH ROW EXECUTE FUNCTION prepoctiObratyPolozky();
CREATE TRIGGER mUcetOdpisyObraty AFTER INSERT OR UPDATE OR DELETE ON mUcetOdpisy FOR EACH ROW EXECUTE FUNCTION prepoctiObratyPolozky();
CREATE TRIGGER mDanOdpisyObraty AFTER INSERT OR UPDATE OR DELETE ON mDanOdpisy FOR EACH ROW EXECUTE FUNCTION prepoctiObratyPolozky();
CREATE TRIGGER mUdalostiObraty AFTER INSERT OR UPDATE OR DELETE ON mUdalosti FOR EACH ROW EXECUTE FUNCTION prepoctiObratyPolozky();
CREATE TRIGGER mDanNaklObraty AFTER INSERT OR UPDATE OR DELETE ON mDanNakl FOR EACH ROW EXECUTE FUNCTION prepoctiObratyPolozky();
CREATE TRIGGER mSplatKalObraty AFTER INSERT OR UPDATE OR DELETE ON mSplatKal FOR EACH ROW EXECUTE FUNCTION prepoctiObratyPolozky();
