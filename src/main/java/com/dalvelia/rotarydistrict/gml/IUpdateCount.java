/*
 * Declares two no-argument callbacks, updateCount and submitQuiz, for implementers.
 */
package com.dalvelia.rotarydistrict.gml;

public interface IUpdateCount {
    void updateCount();
    void submitQuiz();
}
