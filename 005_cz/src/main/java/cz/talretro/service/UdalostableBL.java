package cz.talretro.service;

/**
 * Rozhraní definující objekty, k jejiž agendě je napojená událost
 */
public interface UdalostableBL {
}
