/* Stand-in for the IntelliJ Platform. */
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.ui.MessageType;

import javax.swing.event.HyperlinkListener;

public class JBPopupFactory {
    public static JBPopupFactory getInstance() {
        return new JBPopupFactory();
    }

    /**
     * Ignores the listener, which IntelliJ calls for clicked links.
     */
    public BalloonBuilder createHtmlTextBalloonBuilder(String htmlContent, MessageType messageType, HyperlinkListener listener) {
        return new BalloonBuilder(messageType + ": " + htmlContent);
    }
}
