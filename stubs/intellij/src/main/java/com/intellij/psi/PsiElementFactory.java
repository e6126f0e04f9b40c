/* Stand-in for the IntelliJ Platform. */
package com.intellij.psi;

public class PsiElementFactory {
    public PsiMethod createMethodFromText(String text, PsiElement context) {
        // Text is not parsed, so malformed methods pass, unlike IntelliJ, which throws.
        return new PsiMethod(text);
    }
}
