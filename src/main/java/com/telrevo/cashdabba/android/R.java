package com.telrevo.cashdabba.android;

public final class R {
  public static final class anim {
  }
  public static final class array {
  }
  public static final class color {
  }
  public static final class drawable {
  }
  public static final class font {
  }
  public static final class id {
  }
  public static final class layout {
  }
  public static final class mipmap {
  }
  public static final class raw {
  }
  public static final class string {
    public static final int error=0x7f12005a;
  }
  public static final class style {
  }
  public static final class xml {
  }
}
