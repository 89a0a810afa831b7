-- Company database: foreign keys and unique constraints of the entity classes (generated from their mapping)
alter table if exists aAdresar add constraint FKt0628l7pp67bm8wv2ctgdp7f4 foreign key (Idregion) references aRegion;
alter table if exists aAdresar add constraint FKcg2jo5qntby39ukykb6kju3pt foreign key (IdStatu) references aStaty;
alter table if exists aAdresar add constraint FKqhd9f4r1cbkk5am3vwhol5gp5 foreign key (IdCreatedBy) references wUzivatel;
alter table if exists aAdresar add constraint FK5h20onuqqs5c44xpsqucxywu6 foreign key (Idfaregion) references aRegion;
alter table if exists aAdresar add constraint FKgixnxpfvifpjy1hh37gtwfjp7 foreign key (IdFaStatu) references aStaty;
alter table if exists aAdresar add constraint FKjiskx3xon6nwclhnre1dyi9w9 foreign key (IdFormaUhradyCis) references dFormaUhradyCis;
alter table if exists aAdresar add constraint FKjkd92t8qtxv4jaxwg9rt85rlr foreign key (IdSkupCen) references cSkupCen;
alter table if exists aAdresar add constraint FKbiix0c3v4r2evq12gwnygm154 foreign key (IdSkupFir) references aSkupFir;
alter table if exists aAdresar add constraint FK207ontee5un78wqw2isisci56 foreign key (IdStred) references uStrediska;
alter table if exists aAdresar add constraint FKr3vjou6fsxy0i596t2m3s3i75 foreign key (IdUpdatedBy) references wUzivatel;
alter table if exists aAdresar add constraint FKibxhqm7faljwsdwcuc8p73vou foreign key (IdZodpOsoba) references wUzivatel;
alter table if exists aBanSpoj add constraint FKprq9fihq561qwnjd23of8wf3c foreign key (Idregion) references aRegion;
alter table if exists aBanSpoj add constraint FKivivw1hx1ytfjhj55keyswc2y foreign key (IdStatu) references aStaty;
alter table if exists aBanSpoj add constraint FKap2ewcswfdaeb8tomyqcf999v foreign key (IdFirmy) references aAdresar;
alter table if exists aBanSpoj add constraint FKarv6isfm47dry6g1deqx3b2w4 foreign key (IdKonSym) references dKonSym;
alter table if exists aBanSpoj add constraint FKnqybs9xxtnk5y2qflxumlopoq foreign key (IdSmerKod) references aSmerKod;
alter table if exists aBanSpoj add constraint FKbnafxmbqvx1o4vl91fo8v2bf foreign key (IdOsoba) references pOsobaHlav;
alter table if exists AKON_AUDALOST add constraint FKewtk6nsc9g7dqku1qb4di1gt8 foreign key (IdKontakt) references aKontakty;
alter table if exists AKON_AUDALOST add constraint FKhj7jf54vkk4q51a4arpj6cw51 foreign key (IdUdalost) references aUdalosti;
alter table if exists aKontakty add constraint FKem7vjnovwjrq92ar6dllp4qa foreign key (Idregion) references aRegion;
alter table if exists aKontakty add constraint FK40pasr9vvbm4325fq1x7lfonw foreign key (IdStatu) references aStaty;
alter table if exists aKontakty add constraint FK2pa28pw6914dc3df30ug3be33 foreign key (IdCreatedBy) references wUzivatel;
alter table if exists aKontakty add constraint FK108jtdvdhq9eryc9i872gl58q foreign key (IdFirmy) references aAdresar;
alter table if exists aKontakty add constraint FKoujm6a8xjdewwu229yo60ipd5 foreign key (IdUpdatedBy) references wUzivatel;
alter table if exists AktualMzdy add constraint FKmy95ddwbiawlnjiqem2n9tp32 foreign key (idOsoba) references pOsoba;
alter table if exists AktualMzdy add constraint FKmha8kryorixfg9ruv2ockj7gg foreign key (idOsobaHlav) references pOsobaHlav;
alter table if exists AktualMzdy add constraint FK4yndv4uqwyl7gmg0fqimfsh5d foreign key (idPracPom) references pPracPomHlav;
alter table if exists AktualMzdy add constraint FK6t9jd46myqljejjy2oj72seii foreign key (idSkupOsob) references pSkupOsob;
alter table if exists AktualMzdy add constraint FK74uqh1cvadeietvyg8fh6l11g foreign key (idStredisko) references uStrediska;
alter table if exists AktualMzdy add constraint FK6tuekmyed8kmvjnixv7lknf75 foreign key (idZdravPoj) references aAdresar;
alter table if exists AllCenyView add constraint FK4n0v188q7pt6xoutyccaqunn9 foreign key (idCenHlad) references cCenHlad;
alter table if exists AllCenyView add constraint FKf594dd8uy4welpfu9m4ftwphx foreign key (idCenik) references cCenik;
alter table if exists AllCenyView add constraint FKkvgpa61n4x88xrc741imh4yfm foreign key (idFirmy) references aAdresar;
alter table if exists AllCenyView add constraint FKhc9uijklp3a5p5ts26pedxks5 foreign key (idOdberatel) references cOdberatele;
alter table if exists AllCenyView add constraint FKc1nse6lfl0k3se7c2b16nicgk foreign key (idSkupCen) references cSkupCen;
alter table if exists AllCenyView add constraint FKtjhqkhsmwl77qxjnya7pwq0h5 foreign key (idSkupZboz) references cSkupZboz;
alter table if exists AllCenyView add constraint FKpt1r12v88jftxvvmkbmdv4wc7 foreign key (idStred) references uStrediska;
alter table if exists aMistUrc add constraint FK60rd5bxv4vq2rlqq20cra5r2 foreign key (Idregion) references aRegion;
alter table if exists aMistUrc add constraint FK39hmpxodg7w8uyntltgidvtsv foreign key (IdStatu) references aStaty;
alter table if exists aMistUrc add constraint FKl3ecbj703f3neegiblm3dmo09 foreign key (IdCreatedBy) references wUzivatel;
alter table if exists aMistUrc add constraint FKmy6l3qk8wl6g8d2a8134jr8kh foreign key (IdFirmy) references aAdresar;
alter table if exists aMistUrc add constraint FKofadi0iw6mk5ecpnccnq31f0i foreign key (IdKontaktOsoba) references aKontakty;
alter table if exists aMistUrc add constraint FKrc2lsbm8yi0situ4dttecydyx foreign key (IdUpdatedBy) references wUzivatel;
alter table if exists aNaklAkt add constraint FK3tb9yd4g0sfs5k9tepd8gefvy foreign key (IdAdrUdalost) references aUdalosti;
alter table if exists aNaklAkt add constraint FKlf9xyj8o220ep5hu74sgccpdp foreign key (IdCenik) references cCenik;
alter table if exists aNaklAkt add constraint FK9xmwq262n4penr6vulby21ipa foreign key (IdTypNaklAkt) references aTypNaklAkt;
alter table if exists aNaklAkt add constraint FKl08ytk0ynd2ass6pi1s313iqq foreign key (IdUzivatel) references wUzivatel;
alter table if exists aPsc add constraint FKmigou6lie6ltc39r4sidtgbdf foreign key (IdStatu) references aStaty;
alter table if exists aRegion add constraint FKr3v8l7fhp2n4mhf6fi9j2xo2y foreign key (IdStatu) references aStaty;
alter table if exists aSkupFir add constraint FKdoxcsnk5desylxrmj00df9gkf foreign key (IdTypOrg) references uTypOrg;
alter table if exists aSkupFir add constraint FK7t5uqm7cvsdscwxtepud07nx7 foreign key (IdPrimUcetPfa) references uUcty;
alter table if exists aSkupFir add constraint FKrhw9qikmx77lee98gn9snpaxe foreign key (IdPrimUcetVfa) references uUcty;
alter table if exists aStaty add constraint FKk1rd11n1bt7yv2gwpfx8ps6u9 foreign key (Idfukraj) references aAdresar;
alter table if exists aStaty add constraint FKcvaxsph51iuaomny7qn3qd8cf foreign key (Idfuuzprac) references aAdresar;
alter table if exists aStaty add constraint FKamjtcjgothqtr32qgnduiksc2 foreign key (IdMeny) references uMeny;
alter table if exists aTypAkt add constraint FKoxcc4c07hnh01rt75i91gs71c foreign key (IdUzivatel) references wUzivatel;
alter table if exists aTypNaklAkt add constraint FK4uhbidwqhwry2gd9p1421ci9p foreign key (IdCenik) references cCenik;
alter table if exists aUdalosti add constraint FKg4uw393118i0c2kjn9s4opjcq foreign key (IdCenik) references cCenik;
alter table if exists aUdalosti add constraint FKh5epum2y3hvqlnvi013g10ej9 foreign key (IdDoklFak) references dDoklFak;
alter table if exists aUdalosti add constraint FKnawguo0l3bgb9k1i4vof95pq5 foreign key (IdDoklInt) references dDoklInt;
alter table if exists aUdalosti add constraint FKm08prha6xv671x67dvj9se2rv foreign key (IdDoklObch) references dDoklObch;
alter table if exists aUdalosti add constraint FK40mp95a9vyn5l73svci1vdam3 foreign key (IdDoklSklad) references dDoklSklad;
alter table if exists aUdalosti add constraint FKt0rqoqbn5t8bqjrcohdyv67wj foreign key (IdFirmy) references aAdresar;
alter table if exists aUdalosti add constraint FK5rdr36n4d07hkqrj1htc1s2o6 foreign key (IdFirmaExterni) references aAdresar;
alter table if exists aUdalosti add constraint FKbiud0gh4d2w2tg6nleoe2f0fn foreign key (IdKonektor) references wKonektor;
alter table if exists aUdalosti add constraint FK124utfdxv4a9se4fde61fiu0l foreign key (IdKontakt) references aKontakty;
alter table if exists aUdalosti add constraint FKk4w84wkk1gdssqyg0u8s1eky6 foreign key (IdPolSml) references dPolSml;
alter table if exists aUdalosti add constraint FKkr8cg6kbyelt4vhh58ir8mhan foreign key (IdReport) references wReport;
alter table if exists aUdalosti add constraint FKsw7i9ylo12osu6a0sxam9x47q foreign key (IdSmlouvy) references dSmlouvy;
alter table if exists aUdalosti add constraint FKgvbljlrbqngkvwl1con3msus6 foreign key (IdTypAkt) references aTypAkt;
alter table if exists aUdalosti add constraint FK7kfsmpl1ppn3ub1yhdgcmv6pc foreign key (IdUpdatedBy) references wUzivatel;
alter table if exists aUdalosti add constraint FK1qmsxnst5h1h9l5bes8r5b0ps foreign key (IdUzivatelVytvoril) references wUzivatel;
alter table if exists aUdalosti add constraint FKitfyrnwid15kccywck94qqyx3 foreign key (IdZakazky) references uZakazky;
alter table if exists aUdalosti add constraint FKbmfpdcn3ucgxip7grnidfgl16 foreign key (IdUzivatel) references wUzivatel;
alter table if exists aUdalosti add constraint FK43xjhyxqoj6wu13tqtccr3a5 foreign key (IdMajetek) references mMajetek;
alter table if exists CastkyKOdpoctu add constraint FKemiw905i064ewpcyu6avicjh8 foreign key (zaloha_IdDoklFak) references dDoklFak;
alter table if exists cAtribut add constraint FK1y2fv920gve8ilqraul5run14 foreign key (IdAdresar) references aAdresar;
alter table if exists cAtribut add constraint FKr1aapxd6c044jy2ego8aqaumi foreign key (IdCenik) references cCenik;
alter table if exists cAtribut add constraint FKmeobmdalx8i0qu1afmk8q2nlq foreign key (IdDoklFak) references dDoklFak;
alter table if exists cAtribut add constraint FKgl3mkt50pgge45t64hkbmyfih foreign key (IdDoklInt) references dDoklInt;
alter table if exists cAtribut add constraint FK4cafs7fysam1scld79eqhwogu foreign key (IdDoklObch) references dDoklObch;
alter table if exists cAtribut add constraint FKkqcavcgudiv2d6eof7uut50k0 foreign key (IdDoklSklad) references dDoklSklad;
alter table if exists cAtribut add constraint FK377ul2ucv5equddsfmb3uq2wf foreign key (IdTypAtribut) references cTypAtribut;
alter table if exists cCenHlad add constraint FK6jfp1fyk48cis98n69e80brbn foreign key (IdStred) references uStrediska;
alter table if exists cCenik add constraint FK8lgo6qawt05oeb40go7kqt3vk foreign key (IdCreatedBy) references wUzivatel;
alter table if exists cCenik add constraint FKaf4dfc554nfolrp7sqog3wi6r foreign key (IdDodavatel) references aAdresar;
alter table if exists cCenik add constraint FKi3wmb549qv23nnfec61m6a7e6 foreign key (IdDphPren) references uDphPren;
alter table if exists cCenik add constraint FKiihknh23uixmt4wjfav3tkvll foreign key (IdMj1) references cMerJed;
alter table if exists cCenik add constraint FKt2wdwshtp8rg6ucy4irri6009 foreign key (IdMj2) references cMerJed;
alter table if exists cCenik add constraint FKqn42s41kyiseear5xtg7r8ye0 foreign key (IdMj3) references cMerJed;
alter table if exists cCenik add constraint FK6n26ro2pt011gy00xkv08rdco foreign key (IdMjDodaciLhuta) references cMerJed;
alter table if exists cCenik add constraint FKtcn4srkknrj7pda1famc8w7cu foreign key (IdMjHmot) references cMerJed;
alter table if exists cCenik add constraint FKmn3ne15exybs1x6b05vvhdv9q foreign key (IdMjObj) references cMerJed;
alter table if exists cCenik add constraint FKq572ivtr0tco0exvf1r0spl7i foreign key (IdNomen) references iNomen;
alter table if exists cCenik add constraint FK9t0uttftc8m5srcxj3w493kd9 foreign key (IdSkupZboz) references cSkupZboz;
alter table if exists cCenik add constraint FK2mcl9d8oe6epl5ekf29o2q8no foreign key (IdStatu) references aStaty;
alter table if exists cCenik add constraint FK7ldvef3nqbi00iedv90fbjgsx foreign key (IdUpdatedBy) references wUzivatel;
alter table if exists cCenik add constraint FK2pjmhcdqnd5cae1ajsdfk47lj foreign key (IdVyrobce) references aAdresar;
alter table if exists cchl_adr add constraint FKe4e4fyoj7fwt7i4an0jgljuul foreign key (IdFirmy) references aAdresar;
alter table if exists cchl_adr add constraint FK6fti1vs8qcghs159pipwf2sl8 foreign key (IdCenHlad) references cCenHlad;
alter table if exists cchl_cen add constraint FKoqceo35a6pnkk5lkr270nxjaf foreign key (IdCenHlad) references cCenHlad;
alter table if exists cchl_cen add constraint FKr6etf0wln4s8rauhc6kg7x2if foreign key (IdCenik) references cCenik;
alter table if exists cchl_skz add constraint FKn3l7rumn8wugf4ne6hvq15k9b foreign key (IdCenHlad) references cCenHlad;
alter table if exists cchl_skz add constraint FKdod7j3b1py6evw80d2vxp2ih5 foreign key (IdSkupZboz) references cSkupZboz;
alter table if exists cDodavatele add constraint FK2aut9wtvsw6jxiwv31of3p4oe foreign key (IdCenik) references cCenik;
alter table if exists cDodavatele add constraint FK9yrergmwmyfrhx1gldpl1adqb foreign key (IdFirmy) references aAdresar;
alter table if exists cDodavatele add constraint FKgvb6ji2xqt0prqb6fb0t8ue8g foreign key (IdMeny) references uMeny;
alter table if exists cDodavatele add constraint FKaadlysui1qwkqb25a492vfbjq foreign key (IdMjDodaciLhuta) references cMerJed;
alter table if exists cEkoKom add constraint FKt8b79hctkh4i949ktmf635xra foreign key (IdCenik) references cCenik;
alter table if exists CenHladView add constraint FKscihe5pjhpb0bc801i7vdh0a7 foreign key (idCenHlad) references cCenHlad;
alter table if exists CenHladView add constraint FKafaxp9m6xedga7f8b7fmve65u foreign key (idCenik) references cCenik;
alter table if exists CenikovePohyby add constraint FKseu08uxfi3nv6s30gx8m9sd4n foreign key (IdCenHlad) references cCenHlad;
alter table if exists CenikovePohyby add constraint FKkyb0lauft9u32wm347emo6m2k foreign key (IdCenik) references cCenik;
alter table if exists CenikovePohyby add constraint FKiymloaqci2dl8fr9mjifveke6 foreign key (IdCinnost) references uCinnost;
alter table if exists CenikovePohyby add constraint FKg5lraecru353i6r1wd2qk2e5d foreign key (IdClenDph) references uClenDph;
alter table if exists CenikovePohyby add constraint FKe8b8pwxfjkxs0vjonhkd9rrio foreign key (IdFirmy) references aAdresar;
alter table if exists CenikovePohyby add constraint FKglxgd0kq4494pdx7x6j32ar9r foreign key (IdDphDalUcet) references uUcty;
alter table if exists CenikovePohyby add constraint FKr177n978umgjd0xaebuvijld1 foreign key (IdDphMdUcet) references uUcty;
alter table if exists CenikovePohyby add constraint FKbq5q7c0o3yu113hgi1p1vm104 foreign key (IdDphPren) references uDphPren;
alter table if exists CenikovePohyby add constraint FKj098ule3rrp3texfbk0l3j3jd foreign key (idFirmyDokl) references aAdresar;
alter table if exists CenikovePohyby add constraint FKbnasq43t6urwpjiff7a0pe3q8 foreign key (IdMeny) references uMeny;
alter table if exists CenikovePohyby add constraint FKehkjqxikhlouub4n1br5v814i foreign key (IdMj) references cMerJed;
alter table if exists CenikovePohyby add constraint FK8r75yutl3w1s81j88bjo9fnvl foreign key (IdMjObjem) references cMerJed;
alter table if exists CenikovePohyby add constraint FKcvmqc7su4ht2de4b8m4ciuxwt foreign key (IdSazbyDph) references uSazbyDph;
alter table if exists CenikovePohyby add constraint FKfymqw970a45yqshgkyvn1wmh9 foreign key (IdBspSkl) references dBsp;
alter table if exists CenikovePohyby add constraint FKeje5d965fhwgoekx6ccr95cs4 foreign key (IdStred) references uStrediska;
alter table if exists CenikovePohyby add constraint FKg2ey7yekwtyc0wboyxykqwr1 foreign key (IdTypUcOp) references uTypUcOp;
alter table if exists CenikovePohyby add constraint FKo4huporrtq3t1kh81juo8laia foreign key (IdZakazky) references uZakazky;
alter table if exists CenikovePohyby add constraint FKhmiq04tgja1xw1snqe70549d1 foreign key (IdZklDalUcet) references uUcty;
alter table if exists CenikovePohyby add constraint FKhx1e6rnyelk2mm68flte1v4gv foreign key (IdZklMdUcet) references uUcty;
alter table if exists CenikView add constraint FKnanai7tb6egkqo1pm7xj8txn6 foreign key (IdCreatedBy) references wUzivatel;
alter table if exists CenikView add constraint FKqiyfxwtis3vm8uesr8ugtxjkg foreign key (IdDodavatel) references aAdresar;
alter table if exists CenikView add constraint FKc5jv1vtfafds17t0nrsdyvxnt foreign key (IdDphPren) references uDphPren;
alter table if exists CenikView add constraint FKlexn337e8paxlarhvn7wc8ube foreign key (IdMj1) references cMerJed;
alter table if exists CenikView add constraint FKlgvkyifke6f2nfkjqwt0aa1tt foreign key (IdMj2) references cMerJed;
alter table if exists CenikView add constraint FK3fiwxah4nojscjfjrqy8m2n44 foreign key (IdMj3) references cMerJed;
alter table if exists CenikView add constraint FK7o1bw9qrkw58to35lwm7rr9cp foreign key (IdMjDodaciLhuta) references cMerJed;
alter table if exists CenikView add constraint FKcepl0gq91qwassk2a07alg0pk foreign key (IdMjHmot) references cMerJed;
alter table if exists CenikView add constraint FKkikmwxcjlvr2qovqqxv8o03ui foreign key (IdMjObj) references cMerJed;
alter table if exists CenikView add constraint FKourmkih3t8kpny6q3jikn6g1n foreign key (IdNomen) references iNomen;
alter table if exists CenikView add constraint FK93srx2xwp6ufdxshx8xrdrw4w foreign key (IdSkupZboz) references cSkupZboz;
alter table if exists CenikView add constraint FKri88wki0oy8erlll399otv8e foreign key (IdStatu) references aStaty;
alter table if exists CenikView add constraint FK8cgbpbweqbb4qdkxstq5718ca foreign key (IdUpdatedBy) references wUzivatel;
alter table if exists CenikView add constraint FKoifnhhqnnnmfgn0kclqihqcon foreign key (IdVyrobce) references aAdresar;
alter table if exists CenyView add constraint FKf3qcr6mmyu1t8ik9c8wvs89dd foreign key (idCenHlad) references cCenHlad;
alter table if exists CenyView add constraint FK33h7xttnbjmrbbnhtgbor0cxs foreign key (idCenik) references cCenik;
alter table if exists CenyView add constraint FK7rt02km5wvwxhgj7x0xv5d1o1 foreign key (idSkupZboz) references cSkupZboz;
alter table if exists cKusovnik add constraint FK80sr540sev8fhtb1f7iy8ddi8 foreign key (IdCenik) references cCenik;
alter table if exists cKusovnik add constraint FKn59s6v5838vsd9b8a7xqwkygw foreign key (Idotec) references cKusovnik;
alter table if exists cKusovnik add constraint FK5s8sd5l5a06wg9suhxbxvrulb foreign key (IdOtecCenik) references cCenik;
alter table if exists cOdberatele add constraint FKl19kf6ic62niirqndyjodorlr foreign key (IdCenik) references cCenik;
alter table if exists cOdberatele add constraint FKbcepcdt5t2lr5r40f2xgj1jra foreign key (IdFirmy) references aAdresar;
alter table if exists cOdberatele add constraint FK7360ieqa899rnutpap3cg01aa foreign key (IdMeny) references uMeny;
alter table if exists cOdberatele add constraint FKas6xilsiuvg5nh2w46m85xemk foreign key (IdSkupCen) references cSkupCen;
alter table if exists cOdberatele add constraint FK21gks3iedlsqw8tbdbumwk6bx foreign key (IdStred) references uStrediska;
alter table if exists cPodobne add constraint FK43x17uynqhc58eamg59mdcjei foreign key (IdCenik) references cCenik;
alter table if exists cPodobne add constraint FKop8u4jsj8uswrjoyxagmr4kxc foreign key (IdCenikOtec) references cCenik;
alter table if exists cPoplatky add constraint FKr94qsp1e4erib1d7xpbnlqjkq foreign key (IdCenik) references cCenik;
alter table if exists cPoplatky add constraint FKkxgmesbcnlrdxb45kh9cfbv6i foreign key (IdCenikOtec) references cCenik;
alter table if exists cPrislusenstvi add constraint FK7hn0nvi8236syvydm2by6rgh5 foreign key (IdCenik) references cCenik;
alter table if exists cPrislusenstvi add constraint FKgv6kh8vflbdjgd9rocxeo0mik foreign key (IdCenikOtec) references cCenik;
alter table if exists cSady add constraint FKecf1bnh4rq99knawl5s2pwk40 foreign key (IdCenik) references cCenik;
alter table if exists cSady add constraint FKbgpwjp0lcxbtc6diylgs6bv7f foreign key (IdCenikSada) references cCenik;
alter table if exists cskc_chl add constraint FKvqrjtp8561ff543phkg2tuvw foreign key (IdCenHlad) references cCenHlad;
alter table if exists cskc_chl add constraint FKa1d6vaetgwngj9ao2qyhwjnga foreign key (IdSkupCen) references cSkupCen;
alter table if exists cSkupZboz add constraint FKn3922f1wrrcdfpte1xq8cly3d foreign key (IdTypOrg) references uTypOrg;
alter table if exists cSkupZboz add constraint FKnc8hp6c1cbtc94lwdoq5x2l54 foreign key (IdProtiUcetPfa) references uUcty;
alter table if exists cSkupZboz add constraint FKbtjemepwcuk4n6tq5hv141l8t foreign key (IdProtiUcetSklHolyV) references uUcty;
alter table if exists cSkupZboz add constraint FK8vk35jwpiyj1gadb30p505mq6 foreign key (IdProtiUcetSklPrevV) references uUcty;
alter table if exists cSkupZboz add constraint FK48miakqjua2sqs2tm1cuq46d7 foreign key (IdProtiUcetSklP) references uUcty;
alter table if exists cSkupZboz add constraint FKr6b00c7xgfallo7mu34n33mpn foreign key (IdProtiUcetSklV) references uUcty;
alter table if exists cSkupZboz add constraint FKkx00a8el3hmef9uvqbn397xm1 foreign key (IdProtiUcetVfa) references uUcty;
alter table if exists cTypAtribut add constraint FKab2tpd6hqhcs3wo39j69bojl0 foreign key (IdMj) references cMerJed;
alter table if exists CTYPATRIBUT_TYPZBOZI add constraint FKlqrf1hkpliu1m8opciaqhrvx foreign key (IdTypAtribut) references cTypAtribut;
alter table if exists CTYPATRIBUT_TYPZBOZI add constraint FKaa0kcfvjldejj9qnub4brsrqj foreign key (IdTypZbozi) references cTypZbozi;
alter table if exists cTypSazbyDph add constraint FKmsqeeledwmauauhas8thg60l7 foreign key (IdCenik) references cCenik;
alter table if exists cTypSazbyDph add constraint FKaxoakh1d8w2vt15gwgm3l5fe7 foreign key (IdStatu) references aStaty;
alter table if exists DanovaEvidence add constraint FKojpea7ide8c8k093t6ewlciu1 foreign key (idCinnost) references uCinnost;
alter table if exists DanovaEvidence add constraint FKnwomtl5s52d5u13th2511prvf foreign key (IdDoklFak) references dDoklFak;
alter table if exists DanovaEvidence add constraint FK9tx7m1k3esnie3d97wqk1iplq foreign key (idMeny) references uMeny;
alter table if exists DanovaEvidence add constraint FKabs29axgx1dpbwgguxvol1cwq foreign key (idStred) references uStrediska;
alter table if exists DanovaEvidence add constraint FKchm1q0f5gfxfp6kjrqm6mjxfw foreign key (IdTypUcOp) references uTypUcOp;
alter table if exists DanovaEvidence add constraint FKrlg86otatmu2wkxud4xuu29sq foreign key (idZakazky) references uZakazky;
alter table if exists dAutoTisk add constraint FKrhr3vd8riofym0f1kyv01toi7 foreign key (IdTypDokl) references dTypDokl;
alter table if exists dBsp add constraint FK664n71vvkqrtswstuf1qf1bl1 foreign key (IdUcetObdobiDo) references nUcetObdobi;
alter table if exists dBsp add constraint FKcjluxoa59f9dxdofh2x2qxfxm foreign key (IdUcetObdobiOd) references nUcetObdobi;
alter table if exists dBsp add constraint FK10ddvqtygvicklu121qaidvjg foreign key (IdElBanFormatPrikaz) references dElbanFormat;
alter table if exists dBsp add constraint FK3qbcjc4q8080713wl9ljsru8o foreign key (IdElBanFormat) references dElbanFormat;
alter table if exists dBsp add constraint FK20xl27wrw0bow2hbq6u5jadel foreign key (IdMeny) references uMeny;
alter table if exists dBsp add constraint FKl6qw5dttr0oo89rtnsfuhu0oe foreign key (IdMenaBanky) references uMeny;
alter table if exists dBsp add constraint FKl2qcu25wgjun7hk5089phqj50 foreign key (IdPrimUcet) references uUcty;
alter table if exists dBsp add constraint FKcd3itfqjhbkrwyffyhtxjyu43 foreign key (IdRadyPrijem) references dRady;
alter table if exists dBsp add constraint FKiy2g18k0is20jyhg2q7rsyvti foreign key (IdRadyVydej) references dRady;
alter table if exists dBsp add constraint FKk5iv4uj4opg4pxijc0iw5o0cg foreign key (Idregion) references aRegion;
alter table if exists dBsp add constraint FKi1kw2kbj2leerwdlq2jbfua4h foreign key (IdSmerKod) references aSmerKod;
alter table if exists dBsp add constraint FK1ql1xlm1o1qnn4dlsre3mtmg2 foreign key (IdStatu) references aStaty;
alter table if exists dBsp add constraint FKprpmf2vai9c2pm3f241j4skfx foreign key (IdStred) references uStrediska;
alter table if exists dBsp add constraint FKa2w1i3xqy5cddl17ammuhpnul foreign key (IdTypOrg) references uTypOrg;
alter table if exists dCisloBal add constraint FKsylf04ailr1xwm3thprlti68r foreign key (IdDoklFak) references dDoklFak;
alter table if exists dCisloBal add constraint FK8buw1m7cpoc3jy0dw0dschjfh foreign key (IdDoklObch) references dDoklObch;
alter table if exists dCisloBal add constraint FKray9gehni7cx0o9knx1sb8hjv foreign key (IdDoklSklad) references dDoklSklad;
alter table if exists dCisloBal add constraint FK2vt06y0osc352sppw6sjshnr0 foreign key (IdFormaDopravy) references dFormaDopravy;
alter table if exists dDoklFak add constraint FK1cd47en9fie0peschwdk4v1lg foreign key (IdBanSpojDod) references aBanSpoj;
alter table if exists dDoklFak add constraint FKnjjy7klfwjm7ggq94cuvxket2 foreign key (IdBsp) references dBsp;
alter table if exists dDoklFak add constraint FK9vlflgh62ii5fpcaofnn1689q foreign key (IdBspBan) references dBsp;
alter table if exists dDoklFak add constraint FK4fvyqyttok18vvfr3o6wv3qj6 foreign key (IdCinnost) references uCinnost;
alter table if exists dDoklFak add constraint FKg8dcala37wk31txre5x1xm5h3 foreign key (IdClenDph) references uClenDph;
alter table if exists dDoklFak add constraint FKirqs45pg99bflo3orpqkuhimk foreign key (IdClenKonVykDph) references uClenKonVykDph;
alter table if exists dDoklFak add constraint FK4p4o27059vfjs8766mgc6frq6 foreign key (IdDodPodm) references iDodPodm;
alter table if exists dDoklFak add constraint FKnmdswhr1u5jukv6y0lqt32e2k foreign key (IdDodatNa) references aAdresar;
alter table if exists dDoklFak add constraint FK1ogfoquqkis5ikp4sa3d1qi9l foreign key (IdDphSniz2Ucet) references uUcty;
alter table if exists dDoklFak add constraint FKdvq8kbrwiiyirkkb9ji7ubwsx foreign key (IdDphSnizUcet) references uUcty;
alter table if exists dDoklFak add constraint FK450n534icaag0fgv176qx7l9h foreign key (IdDphZaklUcet) references uUcty;
alter table if exists dDoklFak add constraint FKigai1b8comiw1ncjs1jb89xoo foreign key (IdDruhDopr) references iDruhDopr;
alter table if exists dDoklFak add constraint FKkf6788vj3x48obl6a7wa6yqhm foreign key (Idfaregion) references aRegion;
alter table if exists dDoklFak add constraint FK79owtf9798l3uicocv8mdcqqr foreign key (IdFaStatu) references aStaty;
alter table if exists dDoklFak add constraint FKg2vwuagv85kkiu737umrgi0a7 foreign key (IdFirmy) references aAdresar;
alter table if exists dDoklFak add constraint FKimlydkdqx6eg9bh49l5xai8ol foreign key (IdFormaDopravy) references dFormaDopravy;
alter table if exists dDoklFak add constraint FKqqf2u8lb7amnpiov3byw9q93t foreign key (IdKonSym) references dKonSym;
alter table if exists dDoklFak add constraint FKj4qbg1inoit5dyv3m6l1d3fjq foreign key (IdKontaktOsoba) references aKontakty;
alter table if exists dDoklFak add constraint FKcp29slb8kjp1pouq58jn2kejx foreign key (IdKrajUrc) references iKrajUrc;
alter table if exists dDoklFak add constraint FKhuhfd3veew12ta448lnsnvq9w foreign key (IdMeny) references uMeny;
alter table if exists dDoklFak add constraint FKogxo8u05piy63or90fnhih4gt foreign key (IdMur) references aMistUrc;
alter table if exists dDoklFak add constraint FKi130srwhj52kpy7pwu3uq7sao foreign key (IdObchTrans) references iObchTrans;
alter table if exists dDoklFak add constraint FKq4h59xoy2qcpmtpwpa04fts36 foreign key (IdPolRady) references dRadyRok;
alter table if exists dDoklFak add constraint FK3rwihw7igp30fc8a38cjd80de foreign key (IdPrimUcet) references uUcty;
alter table if exists dDoklFak add constraint FK1gb9sxtn7xrrv8gmmit42ahbb foreign key (IdProtiUcet) references uUcty;
alter table if exists dDoklFak add constraint FK9wrbfysytnvrigpn5n1uhvm9n foreign key (IdRady) references dRady;
alter table if exists dDoklFak add constraint FKt3df3dhjbm0ue8jpureapyktd foreign key (Idregion) references aRegion;
alter table if exists dDoklFak add constraint FK47ld8p9vipeydl90c419w79b0 foreign key (IdSazbyDphOsv) references uSazbyDph;
alter table if exists dDoklFak add constraint FK1xj40wrmsdiab4wapejtp59hl foreign key (IdSazbyDphSniz) references uSazbyDph;
alter table if exists dDoklFak add constraint FK1gmcte7ykx4mlen6fr8nqc7bv foreign key (IdSazbyDphSniz2) references uSazbyDph;
alter table if exists dDoklFak add constraint FKn0p8qxx4uexoi6r8jnbx5g59g foreign key (IdSazbyDphZakl) references uSazbyDph;
alter table if exists dDoklFak add constraint FK9aefkyuladt9sicejfayeypja foreign key (IdSmerKod) references aSmerKod;
alter table if exists dDoklFak add constraint FK9k6qmplwung4egctq81wnm9r5 foreign key (IdSmlouvy) references dSmlouvy;
alter table if exists dDoklFak add constraint FKapomqtwpyj8ek3kdrsqypx38x foreign key (IdStatu) references aStaty;
alter table if exists dDoklFak add constraint FKnmtewi4pm2y6cu10jyvog4ojp foreign key (IdStatDph) references aStaty;
alter table if exists dDoklFak add constraint FKkk3e1uipocowcn6njdbscch33 foreign key (IdStatOdesl) references aStaty;
alter table if exists dDoklFak add constraint FKjg4os6gl8q8f89h3n3e1kk34g foreign key (IdStatPuvod) references aStaty;
alter table if exists dDoklFak add constraint FK5ybu4ytd8amxdwcb12xlnsu5n foreign key (IdStatUrc) references aStaty;
alter table if exists dDoklFak add constraint FKowcy1errty4bte7nn3yp7f1ss foreign key (IdStred) references uStrediska;
alter table if exists dDoklFak add constraint FKm6n77s12lkq8fy65hadmodpym foreign key (IdTaxKeyOsv) references uTaxKey;
alter table if exists dDoklFak add constraint FK47xidx82crwtchoe8ldy7mcm2 foreign key (IdTaxKeySniz) references uTaxKey;
alter table if exists dDoklFak add constraint FKmttqr3smxaqq14aynkkaq8hek foreign key (IdTaxKeySniz2) references uTaxKey;
alter table if exists dDoklFak add constraint FKob2px79g11uoeh2j7nmr5gf8c foreign key (IdTaxKeyZakl) references uTaxKey;
alter table if exists dDoklFak add constraint FKk4g5r85s9bvp2xch4i2h8jhdu foreign key (IdTypDokl) references dTypDokl;
alter table if exists dDoklFak add constraint FKi3rcagflcs5i6v24a165quxby foreign key (IdTypDoklSkl) references dTypDokl;
alter table if exists dDoklFak add constraint FKfq6kjeqge8hn8uxxrgp6d6ye foreign key (IdTypUcOp) references uTypUcOp;
alter table if exists dDoklFak add constraint FKc270oc6ft8mxdohoexsiueonv foreign key (IdUpdatedBy) references wUzivatel;
alter table if exists dDoklFak add constraint FKs78boqygl326wansjloh4jf8y foreign key (IdUziv) references wUzivatel;
alter table if exists dDoklFak add constraint FKj0p65kqtc9s0begum9kw70jr8 foreign key (IdZakazky) references uZakazky;
alter table if exists dDoklFak add constraint FKirwvb6og9o6yniii9fhrlv5ij foreign key (IdZodpOsoba) references wUzivatel;
alter table if exists dDoklFak add constraint FKalmr2k2024uh6n540j74i3xh9 foreign key (IdZvlPoh) references iZvlPoh;
alter table if exists dDoklFak add constraint FKs1bw3bxkdydt6kxu3halacjca foreign key (IdFormaUhradyCis) references dFormaUhradyCis;
alter table if exists dDoklFak add constraint FKr945l2y2jg5sdpds05lg986ex foreign key (IdFormaUhradyCisKasa) references dFormaUhradyCis;
alter table if exists dDoklFak add constraint FK1foy7rmmo0ygmjc0hl9qj9k1n foreign key (IdSkonto) references dSkonto;
alter table if exists dDoklInt add constraint FKcqjun5f89xmvltl57qtsehd6v foreign key (IdBanSpojDod) references aBanSpoj;
alter table if exists dDoklInt add constraint FK38pdgppbhh3gk7791mx1dl3hk foreign key (IdBsp) references dBsp;
alter table if exists dDoklInt add constraint FK3ew281gm66funhrewnoihepn foreign key (IdBspBan) references dBsp;
alter table if exists dDoklInt add constraint FKk9uhff21shhcipd8ka3bmlj5f foreign key (IdCinnost) references uCinnost;
alter table if exists dDoklInt add constraint FKkjcna9dt89qujeptve3r20w24 foreign key (IdClenDph) references uClenDph;
alter table if exists dDoklInt add constraint FKg8qhh0pxcv215g38y20lssdsg foreign key (IdClenKonVykDph) references uClenKonVykDph;
alter table if exists dDoklInt add constraint FKcexqiladt364uunafulmc3ltf foreign key (IdDodPodm) references iDodPodm;
alter table if exists dDoklInt add constraint FKhwdgyos72pujwvjp0xx6j5qwi foreign key (IdDodatNa) references aAdresar;
alter table if exists dDoklInt add constraint FKc2dm6gl8pcxdcecxah0dee7ve foreign key (IdDphSniz2Ucet) references uUcty;
alter table if exists dDoklInt add constraint FK3ooe4djdevovpylf0msk441j1 foreign key (IdDphSnizUcet) references uUcty;
alter table if exists dDoklInt add constraint FKgjpabvitava7ytjngv2pxha1x foreign key (IdDphZaklUcet) references uUcty;
alter table if exists dDoklInt add constraint FKqnae7fgk1k934755e8qig3sto foreign key (IdDruhDopr) references iDruhDopr;
alter table if exists dDoklInt add constraint FKjgg3k5olysqhx473v27r64de5 foreign key (Idfaregion) references aRegion;
alter table if exists dDoklInt add constraint FKojg0q3h2ye8pwv7mst9ifh0rr foreign key (IdFaStatu) references aStaty;
alter table if exists dDoklInt add constraint FKta03e6ooikf30d1ddf9fko2lj foreign key (IdFirmy) references aAdresar;
alter table if exists dDoklInt add constraint FKjagfleo31pubrpjfx3r3ypic5 foreign key (IdFormaDopravy) references dFormaDopravy;
alter table if exists dDoklInt add constraint FK9t4al6y1mpglfkp8bxr1udm46 foreign key (IdKonSym) references dKonSym;
alter table if exists dDoklInt add constraint FK9d9mgwtqylm05wuf1caoi6idn foreign key (IdKontaktOsoba) references aKontakty;
alter table if exists dDoklInt add constraint FKt1mtjw34740xpmhf4jlnrq9be foreign key (IdKrajUrc) references iKrajUrc;
alter table if exists dDoklInt add constraint FK30qrf3kydm133587cxxpyrru0 foreign key (IdMeny) references uMeny;
alter table if exists dDoklInt add constraint FKlj52lhfqmndy4eoyv6rk1rfdy foreign key (IdMur) references aMistUrc;
alter table if exists dDoklInt add constraint FK72wra4rxj8bre6fmkd394lcam foreign key (IdObchTrans) references iObchTrans;
alter table if exists dDoklInt add constraint FK48a1rycul2jjfbjwofeh4yb9d foreign key (IdPolRady) references dRadyRok;
alter table if exists dDoklInt add constraint FKr2jgkbsc1kbu11qqrfk2jowjb foreign key (IdPrimUcet) references uUcty;
alter table if exists dDoklInt add constraint FKpdsheqm22oew8fkya4134a08d foreign key (IdProtiUcet) references uUcty;
alter table if exists dDoklInt add constraint FKah1lfqpk2954peghrfplisafg foreign key (IdRady) references dRady;
alter table if exists dDoklInt add constraint FKrdrgb814tntcw7h0p7mpa3hrl foreign key (Idregion) references aRegion;
alter table if exists dDoklInt add constraint FK1ejq9r58ee23dik3b536suwoq foreign key (IdSazbyDphOsv) references uSazbyDph;
alter table if exists dDoklInt add constraint FK65xphm3sk4v8762xpilp0raju foreign key (IdSazbyDphSniz) references uSazbyDph;
alter table if exists dDoklInt add constraint FKn5joquy2surkc4qsag3pai5ms foreign key (IdSazbyDphSniz2) references uSazbyDph;
alter table if exists dDoklInt add constraint FKkocc1kh8cffv1y2uqql4g3ps1 foreign key (IdSazbyDphZakl) references uSazbyDph;
alter table if exists dDoklInt add constraint FKrl14nn52o79qqi4nsh1koimbm foreign key (IdSmerKod) references aSmerKod;
alter table if exists dDoklInt add constraint FK7vjpma5qr3uft6hohf4bwisk4 foreign key (IdSmlouvy) references dSmlouvy;
alter table if exists dDoklInt add constraint FKascgvfn58jew7xljd1hlsvm7n foreign key (IdStatu) references aStaty;
alter table if exists dDoklInt add constraint FKhypnu75ojnb0os3ej66509aea foreign key (IdStatDph) references aStaty;
alter table if exists dDoklInt add constraint FK2y652keiu2p9xu7q2ocm05xq1 foreign key (IdStatOdesl) references aStaty;
alter table if exists dDoklInt add constraint FK7s41hrnrx7jfqhu00ajaae85p foreign key (IdStatPuvod) references aStaty;
alter table if exists dDoklInt add constraint FKcouvxju784ijf3wf4yoa85ab7 foreign key (IdStatUrc) references aStaty;
alter table if exists dDoklInt add constraint FKo4rpf4rikqp1nlrqvcw5anwvu foreign key (IdStred) references uStrediska;
alter table if exists dDoklInt add constraint FKa6xrf4tvsqh112xfl79tusubl foreign key (IdTaxKeyOsv) references uTaxKey;
alter table if exists dDoklInt add constraint FK77qaow9os0df3hxhpxpp0nxij foreign key (IdTaxKeySniz) references uTaxKey;
alter table if exists dDoklInt add constraint FKahlpttkeqc92llf9aop6xqsn1 foreign key (IdTaxKeySniz2) references uTaxKey;
alter table if exists dDoklInt add constraint FK58t2rxigu6u72w4ir7id5jmmd foreign key (IdTaxKeyZakl) references uTaxKey;
alter table if exists dDoklInt add constraint FKh8afk35j980dtgs76ydxovsm3 foreign key (IdTypDokl) references dTypDokl;
alter table if exists dDoklInt add constraint FKb4jmttds5rm9tlsj8y0mdfd11 foreign key (IdTypDoklSkl) references dTypDokl;
alter table if exists dDoklInt add constraint FKl9clijcyy0w1wy0fc34ytq84s foreign key (IdTypUcOp) references uTypUcOp;
alter table if exists dDoklInt add constraint FKlnwrlxrt7e7n1gj7nofefpa53 foreign key (IdUpdatedBy) references wUzivatel;
alter table if exists dDoklInt add constraint FKa708c2cex84g4jsrurcow3eps foreign key (IdUziv) references wUzivatel;
alter table if exists dDoklInt add constraint FKe96ptuy9hp4j04ii1r7h19704 foreign key (IdZakazky) references uZakazky;
alter table if exists dDoklInt add constraint FKimje07opj9kpm6cuqoychmb4v foreign key (IdZodpOsoba) references wUzivatel;
alter table if exists dDoklInt add constraint FKlgxrup9qjjysy49ww74t7eato foreign key (IdZvlPoh) references iZvlPoh;
alter table if exists dDoklInt add constraint FKrkjt1bqiyf5aoatjwb52nj987 foreign key (IdFormaUhradyCis) references dFormaUhradyCis;
alter table if exists dDoklInt add constraint FKqik4bfgmu6gwmwmwn0cqryfrd foreign key (IdMenyAlt) references uMeny;
alter table if exists dDoklObch add constraint FKjdr15br6ptwhiyxpk9lcg8gv8 foreign key (IdBanSpojDod) references aBanSpoj;
alter table if exists dDoklObch add constraint FKrbp4tbwjb65993sa48df598yi foreign key (IdBsp) references dBsp;
alter table if exists dDoklObch add constraint FKe4h244iu25x8ev8tftcd0h8j5 foreign key (IdBspBan) references dBsp;
alter table if exists dDoklObch add constraint FK2p4eprxx3a3lgxwwbay1u24l5 foreign key (IdCinnost) references uCinnost;
alter table if exists dDoklObch add constraint FK7twgsjdmqw5hf9mxj4xiu9r9i foreign key (IdClenDph) references uClenDph;
alter table if exists dDoklObch add constraint FKfc128pe8pqebhm5k72fuj798l foreign key (IdClenKonVykDph) references uClenKonVykDph;
alter table if exists dDoklObch add constraint FK8p0x22mmf3h6enxhckqfgf19d foreign key (IdDodPodm) references iDodPodm;
alter table if exists dDoklObch add constraint FKamlwfmf3k05rxqlnfy89l53l1 foreign key (IdDodatNa) references aAdresar;
alter table if exists dDoklObch add constraint FKnqkf9wlf2silkl58ycl1qs4ha foreign key (IdDphSniz2Ucet) references uUcty;
alter table if exists dDoklObch add constraint FKkc3cau4npi66xc0ypriyhqa3m foreign key (IdDphSnizUcet) references uUcty;
alter table if exists dDoklObch add constraint FKgbf42t90hca8wpkruflljwut7 foreign key (IdDphZaklUcet) references uUcty;
alter table if exists dDoklObch add constraint FKot6jgwy46be3qacivey2nwbm5 foreign key (IdDruhDopr) references iDruhDopr;
alter table if exists dDoklObch add constraint FKltd9iqm650xnyrjehnpv3u9yw foreign key (Idfaregion) references aRegion;
alter table if exists dDoklObch add constraint FK40k5uchh9cff6bsk9drxydaqt foreign key (IdFaStatu) references aStaty;
alter table if exists dDoklObch add constraint FK7s3v7b3em2otf40buwy238ush foreign key (IdFirmy) references aAdresar;
alter table if exists dDoklObch add constraint FKauo45x0ia21i5scccjhgn7orq foreign key (IdFormaDopravy) references dFormaDopravy;
alter table if exists dDoklObch add constraint FKrhb447t7x5ymx3krr9ngudgq5 foreign key (IdKonSym) references dKonSym;
alter table if exists dDoklObch add constraint FKlotbrw9pxd46x37xhmo7i75lo foreign key (IdKontaktOsoba) references aKontakty;
alter table if exists dDoklObch add constraint FKoxusqmfk7mwy7092sch1744tk foreign key (IdKrajUrc) references iKrajUrc;
alter table if exists dDoklObch add constraint FK3bay4rakluniituoohaar5f33 foreign key (IdMeny) references uMeny;
alter table if exists dDoklObch add constraint FKcpm8yh3n27iclxxapjw4cjj71 foreign key (IdMur) references aMistUrc;
alter table if exists dDoklObch add constraint FKpwgl6kex11d6volx5564u4rrl foreign key (IdObchTrans) references iObchTrans;
alter table if exists dDoklObch add constraint FKhwqbxuaum4hnx4vi1nafp2xmq foreign key (IdPolRady) references dRadyRok;
alter table if exists dDoklObch add constraint FKjp6esyfsq936ts9apvytq7e3u foreign key (IdPrimUcet) references uUcty;
alter table if exists dDoklObch add constraint FK117mldfqt47qljchmknlil35e foreign key (IdProtiUcet) references uUcty;
alter table if exists dDoklObch add constraint FKbtv9ofjcd9pyiyix117b51kbo foreign key (IdRady) references dRady;
alter table if exists dDoklObch add constraint FK1lmmt6r7u283mv9354jmlx431 foreign key (Idregion) references aRegion;
alter table if exists dDoklObch add constraint FK5sux288t807y91pgqe8joyljy foreign key (IdSazbyDphOsv) references uSazbyDph;
alter table if exists dDoklObch add constraint FK8hx5kwqtt0dp1v8k7t2lglek4 foreign key (IdSazbyDphSniz) references uSazbyDph;
alter table if exists dDoklObch add constraint FKdmaixducmm2i8tj5f4wrg3d72 foreign key (IdSazbyDphSniz2) references uSazbyDph;
alter table if exists dDoklObch add constraint FKthonjqx9086kjvnvnq258luxp foreign key (IdSazbyDphZakl) references uSazbyDph;
alter table if exists dDoklObch add constraint FKpg56cwmbmgo462y7gjiuqxqn5 foreign key (IdSmerKod) references aSmerKod;
alter table if exists dDoklObch add constraint FKbk80tiy09gisxm1qu54q476fg foreign key (IdSmlouvy) references dSmlouvy;
alter table if exists dDoklObch add constraint FKm0x0d4hqe6o2qh7m8ichffyj4 foreign key (IdStatu) references aStaty;
alter table if exists dDoklObch add constraint FKiqu0jotp79n8e6w9mf9m45fji foreign key (IdStatDph) references aStaty;
alter table if exists dDoklObch add constraint FKfusporojojibak3i6cv6bvrnx foreign key (IdStatOdesl) references aStaty;
alter table if exists dDoklObch add constraint FKkdg9yl297ke222iuy77fxk5w2 foreign key (IdStatPuvod) references aStaty;
alter table if exists dDoklObch add constraint FK67po7qv56a7tlnnucdhx4p37m foreign key (IdStatUrc) references aStaty;
alter table if exists dDoklObch add constraint FKe3gwcusslj1k3x8jgq4qw6f2j foreign key (IdStred) references uStrediska;
alter table if exists dDoklObch add constraint FKecj4nc2oa9i0ulaef56mws2j5 foreign key (IdTaxKeyOsv) references uTaxKey;
alter table if exists dDoklObch add constraint FKqnwocvffse2x2qvbc5t1ndfrr foreign key (IdTaxKeySniz) references uTaxKey;
alter table if exists dDoklObch add constraint FKmfr5hl8imnv49h4shi3tdp22o foreign key (IdTaxKeySniz2) references uTaxKey;
alter table if exists dDoklObch add constraint FKppmd60v7kox1cshhxj980y8d2 foreign key (IdTaxKeyZakl) references uTaxKey;
alter table if exists dDoklObch add constraint FKmcejx59c8uc9k0hth94yvy21a foreign key (IdTypDokl) references dTypDokl;
alter table if exists dDoklObch add constraint FKaivblob9i6logiwcldv3si12y foreign key (IdTypDoklSkl) references dTypDokl;
alter table if exists dDoklObch add constraint FKe56l2n71aauwg9m5ma2ceipjp foreign key (IdTypUcOp) references uTypUcOp;
alter table if exists dDoklObch add constraint FKd5sf3g3mfmka8abl3yvupl87f foreign key (IdUpdatedBy) references wUzivatel;
alter table if exists dDoklObch add constraint FKcx6ddfggso2ucy8vtfg7wiswn foreign key (IdUziv) references wUzivatel;
alter table if exists dDoklObch add constraint FKptn3xw1g3h27fkyn3kf53xhu4 foreign key (IdZakazky) references uZakazky;
alter table if exists dDoklObch add constraint FKjdhf743oglva7k1wo13ae8nph foreign key (IdZodpOsoba) references wUzivatel;
alter table if exists dDoklObch add constraint FKcmky63w1xtj5dgpoh8hyl1p5p foreign key (IdZvlPoh) references iZvlPoh;
alter table if exists dDoklObch add constraint FKditybxk6bt1kp5lqlnn46nhbg foreign key (IdFormaUhradyCis) references dFormaUhradyCis;
alter table if exists dDoklObch add constraint FK2kaytkdrjsn7kkted69leq9lo foreign key (IdSkladCil) references dBsp;
alter table if exists dDoklObch add constraint FKht4n18hc4q21im6taofhkhh9u foreign key (IdSkonto) references dSkonto;
alter table if exists dDoklObch add constraint FK35u76pgrik026rr23eb1lo68g foreign key (IdStavDoklObchCis) references dStavDoklObchCis;
alter table if exists dDoklObch add constraint FKosabfj000uo06ragjgkwy8gke foreign key (IdTypDoklNabFak) references dTypDokl;
alter table if exists dDoklSklad add constraint FKaij4occeiil4foawehj0sm95w foreign key (IdBanSpojDod) references aBanSpoj;
alter table if exists dDoklSklad add constraint FK9ijkyoupyc2gkaieq7hguijvg foreign key (IdBsp) references dBsp;
alter table if exists dDoklSklad add constraint FK2hhfowh9gqetmaj48s9m9vx83 foreign key (IdBspBan) references dBsp;
alter table if exists dDoklSklad add constraint FKmdt8ejiqdii054iw3tehdpapo foreign key (IdCinnost) references uCinnost;
alter table if exists dDoklSklad add constraint FKbwufa6s1lpneslwreitv59a8c foreign key (IdClenDph) references uClenDph;
alter table if exists dDoklSklad add constraint FK39uvolm23tjlh4loyiijivxpg foreign key (IdClenKonVykDph) references uClenKonVykDph;
alter table if exists dDoklSklad add constraint FKqcq423tbc3w82i95y0gkw77kk foreign key (IdDodPodm) references iDodPodm;
alter table if exists dDoklSklad add constraint FKpa0ogsskrplqo4gn3gytie1sp foreign key (IdDodatNa) references aAdresar;
alter table if exists dDoklSklad add constraint FKp620s1ou8v3rmde5b30p1k66w foreign key (IdDphSniz2Ucet) references uUcty;
alter table if exists dDoklSklad add constraint FKs71k4u7ar4sfi3yhgyewksakb foreign key (IdDphSnizUcet) references uUcty;
alter table if exists dDoklSklad add constraint FK74p1ejrlmnv119at1vgmy3bie foreign key (IdDphZaklUcet) references uUcty;
alter table if exists dDoklSklad add constraint FKape9oepp05sh9kq9k4orgx6pi foreign key (IdDruhDopr) references iDruhDopr;
alter table if exists dDoklSklad add constraint FKsg09w33p3lf96vdl325slv7wl foreign key (Idfaregion) references aRegion;
alter table if exists dDoklSklad add constraint FKp5mgq6hbb91rcybx7fhpqnh2y foreign key (IdFaStatu) references aStaty;
alter table if exists dDoklSklad add constraint FK6byy62k41krh3qfgs00ynvcye foreign key (IdFirmy) references aAdresar;
alter table if exists dDoklSklad add constraint FKfcpmlsteas9o7yxm1y1gstgaf foreign key (IdFormaDopravy) references dFormaDopravy;
alter table if exists dDoklSklad add constraint FKi6569smy52het36e67jboigoy foreign key (IdKonSym) references dKonSym;
alter table if exists dDoklSklad add constraint FK1c5nx1o37tbca7f45ctjvb6db foreign key (IdKontaktOsoba) references aKontakty;
alter table if exists dDoklSklad add constraint FKn4h2o095iemgx7un3jbtt8es2 foreign key (IdKrajUrc) references iKrajUrc;
alter table if exists dDoklSklad add constraint FKndiincledchahettpxc3h606 foreign key (IdMeny) references uMeny;
alter table if exists dDoklSklad add constraint FKm8o32g5celjvjumpink9d8tu5 foreign key (IdMur) references aMistUrc;
alter table if exists dDoklSklad add constraint FK8pkhku1ujd86siivpm5cj0c43 foreign key (IdObchTrans) references iObchTrans;
alter table if exists dDoklSklad add constraint FKuym2v1p9fieh9b598o4le1j3 foreign key (IdPolRady) references dRadyRok;
alter table if exists dDoklSklad add constraint FKehpirnvfxsglcw6epvsi7ydym foreign key (IdPrimUcet) references uUcty;
alter table if exists dDoklSklad add constraint FKm8tnqyitcgfn6qm5er4yxxm8e foreign key (IdProtiUcet) references uUcty;
alter table if exists dDoklSklad add constraint FK37cgwtc9kqmu8c1kkl6l4fcac foreign key (IdRady) references dRady;
alter table if exists dDoklSklad add constraint FKc8t9t92tt4qvtp3fqgrsr4ln4 foreign key (Idregion) references aRegion;
alter table if exists dDoklSklad add constraint FKkghyqnhmpy8qmx2a29klh552i foreign key (IdSazbyDphOsv) references uSazbyDph;
alter table if exists dDoklSklad add constraint FKf7lloerb8i9l6tlk5v6utlb5r foreign key (IdSazbyDphSniz) references uSazbyDph;
alter table if exists dDoklSklad add constraint FK9y6atha4vdgruypbholcm4j3h foreign key (IdSazbyDphSniz2) references uSazbyDph;
alter table if exists dDoklSklad add constraint FK73btw0xwpluo02e7vfam5g0e foreign key (IdSazbyDphZakl) references uSazbyDph;
alter table if exists dDoklSklad add constraint FKk20chiquplfgakgqivsl9hcjg foreign key (IdSmerKod) references aSmerKod;
alter table if exists dDoklSklad add constraint FKd9hk9eugwimbrmjbox4vvikny foreign key (IdSmlouvy) references dSmlouvy;
alter table if exists dDoklSklad add constraint FKhc31xx07gdfo7228wqb06cg51 foreign key (IdStatu) references aStaty;
alter table if exists dDoklSklad add constraint FK3681518lolnmf9b0niidngwxo foreign key (IdStatDph) references aStaty;
alter table if exists dDoklSklad add constraint FKocg4hp15i2vd8k19ojt8j16gk foreign key (IdStatOdesl) references aStaty;
alter table if exists dDoklSklad add constraint FKids75k34s9ty0o1f6fuvq5utq foreign key (IdStatPuvod) references aStaty;
alter table if exists dDoklSklad add constraint FK7n4dvx7y5cqbo8a9ahip7yxwn foreign key (IdStatUrc) references aStaty;
alter table if exists dDoklSklad add constraint FKt12w93cgx9n1okoo4ofgblhu8 foreign key (IdStred) references uStrediska;
alter table if exists dDoklSklad add constraint FKf6keia16kkr4cdhb2lf6p9yqu foreign key (IdTaxKeyOsv) references uTaxKey;
alter table if exists dDoklSklad add constraint FKjbev1boapub3xkpqmex0yrly2 foreign key (IdTaxKeySniz) references uTaxKey;
alter table if exists dDoklSklad add constraint FKaqvl8mb7jw887k6umbfucu57e foreign key (IdTaxKeySniz2) references uTaxKey;
alter table if exists dDoklSklad add constraint FK3t6sid192tslwj0smc3sogm6t foreign key (IdTaxKeyZakl) references uTaxKey;
alter table if exists dDoklSklad add constraint FKa8d7v0ofajowsy4xvhkr2hkt7 foreign key (IdTypDokl) references dTypDokl;
alter table if exists dDoklSklad add constraint FK2cbw5he3nu07gkstnodrl7xtx foreign key (IdTypDoklSkl) references dTypDokl;
alter table if exists dDoklSklad add constraint FKtqo372u3eor5phtahwk56mueh foreign key (IdTypUcOp) references uTypUcOp;
alter table if exists dDoklSklad add constraint FKqne1r4iyi16d8mtuh9jkjj4ih foreign key (IdUpdatedBy) references wUzivatel;
alter table if exists dDoklSklad add constraint FKn34pingaw1gidm156epcfum5g foreign key (IdUziv) references wUzivatel;
alter table if exists dDoklSklad add constraint FK6s2mnrhy96b5miss8yvdmlepr foreign key (IdZakazky) references uZakazky;
alter table if exists dDoklSklad add constraint FKg6nnliekteak4y96ptit4160o foreign key (IdZodpOsoba) references wUzivatel;
alter table if exists dDoklSklad add constraint FKtj2g02t2s8nfrtf37v5o4152v foreign key (IdZvlPoh) references iZvlPoh;
alter table if exists dDoklSklad add constraint FKngepirq7mwvtioofyiaek9wfk foreign key (IdInventura) references sInventura;
alter table if exists dDoklSklad add constraint FKd1ekpygn96mc0etpepa552js5 foreign key (IdSkladCil) references dBsp;
alter table if exists defstore add constraint FKex30tj7ythilsi33fvgas3uan foreign key (IdCreatedBy) references wUzivatel;
alter table if exists defstore add constraint FK2xysst544yju5g6nksa8keovc foreign key (IdUpdatedBy) references wUzivatel;
alter table if exists defstore add constraint FKl7crki7i32bgdkhqmh83etnjt foreign key (Uzivatel) references wUzivatel;
alter table if exists dFormaDopravy add constraint FK5l731s3yg4xiwdcusuaexald2 foreign key (IdDopravne) references cCenik;
alter table if exists dFormaUhrady add constraint FKo721j5fn40h0rxqywfy6pbr6g foreign key (IdDoklFak) references dDoklFak;
alter table if exists dFormaUhrady add constraint FK9p798hoh51va3hutf1yp2w1pj foreign key (IdFormaUhradyCis) references dFormaUhradyCis;
alter table if exists dFormaUhrady add constraint FKbuov17yaf61broukha1kq8v4g foreign key (IdMeny) references uMeny;
alter table if exists dFormaUhradyCis add constraint FKktfwjpxw9v4gqs6hp15tlmm30 foreign key (IdMeny) references uMeny;
alter table if exists dFormaUhradyZauc add constraint FK71rgc6f7cdwg2noh56x9xv4lb foreign key (IdFormaUhradyCis) references dFormaUhradyCis;
alter table if exists dFormaUhradyZauc add constraint FK910d890yqdavaj0glh2k490tk foreign key (IdKasa) references dTypDokl;
alter table if exists dFormaUhradyZauc add constraint FKsayabmjbsdk4n9gd58pxjf0l1 foreign key (IdTypDokl) references dTypDokl;
alter table if exists DoklFakUhr add constraint FKo0yovwma3insu1buv9eg9h0ee foreign key (IdBanSpojDod) references aBanSpoj;
alter table if exists DoklFakUhr add constraint FKrnjn6maq3efecpiowq5bx3enq foreign key (IdBsp) references dBsp;
alter table if exists DoklFakUhr add constraint FKg6realt7qnaqjngw4d6pngg7i foreign key (IdBspBan) references dBsp;
alter table if exists DoklFakUhr add constraint FK4qujidxg7y3c6w8g214evp0yv foreign key (IdCinnost) references uCinnost;
alter table if exists DoklFakUhr add constraint FK17aqcqi51xpy0pg4jlw8n05d2 foreign key (IdClenDph) references uClenDph;
alter table if exists DoklFakUhr add constraint FKcv9v9sqdg7ragkon8g9mcacu5 foreign key (IdClenKonVykDph) references uClenKonVykDph;
alter table if exists DoklFakUhr add constraint FKfwrogrnay63y4squ5aoae7nlm foreign key (IdDodPodm) references iDodPodm;
alter table if exists DoklFakUhr add constraint FK8adt7b8kgofveb1iipat4jrf6 foreign key (IdDodatNa) references aAdresar;
alter table if exists DoklFakUhr add constraint FKrdp7ve9h55g375j8oidhc2bp0 foreign key (IdDphSniz2Ucet) references uUcty;
alter table if exists DoklFakUhr add constraint FKq24qkx5yj44139wrntmvxqste foreign key (IdDphSnizUcet) references uUcty;
alter table if exists DoklFakUhr add constraint FKfask3e566hwts13mc73lts4j5 foreign key (IdDphZaklUcet) references uUcty;
alter table if exists DoklFakUhr add constraint FKpl9h72tuqd8qehx2yegpoarc6 foreign key (IdDruhDopr) references iDruhDopr;
alter table if exists DoklFakUhr add constraint FKky4f592oi1rux2fuxmu6yj6xm foreign key (Idfaregion) references aRegion;
alter table if exists DoklFakUhr add constraint FKmkcji85ff45dlyiurbjr1xfjd foreign key (IdFaStatu) references aStaty;
alter table if exists DoklFakUhr add constraint FKpx87ocs1tp6tx9sybxhbh3f1y foreign key (IdFirmy) references aAdresar;
alter table if exists DoklFakUhr add constraint FKo00jpa2m7ikln6siih15yi3uj foreign key (IdFormaDopravy) references dFormaDopravy;
alter table if exists DoklFakUhr add constraint FK41adjyoa19fjpxf799n08ei4n foreign key (IdKonSym) references dKonSym;
alter table if exists DoklFakUhr add constraint FKkxi1rwe6tldlwcf351myfl97a foreign key (IdKontaktOsoba) references aKontakty;
alter table if exists DoklFakUhr add constraint FKdey2j1hwj7cs1h502vgl1j2cu foreign key (IdKrajUrc) references iKrajUrc;
alter table if exists DoklFakUhr add constraint FKftngm486dp6fijwshsmnd8lhg foreign key (IdMeny) references uMeny;
alter table if exists DoklFakUhr add constraint FKl2w9dy5vdwt3n4qs762om9gsq foreign key (IdMur) references aMistUrc;
alter table if exists DoklFakUhr add constraint FKt2dtnnk2v3uwydb95qoqps341 foreign key (IdObchTrans) references iObchTrans;
alter table if exists DoklFakUhr add constraint FKh0nrg9bj5i1dvyseptn5ub7ag foreign key (IdPolRady) references dRadyRok;
alter table if exists DoklFakUhr add constraint FKd99q9vygd157qjj6wrb5klhau foreign key (IdPrimUcet) references uUcty;
alter table if exists DoklFakUhr add constraint FKwpik02pwilvqdst6o7trr472 foreign key (IdProtiUcet) references uUcty;
alter table if exists DoklFakUhr add constraint FKh1xqr0fr4wbg2xn98od58ww3v foreign key (IdRady) references dRady;
alter table if exists DoklFakUhr add constraint FKirotnt9y1ia23uryejs7l3foi foreign key (Idregion) references aRegion;
alter table if exists DoklFakUhr add constraint FKjoruigli1ycfp4fh9xal2t1k2 foreign key (IdSazbyDphOsv) references uSazbyDph;
alter table if exists DoklFakUhr add constraint FKlalfahgdudp8shew729oarfrb foreign key (IdSazbyDphSniz) references uSazbyDph;
alter table if exists DoklFakUhr add constraint FK1gtxdv0yb39jb3rpfc8mp5jqe foreign key (IdSazbyDphSniz2) references uSazbyDph;
alter table if exists DoklFakUhr add constraint FK5k2xgd8vtm9q4sa46u1b1yo21 foreign key (IdSazbyDphZakl) references uSazbyDph;
alter table if exists DoklFakUhr add constraint FKpuavuqiivgc6x80og78x4vlbt foreign key (IdSmerKod) references aSmerKod;
alter table if exists DoklFakUhr add constraint FK7h26jj4nex8wecmogmsmdv5ew foreign key (IdSmlouvy) references dSmlouvy;
alter table if exists DoklFakUhr add constraint FKvx3foesusw0hq32ac2qgdrey foreign key (IdStatu) references aStaty;
alter table if exists DoklFakUhr add constraint FK2gkipcvavlopxh2rl10p5td83 foreign key (IdStatDph) references aStaty;
alter table if exists DoklFakUhr add constraint FKsy5o5xs3jcgu5vrq1n4jgg9je foreign key (IdStatOdesl) references aStaty;
alter table if exists DoklFakUhr add constraint FKqnwe2jm16wx1q7d9x5arfm0i4 foreign key (IdStatPuvod) references aStaty;
alter table if exists DoklFakUhr add constraint FKj4aw09iuffnpsblnbf8wnwcdx foreign key (IdStatUrc) references aStaty;
alter table if exists DoklFakUhr add constraint FKeyieijpmkmnw02uko9oidx8w1 foreign key (IdStred) references uStrediska;
alter table if exists DoklFakUhr add constraint FKswm2cbwii97f0g2hfcyiumgmw foreign key (IdTaxKeyOsv) references uTaxKey;
alter table if exists DoklFakUhr add constraint FKapgd2e6iv4us0gv3op7rvqbvy foreign key (IdTaxKeySniz) references uTaxKey;
alter table if exists DoklFakUhr add constraint FKbd7n5j2dvrao9xql2vss3xxos foreign key (IdTaxKeySniz2) references uTaxKey;
alter table if exists DoklFakUhr add constraint FKp5s93qs06l3mr7ob7275tnsc4 foreign key (IdTaxKeyZakl) references uTaxKey;
alter table if exists DoklFakUhr add constraint FK7rxh2jwhdpmakksxh56jhqlsi foreign key (IdTypDokl) references dTypDokl;
alter table if exists DoklFakUhr add constraint FK16dnm7ius48m2jrx8jgxlagom foreign key (IdTypDoklSkl) references dTypDokl;
alter table if exists DoklFakUhr add constraint FKmgpiwieuyiv2rlwuixyf053o foreign key (IdTypUcOp) references uTypUcOp;
alter table if exists DoklFakUhr add constraint FKt4v17c8fphbq9r6xspqpcl4wu foreign key (IdUpdatedBy) references wUzivatel;
alter table if exists DoklFakUhr add constraint FKh44fn5f9no4xo8fmks5bntgdh foreign key (IdUziv) references wUzivatel;
alter table if exists DoklFakUhr add constraint FKkn2pfpaair5ruxno5p7psdmh6 foreign key (IdZakazky) references uZakazky;
alter table if exists DoklFakUhr add constraint FKjjmfmj97qdj676jxqukolhchr foreign key (IdZodpOsoba) references wUzivatel;
alter table if exists DoklFakUhr add constraint FKau5ygujwsv7epnufj6u01ain5 foreign key (IdZvlPoh) references iZvlPoh;
alter table if exists Doporuceni add constraint FKgqbg7nk6wmqk5dpgvv7o2sg8b foreign key (doklad_IdDoklFak) references dDoklFak;
alter table if exists DovolenaCerpani add constraint FKiosbnnj7fcwi0jvw9geck596y foreign key (idOsobaHlav) references pOsobaHlav;
alter table if exists DovolenaCerpani add constraint FKgqlfolqfd55mnsu0938phu4oe foreign key (idPracPomHlav) references pPracPomHlav;
alter table if exists DovolenaCerpani add constraint FKo3wtkl7ykktoxvun8889hy8s4 foreign key (idSkupOsob) references pSkupOsob;
alter table if exists DovolenaCerpani add constraint FKj2aa8tkokahw7honvuvflbcc9 foreign key (idStredisko) references uStrediska;
alter table if exists DphPrenPol add constraint FKlnn7spa9mitu37eblotyo4eit foreign key (idMj) references cMerJed;
alter table if exists dPolFak add constraint FKcbv1mo0by5bbksmgdo3m4fg5y foreign key (IdCenHlad) references cCenHlad;
alter table if exists dPolFak add constraint FKsv43ekhccatlaumr8a3j870i2 foreign key (IdCenik) references cCenik;
alter table if exists dPolFak add constraint FK4cyqacgv5v0tocjeg8rt82lyw foreign key (IdCinnost) references uCinnost;
alter table if exists dPolFak add constraint FK44h4174oiykl1tqf350lrgfta foreign key (IdClenDph) references uClenDph;
alter table if exists dPolFak add constraint FK2mbc95itl1pkkq3vpjme4m8ge foreign key (IdClenKonVykDph) references uClenKonVykDph;
alter table if exists dPolFak add constraint FKh995cxquudsm6jsrwxov99m7d foreign key (IdCreatedBy) references wUzivatel;
alter table if exists dPolFak add constraint FKtphns4ryk8j5le5y4phye5wcd foreign key (IdFirmy) references aAdresar;
alter table if exists dPolFak add constraint FKx2j90wqtdc7b6algoob6q8am foreign key (IdDphDalUcet) references uUcty;
alter table if exists dPolFak add constraint FKe5kf7lvsltdq4b7g5lgw3nhx4 foreign key (IdDphMdUcet) references uUcty;
alter table if exists dPolFak add constraint FKksa2lye01uytfo2kqr3s2j1a9 foreign key (IdDphPren) references uDphPren;
alter table if exists dPolFak add constraint FKs4mnpvg81uxyeb6xtx1gn48ov foreign key (IdMeny) references uMeny;
alter table if exists dPolFak add constraint FKn3nhq1cw9434scv9792ln4hfx foreign key (IdMj) references cMerJed;
alter table if exists dPolFak add constraint FKoy7fptf80h8k9lpbvlnm5vjdn foreign key (IdMjObjem) references cMerJed;
alter table if exists dPolFak add constraint FKh513n212lswobh3608k2imkcd foreign key (IdSazbyDph) references uSazbyDph;
alter table if exists dPolFak add constraint FK6adg8vsm2eg82adpv9l7knqt7 foreign key (IdSazbyDphPuv) references uSazbyDph;
alter table if exists dPolFak add constraint FKmwm9cd0m1sribpia6iv2uhipa foreign key (IdBspSkl) references dBsp;
alter table if exists dPolFak add constraint FK71t0s2uhjuo3x9hlvf57m97cs foreign key (IdSkupPlneni) references dSkupPlneni;
alter table if exists dPolFak add constraint FKa261bwtvimac64g7gdcqsrbum foreign key (IdStred) references uStrediska;
alter table if exists dPolFak add constraint FK688nsu4fq3rb41000gf95letn foreign key (IdTaxKey) references uTaxKey;
alter table if exists dPolFak add constraint FKb9nm2l5i3j6s345cev1gvg67j foreign key (IdTypUcOp) references uTypUcOp;
alter table if exists dPolFak add constraint FKkivlflbgjn5ce3uw1npt7gmfx foreign key (IdUpdatedBy) references wUzivatel;
alter table if exists dPolFak add constraint FKmvj01kqwu46xrfgwk9h9dvxsr foreign key (IdZakazky) references uZakazky;
alter table if exists dPolFak add constraint FK58dklcc2pgrg3vnaqg5kw0sln foreign key (IdZklDalUcet) references uUcty;
alter table if exists dPolFak add constraint FK2dexga2ku4hr7yyhisr7l1vm2 foreign key (IdZklMdUcet) references uUcty;
alter table if exists dPolFak add constraint FKh5m2h7uylf9oq0x6bjoun189c foreign key (IdDoklFak) references dDoklFak;
alter table if exists dPolFak add constraint FKvpx0wbubj64og7cy3dre27fx foreign key (IdPolFakPoplatek) references dPolFak;
alter table if exists dPolInt add constraint FK6ol5rfitr8gu405gtqwqr7y4w foreign key (IdCenHlad) references cCenHlad;
alter table if exists dPolInt add constraint FK1hn587psywuc6gefd9eyplqd0 foreign key (IdCenik) references cCenik;
alter table if exists dPolInt add constraint FKm0k7qhlx5vb3vlbc2f73s5no2 foreign key (IdCinnost) references uCinnost;
alter table if exists dPolInt add constraint FKj517svov838nk3c1inuumt65r foreign key (IdClenDph) references uClenDph;
alter table if exists dPolInt add constraint FKend99ooxd5q0ps5gk3a78afn5 foreign key (IdClenKonVykDph) references uClenKonVykDph;
alter table if exists dPolInt add constraint FKnlutsypn8wohoxib6tekotvp foreign key (IdCreatedBy) references wUzivatel;
alter table if exists dPolInt add constraint FKg0iax7mrpwdbxphir613uagu7 foreign key (IdFirmy) references aAdresar;
alter table if exists dPolInt add constraint FK8ngdqx9kmgscbk8itocghvysg foreign key (IdDphDalUcet) references uUcty;
alter table if exists dPolInt add constraint FKh5ux6rti28jqnl34lv9ih5tef foreign key (IdDphMdUcet) references uUcty;
alter table if exists dPolInt add constraint FKri58buvfddg9s9arlemn56g2q foreign key (IdDphPren) references uDphPren;
alter table if exists dPolInt add constraint FKhe01ta779qlfa6t96uoj7h9dt foreign key (IdMeny) references uMeny;
alter table if exists dPolInt add constraint FKbqqtoyex0njegmc1glob6ew3d foreign key (IdMj) references cMerJed;
alter table if exists dPolInt add constraint FK49i3dubyv1d6hdvq8jripehoy foreign key (IdMjObjem) references cMerJed;
alter table if exists dPolInt add constraint FK6rf21b0yy88fv3s1sxje0ked4 foreign key (IdSazbyDph) references uSazbyDph;
alter table if exists dPolInt add constraint FKgw6tto243673x2ago5hj8evmj foreign key (IdSazbyDphPuv) references uSazbyDph;
alter table if exists dPolInt add constraint FKmrqt8k448jchnf4jj8wpqm9sd foreign key (IdBspSkl) references dBsp;
alter table if exists dPolInt add constraint FKkp7k0qkwjs6etl8its96nrv2y foreign key (IdSkupPlneni) references dSkupPlneni;
alter table if exists dPolInt add constraint FK27ut2g3ojc68kxw223av4d23c foreign key (IdStred) references uStrediska;
alter table if exists dPolInt add constraint FKhrf6dhe6ma1ad8nrpr2dxbkog foreign key (IdTaxKey) references uTaxKey;
alter table if exists dPolInt add constraint FKkkl0uo0wpcv1s1g21bd6wb5iv foreign key (IdTypUcOp) references uTypUcOp;
alter table if exists dPolInt add constraint FK2567u8wv1sl9du5ob99sxmn74 foreign key (IdUpdatedBy) references wUzivatel;
alter table if exists dPolInt add constraint FKcdcc0qwkumqw7e3edrh5uk9p foreign key (IdZakazky) references uZakazky;
alter table if exists dPolInt add constraint FK3fglrhd2gkae0v6v6ym7cyw8h foreign key (IdZklDalUcet) references uUcty;
alter table if exists dPolInt add constraint FKmgutvxfvwltx98efws662bg21 foreign key (IdZklMdUcet) references uUcty;
alter table if exists dPolInt add constraint FKnpchpcu2f7ucoreh9gcxagtww foreign key (IdDoklInt) references dDoklInt;
alter table if exists dPolInt add constraint FKplx94axcbk3cgy7q4dgx77p0d foreign key (IdPolIntPoplatek) references dPolInt;
alter table if exists dPolObch add constraint FKte8cj0xd61gmpddh33f5dfo0d foreign key (IdCenHlad) references cCenHlad;
alter table if exists dPolObch add constraint FK8jvimofkmtx8saypit407gge5 foreign key (IdCenik) references cCenik;
alter table if exists dPolObch add constraint FK4l7wf69uiytes6cbs1d3nnh9f foreign key (IdCinnost) references uCinnost;
alter table if exists dPolObch add constraint FKtqn4s91w7qws23wnutq3ab6la foreign key (IdClenDph) references uClenDph;
alter table if exists dPolObch add constraint FK41xuy02mjhovwh0ualhi82xba foreign key (IdClenKonVykDph) references uClenKonVykDph;
alter table if exists dPolObch add constraint FKsykumdmp9vkwjg7abvdirrdcp foreign key (IdCreatedBy) references wUzivatel;
alter table if exists dPolObch add constraint FK69rptc1bjlh44omkeadk3h0wo foreign key (IdFirmy) references aAdresar;
alter table if exists dPolObch add constraint FKtc2ale68emg94nd0dueiymhgo foreign key (IdDphDalUcet) references uUcty;
alter table if exists dPolObch add constraint FKci82y7l0fabm6y1hovvls070w foreign key (IdDphMdUcet) references uUcty;
alter table if exists dPolObch add constraint FKpwvieet4mhjqh46r6omajhyxm foreign key (IdDphPren) references uDphPren;
alter table if exists dPolObch add constraint FKigsyy29vvaqw09t5vnq7plyic foreign key (IdMeny) references uMeny;
alter table if exists dPolObch add constraint FKi4qljcimkiy2ki70w53lsagv2 foreign key (IdMj) references cMerJed;
alter table if exists dPolObch add constraint FK58nh3h35rwef80h21opn2s503 foreign key (IdMjObjem) references cMerJed;
alter table if exists dPolObch add constraint FKd9ywe0saa4wb10d2mssy3tuic foreign key (IdSazbyDph) references uSazbyDph;
alter table if exists dPolObch add constraint FKkgpm8bg9ydf28e1t6jhm78ymx foreign key (IdSazbyDphPuv) references uSazbyDph;
alter table if exists dPolObch add constraint FK7k92ywj2cmocd48i8y6qg5y7k foreign key (IdBspSkl) references dBsp;
alter table if exists dPolObch add constraint FK8h7d1k5m9uawngwvvowidd65w foreign key (IdSkupPlneni) references dSkupPlneni;
alter table if exists dPolObch add constraint FKmbyik1c3hsujyb5232lcov809 foreign key (IdStred) references uStrediska;
alter table if exists dPolObch add constraint FK6nvwhwisv6po6q9cvoa12jlmd foreign key (IdTaxKey) references uTaxKey;
alter table if exists dPolObch add constraint FKbh4md8sg3qta6q5ayj8upo8o4 foreign key (IdTypUcOp) references uTypUcOp;
alter table if exists dPolObch add constraint FKp70p0ty16v6ldoog4u1d38bih foreign key (IdUpdatedBy) references wUzivatel;
alter table if exists dPolObch add constraint FKgrmkraosqg0wjytk9xckd2n5l foreign key (IdZakazky) references uZakazky;
alter table if exists dPolObch add constraint FK9q1tehtq3mb8poogro6kmcu9r foreign key (IdZklDalUcet) references uUcty;
alter table if exists dPolObch add constraint FK5f0ffmq2l60xvph7m1532323p foreign key (IdZklMdUcet) references uUcty;
alter table if exists dPolObch add constraint FK6v21egaeey58hv45o86bab7uc foreign key (IdDoklObch) references dDoklObch;
alter table if exists dPolObch add constraint FKlwum1748fp7yq2q2p7gdmwoe9 foreign key (IdPolObchPoplatek) references dPolObch;
alter table if exists dPolPrikazUhr add constraint FK9pnmciqtl4xmn5no9l8p24rbi foreign key (IdStatuBanky) references aStaty;
alter table if exists dPolPrikazUhr add constraint FK1p9x9u3935q9txcybj4uy46q9 foreign key (IdPrimDokl) references dDoklFak;
alter table if exists dPolPrikazUhr add constraint FKmng3iwi87hqu981mctphok0fh foreign key (IdStatuPrijem) references aStaty;
alter table if exists dPolPrikazUhr add constraint FKl1dr8yotftenmrtmd9user14g foreign key (IdMeny) references uMeny;
alter table if exists dPolPrikazUhr add constraint FKmkbkkmegl7v3bgnclmdsg3mby foreign key (IdPrikazUhr) references dPrikazUhr;
alter table if exists dPolPrikazUhr add constraint FKdb3ahapk9gfv88md6ny6vxa9y foreign key (IdSmerKod) references aSmerKod;
alter table if exists dPolSklad add constraint FKhbg4rmb7coemgdacf2lb5jkjk foreign key (IdCenHlad) references cCenHlad;
alter table if exists dPolSklad add constraint FKa5v2qb5lqcgprjovtno0gqpu2 foreign key (IdCenik) references cCenik;
alter table if exists dPolSklad add constraint FKbdiy8iff8smhs4gym2lhptjp5 foreign key (IdCinnost) references uCinnost;
alter table if exists dPolSklad add constraint FK9b89if5maqghxjyarx9i2oqjd foreign key (IdClenDph) references uClenDph;
alter table if exists dPolSklad add constraint FKq9wkqqmmkuy5bv5q2y9n6703t foreign key (IdClenKonVykDph) references uClenKonVykDph;
alter table if exists dPolSklad add constraint FKi2fowfx51e552g63g82xvmmie foreign key (IdCreatedBy) references wUzivatel;
alter table if exists dPolSklad add constraint FKje1d4l1il9ppha0bbrm6k3vso foreign key (IdFirmy) references aAdresar;
alter table if exists dPolSklad add constraint FKc7gbkuo25w628vj8u930u6b71 foreign key (IdDphDalUcet) references uUcty;
alter table if exists dPolSklad add constraint FKg3ckg6ovwjjc5cqk439y5flb1 foreign key (IdDphMdUcet) references uUcty;
alter table if exists dPolSklad add constraint FKr0terafi437kaxyh5pp1p8hcq foreign key (IdDphPren) references uDphPren;
alter table if exists dPolSklad add constraint FKpm96o13cfhyfsnkemj0j46f12 foreign key (IdMeny) references uMeny;
alter table if exists dPolSklad add constraint FK6w3fipm4h017vgl7s5uchg5p8 foreign key (IdMj) references cMerJed;
alter table if exists dPolSklad add constraint FK3kmc4m1sts4uhm4i5bc0rjn1g foreign key (IdMjObjem) references cMerJed;
alter table if exists dPolSklad add constraint FKo43n3c5fcj02hkicn8k2cjmve foreign key (IdSazbyDph) references uSazbyDph;
alter table if exists dPolSklad add constraint FKm0to0eo6xxecet2ctb9cl50ky foreign key (IdSazbyDphPuv) references uSazbyDph;
alter table if exists dPolSklad add constraint FK6lrngn6tlc4l3sva1d6xhiq8d foreign key (IdBspSkl) references dBsp;
alter table if exists dPolSklad add constraint FK4h4manrcumcwg2e8c81weis2s foreign key (IdSkupPlneni) references dSkupPlneni;
alter table if exists dPolSklad add constraint FKnqyta327ke2csjmc1swvgg0oi foreign key (IdStred) references uStrediska;
alter table if exists dPolSklad add constraint FK3tt79ji18hr19j4lrsf8iuxhs foreign key (IdTaxKey) references uTaxKey;
alter table if exists dPolSklad add constraint FK56xcypnrscxnfku6roexp1jc0 foreign key (IdTypUcOp) references uTypUcOp;
alter table if exists dPolSklad add constraint FKn2l0ykmlkp52l58p7wptjswrp foreign key (IdUpdatedBy) references wUzivatel;
alter table if exists dPolSklad add constraint FKcns9tfxdp2164qqqx47b3wbvx foreign key (IdZakazky) references uZakazky;
alter table if exists dPolSklad add constraint FK9lwjjwams4o3h5o8k3vkdi1t8 foreign key (IdZklDalUcet) references uUcty;
alter table if exists dPolSklad add constraint FK6wdi8948romwq59w4pp9ef700 foreign key (IdZklMdUcet) references uUcty;
alter table if exists dPolSklad add constraint FKlwbgy6veenmo5u186r8a5ojn0 foreign key (IdDoklSklad) references dDoklSklad;
alter table if exists dPolSklad add constraint FKfcufyslkw7oeyjbmftfqlrsrd foreign key (IdKarty) references sKarty;
alter table if exists dPolSkladF add constraint FK90icy5fbw74n4djrvlpqqijb3 foreign key (IdCenik) references cCenik;
alter table if exists dPolSkladF add constraint FKq5b32mokryqwxeslybhsaatlg foreign key (IdSkladu) references dBsp;
alter table if exists dPolSkladF add constraint FKlsfj9oikcfkds3c3jht709ieu foreign key (IdKarty) references sKarty;
alter table if exists dPolSkladF add constraint FK5yev8pvr16wdekfqdgxxoowjm foreign key (IdVyrobniCislo) references sVyrobniCislo;
alter table if exists dPolSkladF add constraint FKcslhyw7g1mruk3w8q5qgadh4t foreign key (IdZakazky) references uZakazky;
alter table if exists dPolSkladFbezVC add constraint FKagthuvuo4msifomwp0adl4m5g foreign key (IdCenik) references cCenik;
alter table if exists dPolSkladFbezVC add constraint FKa044g80pdsk2r8ts81fjg0sd2 foreign key (IdSkladu) references dBsp;
alter table if exists dPolSkladFbezVC add constraint FKj78957xy71q1nkk3vkkdlqq43 foreign key (IdZakazky) references uZakazky;
alter table if exists dPolSkladFGroupedBezVC add constraint FKfwsot3k0edrch04g8aqvy5n4q foreign key (IdCenik) references cCenik;
alter table if exists dPolSkladFGroupedBezVC add constraint FKmxuclm8afc7h6vylwuyqph56f foreign key (IdSkladu) references dBsp;
alter table if exists dPolSml add constraint FKruimnv6sgeljidl812k2bhicn foreign key (IdBanSpoj) references aBanSpoj;
alter table if exists dPolSml add constraint FK6v95wrqfr84rbgi72mh914gbe foreign key (IdCenik) references cCenik;
alter table if exists dPolSml add constraint FK9xtmgfncq0tw1i0repn73igo9 foreign key (IdCinnost) references uCinnost;
alter table if exists dPolSml add constraint FKs2qwx9e7mo3e6gul1upkbbuj6 foreign key (IdFirmyFakt) references aAdresar;
alter table if exists dPolSml add constraint FKi09t51e6hb77xk9hoduye0guk foreign key (IdMisto) references aMistUrc;
alter table if exists dPolSml add constraint FKii06nf9tamt0cerhi7mkjby6f foreign key (IdBspSkl) references dBsp;
alter table if exists dPolSml add constraint FK8y1qagyfbcy6g9aljv0gxwxc7 foreign key (IdSmlouvy) references dSmlouvy;
alter table if exists dPolSml add constraint FKcqfjn817575cyv8h6dnvh78bo foreign key (IdStred) references uStrediska;
alter table if exists dPolSml add constraint FKt3dg3yer384fh9a8005ioa81y foreign key (IdTypDokl) references dTypDokl;
alter table if exists dPolSml add constraint FKqlrj9iue26k8goxmoic9oswbq foreign key (IdTypUcOp) references uTypUcOp;
alter table if exists dPolSml add constraint FK7t5tfwutli9si6aufv85m207v foreign key (IdValorPolSml) references dPolSml;
alter table if exists dPolSml add constraint FKe8mj58sh6lposru7wu7va95vh foreign key (IdZakazky) references uZakazky;
alter table if exists dPrikazUhr add constraint FKm6q2urme9e3h6ih60l46f65hy foreign key (IdBanka) references dBsp;
alter table if exists dPrikazUhr add constraint FKubwg9intp6sqsbmw18yg1p41 foreign key (IdFaRegionu) references aRegion;
alter table if exists dPrikazUhr add constraint FKlwd7kb0ehaqhk4a2jopgm06op foreign key (IdFaStatu) references aStaty;
alter table if exists dPrikazUhr add constraint FKnfbu0qggt45qel4ml9v5129vj foreign key (IdMeny) references uMeny;
alter table if exists dRadyDiry add constraint FK83qry508mnrf6y5aua6d6b9co foreign key (IdRadyRok) references dRadyRok;
alter table if exists dRadyRok add constraint FKfn7t9fac4cp84apqnt1kkui83 foreign key (IdRady) references dRady;
alter table if exists dRadyRok add constraint FKeaistinbkcft4h48q2mv4dj31 foreign key (IdUcetObdobi) references nUcetObdobi;
alter table if exists dSmlouvy add constraint FK8hfejt5hkkaesb85sby3h1ew3 foreign key (IdFirmy) references aAdresar;
alter table if exists dSmlouvy add constraint FKspewd4geo818ygkfx6rxpbxa8 foreign key (IdFirmyFakt) references aAdresar;
alter table if exists dSmlouvy add constraint FKhqiylr2o4443opqrgla9hix3k foreign key (IdKonSym) references dKonSym;
alter table if exists dSmlouvy add constraint FKsuvx5hw3umpyv0iwguc4dys0y foreign key (IdKontaktOsoba) references aKontakty;
alter table if exists dSmlouvy add constraint FK9459fj97c00j9ms8xv8vl7hr9 foreign key (IdStavSml) references dStavSml;
alter table if exists dSmlouvy add constraint FK4f5b81pdnglwqr33m8evfmshe foreign key (IdStred) references uStrediska;
alter table if exists dSmlouvy add constraint FKtbthsvh7974ld47v5f7o6ywvh foreign key (IdTypDokl) references dTypDokl;
alter table if exists dSmlouvy add constraint FKcnmbnwb1dk5gh3n1xm8h4vbxb foreign key (IdTypSml) references dTypSml;
alter table if exists dSmlouvy add constraint FKlr2gx3t8o8n1xpin8is91wuk1 foreign key (IdZakazky) references uZakazky;
alter table if exists dSmlouvy add constraint FKdoincckpdfp544o61qjwp7rxy foreign key (IdZodpOsoba) references wUzivatel;
alter table if exists dTypDokl add constraint FKq4hh8v7t7ax5900vpdnjc9ul3 foreign key (IdUcetObdobiDo) references nUcetObdobi;
alter table if exists dTypDokl add constraint FK4xynqjakdc7b2vakh3r4ndfan foreign key (IdUcetObdobiOd) references nUcetObdobi;
alter table if exists dTypDokl add constraint FKapqjm9kwax9fy20byyfh03dh0 foreign key (IdBsp) references dBsp;
alter table if exists dTypDokl add constraint FK1cdcj9hipf8vw8vw3exh09jos foreign key (IdBspBan) references dBsp;
alter table if exists dTypDokl add constraint FKstqd3jtficv3puoat899xbkxr foreign key (IdBspSkl) references dBsp;
alter table if exists dTypDokl add constraint FK97vgo9apgsn8f64ruxoq6gnpq foreign key (IdCinnost) references uCinnost;
alter table if exists dTypDokl add constraint FKawcbubgatjn415bls089qkxuu foreign key (IdClenKonVykDph) references uClenKonVykDph;
alter table if exists dTypDokl add constraint FKkkdas5n58jvo5pp69xvnpodj7 foreign key (IdDodPodm) references iDodPodm;
alter table if exists dTypDokl add constraint FKen5msd6gtc49qm4knlk1j28yv foreign key (IdDruhDopr) references iDruhDopr;
alter table if exists dTypDokl add constraint FKo166lv81xcaavvovwy44vvgco foreign key (IdFormaDopravy) references dFormaDopravy;
alter table if exists dTypDokl add constraint FKben8x3698lhy867ubpmv52f8h foreign key (IdFormaUhradyCis) references dFormaUhradyCis;
alter table if exists dTypDokl add constraint FK3tpfsgm6bm884ngqfwhlpnt9o foreign key (IdKonSym) references dKonSym;
alter table if exists dTypDokl add constraint FKr8h7pwg227883tlg1wsdix7eo foreign key (IdKrajUrc) references iKrajUrc;
alter table if exists dTypDokl add constraint FKqd7chlo4gdg397w77x9nw7qnk foreign key (IdMeny) references uMeny;
alter table if exists dTypDokl add constraint FK6y7m1mfb2gbm6kqpoiuebuwx7 foreign key (IdObchTrans) references iObchTrans;
alter table if exists dTypDokl add constraint FKq1ntxbxbjchxuyk4xk1vs1suy foreign key (IdPrimUcet) references uUcty;
alter table if exists dTypDokl add constraint FKhar2gfyxwqovl30m4wfyyet9e foreign key (IdRadyPrijem) references dRady;
alter table if exists dTypDokl add constraint FKkgqpbtvup3ck35447ddv8f0j1 foreign key (IdRadyVydej) references dRady;
alter table if exists dTypDokl add constraint FKf7ntw95771jnkp2dtq3qo8cnx foreign key (IdSablonaMail) references wSablonaMail;
alter table if exists dTypDokl add constraint FKdh8wr32u8k99eqtfb1n4gkyxg foreign key (IdStatDph) references aStaty;
alter table if exists dTypDokl add constraint FK2af9vxihdqgym9qyst7sly1e8 foreign key (IdStatOdesl) references aStaty;
alter table if exists dTypDokl add constraint FKdajmulacujfj9fe0jshjkqq93 foreign key (IdStatPuvod) references aStaty;
alter table if exists dTypDokl add constraint FKchsciehb64ey0ed6n9vrv2qal foreign key (IdStatUrc) references aStaty;
alter table if exists dTypDokl add constraint FK2jilxjadimpjeuappcvxj5ngb foreign key (IdStred) references uStrediska;
alter table if exists dTypDokl add constraint FKn080rw8d4eocxflqudimu6gqx foreign key (IdTypDoklFak) references dTypDokl;
alter table if exists dTypDokl add constraint FKns6g93uyj4cpyuwy0kpgj4ah8 foreign key (IdTypDoklPok) references dTypDokl;
alter table if exists dTypDokl add constraint FKdqyjtky06fvvf1ggo2wstn86i foreign key (IdTypOrg) references uTypOrg;
alter table if exists dTypDokl add constraint FK2etlq58qmj81rs9c7mtcjkdwi foreign key (IdTypProtiDokladuPrijem) references dTypDokl;
alter table if exists dTypDokl add constraint FKmlq9kclmpnkqc3cabrav7bg6h foreign key (IdTypProtiDokladuVydej) references dTypDokl;
alter table if exists dTypDokl add constraint FKjq9c6rmfyuslwqwjnrjxtnbnu foreign key (IdTypUcOpP) references uTypUcOp;
alter table if exists dTypDokl add constraint FKpc1odpf6qos8y68hwwqgbeoa1 foreign key (IdTypUcOpV) references uTypUcOp;
alter table if exists dTypDokl add constraint FKsljlnowuqq7x19j9vyuqcm0rn foreign key (IdZvlPoh) references iZvlPoh;
alter table if exists dTypSml add constraint FKbgv879b3kq48nxkkw2fbq4uj6 foreign key (IdTypDokl) references dTypDokl;
alter table if exists dTypSml add constraint FKp0kynb446d5lv0u90wbu9a2ay foreign key (IdTypDoklPenale) references dTypDokl;
alter table if exists dZurnalSml add constraint FK2eehsd1l2fky5n447iebrucm foreign key (IdUziv) references wUzivatel;
alter table if exists EFakturaKImportu add constraint FKm1xk7q2ag5jvv8u6tykesudhm foreign key (idMeny) references uMeny;
alter table if exists iNomen add constraint FKjs7m94wd85ttlns276ulgvx9v foreign key (IdIntrMerJed) references iIntrMerJed;
alter table if exists IntrPol add constraint FKmenxu6y1346gk9lbn9h982h37 foreign key (idDodPodm) references iDodPodm;
alter table if exists IntrPol add constraint FKhntkrvhwbop5r9f3n2v1msu8c foreign key (idDruhDopr) references iDruhDopr;
alter table if exists IntrPol add constraint FKnhhjwuomtqd1cu8c5ejcdwi7h foreign key (idKrajUrc) references iKrajUrc;
alter table if exists IntrPol add constraint FKebanbvxjoyphw2r2ogw2jamk foreign key (idNomen) references iNomen;
alter table if exists IntrPol add constraint FKrqvvt5rfr8tmadg1dgm3kn5ts foreign key (idObchTrans) references iObchTrans;
alter table if exists IntrPol add constraint FK5vhtklvo5ddpjmbih3ibj2f5u foreign key (idStatOdesl) references aStaty;
alter table if exists IntrPol add constraint FKd3fxxdfw0td1r45yhubi756yo foreign key (idStatPuvod) references aStaty;
alter table if exists IntrPol add constraint FK2vbrye8y2inh35hik5hdi3pv5 foreign key (idStatUrc) references aStaty;
alter table if exists IntrPol add constraint FKkhi3pkcxlbr7y0pued1ag9nru foreign key (idZvlPoh) references iZvlPoh;
alter table if exists IntrPol add constraint FKpugtx68u4lbhmucqvqwtlw6rv foreign key (idCenik) references cCenik;
alter table if exists IntrPol add constraint FKjrawm7958l9bfma4pq24chi7m foreign key (idDoklFak) references dDoklFak;
alter table if exists IntrPol add constraint FKsxhv2n1pw7p88ynfdiq5m2dii foreign key (idDoklSklad) references dDoklSklad;
alter table if exists IntrPol add constraint FKakfqan0prxi2o3jb7q3vr3ins foreign key (idSklad) references dBsp;
alter table if exists IntrRadka add constraint FK6rhxa0s6j8lipk23073697b0d foreign key (idDodPodm) references iDodPodm;
alter table if exists IntrRadka add constraint FK4qk9dh3fs17tefsgvkxtmf51l foreign key (idDruhDopr) references iDruhDopr;
alter table if exists IntrRadka add constraint FKh4ln9ub7hfxt1l727cged97y foreign key (idKrajUrc) references iKrajUrc;
alter table if exists IntrRadka add constraint FK2e05949qyn42qfwgbr1edywnl foreign key (idNomen) references iNomen;
alter table if exists IntrRadka add constraint FKn8p3g93a1dprut9lntdq7u8j0 foreign key (idObchTrans) references iObchTrans;
alter table if exists IntrRadka add constraint FKgyhsyyce9epe7iuhd83im366y foreign key (idStatOdesl) references aStaty;
alter table if exists IntrRadka add constraint FK2n7e8w23aefoxg97n3gdp3g8 foreign key (idStatPuvod) references aStaty;
alter table if exists IntrRadka add constraint FKqw19gc9jrnef4xga6c5k6vwn4 foreign key (idStatUrc) references aStaty;
alter table if exists IntrRadka add constraint FK5mj06nafm77x3lq4ema2d36f5 foreign key (idZvlPoh) references iZvlPoh;
alter table if exists KonVykDph add constraint FKr9fwbft05x2p3af1reb7t1snm foreign key (IdClenDph) references uClenDph;
alter table if exists KonVykDph add constraint FKcfq9grmx1lr37bq8j6vxuo0p9 foreign key (idClenKonVykDph) references uClenKonVykDph;
alter table if exists KonVykDph add constraint FK97iirf41puexr051ftj523q8c foreign key (idDphPren) references uDphPren;
alter table if exists KonVykDph add constraint FKe8l7iaf50lser81h9aa7schth foreign key (idMj) references cMerJed;
alter table if exists KonVykDph add constraint FKoxhrad2q9oqwtd3km1f4pp98e foreign key (stat) references aStaty;
alter table if exists MajetekStavKDatu add constraint FK6719obk5u0w91mqrmm9dfk1ie foreign key (idOdpUcet) references uUcty;
alter table if exists MajetekStavKDatu add constraint FKbcto5pqi10opainxjorpq4e4x foreign key (idOpravUcet) references uUcty;
alter table if exists MajetekStavKDatu add constraint FKgs3t5ai9t0j79sc6d4wdg7rk5 foreign key (idPrimUcet) references uUcty;
alter table if exists MajetekStavKDatu add constraint FKocmb97jsi5ahmwxbyddusxdcr foreign key (idProtiUcetZar) references uUcty;
alter table if exists MajetekStavKDatu add constraint FKpa0hoa73p9ckmm8r2inhwksic foreign key (idSazby) references mSazby;
alter table if exists MajetekStavKDatu add constraint FKoj1qmttt16ir3gr0b4ep2hxg4 foreign key (idStred) references uStrediska;
alter table if exists MajetekStavKDatu add constraint FKg8v1pgsncj6ubn88q1selwui9 foreign key (idTypMaj) references mTypMaj;
alter table if exists MajetekStavKDatu add constraint FKowx6uhsmlpbugesxo4sourx94 foreign key (idZustVyrazUcet) references uUcty;
alter table if exists mDanNakl add constraint FKjgiwvtvi9nb5n8b5sgn7rdmhv foreign key (IdLeasing) references mLeasing;
alter table if exists mDanNakl add constraint FKp9205mndwibyagqmd7ay1498a foreign key (IdStred) references uStrediska;
alter table if exists mDanNakl add constraint FKb8bpn2sdpbuagcelbxawldllg foreign key (IdZakazky) references uZakazky;
alter table if exists mDanNakl add constraint FKi1ce2ospkgqiecpkhf7i9fl5s foreign key (IdZklDalUcet) references uUcty;
alter table if exists mDanNakl add constraint FKkde4lmfl9ufy3066dycx1k646 foreign key (IdZklMdUcet) references uUcty;
alter table if exists mDanOdpisy add constraint FK6fwnksggc8vb8bo2le8951t2k foreign key (IdMajetku) references mMajetek;
alter table if exists mDanOdpisy add constraint FK4w2iuri9fvd0kp1hhp1ojsirq foreign key (IdStred) references uStrediska;
alter table if exists mDanOdpisy add constraint FKsrpi6ctc38x8i6gv9fuc4vtmm foreign key (IdZakazky) references uZakazky;
alter table if exists mDanOdpisy add constraint FKmq0ks9c0ssm7o5uddf3dhashy foreign key (IdZklDalUcet) references uUcty;
alter table if exists mDanOdpisy add constraint FKbphlncuylvcp68375d73xqkc0 foreign key (IdZklMdUcet) references uUcty;
alter table if exists mLeasing add constraint FKdhsv1xgelc2c0kcjyad5d6nhe foreign key (IdCasUcet) references uUcty;
alter table if exists mLeasing add constraint FK7flb7vka8lanmn88j1kqiblsw foreign key (IdFirmyDod) references aAdresar;
alter table if exists mLeasing add constraint FKrrngyamj8cdj1pjl1qcv6hea0 foreign key (IdDphSnizUcet) references uUcty;
alter table if exists mLeasing add constraint FKmjxeit7e331vrpier15lg2j7c foreign key (IdDphZaklUcet) references uUcty;
alter table if exists mLeasing add constraint FKr2935cvjae7nqbow9og70owru foreign key (IdMeny) references uMeny;
alter table if exists mLeasing add constraint FK22fjehomkl9rqljhuhc40rdyk foreign key (IdNaklUcet) references uUcty;
alter table if exists mLeasing add constraint FK35bukw48iws8sqjit7o5vwr1a foreign key (IdStred) references uStrediska;
alter table if exists mLeasing add constraint FK9c49v8iy8d3hb42ahcbkbnbfp foreign key (IdTypLeas) references mTypLeas;
alter table if exists mLeasing add constraint FKs4651ggsacpubxcg9xxwcmd06 foreign key (IdUziv) references wUzivatel;
alter table if exists mLeasing add constraint FK9fx1byh38ta79qf34i80u3a13 foreign key (IdFirmyVyr) references aAdresar;
alter table if exists mLeasing add constraint FKl805ela6eff8kngjshpngxfoc foreign key (IdZakazky) references uZakazky;
alter table if exists mLeasing add constraint FK2e4p243uuh2rj8kuslxjxukkb foreign key (IdZavazUcet) references uUcty;
alter table if exists mMajetek add constraint FK9f02qqu2f42clr454k28m9nem foreign key (IdFirmyDod) references aAdresar;
alter table if exists mMajetek add constraint FKteayfg60rwd84r4ils8xx5u9e foreign key (IdDoklFak) references dDoklFak;
alter table if exists mMajetek add constraint FK85ymqf0udmvb38krume0mbl8c foreign key (IdUmisMist) references mUmisteni;
alter table if exists mMajetek add constraint FKg22wo8up022i6bj31dugsv8ak foreign key (IdUmisObj) references mUmisteni;
alter table if exists mMajetek add constraint FKvy2gip8e0b15p38djhah6frg foreign key (IdOdpUcet) references uUcty;
alter table if exists mMajetek add constraint FK5xxk58dli3s1hlb5qe3f7id1u foreign key (IdOpravUcet) references uUcty;
alter table if exists mMajetek add constraint FK8lr8y0fycp9lr63txifymf5rx foreign key (IdPrimUcet) references uUcty;
alter table if exists mMajetek add constraint FK5f2fq13evwqya6pp5aewlc82d foreign key (IdProtiUcetZar) references uUcty;
alter table if exists mMajetek add constraint FKodl9pnkyv5uttb67yy5xkwwpr foreign key (IdSazby) references mSazby;
alter table if exists mMajetek add constraint FK3qvtt0qd6hxtqha7k3em509k1 foreign key (IdUmisSekce) references mUmisteni;
alter table if exists mMajetek add constraint FKo2qmjmxk1ent4y596e8lf6hr0 foreign key (IdStred) references uStrediska;
alter table if exists mMajetek add constraint FK4ocsoefttq7nlso151ci1b3xu foreign key (IdTypMaj) references mTypMaj;
alter table if exists mMajetek add constraint FK424tikbxicl2ka73ps5fwpm8c foreign key (IdUziv) references wUzivatel;
alter table if exists mMajetek add constraint FKekvmhwtt3y9mvqydesx5vknya foreign key (IdFirmyVyr) references aAdresar;
alter table if exists mMajetek add constraint FK37a3wwer9n7m1i29gdlxr7alf foreign key (IdZakazky) references uZakazky;
alter table if exists mMajetek add constraint FKo70r119j6fkyc8xsgtq7j8or0 foreign key (IdZustVyrazUcet) references uUcty;
alter table if exists mSplatKal add constraint FKgtccjst7jsmoonwwp3cdpstyq foreign key (IdClenDph) references uClenDph;
alter table if exists mSplatKal add constraint FKo2gtggtglms1xqwauwv9jf16d foreign key (IdDphDalUcet) references uUcty;
alter table if exists mSplatKal add constraint FK6ke2ouw0j0ccnhwea4pnp79wp foreign key (IdDphMdUcet) references uUcty;
alter table if exists mSplatKal add constraint FKdsmg0agpkqf9j4ehgn16jr0nj foreign key (IdLeasing) references mLeasing;
alter table if exists mSplatKal add constraint FKsgcur1vqctipc6r2m1hoxis6r foreign key (IdStatDph) references aStaty;
alter table if exists mSplatKal add constraint FKeaotdr8ycqjtouiet5ao25o2t foreign key (IdStred) references uStrediska;
alter table if exists mSplatKal add constraint FKns4tl8kb9alhd3rukv0efqnkm foreign key (IdZakazky) references uZakazky;
alter table if exists mSplatKal add constraint FK6v797at2hoqe0jggn1qes5cnh foreign key (IdDoklFak) references dDoklFak;
alter table if exists mSplatKal add constraint FKb6tuaxqmcddo3cqy9wowtatd6 foreign key (IdZklDalUcet) references uUcty;
alter table if exists mSplatKal add constraint FK6lfmjeywdmb4762iqrxl8ppl1 foreign key (IdZklMdUcet) references uUcty;
alter table if exists mTypLeas add constraint FK5ustr6xup3awhlmldrri2b8u2 foreign key (IdUcetObdobiDo) references nUcetObdobi;
alter table if exists mTypLeas add constraint FKlmh8jmr62e6vnm72up8egeq3u foreign key (IdUcetObdobiOd) references nUcetObdobi;
alter table if exists mTypLeas add constraint FK7op3ale3tylasev175bgo4lg1 foreign key (IdCasUcet) references uUcty;
alter table if exists mTypLeas add constraint FKadb6hlmu7qja0sfrjbtw98c5c foreign key (IdDphSnizUcet) references uUcty;
alter table if exists mTypLeas add constraint FKstivnxreoyl3j2k9s1l9clx6l foreign key (IdDphZaklUcet) references uUcty;
alter table if exists mTypLeas add constraint FKqbmwn1k6rrjgjarjh1k7dvtbt foreign key (IdNaklUcet) references uUcty;
alter table if exists mTypLeas add constraint FKjwudix1kw1wmph3uv55guyikg foreign key (IdStred) references uStrediska;
alter table if exists mTypLeas add constraint FKca76tq4pg7u4q1fxs1g0u1oay foreign key (IdTypOrg) references uTypOrg;
alter table if exists mTypLeas add constraint FK4ir7aii7jv6uijy5100m5lt5y foreign key (IdZakazky) references uZakazky;
alter table if exists mTypLeas add constraint FK6t3qtm6vhcubk6yyo50x4pyj2 foreign key (IdZavazUcet) references uUcty;
alter table if exists mTypMaj add constraint FKlnmiw7kigq5w0e2kdbafy4rab foreign key (IdUcetObdobiDo) references nUcetObdobi;
alter table if exists mTypMaj add constraint FK44tnk0cl8p45wdnud3fv156sv foreign key (IdUcetObdobiOd) references nUcetObdobi;
alter table if exists mTypMaj add constraint FKg6cv77h9bfgafy9af6cgbopks foreign key (IdOdpUcet) references uUcty;
alter table if exists mTypMaj add constraint FKha0j572kuae421rd12piwpbdr foreign key (IdOpravUcet) references uUcty;
alter table if exists mTypMaj add constraint FKrvwy5w27jrdsyxjuslrqf6top foreign key (IdPrimUcet) references uUcty;
alter table if exists mTypMaj add constraint FKdaeoxsmdxdqidxmhgtp1npclo foreign key (IdProtiUcetZar) references uUcty;
alter table if exists mTypMaj add constraint FKir35qyh47e86og0bfdv5csp95 foreign key (IdStred) references uStrediska;
alter table if exists mTypMaj add constraint FKga9wecngpayg0sk5fcvt77lb5 foreign key (IdTypOrg) references uTypOrg;
alter table if exists mTypMaj add constraint FKrchvicjbci409j9jd8ly2vqyd foreign key (IdZakazky) references uZakazky;
alter table if exists mTypMaj add constraint FKe37b45uthq6q41kny144vxsjk foreign key (IdZustVyrazUcet) references uUcty;
alter table if exists mUcetOdpisy add constraint FK70e2o2sbuupvdw3hao0nldv7w foreign key (IdMajetku) references mMajetek;
alter table if exists mUcetOdpisy add constraint FK5w5qwp6f6n0bqk2lv52f5lwct foreign key (IdStred) references uStrediska;
alter table if exists mUcetOdpisy add constraint FKq1em87gvseo6qxxunxuk1ivlb foreign key (IdZakazky) references uZakazky;
alter table if exists mUcetOdpisy add constraint FK3ecrpmx5k57ltp9o13g2nwb3a foreign key (IdZklDalUcet) references uUcty;
alter table if exists mUcetOdpisy add constraint FK3w3u92tpb4carqiqhnonpwjvw foreign key (IdZklMdUcet) references uUcty;
alter table if exists mUdalosti add constraint FK5jf1bccq4gptxv4a9qf8emk7b foreign key (IdDphDalUcet) references uUcty;
alter table if exists mUdalosti add constraint FKed742lldwqi5g3i9iki5c6d0q foreign key (IdDphMdUcet) references uUcty;
alter table if exists mUdalosti add constraint FKtfpnegv226cabo1lyrbt9d5xx foreign key (IdMajetku) references mMajetek;
alter table if exists mUdalosti add constraint FKp321e5ewxcpmi12vf9sbdih4w foreign key (IdStred) references uStrediska;
alter table if exists mUdalosti add constraint FK88y4xvm9l6gfwjttysxv0ywye foreign key (IdZakazky) references uZakazky;
alter table if exists mUdalosti add constraint FKhd13wvs9dqwyg7mx7xl05y7ui foreign key (IdZklDalUcet) references uUcty;
alter table if exists mUdalosti add constraint FKgc7epixvfjr5tfe24jvenkxdt foreign key (IdZklMdUcet) references uUcty;
alter table if exists mZapujcky add constraint FKpsaoisw0qh29svn3vvpiob2eh foreign key (IdCreatedBy) references wUzivatel;
alter table if exists mZapujcky add constraint FKjh58u0oo3nyaagocsugx0xt4g foreign key (IdLeasing) references mLeasing;
alter table if exists mZapujcky add constraint FKr1vtici0w3col10v1rry5clxd foreign key (IdMajetku) references mMajetek;
alter table if exists mZapujcky add constraint FKnfyhxk4ijlk70bgfawb483xhm foreign key (IdOsoby) references wUzivatel;
alter table if exists mZapujcky add constraint FK4kyxotrybsg1dgsj933aoexvs foreign key (IdStatu) references aStaty;
alter table if exists mZapujcky add constraint FKo0sr66oevobk331t7balgsa9u foreign key (IdUpdatedBy) references wUzivatel;
alter table if exists NeuhrazenePoSplatnosti add constraint FK3x98rs3kuexqtr37cymv70m7c foreign key (IdBanSpojDod) references aBanSpoj;
alter table if exists NeuhrazenePoSplatnosti add constraint FKacoyqj0wjevomkgu36w9lct7d foreign key (IdBsp) references dBsp;
alter table if exists NeuhrazenePoSplatnosti add constraint FKexap8bytpqjql9qxvdalhxpdn foreign key (IdBspBan) references dBsp;
alter table if exists NeuhrazenePoSplatnosti add constraint FK8tfrfrub2hq9ouw632ri2es47 foreign key (IdCinnost) references uCinnost;
alter table if exists NeuhrazenePoSplatnosti add constraint FKnf1k00q2e54ps126v3aip90q5 foreign key (IdClenDph) references uClenDph;
alter table if exists NeuhrazenePoSplatnosti add constraint FKlybxqdmcbqblm0k7is7nta5vt foreign key (IdClenKonVykDph) references uClenKonVykDph;
alter table if exists NeuhrazenePoSplatnosti add constraint FK2qcx3r75i3r6ik00fsrfruqta foreign key (IdDodPodm) references iDodPodm;
alter table if exists NeuhrazenePoSplatnosti add constraint FKys24oltmqp37015p4bghsvcq foreign key (IdDodatNa) references aAdresar;
alter table if exists NeuhrazenePoSplatnosti add constraint FKah2xvnjg64wlu0c70xflmivwo foreign key (IdDphSniz2Ucet) references uUcty;
alter table if exists NeuhrazenePoSplatnosti add constraint FKfj5wwoq335ayq3h2t2lt7jh9s foreign key (IdDphSnizUcet) references uUcty;
alter table if exists NeuhrazenePoSplatnosti add constraint FKa1doxsxdb2p35m5tihgjjgyv2 foreign key (IdDphZaklUcet) references uUcty;
alter table if exists NeuhrazenePoSplatnosti add constraint FK9spyfpr9vv01lg7j1cml02aap foreign key (IdDruhDopr) references iDruhDopr;
alter table if exists NeuhrazenePoSplatnosti add constraint FK9d8cyepiehtxoef0fmpopcgcp foreign key (Idfaregion) references aRegion;
alter table if exists NeuhrazenePoSplatnosti add constraint FKmfrwqw2v0xe4rks0ly6b4mhhy foreign key (IdFaStatu) references aStaty;
alter table if exists NeuhrazenePoSplatnosti add constraint FKrpjyt08yvrsmuktj85d8v3v9l foreign key (IdFirmy) references aAdresar;
alter table if exists NeuhrazenePoSplatnosti add constraint FKon56l2sn00uvnmbit617guq8t foreign key (IdFormaDopravy) references dFormaDopravy;
alter table if exists NeuhrazenePoSplatnosti add constraint FKohko6o4y5abm1knprh0jyv3xs foreign key (IdKonSym) references dKonSym;
alter table if exists NeuhrazenePoSplatnosti add constraint FKf6588qgvvi6w4o73i6krs9djb foreign key (IdKontaktOsoba) references aKontakty;
alter table if exists NeuhrazenePoSplatnosti add constraint FK9gne54j024mp3rrn1g62rb43o foreign key (IdKrajUrc) references iKrajUrc;
alter table if exists NeuhrazenePoSplatnosti add constraint FK6eokemfks31hgcbukv9sx370q foreign key (IdMeny) references uMeny;
alter table if exists NeuhrazenePoSplatnosti add constraint FK7aa05qnj20y97lsklfrcgtm4x foreign key (IdMur) references aMistUrc;
alter table if exists NeuhrazenePoSplatnosti add constraint FKfip1wq0fg4rnobxhlnkdk1enu foreign key (IdObchTrans) references iObchTrans;
alter table if exists NeuhrazenePoSplatnosti add constraint FKay6sevyd19o23dkl11bvojayq foreign key (IdPolRady) references dRadyRok;
alter table if exists NeuhrazenePoSplatnosti add constraint FKobglfv2n80co8jxm1bonb3hru foreign key (IdPrimUcet) references uUcty;
alter table if exists NeuhrazenePoSplatnosti add constraint FK6fcfrxouylt6qn5uksir812ec foreign key (IdProtiUcet) references uUcty;
alter table if exists NeuhrazenePoSplatnosti add constraint FKa9ooma78p7a0s3icr3pllieoj foreign key (IdRady) references dRady;
alter table if exists NeuhrazenePoSplatnosti add constraint FKpn8n98cotbbfrmps0yrx28gca foreign key (Idregion) references aRegion;
alter table if exists NeuhrazenePoSplatnosti add constraint FKbw5ymrkbvladswnd7icn4d2lj foreign key (IdSazbyDphOsv) references uSazbyDph;
alter table if exists NeuhrazenePoSplatnosti add constraint FKiybbv4wh6y6l3m55wead1jd56 foreign key (IdSazbyDphSniz) references uSazbyDph;
alter table if exists NeuhrazenePoSplatnosti add constraint FKraaj0ci5cebtg3l7nf417jvkx foreign key (IdSazbyDphSniz2) references uSazbyDph;
alter table if exists NeuhrazenePoSplatnosti add constraint FKf6wjj65iqp9gk79qqbxfpv3iy foreign key (IdSazbyDphZakl) references uSazbyDph;
alter table if exists NeuhrazenePoSplatnosti add constraint FK10n5hxol9lp255dsiad6s04m7 foreign key (IdSmerKod) references aSmerKod;
alter table if exists NeuhrazenePoSplatnosti add constraint FK82c14clfqxck1hkhta92ju2h7 foreign key (IdSmlouvy) references dSmlouvy;
alter table if exists NeuhrazenePoSplatnosti add constraint FK3n2w7v9cn7exadft2e9yqde10 foreign key (IdStatu) references aStaty;
alter table if exists NeuhrazenePoSplatnosti add constraint FKb5ec4ol3la4c7nbnbsa3pfaf9 foreign key (IdStatDph) references aStaty;
alter table if exists NeuhrazenePoSplatnosti add constraint FKger90548b98l0quqq70et6akk foreign key (IdStatOdesl) references aStaty;
alter table if exists NeuhrazenePoSplatnosti add constraint FK9m3qh31i2l64agqujhc844wmr foreign key (IdStatPuvod) references aStaty;
alter table if exists NeuhrazenePoSplatnosti add constraint FKp7td0vqw0xpj4nwtvje75b6ug foreign key (IdStatUrc) references aStaty;
alter table if exists NeuhrazenePoSplatnosti add constraint FKdynv9lo3870jni43um4djjbu1 foreign key (IdStred) references uStrediska;
alter table if exists NeuhrazenePoSplatnosti add constraint FK47qi4g9npgc3wyaxhlwkypfa1 foreign key (IdTaxKeyOsv) references uTaxKey;
alter table if exists NeuhrazenePoSplatnosti add constraint FKrf8m8fo8khclsgpkbbo99tvwq foreign key (IdTaxKeySniz) references uTaxKey;
alter table if exists NeuhrazenePoSplatnosti add constraint FKdn2dnsrm93nsk5bqwr75w7enj foreign key (IdTaxKeySniz2) references uTaxKey;
alter table if exists NeuhrazenePoSplatnosti add constraint FKgbfmyfrbi0f9i3353nw2jt3i9 foreign key (IdTaxKeyZakl) references uTaxKey;
alter table if exists NeuhrazenePoSplatnosti add constraint FKcmd6smdlixsjx1ey0i9vt846 foreign key (IdTypDokl) references dTypDokl;
alter table if exists NeuhrazenePoSplatnosti add constraint FK6ykjyl6dtbhpbkoksknptr3xs foreign key (IdTypDoklSkl) references dTypDokl;
alter table if exists NeuhrazenePoSplatnosti add constraint FK3qyntg3md18l9s1upwb8ty9am foreign key (IdTypUcOp) references uTypUcOp;
alter table if exists NeuhrazenePoSplatnosti add constraint FKmfqi85g5l668w0w57m2ab5vcm foreign key (IdUpdatedBy) references wUzivatel;
alter table if exists NeuhrazenePoSplatnosti add constraint FKgv58jocvauaw7emf0tn4yln7r foreign key (IdUziv) references wUzivatel;
alter table if exists NeuhrazenePoSplatnosti add constraint FKoeg34uss8a6r2nr9rvv5xycv foreign key (IdZakazky) references uZakazky;
alter table if exists NeuhrazenePoSplatnosti add constraint FKs6xc2f2kqp0cx6g68latxjc2e foreign key (IdZodpOsoba) references wUzivatel;
alter table if exists NeuhrazenePoSplatnosti add constraint FKsu4l03pslel2ymy4pvrsgaprn foreign key (IdZvlPoh) references iZvlPoh;
alter table if exists NeuhrazenePoSplatnosti add constraint FKe1j1gq2wpus98wl0uuyvemffn foreign key (IdDokl) references dDoklFak;
alter table if exists NeuhrazenePoSplatnosti add constraint FK2wiuub23bj1pkhqce9yw7rhca foreign key (idDokladOpravaDph) references dDoklFak;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FKd0jr6x4788tt2uco4ynkq8wqe foreign key (IdBanSpojDod) references aBanSpoj;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FK46e5xobfm9sfucx6q7xv6jf3g foreign key (IdBsp) references dBsp;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FKpgacvk7s2mypq4qvh1y0mxe72 foreign key (IdBspBan) references dBsp;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FKaohbug03k7t4ojo41iioiy67i foreign key (IdCinnost) references uCinnost;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FK4ya3jsdba04n2xd5vewbvdoej foreign key (IdClenDph) references uClenDph;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FK1j8ntcttxeq3k1rau4vuav9e8 foreign key (IdClenKonVykDph) references uClenKonVykDph;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FKjrmamtadcmk349vm01qvyit5o foreign key (IdDodPodm) references iDodPodm;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FKmpmtyhrpxq5al5sk7murmquk8 foreign key (IdDodatNa) references aAdresar;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FK60dclimx2pxuh519g09mv0fxj foreign key (IdDphSniz2Ucet) references uUcty;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FKabqgpjlp0ij0u6m0he4agcv41 foreign key (IdDphSnizUcet) references uUcty;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FKrr5xhyrxgu4epmp4blr5anh4f foreign key (IdDphZaklUcet) references uUcty;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FKs1v5p892otxngserj836vi8by foreign key (IdDruhDopr) references iDruhDopr;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FKq8t7mvvdk1mjy2tvssfydyu0j foreign key (Idfaregion) references aRegion;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FK7b6mufneuixn3if3qt6l27q48 foreign key (IdFaStatu) references aStaty;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FKldfpytm35ad2x2md8kyurf8nu foreign key (IdFirmy) references aAdresar;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FK2ivwjvyd7ccrmte2ow4ond541 foreign key (IdFormaDopravy) references dFormaDopravy;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FKng333fydy8l2vr8ehk1e16jav foreign key (IdKonSym) references dKonSym;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FKq6nvaw5vynh3f6vw2fq1ylr24 foreign key (IdKontaktOsoba) references aKontakty;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FKadn4jyxps8q698got19vypcjh foreign key (IdKrajUrc) references iKrajUrc;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FKnfrtmmrbysj3wc0kjbe0btjvb foreign key (IdMeny) references uMeny;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FK75c6anr84bivro7ddu2e9yagk foreign key (IdMur) references aMistUrc;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FK57xujlv6v8qk5jvd1m8gv7vej foreign key (IdObchTrans) references iObchTrans;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FKja32cebhtakh2w5f1bypm5m7d foreign key (IdPolRady) references dRadyRok;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FKqypex5le0ila3xtb160uve4dw foreign key (IdPrimUcet) references uUcty;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FKo2m4jp4mqrjtqpity6gv6ltar foreign key (IdProtiUcet) references uUcty;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FKpqonul6use14m720h4osthu9j foreign key (IdRady) references dRady;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FKd4year67xg5a4ru51cqwavam8 foreign key (Idregion) references aRegion;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FKcug07qvn3v3i1cgexy33q6w1x foreign key (IdSazbyDphOsv) references uSazbyDph;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FKq6v8h3f67hp2ibqydiwfqgqx foreign key (IdSazbyDphSniz) references uSazbyDph;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FK2fwvmoh667opl6ogcuwejmftx foreign key (IdSazbyDphSniz2) references uSazbyDph;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FK4y7y6fpnixxnlcle7fbrphkqk foreign key (IdSazbyDphZakl) references uSazbyDph;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FK9kk1rrid5i55biltpghq5csjq foreign key (IdSmerKod) references aSmerKod;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FK38lv0kehy3oqhvbsbl2b2h8q7 foreign key (IdSmlouvy) references dSmlouvy;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FKhybohpn5st09gc2ov7epvwa8w foreign key (IdStatu) references aStaty;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FK6jeujfpugmjpdmn77l6qn7lmr foreign key (IdStatDph) references aStaty;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FK3wpbe9k8axuyx23f57d7ray1y foreign key (IdStatOdesl) references aStaty;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FKd83a48nyqkjxtn2txgiochkfd foreign key (IdStatPuvod) references aStaty;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FK7bg5qaurqprm53qqe5fslhdyv foreign key (IdStatUrc) references aStaty;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FKge3kfmmp328hpfba4nul4fk06 foreign key (IdStred) references uStrediska;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FKl5o29hcq3g8b2aae3pud8ujdl foreign key (IdTaxKeyOsv) references uTaxKey;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FKjtlufupwhayywtgbxv1u0rcbt foreign key (IdTaxKeySniz) references uTaxKey;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FKdrxrwi1mngcjchqdljn6ag7y0 foreign key (IdTaxKeySniz2) references uTaxKey;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FKsasr3vqxs0j28tp1y8m1o280h foreign key (IdTaxKeyZakl) references uTaxKey;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FK2a80q5dnlcvgu4pabv4xhbvoi foreign key (IdTypDokl) references dTypDokl;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FKmqsd6nc0dtnby4ob922sdklt5 foreign key (IdTypDoklSkl) references dTypDokl;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FKhu0v93ikjousarb2ky9i3litc foreign key (IdTypUcOp) references uTypUcOp;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FKs3oq1ymh7cbb9dc8kyfisvdse foreign key (IdUpdatedBy) references wUzivatel;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FK3aued2mbxfb7u4hxwf1jx7yvu foreign key (IdUziv) references wUzivatel;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FK4c2grfk6l1fwub6mslq1o6he foreign key (IdZakazky) references uZakazky;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FKb0mos1c7imebywf286l1ie1dn foreign key (IdZodpOsoba) references wUzivatel;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FKf9l9d07mp0n4xxngij1mtgg3k foreign key (IdZvlPoh) references iZvlPoh;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FKs757x60rrgxsq77qcuvxjk573 foreign key (IdDokl) references dDoklFak;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FK8nhcg207x7g1lnyumnsf0fsmp foreign key (idDokladOpravaDph) references dDoklFak;
alter table if exists NeuhrazenePoSplatnosti2 add constraint FKit1elxlai79cifyadh5d4rdwa foreign key (idUhrady) references dDoklInt;
alter table if exists nNastav add constraint FKqxac56s3n7ew8dtiqhdte0mdm foreign key (IdFinUrad) references aAdresar;
alter table if exists nNastav add constraint FK6e662ob28a93lf8lh50ycq320 foreign key (IdFuKraj) references aAdresar;
alter table if exists nNastav add constraint FKyb0mn5xbl7gckq04hl7x2e1p foreign key (IdFuUzemPrac) references aAdresar;
alter table if exists nNastav add constraint FK6hwu9q4wmiinukwjik562p9bu foreign key (IdMeny) references uMeny;
alter table if exists nNastav add constraint FK5nb81vl32d8df1ongbistc75q foreign key (IdMenyDual) references uMeny;
alter table if exists nNastav add constraint FK7ffgwrqyev42hrf277nc5uanb foreign key (IdMzdAdrDan) references aAdresar;
alter table if exists nNastav add constraint FKlxjaeoww7vqoacqvua90iyox3 foreign key (IdMzdAdrSocPoj) references aAdresar;
alter table if exists nNastav add constraint FKkny05ysmey08p001ks7sme6ir foreign key (IdMzdBanDanRez) references aBanSpoj;
alter table if exists nNastav add constraint FK44229bd2rfh22k419sn2par10 foreign key (IdMzdBanDanSra) references aBanSpoj;
alter table if exists nNastav add constraint FKn9h8nxm1ovb4g4k1ja067pqyi foreign key (IdMzdBanDanZal) references aBanSpoj;
alter table if exists nNastav add constraint FKa9u96p5d11uejlc13dqsmr07m foreign key (IdMzdTdIntCestDoLim) references dTypDokl;
alter table if exists nNastav add constraint FKmyt310mb85bhyg6s997k93ej8 foreign key (IdMzdTdIntCestNadLim) references dTypDokl;
alter table if exists nNastav add constraint FKs7bhxble4n8cjnuu8kyopq5gh foreign key (IdMzdTdIntHomeofficeDoLim) references dTypDokl;
alter table if exists nNastav add constraint FKgal96miyovhy00todgp3uvheu foreign key (IdMzdTdIntHomeofficeNadLim) references dTypDokl;
alter table if exists nNastav add constraint FK3bof02oiu1st4mk71hlth01jw foreign key (IdMzdTdIntHruba) references dTypDokl;
alter table if exists nNastav add constraint FK483v1oxhqi3bvogf2wtkc9s9c foreign key (IdMzdTdIntNahrad) references dTypDokl;
alter table if exists nNastav add constraint FKbusy4p4790034fn7s94y6s1vn foreign key (IdMzdTdIntPrispevky) references dTypDokl;
alter table if exists nNastav add constraint FKrpba8qs1yk866okrdl9hkwrx7 foreign key (IdMzdTdIntStravPausDoLim) references dTypDokl;
alter table if exists nNastav add constraint FK8tttasgfvh54miwxe5b8l7wt4 foreign key (IdMzdTdIntStravPausNadLim) references dTypDokl;
alter table if exists nNastav add constraint FKmeu0fbu3c5jxgwexchof2it57 foreign key (IdMzdTdSrazkaStrav) references dTypDokl;
alter table if exists nNastav add constraint FKou9kmcplex0fsvqlvolqtib97 foreign key (IdMzdTdStravenka) references dTypDokl;
alter table if exists nNastav add constraint FK8og5ig9dvhmoavr1qn0y99rdh foreign key (IdMzdTdZavDanRez) references dTypDokl;
alter table if exists nNastav add constraint FK3xnbxg0ctlle067ju1nuspyf2 foreign key (IdMzdTdZavDanSra) references dTypDokl;
alter table if exists nNastav add constraint FKaknl7pp1pe4pllpewcsfdsxqo foreign key (IdMzdTdZavDanZal) references dTypDokl;
alter table if exists nNastav add constraint FKf5poc5wbqgfx5bpl8fkgwu3y2 foreign key (IdMzdTdZavDobirka) references dTypDokl;
alter table if exists nNastav add constraint FKbn08thnb71ukryiad5err9ota foreign key (IdMzdTdZavPrispevky) references dTypDokl;
alter table if exists nNastav add constraint FKdd1o190a5hwmagbkufomtdd5k foreign key (IdMzdTdZavSoc) references dTypDokl;
alter table if exists nNastav add constraint FKs25au0plep00qs67ga6fscqq7 foreign key (IdMzdTdZavSrazka) references dTypDokl;
alter table if exists nNastav add constraint FK89c5gn41h96jkf921ttv3cegy foreign key (IdMzdTdZavZaloha) references dTypDokl;
alter table if exists nNastav add constraint FKdg0rw2805lx4hk5ep1d7iibda foreign key (IdMzdTdZavZdrav) references dTypDokl;
alter table if exists nNastav add constraint FKcblyxr052lr96532f24vyrowl foreign key (IdMzdTuoStravFirDoLim) references uTypUcOp;
alter table if exists nNastav add constraint FKsnc6k1pjnw1fkk6rsx1ahm981 foreign key (IdMzdTuoStravFirNadLim) references uTypUcOp;
alter table if exists nNastav add constraint FKpyvjov1qkm69uf9rduejytl1a foreign key (IdMzdTuoStravZam) references uTypUcOp;
alter table if exists nNastav add constraint FKqikhe9x43dhiry9q6ectgvmn0 foreign key (IdMzdTuoZavSocFir) references uTypUcOp;
alter table if exists nNastav add constraint FKmb6vw2n0abn5maoh7fldlf5ue foreign key (IdMzdTuoZavSocZam) references uTypUcOp;
alter table if exists nNastav add constraint FKn4nyj0ylot9vjoknxa19uc84c foreign key (IdMzdTuoZavZdrFir) references uTypUcOp;
alter table if exists nNastav add constraint FK4fx9m3skugsatxb9v6tyui7n foreign key (IdMzdTuoZavZdrZam) references uTypUcOp;
alter table if exists nNastav add constraint FK8rpbghe53se7dg923huv0qc4n foreign key (Idregion) references aRegion;
alter table if exists nNastav add constraint FK3j036qqv4a87s430pjsbl8os8 foreign key (IdFaRegion) references aRegion;
alter table if exists nNastav add constraint FKiruqon0vs0yxt274bsv8kkf5l foreign key (IdPostRegion) references aRegion;
alter table if exists nNastav add constraint FKdhv2oroacldp01vxx1cn65th5 foreign key (IdSeqDefCustomer) references nSequenceDefinition;
alter table if exists nNastav add constraint FKcaarvlxtu0fuh9ga8n3lqk94n foreign key (IdSeqDefProduct) references nSequenceDefinition;
alter table if exists nNastav add constraint FK1l7ajfpqjdvrvgub1de71ilu5 foreign key (IdSeqDefSupplier) references nSequenceDefinition;
alter table if exists nNastav add constraint FKb0onb0kimyiyunhx9lm5cbduu foreign key (IdStatu) references aStaty;
alter table if exists nNastav add constraint FKnv8g7fbe1hyu76lte3wo0t5lb foreign key (IdFaStatu) references aStaty;
alter table if exists nNastav add constraint FK61vnuribpywcbbp5serkxn027 foreign key (IdStatuLeg) references aStaty;
alter table if exists nNastav add constraint FK3c5xonj93tj10tmqssgigeitm foreign key (IdPostStatu) references aStaty;
alter table if exists nNastav add constraint FKovvrebyf7to1h97f1ldt53e1o foreign key (IdTaxTdDanPohl) references dTypDokl;
alter table if exists nNastav add constraint FKnkikbneit36f5selfdb9yir4h foreign key (IdTaxTdDanZav) references dTypDokl;
alter table if exists nNastav add constraint FKarp5njco17ageouon3htjfgiv foreign key (IdTdBanPrijem) references dTypDokl;
alter table if exists nNastav add constraint FK37fsgtc2yw7twao9vamsmy0b8 foreign key (IdTdBanVydej) references dTypDokl;
alter table if exists nNastav add constraint FKr3xw978s7o5eb8sfs5me6fpyh foreign key (IdTdEpPok) references dTypDokl;
alter table if exists nNastav add constraint FK6nxk1eutokx8oy3y55hb317nl foreign key (IdTdEpSkl) references dTypDokl;
alter table if exists nNastav add constraint FK7djyy73ti6cv9qp49yfv3yw7e foreign key (IdTdFapEdi) references dTypDokl;
alter table if exists nNastav add constraint FKg1qsh9fsjpemxkmd137vlupky foreign key (IdTdFapZdd) references dTypDokl;
alter table if exists nNastav add constraint FKfaqfp7ev8dwt65isy3uoairs7 foreign key (IdTdFavZdd) references dTypDokl;
alter table if exists nNastav add constraint FKtrn0l2p4ubmgkaujmkk5qb16b foreign key (IdTdKurzRozNaklad) references dTypDokl;
alter table if exists nNastav add constraint FK234x7ijy2s7mjc8l1nvtg8mmh foreign key (IdTdKurzRozVynos) references dTypDokl;
alter table if exists nNastav add constraint FK1g2xi669q6rdv4sjss4gf0hft foreign key (IdTdObFap) references dTypDokl;
alter table if exists nNastav add constraint FKg533pegogxilet85k4hvsyl3q foreign key (IdTdObFav) references dTypDokl;
alter table if exists nNastav add constraint FKesqb0d0ern73eybub5s1qb6uo foreign key (IdTdObFavZal) references dTypDokl;
alter table if exists nNastav add constraint FK5bs331vwp56yaiar4lfpstruw foreign key (IdTdObNap) references dTypDokl;
alter table if exists nNastav add constraint FKqftqr5r8u2qpxed9dylsuydyc foreign key (IdTdObNav) references dTypDokl;
alter table if exists nNastav add constraint FKirbv8hj8uoi6ras5fcq2w5796 foreign key (IdTdObObp) references dTypDokl;
alter table if exists nNastav add constraint FKb68v25jb0glg4jphoeux7rt7l foreign key (IdTdObObpEdi) references dTypDokl;
alter table if exists nNastav add constraint FKh60kuppw8v5hee5ioggdi7ow9 foreign key (IdTdObObv) references dTypDokl;
alter table if exists nNastav add constraint FKteemo3d50q8mxeghts6u23hcl foreign key (IdTdObPpv) references dTypDokl;
alter table if exists nNastav add constraint FKtnbb9wo57t85y27csju8jw9ip foreign key (IdTdObSklPri) references dTypDokl;
alter table if exists nNastav add constraint FK95kdepk3p3a4x40bub5f0e7mc foreign key (IdTdObSklVyd) references dTypDokl;
alter table if exists nNastav add constraint FKtnrkucq5ll67wg5jhwp63700v foreign key (IdTypDoklOsUpravaPrijem) references dTypDokl;
alter table if exists nNastav add constraint FK5gyfa4owiyehqjqxqqloio4e7 foreign key (IdTypDoklOsUpravaVydej) references dTypDokl;
alter table if exists nNastav add constraint FKp71ex9ss1ysx57retjstwrln9 foreign key (IdTdPocStav) references dTypDokl;
alter table if exists nNastav add constraint FK4vbw4y7xcra2vji8ltp7otnw0 foreign key (IdTdPreplPhl) references dTypDokl;
alter table if exists nNastav add constraint FKg6q10gjlyl8u4n78vb1xlil3k foreign key (IdTdPreplZav) references dTypDokl;
alter table if exists nNastav add constraint FKc4a0uikclyxb6tlp5fthy0lvq foreign key (IdTdSklEdi) references dTypDokl;
alter table if exists nNastav add constraint FK90q888mtkut8cgo8qnsqnxsqf foreign key (IdTdSkontoZisk) references dTypDokl;
alter table if exists nNastav add constraint FKt7rta3ji1u8md2v93l727m784 foreign key (IdTdSkontoZtrata) references dTypDokl;
alter table if exists nNastav add constraint FK31q4oerbfvposoq5yjp4v2d34 foreign key (IdTdZbytekNaklad) references dTypDokl;
alter table if exists nNastav add constraint FKajprltjwar9ghgv69ly70cnyh foreign key (IdTdZbytekVynos) references dTypDokl;
alter table if exists nNastav add constraint FKgx2tpuq3lk1mk9etellp0dkam foreign key (IdTypOrg) references uTypOrg;
alter table if exists nNastav add constraint FKeqtjv99w5liak345ush7584f9 foreign key (IdUcetKrOdpoctuNaklad) references uUcty;
alter table if exists nNastav add constraint FKbkl6b18cgoli1m4fxsbegedwg foreign key (IdUcetKrOdpoctuVynos) references uUcty;
alter table if exists nNastav add constraint FKn5o90dte2gtbbtwibwobgmnuy foreign key (IdUcetPocStavDluznik) references uUcty;
alter table if exists nNastav add constraint FK28us5i0stbeenmga9y5m63rg0 foreign key (IdUcetPocStavRozvaha) references uUcty;
alter table if exists nNastav add constraint FKbhs3qd2hcnr4jrjiaodvupp1t foreign key (IdUcetPocStavVeritel) references uUcty;
alter table if exists nNastav add constraint FKdto52nkiu12itltisavg96w8v foreign key (IdUcetZaokrNaklad) references uUcty;
alter table if exists nNastav add constraint FK29jbxabsdk1ha26i4kelsyork foreign key (IdUcetZaokrVynos) references uUcty;
alter table if exists nSequenceDefinition add constraint FKhj2g4pynnmn3w8n2kk5tovoy2 foreign key (IdCreatedBy) references wUzivatel;
alter table if exists nSequenceDefinition add constraint FKkuxhmw60gewtn6xuvvdrcb7q4 foreign key (IdUpdatedBy) references wUzivatel;
alter table if exists ObratovaPredvaha add constraint FKd8cse9mqwoblg4bgl2emtq305 foreign key (idMeny) references uMeny;
alter table if exists ObratovaPredvaha add constraint FKvmo74gwr5ipsfyci5qn82fnq foreign key (idUcet) references uUcty;
alter table if exists ObratovaPredvaha add constraint FK4ee1plpq5y97kkcoqqbwsdbbp foreign key (idUcetObdobi) references nUcetObdobi;
alter table if exists ObratPolozkaView add constraint FKlwy4vpb6tom37ux7le2prh355 foreign key (idCinnost) references uCinnost;
alter table if exists ObratPolozkaView add constraint FKgo9edwr5wkg4k7y5limuchuuy foreign key (idFirma) references aAdresar;
alter table if exists ObratPolozkaView add constraint FKa60hagyq6eny3uw5x47wetwwh foreign key (idMeny) references uMeny;
alter table if exists ObratPolozkaView add constraint FK63w9tcdjv757jd90tkriqa9sr foreign key (idStredisko) references uStrediska;
alter table if exists ObratPolozkaView add constraint FKhmg94iv2xunew38sio18oxg6g foreign key (idUcet) references uUcty;
alter table if exists ObratPolozkaView add constraint FKql6eu5dns6hgbfn2cdj35smhx foreign key (idZakazka) references uZakazky;
alter table if exists pDite add constraint FKssm4khqidoi8kovo2p1qswstj foreign key (IdOsoba) references pOsobaHlav;
alter table if exists pDite add constraint FK34ki2k54nsulxsygs2qvlwouc foreign key (IdDiteHlav) references pDiteHlav;
alter table if exists pDite add constraint FKe1akoa0y2qqn6chwablx1wboy foreign key (IdVztah) references pvztah;
alter table if exists pDiteHlav add constraint FKea1pbnhpnshqnk7hpgrq3lvff foreign key (IdOsoba) references pOsobaHlav;
alter table if exists pditehlav_pnepritomnost add constraint FKijie2s0kmqr64mnafjawxrrdv foreign key (IdDiteHlav) references pDiteHlav;
alter table if exists pditehlav_pnepritomnost add constraint FKiwcm0hiskxbgm9desjvdhukye foreign key (IdNepritomnost) references pNepritomnost;
alter table if exists PDITEHLAV_POSOBA add constraint FKpgeoa8tnrh4cud6tsmmqecxou foreign key (IdDiteHlav) references pDiteHlav;
alter table if exists PDITEHLAV_POSOBA add constraint FKoyktkhhh57iwqhc0q88anyaq0 foreign key (IdOsoba) references pOsoba;
alter table if exists pMzdCalc add constraint FKdbtb6uc9001h3f8ose3xw4ant foreign key (IdMzdCalcHlav) references pMzdCalcHlav;
alter table if exists pMzdCalc add constraint FKa8sixdhawo2nfrmb6dssgrp3e foreign key (IdMzdSlozIn) references pCisMzdSloz;
alter table if exists pMzdCalc add constraint FKmwyq0g6u1tw86koj7srisglrv foreign key (IdMzdSlozIn2) references pCisMzdSloz;
alter table if exists pMzdCalc add constraint FKhc2syfvh9ryhjlqg1ysnobked foreign key (IdMzdSlozOut) references pCisMzdSloz;
alter table if exists pMzdCalcHlav add constraint FK49bt2ycw01n4afoj3xxkqj1wr foreign key (IdRadkaHromadne) references pMzdCalc;
alter table if exists pMzdCalcHrom add constraint FKegn1x5qfv92lcwnqpn35o7kmx foreign key (IdMzdCalcHlav) references pMzdCalcHlav;
alter table if exists pMzdCalcHrom add constraint FKolou4s23ec719820rte8yqp1s foreign key (IdMzdSlozIn) references pCisMzdSloz;
alter table if exists pMzdCalcHrom add constraint FKjkbyen8k6y9joxvxdpccv37cy foreign key (IdMzdSlozOut) references pCisMzdSloz;
alter table if exists pMzdCalcInit add constraint FKa6fb7vtb7iwqk8pa1pwlvu2b5 foreign key (IdMzdCalcHlav) references pMzdCalcHlav;
alter table if exists pMzdCalcInit add constraint FKhm2jwxm3o5arwfa2o510dbbl6 foreign key (IdMzdSlozOut) references pCisMzdSloz;
alter table if exists pMzdCalcInit add constraint FKg3bodh4rsehtd386ovi4wecon foreign key (IdTypPracPom) references pTypPracPom;
alter table if exists pMzdSloz add constraint FKbachy5veik9q66sdb5ykbhcpw foreign key (IdCisMzdSloz) references pCisMzdSloz;
alter table if exists pMzdSloz add constraint FKlp7o5pl105sd9f4svfx4vy8b5 foreign key (IdNepritomnost) references pNepritomnost;
alter table if exists pMzdSloz add constraint FKc5699kue13sh1ksx8l93o607x foreign key (IdOdmena) references pMzdSloz;
alter table if exists pMzdSloz add constraint FK2nhvd3lkwhidtvm25q2j4ar9y foreign key (IdOsoba) references pOsobaHlav;
alter table if exists pMzdSloz add constraint FKa37fiegboog3dubi6yloq01a4 foreign key (IdPracPom) references pPracPomHlav;
alter table if exists pMzdSloz add constraint FK1ruarv2ll49x15j4797degrcd foreign key (IdSrazka) references pSrazka;
alter table if exists pMzdSloz add constraint FKghhygqg0mq2uege9tupehc6w6 foreign key (IdStalaMzdSloz) references pStalaMzdSloz;
alter table if exists pMzdSloz add constraint FKt1cg1w2xmypnk8wfwkbry70vk foreign key (IdStredisko) references uStrediska;
alter table if exists pMzdSloz add constraint FKqvaidjchqlllmtqyu2dmf6my7 foreign key (IdZakazka) references uZakazky;
alter table if exists pMzdVazbaZav add constraint FKp4g3l1suwvj96vby03vng4654 foreign key (IdDoklFak) references dDoklFak;
alter table if exists pMzdVazbaZav add constraint FKqnygqacat61ax49xeckei8bv foreign key (IdDoklInt) references dDoklInt;
alter table if exists pMzdVazbaZav add constraint FKabopa7dc6d6xa3gdl1d1jcir6 foreign key (IdOsoba) references pOsobaHlav;
alter table if exists pMzdVazbaZav add constraint FKdesegpqvgvavtqauw25gf5x9x foreign key (IdPolFak) references dPolFak;
alter table if exists pNepritomnost add constraint FKose4gxcn5dpr58yarclnmo7bx foreign key (IdCisMzdSloz) references pCisMzdSloz;
alter table if exists pNepritomnost add constraint FKcl3wf51s4bd72j9wjopg1jtff foreign key (IdOsoba) references pOsobaHlav;
alter table if exists pNepritomnost add constraint FKkgr9yqmqsrvnl6gdojn84xm8o foreign key (IdPracPom) references pPracPomHlav;
alter table if exists PodkladyDph add constraint FKgy6n6q1d13acv5qtctwccrptp foreign key (idClenDph) references uClenDph;
alter table if exists PodkladyDph add constraint FK66fy33xxlbjj3f7d0o4w23ti foreign key (idClenKonVykDph) references uClenKonVykDph;
alter table if exists PodkladyDph add constraint FKet58osulkwqnp83jxgcnty06g foreign key (idDphDALUcet) references uUcty;
alter table if exists PodkladyDph add constraint FK5i9ihafldmnttjl5sr4m17ya9 foreign key (idDphMDUcet) references uUcty;
alter table if exists PodkladyDph add constraint FK24bcydnbgruimh7fxq17rvt5w foreign key (idFirma) references aAdresar;
alter table if exists PodkladyDph add constraint FKqmarg1posdiwhoxnrgln6adpt foreign key (idMena) references uMeny;
alter table if exists PodkladyDph add constraint FK3pfyvhofdq4ex4ujl9eb2pp29 foreign key (idStatDph) references aStaty;
alter table if exists PodkladyDph add constraint FK43ak59yboe3uptjnb9l5fgls7 foreign key (idStredisko) references uStrediska;
alter table if exists PodkladyDph add constraint FKcu86c19f2u8ues75xnvmtgo2r foreign key (idTypUcOp) references uTypUcOp;
alter table if exists PodkladyDph add constraint FK8wqc8885xj3qwibgjpkmih8wn foreign key (idZakazka) references uZakazky;
alter table if exists PodkladyDph add constraint FKan966nknbcw1nscghpcygkp87 foreign key (idZklDALUcet) references uUcty;
alter table if exists PodkladyDph add constraint FK1pycq8p2cg39pctiubwf3da90 foreign key (idZklMDUcet) references uUcty;
alter table if exists PohybyNaUctech add constraint FKfxk6npnj8sj85bxwv180v1yg2 foreign key (idCinnost) references uCinnost;
alter table if exists PohybyNaUctech add constraint FKk0eih2h397bg7tiblw1mst9fp foreign key (idClenDph) references uClenDph;
alter table if exists PohybyNaUctech add constraint FKr4hlcqyiutf5bgy2rbl2voami foreign key (idFirma) references aAdresar;
alter table if exists PohybyNaUctech add constraint FKsflinu61uagfncrl97ko86k45 foreign key (idMena) references uMeny;
alter table if exists PohybyNaUctech add constraint FKq1whvggl2nwy2ox99r47i9kw0 foreign key (idProtiUcet) references uUcty;
alter table if exists PohybyNaUctech add constraint FK94eoedpl58k9as0cj3f9j9a4f foreign key (idStatDph) references aStaty;
alter table if exists PohybyNaUctech add constraint FKdgds1jdl6lp97qbbtvfxplx9t foreign key (idStredisko) references uStrediska;
alter table if exists PohybyNaUctech add constraint FKdx0x8jmtr2q58ehrnqm9kwb88 foreign key (idUcet) references uUcty;
alter table if exists PohybyNaUctech add constraint FKgyf1mf6j68ss0qh97s2tb04om foreign key (idupdatedBy) references wUzivatel;
alter table if exists PohybyNaUctech add constraint FK2n7j7a4l5h71enm7fpwb5v5jo foreign key (idZakazka) references uZakazky;
alter table if exists PolInventuraView add constraint FKghgci5qa2a0phqdn0gcdq948q foreign key (IdCenik) references cCenik;
alter table if exists PolInventuraView add constraint FKnl6ttrh6yuvlj2s1km7flm98x foreign key (IdInventury) references sInventura;
alter table if exists PolInventuraView add constraint FK5xdkhrup7g5beycvgl15b2i6j foreign key (IdMj) references cMerJed;
alter table if exists PolInventuraView add constraint FK83o9rmhmkhe5newxh1j90ft6a foreign key (IdMj2) references cMerJed;
alter table if exists PolInventuraView add constraint FKk9je22gy4d690pg39c6r06dx6 foreign key (IdMj3) references cMerJed;
alter table if exists PolInventuraView add constraint FK3f4sq84qcbbnttmgptb7hcd9f foreign key (IdSklad) references dBsp;
alter table if exists PolInventuraView add constraint FKfpo9y557mu0od296ypmrlmbmk foreign key (IdKarty) references sKarty;
alter table if exists pOsoba add constraint FKh7cxgxvxynq0ygqgydkn1mfi4 foreign key (IdCizPojStatu) references aStaty;
alter table if exists pOsoba add constraint FKmyu08cq2qmyva60stpf0xf6te foreign key (IdDiteOdpoc1) references pDiteHlav;
alter table if exists pOsoba add constraint FKrrde3xkv80jwil3fuwjepig0w foreign key (IdDiteOdpoc2) references pDiteHlav;
alter table if exists pOsoba add constraint FKjd80cwv4usirrh4ema2ikw13q foreign key (IdNadzizeny) references pOsobaHlav;
alter table if exists pOsoba add constraint FKmtvsp7viawtlhym48kqup4qcm foreign key (IdOsobaHlav) references pOsobaHlav;
alter table if exists pOsoba add constraint FKst7m8h2w1vivlmtfkjg3gtrih foreign key (IdOsobaVyzivDeti) references pDiteHlav;
alter table if exists pOsoba add constraint FKg3vfu1m46mv15uonoqiibagum foreign key (IdSkupOsob) references pSkupOsob;
alter table if exists pOsoba add constraint FKq029wxgf688np78lksarljd03 foreign key (IdStatu) references aStaty;
alter table if exists pOsoba add constraint FK16556m5s0i2cerb3mb2hnyodj foreign key (IdStatCiziPravniPredpisy) references aStaty;
alter table if exists pOsoba add constraint FK91wxtesmft20ghknob4xuqj4s foreign key (IdStatuKon) references aStaty;
alter table if exists pOsoba add constraint FKrwyogfn80ejrb46gsoseeb2m8 foreign key (IdStatuKonTuz) references aStaty;
alter table if exists pOsoba add constraint FKrjbm2c544ivq7iogwxwhw5kv foreign key (IdStatuNaroz) references aStaty;
alter table if exists pOsoba add constraint FKqb4ivdm518v5em5tsv97o37l5 foreign key (IdStatuObcan) references aStaty;
alter table if exists pOsoba add constraint FK2nekrnod8jlgshf4lvu7160vy foreign key (IdStatRezidentstvi) references aStaty;
alter table if exists pOsoba add constraint FK137it3taaqystj5hq18cbggcp foreign key (IdStatVydalDoklTotoznosti) references aStaty;
alter table if exists pOsoba add constraint FKq91v3rgtisry47ocnnhnr4ibs foreign key (IdStredisko) references uStrediska;
alter table if exists pOsoba add constraint FK1mxfbms2rfgnw8stkoc4jetur foreign key (IdTdDobirka) references dTypDokl;
alter table if exists pOsoba add constraint FK1e95vdv4unrpm0shprtcu7wtw foreign key (IdTdZaloha) references dTypDokl;
alter table if exists pOsoba add constraint FKeys6qem2lewn1y7lp33vl0rw1 foreign key (IdZdravPoj) references aAdresar;
alter table if exists PoSplatnosti add constraint FKpq7cotk173pnfmvos5exi628h foreign key (idFirmy) references aAdresar;
alter table if exists pPolPodaniJmhz add constraint FKexres81hkvo3ye23631b8spoa foreign key (IdHlavPodaniJmhz) references pHlavPodaniJmhz;
alter table if exists pPolPodaniJmhz add constraint FK4lyjl6y2sgcwwdm1fyl3fo72w foreign key (IdPracPomHlav) references pPracPomHlav;
alter table if exists pPraceStred add constraint FKr7ey23s1q3e8rythmsjwt22lh foreign key (IdCinnost) references uCinnost;
alter table if exists pPraceStred add constraint FKfmm0yoc6w6wd2hsh4ghu3be5p foreign key (IdOsoba) references pOsobaHlav;
alter table if exists pPraceStred add constraint FKkyfma0fm4rmw5y4amigwfia0l foreign key (IdPracPom) references pPracPomHlav;
alter table if exists pPraceStred add constraint FKi3w6bsb7bqmnriw87jwfhwkdl foreign key (IdStredisko) references uStrediska;
alter table if exists pPraceStred add constraint FKk6nk5kdb9r96uu51nwumcpi3o foreign key (IdZakazka) references uZakazky;
alter table if exists pPracPom add constraint FKjrc9hmlc5soqagjdpn7dyhwnq foreign key (IdOsoba) references pOsobaHlav;
alter table if exists pPracPom add constraint FKect66t5nmfsgddqin5j5ae87x foreign key (IdPracPomHlav) references pPracPomHlav;
alter table if exists pPracPom add constraint FKcwbs44lwmne79aaj0djsau86w foreign key (IdStatMistoVykPrace) references aStaty;
alter table if exists pPracPom add constraint FKstx2gswbt04bmgyq5f4yof4x4 foreign key (IdTdIntCestDoLim) references dTypDokl;
alter table if exists pPracPom add constraint FKjqrxtfp29hasp6mu16rboeujp foreign key (IdTdIntCestNadLim) references dTypDokl;
alter table if exists pPracPom add constraint FK9q9txupwe72wf8qv8nff004ms foreign key (IdTdIntHomeofficeDoLim) references dTypDokl;
alter table if exists pPracPom add constraint FKo4u8mlhmiy8ufxf5r8g73g67r foreign key (IdTdIntHomeofficeNadLim) references dTypDokl;
alter table if exists pPracPom add constraint FKfi9uuxew5d54ahgr3i1bnhguo foreign key (IdTdIntHruba) references dTypDokl;
alter table if exists pPracPom add constraint FKepwm3o1gxvr2iwp79wlw6y6u1 foreign key (IdTdIntNahrad) references dTypDokl;
alter table if exists pPracPom add constraint FKf0l3wsiqlxsaagga0eq8n1oux foreign key (IdTdIntStravPausDoLim) references dTypDokl;
alter table if exists pPracPom add constraint FK89xvrqs2tlbptc9toc4kovnmq foreign key (IdTdIntStravPausNadLim) references dTypDokl;
alter table if exists pPracPom add constraint FKndx6ryaksqwb0a1c0fqxiegjv foreign key (IdTdSrazkaStrav) references dTypDokl;
alter table if exists pPracPom add constraint FKc7vtdn4utvyei8dcioyhf0l9n foreign key (IdTuoZavDan) references uTypUcOp;
alter table if exists pPracPom add constraint FKl33klesddtjrd63tkknbmqcmc foreign key (IdTuoZavSocFir) references uTypUcOp;
alter table if exists pPracPom add constraint FK1em3orhb5gqilwmb32mkua490 foreign key (IdTuoZavSocZam) references uTypUcOp;
alter table if exists pPracPom add constraint FKhpuujjdn3x2do287tlhrdmkhc foreign key (IdTuoZavZdrFir) references uTypUcOp;
alter table if exists pPracPom add constraint FKevcjb08cqhbh0e2a4862nwwwc foreign key (IdTuoZavZdrZam) references uTypUcOp;
alter table if exists pPracPom add constraint FK78peim4hvhvo9l0q8m3m0ptu9 foreign key (IdTypPracPom) references pTypPracPom;
alter table if exists pPracPomHlav add constraint FKjhkso0km5unargma6fdfbplto foreign key (IdOsoba) references pOsobaHlav;
alter table if exists PracPomPodanoView add constraint FK3i6igbmk6nxcxi80urjm2u5a4 foreign key (idOsobaHlav) references pOsobaHlav;
alter table if exists PracPomPodanoView add constraint FK7auyydod6dcjyn9rrys2sdi5x foreign key (idPracPom) references pPracPom;
alter table if exists PracPomPodanoView add constraint FKs9oh9t8mv00pc8gxrtn97l08y foreign key (idTypPracPom) references pTypPracPom;
alter table if exists PracPomView add constraint FKbnruf3tcpfb3j13hn9d63fx8 foreign key (idOsobaHlav) references pOsobaHlav;
alter table if exists PracPomView add constraint FK4jpo2sfjaol63y5ddl36lsn5g foreign key (idPracPom) references pPracPom;
alter table if exists PracPomView add constraint FKrf2ke7mb7cc9fso8fumm5e3xn foreign key (idTypPracPom) references pTypPracPom;
alter table if exists PracPravPrumer add constraint FKnin3ggvu69oui4bpqw4lljwnf foreign key (idOsobaHlav) references pOsobaHlav;
alter table if exists PracPravPrumer add constraint FKmkyk73o2t7sls78gef8d1lyun foreign key (idPracPomHlav) references pPracPomHlav;
alter table if exists PracPravPrumer add constraint FKcgk7j3n20esqqek62hgcn22nk foreign key (idSkupOsob) references pSkupOsob;
alter table if exists PracPravPrumer add constraint FKpikjilqggh5k098m2sb2lbjwo foreign key (idStredisko) references uStrediska;
alter table if exists PrehledMzdSlozky add constraint FKk1vacjrpd31vvmavyl9k88tt3 foreign key (idStredisko) references uStrediska;
alter table if exists PrehledPolozekFaktur add constraint FK5xkf3ybl28hxl4iykj7uhbsqb foreign key (idFirmy) references aAdresar;
alter table if exists PrehledPolozekFaktur add constraint FKk1xeuocst5yyqnxvqiiw010e0 foreign key (idCenik) references cCenik;
alter table if exists PrehledPolozekFaktur add constraint FKkw4m5rig3ppo8ooq8gf4bw076 foreign key (idMistUrc) references aMistUrc;
alter table if exists PrehledPolozekFaktur add constraint FKl4t2ra3o0sxhcdkp3yc7d09jf foreign key (idMj) references cMerJed;
alter table if exists PrehledPolozekFaktur add constraint FKk8hyq28vg5gbs9hw3fwctrwea foreign key (idSkladu) references dBsp;
alter table if exists PrehledPolozekFaktur add constraint FKa1sgeh5l9m6pun8a91b060qr5 foreign key (idSkupCen) references cSkupCen;
alter table if exists PrehledPolozekFaktur add constraint FKea8amxawd2rvwy8tlko3eb04 foreign key (idSkupFir) references aSkupFir;
alter table if exists PrehledPolozekFaktur add constraint FKru40c997w9ok617tnfh7tmr0f foreign key (idSkupZboz) references cSkupZboz;
alter table if exists PrehledPolozekFaktur add constraint FK63qonoiib1ia4cy7bdbr46w3e foreign key (idStred) references uStrediska;
alter table if exists PrehledPolozekFaktur add constraint FKku9d3xty4daxx4enpfki5lbju foreign key (idVyrobce) references aAdresar;
alter table if exists PrehledPolozekFaktur add constraint FKkxikxd3txstm2g5vx5227u7eg foreign key (idZakazky) references uZakazky;
alter table if exists PrehledPolozekFaktur add constraint FKo1svxe8351nk7gjjceh3hg0lo foreign key (idZodpOsoba) references wUzivatel;
alter table if exists PrehledPolozekFaktur add constraint FK8shbtfptxxw55mlb72bdxw9yd foreign key (idZodpOsobaAdresar) references wUzivatel;
alter table if exists PrehledPracPom add constraint FKaphs161fp21vkotoje5o40a3y foreign key (idOsoba) references pOsoba;
alter table if exists PrehledPracPom add constraint FKh4jp99lyhgh9581radg39vvuv foreign key (idPracPom) references pPracPom;
alter table if exists PrehledPracPom add constraint FK7pao21fbc0ow9c2al7sju7m9l foreign key (idSkupOsob) references pSkupOsob;
alter table if exists PrehledPracPom add constraint FK3brbq2l0n66dkhporgrwd38k3 foreign key (idStalaMzdSloz) references pStalaMzdSloz;
alter table if exists PrehledPracPom add constraint FKse4mts0d6bidxe7okaxu1kglo foreign key (idStredisko) references uStrediska;
alter table if exists PrehledPracPomJmhz add constraint FK9ety3ssvraupkuiut4v1o0535 foreign key (idOsoba) references pOsoba;
alter table if exists PrehledPracPomJmhz add constraint FKm6o1v3wy1mckrmd8kcg6igw36 foreign key (idPracPom) references pPracPom;
alter table if exists PrehledPracPomJmhz add constraint FKhjnmo93fo6scunqjq5avhhqut foreign key (idPracPomHlav) references pPracPomHlav;
alter table if exists PrehledPracPomJmhz add constraint FK273wvmxqqkjk981cywnq8nhmq foreign key (idSkupOsob) references pSkupOsob;
alter table if exists PrehledPracPomJmhz add constraint FKbho51afuyhpbgu930bedvxh7n foreign key (idStredisko) references uStrediska;
alter table if exists PrehledPracPomJmhz add constraint FKngmp8r9fbpyh45cb5lqwswmwm foreign key (idTypPracPom) references pTypPracPom;
alter table if exists PrehledZamestnancu add constraint FKhu39xrlm2klnbxujgvh85j5j foreign key (idOsoba) references pOsoba;
alter table if exists PrehledZamestnancu add constraint FKh2oqciud7smexhia80tx2brn9 foreign key (idPracPom) references pPracPom;
alter table if exists PrehledZamestnancu add constraint FKlclsohq40gtjwigaiglunrcrk foreign key (idTypPracPom) references pTypPracPom;
alter table if exists PriznaniDph add constraint FK5t43ydqbjvdd664bchrojfqvj foreign key (idClenDph) references uClenDph;
alter table if exists pSkupOsob add constraint FKpnsohcbfb4w480pldauuduwtr foreign key (IdTdIntCestDoLim) references dTypDokl;
alter table if exists pSkupOsob add constraint FKi9k92e4u6us8xguyn6nften92 foreign key (IdTdIntCestNadLim) references dTypDokl;
alter table if exists pSkupOsob add constraint FKoy2iiyih1bol5tysql0kci3e foreign key (IdTdIntHomeofficeDoLim) references dTypDokl;
alter table if exists pSkupOsob add constraint FKipg9ntyrjamkdftibh3vo1h4p foreign key (IdTdIntHomeofficeNadLim) references dTypDokl;
alter table if exists pSkupOsob add constraint FKnm318n9454q61mv5ruokw7fnf foreign key (IdTdIntHruba) references dTypDokl;
alter table if exists pSkupOsob add constraint FKh8ebp7sr52msdr26m2y2ql1xq foreign key (IdTdIntNahrad) references dTypDokl;
alter table if exists pSkupOsob add constraint FK1mu3sifv9qo8at0e0dtoxv4kv foreign key (IdTdIntPrispevky) references dTypDokl;
alter table if exists pSkupOsob add constraint FKs6ys1qjqtp30k95skd53r6ka7 foreign key (IdTdIntStravPausDoLim) references dTypDokl;
alter table if exists pSkupOsob add constraint FKi7ps4qwc96cno224naisi3s96 foreign key (IdTdIntStravPausNadLim) references dTypDokl;
alter table if exists pSkupOsob add constraint FKrjti8pstumd8i1bw42kv05i9s foreign key (IdTdSrazkaStrav) references dTypDokl;
alter table if exists pSkupOsob add constraint FKfut83uyibfge48xd88ybrlxym foreign key (IdTdZavPrispevky) references dTypDokl;
alter table if exists pSkupOsob add constraint FKhwwaq0am66kpvsdh3acjqpt4c foreign key (IdTuoZavDan) references uTypUcOp;
alter table if exists pSkupOsob add constraint FKh49ihauca061x85kdl51hh9w1 foreign key (IdTuoZavSocFir) references uTypUcOp;
alter table if exists pSkupOsob add constraint FK5j04b56l46vlmcj5hkffnl09d foreign key (IdTuoZavSocZam) references uTypUcOp;
alter table if exists pSkupOsob add constraint FKil0qi0ey3h5dm13wj738h6kee foreign key (IdTuoZavZdrFir) references uTypUcOp;
alter table if exists pSkupOsob add constraint FKn4b6iw8qthr9s41u9wev74cjm foreign key (IdTuoZavZdrZam) references uTypUcOp;
alter table if exists pSmeny add constraint FK3ei3etbdo0jivdgpsvertlav0 foreign key (IdOsoba) references pOsobaHlav;
alter table if exists pSmeny add constraint FKov7lvhi6rg0d6dr0vhbn8dv61 foreign key (IdPracPom) references pPracPomHlav;
alter table if exists pSmeny add constraint FKclv7dcudbaqcdenhwnyc6k2b1 foreign key (IdSkupOsob) references pSkupOsob;
alter table if exists pSrazka add constraint FKptm58yh728r0eqf85tf1i7wlf foreign key (IdBanSpoj) references aBanSpoj;
alter table if exists pSrazka add constraint FKoke0fq9a1wmi1q3tgrqpdrhud foreign key (IdCisMzdSloz) references pCisMzdSloz;
alter table if exists pSrazka add constraint FKei0fl7t2u273yxai7lcav18w3 foreign key (IdOsoba) references pOsobaHlav;
alter table if exists pSrazka add constraint FK81q3f1eod8gyrd6qab1x1kf3e foreign key (IdTypIntDokl) references dTypDokl;
alter table if exists pSrazka add constraint FKbtwq77pkeapvwdcrngmtkwik2 foreign key (IdTypOstZav) references dTypDokl;
alter table if exists pStalaMzdSloz add constraint FK8gtqbuor73ai8rwdriehgq1t4 foreign key (IdBanSpoj) references aBanSpoj;
alter table if exists pStalaMzdSloz add constraint FKsvdc8tirioh7gbnjy3frpbhpx foreign key (IdCisMzdSloz) references pCisMzdSloz;
alter table if exists pStalaMzdSloz add constraint FKasmfdm0nerjlfau5gojr5g8rm foreign key (IdOsoba) references pOsobaHlav;
alter table if exists pStalaMzdSloz add constraint FK3pc4kabqve53gliolo5sk81m3 foreign key (IdPracPom) references pPracPomHlav;
alter table if exists pStalaMzdSloz add constraint FKj37daft5xbg0htehvj0on8eww foreign key (IdStredisko) references uStrediska;
alter table if exists pStalaMzdSloz add constraint FK3hfyemxouumbyp5pouqqr7hyp foreign key (IdTypIntDokl) references dTypDokl;
alter table if exists pStalaMzdSloz add constraint FK3cpr6l8q9s0527h0gdehe7b9a foreign key (IdTypOstZav) references dTypDokl;
alter table if exists pStalaMzdSloz add constraint FKbjp30o56i2t7bmtcoafty493d foreign key (IdZakazka) references uZakazky;
alter table if exists pTypPracPomParam add constraint FKlu1vyfx6lu1vqxb3pc36fpygt foreign key (IdCisMzdSloz) references pCisMzdSloz;
alter table if exists pTypPracPomParam add constraint FK92rufqn6dowhmqako4ioh0hsm foreign key (IdMzdCalcHlav) references pMzdCalcHlav;
alter table if exists pTypPracPomParam add constraint FKpgupspshs4wprqjmeniynh64r foreign key (IdTypPracPom) references pTypPracPom;
alter table if exists SaldoKdatu add constraint FKtovawi0a2k7nfhbc4qjavh9s7 foreign key (IdBanSpojDod) references aBanSpoj;
alter table if exists SaldoKdatu add constraint FKl7nshefgatu8qfwjibybxjm32 foreign key (IdBsp) references dBsp;
alter table if exists SaldoKdatu add constraint FKnr9jmf1tak1ukwxpnpt2hythx foreign key (IdBspBan) references dBsp;
alter table if exists SaldoKdatu add constraint FK97s1pauui35e84kug796lpesc foreign key (IdCinnost) references uCinnost;
alter table if exists SaldoKdatu add constraint FKrlt4cim30xxtjuuga3jo80a02 foreign key (IdClenDph) references uClenDph;
alter table if exists SaldoKdatu add constraint FKhj0ji65pn27kj39k3w5fdanxf foreign key (IdClenKonVykDph) references uClenKonVykDph;
alter table if exists SaldoKdatu add constraint FKprvbixfuurhqayskp5afcetk4 foreign key (IdDodPodm) references iDodPodm;
alter table if exists SaldoKdatu add constraint FK2b869sbymc4y7v6cab31fwnc7 foreign key (IdDodatNa) references aAdresar;
alter table if exists SaldoKdatu add constraint FKgadwq4qcfw00j861q04jsj99i foreign key (IdDphSniz2Ucet) references uUcty;
alter table if exists SaldoKdatu add constraint FKcxcgf2up89fdpjmwt2dphvr39 foreign key (IdDphSnizUcet) references uUcty;
alter table if exists SaldoKdatu add constraint FKmlqrmvj34tehbd379ddiuxv1d foreign key (IdDphZaklUcet) references uUcty;
alter table if exists SaldoKdatu add constraint FKt6nfv1d44kmelbdkbqef7h2u8 foreign key (IdDruhDopr) references iDruhDopr;
alter table if exists SaldoKdatu add constraint FK2iyp033smk0tl3h562lal34yf foreign key (Idfaregion) references aRegion;
alter table if exists SaldoKdatu add constraint FK99h4109j34jopref4y5794rp foreign key (IdFaStatu) references aStaty;
alter table if exists SaldoKdatu add constraint FK4v45a7i5kk9i0x4uhrlsewjyh foreign key (IdFirmy) references aAdresar;
alter table if exists SaldoKdatu add constraint FKq4ccg660ey8mm22htgk2mktty foreign key (IdFormaDopravy) references dFormaDopravy;
alter table if exists SaldoKdatu add constraint FKqbr99tgd3dnvrwo4vwtcax01p foreign key (IdKonSym) references dKonSym;
alter table if exists SaldoKdatu add constraint FKjx8nla9kps7hju6ecii8wpjty foreign key (IdKontaktOsoba) references aKontakty;
alter table if exists SaldoKdatu add constraint FKr45mt347gwjtow3vcpwexiaj5 foreign key (IdKrajUrc) references iKrajUrc;
alter table if exists SaldoKdatu add constraint FKimeljs0h26brddfapo035196e foreign key (IdMeny) references uMeny;
alter table if exists SaldoKdatu add constraint FKqy9juxivd2ymcrq05igx1h7s2 foreign key (IdMur) references aMistUrc;
alter table if exists SaldoKdatu add constraint FKp8m6att3ptohntxly1wo9k2fg foreign key (IdObchTrans) references iObchTrans;
alter table if exists SaldoKdatu add constraint FKnmm58hc9lwqw5na0mx59hsg7 foreign key (IdPolRady) references dRadyRok;
alter table if exists SaldoKdatu add constraint FKsvxkfuee28ry4pu4uohieynvu foreign key (IdPrimUcet) references uUcty;
alter table if exists SaldoKdatu add constraint FKqtprel9g6dnai6ma5ymseqxuu foreign key (IdProtiUcet) references uUcty;
alter table if exists SaldoKdatu add constraint FK79kasr7qorai4ab31hfd34jso foreign key (IdRady) references dRady;
alter table if exists SaldoKdatu add constraint FKhyp4j0telixsw86h6yi34itbq foreign key (Idregion) references aRegion;
alter table if exists SaldoKdatu add constraint FKtk3b35sd5ab6llvjkdimdmuct foreign key (IdSazbyDphOsv) references uSazbyDph;
alter table if exists SaldoKdatu add constraint FKqkmu9qciflyejfgo34v2njgid foreign key (IdSazbyDphSniz) references uSazbyDph;
alter table if exists SaldoKdatu add constraint FKpgj35njc9kewmfyca2q7uvebp foreign key (IdSazbyDphSniz2) references uSazbyDph;
alter table if exists SaldoKdatu add constraint FKfcovlhu7bb1lloy0re2djkeyv foreign key (IdSazbyDphZakl) references uSazbyDph;
alter table if exists SaldoKdatu add constraint FKm3y8rjgmhkjr4v6elamifcmpj foreign key (IdSmerKod) references aSmerKod;
alter table if exists SaldoKdatu add constraint FKsj7ptimiicxynp0c2jy1qytui foreign key (IdSmlouvy) references dSmlouvy;
alter table if exists SaldoKdatu add constraint FKjh837337kcl9u3pcp4vjydxjo foreign key (IdStatu) references aStaty;
alter table if exists SaldoKdatu add constraint FKfbr0m08psp3tcvajw0nh6ovcg foreign key (IdStatDph) references aStaty;
alter table if exists SaldoKdatu add constraint FK5yomuebbv857j5ogp1dltar9q foreign key (IdStatOdesl) references aStaty;
alter table if exists SaldoKdatu add constraint FKppf6dq92rbsvcerx21cght7jw foreign key (IdStatPuvod) references aStaty;
alter table if exists SaldoKdatu add constraint FKqco54yn5pqdbtxb5l89fy6hmy foreign key (IdStatUrc) references aStaty;
alter table if exists SaldoKdatu add constraint FK5cr3q40eb49jd49jxmfv12m41 foreign key (IdStred) references uStrediska;
alter table if exists SaldoKdatu add constraint FK5pxkiue96v4h7wdw65nkpq3pd foreign key (IdTaxKeyOsv) references uTaxKey;
alter table if exists SaldoKdatu add constraint FK7p1ik3up64b72ammaw44i7uy9 foreign key (IdTaxKeySniz) references uTaxKey;
alter table if exists SaldoKdatu add constraint FKgm0x8tnawtcpdls6l49sofiyg foreign key (IdTaxKeySniz2) references uTaxKey;
alter table if exists SaldoKdatu add constraint FKjuudt2wfswbuujqqbxftd2rgw foreign key (IdTaxKeyZakl) references uTaxKey;
alter table if exists SaldoKdatu add constraint FKj03p90hn4luc8rv3kh469rdpo foreign key (IdTypDokl) references dTypDokl;
alter table if exists SaldoKdatu add constraint FKo1o5c3nnv7vi31ycs7d1tdc3u foreign key (IdTypDoklSkl) references dTypDokl;
alter table if exists SaldoKdatu add constraint FKrf8i9nm9s13mf5ev3qf9nj1av foreign key (IdTypUcOp) references uTypUcOp;
alter table if exists SaldoKdatu add constraint FK19dlaiwc8yx2ev2h3x6virf56 foreign key (IdUpdatedBy) references wUzivatel;
alter table if exists SaldoKdatu add constraint FKijw56yjqdi2ou1k63856jeiiy foreign key (IdUziv) references wUzivatel;
alter table if exists SaldoKdatu add constraint FKh7um4h3x1glrte1jj6dvri0pl foreign key (IdZakazky) references uZakazky;
alter table if exists SaldoKdatu add constraint FKnt5rjd3embhvdpq1mudmj9ik6 foreign key (IdZodpOsoba) references wUzivatel;
alter table if exists SaldoKdatu add constraint FKdrvgnhur3cpst42jbgvl9hdja foreign key (IdZvlPoh) references iZvlPoh;
alter table if exists sfifovazby add constraint FK8ivxyrhtq1eghgku7q8scx177 foreign key (Idvyrobnicislo) references sVyrobniCislo;
alter table if exists sInventura add constraint FK2mxko8lt99h57pcq42f3a32ho foreign key (IdSklad) references dBsp;
alter table if exists sKarty add constraint FK1q7g4p5g095ximmigjw5p1jvd foreign key (IdCenik) references cCenik;
alter table if exists sKarty add constraint FK7fn9fleq0uybj746l4due7cj0 foreign key (IdMistnost) references sUmisteni;
alter table if exists sKarty add constraint FKkm20rj5yd6tj1noebnwd0stcg foreign key (IdPolice) references sUmisteni;
alter table if exists sKarty add constraint FKju0dpwfukyi0vw5ah1okbipol foreign key (IdRegal) references sUmisteni;
alter table if exists sKarty add constraint FK3h1y37tiy2iue1mxcytuxppom foreign key (IdSkladu) references dBsp;
alter table if exists sKarty add constraint FK2rwu0u2v1w0g80o2lxamiux42 foreign key (IdUcetObdobi) references nUcetObdobi;
alter table if exists sMapSklad add constraint FKbpn86op5f7op3nt5qsnemn6wx foreign key (IdCenik) references cCenik;
alter table if exists sMapSklad add constraint FKpybbxvq6lgbnjbpjc7bdhnchp foreign key (IdSklad) references dBsp;
alter table if exists sMapSklad add constraint FKpwol6wng3cygc4yv8ksdkwy9o foreign key (IdSkupZboz) references cSkupZboz;
alter table if exists sMapSklad add constraint FKdqxkglmggc09b34s5hb0tyg1h foreign key (IdStred) references uStrediska;
alter table if exists SmlouvaView add constraint FK4v1453awaew73xx85isxxr0ny foreign key (IdFirmy) references aAdresar;
alter table if exists SmlouvaView add constraint FK5vq2txfh5g95miorle5c8u40b foreign key (IdFirmyFakt) references aAdresar;
alter table if exists SmlouvaView add constraint FK1nhwd6h4h17u6e1kyjbeoxfw6 foreign key (IdKonSym) references dKonSym;
alter table if exists SmlouvaView add constraint FKmef7oyfurcl5tqp3sw5lcv5kj foreign key (IdKontaktOsoba) references aKontakty;
alter table if exists SmlouvaView add constraint FK3nf0fw6qgkpn104lhtlu5k6mb foreign key (IdStavSml) references dStavSml;
alter table if exists SmlouvaView add constraint FK4fmf70dw1v3rppcwmlycq3l09 foreign key (IdStred) references uStrediska;
alter table if exists SmlouvaView add constraint FKse0jwp8kwgv446vxay7rsb0f0 foreign key (IdTypDokl) references dTypDokl;
alter table if exists SmlouvaView add constraint FK8hvv76sl6by003tsvpibrnqt6 foreign key (IdTypSml) references dTypSml;
alter table if exists SmlouvaView add constraint FKagh6924j2yint448pd9vu3tp8 foreign key (IdZakazky) references uZakazky;
alter table if exists SmlouvaView add constraint FKe8g06k87os2vtudkkpi1numf6 foreign key (IdZodpOsoba) references wUzivatel;
alter table if exists SmlouvaView add constraint FKcpkdatreveei3dxmmepqcoamq foreign key (IdSmlouvy) references dSmlouvy;
alter table if exists SmlouvaView add constraint FK1an90drxgum01nk4n53e4cgxm foreign key (IdBspBanTypDoklFak) references dBsp;
alter table if exists SmlouvaView add constraint FKevuy51dw63cn4if6fbnpfnwcn foreign key (IdCinnostTypDoklFak) references uCinnost;
alter table if exists SmlouvaView add constraint FKevv6u24bnf9ngmuoxpfk5horl foreign key (IdStredTypDoklFak) references uStrediska;
alter table if exists sPolInventura add constraint FKc2fqr0x3nv1s1a1j48mhwc5e7 foreign key (IdCenik) references cCenik;
alter table if exists sPolInventura add constraint FKf1b8whpnii4c33lg47qxdsw7o foreign key (IdInventury) references sInventura;
alter table if exists sPolInventura add constraint FKelqgbtk0d04rn7k4akmadf12 foreign key (IdMj) references cMerJed;
alter table if exists sPolInventura add constraint FKp8gcsfdf9t1xg0pqfhs4f8emp foreign key (IdMj2) references cMerJed;
alter table if exists sPolInventura add constraint FKi7morr2xpja02tlyxh57dboll foreign key (IdMj3) references cMerJed;
alter table if exists sPolInventura add constraint FKav2c7f5ta12oc837go0ug8wne foreign key (IdSklad) references dBsp;
alter table if exists sPolInventura add constraint FKl1o5brmdyxmyoakfv2p5b3hkt foreign key (IdKarty) references sKarty;
alter table if exists sRezervace add constraint FKdhnblorofmpe0j84m8hfh4b5x foreign key (IdCenik) references cCenik;
alter table if exists sRezervace add constraint FKtf6a38tb3m4e1fp0nbu5mpk7p foreign key (IdFirmy) references aAdresar;
alter table if exists sRezervace add constraint FKnqp4u1x1vh99qk5omhytg90kj foreign key (IdPolObch) references dPolObch;
alter table if exists sRezervace add constraint FKr11j5ixw7k5yqqawo86unltjw foreign key (IdSklad) references dBsp;
alter table if exists sRezervace add constraint FK4ma27h8tfr3s81fo5dhsqsorr foreign key (IdUziv) references wUzivatel;
alter table if exists stavcen_cenik add constraint FK5kthh0a5j3eh8re14e5hmefvv foreign key (IdStavCen) references cStavCen;
alter table if exists stavcen_cenik add constraint FKj4qbx7fsu5w1na5kwdyu3124y foreign key (IdCenik) references cCenik;
alter table if exists StavSkladu add constraint FKop7no9igi5a1mva3crio1yven foreign key (idCenik) references cCenik;
alter table if exists StavSkladu add constraint FKk5el4jo2s88xgi7f8ll31pqk3 foreign key (idmj1) references cMerJed;
alter table if exists StavSkladu add constraint FKfgsajg4615nrubbo1lj2pv5an foreign key (idskupzboz) references cSkupZboz;
alter table if exists StavyUctu add constraint FK76rpq2enyb59p6vy58jiewox foreign key (IdCinnost) references uCinnost;
alter table if exists StavyUctu add constraint FKggyd3f6liu64nxo4douuaejjj foreign key (idMeny) references uMeny;
alter table if exists StavyUctu add constraint FK3ywadhqhk1rfyitw05e92ug3w foreign key (IdStred) references uStrediska;
alter table if exists StavyUctu add constraint FKtaiw1d364ltu6321nvb5nal3 foreign key (idUcet) references uUcty;
alter table if exists StavyUctu add constraint FKfi9nqikkgqpl0yq46seiqrx4 foreign key (idUcetObdobi) references nUcetObdobi;
alter table if exists sVyrobniCislo add constraint FK9tj88dwu9ywef8sgm66c6jghf foreign key (IdCenik) references cCenik;
alter table if exists sVyrobniCislo add constraint FKhekr7noylyjbwm0es5rr1inr7 foreign key (IdPolFakPrijem) references dPolFak;
alter table if exists sVyrobniCislo add constraint FKigtxw71jni353ggq1t84aajdr foreign key (IdPolFakVydej) references dPolFak;
alter table if exists sVyrobniCislo add constraint FK3c23exhasmp34cgfb2cxgdja0 foreign key (IdPolIntPrijem) references dPolInt;
alter table if exists sVyrobniCislo add constraint FKdb680hj6ii2fhc3l6bqwpor3x foreign key (IdPolIntVydej) references dPolInt;
alter table if exists sVyrobniCislo add constraint FKmbxy1kso7g5pmirxiqd62ujlu foreign key (IdPolSkladPrijem) references dPolSklad;
alter table if exists sVyrobniCislo add constraint FKhfbvu13tgou0ncdtsfr8rjx5o foreign key (IdPolSkladVydej) references dPolSklad;
alter table if exists sVyrobniCislo add constraint FKte7gkfgwlrf1n77gm7r6xyhf foreign key (IdSkladu) references dBsp;
alter table if exists sVyrobniCislo add constraint FKgdylhm0jo7ln65gxixus156fy foreign key (IdVyrobniCisloHlav) references sVyrobniCisloHlav;
alter table if exists sVyrobniCisloHlav add constraint FKhmb0wrgb23mow1doa5h97qqyc foreign key (IdCenik) references cCenik;
alter table if exists UcetniDenik add constraint FKajwq86by7ptr7220waxd4wc0r foreign key (idCinnost) references uCinnost;
alter table if exists UcetniDenik add constraint FK86x852agv4w7k32oilcef3vpv foreign key (idClenDph) references uClenDph;
alter table if exists UcetniDenik add constraint FK8hgkaaxyxs1icgxcn6m9la0tm foreign key (idDALUcet) references uUcty;
alter table if exists UcetniDenik add constraint FKp8wf1qvhlsqy54d7cf9w1l3j5 foreign key (idFirma) references aAdresar;
alter table if exists UcetniDenik add constraint FKpumy8hri16avj2cx0gdu17lma foreign key (idMDUcet) references uUcty;
alter table if exists UcetniDenik add constraint FKim1hk6jq5lp1g1k0qnvmtm46n foreign key (idMena) references uMeny;
alter table if exists UcetniDenik add constraint FKmnyed6hvx46n760b2gomu12rj foreign key (idStatDph) references aStaty;
alter table if exists UcetniDenik add constraint FK7cphwntnb7lfd78p0rs5gwm8d foreign key (idStredisko) references uStrediska;
alter table if exists UcetniDenik add constraint FK771m11uoykr9dbq41th470mqm foreign key (idupdatedBy) references wUzivatel;
alter table if exists UcetniDenik add constraint FKkgy66ql73xmnhvs65osjirelu foreign key (idZakazka) references uZakazky;
alter table if exists UcetniDenikZjednoduseny add constraint FK5ysrjaocs28mu6w9fgrr1yo2e foreign key (idCinnost) references uCinnost;
alter table if exists UcetniDenikZjednoduseny add constraint FKoky2coe908jvwtu4m511tnrn0 foreign key (idClenDph) references uClenDph;
alter table if exists UcetniDenikZjednoduseny add constraint FK5thxobg0rdwc8dldt6tqfdcdl foreign key (idDALUcet) references uUcty;
alter table if exists UcetniDenikZjednoduseny add constraint FKdbeto1ytm2n53wkfwjria4td4 foreign key (idFirma) references aAdresar;
alter table if exists UcetniDenikZjednoduseny add constraint FKetaub83ijqsnr5a5fqe8lsup foreign key (idMDUcet) references uUcty;
alter table if exists UcetniDenikZjednoduseny add constraint FK3harfljwwjdb2arhr42aoksml foreign key (idMena) references uMeny;
alter table if exists UcetniDenikZjednoduseny add constraint FKlf3jhr9xyoe8g7d1hkn97s1wf foreign key (idStatDph) references aStaty;
alter table if exists UcetniDenikZjednoduseny add constraint FKalyyj1io9p9nhaub6im4ac2ga foreign key (idStredisko) references uStrediska;
alter table if exists UcetniDenikZjednoduseny add constraint FKeofem986h9jmlxvp4rkxennmk foreign key (idupdatedBy) references wUzivatel;
alter table if exists UcetniDenikZjednoduseny add constraint FKskq7bx5htx5n8f30lb9575xu3 foreign key (idZakazka) references uZakazky;
alter table if exists uClenDph add constraint FKjkda9tccpj44rwfuwd98q84fq foreign key (IdStatu) references aStaty;
alter table if exists uClenKonVykDph add constraint FKbv1j53dr180t1i0c383ggohuv foreign key (IdStatu) references aStaty;
alter table if exists uDanEvid add constraint FKld144ewkjpng02j4kta08roy2 foreign key (IdCinnost) references uCinnost;
alter table if exists uDanEvid add constraint FK5ufearl4ngjduc7ukgrlmeok3 foreign key (IdDoklFak) references dDoklFak;
alter table if exists uDanEvid add constraint FK2te6axrsiiwk7fndbjd7b1weo foreign key (IdDoklInt) references dDoklInt;
alter table if exists uDanEvid add constraint FKb6gg8j7aind2cwfhslvwnc5kg foreign key (IdMeny) references uMeny;
alter table if exists uDanEvid add constraint FK64292b7ahhlg3i8hnnypm7qkt foreign key (IdStred) references uStrediska;
alter table if exists uDanEvid add constraint FKtf4c6xec82l7p1ohqbxf305mj foreign key (IdTypUcOp) references uTypUcOp;
alter table if exists uDanEvid add constraint FK2hn6j42kioi1rryiw7wg4rmuu foreign key (IdZakazky) references uZakazky;
alter table if exists uKurzy add constraint FKov0uj8sa22xgu8es0txu8a9xa foreign key (IdMeny) references uMeny;
alter table if exists uObraty add constraint FK5vuydhy7378lu8ea6pxjyojrp foreign key (IdCinnost) references uCinnost;
alter table if exists uObraty add constraint FK5ta8kyh6shn8iwvy8qqv3wdxw foreign key (IdMeny) references uMeny;
alter table if exists uObraty add constraint FK6hgu5lk875yw1ioeg0b0bhjyw foreign key (IdStred) references uStrediska;
alter table if exists uObraty add constraint FK91mn4ht8qllnsf17ucr54pen9 foreign key (IdUcet) references uUcty;
alter table if exists uObraty add constraint FKj4hmylbsvp1o527w5kjrh306k foreign key (IdUcetObdobi) references nUcetObdobi;
alter table if exists uPriznaniKonVykDph add constraint FKgca3a12eyf8kxyscaocvgr9kt foreign key (IdStat) references aStaty;
alter table if exists uPriznaniKonVykDph add constraint FK4iv8dj4b4u7oxsv2nsf9ix9yp foreign key (IdUzivatel) references wUzivatel;
alter table if exists uRadekPriznaniDph add constraint FKbu2l48cl4ctbohrekcpj24k1h foreign key (IdClenDph) references uClenDph;
alter table if exists uRadekPriznaniDph add constraint FKf6vm1dctpxb75c3712njke3oi foreign key (IdStat) references aStaty;
alter table if exists uRadekPriznaniDph add constraint FK8v41832op992xh4d2m8hec8hf foreign key (IdUzivatel) references wUzivatel;
alter table if exists uRadekPriznaniOss add constraint FK3nkdfjrwffrsk4wem1r7w8xo0 foreign key (IdMeny) references uMeny;
alter table if exists uRadekPriznaniOss add constraint FKgomph3q9vy9t7isbr7a15ebqs foreign key (IdStatSpotreby) references aStaty;
alter table if exists uRadekPriznaniOss add constraint FK944u78ca3auqwrfv0u00k9rwo foreign key (IdUzivatel) references wUzivatel;
alter table if exists uSazbyDph add constraint FKh17hg33vwb3lf5jc2nxecxjnb foreign key (IdStatu) references aStaty;
alter table if exists uSesRadky add constraint FKly1ylec4r1ovkeejmm1wbtf1n foreign key (IdSestavy) references uSestavy;
alter table if exists uSesRozpadUce add constraint FKh8ug4s9ryeuvx0sg0yusrk4hl foreign key (IdSesRadky) references uSesRadky;
alter table if exists uSesRozpadUce add constraint FK5jjhe39wwg45cfhw4ew0n08t4 foreign key (IdUcet) references uUcty;
alter table if exists uSesStdPred add constraint FKbkl69849cg62n0qvdcrrfwyb1 foreign key (IdStdUcet) references uStdUcty;
alter table if exists uSesStdPred add constraint FKe41ouijqwjyodrsya3cn6p20k foreign key (IdSesRadky) references uSesRadky;
alter table if exists uSesSumace add constraint FKefco3ohy2gsxbxub67l2xpcap foreign key (IdSesRadky) references uSesRadky;
alter table if exists uSesSumace add constraint FK4tnc6awmep4n07w58kthih7vq foreign key (IdSesRadkySum) references uSesRadky;
alter table if exists uSestavy add constraint FK4taegxvwp3dr7rbcbtc032c7i foreign key (IdRadCil) references uSesRadky;
alter table if exists uSestavy add constraint FK9ku2o22lvohpubjbsuiq6a980 foreign key (IdRadRozdil1) references uSesRadky;
alter table if exists uSestavy add constraint FKsawtbg8cdwk3ch1nhegtga1ij foreign key (IdRadRozdil2) references uSesRadky;
alter table if exists uSestavy add constraint FK1tts3ep4li0tn9jenhowke060 foreign key (IdRadZaokr1) references uSesRadky;
alter table if exists uSestavy add constraint FK3gt4ofbsl37om8cvekvpgcfta foreign key (IdRadZaokr2) references uSesRadky;
alter table if exists uSestavy add constraint FKgr3yix3t8o3i0akhkb86nrvqo foreign key (IdRadZdroj) references uSesRadky;
alter table if exists uSestavy add constraint FKb5057cbxpe8hmgte3xp3hbig8 foreign key (IdSesZdroj) references uSestavy;
alter table if exists uSestavy add constraint FKm5pa6gccpdr19nqvja8tip6fr foreign key (IdTypOrg) references uTypOrg;
alter table if exists uSesUzivPred add constraint FKjtdpyawjk99022ndt9b44oyco foreign key (IdUcet) references uUcty;
alter table if exists uSesUzivPred add constraint FKrw2yko8bbldnxdpq1w6wox83e foreign key (IdSesRadky) references uSesRadky;
alter table if exists uStdUcty add constraint FKox8u0n6p0i9o6i2bk5f56o3xs foreign key (IdTypOrg) references uTypOrg;
alter table if exists uStrediska add constraint FK2v1faslblqa4iwytjkktret55 foreign key (Idregion) references aRegion;
alter table if exists uStrediska add constraint FK94moj3nug7m1xfy27ovtmmsou foreign key (IdStatu) references aStaty;
alter table if exists uTaxKey add constraint FK504iw2ag3eumy095hfurg89py foreign key (IdCreatedBy) references wUzivatel;
alter table if exists uTaxKey add constraint FKtdtfwwmiwecqrdrbu1u2wxrg8 foreign key (IdUpdatedBy) references wUzivatel;
alter table if exists uTaxKeyItem add constraint FKa46bie0eplmsoatmf92ny9gpa foreign key (IdCreatedBy) references wUzivatel;
alter table if exists uTaxKeyItem add constraint FKfuhf4qkjl3njwm9xs8977u1a2 foreign key (IdDiscountAccount) references uUcty;
alter table if exists uTaxKeyItem add constraint FKjocg851mhvbuakcqo2nm64px5 foreign key (IdNotDueUcet) references uUcty;
alter table if exists uTaxKeyItem add constraint FKb7meic3xdgn7w2k66quwpmdiy foreign key (IdReverseChargeAccount) references uUcty;
alter table if exists uTaxKeyItem add constraint FKgnv03u9ldds4wjh6nmldk5dc1 foreign key (IdTaxAccount) references uUcty;
alter table if exists uTaxKeyItem add constraint FKli39vctr1eu5714f4m06mrp0i foreign key (IdTaxKey) references uTaxKey;
alter table if exists uTaxKeyItem add constraint FKfd0eebnpfbmnv4yifg7v4tgfc foreign key (IdUpdatedBy) references wUzivatel;
alter table if exists uTypOrg add constraint FKeqgn6m9knn8ip60c05pyct4xu foreign key (IdStatu) references aStaty;
alter table if exists uTypUcOp add constraint FKa24ycbp573n0ga85tnc9g91a3 foreign key (IdUcetObdobiDo) references nUcetObdobi;
alter table if exists uTypUcOp add constraint FKsf6tyhjmgieumk792538t2poa foreign key (IdUcetObdobiOd) references nUcetObdobi;
alter table if exists uTypUcOp add constraint FKiujbne3lerxaw35ojc2ws7pxu foreign key (IdDphSniz2Ucet) references uUcty;
alter table if exists uTypUcOp add constraint FKiblrievp9vrapclf2lbr9t83h foreign key (IdDphSnizUcet) references uUcty;
alter table if exists uTypUcOp add constraint FKndy9g8w6o0nxhbfyndhf68phn foreign key (IdDphZaklUcet) references uUcty;
alter table if exists uTypUcOp add constraint FKna6vvm15akf82jhekhd7ed7m8 foreign key (IdProtiUcetP) references uUcty;
alter table if exists uTypUcOp add constraint FK113h35w93u7uferr4q11e7iho foreign key (IdProtiUcetV) references uUcty;
alter table if exists uTypUcOp add constraint FK9ufbaae4ecvgjyrim0k94gp9w foreign key (IdTaxKeyOsv) references uTaxKey;
alter table if exists uTypUcOp add constraint FKdqtrh856sergmw8ysj0dettu2 foreign key (IdTaxKeySniz) references uTaxKey;
alter table if exists uTypUcOp add constraint FKmp48fgxj12uxa1amhfnt87dy1 foreign key (IdTaxKeySniz2) references uTaxKey;
alter table if exists uTypUcOp add constraint FKk03xb3jkpsnbk5ckhesy2c9l3 foreign key (IdTaxKeyZakl) references uTaxKey;
alter table if exists uTypZakazky add constraint FKd693vpj0e15h41uy63anv4pmj foreign key (IdStred) references uStrediska;
alter table if exists uTypZakazky add constraint FK4590klk44jbw8urw102xslki0 foreign key (IdUzivatel) references wUzivatel;
alter table if exists uUcty add constraint FKlc91y33yqs3ieo917lx72ga4d foreign key (IdUcetObdobiDo) references nUcetObdobi;
alter table if exists uUcty add constraint FK2mwsi18a5a67sgbawve23ys6l foreign key (IdUcetObdobiOd) references nUcetObdobi;
alter table if exists uUcty add constraint FKrfxws763m54v8niabono8fx9k foreign key (IdMeny) references uMeny;
alter table if exists uUcty add constraint FK4094aoeedrmqdapblxbjxp11d foreign key (IdStdUcet) references uStdUcty;
alter table if exists uUcty add constraint FKr5spenr7tx94omebe1h39e3mv foreign key (IdTypOrg) references uTypOrg;
alter table if exists uZakazky add constraint FK1t087abhov8cy8j2knv7a5y5w foreign key (IdCreatedBy) references wUzivatel;
alter table if exists uZakazky add constraint FKlemcp233svs1qdvu1acdg8gj9 foreign key (IdFirmy) references aAdresar;
alter table if exists uZakazky add constraint FK111uxpra5uj464h6rde5axlrv foreign key (IdKontaktOsoba) references aKontakty;
alter table if exists uZakazky add constraint FKh214l5uh7v2lclq04cpnqn85u foreign key (IdMena) references uMeny;
alter table if exists uZakazky add constraint FK8nh6us8enxjh0da5rf3njex99 foreign key (IdMur) references aMistUrc;
alter table if exists uZakazky add constraint FK69kfkcj87aod7pnlhb403mk1 foreign key (IdStavZakazky) references uStavZakazky;
alter table if exists uZakazky add constraint FK5bf5p6oermlx8q64eq9cdwrsu foreign key (IdStred) references uStrediska;
alter table if exists uZakazky add constraint FKbq30qwmsg83m26c71fenl0351 foreign key (Idtypzakazky) references uTypZakazky;
alter table if exists uZakazky add constraint FKqipcnhek5dhk2813u5n7c7f1a foreign key (IdUpdatedBy) references wUzivatel;
alter table if exists uZakazky add constraint FK3v54cmo586d6r5juip4p3ekb1 foreign key (IdVyhZakazky) references uVyhZakazky;
alter table if exists uZakazky add constraint FKhbr2e9cntooaeeev286ywu7au foreign key (IdUzivatel) references wUzivatel;
alter table if exists VazbaView add constraint FKswt6g7vsw0mh0ka522dmjvlvk foreign key (idVazba) references wVazba;
alter table if exists VazbaView add constraint FK1gipwxg01oofubyuga78aayef foreign key (idVazbaTyp) references wVazbaTyp;
alter table if exists VazebniDoklad add constraint FKtog9vri0n1l2bu60kdeaqgpbe foreign key (idMeny) references uMeny;
alter table if exists VazebniDoklad add constraint FK6228fgg49y36g906kltiyl80h foreign key (idTypDokl) references dTypDokl;
alter table if exists VazebniDoklad add constraint FKnt2psodwnxgdf3t4kt9fw5lmj foreign key (idUziv) references wUzivatel;
alter table if exists VykMoss add constraint FK3t0b0qdbsx2hn3ye4ri9pm0he foreign key (idStatDok) references aStaty;
alter table if exists VykMoss add constraint FKkexdjamuejcgtyipedwd0vg2p foreign key (idStatStr) references aStaty;
alter table if exists VykOss add constraint FKdaaxmoq7huyxscctp0hif8kxp foreign key (idMeny) references uMeny;
alter table if exists VykOss add constraint FKi43x56rtairmfugoktoi8ksip foreign key (idStatProvozovny) references aStaty;
alter table if exists VykOss add constraint FK5nbo7o5kfe2dk757c8afuga58 foreign key (idStatSpotreby) references aStaty;
alter table if exists VyrCisla add constraint FKcw76hf4gcykfctfygtt9osevu foreign key (IdCenik) references cCenik;
alter table if exists VyrCisla add constraint FKh40ongyba3ne2c77txunrrslp foreign key (idFirmy) references aAdresar;
alter table if exists VyrCisla add constraint FKfm3m9amjiud98tffwnmierpi foreign key (IdSklad) references dBsp;
alter table if exists VyrCisla add constraint FKjlx67aldh9v8ku0dc7p4linfm foreign key (IdTypDokl) references dTypDokl;
alter table if exists VyrCisla add constraint FK31fu716vnegofdxjythltvgff foreign key (IdVyrobniCisloHlav) references sVyrobniCisloHlav;
alter table if exists VyrCislaHlav add constraint FKo5yuju1e485wv7v0mqa100h4p foreign key (IdCenik) references cCenik;
alter table if exists VyrCislaHlav add constraint FKrklw6x5fvo8v1fl6gh34s4a foreign key (IdSklad) references dBsp;
alter table if exists wActClenstvi add constraint FKhefy44cv640s16ql8ujq0t6w5 foreign key (IdActSkupina) references wActSkupina;
alter table if exists wActClenstvi add constraint FKrfehhae84yp3j4vbltf8oog3e foreign key (IdFirmy) references aAdresar;
alter table if exists wActClenstvi add constraint FKlf53av1gwnaeqceh7ds72ofyi foreign key (IdStred) references uStrediska;
alter table if exists wActClenstvi add constraint FK52aoxdwbt2fusv8iqqwaatka0 foreign key (IdUzivatel) references wUzivatel;
alter table if exists wActClenstvi add constraint FK2bbbbml3nkakcnwvgf04tb2ob foreign key (IdZakazky) references uZakazky;
alter table if exists wActDefinice add constraint FKlw3vagjat870g90qvsr6u2r0c foreign key (IdUzivatel) references wUzivatel;
alter table if exists waddon add constraint FK92h7dnhfpre7vh18x4c398l54 foreign key (Apiuserid) references wUzivatel;
alter table if exists waddon add constraint FK1hp9f338saax68hwfsddq671c foreign key (IdCreatedBy) references wUzivatel;
alter table if exists waddon add constraint FKbgf1sp1pcjlaj2t41al74v7cb foreign key (Idintegration) references wintegrace;
alter table if exists waddon add constraint FK5861jan8x1x15u4t7qp0lspv4 foreign key (IdUpdatedBy) references wUzivatel;
alter table if exists waddonobject add constraint FK50j5v0up07qybrwjb69ry9o3g foreign key (Idaddon) references waddon;
alter table if exists waddonobject add constraint FK9au6dljbvv9qsajs7al2keh37 foreign key (ObjektId) references dBsp;
alter table if exists wAdrCert add constraint FK5131xn35c4jtmokje574dji0h foreign key (IdAdresar) references aAdresar;
alter table if exists wAdrCertCipher add constraint FKahl8ao6eioim14wmlqyomnvel foreign key (IdAdrCert) references wAdrCert;
alter table if exists wapitoken add constraint FKm0m74utgsgr4rue46cen11nt foreign key (Iduzivatel) references wUzivatel;
alter table if exists wapitokenendpoint add constraint FKjiv60ugl1apota79j8bhapcm1 foreign key (Idapitoken) references wapitoken;
alter table if exists wAutCertCipher add constraint FKrt1t2hl6vxjx45jfvwh180exo foreign key (IdAutCert) references wAutCert;
alter table if exists wautomation add constraint FKgve5i57m8larrkmwjt5x30d7o foreign key (Idautomationtype) references wautomationtype;
alter table if exists wautomation add constraint FKa39te02wu2wwaacvw15w1loft foreign key (IdCreatedBy) references wUzivatel;
alter table if exists wautomation add constraint FKhw5k9sxuy0b1kha28jc75p7cn foreign key (Iduzivatel) references wUzivatel;
alter table if exists wautomation add constraint FKe4yg1s3hwbopcwp5pa36f8gog foreign key (IdUpdatedBy) references wUzivatel;
alter table if exists wautomationtype add constraint FKskpjdnxyvioadrumfhuhef1nb foreign key (IdCreatedBy) references wUzivatel;
alter table if exists wautomationtype add constraint FKhkrrahvokado3vd2u6f29ign9 foreign key (IdUpdatedBy) references wUzivatel;
alter table if exists wdashboardpanel add constraint FK6ac79dyhu3vx3cnfr4lfneu4t foreign key (Idauthor) references wUzivatel;
alter table if exists wdashboardsharing add constraint FKr7cx37hgjh9mnwl3iffmjullu foreign key (Iddashboardpanel) references wdashboardpanel;
alter table if exists wdashboardsharing add constraint FK48vlfahq2vuvfv8knk0d2bpd foreign key (Iduser) references wUzivatel;
alter table if exists wDefiniceUcelu add constraint FKee8fgckfu3vc7u3kbgxyie1br foreign key (IdZodpOsoba) references wUzivatel;
alter table if exists WDOTAZ_WREPORT add constraint FKtcbty7tma2ad6po0h4nslyx3a foreign key (IdReport) references wReport;
alter table if exists WDOTAZ_WREPORT add constraint FKk2crj12ry781sliskkchxpvp9 foreign key (IdDotaz) references wDotazy;
alter table if exists wDotazy add constraint FKjobauvfkdyvnjialjie0al1yw foreign key (IdUzivatel) references wUzivatel;
alter table if exists wDotazyParam add constraint FK2y3oy9l8ix2bn1t4g13eu8988 foreign key (IdDotaz) references wDotazy;
alter table if exists wDotazyProp add constraint FKawhoud0cbu3kefmfhw9flq108 foreign key (IdDotaz) references wDotazy;
alter table if exists weinvoicing add constraint FKs8ug3ngindiloowoq1n1ud5vq foreign key (IdCreatedBy) references wUzivatel;
alter table if exists weinvoicing add constraint FKf8b3ivv87ba70n4pbjms2paix foreign key (IdUpdatedBy) references wUzivatel;
alter table if exists wExtId add constraint FKqrbj9phuws6854hgchykv067e foreign key (IdAdrUdalost) references aUdalosti;
alter table if exists wExtId add constraint FKs4p3og9m99pk8onnrwnlejudi foreign key (IdAdresar) references aAdresar;
alter table if exists wExtId add constraint FKiylixx8pghr5ap9f6fxf51yt8 foreign key (IdBanSpoj) references aBanSpoj;
alter table if exists wExtId add constraint FK5i5dmyfk2x9np547rwhj7508j foreign key (IdBsp) references dBsp;
alter table if exists wExtId add constraint FKkyexgu1btuavcrxw4akw88ng7 foreign key (IdCenHlad) references cCenHlad;
alter table if exists wExtId add constraint FK5eo5p1vscg8x0sdeb209btvvf foreign key (IdCenik) references cCenik;
alter table if exists wExtId add constraint FKle5ubfa3clf5u37fjjw9106gr foreign key (IdCinnost) references uCinnost;
alter table if exists wExtId add constraint FK49m3ihummv7h3ynq16ytaokkj foreign key (IdCustomButton) references wcustbutton;
alter table if exists wExtId add constraint FK26xwji3d94pr8s98yppnhffk5 foreign key (IdDefStore) references defstore;
alter table if exists wExtId add constraint FK8ya09dj9l3fc1w55nmrq6328r foreign key (IdDodavatel) references cDodavatele;
alter table if exists wExtId add constraint FKi1ckb10sub187rna7n008vt3 foreign key (IdDoklFak) references dDoklFak;
alter table if exists wExtId add constraint FKeem984ndyy1be31a23rffndd foreign key (IdDoklInt) references dDoklInt;
alter table if exists wExtId add constraint FK313cilk8cu3rivmqou6kow09a foreign key (IdDoklObch) references dDoklObch;
alter table if exists wExtId add constraint FK3jugo6plt9lrmw3vmwxfdyypd foreign key (IdDoklSklad) references dDoklSklad;
alter table if exists wExtId add constraint FKsy787650a01cieeluydxtrpn1 foreign key (Idaddon) references waddon;
alter table if exists wExtId add constraint FKqcgt8gxc26x8h9vkjup9ncmw1 foreign key (IdDotaz) references wDotazy;
alter table if exists wExtId add constraint FKna34oc8lsruqatkt1ftixywe5 foreign key (IdDotazParam) references wDotazyParam;
alter table if exists wExtId add constraint FK90vx5j4hgev7hq53atc258bfc foreign key (IdDotazProp) references wDotazyProp;
alter table if exists wExtId add constraint FKki3g4eojb6upu6h4xlb1de1ms foreign key (Idintegration) references wintegrace;
alter table if exists wExtId add constraint FK78fwnqxx41diewfvpoy6xhyv6 foreign key (IdKontakt) references aKontakty;
alter table if exists wExtId add constraint FKq3r2pfpnbomfnh8sw0r9n7roj foreign key (IdKurz) references uKurzy;
alter table if exists wExtId add constraint FK5luivbcq8l2k4c9hjdpwa1qg0 foreign key (IdKusovnik) references cKusovnik;
alter table if exists wExtId add constraint FKeq5m2hi2rab6h7y9m977xpvtj foreign key (IdMapSklad) references sMapSklad;
alter table if exists wExtId add constraint FKbg7iff05qm260irua0qvu88sb foreign key (IdMerJed) references cMerJed;
alter table if exists wExtId add constraint FK4li8nv7r7b2hf4mvl64feeg7a foreign key (IdMistUrc) references aMistUrc;
alter table if exists wExtId add constraint FKmw60f53vpysa3oqxoct5dd7qf foreign key (IdOdberatel) references cOdberatele;
alter table if exists wExtId add constraint FKctxl47qs4d2yfa5jk53k6j6xa foreign key (IdPodobne) references cPodobne;
alter table if exists wExtId add constraint FKr1bxr5c8hjd3q2v4rl1dcn3hj foreign key (IdPolFak) references dPolFak;
alter table if exists wExtId add constraint FK9hreblnc5rvr3vf7an8j2fjue foreign key (IdPolInt) references dPolInt;
alter table if exists wExtId add constraint FKew0w1c1vq37e3n12wo5tf7nd7 foreign key (IdPolObch) references dPolObch;
alter table if exists wExtId add constraint FKe0af2jml477fneac1u7ivv6bv foreign key (IdPolSklad) references dPolSklad;
alter table if exists wExtId add constraint FKs7xa6u3ssajyu7v445ws57h9u foreign key (IdPolSml) references dPolSml;
alter table if exists wExtId add constraint FKqohdt05ppnfh8xop3mdh2cs1t foreign key (IdPoplatek) references cPoplatky;
alter table if exists wExtId add constraint FK72wk8resu2wng1qfhn61qlbw6 foreign key (IdPriloha) references wPriloha;
alter table if exists wExtId add constraint FKnkwoh1792g22xv2uxb8yedc7c foreign key (IdSesRadky) references uSesRadky;
alter table if exists wExtId add constraint FKr0mfngagojn881oxyawvu580c foreign key (IdReport) references wReport;
alter table if exists wExtId add constraint FK6c89yld455vs2jymsq0m06n7j foreign key (IdRole) references wRole;
alter table if exists wExtId add constraint FK1uh49xqw4v6a25h4us73ynw0w foreign key (IdSady) references cSady;
alter table if exists wExtId add constraint FKl2446bkrttljkgjx30cfvth0r foreign key (IdSazbaDph) references uSazbyDph;
alter table if exists wExtId add constraint FK7p4541vk218lpi3wf05sk4gk foreign key (IdSkladKarty) references sKarty;
alter table if exists wExtId add constraint FKifgaqiwwilbjumpyo846wd7pt foreign key (IdSkupFir) references aSkupFir;
alter table if exists wExtId add constraint FK3vlb245li2laa8tbbhytweg0d foreign key (IdSkupPlneni) references dSkupPlneni;
alter table if exists wExtId add constraint FKb3anbp0bpqkdf7ya0uufe6ko9 foreign key (IdSkupVybKlic) references wSkupVybKlic;
alter table if exists wExtId add constraint FKtgof3f3sjqfuuvpag8xehswo foreign key (IdSkupZboz) references cSkupZboz;
alter table if exists wExtId add constraint FK6j7ti587wi8qs3r5l4brusyeq foreign key (IdSmlouvy) references dSmlouvy;
alter table if exists wExtId add constraint FKop9oibg07qsgvwcr8jmsu40iy foreign key (IdStavSml) references dStavSml;
alter table if exists wExtId add constraint FKkva8uvj19ulx5pvy82xk7r218 foreign key (IdSesStdPred) references uSesStdPred;
alter table if exists wExtId add constraint FKkbohsjgtsd2ar309gits8ccob foreign key (IdStredisko) references uStrediska;
alter table if exists wExtId add constraint FK8d47dlk854k6qp77gx8omajry foreign key (IdSesSumace) references uSesSumace;
alter table if exists wExtId add constraint FKncrmt8cw5vvkjnshrlta6cigc foreign key (IdTaxKey) references uTaxKey;
alter table if exists wExtId add constraint FKn683ebeuy5h224qsrsqo3jxmb foreign key (IdTaxKeyItem) references uTaxKeyItem;
alter table if exists wExtId add constraint FKnnivuqft58kfgnw5ttdli5ufv foreign key (IdText) references wTexty;
alter table if exists wExtId add constraint FK9nu6yxu8bx3l4p28bbi8d7xhr foreign key (IdTypAkt) references aTypAkt;
alter table if exists wExtId add constraint FK9fyswwqnyh53wvigk4abwxrls foreign key (IdTypDokl) references dTypDokl;
alter table if exists wExtId add constraint FKngxjr2dv3w56jdk1sq20e42ua foreign key (IdTypNaklAkt) references aTypNaklAkt;
alter table if exists wExtId add constraint FKhixikascb54e9wr80cvg92k4j foreign key (IdTypSazbyDph) references cTypSazbyDph;
alter table if exists wExtId add constraint FK8ovvlma2m7oimhg106blhrv6t foreign key (IdTypSml) references dTypSml;
alter table if exists wExtId add constraint FKb06bj20hq6u4d1esgn3gp1ss8 foreign key (IdTypUcOp) references uTypUcOp;
alter table if exists wExtId add constraint FK85ryasqfk0le5fu3cd0nkrkhg foreign key (IdTypZakazky) references uTypZakazky;
alter table if exists wExtId add constraint FKgyuvejvlptikn14v65ew0v0r5 foreign key (IdUcet) references uUcty;
alter table if exists wExtId add constraint FKmnk3q3o30i26kkr5s0amqb5nu foreign key (IdSestavy) references uSestavy;
alter table if exists wExtId add constraint FKk2mkyf4tii4bs6re4kkyv5251 foreign key (IdUzel) references wUzel;
alter table if exists wExtId add constraint FKe2yf9c2xop64p2o96kgg63dkm foreign key (IdSesUzivPred) references uSesUzivPred;
alter table if exists wExtId add constraint FKjdecosf79gurwlof9cec7y8dn foreign key (IdUzivatel) references wUzivatel;
alter table if exists wExtId add constraint FKshdct17kywr821usvcpil0tm7 foreign key (IdVazUzel) references wVazUzel;
alter table if exists wExtId add constraint FKa5j0wcvsjiqrcvt73uihse81e foreign key (IdVazba) references wVazba;
alter table if exists wExtId add constraint FKbnvx4msutcsjl0tucs63o90gx foreign key (IdVazbaTyp) references wVazbaTyp;
alter table if exists wExtId add constraint FK94s7ub0rxvcyjhcy4wcdwrbar foreign key (IdVybKlic) references wVybKlice;
alter table if exists wExtId add constraint FKn7n1w144wb0n6biqqaf7nfuol foreign key (IdZakazka) references uZakazky;
alter table if exists wExtId add constraint FK2v8520116lbpnbjcs23criwup foreign key (IdZastupnost) references wZastupnosti;
alter table if exists wExtId add constraint FK1y3w4vgeqlp2pkpno5gvcgwj4 foreign key (IdLeasing) references mLeasing;
alter table if exists wExtId add constraint FKqvv070180g9lpk512dsebjfjt foreign key (IdMajetek) references mMajetek;
alter table if exists wExtId add constraint FKdnfow5j3l6whad1hfhk6uxsf8 foreign key (IdTypLeas) references mTypLeas;
alter table if exists wExtId add constraint FKovav8ikf5sipiqdi9k6sbe4oo foreign key (IdTypMaj) references mTypMaj;
alter table if exists wExtId add constraint FK3ui95evqyssxb52bb0iv44ui5 foreign key (IdUmisteni) references mUmisteni;
alter table if exists wExtId add constraint FK7vg2gwj0e3yni4394aosp4jrh foreign key (IdBanSpojMzdy) references aBanSpoj;
alter table if exists wExtId add constraint FKbj4bw1xkmjt3yf31799626h3s foreign key (IdMzdSloz) references pMzdSloz;
alter table if exists wExtId add constraint FK8et8up8nfyv82isemp1iwcj0v foreign key (IdNepritomnost) references pNepritomnost;
alter table if exists wExtId add constraint FK87647p1ck5u2hvawnbi3r1ldw foreign key (IdOsoba) references pOsoba;
alter table if exists wExtId add constraint FKmkkj1qkj0mgbpb8mw0l3cnmy8 foreign key (IdDite) references pDite;
alter table if exists wExtId add constraint FKo1k18r5sos13fj3tcsu7ion7y foreign key (IdDiteHlav) references pDiteHlav;
alter table if exists wExtId add constraint FKdaq696tqtlb7gdtpmqjpxnk3h foreign key (IdOsobaHlav) references pOsobaHlav;
alter table if exists wExtId add constraint FKpihfy9u1xlix5p9c34eimubsr foreign key (IdPracPom) references pPracPom;
alter table if exists wExtId add constraint FKh40ueujwv3lj32x52817gl8yn foreign key (IdPracPomHlav) references pPracPomHlav;
alter table if exists wExtId add constraint FKcxw8dagg5fd0cgak3fglyqaqh foreign key (IdPraceStred) references pPraceStred;
alter table if exists wExtId add constraint FKc2ho4sictk0li62jcyu5lq9h1 foreign key (IdSkupOsob) references pSkupOsob;
alter table if exists wExtId add constraint FKd6a31p0wglhtm435g7wgu7yy1 foreign key (IdSmeny) references pSmeny;
alter table if exists wExtId add constraint FKtq4ofdp9o0yekd7tc3pcwlvbu foreign key (IdSrazka) references pSrazka;
alter table if exists wExtId add constraint FK5os5l3orlqrddjnqweoc707q9 foreign key (IdStalaMzdSloz) references pStalaMzdSloz;
alter table if exists wFiltry add constraint FKriyp0kl9p30qie1vcyj6cfia8 foreign key (IdUzivatel) references wUzivatel;
alter table if exists WKLI_AADRESAR add constraint FKqmp0wxeh4xl1umjbse7buxqah foreign key (IdVybKlic) references wVybKlice;
alter table if exists WKLI_AADRESAR add constraint FK3fb8ns94ljyndnwv0cs3j0efb foreign key (IdFirmy) references aAdresar;
alter table if exists WKLI_AKONTAKT add constraint FKetdirtplkxnw1j9tbe927pexd foreign key (IdVybKlic) references wVybKlice;
alter table if exists WKLI_AKONTAKT add constraint FKs88l7mj6ia7wgd2v0docvog7n foreign key (IdKontakt) references aKontakty;
alter table if exists WKLI_AMISTURC add constraint FKtqasnc484lqgf7yeuxhwa79we foreign key (IdVybKlic) references wVybKlice;
alter table if exists WKLI_AMISTURC add constraint FK9g752jk1b3j0rm1te7ecldpa5 foreign key (IdMur) references aMistUrc;
alter table if exists WKLI_ATYPAKT add constraint FK2w89lgfdjdufhsuffspq6wkns foreign key (IdVybKlic) references wVybKlice;
alter table if exists WKLI_ATYPAKT add constraint FKk8kda73j8y0rdndyf9wsvdud3 foreign key (IdTypAkt) references aTypAkt;
alter table if exists WKLI_AUDALOST add constraint FKmndiirilxp7ibe80vr2tn50j8 foreign key (IdVybKlic) references wVybKlice;
alter table if exists WKLI_AUDALOST add constraint FKmnkea8ocepcmu38mh24ougy2 foreign key (IdUdalost) references aUdalosti;
alter table if exists WKLI_CDODAVATELE add constraint FK7ugs420ya7bnmmda0x78e1nhy foreign key (IdVybKlic) references wVybKlice;
alter table if exists WKLI_CDODAVATELE add constraint FKjg9474otprsmd9fblt52xncwf foreign key (IdDodavatel) references cDodavatele;
alter table if exists WKLI_CENIK add constraint FKd6dq7k2edysob5mwjlicwr3x4 foreign key (IdVybKlic) references wVybKlice;
alter table if exists WKLI_CENIK add constraint FKf6gtwfmfx7ipbx10v2kx46bxr foreign key (IdCenik) references cCenik;
alter table if exists WKLI_CSKUPZBOZ add constraint FKe6i0j3qe6n0w6qk8h7rhikwy8 foreign key (IdVybKlic) references wVybKlice;
alter table if exists WKLI_CSKUPZBOZ add constraint FKmmyqm46hag933s7ouh3js2f3l foreign key (IdSkupZboz) references cSkupZboz;
alter table if exists WKLI_DBSP add constraint FKmfpo3lok8sxbrtc6flg5mtrfm foreign key (IdVybKlic) references wVybKlice;
alter table if exists WKLI_DBSP add constraint FKeyx7x5m7a2l60yfojg277qfkj foreign key (IdBsp) references dBsp;
alter table if exists WKLI_DFORMADOPRAVY add constraint FKh91lwhoa7cceilmkbcuvylcg0 foreign key (IdVybKlic) references wVybKlice;
alter table if exists WKLI_DFORMADOPRAVY add constraint FKe2arw9yrwocd0dy7w5ckf7ws5 foreign key (IdFormaDopravy) references dFormaDopravy;
alter table if exists WKLI_DFORMAUHRADY add constraint FKmitm78ws2togty22i418wj7pw foreign key (IdVybKlic) references wVybKlice;
alter table if exists WKLI_DFORMAUHRADY add constraint FK3gjdfjwlwjrvsobx9rioh7mfk foreign key (IdFormaUhrady) references dFormaUhrady;
alter table if exists WKLI_DFORMAUHRADYCIS add constraint FKotc6s5i43mkhxgxd9xpwhm7gj foreign key (IdVybKlic) references wVybKlice;
alter table if exists WKLI_DFORMAUHRADYCIS add constraint FK2eyy5ijecooauyfhtblgtn3k foreign key (IdFormaUhradyCis) references dFormaUhradyCis;
alter table if exists WKLI_DOKLFAK add constraint FKa9r5l498pdr9luy3bl7sk1wmo foreign key (IdVybKlic) references wVybKlice;
alter table if exists WKLI_DOKLFAK add constraint FKfh16ht98xh3ay9apai73abfnk foreign key (IdDoklFak) references DoklFakUhr;
alter table if exists WKLI_DOKLINT add constraint FK6mpo55dbdwtfcubpum4uy2nbg foreign key (IdVybKlic) references wVybKlice;
alter table if exists WKLI_DOKLINT add constraint FKmw6ygd70qewu2ce17pcgo2xqv foreign key (IdDoklInt) references dDoklInt;
alter table if exists WKLI_DOKLOBCH add constraint FKr024v4c5db4t7gh41ddvhfj69 foreign key (IdVybKlic) references wVybKlice;
alter table if exists WKLI_DOKLOBCH add constraint FKsgt7ia3vi4htndoqkt5p5s7oy foreign key (IdDoklObch) references dDoklObch;
alter table if exists WKLI_DOKLSKLAD add constraint FKmqfhfs256035ad4i1w97qj61h foreign key (IdVybKlic) references wVybKlice;
alter table if exists WKLI_DOKLSKLAD add constraint FK56ig6h1ig1fo87u04ptddx10k foreign key (IdDoklSklad) references dDoklSklad;
alter table if exists WKLI_DSTAVSML add constraint FKgmc53w4sbubcr0e4i2amm4irw foreign key (IdVybKlic) references wVybKlice;
alter table if exists WKLI_DSTAVSML add constraint FKnvd1c4v3qpa9q93fysfjt9mrn foreign key (IdStavSml) references dStavSml;
alter table if exists WKLI_DTYPSML add constraint FKnsh01fn3evke78cth4l3nb04p foreign key (IdVybKlic) references wVybKlice;
alter table if exists WKLI_DTYPSML add constraint FKlwywhncy3ddub4mxeyrm9ij9q foreign key (IdTypSml) references dTypSml;
alter table if exists WKLI_MLEASING add constraint FKg1lbr0j9myxm8j8ai4bku0ogf foreign key (IdVybKlic) references wVybKlice;
alter table if exists WKLI_MLEASING add constraint FK2f7mep2e9kjfwnmji37hvk7m foreign key (IdLeasing) references mLeasing;
alter table if exists WKLI_MMAJETEK add constraint FK518an5c2q4uffl3x2ptstqc1j foreign key (IdVybKlic) references wVybKlice;
alter table if exists WKLI_MMAJETEK add constraint FK402be3pni7c3tgja8ri000lyg foreign key (IdMajetku) references mMajetek;
alter table if exists WKLI_PMZDSLOZ add constraint FK5333n7gro9r7thaiw7w3b1ile foreign key (IdVybKlic) references wVybKlice;
alter table if exists WKLI_PMZDSLOZ add constraint FKr6v0ikicu2p9uub86lf9qb00r foreign key (IdMzdSloz) references pMzdSloz;
alter table if exists WKLI_PNEPRITOMNOST add constraint FKc550l0w3mr76yi88ca8mikvbl foreign key (IdVybKlic) references wVybKlice;
alter table if exists WKLI_PNEPRITOMNOST add constraint FKdt38hmw0e71swn8899dkc2ssp foreign key (IdNepritomnost) references pNepritomnost;
alter table if exists WKLI_POLFAK add constraint FK431jsone458mk53buqr4m6nap foreign key (IdVybKlic) references wVybKlice;
alter table if exists WKLI_POLFAK add constraint FKqinwhluvxdlvs7byc7903locm foreign key (IdPolFak) references dPolFak;
alter table if exists WKLI_POLINT add constraint FK4wxp6f6jv687rdi1j509hn2d3 foreign key (IdVybKlic) references wVybKlice;
alter table if exists WKLI_POLINT add constraint FKmobcsxd860xucofpr3ko88jm9 foreign key (IdPolInt) references dPolInt;
alter table if exists WKLI_POLOBCH add constraint FK5kp7g47et3et982thq4t8ytvb foreign key (IdVybKlic) references wVybKlice;
alter table if exists WKLI_POLOBCH add constraint FKh9827eagvobcqotymgu64m4o5 foreign key (IdPolObch) references dPolObch;
alter table if exists WKLI_POLSKLAD add constraint FK2puem5p1skt06gj9hwt3bm4og foreign key (IdVybKlic) references wVybKlice;
alter table if exists WKLI_POLSKLAD add constraint FKf8qqyrn75rw9fsm8ry2wkdbbg foreign key (IdPolSklad) references dPolSklad;
alter table if exists WKLI_POLSML add constraint FK809njt6xd710c5ttp6hngpuwq foreign key (IdVybKlic) references wVybKlice;
alter table if exists WKLI_POLSML add constraint FKjamtn1g6fbw6tgln5b42dhi4q foreign key (IdPolSml) references dPolSml;
alter table if exists WKLI_PPRACPOM add constraint FK4l89xo1b210n7ldpbppgbjddq foreign key (IdVybKlic) references wVybKlice;
alter table if exists WKLI_PPRACPOM add constraint FKnvgwiphvqrd242d757ae2atq1 foreign key (Idpracpom) references pPracPom;
alter table if exists WKLI_PSTALAMZDSLOZ add constraint FKei38dp8m3qleefj5bl1vnvwt9 foreign key (IdVybKlic) references wVybKlice;
alter table if exists WKLI_PSTALAMZDSLOZ add constraint FK41ophvfd4ubfmtea21qxqqabk foreign key (IdStalaMzdSloz) references pStalaMzdSloz;
alter table if exists WKLI_SMLOUVA add constraint FK85635g88eb3jn0medbrw4yjlt foreign key (IdVybKlic) references wVybKlice;
alter table if exists WKLI_SMLOUVA add constraint FKh36spux5tai0khhhrpi31dj1l foreign key (IdSmlouvy) references SmlouvaView;
alter table if exists WKLI_STAVCEN add constraint FKiwhh0smrhb8yr00g2xf425fse foreign key (IdVybKlic) references wVybKlice;
alter table if exists WKLI_STAVCEN add constraint FKtorj2558y6cc3xt8pacrvu9e foreign key (IdStavCen) references cStavCen;
alter table if exists WKLI_TYPZBOZI add constraint FKosyfbu3x11g5bh8col1656syc foreign key (IdVybKlic) references wVybKlice;
alter table if exists WKLI_TYPZBOZI add constraint FK4nqgiim6w23tvklqop5um5431 foreign key (IdTypZbozi) references cTypZbozi;
alter table if exists WKLI_UCINNOST add constraint FKdgq2qbo0m3e9qw2df0y68jr2n foreign key (IdVybKlic) references wVybKlice;
alter table if exists WKLI_UCINNOST add constraint FKdr7ncj40wf43tmnu7j92kom9y foreign key (IdCinnost) references uCinnost;
alter table if exists WKLI_USTREDISKO add constraint FKh46aytlq8ra88ipqxyjkkvykx foreign key (IdVybKlic) references wVybKlice;
alter table if exists WKLI_USTREDISKO add constraint FK5jcv2i6pcqynx6vahnyityxma foreign key (IdStred) references uStrediska;
alter table if exists WKLI_UZAKAZKY add constraint FK1n0m4ii1t5kon0249khasgqi9 foreign key (IdVybKlic) references wVybKlice;
alter table if exists WKLI_UZAKAZKY add constraint FKd2e6ossefbnfrhdlfjc4nf331 foreign key (IdZakazky) references uZakazky;
alter table if exists WKLI_WUZIVATEL add constraint FK4sy36m76t2o7v49s0f1htea5q foreign key (IdVybKlic) references wVybKlice;
alter table if exists WKLI_WUZIVATEL add constraint FK38gwjfolrifnlwva9cdme4kxd foreign key (IdUzivatel) references wUzivatel;
alter table if exists WKLI_WVAZBATYP add constraint FKta885xkwuifu2tlhdpjcechwi foreign key (IdVybKlic) references wVybKlice;
alter table if exists WKLI_WVAZBATYP add constraint FK4i0dhxajddb1jdb52se7xfuow foreign key (IdVazbaTyp) references wVazbaTyp;
alter table if exists WKLI_ZDITE add constraint FK5xp8u2sxhx7h27trweiiu3gu4 foreign key (IdVybKlic) references wVybKlice;
alter table if exists WKLI_ZDITE add constraint FKal55ab0ymrunha5cyb7nkl4yf foreign key (IdDite) references pDiteHlav;
alter table if exists WKLI_ZOSOBA add constraint FKco40xvuqqubwedptkng5m3rv9 foreign key (IdVybKlic) references wVybKlice;
alter table if exists WKLI_ZOSOBA add constraint FKmatec7mgy5bcv2ke2bunn8h3p foreign key (IdOsoba) references pOsoba;
alter table if exists wKonektor add constraint FKgaueroytviwno0g4mn60pr8mj foreign key (IdSkladPolObj) references dBsp;
alter table if exists wKonektor add constraint FKeik4g0ussp16se2newb5ajb9w foreign key (IdTypDoklObj) references dTypDokl;
alter table if exists wOsCert add constraint FKg8tkgab4lb8xwma37wm4j7o1s foreign key (IdUzivatel) references wUzivatel;
alter table if exists wOsCertCipher add constraint FKteib8iay62krd4oy8wfa4vj0i foreign key (IdOsCert) references wOsCert;
alter table if exists wParam add constraint FKg8mrjr9lbyislnn60hlnrwxpx foreign key (IdBsp) references dBsp;
alter table if exists wParam add constraint FKp3etokterpho5vjc7s3l0ky4h foreign key (IdFirmy) references aAdresar;
alter table if exists wParam add constraint FKihtwvv53ewsmxetku3suxioir foreign key (IdRole) references wRole;
alter table if exists wParam add constraint FK4yiyolegu7j141fi55nwaqxgx foreign key (IdSkupFir) references aSkupFir;
alter table if exists wParam add constraint FKh7j5ewojbvj95xqsa23r2l9rn foreign key (IdStred) references uStrediska;
alter table if exists wParam add constraint FKitkj4g3jch9p4q6xg3akc8qr7 foreign key (IdTypDokl) references dTypDokl;
alter table if exists wParam add constraint FK3cqfrie9ys90rfqx5mma9j6mt foreign key (IdUzivatel) references wUzivatel;
alter table if exists wParam add constraint FKfw8u1pjg335vnpur7ktgkmka1 foreign key (IdZakazky) references uZakazky;
alter table if exists wPozadavek add constraint FKmm5o8pt9s1msoqsa6wgnt36dm foreign key (IdAdresar) references aAdresar;
alter table if exists wPozadavek add constraint FK32dq20a6kd4680t2cio231txl foreign key (IdResitel) references wUzivatel;
alter table if exists wPozadavek add constraint FK8h8y3nr71vpjc5fp8j62lyqtb foreign key (IdUzivatel) references wUzivatel;
alter table if exists wPriloha add constraint FK96mc6hw62w5pir8r1deq5gay2 foreign key (IdAdresar) references aAdresar;
alter table if exists wPriloha add constraint FKp395jgx45it28g5p91f9siu9x foreign key (IdCenik) references cCenik;
alter table if exists wPriloha add constraint FKquntedd12o79migjrxwq8ci6v foreign key (IdData) references wPrilohaData;
alter table if exists wPriloha add constraint FKp26f47kcvqdc0fhxftyi6vtas foreign key (IdDoklFak) references dDoklFak;
alter table if exists wPriloha add constraint FK5nh1jyopl313elxtbiuyagqay foreign key (IdDoklInt) references dDoklInt;
alter table if exists wPriloha add constraint FK47a23em8deutv3d4d2xwp6u33 foreign key (IdDoklObch) references dDoklObch;
alter table if exists wPriloha add constraint FKc359o07m07y59b8qjg0uih152 foreign key (IdDoklSklad) references dDoklSklad;
alter table if exists wPriloha add constraint FKt70p0s2d5kivhy6epr7a642n8 foreign key (IdKonektor) references wKonektor;
alter table if exists wPriloha add constraint FK4s1qluu24m3p7h4rd0wfok5d2 foreign key (IdKontakt) references aKontakty;
alter table if exists wPriloha add constraint FKend0luq7g1ptk5rbr09rxfsia foreign key (IdNastav) references nNastav;
alter table if exists wPriloha add constraint FKe5m8y91ibaa307bhsy36lfupw foreign key (IdPolSml) references dPolSml;
alter table if exists wPriloha add constraint FKi7t7pxkyckbkkmbi27uy7avl2 foreign key (IdPozadavek) references wPozadavek;
alter table if exists wPriloha add constraint FKladq1vg8o9jq8lbagbpkef4wn foreign key (IdReport) references wReport;
alter table if exists wPriloha add constraint FKkbx1t8di6pjxomniiklwra6c2 foreign key (IdSmlouvy) references dSmlouvy;
alter table if exists wPriloha add constraint FKglci6qn6smaufj37dallkx0el foreign key (IdUzel) references wUzel;
alter table if exists wPriloha add constraint FKa4v6dqpa7wev20dqw1atnueuo foreign key (IdUziv) references wUzivatel;
alter table if exists wPriloha add constraint FKa8k3i8hdcgj53idnywm0dp1pj foreign key (IdZakazky) references uZakazky;
alter table if exists wPriloha add constraint FKbtffcahjb9oadpimcftk0fql2 foreign key (IdAdrUdalost) references aUdalosti;
alter table if exists wPriloha add constraint FKlf96u6qcej2d5pejnmrl1iqax foreign key (IdLeasing) references mLeasing;
alter table if exists wPriloha add constraint FKq4pequpbjokln2nkxgmf8ar04 foreign key (IdMajetek) references mMajetek;
alter table if exists wPriloha add constraint FKdsw84vvlxadjmr32j2uh5puel foreign key (IdNepritomnost) references pNepritomnost;
alter table if exists wPriloha add constraint FK3exchjvpcjearpjju6eyq94hn foreign key (IdOsoba) references pOsobaHlav;
alter table if exists wPristPrava add constraint FKp8ojp76blcua4p8ol7087hs4r foreign key (IdRole) references wRole;
alter table if exists wReport add constraint FKompmys4afd6ndxflp9b7p42hb foreign key (IdPriloha) references wPriloha;
alter table if exists wReport add constraint FK64lwp8uh38aoc8ccg481y3snn foreign key (IdStatu) references aStaty;
alter table if exists wReport add constraint FK44o9kgrah5vefycim97dkju3t foreign key (IdTypOrg) references uTypOrg;
alter table if exists wRole add constraint FKlprmquxykojky2etl1jw9wbl3 foreign key (IdOtecRole) references wRole;
alter table if exists wRole add constraint FKgg2xku65h6i6yphvq82pwvmgs foreign key (IdStandardRole) references wRole;
alter table if exists wStrom add constraint FK6jau3ms1a1fka9khkxaedvgcb foreign key (IdUziv) references wUzivatel;
alter table if exists wSubjekt add constraint FKqr0g91lbmuclk80h2xqw4y4eo foreign key (Idadresar) references aAdresar;
alter table if exists wSubjekt add constraint FKjg7u0hk2y781g5q8ry05vsw4y foreign key (Iddefiniceucelu) references wDefiniceUcelu;
alter table if exists wTempObject add constraint FKcxey7kg5k34rvh5fb82gsd4is foreign key (IdUzivatel) references wUzivatel;
alter table if exists wUcel add constraint FKsu9q24vrr1wue965iwmi9b05t foreign key (IdAdresar) references aAdresar;
alter table if exists wUcel add constraint FKp49i781homte7hiwv9bbcl3e2 foreign key (IdDefiniceUcelu) references wDefiniceUcelu;
alter table if exists wUcel add constraint FK4x9qsa1uuhf3w29hoj77trkc0 foreign key (IdDodatNa) references aAdresar;
alter table if exists wUcel add constraint FKmfslvtja6tb48lfr4ppcur46w foreign key (IdDoklFak) references dDoklFak;
alter table if exists wUcel add constraint FK6rd8g1di9kue1dibpx7bhlwhp foreign key (IdDoklInt) references dDoklInt;
alter table if exists wUcel add constraint FK8ha1oe4k98y699h20c0epd3u8 foreign key (IdDoklObch) references dDoklObch;
alter table if exists wUcel add constraint FK2a6ch1g230hnosfidfauuidtt foreign key (IdDoklSklad) references dDoklSklad;
alter table if exists wUcel add constraint FK5xbposugrjpsn3l2yow7xxsnx foreign key (IdKontakt) references aKontakty;
alter table if exists wUcel add constraint FK1o2tb1hoy1ubbhkhgwchvvtx0 foreign key (IdMur) references aMistUrc;
alter table if exists wUcel add constraint FK6spmesbysb5hm9bpyf3h8bnuh foreign key (IdSmlouvy) references dSmlouvy;
alter table if exists wUcel add constraint FK53qtalii2xfsl7ddxh9lq26b2 foreign key (IdUcelLog) references wUcelLog;
alter table if exists wUcel add constraint FK1am8vks786kxtgftx5qjabc8u foreign key (IdZakazky) references uZakazky;
alter table if exists wUcel add constraint FK9ccmwd4ptimjgl47s9v28ip6 foreign key (IdZodpOsoba) references wUzivatel;
alter table if exists wUcel add constraint FKsrje4u84pxgrhca3v7jjvgb8 foreign key (IdAdrUdalost) references aUdalosti;
alter table if exists wUcel add constraint FKita1ok0sdg9c4cmwm5yuqy1in foreign key (IdZapujcky) references mZapujcky;
alter table if exists wUcel add constraint FKeoyecx4hshgtf86k42p2ylpve foreign key (IdOsobaHlav) references pOsobaHlav;
alter table if exists WUCELDEF_WUZIVATEL add constraint FKo5ca0ss6kxurd5r5x08nxj90e foreign key (IdUzivatel) references wUzivatel;
alter table if exists WUCELDEF_WUZIVATEL add constraint FKn5gyeslgtnlexc6fjrn37fypd foreign key (IdDefiniceUcelu) references wDefiniceUcelu;
alter table if exists wUcelLog add constraint FKhu1u9ceercgmvs1optnu92fyt foreign key (IdUzivatel) references wUzivatel;
alter table if exists wUzel add constraint FKch0nxa0tgtvko292s0s65wcft foreign key (Idotec) references wUzel;
alter table if exists wUzel add constraint FKfj99d5jes5vq1wjoj9e2g7uud foreign key (Idstrom) references wStrom;
alter table if exists WUZIV_AUDALOST add constraint FKjyae9lpe8hbn71gmyed316gqd foreign key (IdUzivatel) references wUzivatel;
alter table if exists WUZIV_AUDALOST add constraint FK3q3en1b30s7pcddlmc64moc00 foreign key (IdUdalost) references aUdalosti;
alter table if exists wUzivatel add constraint FK6xumc1ekgb2caggvavtbhsnm2 foreign key (Idregion) references aRegion;
alter table if exists wUzivatel add constraint FK5ngtiwbub02x0lnk70mmas8x9 foreign key (IdStatu) references aStaty;
alter table if exists wUzivatel add constraint FKnjr9j735rcv6sqhfb7qbd6irg foreign key (IdCreatedBy) references wUzivatel;
alter table if exists wUzivatel add constraint FKm9uw61w3g8pxalkw8rbi1mwx9 foreign key (IdRole) references wRole;
alter table if exists wUzivatel add constraint FK120g6v653m7mcb3t379t73111 foreign key (IdUpdatedBy) references wUzivatel;
alter table if exists wVazba add constraint FKtbd5cwykk13jxhgfirv6etjv7 foreign key (IdVazbaTyp) references wVazbaTyp;
alter table if exists wVazUzel add constraint FKh9v3llma64hem46kumonn33sy foreign key (Iduzlu) references wUzel;
alter table if exists wVybKlice add constraint FKkijlefnfvab14bcryayc1k5ln foreign key (IdSkupVybKlic) references wSkupVybKlic;
alter table if exists wZarizeniKom add constraint FKnmmmxhpqwvamog7ily8kqifoq foreign key (IdUzivatel) references wUzivatel;
alter table if exists wZastupnosti add constraint FK4al85hqquecjgjxidbmp92rcl foreign key (IdUzivatelKdo) references wUzivatel;
alter table if exists wZastupnosti add constraint FK6a3hjas4snuduaeg4aput816i foreign key (IdUzivatelKoho) references wUzivatel;
alter table if exists ZalohaKOdpoctu add constraint FK4lhnxwkgrgh8uqanwpes0rav9 foreign key (zaloha_IdDoklFak) references dDoklFak;
-- the ids of the rows that the program inserts by its own SQL (stocktaking items, stock cards of a
-- new period, purposes of personal data) come from the sequences that their entities draw from
ALTER TABLE sPolInventura ALTER COLUMN IdPolInventura SET DEFAULT nextval('seq_sPolInventura');
ALTER TABLE sKarty ALTER COLUMN IdKarty SET DEFAULT nextval('seq_sKarty');
ALTER TABLE wUcel ALTER COLUMN Iducel SET DEFAULT nextval('seq_wUcel');
-- the views pick states and VAT members by their code in the legislation (CZ_CZ, CZ 24)
ALTER TABLE aStaty ADD COLUMN Uuid varchar (50);
ALTER TABLE uClenDph ADD COLUMN Uuid varchar (50);
-- functions that the views call: one bigint key from two ids (the halves of the first swapped, so
-- that a key made again from such a key stays distinct), and whether a state is an EU member at a date (GB until 2020)
CREATE OR REPLACE FUNCTION BigID(bigint, bigint) RETURNS bigint AS 'SELECT ($1 << 32) + ($1 >> 32) + $2' LANGUAGE sql IMMUTABLE;
-- one bigint key from the codes of an EKO-KOM packaging group (the packaging report)
CREATE OR REPLACE FUNCTION BigID(varchar, varchar, varchar, varchar, varchar, varchar, varchar, boolean, varchar) RETURNS bigint AS 'SELECT (''x'' || substr(md5(ROW($1, $2, $3, $4, $5, $6, $7, $8, $9)::text), 1, 16))::bit(64)::bigint' LANGUAGE sql IMMUTABLE;
CREATE OR REPLACE FUNCTION isStatClenEu(integer, date) RETURNS boolean AS 'SELECT CASE WHEN s.Kod = ''GB'' THEN extract(year FROM $2) <= 2020 ELSE s.ClenEu END FROM aStaty s WHERE s.IdStatu = $1' LANGUAGE sql STABLE;
CREATE OR REPLACE FUNCTION isStatClenEu(aStaty, date) RETURNS boolean AS 'SELECT isStatClenEu($1.IdStatu, $2)' LANGUAGE sql STABLE;
-- the turnovers follow every change of an accounting item
CREATE OR REPLACE FUNCTION prepoctiObratyPolozky() RETURNS trigger AS $$
DECLARE
    o record;
