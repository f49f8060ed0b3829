// Stand-in for the CircleDialog library (not served): changes the progress settings before showing.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.ProgressParams;

public interface ConfigProgress {
    void onConfig(ProgressParams params);
}
