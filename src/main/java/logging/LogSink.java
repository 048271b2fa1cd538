package logging;

/**
 * Receives log messages; levels are declared in order of severity.
 */
public interface LogSink {

  enum LogLevel {
    DEBUG,
    INFO,
    WARN,
    ERROR
  }

  void log(LogLevel level, String tag, String message, long timestamp);

  LogLevel getMinLevel();
}
