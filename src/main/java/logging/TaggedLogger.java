/*
 * Wraps a LogSink with a fixed tag and optional prefix. Each method formats the message, may
 * append a stack trace and stamps it with the current wall-clock time. It then passes it to the
 * sink at one level, and the sink applies its own filtering.
 */
package logging;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Wrapper for a {@link LogSink} with a preset tag for the source
 */
public class TaggedLogger {

  private final LogSink logger;
  private final String tag;
  private final String prefix;

  public TaggedLogger(LogSink logger, String tag) {
    this(logger, tag, null);
  }

  public TaggedLogger(LogSink logger, String tag, String prefix) {
    this.logger = logger;
    this.tag = tag;
    this.prefix = prefix;
  }

  public void debugWithThrowable(String msg, Throwable throwable, Object... args) {
    // Skips formatting and stack-trace work when the sink's minimum level is above DEBUG; the sink
    // still applies its tag filter afterwards.
    if (!isDebugEnabled()) {
      return;
    }
    msg = formatMessage(msg, args);
    if (throwable != null) {
      msg += "\n" + stackTraceToString(throwable);
    }
    logger.log(LogSink.LogLevel.DEBUG, tag, msg, getTimestamp());
  }

  public void debug(String msg, Object... args) {
    debugWithThrowable(msg, null, args);
  }

  public void error(String msg, Throwable throwable) {
    // The stack trace is always appended, so throwable must not be null. No format arguments are
    // applied.
    msg = formatMessage(msg) + "\n" + stackTraceToString(throwable);
    logger.log(LogSink.LogLevel.ERROR, tag, msg, getTimestamp());
  }

  public void info(String msg) {
    logger.log(LogSink.LogLevel.INFO, tag, formatMessage(msg), getTimestamp());
  }

  public boolean isDebugEnabled() {
    // only if the log level is below or equal DEBUG can the debug message be logged
    return logger.getMinLevel().ordinal() <= LogSink.LogLevel.DEBUG.ordinal();
  }

  public void warn(String msg) {
    warnWithThrowable(msg, null);
  }

  public void warnWithThrowable(String msg, Throwable throwable) {
    msg = formatMessage(msg);
    if (throwable != null) {
      msg += "\n" + stackTraceToString(throwable);
    }
    logger.log(LogSink.LogLevel.WARN, tag, msg, getTimestamp());
  }

  /**
   * printStackTrace writes the full trace, including causes, into the StringWriter, which is then
   * returned as one string.
   */
  private static String stackTraceToString(Throwable tr) {
    final StringWriter sw = new StringWriter();
    // stackTrace is just a series of print() calls on sw
    tr.printStackTrace(new PrintWriter(sw));
    return sw.toString();
  }

  private long getTimestamp() {
    return System.currentTimeMillis();
  }

  private String formatMessage(String msg, Object... args) {
    // String.format runs only when arguments are given, so a message with a literal % and no
    // arguments is passed through as is. For example, "x=%d" with 5 and prefix "Net" gives "Net -
    // x=5".
    if (args.length > 0) {
      msg = String.format(msg, args);
    }
    if (prefix != null) {
      msg = prefix + " - " + msg;
    }
    return msg;
  }
}
