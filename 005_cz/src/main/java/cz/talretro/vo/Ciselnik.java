/*
 * Abstract mapped base for code lists. Each record has a required code and a primary name, up to
 * three alternative names, a note, a description and a visibility flag that starts as true. A
 * localized name is chosen by pairing the four names, by position, with a caller-supplied array of
 * four language codes and letting CiselnikFormatUtil pick one by locale. The static
 * getNazevProperty makes the same choice among property names, so a query or binding can target
 * the matching field. Setters fire property changes, and toString and toDescription leave
 * formatting to CiselnikFormatUtil.
 */
package cz.talretro.vo;

import cz.talretro.service.util.CiselnikFormatUtil;

import jakarta.persistence.Column;
import jakarta.persistence.MappedSuperclass;
import jakarta.persistence.Transient;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@MappedSuperclass
public abstract class Ciselnik extends WSVersionedValueObject implements WSCiselnikAPI, NazevAbcable {

    private static final Logger LOG = LoggerFactory.getLogger(Ciselnik.class);
    public static final String KOD = "kod";
    public static final String NAZEV = "nazev";
    public static final String NAZEV_A = "nazevA";
    public static final String NAZEV_B = "nazevB";
    public static final String NAZEV_C = "nazevC";
    public static final String POZNAM = "poznam";
    public static final String POPIS = "popis";
    public static final String VISIBLE = "visible";
    // Field property
    public static final String KOD_EN = "code";
    public static final String NAZEV_EN = "name";
    public static final String NAZEV_A_EN = "nameA";
    public static final String NAZEV_B_EN = "nameB";
    public static final String NAZEV_C_EN = "nameC";
    public static final String POZNAM_EN = "note";
    public static final String POPIS_EN = "description";
    public static final String VISIBLE_EN = "show";
    private String kod;
    private String nazev;
    private String nazevA;
    private String nazevB;
    private String nazevC;
    private String poznam;
    private String popis;
    private boolean visible;


    /**
     * Visibility defaults to true, matching the column's database default, so newly built records
     * are shown unless they are hidden explicitly.
     */
    protected void initDefaults() {
        super.initDefaults();
        this.visible = true;
    }

    public String toDescription() {
        return CiselnikFormatUtil.formatToNazev(this);
    }

    public String toString() {
        return CiselnikFormatUtil.formatToKodNazev(this, false);
    }

    @Transient
    public String[] getNazvy() {
        return new String[]{getNazev(), getNazevA(), getNazevB(), getNazevC()};
    }

    @Transient
    public String getNazev(final String[] langCodes) {
        return getNazev(langCodes, Locale.getDefault());
    }

    /**
     * Any langCodes array whose length is not 4 is rejected with IllegalArgumentException before
     * selection, and a null array fails on the length check. The alternative names may be null;
     * how a null slot is treated is left to chooseText.
     */
    @Transient
    public String getNazev(final String[] langCodes, Locale locale) {
        String[] nazvyAr = getNazvy();
        if (langCodes.length != nazvyAr.length) {
            throw new IllegalArgumentException("LangCodes arrays must have length " + nazvyAr.length);
        }
        return CiselnikFormatUtil.chooseText(nazvyAr, langCodes, locale);
    }

    /**
     * Static counterpart of getNazev that returns a property name (nazev, nazevA, nazevB or
     * nazevC) rather than a value, using the same positional pairing and the default locale.
     */
    @Transient
    public final static String getNazevProperty(String[] langCodes) {
        return getNazevProperty(langCodes, Locale.getDefault());
    }

    @Transient
    public final static String getNazevProperty(String[] langCodes, Locale locale) {
        // The order must match getNazvy, so the property chosen for a locale names the same field
        // that getNazev would read for that locale.
        String[] nazvyPropsAr = new String[]{NAZEV, NAZEV_A, NAZEV_B, NAZEV_C};
        if (langCodes.length != nazvyPropsAr.length) {
            throw new IllegalArgumentException("LangCodes arrays must have length " + nazvyPropsAr.length);
        }
        return CiselnikFormatUtil.chooseText(nazvyPropsAr, langCodes, locale);
    }

    /**
     * The code is required but not unique at column level, so two records may share a code unless
     * something else enforces uniqueness.
     */
    @Column(name = "Kod", nullable = false, unique = false)
    @Override
    public String getKod() {
        return kod;
    }

    public void setKod(String value) {
        final String oldValue = this.kod;
        this.kod = value;
        firePropertyChange(KOD, oldValue, value);
    }

    /**
     * Only the primary name is NOT NULL; nazevA to nazevC are optional.
     */
    @Column(name = "Nazev", nullable = false, unique = false, columnDefinition = "varchar (255) not null")
    @Override
    public String getNazev() {
        return nazev;
    }

    @Override
    public void setNazev(String value) {
        final String oldValue = this.nazev;
        this.nazev = value;
        firePropertyChange(NAZEV, oldValue, value);
    }

    @Column(name = "NazevA", nullable = true, unique = false, columnDefinition = "varchar (255)")
    @Override
    public String getNazevA() {
        return nazevA;
    }

    @Override
    public void setNazevA(String value) {
        final String oldValue = this.nazevA;
        this.nazevA = value;
        firePropertyChange(NAZEV_A, oldValue, value);
    }

    @Column(name = "NazevB", nullable = true, unique = false, columnDefinition = "varchar (255)")
    @Override
    public String getNazevB() {
        return nazevB;
    }

    @Override
    public void setNazevB(String value) {
        final String oldValue = this.nazevB;
        this.nazevB = value;
        firePropertyChange(NAZEV_B, oldValue, value);
    }

    @Column(name = "NazevC", nullable = true, unique = false, columnDefinition = "varchar (255)")
    @Override
    public String getNazevC() {
        return nazevC;
    }

    @Override
    public void setNazevC(String value) {
        final String oldValue = this.nazevC;
        this.nazevC = value;
        firePropertyChange(NAZEV_C, oldValue, value);
    }

    @Column(name = "Poznam", nullable = true, unique = false, columnDefinition = "text")
    public String getPoznam() {
        return poznam;
    }

    public void setPoznam(String value) {
        final String oldValue = this.poznam;
        this.poznam = value;
        firePropertyChange(POZNAM, oldValue, value);
    }

    @Column(name = "Popis", nullable = true, unique = false, columnDefinition = "text")
    public String getPopis() {
        return popis;
    }

    public void setPopis(String value) {
        final String oldValue = this.popis;
        this.popis = value;
        firePropertyChange(POPIS, oldValue, value);
    }

    /**
     * Mapped to a column named Show that defaults to true. Because the field is a primitive
     * boolean it can never hold null, which matches the not null column.
     */
    @Column(name = "Show", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean value) {
        final boolean oldValue = this.visible;
        this.visible = value;
        firePropertyChange(VISIBLE, oldValue, value);
    }

}
