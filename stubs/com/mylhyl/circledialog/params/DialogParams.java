// Stand-in for the CircleDialog library (not served): the dialog settings a ConfigDialog may change.
package com.mylhyl.circledialog.params;

public class DialogParams {
    public boolean canceledOnTouchOutside = true;
}
