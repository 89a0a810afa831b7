package cz.talretro.vo.vyk;

import jakarta.persistence.Entity;

/**
 * Účetní deník v jednoduchem uctovnictvi
 */
@Entity
public class UcetniDenikZjednoduseny extends AbstractUcetniDenik {
}
