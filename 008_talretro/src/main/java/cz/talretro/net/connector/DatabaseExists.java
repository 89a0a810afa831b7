package cz.talretro.net.connector;

/**
 * Answer of {@link TalreTroConnector#existsDatabase}: the database exists, or it does not and its
 * record can or cannot be deleted.
 */
public enum DatabaseExists {
	YES,
	NO_CAN_DELETE,
	NO_CANNOT_DELETE
}
