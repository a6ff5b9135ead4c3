/*
 * Callbacks that PlayerMenuDialog fires with its shared bean when the user chooses an action.
 */
package com.evtalor.threebears.custom_view.player_menu_dailog;

public interface PlayerDialogListener {

    void onDownload(PlayerDialogBean dialogBean);

    void onFavorite(PlayerDialogBean dialogBean);

    void onWatchLater(PlayerDialogBean dialogBean);

    void onFeedBack(PlayerDialogBean dialogBean);
}
