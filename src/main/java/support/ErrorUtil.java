package support;

import java.util.Date;

/**
 * The kinds of report rows: each is dated by its start time and answers a report request.
 */
public final class ErrorUtil {
    private ErrorUtil() {
    }

    /**
     * A row placed on the report's timeline by its start time.
     */
    public interface DatedItem {
        Date getStartTime();
    }

    /**
     * A row that a report request answers with.
     */
    public interface Callback {
    }
}
