package cz.talretro.service.exception;

/**
 * Chybové vyjímky které nemusí být hlášeny systému Fixopia.
 * Označením TÉTO vyjímky dojde k ignorování konkrétní vyjímky při odesílání do Fixopie.
 */
public interface FixopiaIgnoredException {

}
