/*
 * Declares the custom permission name for receiving MiPush messages.
 */
package com.app.edugorillatestseries;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.app.testseries.upgradlearning.permission.MIPUSH_RECEIVE";
  }
}
