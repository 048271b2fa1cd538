package utilities;

public final class Validation {

  private Validation() {}

  public static void hardAssert(boolean condition) {
    if (!condition) {
      throw new AssertionError("hardAssert failed");
    }
  }

  /**
   * Quotes the string, escaping backslashes and double quotes.
   */
  public static String toHashV2String(String value) {
    return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
  }
}
