package cz.talretro.api.changes;

/** Web hooks. */
public class HooksHelper {
}
