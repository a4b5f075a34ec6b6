/*
 * Holds a generic result with success, failure, response and message text, all as Strings with
 * plain accessors and a toString for logging.
 */
package com.dalvelia.rotarydistrict.beans;

public class Default {
    private String Success;
    private String Failure;
    private String Response;
    /**
     * Lowercase unlike the other fields; its accessors are getMsg and setMsg.
     */
    private String msg;


    public String getSuccess() {
        return Success;
    }

    public void setSuccess(String value) {
        this.Success = value;
    }

    public String getFailure() {
        return Failure;
    }

    public void setFailure(String value) {
        this.Failure = value;
    }

    public String getResponse() {
        return Response;
    }

    public void setResponse(String value) {
        this.Response = value;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Renders all four fields quoted, so an unset Failure prints as Failure='null'.
     */
    @Override
    public String toString() {
        return "Default{" +
                "Success='" + Success + '\'' +
                ", Failure='" + Failure + '\'' +
                ", Response='" + Response + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
