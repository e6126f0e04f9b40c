/* Stand-in for the IntelliJ Platform. */
package com.intellij.openapi.ui;

public enum MessageType {
    INFO, ERROR
}
