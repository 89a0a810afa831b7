/*
 * Enum of two price types, each tied to a typCenyK key and a poradiOdpoctu (S_DPH 1, BEZ_DPH 2).
 */
package cz.talretro.service.dok.impl;

import java.util.stream.Stream;

public enum TypCeny {

	S_DPH(1,"typCeny.sDph"),
	BEZ_DPH(2,"typCeny.bezDph");

	private final int poradiOdpoctu;
	private final String typCenyK;

	private TypCeny(int poradiOdpoctu,String typCenyK) {
		this.poradiOdpoctu = poradiOdpoctu;
		this.typCenyK = typCenyK;
	}

	/**
	 * A null key maps to BEZ_DPH. Any other key must match exactly, case-sensitively, or
	 * IllegalArgumentException is thrown.
	 */
	public static TypCeny getByTypCenyK(String typCenyK) {
		if (typCenyK == null) {
			return BEZ_DPH; // pro NULL hodnotu vracime default, se kterym si poradi algoritmus propoctu
		}
		return Stream.of(values())
				.filter(t -> t.typCenyK.equals(typCenyK))
				.findFirst()
				.orElseThrow(() -> new IllegalArgumentException("Unsupported typCenyK: " + typCenyK));
	}

	public String getTypCenyK() {
		return typCenyK;
	}

	public int getPoradiOdpoctu() {
		return poradiOdpoctu;
	}
}
