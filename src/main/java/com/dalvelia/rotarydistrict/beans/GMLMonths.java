/*
 * Wraps a response value, a message and an array of Month entries, each Month holding a single
 * quiz-month string. The array is stored and returned by reference, so changes made through
 * getData affect this object. toString renders it with Arrays.toString, which prints null for a
 * null array.
 */
package com.dalvelia.rotarydistrict.beans;

import java.util.Arrays;

public class GMLMonths {
    private String Response;
    private String msg;
    private Month[] data;

    public String getResponse() {
        return Response;
    }

    public void setResponse(String response) {
        Response = response;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Month[] getData() {
        return data;
    }

    public void setData(Month[] data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GML{" +
                "Response='" + Response + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + Arrays.toString(data) +
                '}';
    }

    /**
     * Static nested, so it can be created without a GMLMonths instance; its one field is
     * package-private.
     */
    public static class Month {
        String QuizMonth;

        public String getQuizMonth() {
            return QuizMonth;
        }

        public void setQuizMonth(String quizMonth) {
            QuizMonth = quizMonth;
        }

        @Override
        public String toString() {
            return "Month{" +
                    "QuizMonth='" + QuizMonth + '\'' +
                    '}';
        }
    }

}
