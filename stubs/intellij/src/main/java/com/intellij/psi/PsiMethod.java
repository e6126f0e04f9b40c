/* Stand-in for the IntelliJ Platform: a method given as text. */
package com.intellij.psi;

public class PsiMethod implements PsiElement {
    private final String mText;

    public PsiMethod(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
