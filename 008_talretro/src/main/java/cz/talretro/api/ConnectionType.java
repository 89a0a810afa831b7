package cz.talretro.api;

/**
 * Kind of a user's connection to a company; ALL stands for any kind when counting connections.
 */
public enum ConnectionType {

	RW,

	ALL
}
