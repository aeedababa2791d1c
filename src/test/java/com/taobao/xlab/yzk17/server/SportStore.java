/*
 * Looks up a user's Store by user id, with an empty nick.
 */
package com.taobao.xlab.yzk17.server;

/** For the sport area's tests: what the server stand-in keeps for a user. */
public class SportStore {
    public static Store of(String userId) {
        return new Store(userId, "");
    }
}
