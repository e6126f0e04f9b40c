/* Stand-in for the IntelliJ Platform. */
package com.intellij.codeInsight;

public interface CodeInsightActionHandler {
}
