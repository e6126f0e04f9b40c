/* Stand-in for the IntelliJ Platform: execute() runs run() at once. */
package com.intellij.openapi.command;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

public abstract class WriteCommandAction {
    public abstract static class Simple {
        /**
         * Ignores project and files, which IntelliJ uses to run the command for that project.
         */
        protected Simple(Project project, PsiFile... files) {
        }

        protected abstract void run() throws Throwable;

        public void execute() {
            try {
                run();
            } catch (Throwable t) {
                throw new RuntimeException(t);
            }
        }
    }
}
