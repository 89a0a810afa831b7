/*
 * Combines a reminder template, the customer's unpaid issued invoices and the customer, and
 * exposes email data for sending and reporting. The email methods read the customer wrapper and
 * return null when it is absent or has no usable address. getText4Email supplies no body text.
 */
package cz.talretro.service.w.impl;

import cz.talretro.mailer.Mailer;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSEmailable;
import cz.talretro.vo.WSReportable;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.w.Sablona;

import java.util.List;

public class UpominkaInfo implements WSEmailable, WSReportable {

    private Sablona upominka;
    private List<DoklFak> neuhrVydaneFaktury;
    private UpominkaOdberatel odberatel;

    public UpominkaInfo(Sablona upominka, List<DoklFak> neuhrVydaneFaktury, UpominkaOdberatel odberatel) {
        this.upominka = upominka;
        this.neuhrVydaneFaktury = neuhrVydaneFaktury;
        this.odberatel = odberatel;
    }

    public List<DoklFak> getNeuhrVydaneFaktury() {
        return neuhrVydaneFaktury;
    }

    public void setNeuhrVydaneFaktury(List<DoklFak> neuhrVydaneFaktury) {
        this.neuhrVydaneFaktury = neuhrVydaneFaktury;
    }

    /**
     * Returns the firma field of the customer wrapper, not the wrapper itself;
     * getUpominkaOdberatel returns the wrapper.
     */
    public Adresar getOdberatel() {
        return odberatel.firma;
    }

    public UpominkaOdberatel getUpominkaOdberatel() {
        return odberatel;
    }

    public void setUpominkaOdberatel(UpominkaOdberatel odberatel) {
        this.odberatel = odberatel;
    }

    public Sablona getUpominka() {
        return upominka;
    }

    public void setUpominka(Sablona upominka) {
        this.upominka = upominka;
    }

    /**
     * Trims the address, so a whitespace-only email yields null, as does a missing customer.
     */
    public String getEmail() {
        return (odberatel != null) ? WSStringUtils.trimToNull(odberatel.getEmail()) : null;
    }

    @Override
    public String getText4Email() {
        return null;
    }

    @Override
    public String getEmailForSending() {
        return ((odberatel != null && !WSValidationUtil.isBlank(odberatel.getEmail()))
                ? Mailer.formatEmailAdress(odberatel.getNazev(), odberatel.getEmail()) : null);
    }

}
