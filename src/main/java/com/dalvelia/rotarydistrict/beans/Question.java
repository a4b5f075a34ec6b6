/*
 * Holds one quiz question with its month and year, four answer texts A to D, the correct option, a
 * registration date, a display status and a separate QuizUserAnswer slot. All twelve fields are
 * strings that are set and read one by one. No method here checks the correct option against the
 * answers or scores QuizUserAnswer, so any such comparison happens in callers. toString prints
 * every field for logging.
 */
package com.dalvelia.rotarydistrict.beans;

public class Question {


    private String Id;
    /**
     * QuizMonth and QuizYear are strings, so comparing them compares text rather than numbers; for
     * example, "9" sorts after "10".
     */
    private String QuizMonth;
    private String QuizYear;
    private String QuizQuestion;
    private String QuizAnsA;
    private String QuizAnsB;
    private String QuizAnsC;
    private String QuizAnsD;
    /**
     * QuizCorrAnsOpt is free text; nothing here ensures that it names one of the four answers A to
     * D.
     */
    private String QuizCorrAnsOpt;
    private String RegDate;
    private String DisplayStatus;


    /**
     * QuizUserAnswer is declared apart from the other fields; it starts null and stays null until
     * setQuizUserAnswer is called.
     */
    private String QuizUserAnswer;

    public String getId() {
        return Id;
    }

    /**
     * Each setter here uses this. because its parameter shares the field's name; dropping it would
     * leave the field unchanged.
     */
    public void setId(String Id) {
        this.Id = Id;
    }

    public String getQuizMonth() {
        return QuizMonth;
    }

    public void setQuizMonth(String QuizMonth) {
        this.QuizMonth = QuizMonth;
    }

    public String getQuizYear() {
        return QuizYear;
    }

    public void setQuizYear(String QuizYear) {
        this.QuizYear = QuizYear;
    }

    public String getQuizQuestion() {
        return QuizQuestion;
    }

    public void setQuizQuestion(String QuizQuestion) {
        this.QuizQuestion = QuizQuestion;
    }

    public String getQuizAnsA() {
        return QuizAnsA;
    }

    public void setQuizAnsA(String QuizAnsA) {
        this.QuizAnsA = QuizAnsA;
    }

    public String getQuizAnsB() {
        return QuizAnsB;
    }

    public void setQuizAnsB(String QuizAnsB) {
        this.QuizAnsB = QuizAnsB;
    }

    public String getQuizAnsC() {
        return QuizAnsC;
    }

    public void setQuizAnsC(String QuizAnsC) {
        this.QuizAnsC = QuizAnsC;
    }

    public String getQuizAnsD() {
        return QuizAnsD;
    }

    public void setQuizAnsD(String QuizAnsD) {
        this.QuizAnsD = QuizAnsD;
    }

    public String getQuizCorrAnsOpt() {
        return QuizCorrAnsOpt;
    }

    public void setQuizCorrAnsOpt(String QuizCorrAnsOpt) {
        this.QuizCorrAnsOpt = QuizCorrAnsOpt;
    }

    public String getRegDate() {
        return RegDate;
    }

    public void setRegDate(String RegDate) {
        this.RegDate = RegDate;
    }

    public String getDisplayStatus() {
        return DisplayStatus;
    }

    public void setDisplayStatus(String DisplayStatus) {
        this.DisplayStatus = DisplayStatus;
    }

    public String getQuizUserAnswer() {
        return QuizUserAnswer;
    }

    public void setQuizUserAnswer(String QuizUserAnswer) {
        this.QuizUserAnswer = QuizUserAnswer;
    }

    @Override
    public String toString() {
        // Prints all twelve fields in declaration order; a question with no user answer yet shows
        // QuizUserAnswer='null'.
        return "Question{" +
                "Id='" + Id + '\'' +
                ", QuizMonth='" + QuizMonth + '\'' +
                ", QuizYear='" + QuizYear + '\'' +
                ", QuizQuestion='" + QuizQuestion + '\'' +
                ", QuizAnsA='" + QuizAnsA + '\'' +
                ", QuizAnsB='" + QuizAnsB + '\'' +
                ", QuizAnsC='" + QuizAnsC + '\'' +
                ", QuizAnsD='" + QuizAnsD + '\'' +
                ", QuizCorrAnsOpt='" + QuizCorrAnsOpt + '\'' +
                ", RegDate='" + RegDate + '\'' +
                ", DisplayStatus='" + DisplayStatus + '\'' +
                ", QuizUserAnswer='" + QuizUserAnswer + '\'' +
                '}';
    }
}