BEGIN
    FOR o IN SELECT IdUcetObdobi FROM nUcetObdobi
             WHERE (TG_OP <> 'INSERT' AND OLD.DatUcto BETWEEN PlatiOdData AND PlatiDoData)
                OR (TG_OP <> 'DELETE' AND NEW.DatUcto BETWEEN PlatiOdData AND PlatiDoData) LOOP
        PERFORM prepoctiObraty(o.IdUcetObdobi);
    END LOOP;
    RETURN NULL;
END
$$ LANGUAGE plpgsql;
CREATE TRIGGER dPolFakObraty AFTER INSERT OR UPDATE OR DELETE ON dPolFak FOR EACH ROW EXECUTE FUNCTION prepoctiObratyPolozky();
CREATE TRIGGER dPolIntObraty AFTER INSERT OR UPDATE OR DELETE ON dPolInt FOR EACH ROW EXECUTE FUNCTION prepoctiObratyPolozky();
%include:prepoctiObraty%
-- the tax records (uDanEvid) of an accounting period recomputed, as DanEvidBLImpl.prepoctiDanEvid
-- calls it: one row for the items of an internal document (cash, bank, internal) dated in the
-- period that share the tax records code (the item's, else the document's, else that of the
-- invoice the document pays), currency, cost centre, contract, activity and accounting operation;
-- cancelled documents and items are left out
CREATE OR REPLACE FUNCTION prepoctiDanEvid(integer) RETURNS void AS $$
DELETE FROM uDanEvid u USING dDoklInt d, nUcetObdobi o
WHERE u.IdDoklInt = d.IdDoklInt AND o.IdUcetObdobi = $1 AND coalesce(d.DatUcto, d.DatVyst) BETWEEN o.PlatiOdData AND o.PlatiDoData;
INSERT INTO uDanEvid (IdDanEvid, DanEvidK, SumZkl, SumDph, SumZklMen, SumDphMen, Kurz, KurzMnozstvi, IdDoklInt, IdDoklFak,
                      IdMeny, IdStred, IdZakazky, IdCinnost, IdTypUcOp)
