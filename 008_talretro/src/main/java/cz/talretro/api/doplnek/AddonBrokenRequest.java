package cz.talretro.api.doplnek;

/** Request of a broken addon. */
public class AddonBrokenRequest {
}
