package cz.talretro.api;

/**
 * Custom buttons defined in the company, put into toolbars of forms (see CustomButtonProviderImpl).
 */
public interface CustomButtonProvider {
}
