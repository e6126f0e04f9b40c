/* Stand-in for the IntelliJ Platform: an event answers the project and the editor. */
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;

public class AnActionEvent {
    private final Project mProject;
    private final Editor mEditor;

    public AnActionEvent(Project project, Editor editor) {
        mProject = project;
        mEditor = editor;
    }

    @SuppressWarnings("unchecked")
    public <T> T getData(DataKey<T> key) {
        // Any key but PROJECT or EDITOR gives null here, unlike IntelliJ, which asks the data
        // context.
        return (T) (key == PlatformDataKeys.PROJECT ? mProject : key == PlatformDataKeys.EDITOR ? mEditor : null);
    }
}
