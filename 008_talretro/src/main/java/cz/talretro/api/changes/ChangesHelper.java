package cz.talretro.api.changes;

/** Changes API. */
public class ChangesHelper {
}
