/* Stand-in for the IntelliJ Platform. */
package com.intellij.openapi.ui.popup;

public class BalloonBuilder {
    private final String mText;

    BalloonBuilder(String text) {
        mText = text;
    }

    /**
     * Ignores the time, unlike IntelliJ, where the balloon fades out after it.
     */
    public BalloonBuilder setFadeoutTime(long fadeoutTime) {
        return this;
    }

    public Balloon createBalloon() {
        return new Balloon(mText);
    }
}
