/* Stand-in for the IntelliJ Platform: a class declared in a file. */
package com.intellij.psi;

public class PsiClass implements PsiElement {
    private final PsiFile mFile;
    private final String mName;
    private final String mSuperName;

    public PsiClass(PsiFile file, String name, String superName) {
        mFile = file;
        mName = name;
        mSuperName = superName;
    }

    public String getName() {
        return mName;
    }

    public PsiClass getSuperClass() {
        // Never null, unlike IntelliJ; getText on it throws, as it has no file.
        return new PsiClass(null, mSuperName, null);
    }

    public String getText() {
        return mFile.getText();
    }

    /**
     * Puts the element's text into the class body, before its closing brace, and saves the file.
     */
    public PsiElement add(PsiElement element) {
        String text = mFile.getText();
        // Last brace of the whole file; with none, substring throws.
        int end = text.lastIndexOf('}');
        mFile.save(text.substring(0, end) + element.getText() + "\n" + text.substring(end));
        return element;
    }
}
