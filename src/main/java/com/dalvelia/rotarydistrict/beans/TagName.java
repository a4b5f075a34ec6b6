/*
 * Wraps a single tag string; toString returns it bare, so anything that renders the object through
 * toString shows only the tag text, or null if unset.
 */
package com.dalvelia.rotarydistrict.beans;

public class TagName {

    String TagName;

    public String getTagName() {
        return TagName;
    }

    public void setTagName(String tagName) {
        TagName = tagName;
    }


    @Override
    public String toString() {
        return TagName;
    }

}
