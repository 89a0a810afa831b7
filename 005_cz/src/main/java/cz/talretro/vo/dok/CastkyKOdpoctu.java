package cz.talretro.vo.dok;

import jakarta.persistence.Entity;

/**
 * Uschovava castky z vyuctovacich dokladu k ulozene zaloze
 */
@Entity
public class CastkyKOdpoctu extends AbstractKOdpoctu {

}
