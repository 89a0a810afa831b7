/*
 * Combines one JmhzPojistne, three JmhzSleva objects and a BigDecimal amount in a mutable bean.
 * pojistneUhrada is a stored field: nothing here derives it from the JmhzPojistne values or the
 * three JmhzSleva values, so a caller that changes those must set it again.
 */
package cz.talretro.vo.reports.jmhz;

import java.math.BigDecimal;

public class JmhzPvpoj
{
	private JmhzPojistne pojistne;
	/**
	 * The three JmhzSleva fields share one type, so the same instance can be passed to more than
	 * one setter, and a change to it then shows in each field.
	 */
	private JmhzSleva slevaZamestnavatele;
	private JmhzSleva slevyZamestnancu;
	private JmhzSleva slevyZamestnancuOvoZel;
	private BigDecimal pojistneUhrada;
	
	public JmhzPojistne getPojistne() {
		return pojistne;
	}
	
	public void setPojistne(JmhzPojistne pojistne) {
		this.pojistne = pojistne;
	}
	
	public JmhzSleva getSlevaZamestnavatele() {
		return slevaZamestnavatele;
	}
	
	public void setSlevaZamestnavatele(JmhzSleva slevaZamestnavatele) {
		this.slevaZamestnavatele = slevaZamestnavatele;
	}
	
	public JmhzSleva getSlevyZamestnancu() {
		return slevyZamestnancu;
	}
	
	public void setSlevyZamestnancu(JmhzSleva slevyZamestnancu) {
		this.slevyZamestnancu = slevyZamestnancu;
	}
	
	public JmhzSleva getSlevyZamestnancuOvoZel() {
		return slevyZamestnancuOvoZel;
	}
	
	public void setSlevyZamestnancuOvoZel(JmhzSleva slevyZamestnancuOvoZel) {
		this.slevyZamestnancuOvoZel = slevyZamestnancuOvoZel;
	}
	
	public BigDecimal getPojistneUhrada() {
		return pojistneUhrada;
	}
	
	public void setPojistneUhrada(BigDecimal pojistneUhrada) {
		this.pojistneUhrada = pojistneUhrada;
	}
	
}
