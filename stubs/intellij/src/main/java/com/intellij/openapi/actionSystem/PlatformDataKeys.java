/* Stand-in for the IntelliJ Platform. */
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;

public class PlatformDataKeys {
    /**
     * These keys carry no name, unlike IntelliJ's, which DataKey.create names.
     */
    public static final DataKey<Project> PROJECT = new DataKey<Project>();
    public static final DataKey<Editor> EDITOR = new DataKey<Editor>();
}
