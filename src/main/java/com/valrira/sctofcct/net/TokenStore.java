package com.valrira.sctofcct.net;

/**
 * The signed-in user's session tokens. Signing in is outside this part of the app, so here they stay
 * empty and the API takes the one user it serves.
 */
public class TokenStore {
    private static final TokenStore TOKEN_STORE = new TokenStore();
    private final String token = "";
    private final String csrfToken = "";

    public static TokenStore getTokenStore() {
        return TOKEN_STORE;
    }

    public String getToken() {
        return token;
    }

    public String getCsrfToken() {
        return csrfToken;
    }
}
