package com.common.widget.dialog.values;

public class DialogDimens {
    /**
     * Dialog width as a fraction of the screen width.
     */
    public static final float DIALOG_SIZE = 0.8f;
}
