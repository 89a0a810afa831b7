/*
 * Holds the result of a mass update as an item count plus error texts, and merges partial results
 * into one through add.
 */
package cz.talretro.service;

import cz.talretro.api.ImportResultMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Výsledek hromadné editace položek (VO): počet a chybové zprávy.
 */
public class WSMassUpdateInfo {
    
    private int count;
    
    private List<String> errors;

    public WSMassUpdateInfo() {
        this(0, Collections.emptyList());
    }
    
    /**
     * Keeps only each message's text, in a new mutable list, so add can later append to it.
     */
    public WSMassUpdateInfo(int count, List<ImportResultMessage> errors) {
        this.count = count;
        this.errors = new ArrayList<String>();
        for (ImportResultMessage error : errors) {
            this.errors.add(error.getMessage());
        }
    }

    public int getCount() {
        return count;
    }

    public List<String> getErrors() {
        return errors;
    }
    
    /**
     * Sums both counts, so 3 plus 2 gives 5, and appends the other result's errors.
     */
    public void add(WSMassUpdateInfo info) {
        this.count += info.getCount();
        getErrors().addAll(info.getErrors());       
    }
}
