/*
 * Hosts a single AuthSampleFragment in the fl_auth_container frame and passes activity results on
 * to it.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.content.Intent;

import com.melvovia.douxia.R;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.mine.fragment.AuthSampleFragment;

/**
 * DES:个人资料认证
 */
public class AuthActivity extends SimpleActivity {

  private AuthSampleFragment authFragment;

  @Override
  public int getLayoutId() {
    return R.layout.activity_auth;
  }

  @Override
  public void initView() {
    authFragment = AuthSampleFragment.newInstance();
    loadFragment(R.id.fl_auth_container, authFragment);
  }

  /**
   * Forwards activity results to the hosted fragment.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // authFragment is only assigned in initView, so a result that arrives while it is still null
    // is not forwarded.
    if(authFragment != null){
      authFragment.onActivityResult(requestCode, resultCode, data);
    }
  }

  public void releaseResources() {

  }

}
