/*
 * Three calls a dialog offers its callers, as FxHttpDialog implements them: show, dismiss,
 * destrory.
 */
package com.evtalor.threebears.http_box.loading_dialog;

public interface IFxHttpDialog {
    void show();
    void dismiss();
    void destrory();
}
