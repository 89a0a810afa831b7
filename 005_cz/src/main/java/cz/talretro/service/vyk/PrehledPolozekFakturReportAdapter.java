package cz.talretro.service.vyk;

import cz.talretro.service.UctoReportAdapter;
import cz.talretro.vo.vyk.PrehledPolozekFaktur;

/**
 * Rozhrani pro sestavu Prehled položek faktur 
 */
public  interface PrehledPolozekFakturReportAdapter extends UctoReportAdapter<PrehledPolozekFaktur>{
}
