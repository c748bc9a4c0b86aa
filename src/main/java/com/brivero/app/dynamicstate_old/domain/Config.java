/*
 * Holds one shared integer code constant, readable without an instance.
 */
package com.brivero.app.dynamicstate_old.domain;

public class Config {
  public static final int Code_NeedRefresh = 1001;
}
