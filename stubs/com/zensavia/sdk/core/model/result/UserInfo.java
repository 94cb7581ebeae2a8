// Stand-in for the channel SDK's login result: the account that its login screen signed in.
package com.zensavia.sdk.core.model.result;

public class UserInfo {

    public String userId;
    public String userToken;

    public UserInfo(String userId, String userToken) {
        this.userId = userId;
        this.userToken = userToken;
    }

    @Override
    public String toString() {
        return "UserInfo{userId=" + userId + ", userToken=" + userToken + "}";
    }
}
