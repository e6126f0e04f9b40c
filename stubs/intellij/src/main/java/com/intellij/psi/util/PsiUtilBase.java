/* Stand-in for the IntelliJ Platform. */
package com.intellij.psi.util;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

public class PsiUtilBase {
    public static PsiFile getPsiFileInEditor(Editor editor, Project project) {
        // Project is ignored here, unlike IntelliJ, which looks the file up through it.
        return editor.getPsiFile();
    }
}
