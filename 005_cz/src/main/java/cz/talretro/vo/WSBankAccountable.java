/*
 * Read-only view of bank account fields with a static emptiness test.
 */
package cz.talretro.vo;

import cz.talretro.util.WSUtils;
import cz.talretro.vo.adr.SmerKod;
import cz.talretro.vo.adr.Stat;

import org.apache.commons.lang3.StringUtils;

public interface WSBankAccountable {
	public static final String PREDCISLI_SEP = "-";

	public String getIban();

	public String getBic();

	public String getBuc();

	public SmerKod getSmerKod();

	public String getSpecSym();

	public Stat getStat();

	public static boolean isEmpty(WSBankAccountable bankAcc){
		// Empty when the object is null or when IBAN, BUC and the SmerKod text from WSUtils are
		// all blank. BIC, getSpecSym and getStat play no part.
		return  bankAcc == null || StringUtils.isAllBlank(
				bankAcc.getIban(),
				bankAcc.getBuc(),
				WSUtils.toStringEmptyIfNull(bankAcc.getSmerKod())
		);

	}
}
