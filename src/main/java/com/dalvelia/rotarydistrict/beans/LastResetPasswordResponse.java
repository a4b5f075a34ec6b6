/*
 * Extends Default with an array of ResetDate entries, each carrying one last-reset-date string;
 * toString prints only this array via Arrays.toString, so inherited state does not appear in it.
 */
package com.dalvelia.rotarydistrict.beans;

import java.util.Arrays;

public class LastResetPasswordResponse extends Default {
    /**
     * Stored and returned by reference, not copied; stays null until set.
     */
    private ResetDate[] result;

    public ResetDate[] getResult() {
        return result;
    }

    public void setResult(ResetDate[] result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "LastResetPasswordResponse{" +
                "result=" + Arrays.toString(result) +
                '}';
    }

    public static class ResetDate{
        private String lastResetDate;

        public String getLastResetDate() {
            return lastResetDate;
        }

        public void setLastResetDate(String lastResetDate) {
            this.lastResetDate = lastResetDate;
        }

        @Override
        public String toString() {
            return "ClientID{" +
                    "PKUserID='" + lastResetDate + '\'' +
                    '}';
        }
    }
}
