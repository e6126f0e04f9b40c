/* Stand-in for the IntelliJ Platform: leaves the text as it is. */
package com.intellij.psi.codeStyle;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public class JavaCodeStyleManager {
    public static JavaCodeStyleManager getInstance(Project project) {
        return new JavaCodeStyleManager();
    }

    public void optimizeImports(PsiFile file) {
    }

    public PsiElement shortenClassReferences(PsiElement element) {
        return element;
    }
}
