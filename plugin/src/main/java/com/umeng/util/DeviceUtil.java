package com.umeng.util;

import javax.swing.JDialog;

public abstract class DeviceUtil {

    /**
     * Packs the dialog, centres it on the screen and shows it; a modal dialog returns when closed.
     */
    public static void openDialog(JDialog dialog) {
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }
}
