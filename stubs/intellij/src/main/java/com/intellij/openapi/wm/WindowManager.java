/* Stand-in for the IntelliJ Platform. */
package com.intellij.openapi.wm;

import com.intellij.openapi.project.Project;

public class WindowManager {
    public static WindowManager getInstance() {
        return new WindowManager();
    }

    public StatusBar getStatusBar(Project project) {
        // Gives a new empty bar, not the project frame's own as in IntelliJ.
        return new StatusBar();
    }
}
