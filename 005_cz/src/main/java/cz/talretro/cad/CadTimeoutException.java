package cz.talretro.cad;

/**
 * zjisteny timeout pri komunikaci s terminalem
 */
public class CadTimeoutException extends Exception {
}
