package cz.talretro.rxtx;

/**
 * The two-argument-kind print leaves the number formatting for price and amount to each
 * implementation.
 */
public interface UserDisplay {

    /**
     * Print (show) text on display.
     *
     * @param text text to print
     */
    void print(String text);

    /**
     * Print (show) name, price, amount and unit on display.
     *
     * @param name   item name
     * @param price  item price
     * @param unit   unit name
     * @param amount amount of items
     */
    void print(String name, double price, String unit, double amount);

    /**
     * Close connection to the user display.
     */
    void close();

}
