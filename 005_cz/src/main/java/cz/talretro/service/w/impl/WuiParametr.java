/*
 * Describes a custom parameter known only by its name. Its type is String, it has no default
 * value, its parametr type is WUI, and its title is the raw name. Two instances are equal exactly
 * when their names are equal, including when both are null.
 */
package cz.talretro.service.w.impl;

import cz.talretro.config.WSBundle;

import java.util.List;
import java.util.Objects;

/**
 * Custom WUI specific parameter.
 */
public class WuiParametr implements AbstractParametr {

    /** Name prefix for WUI specific parameters */
    public static final String PREFIX = "wui:";
    /** Name of custom parameter */
    private final String name;

    public WuiParametr(String name) {
        // The name is stored as given, and PREFIX is not added or checked here.
        this.name = name;
    }

    @Override
    public Class<?> getType() {
        return String.class;
    }

    @Override
    public Object getDefaultValue() {
        return null;
    }

    @Override
    public String getNameK() {
        return name;
    }

    @Override
    public List<String> getAddonParams() {
        return createAllAddonParams();
    }

    @Override
    public String getTitle(WSBundle bundle) {
        // The bundle is ignored and the raw name is used as the title.
        return name;
    }

    @Override
    public String getDescription() {
        return "Custom parameter " + name  + " for WUI";
    }

    @Override
    public ParametrType getParametrType() {
        return ParametrType.WUI;
    }

    @Override
    public String toString() {
        return "WuiParametr{" + "name='" + name + '\'' + '}';
    }

    @Override
    public boolean equals(Object o) {
        // Also returns false for null, since null is not an instance of WuiParametr.
        if (!(o instanceof WuiParametr)) {
            return false;
        }
        WuiParametr that = (WuiParametr) o;
        return Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }
}
