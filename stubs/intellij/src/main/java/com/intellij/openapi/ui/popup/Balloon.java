/* Stand-in for the IntelliJ Platform: showing a balloon prints its type and message on standard output. */
package com.intellij.openapi.ui.popup;

import com.intellij.ui.awt.RelativePoint;

public class Balloon {
    public enum Position {
        atRight
    }

    private final String mText;

    Balloon(String text) {
        mText = text;
    }

    public void show(RelativePoint target, Position position) {
        // Target and position are ignored; IntelliJ draws a popup there.
        System.out.println(mText);
    }
}
