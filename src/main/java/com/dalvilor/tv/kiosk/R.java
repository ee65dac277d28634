package com.dalvilor.tv.kiosk;

public final class R {

  private R() {}
}
