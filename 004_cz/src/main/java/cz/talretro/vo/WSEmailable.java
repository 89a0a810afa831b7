package cz.talretro.vo;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Rozhrani pro objekty s emailovou adresou.
 */
public interface WSEmailable {

    public String getEmail();

    public String getEmailForSending();

    /**
     * Text pro email.
     * <p>
     * Vychozi implementace vraci prazdny retezec.
     * 
     * @return text pro email
     */
    public default String getText4Email() {
        return "";
    }

    /**
     * Vrati emaily pro odeslani (bez hodnot <code>null</code>).
     */
    default public List<String> getEmails() {
        // Wraps the single sending address. A null address gives an empty list, never a list
        // holding null. getEmail is not consulted.
        return Stream.of(getEmailForSending())
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
    }

}
