/*
 * Per-Obrat queries for account passivity and the two turnover amounts, Md and Dal.
 */
package cz.talretro.service.ucto;

import cz.talretro.vo.ucto.Obrat;

public interface ObratReportAdapter {

    public boolean isUcetPasivni(Obrat obrat);

    public Number getObratMd(Obrat obrat);

    public Number getObratDal(Obrat obrat);
}
