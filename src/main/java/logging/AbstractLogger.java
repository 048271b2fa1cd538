package logging;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Basic implemention of {@link LogSink}
 * <ul>
 *   <li>Log level and tag filter</li>
 *   <li>Log message formatting</li>
 * </ul>
 */
public abstract class AbstractLogger implements LogSink {

  /**
   * Enabled tags
   * Only useful for {@link LogLevel#DEBUG} level messages
   */
  private final Set<String> enabledTags;

  /**
   * Minimum Log Level
   */
  private final LogSink.LogLevel minLevel;

  /**
   * Copies the tag list, so later changes to the caller's list have no effect. An empty list lets
   * no DEBUG message through.
   */
  public AbstractLogger(LogLevel minLevel, List<String> enabledTags) {
    // null enabledTags means all are enabled
    this.enabledTags = enabledTags != null ? new HashSet<>(enabledTags) : null;
    this.minLevel = minLevel;
  }

  @Override
  public void log(LogSink.LogLevel level, String tag, String rawMsg, long timestamp) {
    // Filtering runs before formatMessage, so rejected messages cost no formatting.
    if (!isLoggable(level, tag)) return;
    // Format the message
    final String msg = formatMessage(level, tag, rawMsg, timestamp);
    switch (level) {
      case ERROR:
          logError(tag, msg);
          break;
      case WARN:
          logWarn(tag, msg);
          break;
      case INFO:
          logInfo(tag, msg);
          break;
      case DEBUG:
          logDebug(tag, msg);
          break;
      default:
          // Reached only for a LogLevel constant not handled above, after the message has already
          // been formatted.
          throw new RuntimeException("Should not reach here!");
    }

  }

  @Override
  public LogSink.LogLevel getMinLevel() {
    return minLevel;
  }

  protected boolean isLoggable(LogSink.LogLevel level, String tag) {
    // Relies on LogLevel ordinals growing with severity. A level below minLevel is dropped before
    // any tag check.
    if (level.ordinal() < minLevel.ordinal())
      return false;
    // If the log level is above DEBUG, all are enabled.
    // Otherwise, it should be checked if enabledTags include the tag
    return enabledTags == null || level.ordinal() > LogLevel.DEBUG.ordinal() || enabledTags.contains(tag);
  }

  /**
   * Format the log message of given log level.
   */
  protected abstract String formatMessage(
      LogSink.LogLevel level,
      String tag,
      String msg,
      long timestamp
  );

  protected abstract void logDebug(String tag, String msg);

  protected abstract void logError(String tag, String msg);

  protected abstract void logInfo(String tag, String msg);

  protected abstract void logWarn(String tag, String msg);
}
