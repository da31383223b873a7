/*
 * Gives ChooseUrlDialog and its Builder another name; both only pass their arguments to the parent
 * constructors.
 */
package com.melvovia.douxia.widget.dialog;

import android.content.Context;

/**
 * The test entry's server-address chooser: the same choice as ChooseUrlDialog (the addresses of
 * url_list or a typed one, saved as "url", then the app restarts).
 */
public class ChooseAddressDialog extends ChooseUrlDialog {

    public ChooseAddressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Adds no behaviour; everything comes from ChooseUrlDialog.Builder.
     */
    public static class Builder extends ChooseUrlDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
