/*
 * Pairs a response value with a user type, both kept as unvalidated strings with getters, setters
 * and a toString that prints both in quotes.
 */
package com.dalvelia.rotarydistrict.beans;

public class EventUserType {
    private String Response;
    private String UserType;

    public String getResponse() {
        return Response;
    }

    public void setResponse(String response) {
        Response = response;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }

    @Override
    public String toString() {
        return "EventUserType{" +
                "Response='" + Response + '\'' +
                ", UserType='" + UserType + '\'' +
                '}';
    }
}
