/* Stand-in for the IntelliJ Platform. */
package com.intellij.ui.awt;

import javax.swing.JComponent;

public class RelativePoint {
    public static RelativePoint getCenterOf(JComponent component) {
        return new RelativePoint();
    }
}
