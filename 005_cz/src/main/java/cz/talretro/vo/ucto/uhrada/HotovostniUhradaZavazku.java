/*
 * Empty subclass of HotovostniUhradaDokladu, adding no fields or behaviour.
 */
package cz.talretro.vo.ucto.uhrada;

public class HotovostniUhradaZavazku extends HotovostniUhradaDokladu {}
