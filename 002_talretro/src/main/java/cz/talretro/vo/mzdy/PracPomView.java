/*
 * Entity that maps only the PracPomViewAbstract columns, adding nothing of its own.
 */
package cz.talretro.vo.mzdy;

import jakarta.persistence.Entity;

@Entity
public class PracPomView extends PracPomViewAbstract {}
