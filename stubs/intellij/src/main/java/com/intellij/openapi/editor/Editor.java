/* Stand-in for the IntelliJ Platform: an editor holds one open file. */
package com.intellij.openapi.editor;

import com.intellij.psi.PsiFile;

public class Editor {
    private final PsiFile mFile;

    public Editor(PsiFile file) {
        mFile = file;
    }

    public PsiFile getPsiFile() {
        return mFile;
    }
}
