/*
 * Stand-in for the Play Games games client (play-services-games is not served here): it keeps the
 * view that Play Games popups are shown in.
 */
package com.google.android.gms.games;

import android.view.View;

public class GamesClient {

    public static View popupView;

    /** Sets the view that popups are shown in. */
    public void setViewForPopups(View view) {
        // The view is only stored, in a static field.
        popupView = view;
    }
}
