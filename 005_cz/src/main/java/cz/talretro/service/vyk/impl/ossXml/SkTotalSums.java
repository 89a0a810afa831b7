/*
 * Mutable accumulator for the totals of an SK OSS report: total VAT, MSID and MSEST amounts split
 * into services and goods, and VAT per country. Every field starts at zero, and each add method
 * adds its argument to the running value. The getters read the current totals.
 */
package cz.talretro.service.vyk.impl.ossXml;

import java.util.HashMap;
import java.util.Map;

class SkTotalSums {

    private double sumVatAmount         = 0.00d;

    private double msidServices = 0.00d;
    private double msidGoods    = 0.00d;

    private double msestServices = 0.00d;
    private double msestGoods    = 0.00d;

    //součty DPH podle státu
    private final Map<String, Double> countryVatSum = new HashMap<>();

    public void addSumVatAmount(double sumVatAmout) {
        this.sumVatAmount += sumVatAmout;
    }

    public void addMsidServices(double msidServices) {
        this.msidServices += msidServices;
    }

    public void addMsidGoods(double msidGoods) {
        this.msidGoods += msidGoods;
    }

    public void addMsestServices(double msestServices) {
        this.msestServices += msestServices;
    }

    public void addMsestGoods(double msestGoods) {
        this.msestGoods += msestGoods;
    }

    /**
     * An unseen country starts from 0; adding 10 and then 5 for AT leaves 15 under AT.
     */
    public void addCountryVatSum(String country, double value) {
        Double existingValue = countryVatSum.getOrDefault(country, 0.00d);
        countryVatSum.put(country, existingValue + value);
    }

    public double getSumVatAmount() {
        return sumVatAmount;
    }

    public double getMsidServices() {
        return msidServices;
    }

    public double getMsidGoods() {
        return msidGoods;
    }

    public double getMsestServices() {
        return msestServices;
    }

    public double getMsestGoods() {
        return msestGoods;
    }

    /**
     * Returns the live map itself, so changes made by the caller alter the stored totals.
     */
    public Map<String, Double> getCountryVatSum() {
        return countryVatSum;
    }
    
}
