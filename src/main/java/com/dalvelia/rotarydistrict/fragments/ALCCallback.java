/*
 * Lets a hosted list fragment report its item count for a tab position.
 */
package com.dalvelia.rotarydistrict.fragments;

import java.io.Serializable;

public  interface ALCCallback extends Serializable {
    public void updateTitle(int pos, int count);
}