SELECT nextval('seq_uDanEvid'), t.* FROM (
    SELECT coalesce(p.DanEvidK, d.DanEvidK, f.DanEvidK), sum(p.SumZkl), sum(p.SumDph), sum(p.SumZklMen), sum(p.SumDphMen),
           d.Kurz, d.KurzMnozstvi, d.IdDoklInt, f.IdDoklFak, coalesce(p.IdMeny, d.IdMeny), p.IdStred, p.IdZakazky, p.IdCinnost,
           coalesce(p.IdTypUcOp, d.IdTypUcOp)
    FROM dDoklInt d
    JOIN nUcetObdobi o ON o.IdUcetObdobi = $1 AND coalesce(d.DatUcto, d.DatVyst) BETWEEN o.PlatiOdData AND o.PlatiDoData
    JOIN dPolInt p ON p.IdDoklInt = d.IdDoklInt AND NOT p.Storno
    LEFT JOIN dDoklFak f ON f.IdDoklFak = (SELECT min(v.IdTabA) FROM dVazebTab v WHERE v.IdTabB = d.IdDoklInt
                                           AND v.ModulB = d.Modul AND v.TypVazbyK = 'typVazbyDokl.uhrada')
    WHERE NOT d.Storno
    GROUP BY 1, d.Kurz, d.KurzMnozstvi, d.IdDoklInt, f.IdDoklFak, 10, p.IdStred, p.IdZakazky, p.IdCinnost, 14
    HAVING sum(p.SumZkl) <> 0 OR sum(p.SumDph) <> 0
    ORDER BY d.IdDoklInt
) AS t;
$$ LANGUAGE sql;
-- closing of the accounting book of a period (turnovers of period 99): the result accounts are
-- closed to the profit and loss account, that one and the balance sheet accounts to the closing
-- balance account; the next period (when another) opens (turnovers of its period 0) with the
-- balance sheet accounts against the opening balance account and the result on the profit account
-- (under a DACH legislation the program posts the opening by documents instead)
CREATE OR REPLACE FUNCTION uUzavriUcetniObdobi(integer, integer, integer, integer, integer, integer) RETURNS void AS $$
SELECT prepoctiObraty($1);
DELETE FROM uObraty WHERE IdUcetObdobi = $1 AND Obdobi = 99;
WITH bal AS (
    SELECT b.IdUcet AS iducet, b.IdMeny AS idmeny, b.IdStred AS idstred, u.TypUctuK AS typ, sum(b.ObrMd - b.ObrDal) AS b
    FROM uObraty b JOIN uUcty u ON u.IdUcet = b.IdUcet
    WHERE b.IdUcetObdobi = $1 AND b.Obdobi BETWEEN 0 AND 12 AND b.IdUcet NOT IN ($5, $4)
    GROUP BY b.IdUcet, b.IdMeny, b.IdStred, u.TypUctuK
    HAVING sum(b.ObrMd - b.ObrDal) <> 0
), vys AS (
    SELECT * FROM bal WHERE typ = 'typUctu.vysledkovy'
), roz AS (
    SELECT * FROM bal WHERE typ = 'typUctu.rozvahovy'
), res AS (
    SELECT idmeny, idstred, sum(b) AS r FROM vys GROUP BY idmeny, idstred
), moves AS (
    SELECT iducet, idmeny, idstred, greatest(-b, 0) AS md, greatest(b, 0) AS dal FROM vys
    UNION ALL SELECT $5, idmeny, idstred, greatest(b, 0), greatest(-b, 0) FROM vys
    UNION ALL SELECT $5, idmeny, idstred, greatest(-r, 0), greatest(r, 0) FROM res
    UNION ALL SELECT $4, idmeny, idstred, greatest(r, 0), greatest(-r, 0) FROM res
    UNION ALL SELECT iducet, idmeny, idstred, greatest(-b, 0), greatest(b, 0) FROM roz
    UNION ALL SELECT $4, idmeny, idstred, greatest(b, 0), greatest(-b, 0) FROM roz
)
INSERT INTO uObraty (IdObrat, Obdobi, Rok, ObrMd, ObrDal, IdMeny, IdStred, IdUcet, IdUcetObdobi)
SELECT nextval('seq_uObraty'), 99, (SELECT extract(year FROM PlatiOdData) FROM nUcetObdobi WHERE IdUcetObdobi = $1),
       sum(md), sum(dal), idmeny, idstred, iducet, $1
