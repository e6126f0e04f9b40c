/* Stand-in for the IntelliJ Platform. */
package com.intellij.openapi.actionSystem;

public final class DataKey<T> {
}
