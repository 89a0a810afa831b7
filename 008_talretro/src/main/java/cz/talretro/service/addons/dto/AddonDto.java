/*
 * A plain mutable bean for an add-on from the catalogue, filled through its setters and read
 * through its getters with no checks in between. The kind is kept as its raw string, and
 * getKindEnum derives the typed kind from it on demand, so a string that AddonDtoKind does not
 * know is still stored and returned unchanged by getKind.
 */
package cz.talretro.service.addons.dto;

import java.math.BigDecimal;

/**
 * Doplněk z katalogu doplňků (AddonStoreService).
 */
public class AddonDto {

    /**
     * Every field starts as null until its setter is called, including the numeric id and price.
     */
    private Integer id;
    private String name;
    private String version;
    /**
     * Stored as given; the typed view comes only from getKindEnum.
     */
    private String kind;
    private String orderCode;
    /**
     * The amount is held as BigDecimal, so it is kept exactly as set with no rounding here.
     */
    private BigDecimal price;
    /**
     * This and the following addresses are plain strings that the setters neither parse nor
     * validate.
     */
    private String priceUrl;
    private String registerUrl;
    private String activateUrl;
    private String deactivateUrl;
    private String pauseUrl;
    private String unpauseUrl;
    private String statusUrl;
    private String configUrl;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getPriceUrl() {
        return priceUrl;
    }

    public void setPriceUrl(String priceUrl) {
        this.priceUrl = priceUrl;
    }

    public String getRegisterUrl() {
        return registerUrl;
    }

    public void setRegisterUrl(String registerUrl) {
        this.registerUrl = registerUrl;
    }

    public String getActivateUrl() {
        return activateUrl;
    }

    public void setActivateUrl(String activateUrl) {
        this.activateUrl = activateUrl;
    }

    public String getDeactivateUrl() {
        return deactivateUrl;
    }

    public void setDeactivateUrl(String deactivateUrl) {
        this.deactivateUrl = deactivateUrl;
    }

    public String getPauseUrl() {
        return pauseUrl;
    }

    public void setPauseUrl(String pauseUrl) {
        this.pauseUrl = pauseUrl;
    }

    public String getUnpauseUrl() {
        return unpauseUrl;
    }

    public void setUnpauseUrl(String unpauseUrl) {
        this.unpauseUrl = unpauseUrl;
    }

    public String getStatusUrl() {
        return statusUrl;
    }

    public void setStatusUrl(String statusUrl) {
        this.statusUrl = statusUrl;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public void setConfigUrl(String configUrl) {
        this.configUrl = configUrl;
    }

    /**
     * @return druh doplňku, null pro neznámý druh
     */
    public AddonDtoKind getKindEnum() {
        // Converted again on every call and never cached, so a later setKind is reflected at once.
        return AddonDtoKind.fromValue(kind);
    }

}