FROM moves GROUP BY iducet, idmeny, idstred;
DELETE FROM uObraty WHERE IdUcetObdobi = $2 AND Obdobi = 0 AND $2 <> $1
    AND NOT EXISTS (SELECT 1 FROM nNastav n JOIN uTypOrg t ON t.IdTypOrg = n.IdTypOrg
        WHERE upper(t.Kod) IN ('UNTERNEHMER_CH', 'UNTERNEHMER_AT', 'SKR_03_DE', 'SKR_04_DE'));
WITH bal AS (
    SELECT b.IdUcet AS iducet, b.IdMeny AS idmeny, b.IdStred AS idstred, u.TypUctuK AS typ, sum(b.ObrMd - b.ObrDal) AS b
    FROM uObraty b JOIN uUcty u ON u.IdUcet = b.IdUcet
    WHERE b.IdUcetObdobi = $1 AND b.Obdobi BETWEEN 0 AND 12 AND $2 <> $1
      AND NOT EXISTS (SELECT 1 FROM nNastav n JOIN uTypOrg t ON t.IdTypOrg = n.IdTypOrg
        WHERE upper(t.Kod) IN ('UNTERNEHMER_CH', 'UNTERNEHMER_AT', 'SKR_03_DE', 'SKR_04_DE'))
    GROUP BY b.IdUcet, b.IdMeny, b.IdStred, u.TypUctuK
    HAVING sum(b.ObrMd - b.ObrDal) <> 0
), roz AS (
    SELECT * FROM bal WHERE typ = 'typUctu.rozvahovy'
), res AS (
    SELECT idmeny, idstred, sum(b) AS r FROM bal WHERE typ = 'typUctu.vysledkovy' GROUP BY idmeny, idstred
), moves AS (
    SELECT iducet, idmeny, idstred, greatest(b, 0) AS md, greatest(-b, 0) AS dal FROM roz
    UNION ALL SELECT $3, idmeny, idstred, greatest(-b, 0), greatest(b, 0) FROM roz
    UNION ALL SELECT $6, idmeny, idstred, greatest(r, 0), greatest(-r, 0) FROM res
    UNION ALL SELECT $3, idmeny, idstred, greatest(-r, 0), greatest(r, 0) FROM res
)
INSERT INTO uObraty (IdObrat, Obdobi, Rok, ObrMd, ObrDal, IdMeny, IdStred, IdUcet, IdUcetObdobi)
SELECT nextval('seq_uObraty'), 0, (SELECT extract(year FROM PlatiOdData) FROM nUcetObdobi WHERE IdUcetObdobi = $2),
       sum(md), sum(dal), idmeny, idstred, iducet, $2
