-- Local codebooks (wLokCis) of the assets module that MajetekLokCiselniky names: kinds of asset,
-- depreciation methods, leasing, instalments, events; typUdalDan and typUdalHMDan are the events
-- of an asset depreciated for tax only, zpusobOdpDR the methods of a small asset.

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'druhMaj.hmDl', 'druhMaj', 1),
    (nextval('seq_wlokcis'), 'druhMaj.nehmDl', 'druhMaj', 2),
    (nextval('seq_wlokcis'), 'druhMaj.drobny', 'druhMaj', 3),
    (nextval('seq_wlokcis'), 'druhMaj.neodepis', 'druhMaj', 4);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typOdp.rovn', 'typOdp', 1),
    (nextval('seq_wlokcis'), 'typOdp.zrych', 'typOdp', 2),
    (nextval('seq_wlokcis'), 'typOdp.mesic', 'typOdp', 3);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'nahrUcet.ne', 'nahrUcet', 1),
    (nextval('seq_wlokcis'), 'nahrUcet.aPocMes', 'nahrUcet', 2);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'zvysZrych.proc0', 'zvysZrych', 1),
    (nextval('seq_wlokcis'), 'zvysZrych.proc10', 'zvysZrych', 2),
    (nextval('seq_wlokcis'), 'zvysZrych.proc15', 'zvysZrych', 3),
    (nextval('seq_wlokcis'), 'zvysZrych.proc20', 'zvysZrych', 4);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'druhLeas.operativ', 'druhLeas', 1),
    (nextval('seq_wlokcis'), 'druhLeas.financni', 'druhLeas', 2);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'clenSpl.vstupni', 'clenSpl', 1),
    (nextval('seq_wlokcis'), 'clenSpl.financni', 'clenSpl', 2);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typSpl.akontace', 'typSpl', 1),
    (nextval('seq_wlokcis'), 'typSpl.bezna', 'typSpl', 2),
    (nextval('seq_wlokcis'), 'typSpl.prvni', 'typSpl', 3),
    (nextval('seq_wlokcis'), 'typSpl.posledni', 'typSpl', 4),
    (nextval('seq_wlokcis'), 'typSpl.mimFinCin', 'typSpl', 5),
    (nextval('seq_wlokcis'), 'typSpl.prevod', 'typSpl', 6);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'frDanNakl.mesicne', 'frDanNakl', 1),
    (nextval('seq_wlokcis'), 'frDanNakl.dvoumesi', 'frDanNakl', 2),
    (nextval('seq_wlokcis'), 'frDanNakl.ctvrtlet', 'frDanNakl', 3),
    (nextval('seq_wlokcis'), 'frDanNakl.pololet', 'frDanNakl', 4),
    (nextval('seq_wlokcis'), 'frDanNakl.rocne', 'frDanNakl', 5);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typUdal.zarazeni', 'typUdal', 1),
    (nextval('seq_wlokcis'), 'typUdal.uplVyr', 'typUdal', 2),
    (nextval('seq_wlokcis'), 'typUdal.casVyr', 'typUdal', 3),
    (nextval('seq_wlokcis'), 'typUdal.techZhod', 'typUdal', 4),
    (nextval('seq_wlokcis'), 'typUdal.zmenaVstupniCeny', 'typUdal', 5),
    (nextval('seq_wlokcis'), 'typUdal.zmenaVstupniCenyDan', 'typUdal', 6),
    (nextval('seq_wlokcis'), 'typUdal.zmenaVstupniCenyUcet', 'typUdal', 7),
    (nextval('seq_wlokcis'), 'typUdal.zmenDob', 'typUdal', 8),
    (nextval('seq_wlokcis'), 'typUdal.zmenHodDan', 'typUdal', 9),
    (nextval('seq_wlokcis'), 'typUdal.zmenHodUcet', 'typUdal', 10),
    (nextval('seq_wlokcis'), 'typUdal.rozdilCenyAZustatku', 'typUdal', 11),
    (nextval('seq_wlokcis'), 'typUdal.uzivatelska', 'typUdal', 12),
    (nextval('seq_wlokcis'), 'typUdal.prerOdpDan', 'typUdal', 13),
    (nextval('seq_wlokcis'), 'typUdal.zahOdpDan', 'typUdal', 14),
    (nextval('seq_wlokcis'), 'typUdal.prerOdpUcet', 'typUdal', 15),
    (nextval('seq_wlokcis'), 'typUdal.zahOdpUcet', 'typUdal', 16);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typUdal.zarazeni', 'typUdalDan', 1),
    (nextval('seq_wlokcis'), 'typUdal.uplVyr', 'typUdalDan', 2),
    (nextval('seq_wlokcis'), 'typUdal.casVyr', 'typUdalDan', 3),
    (nextval('seq_wlokcis'), 'typUdal.techZhod', 'typUdalDan', 4),
    (nextval('seq_wlokcis'), 'typUdal.zmenaVstupniCeny', 'typUdalDan', 5),
    (nextval('seq_wlokcis'), 'typUdal.zmenaVstupniCenyDan', 'typUdalDan', 6),
    (nextval('seq_wlokcis'), 'typUdal.zmenDob', 'typUdalDan', 7),
    (nextval('seq_wlokcis'), 'typUdal.zmenHodDan', 'typUdalDan', 8),
    (nextval('seq_wlokcis'), 'typUdal.uzivatelska', 'typUdalDan', 9),
    (nextval('seq_wlokcis'), 'typUdal.prerOdpDan', 'typUdalDan', 10),
    (nextval('seq_wlokcis'), 'typUdal.zahOdpDan', 'typUdalDan', 11);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'typUdal.zarazeni', 'typUdalHMDan', 1),
    (nextval('seq_wlokcis'), 'typUdal.uplVyr', 'typUdalHMDan', 2),
    (nextval('seq_wlokcis'), 'typUdal.casVyr', 'typUdalHMDan', 3),
    (nextval('seq_wlokcis'), 'typUdal.techZhod', 'typUdalHMDan', 4),
    (nextval('seq_wlokcis'), 'typUdal.zmenaVstupniCeny', 'typUdalHMDan', 5),
    (nextval('seq_wlokcis'), 'typUdal.zmenaVstupniCenyDan', 'typUdalHMDan', 6),
    (nextval('seq_wlokcis'), 'typUdal.zmenDob', 'typUdalHMDan', 7),
    (nextval('seq_wlokcis'), 'typUdal.zmenHodDan', 'typUdalHMDan', 8),
    (nextval('seq_wlokcis'), 'typUdal.uzivatelska', 'typUdalHMDan', 9),
    (nextval('seq_wlokcis'), 'typUdal.prerOdpDan', 'typUdalHMDan', 10),
    (nextval('seq_wlokcis'), 'typUdal.zahOdpDan', 'typUdalHMDan', 11);

INSERT INTO wlokcis (idlokcis, kod, ciselnik, poradi) VALUES
    (nextval('seq_wlokcis'), 'zpusobOdp.zar100', 'zpusobOdpDR', 1),
    (nextval('seq_wlokcis'), 'zpusobOdp.zar5050', 'zpusobOdpDR', 2),
    (nextval('seq_wlokcis'), 'zpusobOdp.rocne', 'zpusobOdpDR', 3);
