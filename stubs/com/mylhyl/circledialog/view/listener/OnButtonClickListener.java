// Stand-in for the CircleDialog library (not served): a dialog button's listener; true closes the dialog.
package com.mylhyl.circledialog.view.listener;

import android.view.View;

public interface OnButtonClickListener {
    boolean onClick(View v);
}
