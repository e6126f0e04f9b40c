/* Stand-in for the IntelliJ Platform: a project is a folder. */
package com.intellij.openapi.project;

public class Project {
    private final String mBasePath;

    public Project(String basePath) {
        mBasePath = basePath;
    }

    public String getBasePath() {
        return mBasePath;
    }
}
