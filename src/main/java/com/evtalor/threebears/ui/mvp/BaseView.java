/*
 * Calls a presenter may make on its screen: the progress dialog, reminder bars, HTTP error
 * handling and the context for requests.
 */
package com.evtalor.threebears.ui.mvp;

import com.rg.ui.baseactivity.TBaseActivity;

public interface BaseView {
    void handlerHttpError(int errorNo, String strMsg);


    void showHttpDialog();

    void cancelHttpDialog();

    void showReminder(String msg);

    void showReminder(int topMargin, String msg);

    TBaseActivity getContext();

    void onErrorHandlerView(boolean isOn);

    int getReminderTopMargin();
}
