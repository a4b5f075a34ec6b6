package com.dalvelia.rotarydistrict.beans;

/**
 * Holder for the status of the logout reply.
 */
public class TokenStored {
    private String Response;

    public String getResponse() {
        return Response;
    }
}
