// Stand-in for React Native's ReactActivity: on create, its delegate starts the app's React host
// for this activity; BACK's default is Android's own.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

public abstract class ReactActivity extends Activity {

  protected abstract String getMainComponentName();

  protected abstract ReactActivityDelegate createReactActivityDelegate();

  public ReactHost getReactHost() {
    return ((ReactApplication) getApplication()).getReactHost();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Delegate made per create, unlike React Native's constructor.
    createReactActivityDelegate().onCreate(savedInstanceState);
  }

  public void invokeDefaultOnBackPressed() {
    super.onBackPressed();
  }
}
