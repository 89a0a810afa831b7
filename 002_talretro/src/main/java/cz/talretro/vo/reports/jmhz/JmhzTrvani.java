/*
 * Holds the start and end dates of insurance within the reported month as two Calendar references.
 */
package cz.talretro.vo.reports.jmhz;

import java.util.Calendar;

/**
 * Duration of the insurance within the reported month.
 */
public class JmhzTrvani {

	/**
	 * Stored by reference, with no check that pojisteniOd is on or before pojisteniDo.
	 */
	private Calendar pojisteniOd;
	private Calendar pojisteniDo;

	public Calendar getPojisteniOd() {
		return pojisteniOd;
	}

	public void setPojisteniOd(Calendar pojisteniOd) {
		this.pojisteniOd = pojisteniOd;
	}

	public Calendar getPojisteniDo() {
		return pojisteniDo;
	}

	public void setPojisteniDo(Calendar pojisteniDo) {
		this.pojisteniDo = pojisteniDo;
	}

}
