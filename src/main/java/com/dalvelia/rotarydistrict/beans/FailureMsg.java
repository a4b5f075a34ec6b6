/*
 * Holds a response value and a message text as plain strings, with getters, setters and a
 * toString; neither value is checked, so either may be null.
 */
package com.dalvelia.rotarydistrict.beans;

public class FailureMsg {
    private String Response;
    private String Msg;

    public String getResponse() {
        return Response;
    }

    public void setResponse(String response) {
        Response = response;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    @Override
    public String toString() {
        return "FailureMsg{" +
                "Response='" + Response + '\'' +
                ", Msg='" + Msg + '\'' +
                '}';
    }
}