FROM moves GROUP BY iducet, idmeny, idstred;
$$ LANGUAGE sql;
-- whether a change of the primary or contra account of an internal document reaches the documents
-- linked to it that take over its accounts (payments, advance payments, their tax documents and
-- deductions): the document, its new and old primary and contra account (0 for none), accounting
-- operation, movement type and module, and whether to rewrite those documents too (the program
-- only asks, with false)
CREATE OR REPLACE FUNCTION dDoklIntUpdateUcty(integer, integer, integer, integer, integer, integer, varchar, varchar, boolean)
RETURNS boolean AS $$
SELECT ($2 <> $3 OR $4 <> $5) AND EXISTS (SELECT 1 FROM dVazebTab v
    WHERE v.TypVazbyK IN ('typVazbyDokl.uhrada', 'typVazbyDokl.uhradaZALOHY', 'typVazbyDokl.vazbaZDD', 'typVazbyDokl.odpocetZALOHY')
      AND ((v.IdTabA = $1 AND v.ModulA = $8) OR (v.IdTabB = $1 AND v.ModulB = $8)));
$$ LANGUAGE sql STABLE;
-- whether a currency is foreign to the company (not its own currency, before its settings: that of its legislation)
CREATE OR REPLACE FUNCTION isMenaCizi(integer, date) RETURNS boolean AS 'SELECT $1 IS NOT NULL AND $1 IS DISTINCT FROM coalesce((SELECT min(IdMeny) FROM nNastav), (SELECT min(IdMeny) FROM aStaty WHERE Uuid = Kod || ''_'' || Kod))' LANGUAGE sql STABLE;
-- whether a member of the control statement (by its uuid) is a Slovak one that carries VAT
-- without deduction; the shipped codebooks (Czech) hold no such member
CREATE OR REPLACE FUNCTION isSkNeOdpocetKh(varchar) RETURNS boolean AS 'SELECT false' LANGUAGE sql IMMUTABLE;
-- the header of a person (pOsobaHlav) carries the fields of the person's current setting (its row
-- without PlatiDo), as OsobaBLImpl fills the header of a new person and expects it after each save
CREATE OR REPLACE FUNCTION pOsobaDoHlavicky() RETURNS trigger AS $$
BEGIN
    UPDATE pOsobaHlav SET OsbCis = NEW.OsbCis, Jmeno = NEW.Jmeno, Prijmeni = NEW.Prijmeni, Titul = NEW.Titul,
           Email = NEW.Email, Oic = NEW.Oic, RodCis = NEW.RodCis, DuchodOd = NEW.DuchodOd
    WHERE IdOsobaHlav = NEW.IdOsobaHlav;
    RETURN NULL;
