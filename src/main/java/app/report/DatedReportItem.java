/*
 * Report rows that can expose the time they start.
 */
package app.report;

import support.ErrorUtil;

import java.util.Date;

public interface DatedReportItem extends ErrorUtil.DatedItem {
    @Override
    Date getStartTime();
}
