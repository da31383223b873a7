// Stands in for UMeng share (com.umeng.socialize) UMShareAPI: plain stand-in.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** Platform results never come back through the activity, so these calls have nothing to do. */
public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void release() {
    }
}
