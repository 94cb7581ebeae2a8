// Stand-in for the channel SDK's login state: the user id of the account its login signed in.
package com.zensavia.ui.helper;

public class LoginHelper {

    private static String userId;

    public static String getUserId() {
        return userId;
    }

    public static void setUserId(String id) {
        userId = id;
    }
}
