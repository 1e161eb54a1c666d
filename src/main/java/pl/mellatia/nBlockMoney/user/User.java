/*
 * Per-player session state: the payout multiplier, which gets a setter so it can be refreshed, and
 * the count of paid block breaks. Lombok generates getters for both fields.
 */
package pl.mellatia.nBlockMoney.user;

import lombok.Getter;
import lombok.Setter;

@Getter
public class User {

    @Setter
    private double multiple;
    private int mineCount;

    public User(double multiple) {
        this.multiple = multiple;
    }

    public int incrementMineCount() {
        // Pre-increment returns the new value, so the first break returns 1.
        return ++this.mineCount;
    }
}
