/*
 * Mutable pair naming an add-on parameter and the evidence type path it refers to.
 */
package cz.talretro.service.addons.dto;

import cz.talretro.api.EvidenceType;

import java.util.List;

public class AddonParamsDto {

    /**
     * Immutable one-entry list that pairs "bankId" with the path of the BANKOVNI_UCET evidence
     * type.
     */
    public static final List<AddonParamsDto> MOCK = List.of(new AddonParamsDto("bankId",
            EvidenceType.BANKOVNI_UCET.getPath()));

    private String paramName;

    private String evidenceType;

    public AddonParamsDto(String paramName, String evidenceType) {
        this.paramName = paramName;
        this.evidenceType = evidenceType;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public String getEvidenceType() {
        return evidenceType;
    }

    public void setEvidenceType(String evidenceType) {
        this.evidenceType = evidenceType;
    }
}
