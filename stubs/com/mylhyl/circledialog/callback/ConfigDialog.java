// Stand-in for the CircleDialog library (not served): changes the dialog settings before showing.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.DialogParams;

public interface ConfigDialog {
    void onConfig(DialogParams params);
}
