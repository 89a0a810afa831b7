/*
 * Plain data holder for one catalogue partner: a numeric id, a key and a name, each read and
 * written through its own getter and setter with no checks.
 */
package cz.talretro.service.addons.dto;

/**
 * Partner (poskytovatel integrace) z katalogu doplňků (AddonStoreService).
 */
public class PartnerDto {

    /**
     * An Integer rather than an int, so it stays null until set.
     */
    private Integer id;
    private String key;
    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


}