END
$$ LANGUAGE plpgsql;
CREATE TRIGGER pOsobaDoHlavicky AFTER INSERT OR UPDATE ON pOsoba FOR EACH ROW WHEN (NEW.PlatiDo IS NULL) EXECUTE FUNCTION pOsobaDoHlavicky();
-- locks of records (sending to EET): a lock holds for its Doba seconds from its creation; whether
-- a record is locked, after the expired locks are dropped
CREATE OR REPLACE FUNCTION wLocksPlatiDo() RETURNS trigger AS $$
BEGIN
    NEW.PlatiDo := now() + NEW.Doba * interval '1 second';
    RETURN NEW;
END
$$ LANGUAGE plpgsql;
CREATE TRIGGER wLocksPlatiDo BEFORE INSERT ON wLocks FOR EACH ROW EXECUTE FUNCTION wLocksPlatiDo();
CREATE OR REPLACE FUNCTION isZaznamLocked(integer, varchar, varchar) RETURNS boolean AS $$
DELETE FROM wLocks WHERE PlatiDo <= now();
SELECT EXISTS (SELECT 1 FROM wLocks WHERE IdZaznamu = $1 AND BeanKey = $2 AND Typ = $3);
$$ LANGUAGE sql;
-- the items offered while a code is typed into a field: the rows of a table (or of a subselect)
-- whose code or alternative code begins with the text, or whose name (or localized name, which
-- may be an SQL expression) contains it, with the condition and order of the program, one page,
-- as a cursor (the way the program reads rows of several columns): pk, code, name, the matched
-- alternative code with its title, and the title shown.
-- The text comes as the program quotes strings (' and \ doubled); it goes into the query only
-- as a parameter.
CREATE OR REPLACE FUNCTION findMatchedItems(p_text varchar, p_table varchar, p_pk varchar, p_kod varchar, p_nazev varchar,
        p_l10nnazev varchar, p_altkody varchar[], p_altkodytitles varchar[], p_cond varchar, p_order varchar,
        p_start integer, p_pagesize integer)
RETURNS refcursor AS $$
DECLARE
    v_text varchar := replace(replace(replace(replace(replace(coalesce(p_text, ''), '''''', ''''), '\\', '\'),
                                  '!', '!!'), '%', '!%'), '_', '!_');
    v_kod varchar := '(' || p_kod || ')::varchar';
    v_nazev varchar := 'coalesce(' || coalesce(nullif(p_l10nnazev, '') || ', ', '') || p_nazev || ')::varchar';
    v_match varchar := v_kod || ' ILIKE $1 || ''%'' ESCAPE ''!'' OR (' || p_nazev || ')::varchar ILIKE ''%'' || $1 || ''%'' ESCAPE ''!'''
                       || ' OR ' || v_nazev || ' ILIKE ''%'' || $1 || ''%'' ESCAPE ''!''';
    v_alt varchar := 'NULL';
    v_sql varchar;
    v_items refcursor;
BEGIN
    FOR i IN 1 .. coalesce(array_length(p_altkody, 1), 0) LOOP
        v_match := v_match || ' OR (' || p_altkody[i] || ')::varchar ILIKE $1 || ''%'' ESCAPE ''!''';
        v_alt := v_alt || ', CASE WHEN (' || p_altkody[i] || ')::varchar ILIKE $1 || ''%'' ESCAPE ''!'' THEN concat_ws('': '', $2[' || i
                 || '], (' || p_altkody[i] || ')::varchar) END';
    END LOOP;
    v_alt := 'coalesce(' || v_alt || ', NULL)::varchar';
    v_sql := 'SELECT (' || p_pk || ')::integer, ' || v_kod || ', ' || v_nazev || ', ' || v_alt || ', (concat_ws('': '', '
             || v_kod || ', ' || v_nazev || ') || coalesce('' ('' || ' || v_alt || ' || '')'', ''''))::varchar FROM ' || p_table
             || ' WHERE (' || v_match || ')';
    IF coalesce(trim(p_cond), '') <> '' THEN
        v_sql := v_sql || ' AND (' || p_cond || ')';
    END IF;
    v_sql := v_sql || ' ORDER BY ' || coalesce(nullif(trim(p_order), ''), v_kod || ', ' || p_pk)
             || ' OFFSET greatest($3, 0) LIMIT CASE WHEN $4 > 0 THEN $4 END';
    OPEN v_items FOR EXECUTE v_sql USING v_text, p_altkodytitles, p_start, p_pagesize;
    RETURN v_items;
END
$$ LANGUAGE plpgsql;
-- the price levels with the partners, price groups, goods groups and price list items they name, a row
-- for each of their combinations (a level that names none of a kind leaves its column empty), as the
-- price lists read them
CREATE OR REPLACE VIEW cCenHladView AS
SELECT h.*, a.IdFirmy, k.IdSkupCen, z.IdSkupZboz, c.IdCenik FROM cCenHlad h
LEFT JOIN cchl_adr a ON a.IdCenHlad = h.IdCenHlad LEFT JOIN cskc_chl k ON k.IdCenHlad = h.IdCenHlad
LEFT JOIN cchl_skz z ON z.IdCenHlad = h.IdCenHlad LEFT JOIN cchl_cen c ON c.IdCenHlad = h.IdCenHlad;
-- a price from a starting price by a markup, margin, rebate or discount in per cent (CenotvorbaUtil.calcCena),
-- and a price rounded up, down or mathematically to the unit of a price level (MathBL.round)
CREATE OR REPLACE FUNCTION calcCenu(p_cena numeric, p_typvypceny varchar, p_proc numeric) RETURNS numeric AS $$
    SELECT round(CASE p_typvypceny WHEN 'typVypCeny.prirazka' THEN p_cena * (1 + p_proc / 100)
        WHEN 'typVypCeny.sleva' THEN p_cena * (1 - p_proc / 100)
        WHEN 'typVypCeny.marze' THEN p_cena / nullif(1 - p_proc / 100, 0) WHEN 'typVypCeny.rabat' THEN p_cena / nullif(1 - p_proc / 100, 0) END, 6)
$$ LANGUAGE sql IMMUTABLE;
CREATE OR REPLACE FUNCTION zaokrCenu(p_cena numeric, p_zaokrjakk varchar, p_zaokrnak varchar) RETURNS numeric AS $$
    SELECT CASE WHEN u IS NULL OR p_zaokrjakk IS NULL AND p_zaokrnak NOT LIKE 'zaokrNa.5%' THEN round(p_cena, 6)
        WHEN p_zaokrjakk = 'zaokrJak.nahoru' THEN ceil(p_cena / u) * u WHEN p_zaokrjakk = 'zaokrJak.dolu' THEN floor(p_cena / u) * u
        ELSE round(p_cena / u) * u END
    FROM (SELECT CASE p_zaokrnak WHEN 'zaokrNa.tisiciny' THEN 0.001 WHEN 'zaokrNa.setiny' THEN 0.01 WHEN 'zaokrNa.5setiny' THEN 0.05
        WHEN 'zaokrNa.desetiny' THEN 0.1 WHEN 'zaokrNa.5desetiny' THEN 0.5 WHEN 'zaokrNa.jednotky' THEN 1 WHEN 'zaokrNa.5jednotky' THEN 5
        WHEN 'zaokrNa.desitky' THEN 10 WHEN 'zaokrNa.stovky' THEN 100 WHEN 'zaokrNa.tisice' THEN 1000 END AS u) AS x
$$ LANGUAGE sql IMMUTABLE;
-- the prices of a price list item as a document item takes them (CenaCalculatorUtil.getCena): {how they
-- were got (1 the partner's or its price group's prices, 2 a price level's, 3 the item's own), the base
-- price, the prices of tiers 2-5, their quantity limits, the price level}. A level computes its prices
-- from the purchase or the base price (a partner record for all partners stands for the base price);
-- prices of the home currency are turned by the rate into the currency of the list.
CREATE OR REPLACE FUNCTION calcCeny(p_nakupcena numeric, p_cenazakl numeric, p_ceny numeric[], p_limmnoz numeric[],
        p_prodejcena numeric[], p_ofirma boolean, p_oskupcen boolean, p_idmeny integer, p_kurz numeric,
        p_idcenhlad integer, p_typcenyvychozik varchar, p_typvypcenyk varchar, p_typcenyvychozi25k varchar,
        p_typvypceny25k varchar, p_zaokrjakk varchar, p_zaokrnak varchar, p_proczakl numeric, p_procento numeric[],
        p_hlimmnoz numeric[])
RETURNS numeric[] AS $$
DECLARE
    v_kurz numeric := coalesce(p_kurz, 1);
    v_kurzodb numeric := CASE WHEN p_idmeny IS NULL THEN v_kurz ELSE 1 END;
    v_zakl numeric := CASE WHEN p_prodejcena[1] IS NOT NULL AND NOT (p_ofirma OR p_oskupcen) THEN p_prodejcena[1] * v_kurzodb
                           ELSE p_cenazakl * v_kurz END;
    v_cena numeric;
    v_ceny numeric[] := '{}';
BEGIN
    IF p_prodejcena[1] IS NOT NULL AND (p_ofirma OR p_oskupcen) THEN
        RETURN ARRAY[1, p_prodejcena[1] * v_kurzodb, p_prodejcena[2] * v_kurzodb, p_prodejcena[3] * v_kurzodb,
            p_prodejcena[4] * v_kurzodb, p_prodejcena[5] * v_kurzodb, p_prodejcena[6], p_prodejcena[7], p_prodejcena[8], p_prodejcena[9], NULL];
    END IF;
    v_cena := calcCenu(CASE p_typcenyvychozik WHEN 'typCenyVychozi.nakCena' THEN p_nakupcena * v_kurz
        WHEN 'typCenyVychozi.zaklCena' THEN v_zakl END, p_typvypcenyk, p_proczakl);
    IF p_idcenhlad IS NULL OR v_cena IS NULL THEN
        RETURN ARRAY[3, v_zakl, p_ceny[1] * v_kurz, p_ceny[2] * v_kurz, p_ceny[3] * v_kurz, p_ceny[4] * v_kurz,
            p_limmnoz[1], p_limmnoz[2], p_limmnoz[3], p_limmnoz[4], NULL];
    END IF;
    FOR i IN 1 .. 4 LOOP
        v_ceny[i] := CASE WHEN coalesce(p_hlimmnoz[i], 0) <> 0 THEN zaokrCenu(coalesce(calcCenu(CASE p_typcenyvychozi25k
            WHEN 'typCenyVychozi.nakCena' THEN p_nakupcena * v_kurz WHEN 'typCenyVychozi.zaklCena' THEN v_cena END,
            p_typvypceny25k, p_procento[i]), 0), p_zaokrjakk, p_zaokrnak) ELSE 0 END;
    END LOOP;
    RETURN ARRAY[2, zaokrCenu(v_cena, p_zaokrjakk, p_zaokrnak)] || v_ceny || p_hlimmnoz[1:4] || ARRAY[p_idcenhlad::numeric];
END
$$ LANGUAGE plpgsql STABLE;
-- of the prices of one item (calcCeny), those got the first way, and of them the lowest base price, as
-- a document item takes the partner's prices before the cheapest price level before its own
CREATE OR REPLACE FUNCTION minCenyKrok(numeric[], numeric[]) RETURNS numeric[] AS
    'SELECT CASE WHEN $1 IS NULL OR ($2[1], $2[2]) < ($1[1], $1[2]) THEN $2 ELSE $1 END' LANGUAGE sql IMMUTABLE;
CREATE OR REPLACE AGGREGATE minCeny(numeric[]) (SFUNC = minCenyKrok, STYPE = numeric[]);
-- the texts of a group joined by commas (an item's codes of the partners)
CREATE OR REPLACE FUNCTION sumTextKrok(text, text) RETURNS text AS
    'SELECT CASE WHEN $1 IS NULL THEN $2 WHEN $2 IS NULL THEN $1 ELSE $1 || '', '' || $2 END' LANGUAGE sql IMMUTABLE;
CREATE OR REPLACE AGGREGATE sumText(text) (SFUNC = sumTextKrok, STYPE = text);
-- the links of a record (VazbaViewBLImpl, the Links form): wvazbadetail gives {code, name, module, amount,
-- date} of the linked record (a table's row by its pk, the table and the pk as the link stores them): its
-- kod, its nazev or else the partner's name of a document, its modul, the document's total (else a
-- castka) and its date of issue (else a datum), null where the table has no such column; a table
-- without kod or name shows those the link keeps of its side B, else the pk; null when the record is gone
%include:wvazba_detail%
-- findvazbyautomat: the automatic links of a record, by the automatic link types whose forms of side A
-- name the record's form: the records of side B's table whose foreign key (fkDbNameB) holds the id
-- (of side B's module where its table has one)
%include:vazby_automaticke%
-- findVazbyDokladu: the documents linked to a document (its Links window, VazebniDokladBLImpl), those of its
-- own links (level 1) and further those of each found document's links up to the level limit, each once
%include:findVazbyDokladu%
-- pismzdyzamek: is the payroll month (year, month 1-12) locked, as ZamekBLImpl.isMzdyZamcene tells: a lock
-- of the payroll module, locked or half locked, whose period overlaps the month; the months it locks keep
-- their wage items and shifts (findMenitelneObdobi, SmenyDao.updateSmenyNulovanim)
%include:pismzdyzamek%
