package com.melvovia.douxia.ui.setting.activity;

/**
 * The teen protection screen under the name the mine tab opens it by; the screen itself is
 * ui.mine.activity.TeenProtectActivity, whose binder ButterKnife finds through this superclass.
 */
public class TeenProtectActivity extends com.melvovia.douxia.ui.mine.activity.TeenProtectActivity {
}
