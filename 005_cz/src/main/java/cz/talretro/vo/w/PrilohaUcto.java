/*
 * Makes the attachment mapping concrete as an entity in table wPriloha, inheriting every column
 * and association of Priloha and adding an optional lazy link to an AdrUdalost record. Ids come
 * from the seq_wPriloha sequence and are stored in column IdPriloha.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.adr.AdrUdalost;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "wPriloha")
@SequenceGenerator(name = "SEQ_WPRILOHA", sequenceName = "seq_wPriloha", allocationSize = 1)
public class PrilohaUcto extends Priloha {

	private static final Logger LOG = LoggerFactory.getLogger(PrilohaUcto.class);

	/* Nazvy atributu */
	public static final boolean CACHEABLE = false;
	public static final String ADR_UDALOST = "adrUdalost";

	@Override
	protected void initDefaults() {
		super.initDefaults();
	}

	/**
	 * Delegates to the parent value and exists only to carry the id mapping that the mapped
	 * superclass leaves out. With allocationSize 1, every insert draws its own sequence value.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WPRILOHA")
	@Column(name = "IdPriloha")
	public int getId() {
		return super.getId();
	}

	private AdrUdalost adrUdalost;

	/**
	 * Uses the same lazy, nullable foreign key mapping as the owner links inherited from Priloha,
	 * stored in IdAdrUdalost.
	 */
	@ManyToOne
	@JoinColumn(name = "IdAdrUdalost")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public AdrUdalost getAdrUdalost() {
		return this.adrUdalost;
	}

	public void setAdrUdalost(AdrUdalost adrUdalost) {
		AdrUdalost oldValue = this.adrUdalost;
		this.adrUdalost = adrUdalost;
		firePropertyChange(ADR_UDALOST, oldValue, adrUdalost);
	}

}
