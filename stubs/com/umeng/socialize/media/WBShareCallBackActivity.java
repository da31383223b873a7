// Stands in for UMeng share (com.umeng.socialize.media) WBShareCallBackActivity: plain stand-in.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

/** The Weibo share callback screen: nothing comes back here, so it closes at once. */
public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
