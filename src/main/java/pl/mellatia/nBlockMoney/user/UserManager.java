/*
 * Holds the single Storage from player UUID to User that the join and block-break listeners share.
 */
package pl.mellatia.nBlockMoney.user;

import java.util.UUID;

import lombok.Getter;

import pl.mellatia.nUtils.database.storage.Storage;

@Getter
public class UserManager {

    public Storage<UUID, User> storage;

    public UserManager() {
        this.storage = new Storage<>();
    }
}
