/*
 * Sends messages that pass AbstractLogger's level and tag filter to Android logcat, using one Log
 * method per level.
 */
package logging;

import android.util.Log;

import java.util.List;

/**
 * Logger writing to Android's logcat
 */
public class LogcatLogger extends AbstractLogger {

  public LogcatLogger(LogLevel minLevel, List<String> enabledTags) {
    super(minLevel, enabledTags);
  }

  @Override
  protected String formatMessage(LogLevel level, String tag, String msg, long timestamp) {
    // Returns the message unchanged; level and timestamp are not added, and the tag goes to logcat
    // as a separate argument.
    return msg;
  }

  @Override
  protected void logDebug(String tag, String msg) {
    Log.d(tag, msg);
  }

  @Override
  protected void logError(String tag, String msg) {
    Log.e(tag, msg);
  }

  @Override
  protected void logInfo(String tag, String msg) {
    Log.i(tag, msg);
  }

  @Override
  protected void logWarn(String tag, String msg) {
    Log.w(tag, msg);
  }
}
