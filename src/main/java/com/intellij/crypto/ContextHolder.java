package com.intellij.crypto;

/**
 * Stands in for the context that the host program sets. This library runs without a host, so
 * there is no context value.
 */
public class ContextHolder {
  public static String getValue() {
    return null;
  }
}
