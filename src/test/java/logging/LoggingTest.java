/*
 * Tests the abstract logger's level and tag filtering and the tagged wrapper's formatting. It uses
 * a subclass that formats each message as "LEVEL tag: message" and records every string passed to
 * its level methods.
 */
package logging;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class LoggingTest {

    /** Records "LEVEL tag: message" for each message that gets through. */
    private static class RecordingLogger extends AbstractLogger {
        final List<String> lines = new ArrayList<>();

        RecordingLogger(LogLevel minLevel, List<String> enabledTags) {
            super(minLevel, enabledTags);
        }

        @Override
        protected String formatMessage(LogLevel level, String tag, String msg, long timestamp) {
            return level + " " + tag + ": " + msg;
        }

        @Override
        protected void logDebug(String tag, String s) {
            lines.add(s);
        }

        @Override
        protected void logError(String tag, String s) {
            lines.add(s);
        }

        @Override
        protected void logInfo(String tag, String s) {
            lines.add(s);
        }

        @Override
        protected void logWarn(String tag, String s) {
            lines.add(s);
        }
    }

    @Test
    public void debugOnlyForEnabledTagsAndMinLevelApplies() {
        RecordingLogger logger = new RecordingLogger(LogSink.LogLevel.DEBUG, List.of("net"));
        logger.log(LogSink.LogLevel.DEBUG, "ui", "hidden", 0);
        logger.log(LogSink.LogLevel.DEBUG, "net", "shown", 0);
        // The tag list filters only debug: the debug from ui is dropped, but its warning passes.
        logger.log(LogSink.LogLevel.WARN, "ui", "warned", 0);
        assertEquals(List.of("DEBUG net: shown", "WARN ui: warned"), logger.lines);

        // A null tag list with a warn floor: info falls below the floor, and error passes.
        RecordingLogger warnOnly = new RecordingLogger(LogSink.LogLevel.WARN, null);
        warnOnly.log(LogSink.LogLevel.INFO, "ui", "hidden", 0);
        warnOnly.log(LogSink.LogLevel.ERROR, "ui", "failed", 0);
        assertEquals(List.of("ERROR ui: failed"), warnOnly.lines);
    }

    @Test
    public void taggedLoggerFormatsArgsAndPrefix() {
        // With a null tag list and a debug floor, debug from any tag passes.
        RecordingLogger logger = new RecordingLogger(LogSink.LogLevel.DEBUG, null);
        TaggedLogger tagged = new TaggedLogger(logger, "net", "Conn");
        tagged.debug("sent %d bytes to %s", 12, "host");
        // Has no arguments and is recorded as written; run through String.format, the "% d" would
        // be read as a format spec.
        tagged.info("100% done");
        // Without a prefix the message has no " - " part.
        new TaggedLogger(logger, "ui").warn("plain");
        assertEquals(List.of(
                "DEBUG net: Conn - sent 12 bytes to host",
                "INFO net: Conn - 100% done",
                "WARN ui: plain"), logger.lines);

        RecordingLogger infoOnly = new RecordingLogger(LogSink.LogLevel.INFO, null);
        // An info floor drops the debug call, so nothing is recorded.
        new TaggedLogger(infoOnly, "net").debug("dropped %s", "x");
        assertEquals(List.of(), infoOnly.lines);
    }
}
