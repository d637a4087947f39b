// Stand-in for material-dialogs 0.9.x's GravityEnum (see MaterialDialog): where the content text sits.
package com.afollestad.materialdialogs;

import android.view.Gravity;

public enum GravityEnum {
    START(Gravity.START),
    CENTER(Gravity.CENTER_HORIZONTAL);

    final int gravity;

    GravityEnum(int gravity) {
        this.gravity = gravity;
    }
}
