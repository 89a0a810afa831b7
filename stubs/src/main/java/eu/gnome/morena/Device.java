// Stand-in for the Morena scanner library (SK.gnome.morena / eu.gnome.morena by Gnome s.r.o.), which no
// registry serves. No scanner is reachable through it: listings are empty and scanning fails.
package eu.gnome.morena;

public interface Device {
}
