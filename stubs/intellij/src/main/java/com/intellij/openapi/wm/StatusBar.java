/* Stand-in for the IntelliJ Platform: the host has no status bar window to point at. */
package com.intellij.openapi.wm;

import javax.swing.JComponent;

public class StatusBar {
    public JComponent getComponent() {
        return null;
    }
}
