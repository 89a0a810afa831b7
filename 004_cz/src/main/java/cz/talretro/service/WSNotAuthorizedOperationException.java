package cz.talretro.service;

/**
 * Uzivatel je overen, ale nema opravneni k pozadovane operaci.
 */
public class WSNotAuthorizedOperationException extends WSNotAuthorizedException {

    private static final long serialVersionUID = 1L;

    private final String permissionName;

    public WSNotAuthorizedOperationException(String permissionName) {
        super("Not authorized operation: " + permissionName);
        this.permissionName = permissionName;
    }

    /**
     * @return nazev chybejiciho opravneni
     */
    public String getPermissionName() {
        return permissionName;
    }
}
