/*
 * Holds one page of transactions with a cursor for fetching the next page, or an error message in
 * their place. The two constructors fill disjoint fields.
 */
package cz.talretro.service.eban.impl.finbricks;

import cz.talretro.service.eban.impl.Transakce;

import java.util.List;

/**
 * Host for Transactions
 */
public class TransactionBatch {

    private final List<Transakce> transakce;
    private final String error;
    private final String cursor;

    public TransactionBatch(List<Transakce> transakce, String cursor) {
        this.transakce = transakce;
        this.cursor = cursor;
        this.error = null;
    }

    /**
     * With this constructor, transakce and cursor are null, so callers should check getError
     * first.
     */
    public TransactionBatch(String error) {
        this.transakce = null;
        this.error = error;
        this.cursor = null;
    }

    public List<Transakce> getTransakce() {
        return transakce;
    }

    public String getCursor() {
        return cursor;
    }

    public String getError() {
        return error;
    }
}
