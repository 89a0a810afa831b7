/*
 * Contract for objects with a dirty flag, a VybKlic set and getStitky text, plus a static helper
 * that appends VybKlic notes to a message.
 */
package cz.talretro.vo;

import cz.talretro.service.UctoProject;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.w.VybKlic;

import java.util.Set;

public interface Klicable {

	public static final String VYB_KLICE_SET = "vybKlice";

	public boolean isDirty();

	public void setDirty(boolean dirty);

	public Set<VybKlic> getVybKlice();

	public void setVybKlice(Set<VybKlic> vybKlice);

	public String getStitky();

	/**
	 * Runs only when the project parameter is true and vo is not null, and voBL.getProject() must
	 * be a UctoProject. Each VybKlic whose kod starts with "!!" appends its kod, a newline, and
	 * its poznam, or the default message when poznam is blank. A non-blank msg gets a blank line
	 * before each entry. Example: msg "A" plus kod "!!X" with poznam "p" gives "A\n\n!!X\np".
	 */
	public static String appendUpozorneniFromVybKlice(Klicable vo, String msg,
			WSValueObjectBL voBL) {
		UctoProject uctoProject = (UctoProject) voBL.getProject();
		if (uctoProject.getParamProvider().isTrue(
				ParamConstants.Parameter.UPOZORNOVAT_NA_POZNAMKY_STITKU_NA_DOKLADECH)
				&& vo != null) {
			Set<VybKlic> vybKlice = vo.getVybKlice();
			String defaultMsg = voBL
					.getMessage(
							"stitekNeniUpozorneni",
							"Chcete upozorn\u011bn\u00ed pro \u0161t\u00edtek,\nale pozn\u00e1mka u \u0161t\u00edtku nen\u00ed vypln\u011bna!");
			if (vybKlice != null) {
				for (VybKlic vybKlic : vybKlice) {
					if (vybKlic.getKod().startsWith("!!")) {
						if (WSValidationUtil.isNotBlank(msg)) {
							msg += "\n\n";
						}
						msg += vybKlic.getKod()
								+ "\n"
								+ (WSValidationUtil.isNotBlank(vybKlic
										.getPoznam()) ? vybKlic.getPoznam()
										: defaultMsg);

					}
				}
			}
		}
		return msg;
	}
}
