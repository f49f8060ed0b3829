// Stand-in for the CircleDialog library (not served): the progress settings a ConfigProgress may change.
package com.mylhyl.circledialog.params;

public class ProgressParams {
    public static final int STYLE_SPINNER = 1;

    public int progressColor;
}
