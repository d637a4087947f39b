// Stand-in for material-dialogs 0.9.x's DialogAction (see MaterialDialog): which button was pressed.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEGATIVE
}
