/* Stand-in for the IntelliJ Platform. */
package com.intellij.codeInsight.generation.actions;

import com.intellij.codeInsight.CodeInsightActionHandler;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiFile;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BaseGenerateAction extends AnAction {
    private static final Pattern CLASS = Pattern.compile("\\bclass\\s+(\\w+)(?:\\s+extends\\s+(\\w+))?");

    protected BaseGenerateAction(CodeInsightActionHandler handler) {
    }

    /**
     * Gives the first class declared in the file, or null; a class that extends nothing has Object
     * for its superclass.
     */
    protected PsiClass getTargetClass(Editor editor, PsiFile file) {
        Matcher m = CLASS.matcher(file.getText());
        return m.find() ? new PsiClass(file, m.group(1), m.group(2) == null ? "Object" : m.group(2)) : null;
    }
}
